/*
 * Builds and parses GeoPOI messages, which have nineteen text fields and one nested SubPOIS field,
 * each tracked by a presence bit in one int mask. Values come in through the setters, through
 * mergeFromPoi (which copies only the fields the source marks as present) or through the
 * stream-reading mergeFrom loop. They leave through buildPartial, which copies every value and the
 * mask into a new message; build also requires text fields one to four to be present. Each text
 * value is held as a String or a ByteString and becomes a String when first read. The nested value
 * lives either in a plain reference or, once ensureSubPoisFieldBuilder has run, inside a
 * SingleFieldBuilder, and the methods that read or replace it test whether subPoisBuilder is null
 * to pick the holder.
 */
package com.sydedex.mapapi.geocoder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

/**
 * Mutable builder for GeocodingProtoBuf$GeoPOI: the text fields and the presence mask live here
 * until buildPartial copies them into a message.
 */
public final class GeocodingProtoBuf$GeoPOI$Builder extends GeneratedMessage.Builder implements GeoPOIOrBuilder {
    /**
     * Presence mask. Bit k (value 1 << k) belongs to text field k + 1, so text1 is 1, text2 is 2
     * and text19 is 262144; bit 19 (524288) belongs to subPois. A set bit means the field was set,
     * merged or parsed, not that its value differs from "".
     */
    private int bitField;
    /**
     * Each textN field holds either a String or a ByteString; the setTextNBytes methods and the
     * stream parser may store the encoded form, and getTextN replaces it with the decoded String
     * on first read.
     */
    private Object text1;
    private Object text10;
    private Object text11;
    private Object text12;
    private Object text13;
    private Object text14;
    private Object text15;
    private Object text16;
    private Object text17;
    private Object text18;
    private Object text19;
    private Object text2;
    private Object text3;
    private Object text4;
    private Object text5;
    private Object text6;
    private Object text7;
    private Object text8;
    private Object text9;
    /**
     * Plain holder for the nested value, used only while subPoisBuilder is null;
     * ensureSubPoisFieldBuilder sets it to null once the value moves into the field builder.
     */
    private GeocodingProtoBuf$SubPOIS subPois;
    /**
     * Created lazily by ensureSubPoisFieldBuilder and never reset to null in this class, so once
     * set it stays the only holder of the nested value.
     */
    private SingleFieldBuilder subPoisBuilder;

    /**
     * The byte argument is ignored; it only gives this package-visible constructor a different
     * signature from the private one-argument constructor it calls.
     */
    GeocodingProtoBuf$GeoPOI$Builder(GeneratedMessage.BuilderParent parent, byte unused) {
        this(parent);
    }

    /**
     * Public reset entry point that delegates to clearFields, so the reset steps live in one
     * place.
     */
    @Override
    public final GeocodingProtoBuf$GeoPOI$Builder clear() {
        return clearFields();
    }

    @Override
    public final GeocodingProtoBuf$GeoPOI$Builder clone() {
        return cloneBuilder();
    }

    @Override
    public final GeocodingProtoBuf$GeoPOI getDefaultInstanceForType() {
        return GeocodingProtoBuf$GeoPOI.getDefaultInstance();
    }

    @Override
    public final GeocodingProtoBuf$GeoPOI$Builder mergeFrom(Message other) {
        return mergeFromMessage(other);
    }

    /**
     * Static access to the message descriptor held by GeocodingProtoBuf; getDescriptorForType gets
     * the same kind of data through GeocodingProtoBuf$GeoPOI instead.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return GeocodingProtoBuf.geoPOIDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return GeocodingProtoBuf.geoPOIFieldAccessorTable;
    }

    /**
     * Constructor without a parent. Every text field starts as "" and the nested field as the
     * SubPOIS default, while bitField keeps its Java default of 0, so no field counts as present
     * until it is set.
     */
    GeocodingProtoBuf$GeoPOI$Builder() {
        this.text1 = "";
        this.text2 = "";
        this.text3 = "";
        this.text4 = "";
        this.text5 = "";
        this.text6 = "";
        this.text7 = "";
        this.text8 = "";
        this.text9 = "";
        this.text10 = "";
        this.text11 = "";
        this.text12 = "";
        this.text13 = "";
        this.text14 = "";
        this.text15 = "";
        this.text16 = "";
        this.text17 = "";
        this.text18 = "";
        this.text19 = "";
        // Must be assigned before maybeForceBuilderInitialization runs, because
        // ensureSubPoisFieldBuilder wraps the current subPois value.
        this.subPois = GeocodingProtoBuf$SubPOIS.getDefaultInstance();
        maybeForceBuilderInitialization();
    }

