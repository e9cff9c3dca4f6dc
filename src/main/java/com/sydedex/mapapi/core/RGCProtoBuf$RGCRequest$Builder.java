/*
 * Collects the values of an RGCRequest protobuf message before it is built: one nested common
 * message and ten string fields, each with a presence bit in bitField. Values arrive through
 * setters, through mergeFromRequest from another request, or through mergeFrom parsing a
 * CodedInputStream. buildRequest copies all values and the presence bits into a new RGCRequest.
 * build also rejects a result whose common part is missing or incomplete. The common value is kept
 * either in the plain field or, once getCommonFieldBuilder has run, only in commonBuilder_. String
 * fields may hold raw bytes until a getter converts them.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cl;
import com.google.protobuf.db;
import com.google.protobuf.dk;

public final class RGCProtoBuf$RGCRequest$Builder extends com.google.protobuf.bc
  implements RGCRequestOrBuilder
{
  // presence bits, one per field
  private int bitField;
  /**
   * Holds the common message only while commonBuilder_ is null. getCommonFieldBuilder sets it to
   * null when the nested builder takes over, so every common accessor first checks which holder is
   * active.
   */
  private CommonProtoBuf$Common common = CommonProtoBuf$Common.getDefaultInstance();
  /**
   * Null until getCommonFieldBuilder creates it. Nothing in this class sets it back to null, so
   * from then on all reads and writes of common go through it.
   */
  private db commonBuilder_;
  /**
   * Each string field holds either a String or a ByteString, and getters convert and cache on
   * first read. The empty string is only the default value; whether a field counts as set depends
   * on its bit alone.
   */
  private Object key_ = "";
  private Object source_ = "";
  private Object uid_ = "";
  private Object appName_ = "";
  private Object version_ = "";
  private Object token_ = "";
  private Object deviceId_ = "";
  private Object channel_ = "";
  private Object extra_ = "";
  private Object language_ = "";

  /**
   * The byte argument is ignored; it only selects this overload, which forwards to the private
   * constructor taking a parent.
   */
  RGCProtoBuf$RGCRequest$Builder(com.google.protobuf.be parent, byte unused)
  {
    this(parent);
  }

  RGCProtoBuf$RGCRequest$Builder()
  {
    maybeForceBuilderInitialization();
  }

  private RGCProtoBuf$RGCRequest$Builder(com.google.protobuf.be parent)
  {
    super(parent);
    maybeForceBuilderInitialization();
  }

  /**
   * Applies the same check as buildChecked. It builds without validation, then throws the cf-typed
   * value from a() on the uninitialized-message exception when isInitialized fails.
   */
  static RGCProtoBuf$RGCRequest access$1200(RGCProtoBuf$RGCRequest$Builder builder)
    throws cf
  {
    RGCProtoBuf$RGCRequest result = builder.buildRequest();
    if (!result.isInitialized())
      throw newUninitializedMessageException(result).a();
    return result;
  }

  static RGCProtoBuf$RGCRequest$Builder access$1800()
  {
    return new RGCProtoBuf$RGCRequest$Builder();
  }

  public static final com.google.protobuf.ah getDescriptor()
  {
    return RGCProtoBuf.internal_static_RGCRequest_descriptor;
  }

  @Override
  protected final com.google.protobuf.bj internalGetFieldAccessorTable()
  {
    return RGCProtoBuf.internal_static_RGCRequest_fieldAccessorTable;
  }

  private void maybeForceBuilderInitialization()
  {
    // Creates the nested common builder eagerly only when RGCRequest.alwaysUseFieldBuilders is
    // set; otherwise common stays a plain field until first needed.
    if (RGCProtoBuf$RGCRequest.alwaysUseFieldBuilders)
      getCommonFieldBuilder();
  }

  private static RGCProtoBuf$RGCRequest$Builder newBuilderInstance()
  {
    return new RGCProtoBuf$RGCRequest$Builder();
  }

  /**
   * Resets every field to its default and clears its presence bit. Common is reset in place: it is
   * replaced by the default instance when no nested builder exists, otherwise g() is called on the
   * builder, which is kept.
   */
  private RGCProtoBuf$RGCRequest$Builder clearFields()
  {
    // Calls the superclass version directly, because this class overrides clear_4 to call
    // clearFields, and calling it unqualified would recurse.
    super.clear_4();
    if (this.commonBuilder_ == null)
      this.common = CommonProtoBuf$Common.getDefaultInstance();
    else
      this.commonBuilder_.g();
    this.bitField = (0xFFFFFFFE & this.bitField);
    this.key_ = "";
    // Each mask has exactly one zero bit; for example, 0xFFFFFFFD & 0x7 gives 0x5, which removes
    // only the key bit 0x2.
    this.bitField = (0xFFFFFFFD & this.bitField);
    this.source_ = "";
    this.bitField = (0xFFFFFFFB & this.bitField);
    this.uid_ = "";
    this.bitField = (0xFFFFFFF7 & this.bitField);
    this.appName_ = "";
    this.bitField = (0xFFFFFFEF & this.bitField);
    this.version_ = "";
    this.bitField = (0xFFFFFFDF & this.bitField);
    this.token_ = "";
    this.bitField = (0xFFFFFFBF & this.bitField);
    this.deviceId_ = "";
    this.bitField = (0xFFFFFF7F & this.bitField);
    this.channel_ = "";
    this.bitField = (0xFFFFFEFF & this.bitField);
    this.extra_ = "";
    this.bitField = (0xFFFFFDFF & this.bitField);
    this.language_ = "";
    this.bitField = (0xFFFFFBFF & this.bitField);
    return this;
  }

  /**
   * Builds an unchecked snapshot and merges it into a new builder, so a clone works even when
   * common is absent. The snapshot is a new object and never the default instance, so the merge is
   * never skipped.
   */
  private RGCProtoBuf$RGCRequest$Builder cloneBuilder()
  {
    return new RGCProtoBuf$RGCRequest$Builder().mergeFromRequest(buildRequest());
  }

  @Override
  public final com.google.protobuf.ah getDescriptorForType()
  {
    return RGCProtoBuf$RGCRequest.getDescriptor();
  }

  private static RGCProtoBuf$RGCRequest getDefaultRequest()
  {
    return RGCProtoBuf$RGCRequest.getDefaultInstance();
  }

  @Override
  public final RGCProtoBuf$RGCRequest build()
  {
    // Unlike buildPartial, this refuses a request for which isInitialized fails and throws the
    // exception from newUninitializedMessageException.
    RGCProtoBuf$RGCRequest result = buildRequest();
    if (!result.isInitialized())
      throw newUninitializedMessageException(result);
    return result;
  }

  private RGCProtoBuf$RGCRequest buildChecked()
    throws cf
  {
    // Checked variant: it throws the cf-typed value returned by a() instead of the exception
    // itself.
    RGCProtoBuf$RGCRequest result = buildRequest();
    if (!result.isInitialized())
      throw newUninitializedMessageException(result).a();
    return result;
  }

  @Override
  public final ci buildPartial()
  {
    return buildRequest();
  }

  /**
   * Builds with no initialization check. Every value is copied whether its field is set or not,
   * but only the presence bits that are set are carried over. For example, a bitField of 0x21
   * yields 0x21 (common and version), while the other nine strings are still copied with their
   * current contents.
   */
  final RGCProtoBuf$RGCRequest buildRequest()
  {
    RGCProtoBuf$RGCRequest result = new RGCProtoBuf$RGCRequest(this, (byte)0);
    int fromBits = this.bitField;
    int commonBit = fromBits & 0x1;
    int toBits = 0;
    if (commonBit == 1)
      toBits = 0x0 | 0x1;
    // Takes common from whichever holder is active; with a nested builder the value comes from its
    // d().
    if (this.commonBuilder_ == null)
      result.common_ = this.common;
    else
      result.common_ = ((CommonProtoBuf$Common)this.commonBuilder_.d());
    if ((fromBits & 0x2) == 2)
      toBits |= 2;
    result.key_ = this.key_;
    if ((fromBits & 0x4) == 4)
      toBits |= 4;
    result.source_ = this.source_;
    if ((fromBits & 0x8) == 8)
      toBits |= 8;
    result.uid_ = this.uid_;
    if ((fromBits & 0x10) == 16)
      toBits |= 16;
    result.appName_ = this.appName_;
    if ((fromBits & 0x20) == 32)
      toBits |= 32;
    result.version_ = this.version_;
    if ((fromBits & 0x40) == 64)
      toBits |= 64;
    result.token_ = this.token_;
    if ((fromBits & 0x80) == 128)
      toBits |= 128;
    result.deviceId_ = this.deviceId_;
    if ((fromBits & 0x100) == 256)
      toBits |= 256;
    result.channel_ = this.channel_;
    if ((fromBits & 0x200) == 512)
      toBits |= 512;
    result.extra_ = this.extra_;
    if ((fromBits & 0x400) == 1024)
      toBits |= 1024;
    result.language_ = this.language_;
    // The presence bits are assigned once, after all copies, so the message's has-methods match
    // exactly the bits tested above.
    result.bitField0_ = toBits;
    // Runs on every build path, including buildPartial, the *_2 bridges and cloning.
    onBuilt();
    return result;
  }

  /**
   * Only fields set in other are applied. Strings overwrite current values, and common is merged
   * rather than replaced. The identity check makes the shared default instance a no-op, and its
   * unknown fields are skipped as well.
   */
  public final RGCProtoBuf$RGCRequest$Builder mergeFromRequest(RGCProtoBuf$RGCRequest other)
  {
    if (other != RGCProtoBuf$RGCRequest.getDefaultInstance())
    {
      if (other.hasCommon())
      {
        CommonProtoBuf$Common otherCommon = other.getCommon();
        if (this.commonBuilder_ == null)
        {
          // Merges into the current common only when it is set and not the default instance;
          // otherwise the incoming common simply replaces it.
          if (((0x1 & this.bitField) == 1) && (this.common != CommonProtoBuf$Common.getDefaultInstance()))
            this.common = CommonProtoBuf$Common.newBuilder(this.common).mergeFromCommon(otherCommon).buildPartial();
          else
            this.common = otherCommon;
          onChanged();
        }
        else
          this.commonBuilder_.b(otherCommon);
        this.bitField = (0x1 | this.bitField);
      }
      if (other.hasKey())
      {
        String value = other.getKey();
        // Keeps null out of this builder, where a getter would treat it as a ByteString and fail
        // on the first read.
        if (value == null)
          throw new NullPointerException();
        this.bitField = (0x2 | this.bitField);
        this.key_ = value;
        onChanged();
      }
      if (other.hasSource())
      {
        String value = other.getSource();
        if (value == null)
          throw new NullPointerException();
        this.bitField = (0x4 | this.bitField);
        this.source_ = value;
        onChanged();
      }
      if (other.hasUid())
      {
        String value = other.getUid();
        if (value == null)
          throw new NullPointerException();
        this.bitField = (0x8 | this.bitField);
        this.uid_ = value;
        onChanged();
      }
      if (other.hasAppName())
      {
        String value = other.getAppName();
        if (value == null)
          throw new NullPointerException();
        this.bitField = (0x10 | this.bitField);
        this.appName_ = value;
        onChanged();
      }
      // version and deviceId go through their public setters, which perform the same null check,
      // bit update and onChanged as the inline blocks.
      if (other.hasVersion())
        setVersion(other.getVersion());
      if (other.hasToken())
      {
        String value = other.getToken();
        if (value == null)
          throw new NullPointerException();
        this.bitField = (0x40 | this.bitField);
        this.token_ = value;
        onChanged();
      }
      if (other.hasDeviceId())
        setDeviceId(other.getDeviceId());
      if (other.hasChannel())
      {
        String value = other.getChannel();
        if (value == null)
          throw new NullPointerException();
        this.bitField = (0x100 | this.bitField);
        this.channel_ = value;
        onChanged();
      }
      if (other.hasExtra())
      {
        String value = other.getExtra();
        if (value == null)
          throw new NullPointerException();
        this.bitField = (0x200 | this.bitField);
        this.extra_ = value;
        onChanged();
      }
      if (other.hasLanguage())
      {
        String value = other.getLanguage();
        if (value == null)
          throw new NullPointerException();
        this.bitField = (0x400 | this.bitField);
        this.language_ = value;
        onChanged();
      }
      // Unknown fields from other are merged last, after all known fields.
      mergeUnknownFields_2(other.getUnknownFields());
    }
    return this;
  }

  @Override
  public final boolean isInitialized()
  {
    // Common is the only part checked. A builder with none of the ten strings set still passes,
    // but one without common fails, so build throws until a setter, merge or parse supplies
    // common.
    return (hasCommon()) && (getCommon().isInitialized());
  }

  // reads tagged fields until end of input or a tag that cannot be parsed
  @Override
  public final RGCProtoBuf$RGCRequest$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    // Starts from the current unknown fields so that parsing adds to what is already kept rather
    // than replacing it.
    dk unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
    CommonProtoBuf$Common$Builder commonBuilder;
    while (true)
    {
      int tag = input.a();
      // Case values are protobuf tags: field number times 8 plus wire type 2 for length-delimited
      // data. So 10 is field 1 (common), 18 is field 2 (key), and so on up to 90 for field 11
      // (language). A value of 0 ends the loop.
      switch (tag)
      {
      case 0:
        setUnknownFields(unknownFields.a());
        onChanged();
        return this;
      case 10:
        // Parses into a fresh builder seeded with the current common, so a second occurrence of
        // field 1 merges into the first instead of replacing it.
        commonBuilder = CommonProtoBuf$Common.newBuilder();
        if (hasCommon())
          commonBuilder.mergeFromCommon(getCommon());
        input.a(commonBuilder, extensionRegistry);
        CommonProtoBuf$Common parsedCommon = commonBuilder.buildPartial();
        if (this.commonBuilder_ == null)
        {
          if (parsedCommon == null)
            throw new NullPointerException();
          this.common = parsedCommon;
          onChanged();
        }
        else
          this.commonBuilder_.a(parsedCommon);
        this.bitField = (0x1 | this.bitField);
        break;
      case 18:
        // Strings are stored exactly as returned by k(), with conversion left to the getters. A
        // repeated tag overwrites the earlier value.
        this.bitField = (0x2 | this.bitField);
        this.key_ = input.k();
        break;
      case 26:
        this.bitField = (0x4 | this.bitField);
        this.source_ = input.k();
        break;
      case 34:
        this.bitField = (0x8 | this.bitField);
        this.uid_ = input.k();
        break;
      case 42:
        this.bitField = (0x10 | this.bitField);
        this.appName_ = input.k();
        break;
      case 50:
        this.bitField = (0x20 | this.bitField);
        this.version_ = input.k();
        break;
      case 58:
        this.bitField = (0x40 | this.bitField);
        this.token_ = input.k();
        break;
      case 66:
        this.bitField = (0x80 | this.bitField);
        this.deviceId_ = input.k();
        break;
      case 74:
        this.bitField = (0x100 | this.bitField);
        this.channel_ = input.k();
        break;
      case 82:
        this.bitField = (0x200 | this.bitField);
        this.extra_ = input.k();
        break;
      case 90:
        this.bitField = (0x400 | this.bitField);
        this.language_ = input.k();
        break;
      default:
        // A false result from parseUnknownField stops parsing. The fields read so far stay in this
        // builder, and the unknown fields gathered are stored as on the end-of-input path.
        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
        {
          setUnknownFields(unknownFields.a());
          onChanged();
          return this;
        }
      }
    }
  }

  @Override
  public final boolean hasCommon()
  {
    return (0x1 & this.bitField) == 1;
  }

  @Override
  public final CommonProtoBuf$Common getCommon()
  {
    // After the switch to a nested builder, common is null, so the value must come from the
    // builder's c().
    if (this.commonBuilder_ == null)
      return this.common;
    return (CommonProtoBuf$Common)this.commonBuilder_.c();
  }

  private RGCProtoBuf$RGCRequest$Builder setCommon(CommonProtoBuf$Common value)
  {
    if (this.commonBuilder_ == null)
    {
      if (value == null)
        throw new NullPointerException();
      this.common = value;
      onChanged();
    }
    else
      this.commonBuilder_.a(value);
    this.bitField = (0x1 | this.bitField);
    return this;
  }

  /**
   * The value is taken from builderForValue.build() at the moment of the call, and the common bit
   * is set on both paths.
   */
  public final RGCProtoBuf$RGCRequest$Builder setCommonBuilder(CommonProtoBuf$Common$Builder builderForValue)
  {
    if (this.commonBuilder_ == null)
    {
      this.common = builderForValue.build();
      onChanged();
    }
    else
      this.commonBuilder_.a(builderForValue.build());
    this.bitField = (0x1 | this.bitField);
    return this;
  }

  private RGCProtoBuf$RGCRequest$Builder mergeCommon(CommonProtoBuf$Common value)
  {
    if (this.commonBuilder_ == null)
    {
      // Follows the same rule as mergeFromRequest. With common unset or still the default
      // instance, the given value simply becomes common; otherwise the two are merged field by
      // field.
      if (((0x1 & this.bitField) == 1) && (this.common != CommonProtoBuf$Common.getDefaultInstance()))
        this.common = CommonProtoBuf$Common.newBuilder(this.common).mergeFromCommon(value).buildPartial();
      else
        this.common = value;
      onChanged();
    }
    else
      this.commonBuilder_.b(value);
    this.bitField = (0x1 | this.bitField);
    return this;
  }

  /**
   * Clears the common bit. With a nested builder it calls g() and keeps the builder instead of
   * dropping it.
   */
  private RGCProtoBuf$RGCRequest$Builder clearCommon()
  {
    if (this.commonBuilder_ == null)
    {
      this.common = CommonProtoBuf$Common.getDefaultInstance();
      onChanged();
    }
    else
      this.commonBuilder_.g();
    this.bitField = (0xFFFFFFFE & this.bitField);
    return this;
  }

  /**
   * Sets the common bit and calls onChanged before any edit is made, and forces the switch to
   * commonBuilder_ through getCommonFieldBuilder.
   */
  private CommonProtoBuf$Common$Builder getCommonBuilder()
  {
    this.bitField = (0x1 | this.bitField);
    onChanged();
    return (CommonProtoBuf$Common$Builder)getCommonFieldBuilder().e();
  }

  @Override
  public final CommonOrBuilder getCommonOrBuilder()
  {
    // Returns a read view without building: the nested builder's f() when it exists, otherwise the
    // stored message.
    if (this.commonBuilder_ != null)
      return (CommonOrBuilder)this.commonBuilder_.f();
    return this.common;
  }

  // switches the common field over to a nested field builder on first use
  private db getCommonFieldBuilder()
  {
    if (this.commonBuilder_ == null)
    {
      // The nested builder starts from the current common, the parent from getParentForChildren
      // and the current isClean state. Clearing common afterwards leaves the builder as the single
      // holder.
      this.commonBuilder_ = new db(this.common, getParentForChildren(), isClean());
      this.common = null;
    }
    return this.commonBuilder_;
  }

  @Override
  public final boolean hasKey()
  {
    return (0x2 & this.bitField) == 2;
  }

  @Override
  public final String getKey()
  {
    // A ByteString is converted with c() once, and the String replaces it in key_, so later calls
    // return it directly.
    Object ref = this.key_;
    if (!(ref instanceof String))
    {
      String s = ((ByteString)ref).c();
      this.key_ = s;
      return s;
    }
    return (String)ref;
  }

  private RGCProtoBuf$RGCRequest$Builder setKey(String value)
  {
    if (value == null)
      throw new NullPointerException();
    // An empty string still marks key as set, since presence comes only from bit 0x2.
    this.bitField = (0x2 | this.bitField);
    this.key_ = value;
    onChanged();
    return this;
  }

  private RGCProtoBuf$RGCRequest$Builder clearKey()
  {
    // Clearing bit 0x2 makes hasKey false, and key_ takes the default instance's value again.
    this.bitField = (0xFFFFFFFD & this.bitField);
    this.key_ = RGCProtoBuf$RGCRequest.getDefaultInstance().getKey();
    onChanged();
    return this;
  }

  private void setKeyBytes(ByteString value)
  {
    // Stores raw bytes without converting them; getKey converts them on first read.
    this.bitField = (0x2 | this.bitField);
    this.key_ = value;
    onChanged();
  }

  @Override
  public final boolean hasSource()
  {
    return (0x4 & this.bitField) == 4;
  }

  @Override
  public final String getSource()
  {
    // Uses the same lazy conversion and caching as getKey, for source_.
    Object ref = this.source_;
    if (!(ref instanceof String))
    {
      String s = ((ByteString)ref).c();
      this.source_ = s;
      return s;
    }
    return (String)ref;
  }

  private RGCProtoBuf$RGCRequest$Builder setSource(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField = (0x4 | this.bitField);
    this.source_ = value;
    onChanged();
    return this;
  }

  private RGCProtoBuf$RGCRequest$Builder clearSource()
  {
    // Clears bit 0x4 and restores the default source.
    this.bitField = (0xFFFFFFFB & this.bitField);
    this.source_ = RGCProtoBuf$RGCRequest.getDefaultInstance().getSource();
    onChanged();
    return this;
  }

  private void setSourceBytes(ByteString value)
  {
    this.bitField = (0x4 | this.bitField);
    this.source_ = value;
    onChanged();
  }

  @Override
  public final boolean hasUid()
  {
    return (0x8 & this.bitField) == 8;
  }

  @Override
  public final String getUid()
  {
    // Uses the same lazy conversion as getKey, for uid_.
    Object ref = this.uid_;
    if (!(ref instanceof String))
    {
      String s = ((ByteString)ref).c();
      this.uid_ = s;
      return s;
    }
    return (String)ref;
  }

  private RGCProtoBuf$RGCRequest$Builder setUid(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField = (0x8 | this.bitField);
    this.uid_ = value;
    onChanged();
    return this;
  }

  private RGCProtoBuf$RGCRequest$Builder clearUid()
  {
    this.bitField = (0xFFFFFFF7 & this.bitField);
    this.uid_ = RGCProtoBuf$RGCRequest.getDefaultInstance().getUid();
    onChanged();
    return this;
  }

  private void setUidBytes(ByteString value)
  {
    this.bitField = (0x8 | this.bitField);
    this.uid_ = value;
    onChanged();
  }

  @Override
  public final boolean hasAppName()
  {
    return (0x10 & this.bitField) == 16;
  }

  @Override
  public final String getAppName()
  {
    // Uses the same lazy conversion as getKey, for appName_.
    Object ref = this.appName_;
    if (!(ref instanceof String))
    {
      String s = ((ByteString)ref).c();
      this.appName_ = s;
      return s;
    }
    return (String)ref;
  }

  private RGCProtoBuf$RGCRequest$Builder setAppName(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField = (0x10 | this.bitField);
    this.appName_ = value;
    onChanged();
    return this;
  }

  private RGCProtoBuf$RGCRequest$Builder clearAppName()
  {
    this.bitField = (0xFFFFFFEF & this.bitField);
    this.appName_ = RGCProtoBuf$RGCRequest.getDefaultInstance().getAppName();
    onChanged();
    return this;
  }

  private void setAppNameBytes(ByteString value)
  {
    this.bitField = (0x10 | this.bitField);
    this.appName_ = value;
    onChanged();
  }

  @Override
  public final boolean hasVersion()
  {
    return (0x20 & this.bitField) == 32;
  }

  @Override
  public final String getVersion()
  {
    Object ref = this.version_;
    if (!(ref instanceof String))
    {
      String s = ((ByteString)ref).c();
      this.version_ = s;
      return s;
    }
    return (String)ref;
  }

  /**
   * Public, and also used by mergeFromRequest for version; bit 0x20 marks it set.
   */
  public final RGCProtoBuf$RGCRequest$Builder setVersion(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField = (0x20 | this.bitField);
    this.version_ = value;
    onChanged();
    return this;
  }

  private RGCProtoBuf$RGCRequest$Builder clearVersion()
  {
    this.bitField = (0xFFFFFFDF & this.bitField);
    this.version_ = RGCProtoBuf$RGCRequest.getDefaultInstance().getVersion();
    onChanged();
    return this;
  }

  private void setVersionBytes(ByteString value)
  {
    this.bitField = (0x20 | this.bitField);
    this.version_ = value;
    onChanged();
  }

  @Override
  public final boolean hasToken()
  {
    return (0x40 & this.bitField) == 64;
  }

  @Override
  public final String getToken()
  {
    // Uses the same lazy conversion as getKey, for token_.
    Object ref = this.token_;
    if (!(ref instanceof String))
    {
      String s = ((ByteString)ref).c();
      this.token_ = s;
      return s;
    }
    return (String)ref;
  }

  private RGCProtoBuf$RGCRequest$Builder setToken(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField = (0x40 | this.bitField);
    this.token_ = value;
    onChanged();
    return this;
  }

  private RGCProtoBuf$RGCRequest$Builder clearToken()
  {
    this.bitField = (0xFFFFFFBF & this.bitField);
    this.token_ = RGCProtoBuf$RGCRequest.getDefaultInstance().getToken();
    onChanged();
    return this;
  }

  private void setTokenBytes(ByteString value)
  {
    this.bitField = (0x40 | this.bitField);
    this.token_ = value;
    onChanged();
  }

  @Override
  public final boolean hasDeviceId()
  {
    return (0x80 & this.bitField) == 128;
  }

  @Override
  public final String getDeviceId()
  {
    Object ref = this.deviceId_;
    if (!(ref instanceof String))
    {
      String s = ((ByteString)ref).c();
      this.deviceId_ = s;
      return s;
    }
    return (String)ref;
  }

  /**
   * Public, and also used by mergeFromRequest for deviceId; bit 0x80 marks it set.
   */
  public final RGCProtoBuf$RGCRequest$Builder setDeviceId(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField = (0x80 | this.bitField);
    this.deviceId_ = value;
    onChanged();
    return this;
  }

  private RGCProtoBuf$RGCRequest$Builder clearDeviceId()
  {
    this.bitField = (0xFFFFFF7F & this.bitField);
    this.deviceId_ = RGCProtoBuf$RGCRequest.getDefaultInstance().getDeviceId();
    onChanged();
    return this;
  }

  private void setDeviceIdBytes(ByteString value)
  {
    this.bitField = (0x80 | this.bitField);
    this.deviceId_ = value;
    onChanged();
  }

  @Override
  public final boolean hasChannel()
  {
    return (0x100 & this.bitField) == 256;
  }

  @Override
  public final String getChannel()
  {
    // Uses the same lazy conversion as getKey, for channel_.
    Object ref = this.channel_;
    if (!(ref instanceof String))
    {
      String s = ((ByteString)ref).c();
      this.channel_ = s;
      return s;
    }
    return (String)ref;
  }

  private RGCProtoBuf$RGCRequest$Builder setChannel(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField = (0x100 | this.bitField);
    this.channel_ = value;
    onChanged();
    return this;
  }

  private RGCProtoBuf$RGCRequest$Builder clearChannel()
  {
    this.bitField = (0xFFFFFEFF & this.bitField);
    this.channel_ = RGCProtoBuf$RGCRequest.getDefaultInstance().getChannel();
    onChanged();
    return this;
  }

  private void setChannelBytes(ByteString value)
  {
    this.bitField = (0x100 | this.bitField);
    this.channel_ = value;
    onChanged();
  }

  @Override
  public final boolean hasExtra()
  {
    return (0x200 & this.bitField) == 512;
  }

  @Override
  public final String getExtra()
  {
    // Uses the same lazy conversion as getKey, for extra_.
    Object ref = this.extra_;
    if (!(ref instanceof String))
    {
      String s = ((ByteString)ref).c();
      this.extra_ = s;
      return s;
    }
    return (String)ref;
  }

  private RGCProtoBuf$RGCRequest$Builder setExtra(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField = (0x200 | this.bitField);
    this.extra_ = value;
    onChanged();
    return this;
  }

  private RGCProtoBuf$RGCRequest$Builder clearExtra()
  {
    this.bitField = (0xFFFFFDFF & this.bitField);
    this.extra_ = RGCProtoBuf$RGCRequest.getDefaultInstance().getExtra();
    onChanged();
    return this;
  }

  private void setExtraBytes(ByteString value)
  {
    this.bitField = (0x200 | this.bitField);
    this.extra_ = value;
    onChanged();
  }

  @Override
  public final boolean hasLanguage()
  {
    // Bit 0x400, which is 1024, is the highest presence bit used in this builder.
    return (0x400 & this.bitField) == 1024;
  }

  @Override
  public final String getLanguage()
  {
    Object ref = this.language_;
    if (!(ref instanceof String))
    {
      String s = ((ByteString)ref).c();
      this.language_ = s;
      return s;
    }
    return (String)ref;
  }

  private RGCProtoBuf$RGCRequest$Builder setLanguage(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField = (0x400 | this.bitField);
    this.language_ = value;
    onChanged();
    return this;
  }

  private RGCProtoBuf$RGCRequest$Builder clearLanguage()
  {
    // Clears the highest presence bit and restores the default language.
    this.bitField = (0xFFFFFBFF & this.bitField);
    this.language_ = RGCProtoBuf$RGCRequest.getDefaultInstance().getLanguage();
    onChanged();
    return this;
  }

  private void setLanguageBytes(ByteString value)
  {
    this.bitField = (0x400 | this.bitField);
    this.language_ = value;
    onChanged();
  }

  /**
   * build_2 and buildPartial_2 expose build and buildRequest under the ck return type; as with
   * those two, only build_2 checks isInitialized.
   */
  @Override
  public final ck build_2()
  {
    return build();
  }

  @Override
  public final ck buildPartial_2()
  {
    return buildRequest();
  }

  @Override
  public final com.google.protobuf.bc clear_4()
  {
    // All four clear overrides return clearFields, so each resets the same state whichever
    // interface the caller goes through.
    return clearFields();
  }

  @Override
  public final com.google.protobuf.c clear_2()
  {
    return clearFields();
  }

  @Override
  public final cj clear()
  {
    return clearFields();
  }

  @Override
  public final cl clear_3()
  {
    return clearFields();
  }

  @Override
  public final com.google.protobuf.bc clone_5()
  {
    // All six clone overrides, including Object.clone, return a new builder from cloneBuilder
    // rather than this one.
    return cloneBuilder();
  }

  @Override
  public final com.google.protobuf.c clone_6()
  {
    return cloneBuilder();
  }

  @Override
  public final cj clone_2()
  {
    return cloneBuilder();
  }

  @Override
  public final cl clone_3()
  {
    return cloneBuilder();
  }

  @Override
  public final com.google.protobuf.e clone_4()
  {
    return cloneBuilder();
  }

  @Override
  public final Object clone()
  {
    return cloneBuilder();
  }

  @Override
  public final ci getDefaultInstanceForType()
  {
    // Both default-instance accessors return the shared empty RGCRequest, which is the object
    // mergeFromRequest skips.
    return RGCProtoBuf$RGCRequest.getDefaultInstance();
  }

  @Override
  public final ck getDefaultInstanceForType_2()
  {
    return RGCProtoBuf$RGCRequest.getDefaultInstance();
  }

  @Override
  public final com.google.protobuf.c mergeFrom_2(ci message)
  {
    // Both generic mergeFrom overloads route through mergeFromMessage.
    return mergeFromMessage(message);
  }

  @Override
  public final cj mergeFrom(ci message)
  {
    return mergeFromMessage(message);
  }

  private RGCProtoBuf$RGCRequest$Builder mergeFromMessage(ci message)
  {
    // An RGCRequest takes the field-by-field path; any other message type is passed to the
    // superclass mergeFrom_2.
    if ((message instanceof RGCProtoBuf$RGCRequest))
      return mergeFromRequest((RGCProtoBuf$RGCRequest)message);
    super.mergeFrom_2(message);
    return this;
  }
}
