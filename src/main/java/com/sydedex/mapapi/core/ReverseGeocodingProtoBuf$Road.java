/*
 * Holds one protobuf message of seven string fields. Each value lives in an Object slot as either
 * a String or a ByteString, and is converted lazily in whichever direction a caller needs.
 * Presence of each field is one bit of bitField0, and only fields whose bit is set are sized and
 * written, in field-number order, followed by any unknown fields. Instances are created through
 * ReverseGeocodingProtoBuf$Road$Builder, whether by the static parse methods, newBuilder or
 * toBuilder. A shared default instance with every value empty and no bits set backs the
 * getDefaultInstance calls.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;

public final class ReverseGeocodingProtoBuf$Road extends GeneratedMessage implements RoadMessageView
{
    /**
     * Shared empty message built in the static block; all fields are "" and bitField0 stays 0, so
     * every has method returns false for it.
     */
    private static final ReverseGeocodingProtoBuf$Road DEFAULT_INSTANCE;
    public static final int FIRST_VALUE_FIELD_NUMBER = 1;
    public static final int SECOND_VALUE_FIELD_NUMBER = 2;
    public static final int THIRD_VALUE_FIELD_NUMBER = 3;
    public static final int FOURTH_VALUE_FIELD_NUMBER = 4;
    public static final int FIFTH_VALUE_FIELD_NUMBER = 5;
    public static final int SIXTH_VALUE_FIELD_NUMBER = 6;
    public static final int SEVENTH_VALUE_FIELD_NUMBER = 7;
    private static final long serialVersionUID = 0L;
    /**
     * Presence bits, where field n uses bit 1 << (n - 1): field 1 is 1, field 5 is 0x10 (16),
     * field 7 is 0x40 (64); for example 0x7F means all seven fields are present.
     */
    int bitField0;
    /**
     * Each of these seven slots holds either a String or a ByteString; the getters and the
     * *ValueBytes helpers cast to one of those two, so storing any other type here would fail with
     * a ClassCastException.
     */
    Object firstValue;
    Object seventhValue;
    Object sixthValue;
    Object fifthValue;
    Object fourthValue;
    Object thirdValue;
    Object secondValue;
    /**
     * -1 means not yet computed, 0 means false, 1 means true; isInitialized fills it on its first
     * call.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; getSerializedSize stores the total here and never clears it, so
     * the size reflects the field values at the time of that first call.
     */
    private int memoizedSerializedSize;

    /**
     * The byte argument is ignored; this simply forwards to the private builder constructor.
     */
    ReverseGeocodingProtoBuf$Road(ReverseGeocodingProtoBuf$Road$Builder builder, byte marker) {
        this(builder);
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return ReverseGeocodingProtoBuf$Road.DEFAULT_INSTANCE;
    }

    /**
     * Returns the same shared default as getDefaultInstanceForType, typed as MessageLite.
     */
    @Override
    public final MessageLite getDefaultInstanceForType_2() {
        return ReverseGeocodingProtoBuf$Road.DEFAULT_INSTANCE;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return ReverseGeocodingProtoBuf$Road.newBuilder();
    }

    @Override
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new ReverseGeocodingProtoBuf$Road$Builder(parent, (byte) 0);
    }

    @Override
    public final MessageLite.Builder newBuilderForType_2() {
        return ReverseGeocodingProtoBuf$Road.newBuilder();
    }

    @Override
    public final Message.Builder toBuilder() {
        return ReverseGeocodingProtoBuf$Road.newBuilder(this);
    }

    @Override
    public final MessageLite.Builder toBuilder_2() {
        return ReverseGeocodingProtoBuf$Road.newBuilder(this);
    }

    /**
     * Both memo fields start at -1 so the first isInitialized and getSerializedSize calls compute
     * their results instead of reusing stale ones.
     */
    private ReverseGeocodingProtoBuf$Road(ReverseGeocodingProtoBuf$Road$Builder builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Used only for the default instance, whose value slots the static block then sets to "".
     */
    private ReverseGeocodingProtoBuf$Road() {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    public static ReverseGeocodingProtoBuf$Road getDefaultInstance() {
        return ReverseGeocodingProtoBuf$Road.DEFAULT_INSTANCE;
    }

    private static ReverseGeocodingProtoBuf$Road defaultInstance() {
        return ReverseGeocodingProtoBuf$Road.DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return ReverseGeocodingProtoBuf.roadDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ReverseGeocodingProtoBuf.roadFieldAccessorTable;
    }

    @Override
    public final boolean hasFirstValue() {
        // Tests bit 1; the other has methods test bits 2, 4, 8, 0x10, 0x20 and 0x40 in the same
        // way.
        return (bitField0 & 1) == 1;
    }

    // Values are held as String or ByteString; a decoded String is cached only when the bytes are valid UTF-8.
    @Override
    public final String getFirstValue() {
        // Read once into a local so the type check and the cast both see the same object, even if
        // the field is replaced meanwhile.
        java.lang.Object _lstFirstValue = firstValue;
        if(_lstFirstValue instanceof String) {
            return (String)_lstFirstValue;
        }
        com.google.protobuf.ByteString _tmp = (com.google.protobuf.ByteString)_lstFirstValue;
        String _lstFirstStrValue = _tmp.toStringUtf8();
        // With invalid bytes the ByteString is kept, so writeTo still sends the original bytes
        // unchanged, while the caller gets the decoded text, in which Java substitutes replacement
        // characters; every later call decodes again.
        if(Internal.isValidUtf8(_tmp)) {
            firstValue = _lstFirstStrValue;
        }
        return _lstFirstStrValue;
    }

    /**
     * Inverse of getFirstValue: encodes a String as UTF-8 once and stores the ByteString back into
     * the slot. A later getFirstValue call then decodes it again, so the slot can flip between the
     * two forms.
     */
    private com.google.protobuf.ByteString firstValueBytes() {
        java.lang.Object _lstValue = firstValue;
        if(_lstValue instanceof String) {
            String _tmp = (String)_lstValue;
            com.google.protobuf.ByteString _lstValueBytes = com.google.protobuf.ByteString.copyFromUtf8(_tmp);
            firstValue = _lstValueBytes;
            return _lstValueBytes;
        } else {
            return (com.google.protobuf.ByteString)_lstValue;
        }
    }

    @Override
    public final boolean hasSecondValue() {
        return (bitField0 & 2) == 2;
    }

    /**
     * Same lazy String caching as getFirstValue, applied to field 2.
     */
    @Override
    public final String getSecondValue() {
        java.lang.Object _lstSecondValue = secondValue;
        if(_lstSecondValue instanceof String) {
            return (String)_lstSecondValue;
        }
        com.google.protobuf.ByteString _tmp = (com.google.protobuf.ByteString)_lstSecondValue;
        String _lstSecondStrValue = _tmp.toStringUtf8();
        if(Internal.isValidUtf8(_tmp)) {
            secondValue = _lstSecondStrValue;
        }
        return _lstSecondStrValue;
    }

    /**
     * Same ByteString caching as firstValueBytes; writeTo and getSerializedSize reach field 2 only
     * through here.
     */
    private com.google.protobuf.ByteString secondValueBytes() {
        java.lang.Object _lstValue = secondValue;
        if(_lstValue instanceof String) {
            String _tmp = (String)_lstValue;
            com.google.protobuf.ByteString _lstValueBytes = com.google.protobuf.ByteString.copyFromUtf8(_tmp);
            secondValue = _lstValueBytes;
            return _lstValueBytes;
        } else {
            return (com.google.protobuf.ByteString)_lstValue;
        }
    }

    @Override
    public final boolean hasThirdValue() {
        return (bitField0 & 4) == 4;
    }

    @Override
    public final String getThirdValue() {
        java.lang.Object _lstThirdValue = thirdValue;
        if(_lstThirdValue instanceof String) {
            return (String)_lstThirdValue;
        }
        com.google.protobuf.ByteString _tmp = (com.google.protobuf.ByteString)_lstThirdValue;
        String _lstThirdStrValue = _tmp.toStringUtf8();
        if(Internal.isValidUtf8(_tmp)) {
            thirdValue = _lstThirdStrValue;
        }
        return _lstThirdStrValue;
    }

    private com.google.protobuf.ByteString thirdValueBytes() {
        java.lang.Object _lstValue = thirdValue;
        if(_lstValue instanceof String) {
            String _tmp = (String)_lstValue;
            com.google.protobuf.ByteString _lstValueBytes = com.google.protobuf.ByteString.copyFromUtf8(_tmp);
            thirdValue = _lstValueBytes;
            return _lstValueBytes;
        } else {
            return (com.google.protobuf.ByteString)_lstValue;
        }
    }

    @Override
    public final boolean hasFourthValue() {
        return (bitField0 & 8) == 8;
    }

    @Override
    public final String getFourthValue() {
        java.lang.Object _lstFourthValue = fourthValue;
        if(_lstFourthValue instanceof String) {
            return (String)_lstFourthValue;
        }
        com.google.protobuf.ByteString _tmp = (com.google.protobuf.ByteString)_lstFourthValue;
        String _lstFourthStrValue = _tmp.toStringUtf8();
        if(Internal.isValidUtf8(_tmp)) {
            fourthValue = _lstFourthStrValue;
        }
        return _lstFourthStrValue;
    }

    private com.google.protobuf.ByteString fourthValueBytes() {
        java.lang.Object _lstValue = fourthValue;
        if(_lstValue instanceof String) {
            String _tmp = (String)_lstValue;
            com.google.protobuf.ByteString _lstValueBytes = com.google.protobuf.ByteString.copyFromUtf8(_tmp);
            fourthValue = _lstValueBytes;
            return _lstValueBytes;
        } else {
            return (com.google.protobuf.ByteString)_lstValue;
        }
    }

    @Override
    public final boolean hasFifthValue() {
        // 0x10 and 16 are the same value, so this is the usual mask test for bit 5.
        return (bitField0 & 0x10) == 16;
    }

    @Override
    public final String getFifthValue() {
        java.lang.Object _lstFifthValue = fifthValue;
        if(_lstFifthValue instanceof String) {
            return (String)_lstFifthValue;
        }
        com.google.protobuf.ByteString _tmp = (com.google.protobuf.ByteString)_lstFifthValue;
        String _lstFifthStrValue = _tmp.toStringUtf8();
        if(Internal.isValidUtf8(_tmp)) {
            fifthValue = _lstFifthStrValue;
        }
        return _lstFifthStrValue;
    }

    private com.google.protobuf.ByteString fifthValueBytes() {
        java.lang.Object _lstValue = fifthValue;
        if(_lstValue instanceof String) {
            String _tmp = (String)_lstValue;
            com.google.protobuf.ByteString _lstValueBytes = com.google.protobuf.ByteString.copyFromUtf8(_tmp);
            fifthValue = _lstValueBytes;
            return _lstValueBytes;
        } else {
            return (com.google.protobuf.ByteString)_lstValue;
        }
    }

    @Override
    public final boolean hasSixthValue() {
        // Mask 0x20 equals 32, the bit for field 6.
        return (bitField0 & 0x20) == 32;
    }

    @Override
    public final String getSixthValue() {
        java.lang.Object _lstSixthValue = sixthValue;
        if(_lstSixthValue instanceof String) {
            return (String)_lstSixthValue;
        }
        com.google.protobuf.ByteString _tmp = (com.google.protobuf.ByteString)_lstSixthValue;
        String _lstSixthStrValue = _tmp.toStringUtf8();
        if(Internal.isValidUtf8(_tmp)) {
            sixthValue = _lstSixthStrValue;
        }
        return _lstSixthStrValue;
    }

    private com.google.protobuf.ByteString sixthValueBytes() {
        java.lang.Object _lstValue = sixthValue;
        if(_lstValue instanceof String) {
            String _tmp = (String)_lstValue;
            com.google.protobuf.ByteString _lstValueBytes = com.google.protobuf.ByteString.copyFromUtf8(_tmp);
            sixthValue = _lstValueBytes;
            return _lstValueBytes;
        } else {
            return (com.google.protobuf.ByteString)_lstValue;
        }
    }

    @Override
    public final boolean hasSeventhValue() {
        // Mask 0x40 equals 64, the bit for field 7.
        return (bitField0 & 0x40) == 64;
    }

    @Override
    public final String getSeventhValue() {
        java.lang.Object _lstSeventhValue = seventhValue;
        if(_lstSeventhValue instanceof String) {
            return (String)_lstSeventhValue;
        }
        com.google.protobuf.ByteString _tmp = (com.google.protobuf.ByteString)_lstSeventhValue;
        String _lstSeventhStrValue = _tmp.toStringUtf8();
        if(Internal.isValidUtf8(_tmp)) {
            seventhValue = _lstSeventhStrValue;
        }
        return _lstSeventhStrValue;
    }

    private com.google.protobuf.ByteString seventhValueBytes() {
        java.lang.Object _lstValue = seventhValue;
        if(_lstValue instanceof String) {
            String _tmp = (String)_lstValue;
            com.google.protobuf.ByteString _lstValueBytes = com.google.protobuf.ByteString.copyFromUtf8(_tmp);
            seventhValue = _lstValueBytes;
            return _lstValueBytes;
        } else {
            return (com.google.protobuf.ByteString)_lstValue;
        }
    }

    /**
     * Resets all seven values to "" but leaves bitField0 untouched, so the has methods return the
     * same answers as before.
     */
    private void clearFields() {
        firstValue = "";
        secondValue = "";
        thirdValue = "";
        fourthValue = "";
        fifthValue = "";
        sixthValue = "";
        seventhValue = "";
    }

    // All seven fields are required; the result is memoized.
    @Override
    public final boolean isInitialized() {
        boolean _ret = true;
        byte _lstIsInitialized = memoizedIsInitialized;
        // A stored 0 or 1 short-circuits the checks below; only -1 makes the fields get examined.
        if(_lstIsInitialized != -1) {
              return _lstIsInitialized == 1;
        } else if(!hasFirstValue()) {
            memoizedIsInitialized = 0;
            _ret = false;
        } else if(!hasSecondValue()) {
            memoizedIsInitialized = 0;
            _ret = false;
        } else if(!hasThirdValue()) {
            memoizedIsInitialized = 0;
            _ret = false;
        } else if(!hasFourthValue()) {
            memoizedIsInitialized = 0;
            _ret = false;
        } else if(!hasFifthValue()) {
            memoizedIsInitialized = 0;
            _ret = false;
        } else if(!hasSixthValue()) {
            memoizedIsInitialized = 0;
            _ret = false;
        } else if(!hasSeventhValue()) {
            memoizedIsInitialized = 0;
            _ret = false;
        } else {
            memoizedIsInitialized = 1;
        }

        return _ret;
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Run first so that, on a first call, the size gets memoized and each present field gets
        // left as a cached ByteString by the helpers, which the writes below then reuse.
        getSerializedSize();
        // A field is written whenever its bit is set, even if its value is ""; fields with a clear
        // bit are left out entirely.
        if((bitField0 & 1) == 1) {
            output.writeBytes(1, firstValueBytes());
        }
        if((bitField0 & 2) == 2) {
            output.writeBytes(2, secondValueBytes());
        }
        if((bitField0 & 4) == 4) {
            output.writeBytes(3, thirdValueBytes());
        }
        if((bitField0 & 8) == 8) {
            output.writeBytes(4, fourthValueBytes());
        }
        if((bitField0 & 0x10) == 16) {
            output.writeBytes(5, fifthValueBytes());
        }
        if((bitField0 & 0x20) == 32) {
            output.writeBytes(6, sixthValueBytes());
        }
        if((bitField0 & 0x40) == 64) {
            output.writeBytes(7, seventhValueBytes());
        }
        // Unknown fields kept from parsing go last, after field 7.
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // A memoized value is returned at once; any change to the fields after this point is not
        // reflected in it.
        int _ret = memoizedSerializedSize;
        if(_ret != -1) {
            return _ret;
        } else {
           _ret = 0;
           if((bitField0 & 1) == 1) {
               // For fields 1 to 15 the tag takes one byte, so a value of "ab" costs 1 tag + 1
               // length + 2 data = 4 bytes; longer values need more length bytes.
               _ret += CodedOutputStream.computeBytesSize(1, firstValueBytes());
           }
           if((bitField0 & 2) == 2) {
               _ret += CodedOutputStream.computeBytesSize(2, secondValueBytes());
           }
           if((bitField0 & 4) == 4) {
               _ret += CodedOutputStream.computeBytesSize(3, thirdValueBytes());
           }
           if((bitField0 & 8) == 8) {
               _ret += CodedOutputStream.computeBytesSize(4, fourthValueBytes());
           }
           if((bitField0 & 0x10) == 16) {
               _ret += CodedOutputStream.computeBytesSize(5, fifthValueBytes());
           }
           if((bitField0 & 0x20) == 32) {
               _ret += CodedOutputStream.computeBytesSize(6, sixthValueBytes());
           }
           if((bitField0 & 0x40) == 64) {
               _ret += CodedOutputStream.computeBytesSize(7, seventhValueBytes());
           }
           // Unknown fields count toward the total, matching what writeTo emits after field 7.
           _ret += getUnknownFields().getSerializedSize();
           memoizedSerializedSize = _ret;
           return _ret;
        }
    }

    @Override
    protected final java.lang.Object writeReplace() {
        return super.writeReplace();
    }

    /**
     * Every parseFrom overload follows the same steps: a new builder merges the input, throwing
     * InvalidProtocolBufferException on malformed data, and the filled builder is passed to
     * access$1200, whose result is returned.
     */
    public static ReverseGeocodingProtoBuf$Road parseFrom(com.google.protobuf.ByteString data) throws InvalidProtocolBufferException {
        return ReverseGeocodingProtoBuf$Road$Builder.access$1200(ReverseGeocodingProtoBuf$Road.newBuilder().mergeFrom(data));
    }

    /**
     * The registry is handed on to mergeFrom, which uses it to resolve extensions while reading.
     */
    public static ReverseGeocodingProtoBuf$Road parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return ReverseGeocodingProtoBuf$Road$Builder.access$1200(ReverseGeocodingProtoBuf$Road.newBuilder().mergeFrom(data, registry));
    }

    public static ReverseGeocodingProtoBuf$Road parseFrom(byte data[]) throws InvalidProtocolBufferException {
        return ReverseGeocodingProtoBuf$Road$Builder.access$1200(ReverseGeocodingProtoBuf$Road.newBuilder().mergeFrom(data));
    }

    public static ReverseGeocodingProtoBuf$Road parseFrom(byte data[], com.google.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return ReverseGeocodingProtoBuf$Road$Builder.access$1200(ReverseGeocodingProtoBuf$Road.newBuilder().mergeFrom(data, registry));
    }

    public static ReverseGeocodingProtoBuf$Road parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return ReverseGeocodingProtoBuf$Road$Builder.access$1200(ReverseGeocodingProtoBuf$Road.newBuilder().mergeFrom(input));
    }

    public static ReverseGeocodingProtoBuf$Road parseFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return ReverseGeocodingProtoBuf$Road$Builder.access$1200(ReverseGeocodingProtoBuf$Road.newBuilder().mergeFrom(input, registry));
    }

    /**
     * Reads a length prefix and then that many bytes; when mergeDelimitedFrom returns false, which
     * is how protobuf reports a stream already at its end, null is returned instead of a message.
     */
    public static ReverseGeocodingProtoBuf$Road parseDelimitedFrom(InputStream input) throws IOException {
        ReverseGeocodingProtoBuf$Road$Builder builder = ReverseGeocodingProtoBuf$Road.newBuilder();
        return builder.mergeDelimitedFrom(input)? ReverseGeocodingProtoBuf$Road$Builder.access$1200(builder): null;
    }

    /**
     * Same as the overload above, with the registry passed to mergeDelimitedFrom; a false result
     * also gives null.
     */
    public static ReverseGeocodingProtoBuf$Road parseDelimitedFrom(InputStream input, com.google.protobuf.ExtensionRegistryLite registry) throws IOException {
        ReverseGeocodingProtoBuf$Road$Builder _tmp = ReverseGeocodingProtoBuf$Road.newBuilder();
        return _tmp.mergeDelimitedFrom(input, registry)? ReverseGeocodingProtoBuf$Road$Builder.access$1200(_tmp): null;
    }

    public static ReverseGeocodingProtoBuf$Road parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return ReverseGeocodingProtoBuf$Road$Builder.access$1200(ReverseGeocodingProtoBuf$Road.newBuilder().mergeFrom(input));
    }

    public static ReverseGeocodingProtoBuf$Road parseFrom(CodedInputStream input, com.google.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException {
        return ReverseGeocodingProtoBuf$Road$Builder.access$1200(ReverseGeocodingProtoBuf$Road.newBuilder().mergeFrom(input, registry));
    }

    public static ReverseGeocodingProtoBuf$Road$Builder newBuilder() {
        // All builder creation in this class passes through here, either directly or via the
        // wrappers below.
        return ReverseGeocodingProtoBuf$Road$Builder.access$1800();
    }

    private static ReverseGeocodingProtoBuf$Road$Builder createBuilder() {
        return ReverseGeocodingProtoBuf$Road.newBuilder();
    }

    public static ReverseGeocodingProtoBuf$Road$Builder newBuilder(ReverseGeocodingProtoBuf$Road prototype) {
        // Starts from an empty builder and merges the prototype into it through mergeRoad, so the
        // builder begins with the prototype's fields.
        return ReverseGeocodingProtoBuf$Road.newBuilder().mergeRoad(prototype);
    }

    private ReverseGeocodingProtoBuf$Road$Builder newBuilderFromThis() {
        return ReverseGeocodingProtoBuf$Road.newBuilder(this);
    }

    private static ReverseGeocodingProtoBuf$Road$Builder newBuilderWithParent(GeneratedMessage.BuilderParent parent) {
        // Same construction as newBuilderForType(parent), with the marker byte set to 0.
        return new ReverseGeocodingProtoBuf$Road$Builder(parent, (byte) 0);
    }

    static  {
        // Uses the no-argument constructor, so bitField0 stays 0 and isInitialized on this
        // instance reports false.
        DEFAULT_INSTANCE = new ReverseGeocodingProtoBuf$Road();
        // The slots are set to "" rather than left null, because the getters would otherwise cast
        // null and fail on toStringUtf8.
        DEFAULT_INSTANCE.firstValue = "";
        DEFAULT_INSTANCE.secondValue = "";
        DEFAULT_INSTANCE.thirdValue = "";
        DEFAULT_INSTANCE.fourthValue = "";
        DEFAULT_INSTANCE.fifthValue = "";
        DEFAULT_INSTANCE.sixthValue = "";
        DEFAULT_INSTANCE.seventhValue = "";
    }
}