    /**
     * Same defaults as the no-argument constructor, but passes the parent to the base builder so
     * that changes can be reported through onChanged.
     */
    private GeocodingProtoBuf$GeoPOI$Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        this.text1 = "";
        this.text2 = "";
        this.text3 = "";
        this.text4 = "";
        this.text5 = "";
        this.text6 = "";
        this.text7 = "";
        this.text8 = "";
        this.text9 = "";
        this.text10 = "";
        this.text11 = "";
        this.text12 = "";
        this.text13 = "";
        this.text14 = "";
        this.text15 = "";
        this.text16 = "";
        this.text17 = "";
        this.text18 = "";
        this.text19 = "";
        // Must also precede maybeForceBuilderInitialization here, for the same reason as in the
        // other constructor.
        this.subPois = GeocodingProtoBuf$SubPOIS.getDefaultInstance();
        maybeForceBuilderInitialization();
    }

    /**
     * When GeocodingProtoBuf$GeoPOI.alwaysUseFieldBuilders is true, the nested field moves into a
     * SingleFieldBuilder right away instead of on first use.
     */
    private void maybeForceBuilderInitialization() {
        if (GeocodingProtoBuf$GeoPOI.alwaysUseFieldBuilders) {
            ensureSubPoisFieldBuilder();
        }
    }

    /**
     * Factory used by cloneBuilder; the result has no parent.
     */
    private static GeocodingProtoBuf$GeoPOI$Builder create() {
        return new GeocodingProtoBuf$GeoPOI$Builder();
    }

    /**
     * Resets every field to its empty value and clears its presence bit, then returns this builder
     * for chaining.
     */
    private GeocodingProtoBuf$GeoPOI$Builder clearFields() {
        // Lets the base builder reset its own state, such as unknown fields, before the fields of
        // this type are reset.
        super.clear();
        this.text1 = "";
        // -2 is ~1 in two's complement, so this AND clears only bit 0 (text1). Each later mask
        // follows the same pattern: -3 = ~2, -5 = ~4, up to -262145 = ~262144 for text19.
        this.bitField &= -2;
        this.text2 = "";
        this.bitField &= -3;
        this.text3 = "";
        this.bitField &= -5;
        this.text4 = "";
        this.bitField &= -9;
        this.text5 = "";
        this.bitField &= -17;
        this.text6 = "";
        this.bitField &= -33;
        this.text7 = "";
        this.bitField &= -65;
        this.text8 = "";
        this.bitField &= -129;
        this.text9 = "";
        this.bitField &= -257;
        this.text10 = "";
        this.bitField &= -513;
        this.text11 = "";
        this.bitField &= -1025;
        this.text12 = "";
        this.bitField &= -2049;
        this.text13 = "";
        this.bitField &= -4097;
        this.text14 = "";
        this.bitField &= -8193;
        this.text15 = "";
        this.bitField &= -16385;
        this.text16 = "";
        this.bitField &= -32769;
        this.text17 = "";
        this.bitField &= -65537;
        this.text18 = "";
        this.bitField &= -131073;
        this.text19 = "";
        this.bitField &= -262145;
        // The default value can only be written straight into subPois while no field builder
        // exists; otherwise subPois is null and the reset has to go through subPoisBuilder.
        if (this.subPoisBuilder == null) {
            this.subPois = GeocodingProtoBuf$SubPOIS.getDefaultInstance();
        } else {
            this.subPoisBuilder.g();
        }
        // -524289 = ~524288 clears bit 19, so hasSubPois returns false after a clear.
        this.bitField &= -524289;
        return this;
    }

    /**
     * buildPartial is used rather than build, so a clone works even when the required fields one
     * to four are missing.
     */
    private GeocodingProtoBuf$GeoPOI$Builder cloneBuilder() {
        GeocodingProtoBuf$GeoPOI$Builder builder = create().mergeFromPoi(buildPartial());
        return builder;
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        return GeocodingProtoBuf$GeoPOI.getDescriptor();
    }

    /**
     * Static shortcut to the default GeoPOI instance.
     */
    private static GeocodingProtoBuf$GeoPOI getDefaultPoi() {
        return GeocodingProtoBuf$GeoPOI.getDefaultInstance();
    }

    @Override
    public final GeocodingProtoBuf$GeoPOI build() {
        GeocodingProtoBuf$GeoPOI result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    /**
     * Same check as build, but the failure is turned into an InvalidProtocolBufferException, which
     * suits callers that report parse errors.
     */
    private GeocodingProtoBuf$GeoPOI buildChecked() throws InvalidProtocolBufferException {
        GeocodingProtoBuf$GeoPOI result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
    }

    @Override
    public final GeocodingProtoBuf$GeoPOI buildPartial() {
        // Starts empty, so bits that are clear in bitField stay clear in the result.
        int to_bitField = 0;
        // The constructor receives this builder; the fields are then written directly.
        GeocodingProtoBuf$GeoPOI result = new GeocodingProtoBuf$GeoPOI(this, (byte) 0);
        if ((this.bitField & 1) == 1) {
            // Same effect as to_bitField |= 1, since to_bitField is still 0 at this point.
            to_bitField = 0 | 1;
        }
        // Copies the stored object as it is, so a ByteString that has not been decoded yet passes
        // to the message in encoded form.
        result.field1 = this.text1;
        if ((this.bitField & 2) == 2) {
            to_bitField |= 2;
        }
        result.field2 = this.text2;
        if ((this.bitField & 4) == 4) {
            to_bitField |= 4;
        }
        result.field3 = this.text3;
        if ((this.bitField & 8) == 8) {
            to_bitField |= 8;
        }
        result.field4 = this.text4;
        if ((this.bitField & 16) == 16) {
            to_bitField |= 16;
        }
        result.field5 = this.text5;
        if ((this.bitField & 32) == 32) {
            to_bitField |= 32;
        }
        result.field6 = this.text6;
        if ((this.bitField & 64) == 64) {
            to_bitField |= 64;
        }
        result.field7 = this.text7;
        if ((this.bitField & 128) == 128) {
            to_bitField |= 128;
        }
        result.field8 = this.text8;
        if ((this.bitField & 256) == 256) {
            to_bitField |= 256;
        }
        result.field9 = this.text9;
        if ((this.bitField & 512) == 512) {
            to_bitField |= 512;
        }
        result.field10 = this.text10;
        if ((this.bitField & 1024) == 1024) {
            to_bitField |= 1024;
        }
        result.field11 = this.text11;
        if ((this.bitField & 2048) == 2048) {
            to_bitField |= 2048;
        }
        result.field12 = this.text12;
        if ((this.bitField & 4096) == 4096) {
            to_bitField |= 4096;
        }
        result.field13 = this.text13;
        if ((this.bitField & 8192) == 8192) {
            to_bitField |= 8192;
        }
        result.field14 = this.text14;
        if ((this.bitField & 16384) == 16384) {
            to_bitField |= 16384;
        }
        result.field15 = this.text15;
        if ((this.bitField & 32768) == 32768) {
            to_bitField |= 32768;
        }
        result.field16 = this.text16;
        if ((this.bitField & 65536) == 65536) {
            to_bitField |= 65536;
        }
        result.field17 = this.text17;
        if ((this.bitField & 131072) == 131072) {
            to_bitField |= 131072;
        }
        result.field18 = this.text18;
        if ((this.bitField & 262144) == 262144) {
            to_bitField |= 262144;
        }
        result.field19 = this.text19;
        // Bit 19 marks the nested field as present in the message.
        if ((this.bitField & 524288) == 524288) {
            to_bitField |= 524288;
        }
        // Takes the value from whichever holder is active: the plain reference or the
        // SingleFieldBuilder.
        if (this.subPoisBuilder == null) {
            result.field20 = this.subPois;
        } else {
            result.field20 = (GeocodingProtoBuf$SubPOIS) this.subPoisBuilder.d();
        }
        // The message's presence mask is the exact copy of the bits tested above; bits beyond 19
        // are never carried over.
        result.presenceBits = to_bitField;
        // Tells the base builder that a message was built from its state.
        onBuilt();
        return result;
    }

    /**
     * A GeoPOI source takes the typed field-by-field merge; any other Message goes to the base
     * builder's generic merge.
     */
    private GeocodingProtoBuf$GeoPOI$Builder mergeFromMessage(Message message) {
        if (message instanceof GeocodingProtoBuf$GeoPOI) {
            return mergeFromPoi((GeocodingProtoBuf$GeoPOI) message);
        }
        super.mergeFrom(message);
        return this;
    }

    /**
     * Copies into this builder each field that the source marks as present; absent source fields
     * leave this builder's values and bits unchanged. Text fields are overwritten, and the nested
     * field is merged or replaced. The source's unknown fields are merged last.
     */
    public final GeocodingProtoBuf$GeoPOI$Builder mergeFromPoi(GeocodingProtoBuf$GeoPOI other) {
        // A reference check against the default instance skips the merge, since the default has no
        // fields set.
        if (other == GeocodingProtoBuf$GeoPOI.getDefaultInstance()) {
            return this;
        }
        if (other.hasField1()) {
            // The getter gives the decoded String, so the builder always receives a String here,
            // never the source's ByteString.
            String value = other.getField1();
            // A null from the getter stops the merge with an exception; fields handled before this
            // one keep their new values.
            if (value == null) {
                throw new NullPointerException();
            }
            // The presence bit is set together with the value, so a field copied from the source
            // counts as present even if its value is "".
            this.bitField |= 1;
            this.text1 = value;
            onChanged();
        }
        if (other.hasField2()) {
            String value2 = other.getField2();
            if (value2 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 2;
            this.text2 = value2;
            onChanged();
        }
        if (other.hasField3()) {
            String value3 = other.getField3();
            if (value3 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 4;
            this.text3 = value3;
            onChanged();
        }
        if (other.hasField4()) {
            String value4 = other.getField4();
            if (value4 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 8;
            this.text4 = value4;
            onChanged();
        }
        if (other.hasField5()) {
            String value5 = other.getField5();
            if (value5 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 16;
            this.text5 = value5;
            onChanged();
        }
        if (other.hasField6()) {
            String value6 = other.getField6();
            if (value6 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 32;
            this.text6 = value6;
            onChanged();
        }
        if (other.hasField7()) {
            String value7 = other.getField7();
            if (value7 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 64;
            this.text7 = value7;
            onChanged();
        }
        if (other.hasField8()) {
            String value8 = other.getField8();
            if (value8 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 128;
            this.text8 = value8;
            onChanged();
        }
        if (other.hasField9()) {
            String value9 = other.getField9();
            if (value9 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 256;
            this.text9 = value9;
            onChanged();
        }
        if (other.hasField10()) {
            String value10 = other.getField10();
            if (value10 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 512;
            this.text10 = value10;
            onChanged();
        }
        if (other.hasField11()) {
            String value11 = other.getField11();
            if (value11 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 1024;
            this.text11 = value11;
            onChanged();
        }
        if (other.hasField12()) {
            String value12 = other.getField12();
            if (value12 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 2048;
            this.text12 = value12;
            onChanged();
        }
        if (other.hasField13()) {
            String value13 = other.getField13();
            if (value13 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 4096;
            this.text13 = value13;
            onChanged();
        }
        if (other.hasField14()) {
            String value14 = other.getField14();
            if (value14 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 8192;
            this.text14 = value14;
            onChanged();
        }
        if (other.hasField15()) {
            String value15 = other.getField15();
            if (value15 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 16384;
            this.text15 = value15;
            onChanged();
        }
        if (other.hasField16()) {
            String value16 = other.getField16();
            if (value16 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 32768;
            this.text16 = value16;
            onChanged();
        }
        if (other.hasField17()) {
            String value17 = other.getField17();
            if (value17 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 65536;
            this.text17 = value17;
            onChanged();
        }
        if (other.hasField18()) {
            String value18 = other.getField18();
            if (value18 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 131072;
            this.text18 = value18;
            onChanged();
        }
        if (other.hasField19()) {
            String value19 = other.getField19();
            if (value19 == null) {
                throw new NullPointerException();
            }
            this.bitField |= 262144;
            this.text19 = value19;
            onChanged();
        }
        // The nested field is merged instead of overwritten when this builder already has a
        // non-default value.
        if (other.hasField20()) {
            GeocodingProtoBuf$SubPOIS value20 = other.getField20();
            if (this.subPoisBuilder == null) {
                // The incoming value is used as it is if bit 19 is clear or the current value is
                // the very default instance; for example, a fresh builder with bitField 0 takes
                // value20 directly.
                if ((this.bitField & 524288) != 524288 || this.subPois == GeocodingProtoBuf$SubPOIS.getDefaultInstance()) {
                    this.subPois = value20;
                } else {
                    // Both values are non-trivial, so a SubPOIS builder is seeded with the current
                    // value, merged with the incoming one and built without the required-field
                    // check.
                    this.subPois = GeocodingProtoBuf$SubPOIS.newBuilder(this.subPois).mergeFromPOIS(value20).buildPartial();
                }
                onChanged();
            } else {
                // Once a field builder exists, the incoming value is handed to it instead of to
                // subPois, which is null.
                this.subPoisBuilder.b(value20);
            }
            // Set in both branches, so the nested field counts as present after any merge from a
            // source that had it.
            this.bitField |= 524288;
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        return hasText1() && hasText2() && hasText3() && hasText4();
    }

    @Override
    public final GeocodingProtoBuf$GeoPOI$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extension_registry) {
        // Starts from the unknown fields already held, so new unknown data is added to them
        // instead of replacing them.
        UnknownFieldSet.Builder unknown_fields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.a();
            switch (tag) {
                // A value of 0 ends the loop: the collected unknown fields are stored, listeners
                // are notified and the builder is returned.
                case 0:
                    setUnknownFields(unknown_fields.a());
                    onChanged();
                    return this;
                // 10 = (1 << 3) | 2, the tag of field 1 (text1). The tags rise by 8 per field, so
                // 18 belongs to field 2 and 154 to field 19.
                case 10:
                    this.bitField |= 1;
                    this.text1 = input.k();
                    break;
                case 18:
                    this.bitField |= 2;
                    this.text2 = input.k();
                    break;
                case 26:
                    this.bitField |= 4;
                    this.text3 = input.k();
                    break;
                case 34:
                    this.bitField |= 8;
                    this.text4 = input.k();
                    break;
                case 42:
                    this.bitField |= 16;
                    this.text5 = input.k();
                    break;
                case 50:
                    this.bitField |= 32;
                    this.text6 = input.k();
                    break;
                case 58:
                    this.bitField |= 64;
                    this.text7 = input.k();
                    break;
                case 66:
                    this.bitField |= 128;
                    this.text8 = input.k();
                    break;
                case 74:
                    this.bitField |= 256;
                    this.text9 = input.k();
                    break;
                case 82:
                    this.bitField |= 512;
                    this.text10 = input.k();
                    break;
                case 90:
                    this.bitField |= 1024;
                    this.text11 = input.k();
                    break;
                case 98:
                    this.bitField |= 2048;
                    this.text12 = input.k();
                    break;
                case 106:
                    this.bitField |= 4096;
                    this.text13 = input.k();
                    break;
                case 114:
                    this.bitField |= 8192;
                    this.text14 = input.k();
                    break;
                case 122:
                    this.bitField |= 16384;
                    this.text15 = input.k();
                    break;
                // 130 = (16 << 3) | 2, text16.
                case 130:
                    this.bitField |= 32768;
                    this.text16 = input.k();
                    break;
                case 138:
                    this.bitField |= 65536;
                    this.text17 = input.k();
                    break;
                case 146:
                    this.bitField |= 131072;
                    this.text18 = input.k();
                    break;
                case 154:
                    this.bitField |= 262144;
                    this.text19 = input.k();
                    break;
                // 162 = (20 << 3) | 2, the nested SubPOIS field.
                case 162:
                    GeocodingProtoBuf$SubPOIS$Builder subBuilder = GeocodingProtoBuf$SubPOIS.newBuilder();
                    // Seeds the fresh sub-builder with the value already held, so a second
                    // occurrence of field 20 in the stream merges into the first instead of
                    // replacing it.
                    if (hasSubPois()) {
                        subBuilder.mergeFromPOIS(getSubPois());
                    }
                    // The nested message is read into subBuilder; this needs extension_registry as
                    // well.
                    input.readMessage(subBuilder, extension_registry);
                    GeocodingProtoBuf$SubPOIS partial_value = subBuilder.buildPartial();
                    // The parsed value replaces the current holder's content; the merging already
                    // happened in subBuilder.
                    if (this.subPoisBuilder == null) {
                        if (partial_value == null) {
                            throw new NullPointerException();
                        }
                        this.subPois = partial_value;
                        onChanged();
                    } else {
                        this.subPoisBuilder.a(partial_value);
                    }
                    // The nested field is marked present after each occurrence in the stream.
                    this.bitField |= 524288;
                    break;
                // Any other tag goes to parseUnknownField, which either keeps it in unknown_fields
                // and returns true or returns false, ending the parse the same way a tag of 0
                // does.
                default:
                    if (!parseUnknownField(input, unknown_fields, extension_registry, tag)) {
                        setUnknownFields(unknown_fields.a());
                        onChanged();
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final boolean hasText1() {
        if ((this.bitField & 1) == 1) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText1() {
        Object ref = this.text1;
        if (ref instanceof String) {
            return (String) ref;
        }
        // This variant writes the decoded value into the field first and reads it back through a
        // cast; the result is the same as in getText2 and the later getters.
        this.text1 = ((ByteString) ref).toStringUtf8();
        return (String) this.text1;
    }

    /**
     * Rejects null before it can reach text1 and sets bit 0 so the value counts as present.
     */
    private GeocodingProtoBuf$GeoPOI$Builder setText1(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 1;
        this.text1 = value;
        onChanged();
        return this;
    }

    /**
     * Clears bit 0 and restores the default instance's field1 value, so hasText1 is false and
     * getText1 returns that default.
     */
    private GeocodingProtoBuf$GeoPOI$Builder clearText1() {
        this.bitField &= -2;
        this.text1 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField1();
        onChanged();
        return this;
    }

    /**
     * Stores the encoded form without decoding it; getText1 decodes it on first read.
     */
    private void setText1Bytes(ByteString value) {
        this.bitField |= 1;
        this.text1 = value;
        onChanged();
    }

    @Override
    public final boolean hasText2() {
        if ((this.bitField & 2) == 2) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText2() {
        Object ref = this.text2;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text2 = text;
        return text;
    }

    /**
     * Sets bit 1 (value 2) together with the value.
     */
    private GeocodingProtoBuf$GeoPOI$Builder setText2(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 2;
        this.text2 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText2() {
        // -3 = ~2 clears only bit 1.
        this.bitField &= -3;
        this.text2 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField2();
        onChanged();
        return this;
    }

    /**
     * Stores encoded text2 as it is and marks it present.
     */
    private void setText2Bytes(ByteString value) {
        this.bitField |= 2;
        this.text2 = value;
        onChanged();
    }

    @Override
    public final boolean hasText3() {
        if ((this.bitField & 4) == 4) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText3() {
        Object ref = this.text3;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text3 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText3(String value) {
        // A null value throws before the field or its bit changes, so a failed call leaves the
        // builder as it was.
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 4;
        this.text3 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText3() {
        // -5 = ~4 clears bit 2 (text3).
        this.bitField &= -5;
        this.text3 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField3();
        onChanged();
        return this;
    }

    private void setText3Bytes(ByteString value) {
        this.bitField |= 4;
        this.text3 = value;
        onChanged();
    }

    @Override
    public final boolean hasText4() {
        if ((this.bitField & 8) == 8) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText4() {
        Object ref = this.text4;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text4 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText4(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 8;
        this.text4 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText4() {
        // Clearing text4 makes isInitialized return false, so build throws until text4 is set
        // again.
        this.bitField &= -9;
        this.text4 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField4();
        onChanged();
        return this;
    }

    private void setText4Bytes(ByteString value) {
        this.bitField |= 8;
        this.text4 = value;
        onChanged();
    }

    @Override
    public final boolean hasText5() {
        if ((this.bitField & 16) == 16) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText5() {
        Object ref = this.text5;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text5 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText5(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 16;
        this.text5 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText5() {
        // -17 = ~16 clears bit 4 (text5).
        this.bitField &= -17;
        this.text5 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField5();
        onChanged();
        return this;
    }

    private void setText5Bytes(ByteString value) {
        this.bitField |= 16;
        this.text5 = value;
        onChanged();
    }

    @Override
    public final boolean hasText6() {
        if ((this.bitField & 32) == 32) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText6() {
        Object ref = this.text6;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text6 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText6(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 32;
        this.text6 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText6() {
        // -33 = ~32 clears bit 5 (text6).
        this.bitField &= -33;
        this.text6 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField6();
        onChanged();
        return this;
    }

    private void setText6Bytes(ByteString value) {
        this.bitField |= 32;
        this.text6 = value;
        onChanged();
    }

    @Override
    public final boolean hasText7() {
        if ((this.bitField & 64) == 64) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText7() {
        Object ref = this.text7;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text7 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText7(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 64;
        this.text7 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText7() {
        // -65 = ~64 clears bit 6 (text7).
        this.bitField &= -65;
        this.text7 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField7();
        onChanged();
        return this;
    }

    private void setText7Bytes(ByteString value) {
        this.bitField |= 64;
        this.text7 = value;
        onChanged();
    }

    @Override
    public final boolean hasText8() {
        if ((this.bitField & 128) == 128) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText8() {
        Object ref = this.text8;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text8 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText8(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 128;
        this.text8 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText8() {
        // -129 = ~128 clears bit 7 (text8).
        this.bitField &= -129;
        this.text8 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField8();
        onChanged();
        return this;
    }

    private void setText8Bytes(ByteString value) {
        this.bitField |= 128;
        this.text8 = value;
        onChanged();
    }

    @Override
    public final boolean hasText9() {
        if ((this.bitField & 256) == 256) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText9() {
        Object ref = this.text9;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text9 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText9(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 256;
        this.text9 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText9() {
        // -257 = ~256 clears bit 8 (text9).
        this.bitField &= -257;
        this.text9 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField9();
        onChanged();
        return this;
    }

    private void setText9Bytes(ByteString value) {
        this.bitField |= 256;
        this.text9 = value;
        onChanged();
    }

    @Override
    public final boolean hasText10() {
        if ((this.bitField & 512) == 512) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText10() {
        Object ref = this.text10;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text10 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText10(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 512;
        this.text10 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText10() {
        // -513 = ~512 clears bit 9 (text10).
        this.bitField &= -513;
        this.text10 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField10();
        onChanged();
        return this;
    }

    private void setText10Bytes(ByteString value) {
        this.bitField |= 512;
        this.text10 = value;
        onChanged();
    }

    @Override
    public final boolean hasText11() {
        if ((this.bitField & 1024) == 1024) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText11() {
        Object ref = this.text11;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text11 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText11(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 1024;
        this.text11 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText11() {
        // -1025 = ~1024 clears bit 10 (text11).
        this.bitField &= -1025;
        this.text11 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField11();
        onChanged();
        return this;
    }

    private void setText11Bytes(ByteString value) {
        this.bitField |= 1024;
        this.text11 = value;
        onChanged();
    }

    @Override
    public final boolean hasText12() {
        if ((this.bitField & 2048) == 2048) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText12() {
        Object ref = this.text12;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text12 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText12(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 2048;
        this.text12 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText12() {
        // -2049 = ~2048 clears bit 11 (text12).
        this.bitField &= -2049;
        this.text12 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField12();
        onChanged();
        return this;
    }

    private void setText12Bytes(ByteString value) {
        this.bitField |= 2048;
        this.text12 = value;
        onChanged();
    }

    @Override
    public final boolean hasText13() {
        if ((this.bitField & 4096) == 4096) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText13() {
        Object ref = this.text13;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text13 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText13(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 4096;
        this.text13 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText13() {
        // -4097 = ~4096 clears bit 12 (text13).
        this.bitField &= -4097;
        this.text13 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField13();
        onChanged();
        return this;
    }

    private void setText13Bytes(ByteString value) {
        this.bitField |= 4096;
        this.text13 = value;
        onChanged();
    }

    @Override
    public final boolean hasText14() {
        if ((this.bitField & 8192) == 8192) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText14() {
        Object ref = this.text14;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text14 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText14(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 8192;
        this.text14 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText14() {
        // -8193 = ~8192 clears bit 13 (text14).
        this.bitField &= -8193;
        this.text14 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField14();
        onChanged();
        return this;
    }

    private void setText14Bytes(ByteString value) {
        this.bitField |= 8192;
        this.text14 = value;
        onChanged();
    }

    @Override
    public final boolean hasText15() {
        if ((this.bitField & 16384) == 16384) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText15() {
        Object ref = this.text15;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text15 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText15(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 16384;
        this.text15 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText15() {
        // -16385 = ~16384 clears bit 14 (text15).
        this.bitField &= -16385;
        this.text15 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField15();
        onChanged();
        return this;
    }

    private void setText15Bytes(ByteString value) {
        this.bitField |= 16384;
        this.text15 = value;
        onChanged();
    }

    @Override
    public final boolean hasText16() {
        if ((this.bitField & 32768) == 32768) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText16() {
        Object ref = this.text16;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text16 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText16(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 32768;
        this.text16 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText16() {
        // -32769 = ~32768 clears bit 15 (text16).
        this.bitField &= -32769;
        this.text16 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField16();
        onChanged();
        return this;
    }

    private void setText16Bytes(ByteString value) {
        this.bitField |= 32768;
        this.text16 = value;
        onChanged();
    }

    @Override
    public final boolean hasText17() {
        if ((this.bitField & 65536) == 65536) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText17() {
        Object ref = this.text17;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text17 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText17(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 65536;
        this.text17 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText17() {
        // -65537 = ~65536 clears bit 16 (text17).
        this.bitField &= -65537;
        this.text17 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField17();
        onChanged();
        return this;
    }

    private void setText17Bytes(ByteString value) {
        this.bitField |= 65536;
        this.text17 = value;
        onChanged();
    }

    @Override
    public final boolean hasText18() {
        if ((this.bitField & 131072) == 131072) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText18() {
        Object ref = this.text18;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text18 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText18(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 131072;
        this.text18 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText18() {
        // -131073 = ~131072 clears bit 17 (text18).
        this.bitField &= -131073;
        this.text18 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField18();
        onChanged();
        return this;
    }

    private void setText18Bytes(ByteString value) {
        this.bitField |= 131072;
        this.text18 = value;
        onChanged();
    }

    @Override
    public final boolean hasText19() {
        if ((this.bitField & 262144) == 262144) {
            return true;
        }
        return false;
    }

    @Override
    public final String getText19() {
        Object ref = this.text19;
        if (ref instanceof String) {
            return (String) ref;
        }
        String text = ((ByteString) ref).toStringUtf8();
        this.text19 = text;
        return text;
    }

    private GeocodingProtoBuf$GeoPOI$Builder setText19(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.bitField |= 262144;
        this.text19 = value;
        onChanged();
        return this;
    }

    private GeocodingProtoBuf$GeoPOI$Builder clearText19() {
        // -262145 = ~262144 clears bit 18 (text19), the last text bit.
        this.bitField &= -262145;
        this.text19 = GeocodingProtoBuf$GeoPOI.getDefaultInstance().getField19();
        onChanged();
        return this;
    }

    private void setText19Bytes(ByteString value) {
        this.bitField |= 262144;
        this.text19 = value;
        onChanged();
    }

    @Override
    public final boolean hasSubPois() {
        if ((this.bitField & 524288) == 524288) {
            return true;
        }
        return false;
    }

    @Override
    public final GeocodingProtoBuf$SubPOIS getSubPois() {
        if (this.subPoisBuilder == null) {
            return this.subPois;
        }
        return (GeocodingProtoBuf$SubPOIS) this.subPoisBuilder.c();
    }

    /**
     * Replaces the nested value outright, with no merging. The null check applies only on the
     * plain-reference path, and bit 19 is set on both paths.
     */
    private GeocodingProtoBuf$GeoPOI$Builder setSubPois(GeocodingProtoBuf$SubPOIS value) {
        if (this.subPoisBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            this.subPois = value;
            onChanged();
        } else {
            this.subPoisBuilder.a(value);
        }
        this.bitField |= 524288;
        return this;
    }

    /**
     * Stores the result of calling build on the given builder, so any check that build makes on
     * the SubPOIS value happens here, before this builder changes.
     */
    private GeocodingProtoBuf$GeoPOI$Builder setSubPoisBuilder(GeocodingProtoBuf$SubPOIS$Builder builder_for_value) {
        if (this.subPoisBuilder == null) {
            this.subPois = builder_for_value.build();
            onChanged();
        } else {
            this.subPoisBuilder.a(builder_for_value.build());
        }
        this.bitField |= 524288;
        return this;
    }

    /**
     * Same merge rule as field 20 in mergeFromPoi: an unset or default-instance value is replaced,
     * and a real value is combined with the incoming one through a SubPOIS builder.
     */
    private GeocodingProtoBuf$GeoPOI$Builder mergeSubPois(GeocodingProtoBuf$SubPOIS value) {
        if (this.subPoisBuilder == null) {
            if ((this.bitField & 524288) != 524288 || this.subPois == GeocodingProtoBuf$SubPOIS.getDefaultInstance()) {
                this.subPois = value;
            } else {
                this.subPois = GeocodingProtoBuf$SubPOIS.newBuilder(this.subPois).mergeFromPOIS(value).buildPartial();
            }
            onChanged();
        } else {
            this.subPoisBuilder.b(value);
        }
        this.bitField |= 524288;
        return this;
    }

    /**
     * Restores the default nested value and clears bit 19 with -524289 = ~524288.
     */
    private GeocodingProtoBuf$GeoPOI$Builder clearSubPois() {
        if (this.subPoisBuilder == null) {
            this.subPois = GeocodingProtoBuf$SubPOIS.getDefaultInstance();
            onChanged();
        } else {
            this.subPoisBuilder.g();
        }
        this.bitField &= -524289;
        return this;
    }

    /**
     * Hands out the nested builder for editing in place. Bit 19 is set and listeners are notified
     * before any edit is made, so the field counts as present even if the caller changes nothing,
     * and this builder stays in field-builder mode from then on.
     */
    private GeocodingProtoBuf$SubPOIS$Builder getSubPoisBuilder() {
        this.bitField |= 524288;
        onChanged();
        return (GeocodingProtoBuf$SubPOIS$Builder) ensureSubPoisFieldBuilder().e();
    }

    @Override
    public final GeocodingProtoBuf$SubPOISOrBuilder getSubPoisOrBuilder() {
        if (this.subPoisBuilder != null) {
            return (GeocodingProtoBuf$SubPOISOrBuilder) this.subPoisBuilder.f();
        }
        return this.subPois;
    }

    /**
     * Creates the field builder once, seeded with the current subPois and this builder's parent
     * link and clean state; later calls return the same instance.
     */
    private SingleFieldBuilder ensureSubPoisFieldBuilder() {
        if (this.subPoisBuilder == null) {
            this.subPoisBuilder = new SingleFieldBuilder(this.subPois, getParentForChildren(), isClean());
            // Sets the plain reference to null so the nested value has a single holder; the other
            // methods rely on this to know which path to take.
            this.subPois = null;
        }
        return this.subPoisBuilder;
    }
}
