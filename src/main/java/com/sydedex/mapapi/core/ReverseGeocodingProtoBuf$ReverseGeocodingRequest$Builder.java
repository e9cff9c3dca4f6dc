/*
 * Collects the two fields of a reverse geocoding request and turns them into a request message: a
 * nested Common value and an info string, with presence tracked in bitField. Values arrive through
 * the setters, through mergeRequest from another request, or through mergeFrom, which reads tagged
 * fields from a CodedInputStream. The common value lives in common_ until getCommonFieldBuilder
 * moves it into commonBuilder_ and nulls common_, so each common accessor and mutator first checks
 * commonBuilder_ to find the live copy. buildRequest copies the fields and presence bits into a
 * new request; build and buildParsed also reject a result that lacks a required field.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ah;
import com.google.protobuf.bc;
import com.google.protobuf.be;
import com.google.protobuf.bj;
import com.google.protobuf.c;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cl;
import com.google.protobuf.db;
import com.google.protobuf.dk;
import com.google.protobuf.e;

/**
 * Builder for {@link ReverseGeocodingProtoBuf$ReverseGeocodingRequest}.
 */
public  final class ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder extends bc
    implements ReverseGeocodingRequestOrBuilder{
 
    // Bit 1: common is set, bit 2: info is set.
    private int bitField;
    /**
     * Starts as the default Common, so getCommon returns a non-null value before anything is set.
     * It becomes null once getCommonFieldBuilder has moved the value into commonBuilder_.
     */
    private CommonProtoBuf$Common common_ = CommonProtoBuf$Common.getDefaultInstance();
    /**
     * Stays null until getCommonFieldBuilder runs. After that it holds the common value and
     * common_ is no longer read.
     */
    private db commonBuilder_;
    /**
     * Holds a String when set through setInfo, or a ByteString when read by mergeFrom or set by
     * setInfoBytes; getInfo converts it lazily.
     */
    private Object info_ = "";

    ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder() {
      // When the message class flag alwaysUseFieldBuilders is set, the common value is kept in
      // commonBuilder_ from construction onward.
      maybeForceBuilderInitialization();
    }

    private ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder(
        be parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    /**
     * The byte marker is ignored; it only separates this package-visible overload, which the
     * message's newBuilderForType(be) calls, from the private constructor.
     */
    ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder(be parent, byte marker) {
      this(parent);
    }

    private void maybeForceBuilderInitialization() {
      if (ReverseGeocodingProtoBuf$ReverseGeocodingRequest.alwaysUseFieldBuilders) {
        getCommonFieldBuilder();
      }
    }

    // Used by ReverseGeocodingProtoBuf$ReverseGeocodingRequest.newBuilder().
    static ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder createBuilder() {
      return new ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder();
    }

    private static ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder create() {
      return new ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder();
    }

    // Used by the parse methods of ReverseGeocodingProtoBuf$ReverseGeocodingRequest.
    static ReverseGeocodingProtoBuf$ReverseGeocodingRequest buildParsed(
        ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder builder) throws cf {
      // Builds without any check, then turns a missing required field into an exception. That
      // exception is passed through a() before being thrown, because this method declares cf.
      ReverseGeocodingProtoBuf$ReverseGeocodingRequest result = builder.buildRequest();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result).a();
      }
      return result;
    }

    public static final ah getDescriptor() {
      return ReverseGeocodingProtoBuf.reverseGeocodingRequestDescriptor;
    }

    @Override
    public final ah
        getDescriptorForType() {
      return ReverseGeocodingProtoBuf$ReverseGeocodingRequest.getDescriptor();
    }

    @Override
    public final boolean hasCommon() {
      // Bit 0x1 is set by setCommon, setCommonBuilder, mergeCommon and getCommonBuilder, and by
      // mergeFrom through setCommon. It is cleared by clearCommon and clearAll.
      return ((bitField & 0x00000001) == 0x00000001);
    }

    @Override
    public final CommonProtoBuf$Common getCommon() {
      // When commonBuilder_ exists, common_ is null, so the value has to come from the builder.
      if (commonBuilder_ == null) {
        return common_;
      } else {
        return (CommonProtoBuf$Common) commonBuilder_.c();
      }
    }

    @Override
    public final CommonOrBuilder getCommonOrBuilder() {
      if (commonBuilder_ != null) {
        return (CommonOrBuilder) commonBuilder_.f();
      } else {
        return common_;
      }
    }

    // Switches from the plain common_ field to a field builder.
    private db 
        getCommonFieldBuilder() {
      // common_ seeds the new builder and is then nulled. That null is why every other common
      // method branches on commonBuilder_.
      if (commonBuilder_ == null) {
        commonBuilder_ = new db(
                common_,
                getParentForChildren(),
                isClean());
        common_ = null;
      }
      return commonBuilder_;
    }

    @Override
    public final boolean hasInfo() {
      // setInfo("") still sets this bit, so an explicitly empty info counts as present for
      // isInitialized.
      return ((bitField & 0x00000002) == 0x00000002);
    }

    @Override
    public final String getInfo() {
      // A ByteString read by mergeFrom is converted with c() on first access, and the resulting
      // String replaces it in info_. Unlike the message's getInfo, there is no UTF-8 validity
      // check before caching.
      Object ref = info_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.c();
        info_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    public final ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder setInfo(
        String value) {
      // null is rejected; an empty string is accepted and marks info as present.
      if (value == null) {
    throw new NullPointerException();
  }
  bitField |= 0x00000002;
      info_ = value;
      onChanged();
      return this;
    }

    private ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder clearInfo() {
      bitField = (bitField & ~0x00000002);
      // Resets to the default instance's info, which the message's static initializer sets to "".
      info_ = ReverseGeocodingProtoBuf$ReverseGeocodingRequest.getDefaultInstance().getInfo();
      onChanged();
      return this;
    }

    private void setInfoBytes(ByteString value
        ) {
      // Stores the raw bytes unconverted; getInfo decodes them on a later read.
      bitField |= 0x00000002;
      info_ = value;
      onChanged();
    }

    @Override
    protected final bj internalGetFieldAccessorTable() {
      return ReverseGeocodingProtoBuf.reverseGeocodingRequestFieldAccessorTable;
    }

    @Override
    public final boolean isInitialized() {
      // Both fields are required, and the nested Common must itself be initialized. For example, a
      // builder with only setInfo("x") fails at the first check.
      if (!hasCommon()) {
        
        return false;
      }
      if (!hasInfo()) {
        
        return false;
      }
      if (!getCommon().isInitialized()) {
        
        return false;
      }
      return true;
    }

    @Override
    public final ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        {
      // Starts from the unknown fields already held, so repeated merges keep the ones collected
      // earlier.
      dk unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
      while (true) {
        // Each tag is the field number times 8 plus the wire type. So 10 is field 1 and 18 is
        // field 2, both length-delimited.
        int tag = input.a();
        switch (tag) {
          // End of input
          case 0:
            setUnknownFields(unknownFields.a());
            onChanged();
            return this;
          // Field 1: common
          case 10: {
            // A repeated field 1 merges into the existing common value instead of replacing it.
            // buildPartial skips the required-field check here, leaving it to buildParsed.
            CommonProtoBuf$Common$Builder subBuilder = CommonProtoBuf$Common.newBuilder();
            if (hasCommon()) {
              subBuilder.mergeFrom2(getCommon());
            }
            input.a(subBuilder, extensionRegistry);
            setCommon(subBuilder.buildPartial());
            break;
          }
          // Field 2: info
          case 18:
            // The info bytes are stored undecoded; if field 2 appears again, the last occurrence
            // wins.
            bitField |= 0x00000002;
            info_ = input.k();
            break;
          default:
            // When parseUnknownField returns false, the loop ends the same way as tag 0, keeping
            // the unknown fields gathered so far.
            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              setUnknownFields(unknownFields.a());
              onChanged();
              return this;
            }
            break;
        }
      }
    }

    private ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder setCommon(CommonProtoBuf$Common value) {
      // null is rejected only on the plain-field path; with a field builder, the value goes to
      // commonBuilder_.a. The presence bit is set on both paths.
      if (commonBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        common_ = value;
        onChanged();
      } else {
        commonBuilder_.a(value);
      }
      bitField |= 0x00000001;
      return this;
    }

    public final ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder setCommonBuilder(
        CommonProtoBuf$Common$Builder builderForValue) {
      if (commonBuilder_ == null) {
        // Stores the result of builderForValue.build(), not the builder itself.
        common_ = builderForValue.build();
        onChanged();
      } else {
        commonBuilder_.a(builderForValue.build());
      }
      bitField |= 0x00000001;
      return this;
    }

    private ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder mergeCommon(CommonProtoBuf$Common value) {
      if (commonBuilder_ == null) {
        // The value is merged only when common is present and not the shared default instance,
        // compared by identity. Otherwise value replaces it. Example: when unset, common_ becomes
        // value; when set to X, common_ becomes X merged with value.
        if (((bitField & 0x00000001) == 0x00000001) &&
            common_ != CommonProtoBuf$Common.getDefaultInstance()) {
          common_ =
            CommonProtoBuf$Common.newBuilder(common_).mergeFrom2(value).buildPartial();
        } else {
          common_ = value;
        }
        onChanged();
      } else {
        commonBuilder_.b(value);
      }
      bitField |= 0x00000001;
      return this;
    }

    private ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder clearCommon() {
      if (commonBuilder_ == null) {
        common_ = CommonProtoBuf$Common.getDefaultInstance();
        onChanged();
      } else {
        commonBuilder_.g();
      }
      bitField = (bitField & ~0x00000001);
      return this;
    }

    private CommonProtoBuf$Common$Builder getCommonBuilder() {
      // Presence is marked before the builder is handed out. This call also switches the field to
      // builder mode for good.
      bitField |= 0x00000001;
      onChanged();
      return (CommonProtoBuf$Common$Builder) getCommonFieldBuilder().e();
    }

    @Override
    public final Object clone() {
      return cloneBuilder();
    }
    private ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder cloneBuilder() {
      // Copies by building a request from this builder and merging it into a fresh one.
      // mergeRequest copies only the fields whose presence bits are set.
      return new ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder().mergeRequest(buildRequest());
    }

    private static ReverseGeocodingProtoBuf$ReverseGeocodingRequest defaultRequest() {
      return ReverseGeocodingProtoBuf$ReverseGeocodingRequest.getDefaultInstance();
    }

    @Override
    public final ReverseGeocodingProtoBuf$ReverseGeocodingRequest build() {
      // Unlike buildPartial, this throws newUninitializedMessageException when common or info is
      // missing, or when common is itself not initialized.
      ReverseGeocodingProtoBuf$ReverseGeocodingRequest result = buildRequest();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    private ReverseGeocodingProtoBuf$ReverseGeocodingRequest buildChecked() throws cf {
      ReverseGeocodingProtoBuf$ReverseGeocodingRequest result = buildRequest();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result).a();
      }
      return result;
    }

    private ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder mergeFromMessage(ci other) {
      // A request of this type merges field by field through mergeRequest; any other message goes
      // to super.mergeFrom_2.
      if (other instanceof ReverseGeocodingProtoBuf$ReverseGeocodingRequest) {
        return mergeRequest((ReverseGeocodingProtoBuf$ReverseGeocodingRequest) other);
      } else {
        super.mergeFrom_2(other);
        return this;
      }
    }

    public final ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder mergeRequest(ReverseGeocodingProtoBuf$ReverseGeocodingRequest other) {
      // The default instance has no presence bits set, so merging it would change nothing; the
      // method returns early.
      if (other == ReverseGeocodingProtoBuf$ReverseGeocodingRequest.getDefaultInstance()) return this;
      if (other.hasCommon()) {
        mergeCommon(other.getCommon());
      }
      if (other.hasInfo()) {
        // info is replaced, while common is merged through mergeCommon.
        setInfo(other.getInfo());
      }
      this.mergeUnknownFields_2(other.getUnknownFields());
      return this;
    }

    final ReverseGeocodingProtoBuf$ReverseGeocodingRequest buildRequest() {
      // Presence bits are copied one by one. common and info values are copied even when unset, so
      // an unset field carries its default.
      ReverseGeocodingProtoBuf$ReverseGeocodingRequest result = new ReverseGeocodingProtoBuf$ReverseGeocodingRequest(this, (byte) 0);
      int from_bitField = bitField;
      int to_bitField = 0;
      if (((from_bitField & 0x00000001) == 0x00000001)) {
        to_bitField |= 0x00000001;
      }
      if (commonBuilder_ == null) {
        result.common = common_;
      } else {
        result.common = (CommonProtoBuf$Common) commonBuilder_.d();
      }
      if (((from_bitField & 0x00000002) == 0x00000002)) {
        to_bitField |= 0x00000002;
      }
      // info_ may still be a ByteString. The message's info field is an Object, so the value stays
      // undecoded until the message's getInfo runs.
      result.info = info_;
      result.bitField = to_bitField;
      onBuilt();
      return result;
    }

    private ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder clearAll() {
      // Resets superclass state first, then both fields and both bits. An existing commonBuilder_
      // is cleared but kept, so builder mode persists.
      super.clear_4();
      if (commonBuilder_ == null) {
        common_ = CommonProtoBuf$Common.getDefaultInstance();
      } else {
        commonBuilder_.g();
      }
      bitField = (bitField & ~0x00000001);
      info_ = "";
      bitField = (bitField & ~0x00000002);
      return this;
    }

    @Override
    public final ci buildPartial() {
      return buildRequest();
    }

    @Override
    public final ck build_2() {
      return build();
    }

    @Override
    public final ci getDefaultInstanceForType() {
      return ReverseGeocodingProtoBuf$ReverseGeocodingRequest.getDefaultInstance();
    }

    @Override
    public final bc clear_4() {
      return clearAll();
    }

    @Override
    public final c clear_2() {
      return clearAll();
    }

    @Override
    public final cl clear_3() {
      return clearAll();
    }

    @Override
    public final cj clear() {
      return clearAll();
    }

    @Override
    public final ck buildPartial_2() {
      return buildRequest();
    }

    @Override
    public final ck getDefaultInstanceForType_2() {
      return ReverseGeocodingProtoBuf$ReverseGeocodingRequest.getDefaultInstance();
    }

    @Override
    public final c mergeFrom_2(ci other) {
      // Both merge overloads route to mergeFromMessage, so a request of this type always takes the
      // field-wise path.
      return mergeFromMessage(other);
    }

    @Override
    public final cj mergeFrom(ci other) {
      return mergeFromMessage(other);
    }

    @Override
    public final bc clone_5() {
      // Each clone overload returns cloneBuilder's fresh copy.
      return cloneBuilder();
    }

    @Override
    public final e clone_4() {
      return cloneBuilder();
    }

    @Override
    public final c clone_6() {
      return cloneBuilder();
    }

    @Override
    public final cl clone_3() {
      return cloneBuilder();
    }

    @Override
    public final cj clone_2() {
      return cloneBuilder();
    }

  }
