/*
 * Holds one protobuf message with nineteen string fields, numbered 1 to 19, and one nested
 * GeocodingProtoBuf$SubPOIS at 20. Whether each field is present is kept in one bit of bitField0_
 * (field n uses bit n-1), and the has* methods, writeTo and getSerializedSize all test those same
 * bits. Each string field holds either a String or a ByteString, and its two getters swap it in
 * place to whichever form was last requested. Parsing fills a fresh
 * GeocodingProtoBuf$GeoPOI$Builder through mergeFrom and then passes it to
 * GeocodingProtoBuf$GeoPOI$Builder.access$1800. Serializing calls getSerializedSize first, then
 * writes the present fields in ascending tag order, followed by unknown fields.
 */
package com.sydedex.mapapi.geocoder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code GeoPOI}
 */
public final class GeocodingProtoBuf$GeoPOI extends
        GeneratedMessage implements GeoPOIOrBuilder {
    // Use GeoPOI.newBuilder() to construct.
    private GeocodingProtoBuf$GeoPOI(GeocodingProtoBuf$GeoPOI$Builder builder) {
        // No message fields are assigned in this constructor; only the builder is passed up to
        // GeneratedMessage. The two memo fields start at their -1 initializers.
        super(builder);
    }

    /**
     * The marker byte is ignored. It only gives this package-private constructor a signature that
     * differs from the private one it forwards to.
     */
    GeocodingProtoBuf$GeoPOI(GeocodingProtoBuf$GeoPOI$Builder builder, byte marker) {
        this(builder);
    }

    /**
     * Only the static initializer calls this, to make the default instance. No builder is
     * involved, so bitField0_ stays 0 and every has* method on that instance returns false.
     */
    private GeocodingProtoBuf$GeoPOI() {
    }

    public static final Descriptors.Descriptor
    getDescriptor() {
        // The descriptor is a static on GeocodingProtoBuf, so all instances share one.
        return GeocodingProtoBuf.geoPOIDescriptor;
    }

    @Override
    protected final FieldAccessorTable
    internalGetFieldAccessorTable() {
        // GeneratedMessage uses this shared table for reflective field access, such as getField by
        // descriptor.
        return GeocodingProtoBuf.geoPOIFieldAccessorTable;
    }

    /**
     * -1 means the size is not computed yet. The getter swaps between String and ByteString don't
     * change the encoded bytes, so a cached size stays valid across them.
     */
    private int memoizedSerializedSize = -1;

    @Override
    public final Message.Builder newBuilderForType() {
        // Returns a fresh, empty builder that is not tied to this instance; toBuilder is the one
        // that starts from this message's values.
        return newBuilder();
    }

    /**
     * Tag number of field1, the same tag writeTo passes to writeBytes. The fieldNNumber constants
     * are scattered through the class, but each equals its field's tag.
     */
    public static final int field1Number = 1;

    @Override
    protected final Message.Builder newBuilderForType(
            BuilderParent parent) {
        // Gives the builder a parent, which GeneratedMessage uses when this message is edited as a
        // nested builder inside another message's builder.
        return new GeocodingProtoBuf$GeoPOI$Builder(parent, (byte) 0);
    }

    public static final int field2Number = 2;

    @Override
    public final Message.Builder toBuilder() {
        // Starts a new builder and merges this message into it.
        return newBuilder(this);
    }

    public static final int field3Number = 3;

    /**
     * Shared instance with no presence bits set. The static block creates it once.
     */
    private static final GeocodingProtoBuf$GeoPOI defaultInstance;
    public static final int field4Number = 4;
    /**
     * Presence bits: field n is bit n-1. For example, field11 tests 1 << 10 = 0x400, and field20
     * tests 1 << 19 = 0x80000.
     */
    private int bitField0_;

    /**
     * <code>required string field1 = 1;</code>
     */
    @Override
    public final boolean hasField1() {
        // Presence comes from bit 0 alone, never from the stored value.
        return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    public static GeocodingProtoBuf$GeoPOI getDefaultInstance() {
        // Returns the same shared instance on every call. Because fields 1 to 4 are not marked
        // present on it, it fails isInitialized.
        return defaultInstance;
    }

    private static GeocodingProtoBuf$GeoPOI getDefaultInstanceInternal() {
        // Returns the same shared instance as getDefaultInstance, under a private name.
        return defaultInstance;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        // The instance-level form of getDefaultInstance, used through the Message interface.
        return defaultInstance;
    }

    public static final int field5Number = 5;
    /**
     * Holds either a String or a ByteString. getField1 and getField1Bytes each replace it with the
     * form they return.
     */
    private Object field1_;

    /**
     * <code>required string field1 = 1;</code>
     */
    @Override
    public final String getField1() {
        Object ref = field1_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            // A value that is not a String is the raw bytes as parsed. toStringUtf8 decodes them,
            // and malformed sequences become replacement characters.
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String is cached only when the bytes are valid UTF-8. Invalid bytes
            // therefore stay as they are and are written back unchanged by writeTo, at the cost of
            // decoding them again on every call.
            if (Internal.isValidUtf8(bs)) {
                field1_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField1Bytes() {
        Object ref = field1_;
        if (ref instanceof String) {
            // Encodes the String once and stores the bytes in its place. writeTo and
            // getSerializedSize both call this, so later calls reuse the stored ByteString.
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field1_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>optional string field11 = 11;</code>
     */
    @Override
    public final boolean hasField11() {
        // Field11 is bit 10: 1 << 10 = 1024 = 0x400.
        return ((bitField0_ & 0x00000400) == 0x00000400);
    }

    public static final int field6Number = 6;
    /**
     * Holds field2 as either a String or a ByteString, swapped by getField2 and getField2Bytes
     * just as field1_ is.
     */
    private Object field2_;

    public static GeocodingProtoBuf$GeoPOI parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        // Merges all of data into a new builder and returns what
        // GeocodingProtoBuf$GeoPOI$Builder.access$1800 makes of it. Malformed bytes surface from
        // mergeFrom as InvalidProtocolBufferException.
        return GeocodingProtoBuf$GeoPOI$Builder.access$1800((GeocodingProtoBuf$GeoPOI$Builder) newBuilder().mergeFrom(data));
    }

    public static GeocodingProtoBuf$GeoPOI parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Same path as the one-argument form, with the registry passed through to mergeFrom.
        return GeocodingProtoBuf$GeoPOI$Builder.access$1800((GeocodingProtoBuf$GeoPOI$Builder) newBuilder().mergeFrom(data, extensionRegistry));
    }

    /**
     * <code>required string field2 = 2;</code>
     */
    @Override
    public final boolean hasField2() {
        // Field2 is bit 1, mask 0x2.
        return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    @Override
    public final boolean isInitialized() {
        // The cache is -1 until the first call, then 0 or 1. A cached result is returned without
        // rechecking.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        // Only the four fields 1 to 4 are checked, each by its presence bit, and the first missing
        // one caches 0. Fields 5 to 20 are not inspected, including the nested field20.
        if (!hasField1()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasField2()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasField3()) {
            memoizedIsInitialized = 0;
            return false;
        }
        if (!hasField4()) {
            memoizedIsInitialized = 0;
            return false;
        }
        // Reached when the low four bits of bitField0_ are all set (bitField0_ & 0xF == 0xF).
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * <code>required string field2 = 2;</code>
     */
    @Override
    public final String getField2() {
        // Same lazy decode-and-cache as getField1, applied to field2_.
        Object ref = field2_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field2_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField2Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field2_.
        Object ref = field2_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field2_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Called first so that this message's size, and field20_'s size through
        // computeMessageSize, are computed and cached. writeMessage prefixes field20 with its
        // length, and the cached values mean that length is not recomputed.
        getSerializedSize();
        // Each field is written only if its bit is set, in ascending tag order from 1 to 20.
        // String fields go out as length-delimited bytes from the get*Bytes helpers, so afterwards
        // each written field is held as a ByteString.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            output.writeBytes(1, getField1Bytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            output.writeBytes(2, getField2Bytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            output.writeBytes(3, getField3Bytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            output.writeBytes(4, getField4Bytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            output.writeBytes(5, getField5Bytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            output.writeBytes(6, getField6Bytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            output.writeBytes(7, getField7Bytes());
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            output.writeBytes(8, getField8Bytes());
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            output.writeBytes(9, getField9Bytes());
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            output.writeBytes(10, getField10Bytes());
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            output.writeBytes(11, getField11Bytes());
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            output.writeBytes(12, getField12Bytes());
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            output.writeBytes(13, getField13Bytes());
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            output.writeBytes(14, getField14Bytes());
        }
        if (((bitField0_ & 0x00004000) == 0x00004000)) {
            output.writeBytes(15, getField15Bytes());
        }
        if (((bitField0_ & 0x00008000) == 0x00008000)) {
            output.writeBytes(16, getField16Bytes());
        }
        if (((bitField0_ & 0x00010000) == 0x00010000)) {
            output.writeBytes(17, getField17Bytes());
        }
        if (((bitField0_ & 0x00020000) == 0x00020000)) {
            output.writeBytes(18, getField18Bytes());
        }
        if (((bitField0_ & 0x00040000) == 0x00040000)) {
            output.writeBytes(19, getField19Bytes());
        }
        if (((bitField0_ & 0x00080000) == 0x00080000)) {
            // field20 is written as a nested length-delimited message made of the SubPOIS's own
            // fields.
            output.writeMessage(20, field20_);
        }
        // Unknown fields kept from parsing are appended last, so tags this class does not declare
        // survive a parse and re-serialize round trip.
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // Returns the cached size if one exists. The sum below runs only once per instance.
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Each present field adds its tag, a length varint and the payload. For field1 = "abc":
        // the tag (1 << 3) | 2 = 10 fits in one byte, plus one length byte, plus three bytes,
        // giving 5.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .computeBytesSize(1, getField1Bytes());
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
            size += CodedOutputStream
                    .computeBytesSize(2, getField2Bytes());
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
            size += CodedOutputStream
                    .computeBytesSize(3, getField3Bytes());
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
            size += CodedOutputStream
                    .computeBytesSize(4, getField4Bytes());
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
            size += CodedOutputStream
                    .computeBytesSize(5, getField5Bytes());
        }
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
            size += CodedOutputStream
                    .computeBytesSize(6, getField6Bytes());
        }
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
            size += CodedOutputStream
                    .computeBytesSize(7, getField7Bytes());
        }
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
            size += CodedOutputStream
                    .computeBytesSize(8, getField8Bytes());
        }
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
            size += CodedOutputStream
                    .computeBytesSize(9, getField9Bytes());
        }
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
            size += CodedOutputStream
                    .computeBytesSize(10, getField10Bytes());
        }
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
            size += CodedOutputStream
                    .computeBytesSize(11, getField11Bytes());
        }
        if (((bitField0_ & 0x00000800) == 0x00000800)) {
            size += CodedOutputStream
                    .computeBytesSize(12, getField12Bytes());
        }
        if (((bitField0_ & 0x00001000) == 0x00001000)) {
            size += CodedOutputStream
                    .computeBytesSize(13, getField13Bytes());
        }
        if (((bitField0_ & 0x00002000) == 0x00002000)) {
            size += CodedOutputStream
                    .computeBytesSize(14, getField14Bytes());
        }
        if (((bitField0_ & 0x00004000) == 0x00004000)) {
            size += CodedOutputStream
                    .computeBytesSize(15, getField15Bytes());
        }
        // From field 16 on, the tag takes two bytes: (16 << 3) | 2 = 130 is above 127, so the
        // varint needs a second byte.
        if (((bitField0_ & 0x00008000) == 0x00008000)) {
            size += CodedOutputStream
                    .computeBytesSize(16, getField16Bytes());
        }
        if (((bitField0_ & 0x00010000) == 0x00010000)) {
            size += CodedOutputStream
                    .computeBytesSize(17, getField17Bytes());
        }
        if (((bitField0_ & 0x00020000) == 0x00020000)) {
            size += CodedOutputStream
                    .computeBytesSize(18, getField18Bytes());
        }
        if (((bitField0_ & 0x00040000) == 0x00040000)) {
            size += CodedOutputStream
                    .computeBytesSize(19, getField19Bytes());
        }
        if (((bitField0_ & 0x00080000) == 0x00080000)) {
            // computeMessageSize asks field20_ for its own serialized size and adds the tag and
            // length prefix.
            size += CodedOutputStream
                    .computeMessageSize(20, field20_);
        }
        // Unknown fields are counted too, so the total matches exactly what writeTo emits.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() {
        // Java serialization goes through the superclass's replacement object, so this object's
        // fields are never written directly.
        return super.writeReplace();
    }

    /**
     * Fixed version id for Java serialization.
     */
    private static final long serialVersionUID = 0L;

    static {
        // Runs once when the class loads. initFields gives every string field and field20 a
        // non-null default, so no getter on the default instance returns null.
        defaultInstance = new GeocodingProtoBuf$GeoPOI();
        defaultInstance.initFields();
    }

    public static final int field7Number = 7;
    /**
     * Holds field3 as either a String or a ByteString, swapped by getField3 and getField3Bytes.
     */
    private Object field3_;

    public static GeocodingProtoBuf$GeoPOI parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        // Parses a whole byte array as one message, through the same builder path as the
        // ByteString form.
        return GeocodingProtoBuf$GeoPOI$Builder.access$1800((GeocodingProtoBuf$GeoPOI$Builder) newBuilder().mergeFrom(data));
    }

    public static GeocodingProtoBuf$GeoPOI parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Byte-array form that passes the registry through to mergeFrom.
        return GeocodingProtoBuf$GeoPOI$Builder.access$1800((GeocodingProtoBuf$GeoPOI$Builder) newBuilder().mergeFrom(data, extensionRegistry));
    }

    /**
     * <code>required string field3 = 3;</code>
     */
    @Override
    public final boolean hasField3() {
        // Field3 is bit 2, mask 0x4.
        return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public static GeocodingProtoBuf$GeoPOI parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        // Reads the stream to its end as a single message. To keep several messages in one stream,
        // use parseDelimitedFrom instead.
        return GeocodingProtoBuf$GeoPOI$Builder.access$1800((GeocodingProtoBuf$GeoPOI$Builder) newBuilder().mergeFrom(input));
    }

    public static GeocodingProtoBuf$GeoPOI parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Stream form that passes the registry through to mergeFrom.
        return GeocodingProtoBuf$GeoPOI$Builder.access$1800((GeocodingProtoBuf$GeoPOI$Builder) newBuilder().mergeFrom(input, extensionRegistry));
    }

    /**
     * <code>required string field3 = 3;</code>
     */
    @Override
    public final String getField3() {
        // Same lazy decode-and-cache as getField1, applied to field3_.
        Object ref = field3_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field3_ = s;
            }
            return s;
        }
    }

    public static GeocodingProtoBuf$GeoPOI parseDelimitedFrom(InputStream input)
            throws IOException {
        // Reads a length varint, then exactly that many bytes, so several messages can follow one
        // another in one stream.
        GeocodingProtoBuf$GeoPOI$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return GeocodingProtoBuf$GeoPOI$Builder.access$1800(builder);
        } else {
            // null means mergeDelimitedFrom found the stream already at its end before any
            // message, which is how a reader loop detects the end.
            return null;
        }
    }

    private ByteString
    getField3Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field3_.
        Object ref = field3_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field3_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static GeocodingProtoBuf$GeoPOI parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        GeocodingProtoBuf$GeoPOI$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            // Delimited form with a registry. It returns null on end of stream, just like the
            // one-argument version.
            return GeocodingProtoBuf$GeoPOI$Builder.access$1800(builder);
        } else {
            return null;
        }
    }

    /**
     * Tag number of field8.
     */
    public static final int field8Number = 8;

    public static GeocodingProtoBuf$GeoPOI parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        // Reads from the coded stream's current position until the stream ends or its current
        // limit is reached.
        return GeocodingProtoBuf$GeoPOI$Builder.access$1800((GeocodingProtoBuf$GeoPOI$Builder) newBuilder().mergeFrom(input));
    }

    /**
     * <code>required string field4 = 4;</code>
     */
    @Override
    public final boolean hasField4() {
        // Field4 is bit 3, mask 0x8. It is the last field isInitialized requires.
        return ((bitField0_ & 0x00000008) == 0x00000008);
    }

    public static GeocodingProtoBuf$GeoPOI parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Coded-stream form that passes the registry through to mergeFrom.
        return GeocodingProtoBuf$GeoPOI$Builder.access$1800(newBuilder().mergeFrom(input, extensionRegistry));
    }

    /**
     * Holds field4 as either a String or a ByteString.
     */
    private Object field4_;

    /**
     * <code>required string field4 = 4;</code>
     */
    @Override
    public final String getField4() {
        // Same lazy decode-and-cache as getField1, applied to field4_.
        Object ref = field4_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field4_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField4Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field4_.
        Object ref = field4_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field4_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Fields 5 and up still carry presence bits that writeTo and getSerializedSize honour, but
     * isInitialized never checks them.
     */
    private Object field5_;

    /**
     * <code>optional string field5 = 5;</code>
     */
    @Override
    public final String getField5() {
        // Same lazy decode-and-cache as getField1, applied to field5_.
        Object ref = field5_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field5_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField5Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field5_.
        Object ref = field5_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field5_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>optional string field5 = 5;</code>
     */
    @Override
    public final boolean hasField5() {
        // Field5 is bit 4, mask 0x10.
        return ((bitField0_ & 0x00000010) == 0x00000010);
    }

    /**
     * <code>optional string field6 = 6;</code>
     */
    @Override
    public final boolean hasField6() {
        // Field6 is bit 5, mask 0x20.
        return ((bitField0_ & 0x00000020) == 0x00000020);
    }

    /**
     * Holds field6 as either a String or a ByteString.
     */
    private Object field6_;

    /**
     * <code>optional string field6 = 6;</code>
     */
    @Override
    public final String getField6() {
        // Same lazy decode-and-cache as getField1, applied to field6_.
        Object ref = field6_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field6_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField6Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field6_.
        Object ref = field6_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field6_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>optional string field7 = 7;</code>
     */
    @Override
    public final boolean hasField7() {
        // Field7 is bit 6, mask 0x40.
        return ((bitField0_ & 0x00000040) == 0x00000040);
    }

    private Object field7_;

    /**
     * <code>optional string field7 = 7;</code>
     */
    @Override
    public final String getField7() {
        // Same lazy decode-and-cache as getField1, applied to field7_.
        Object ref = field7_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field7_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField7Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field7_.
        Object ref = field7_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field7_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>optional string field8 = 8;</code>
     */
    @Override
    public final boolean hasField8() {
        // Field8 is bit 7, mask 0x80.
        return ((bitField0_ & 0x00000080) == 0x00000080);
    }

    private Object field8_;

    /**
     * <code>optional string field8 = 8;</code>
     */
    @Override
    public final String getField8() {
        // Same lazy decode-and-cache as getField1, applied to field8_.
        Object ref = field8_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field8_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField8Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field8_.
        Object ref = field8_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field8_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * The parse methods, toBuilder and newBuilderForType() all get their builders here. This
     * defers to GeocodingProtoBuf$GeoPOI$Builder.access$1200.
     */
    public static GeocodingProtoBuf$GeoPOI$Builder newBuilder() {
        return GeocodingProtoBuf$GeoPOI$Builder.access$1200();
    }

    public static GeocodingProtoBuf$GeoPOI$Builder newBuilder(GeocodingProtoBuf$GeoPOI prototype) {
        // Starts from an empty builder and merges in the fields that are set in prototype.
        return newBuilder().mergeFrom(prototype);
    }

    /**
     * <code>optional string field9 = 9;</code>
     */
    @Override
    public final boolean hasField9() {
        // Field9 is bit 8: 1 << 8 = 256 = 0x100.
        return ((bitField0_ & 0x00000100) == 0x00000100);
    }

    private Object field9_;

    /**
     * <code>optional string field9 = 9;</code>
     */
    @Override
    public final String getField9() {
        // Same lazy decode-and-cache as getField1, applied to field9_.
        Object ref = field9_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field9_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField9Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field9_.
        Object ref = field9_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field9_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private static GeocodingProtoBuf$GeoPOI$Builder createBuilder() {
        // Returns the same result as newBuilder(), under a private name.
        return newBuilder();
    }

    public static final int field9Number = 9;

    /**
     * <code>optional string field10 = 10;</code>
     */
    @Override
    public final boolean hasField10() {
        // Field10 is bit 9, mask 0x200.
        return ((bitField0_ & 0x00000200) == 0x00000200);
    }

    private Object field10_;

    /**
     * <code>optional string field10 = 10;</code>
     */
    @Override
    public final String getField10() {
        // Same lazy decode-and-cache as getField1, applied to field10_.
        Object ref = field10_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field10_ = s;
            }
            return s;
        }
    }

    private GeocodingProtoBuf$GeoPOI$Builder toBuilderInternal() {
        // Returns the same result as toBuilder, typed as the concrete builder.
        return newBuilder(this);
    }

    private static GeocodingProtoBuf$GeoPOI$Builder newBuilderForParent(BuilderParent parent) {
        // Builds the same parented builder as newBuilderForType(BuilderParent).
        return new GeocodingProtoBuf$GeoPOI$Builder(parent, (byte) 0);
    }

    private ByteString
    getField10Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field10_.
        Object ref = field10_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field10_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int field10Number = 10;
    /**
     * -1 means not yet checked, 0 means missing a required field, 1 means complete. isInitialized
     * sets it.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * <code>optional string field11 = 11;</code>
     */
    @Override
    public final String getField11() {
        // Same lazy decode-and-cache as getField1, applied to field11_.
        Object ref = field11_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field11_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField11Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field11_.
        Object ref = field11_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field11_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private Object field11_;
    public static final int field11Number = 11;

    /**
     * <code>optional string field12 = 12;</code>
     */
    @Override
    public final boolean hasField12() {
        // Field12 is bit 11, mask 0x800.
        return ((bitField0_ & 0x00000800) == 0x00000800);
    }

    private Object field12_;

    /**
     * <code>optional string field12 = 12;</code>
     */
    @Override
    public final String getField12() {
        // Same lazy decode-and-cache as getField1, applied to field12_.
        Object ref = field12_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field12_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField12Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field12_.
        Object ref = field12_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field12_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private Object field13_;
    public static final int field12Number = 12;

    /**
     * <code>optional string field13 = 13;</code>
     */
    @Override
    public final boolean hasField13() {
        // Field13 is bit 12, mask 0x1000.
        return ((bitField0_ & 0x00001000) == 0x00001000);
    }

    /**
     * <code>optional string field13 = 13;</code>
     */
    @Override
    public final String getField13() {
        // Same lazy decode-and-cache as getField1, applied to field13_.
        Object ref = field13_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field13_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField13Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field13_.
        Object ref = field13_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field13_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private Object field14_;
    public static final int field13Number = 13;

    /**
     * <code>optional string field14 = 14;</code>
     */
    @Override
    public final boolean hasField14() {
        // Field14 is bit 13, mask 0x2000.
        return ((bitField0_ & 0x00002000) == 0x00002000);
    }

    /**
     * <code>optional string field14 = 14;</code>
     */
    @Override
    public final String getField14() {
        // Same lazy decode-and-cache as getField1, applied to field14_.
        Object ref = field14_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field14_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField14Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field14_.
        Object ref = field14_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field14_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * <code>optional string field15 = 15;</code>
     */
    @Override
    public final boolean hasField15() {
        // Field15 is bit 14, mask 0x4000.
        return ((bitField0_ & 0x00004000) == 0x00004000);
    }

    private Object field15_;

    /**
     * <code>optional string field15 = 15;</code>
     */
    @Override
    public final String getField15() {
        // Same lazy decode-and-cache as getField1, applied to field15_.
        Object ref = field15_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field15_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField15Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field15_.
        Object ref = field15_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field15_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int field14Number = 14;

    /**
     * <code>optional string field16 = 16;</code>
     */
    @Override
    public final boolean hasField16() {
        // Field16 is bit 15, mask 0x8000. It is the first field whose tag takes two bytes on the
        // wire.
        return ((bitField0_ & 0x00008000) == 0x00008000);
    }

    private Object field16_;

    /**
     * <code>optional string field16 = 16;</code>
     */
    @Override
    public final String getField16() {
        // Same lazy decode-and-cache as getField1, applied to field16_.
        Object ref = field16_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field16_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField16Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field16_.
        Object ref = field16_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field16_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int field15Number = 15;

    /**
     * <code>optional string field17 = 17;</code>
     */
    @Override
    public final boolean hasField17() {
        // Field17 is bit 16, mask 0x10000.
        return ((bitField0_ & 0x00010000) == 0x00010000);
    }

    /**
     * <code>optional string field17 = 17;</code>
     */
    @Override
    public final String getField17() {
        // Same lazy decode-and-cache as getField1, applied to field17_.
        Object ref = field17_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field17_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField17Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field17_.
        Object ref = field17_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field17_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private Object field17_;
    public static final int field16Number = 16;

    /**
     * <code>optional string field18 = 18;</code>
     */
    @Override
    public final boolean hasField18() {
        // Field18 is bit 17, mask 0x20000.
        return ((bitField0_ & 0x00020000) == 0x00020000);
    }

    /**
     * <code>optional string field18 = 18;</code>
     */
    @Override
    public final String getField18() {
        // Same lazy decode-and-cache as getField1, applied to field18_.
        Object ref = field18_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field18_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField18Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field18_.
        Object ref = field18_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field18_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    private Object field18_;
    public static final int field17Number = 17;

    /**
     * <code>optional string field19 = 19;</code>
     */
    @Override
    public final boolean hasField19() {
        // Field19 is bit 18: 1 << 18 = 0x40000.
        return ((bitField0_ & 0x00040000) == 0x00040000);
    }

    private Object field19_;

    /**
     * <code>optional string field19 = 19;</code>
     */
    @Override
    public final String getField19() {
        // Same lazy decode-and-cache as getField1, applied to field19_.
        Object ref = field19_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            if (Internal.isValidUtf8(bs)) {
                field19_ = s;
            }
            return s;
        }
    }

    private ByteString
    getField19Bytes() {
        // Same encode-and-replace as getField1Bytes, applied to field19_.
        Object ref = field19_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            field19_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int field18Number = 18;

    /**
     * <code>optional SubPOIS field20 = 20;</code>
     */
    @Override
    public final boolean hasField20() {
        // Field20 is bit 19, mask 0x80000. It is the highest bit this class uses.
        return ((bitField0_ & 0x00080000) == 0x00080000);
    }

    /**
     * Nested message. Unlike the string fields, it is held in a single form and never swapped.
     */
    private GeocodingProtoBuf$SubPOIS field20_;

    /**
     * <code>optional SubPOIS field20 = 20;</code>
     */
    @Override
    public final GeocodingProtoBuf$SubPOIS getField20() {
        // Returned as is. On the default instance this is the SubPOIS default, so hasField20 is
        // the way to tell an absent field20 from an empty one.
        return field20_;
    }

    @Override
    public final SubPOISOrBuilder getField20OrBuilder() {
        // Returns the same object as getField20, seen through the SubPOISOrBuilder interface.
        return field20_;
    }

    public static final int field19Number = 19;

    /**
     * Sets defaults without touching bitField0_, so every field keeps reading as absent. The
     * static block calls this for the default instance.
     */
    private void initFields() {
        field1_ = "";
        field2_ = "";
        field3_ = "";
        field4_ = "";
        field5_ = "";
        field6_ = "";
        field7_ = "";
        field8_ = "";
        field9_ = "";
        field10_ = "";
        field11_ = "";
        field12_ = "";
        field13_ = "";
        field14_ = "";
        field15_ = "";
        field16_ = "";
        field17_ = "";
        field18_ = "";
        field19_ = "";
        // field20 defaults to the shared SubPOIS default instance rather than null, so getField20
        // on the default instance has an object to return.
        field20_ = GeocodingProtoBuf$SubPOIS.getDefaultInstance();
    }

    /**
     * Tag number of field20, the tag that writeTo passes to writeMessage.
     */
    public static final int field20Number = 20;
}
