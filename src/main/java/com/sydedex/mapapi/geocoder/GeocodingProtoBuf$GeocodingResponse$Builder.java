/*
 * Collects the three optional fields of a geocoding response (an int code and the nested geocoding
 * and spellcorrect messages) and turns them into a GeocodingProtoBuf$GeocodingResponse. bitField0_
 * records which fields are present. Each nested message is held either as a plain value in
 * geocoding_ or spellcorrect_, or, once its db field builder exists, inside that builder, so every
 * getter, setter and merge first checks which form is live. Data comes in through the setters,
 * through mergeResponse (from another response) or through mergeFrom (from a CodedInputStream),
 * and goes out through buildPartialImpl, which build and the parse helpers wrap with an
 * isInitialized check. The overloaded clear, clone, build, buildPartial and mergeFrom(ci)
 * overrides each forward to resetFields, cloneBuilder, buildImpl, buildPartialImpl or
 * mergeFromMessage.
 */
package com.sydedex.mapapi.geocoder;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ah;
import com.google.protobuf.bc;
import com.google.protobuf.be;
import com.google.protobuf.bj;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cl;
import com.google.protobuf.db;
import com.google.protobuf.dk;
import com.sydedex.mapapi.core.CommonProtoBuf$Spellcorrect;
import com.sydedex.mapapi.core.CommonProtoBuf$Spellcorrect$Builder;
import com.sydedex.mapapi.core.SpellcorrectOrBuilder;

public final class GeocodingProtoBuf$GeocodingResponse$Builder
  extends bc
  implements GeocodingResponseOrBuilder
{
  // Bit 0x1: code, 0x2: geocoding, 0x4: spellcorrect
  private int bitField0_;
  /**
   * The value stays here even when bit 0x1 is clear, in which case it is 0 after construction,
   * clearCode or a reset. buildPartialImpl copies it regardless, so only the presence bit decides
   * whether it counts.
   */
  private int code_;
  /**
   * Null until geocodingFieldBuilder runs. From then on it owns the geocoding value and geocoding_
   * is null, so any code reading geocoding_ must check this field first.
   */
  private db geocodingBuilder_;
  /**
   * Follows the same hand-over rule as geocodingBuilder_, applied to spellcorrect_.
   */
  private db spellcorrectBuilder_;
  /**
   * Starts as the shared default instance rather than null, so getGeocoding returns an empty
   * message while the field is unset and no field builder exists.
   */
  private GeocodingProtoBuf$Geocoding geocoding_ = GeocodingProtoBuf$Geocoding.getDefaultInstance();
  private CommonProtoBuf$Spellcorrect spellcorrect_ = CommonProtoBuf$Spellcorrect.getDefaultInstance();
  
  /**
   * Reached from the message's newBuilderForType(be) and newBuilderForParent. The byte argument is
   * ignored and only selects this overload before it delegates to the private constructor that
   * takes the parent.
   */
  GeocodingProtoBuf$GeocodingResponse$Builder(be paramParent, byte paramUnused)
  {
    this(paramParent);
  }
  
  GeocodingProtoBuf$GeocodingResponse$Builder()
  {
    initFieldBuilders();
  }
  
  private GeocodingProtoBuf$GeocodingResponse$Builder(be paramParent)
  {
    super(paramParent);
    initFieldBuilders();
  }
  
  /**
   * The message's static parse methods call this. It builds without the required-field check, then
   * rejects an incomplete result. Unlike buildImpl, it throws what a() returns on the
   * uninitialized-message exception, which matches the declared cf.
   */
  static GeocodingProtoBuf$GeocodingResponse buildParsedFrom(GeocodingProtoBuf$GeocodingResponse$Builder paramBuilder)
    throws cf
  {
    GeocodingProtoBuf$GeocodingResponse localGeocodingResponse = paramBuilder.buildPartialImpl();
    if (!localGeocodingResponse.isInitialized()) {
      throw newUninitializedMessageException(localGeocodingResponse).a();
    }
    return localGeocodingResponse;
  }
  
  static GeocodingProtoBuf$GeocodingResponse$Builder newInstance()
  {
    return new GeocodingProtoBuf$GeocodingResponse$Builder();
  }
  
  @Override
  public final ci build()
  {
    return buildImpl();
  }
  
  @Override
  public final ck build_2()
  {
    return buildImpl();
  }
  
  /**
   * Both build overrides share this. Going by isInitialized, the only result it rejects is one
   * whose geocoding is present but not itself initialized.
   */
  private GeocodingProtoBuf$GeocodingResponse buildImpl()
  {
    GeocodingProtoBuf$GeocodingResponse localGeocodingResponse = buildPartialImpl();
    if (!localGeocodingResponse.isInitialized()) {
      throw newUninitializedMessageException(localGeocodingResponse);
    }
    return localGeocodingResponse;
  }
  
  /**
   * Takes the same steps as buildParsedFrom, applied to this builder instead of a passed one.
   */
  private GeocodingProtoBuf$GeocodingResponse buildParsed()
    throws cf
  {
    GeocodingProtoBuf$GeocodingResponse localGeocodingResponse = buildPartialImpl();
    if (!localGeocodingResponse.isInitialized()) {
      throw newUninitializedMessageException(localGeocodingResponse).a();
    }
    return localGeocodingResponse;
  }
  
  @Override
  public final ci buildPartial()
  {
    return buildPartialImpl();
  }
  
  @Override
  public final ck buildPartial_2()
  {
    return buildPartialImpl();
  }
  
  /**
   * j rebuilds the presence bits for the new response. It starts at 1 and drops to 0 if code was
   * never set, then ORs in 0x2 and 0x4 for geocoding and spellcorrect. Example: bitField0_ = 0x6
   * makes j 0, then 0x2, then 0x6. A nested value comes from d() on its field builder when one
   * exists, otherwise from the plain field, so both storage forms give the same result.
   */
  final GeocodingProtoBuf$GeocodingResponse buildPartialImpl()
  {
    int j = 1;
    GeocodingProtoBuf$GeocodingResponse localGeocodingResponse = new GeocodingProtoBuf$GeocodingResponse(this, (byte) 0);
    int i = this.bitField0_;
    if ((i & 0x1) != 1) {
      j = 0;
    }
    localGeocodingResponse.code_ = this.code_;
    if ((i & 0x2) == 2) {
      j |= 0x2;
    }
    if (this.geocodingBuilder_ == null) {
      localGeocodingResponse.geocoding_ = this.geocoding_;
    } else {
      localGeocodingResponse.geocoding_ = (GeocodingProtoBuf$Geocoding)this.geocodingBuilder_.d();
    }
    if ((i & 0x4) == 4) {
      j |= 0x4;
    }
    if (this.spellcorrectBuilder_ == null) {
      localGeocodingResponse.spellcorrect_ = this.spellcorrect_;
    } else {
      localGeocodingResponse.spellcorrect_ = (CommonProtoBuf$Spellcorrect)this.spellcorrectBuilder_.d();
    }
    // The presence bits are written only after all values are copied, so hasCode, hasGeocoding and
    // hasSpellcorrect on the result reflect j alone.
    localGeocodingResponse.bitField0_ = j;
    onBuilt();
    return localGeocodingResponse;
  }
  
  @Override
  public final bc clear_4()
  {
    return resetFields();
  }
  
  @Override
  public final com.google.protobuf.c clear_2()
  {
    return resetFields();
  }
  
  @Override
  public final cj clear()
  {
    return resetFields();
  }
  
  @Override
  public final cl clear_3()
  {
    return resetFields();
  }
  
  @Override
  public final bc clone_5()
  {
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
    return GeocodingProtoBuf$GeocodingResponse.getDefaultInstance();
  }
  
  @Override
  public final ck getDefaultInstanceForType_2()
  {
    return GeocodingProtoBuf$GeocodingResponse.getDefaultInstance();
  }
  
  public static final ah getDescriptor()
  {
    return GeocodingProtoBuf.geocodingResponseDescriptor;
  }
  
  @Override
  protected final bj internalGetFieldAccessorTable()
  {
    return GeocodingProtoBuf.geocodingResponseFieldAccessorTable;
  }
  
  /**
   * Both constructors call this. When alwaysUseFieldBuilders is true, both nested builders are
   * created at once, which also nulls geocoding_ and spellcorrect_ from the start.
   */
  private void initFieldBuilders()
  {
    if (GeocodingProtoBuf$GeocodingResponse.alwaysUseFieldBuilders) {
      geocodingFieldBuilder();
      spellcorrectFieldBuilder();
    }
  }
  
  private static GeocodingProtoBuf$GeocodingResponse$Builder create()
  {
    return new GeocodingProtoBuf$GeocodingResponse$Builder();
  }
  
  private static GeocodingProtoBuf$GeocodingResponse defaultResponse()
  {
    return GeocodingProtoBuf$GeocodingResponse.getDefaultInstance();
  }
  
  @Override
  public final boolean isInitialized()
  {
    // Only the geocoding sub-message can make this false: an absent geocoding passes, and a
    // present one must be initialized itself. code and spellcorrect are not checked.
    return (!hasGeocoding()) || (getGeocoding().isInitialized());
  }
  
  @Override
  public final GeocodingProtoBuf$GeocodingResponse$Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    dk localUnknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true)
    {
      // The case labels match protobuf tag encoding, which is the field number shifted left three
      // bits, ORed with the wire type. The loop continues after each known field and leaves only
      // through the break paths.
      int i = paramCodedInputStream.a();
      switch (i)
      {
      // Zero stops reading. The unknown fields collected so far are stored on the builder first,
      // and the break then reaches return this.
      case 0: 
        setUnknownFields(localUnknownFields.a());
        onChanged();
        break;
      // 8 is (1 << 3) | 0, meaning field 1 as a varint. A later occurrence overwrites the earlier
      // code.
      case 8: 
        this.bitField0_ |= 0x1;
        this.code_ = paramCodedInputStream.f();
        continue;
      // 18 is (2 << 3) | 2, meaning field 2, length-delimited. If geocoding is already present,
      // its value seeds the fresh builder, so a repeated field 2 merges with the earlier data
      // instead of replacing it.
      case 18: 
      {
        GeocodingProtoBuf$Geocoding$Builder localBuilder = GeocodingProtoBuf$Geocoding.newBuilder();
        if (hasGeocoding()) {
          localBuilder.mergeGeocoding(getGeocoding());
        }
        paramCodedInputStream.a(localBuilder, paramExtensionRegistryLite);
        GeocodingProtoBuf$Geocoding localGeocoding = localBuilder.buildPartial();
        if (this.geocodingBuilder_ == null)
        {
          if (localGeocoding == null) {
            throw new NullPointerException();
          }
          this.geocoding_ = localGeocoding;
          onChanged();
        }
        else
        {
          // With a field builder live, the parsed value goes to a() on it, the same call
          // setGeocoding makes.
          this.geocodingBuilder_.a(localGeocoding);
        }
        this.bitField0_ |= 0x2;
        continue;
      }
      // 26 is (3 << 3) | 2, meaning field 3. It follows the geocoding pattern: seed from the
      // existing value, read, then store in whichever form is live.
      case 26: 
      {
        CommonProtoBuf$Spellcorrect$Builder localBuilder = CommonProtoBuf$Spellcorrect.newBuilder();
        if (hasSpellcorrect()) {
          localBuilder.mergeSpellcorrect(getSpellcorrect());
        }
        paramCodedInputStream.a(localBuilder, paramExtensionRegistryLite);
        CommonProtoBuf$Spellcorrect localSpellcorrect = localBuilder.buildPartial();
        if (this.spellcorrectBuilder_ == null)
        {
          if (localSpellcorrect == null) {
            throw new NullPointerException();
          }
          this.spellcorrect_ = localSpellcorrect;
          onChanged();
        }
        else
        {
          this.spellcorrectBuilder_.a(localSpellcorrect);
        }
        this.bitField0_ |= 0x4;
        continue;
      }
      default: 
        // Any other value goes to parseUnknownField with the running unknown-field set. A false
        // return ends reading just like case 0.
        if (!parseUnknownField(paramCodedInputStream, localUnknownFields, paramExtensionRegistryLite, i)) {
          setUnknownFields(localUnknownFields.a());
          onChanged();
          break;
        }
        continue;
      }
      return this;
    }
  }
  
  @Override
  public final com.google.protobuf.c mergeFrom_2(ci paramci)
  {
    return mergeFromMessage(paramci);
  }
  
  @Override
  public final cj mergeFrom(ci paramci)
  {
    return mergeFromMessage(paramci);
  }
  
  /**
   * A GeocodingResponse gets the field-aware mergeResponse. Any other message type falls through
   * to the superclass's mergeFrom_2.
   */
  private GeocodingProtoBuf$GeocodingResponse$Builder mergeFromMessage(ci paramci)
  {
    GeocodingProtoBuf$GeocodingResponse$Builder localBuilder = this;
    if ((paramci instanceof GeocodingProtoBuf$GeocodingResponse)) {
      localBuilder = mergeResponse((GeocodingProtoBuf$GeocodingResponse)paramci);
    } else {
      super.mergeFrom_2(paramci);
    }
    return localBuilder;
  }
  
  public final GeocodingProtoBuf$GeocodingResponse$Builder mergeResponse(GeocodingProtoBuf$GeocodingResponse paramGeocodingResponse)
  {
    // The identity comparison makes merging the shared default instance a no-op, so it triggers no
    // onChanged and does not touch unknown fields.
    if (paramGeocodingResponse != GeocodingProtoBuf$GeocodingResponse.getDefaultInstance())
    {
      if (paramGeocodingResponse.hasCode())
      {
        int j = paramGeocodingResponse.getCode();
        this.bitField0_ |= 1;
        this.code_ = j;
        onChanged();
      }
      if (paramGeocodingResponse.hasGeocoding())
      {
        GeocodingProtoBuf$Geocoding localGeocoding = paramGeocodingResponse.getGeocoding();
        if (this.geocodingBuilder_ == null)
        {
          // If the current geocoding is set and is not the default instance, the two messages are
          // merged field by field. Otherwise the incoming value is taken as is, which skips a
          // builder round trip.
          if (((this.bitField0_ & 0x2) == 2) && (this.geocoding_ != GeocodingProtoBuf$Geocoding.getDefaultInstance())) {
            this.geocoding_ = GeocodingProtoBuf$Geocoding.newBuilder(this.geocoding_).mergeGeocoding(localGeocoding).buildPartial();
          } else {
            this.geocoding_ = localGeocoding;
          }
          onChanged();
        }
        else
        {
          this.geocodingBuilder_.b(localGeocoding);
        }
        this.bitField0_ |= 2;
      }
      if (paramGeocodingResponse.hasSpellcorrect())
      {
        CommonProtoBuf$Spellcorrect localSpellcorrect = paramGeocodingResponse.getSpellcorrect();
        if (this.spellcorrectBuilder_ == null)
        {
          if (((this.bitField0_ & 0x4) == 4) && (this.spellcorrect_ != CommonProtoBuf$Spellcorrect.getDefaultInstance())) {
            this.spellcorrect_ = CommonProtoBuf$Spellcorrect.newBuilder(this.spellcorrect_).mergeSpellcorrect(localSpellcorrect).buildPartial();
          } else {
            this.spellcorrect_ = localSpellcorrect;
          }
          onChanged();
        }
        else
        {
          this.spellcorrectBuilder_.b(localSpellcorrect);
        }
        this.bitField0_ |= 4;
      }
      // Unknown fields are merged last, after every known field has been applied.
      mergeUnknownFields_2(paramGeocodingResponse.getUnknownFields());
    }
    return this;
  }
  
  /**
   * The masks 0xFFFFFFFE, 0xFFFFFFFD and 0xFFFFFFFB are the complements of 0x1, 0x2 and 0x4, so
   * each step clears one presence bit. An existing field builder is kept and reset through g()
   * rather than dropped, so geocoding_ or spellcorrect_ stays null in that case.
   */
  private GeocodingProtoBuf$GeocodingResponse$Builder resetFields()
  {
    super.clear_4();
    this.code_ = 0;
    this.bitField0_ &= 0xFFFFFFFE;
    if (this.geocodingBuilder_ == null) {
      this.geocoding_ = GeocodingProtoBuf$Geocoding.getDefaultInstance();
    } else {
      this.geocodingBuilder_.g();
    }
    this.bitField0_ &= 0xFFFFFFFD;
    if (this.spellcorrectBuilder_ == null) {
      this.spellcorrect_ = CommonProtoBuf$Spellcorrect.getDefaultInstance();
    } else {
      this.spellcorrectBuilder_.g();
    }
    this.bitField0_ &= 0xFFFFFFFB;
    return this;
  }
  
  private GeocodingProtoBuf$GeocodingResponse$Builder cloneBuilder()
  {
    // The partial snapshot is always a fresh object and never the default instance, so
    // mergeResponse does not skip it. Fields present in this builder are copied, and unset ones
    // stay unset in the clone.
    return new GeocodingProtoBuf$GeocodingResponse$Builder().mergeResponse(buildPartialImpl());
  }
  
  @Override
  public final ah getDescriptorForType()
  {
    return GeocodingProtoBuf$GeocodingResponse.getDescriptor();
  }
  
  @Override
  public final int getCode()
  {
    return this.code_;
  }
  
  /**
   * This always marks code as present, even for 0, so hasCode tells an explicit 0 apart from an
   * unset field.
   */
  private GeocodingProtoBuf$GeocodingResponse$Builder setCode(int paramInt)
  {
    this.bitField0_ |= 0x1;
    this.code_ = paramInt;
    onChanged();
    return this;
  }
  
  private GeocodingProtoBuf$GeocodingResponse$Builder clearCode()
  {
    this.bitField0_ &= 0xFFFFFFFE;
    this.code_ = 0;
    onChanged();
    return this;
  }
  
  @Override
  public final GeocodingProtoBuf$Geocoding getGeocoding()
  {
    // Reads whichever storage is live: the plain field before geocodingBuilder_ exists, and c() on
    // the builder after.
    if (this.geocodingBuilder_ == null) {
      return this.geocoding_;
    }
    return (GeocodingProtoBuf$Geocoding)this.geocodingBuilder_.c();
  }
  
  private GeocodingProtoBuf$GeocodingResponse$Builder setGeocoding(GeocodingProtoBuf$Geocoding paramGeocoding)
  {
    // Null is rejected only on the plain-field path. With a field builder live, the argument goes
    // straight to a().
    if (this.geocodingBuilder_ == null)
    {
      if (paramGeocoding == null) {
        throw new NullPointerException();
      }
      this.geocoding_ = paramGeocoding;
      onChanged();
    }
    else
    {
      this.geocodingBuilder_.a(paramGeocoding);
    }
    this.bitField0_ |= 0x2;
    return this;
  }
  
  private GeocodingProtoBuf$GeocodingResponse$Builder setGeocoding(GeocodingProtoBuf$Geocoding$Builder paramBuilder)
  {
    if (this.geocodingBuilder_ == null)
    {
      // build() is called once, at the time of this call, so later changes to paramBuilder do not
      // reach this response.
      this.geocoding_ = paramBuilder.build();
      onChanged();
    }
    else
    {
      this.geocodingBuilder_.a(paramBuilder.build());
    }
    this.bitField0_ |= 0x2;
    return this;
  }
  
  private GeocodingProtoBuf$GeocodingResponse$Builder mergeGeocoding(GeocodingProtoBuf$Geocoding paramGeocoding)
  {
    if (this.geocodingBuilder_ == null)
    {
      // Unlike setGeocoding, an existing non-default value is combined with the argument instead
      // of being replaced. Passing a value when geocoding is unset behaves like a set.
      if (((this.bitField0_ & 0x2) == 2) && (this.geocoding_ != GeocodingProtoBuf$Geocoding.getDefaultInstance())) {
        this.geocoding_ = GeocodingProtoBuf$Geocoding.newBuilder(this.geocoding_).mergeGeocoding(paramGeocoding).buildPartial();
      } else {
        this.geocoding_ = paramGeocoding;
      }
      onChanged();
    }
    else
    {
      this.geocodingBuilder_.b(paramGeocoding);
    }
    this.bitField0_ |= 0x2;
    return this;
  }
  
  private GeocodingProtoBuf$GeocodingResponse$Builder clearGeocoding()
  {
    if (this.geocodingBuilder_ == null)
    {
      this.geocoding_ = GeocodingProtoBuf$Geocoding.getDefaultInstance();
      onChanged();
    }
    else
    {
      // Clearing keeps an existing field builder and resets it through g(), so geocoding_ stays
      // null.
      this.geocodingBuilder_.g();
    }
    this.bitField0_ &= 0xFFFFFFFD;
    return this;
  }
  
  private GeocodingProtoBuf$Geocoding$Builder getGeocodingBuilder()
  {
    // Asking for the nested builder marks geocoding as present even if nothing is changed. It also
    // forces the field builder into existence, which moves the value out of geocoding_ for good.
    this.bitField0_ |= 0x2;
    onChanged();
    return (GeocodingProtoBuf$Geocoding$Builder)geocodingFieldBuilder().e();
  }
  
  @Override
  public final GeocodingOrBuilder getGeocodingOrBuilder()
  {
    if (this.geocodingBuilder_ != null) {
      // Returns f() from the field builder when one exists, otherwise the plain message. Both can
      // be read through GeocodingOrBuilder.
      return (GeocodingOrBuilder)this.geocodingBuilder_.f();
    }
    return this.geocoding_;
  }
  
  // Creates the nested field builder lazily and hands the current message over to it
  private db geocodingFieldBuilder()
  {
    if (this.geocodingBuilder_ == null)
    {
      this.geocodingBuilder_ = new db(this.geocoding_, getParentForChildren(), isClean());
      // Nulling geocoding_ right after the hand-over keeps the value in one place only, which is
      // why each accessor checks geocodingBuilder_ first.
      this.geocoding_ = null;
    }
    return this.geocodingBuilder_;
  }
  
  @Override
  public final CommonProtoBuf$Spellcorrect getSpellcorrect()
  {
    // This is the same two-way read as getGeocoding, for spellcorrect.
    if (this.spellcorrectBuilder_ == null) {
      return this.spellcorrect_;
    }
    return (CommonProtoBuf$Spellcorrect)this.spellcorrectBuilder_.c();
  }
  
  private GeocodingProtoBuf$GeocodingResponse$Builder setSpellcorrect(CommonProtoBuf$Spellcorrect paramSpellcorrect)
  {
    // Null is rejected only when no field builder exists, matching setGeocoding.
    if (this.spellcorrectBuilder_ == null)
    {
      if (paramSpellcorrect == null) {
        throw new NullPointerException();
      }
      this.spellcorrect_ = paramSpellcorrect;
      onChanged();
    }
    else
    {
      this.spellcorrectBuilder_.a(paramSpellcorrect);
    }
    this.bitField0_ |= 0x4;
    return this;
  }
  
  private GeocodingProtoBuf$GeocodingResponse$Builder setSpellcorrect(CommonProtoBuf$Spellcorrect$Builder paramBuilder)
  {
    if (this.spellcorrectBuilder_ == null)
    {
      // The passed builder is built once here, so later edits to it are not seen.
      this.spellcorrect_ = paramBuilder.build();
      onChanged();
    }
    else
    {
      this.spellcorrectBuilder_.a(paramBuilder.build());
    }
    this.bitField0_ |= 0x4;
    return this;
  }
  
  private GeocodingProtoBuf$GeocodingResponse$Builder mergeSpellcorrect(CommonProtoBuf$Spellcorrect paramSpellcorrect)
  {
    if (this.spellcorrectBuilder_ == null)
    {
      // If spellcorrect is set and not the default, the values are merged field by field.
      // Otherwise the argument replaces the stored value.
      if (((this.bitField0_ & 0x4) == 4) && (this.spellcorrect_ != CommonProtoBuf$Spellcorrect.getDefaultInstance())) {
        this.spellcorrect_ = CommonProtoBuf$Spellcorrect.newBuilder(this.spellcorrect_).mergeSpellcorrect(paramSpellcorrect).buildPartial();
      } else {
        this.spellcorrect_ = paramSpellcorrect;
      }
      onChanged();
    }
    else
    {
      this.spellcorrectBuilder_.b(paramSpellcorrect);
    }
    this.bitField0_ |= 0x4;
    return this;
  }
  
  private GeocodingProtoBuf$GeocodingResponse$Builder clearSpellcorrect()
  {
    if (this.spellcorrectBuilder_ == null)
    {
      this.spellcorrect_ = CommonProtoBuf$Spellcorrect.getDefaultInstance();
      onChanged();
    }
    else
    {
      // An existing field builder is reset through g() and kept, so spellcorrect_ remains null.
      this.spellcorrectBuilder_.g();
    }
    this.bitField0_ &= 0xFFFFFFFB;
    return this;
  }
  
  private CommonProtoBuf$Spellcorrect$Builder getSpellcorrectBuilder()
  {
    // Requesting the builder sets bit 0x4 and creates spellcorrectBuilder_, so spellcorrect_ is
    // null from then on.
    this.bitField0_ |= 0x4;
    onChanged();
    return (CommonProtoBuf$Spellcorrect$Builder)spellcorrectFieldBuilder().e();
  }
  
  @Override
  public final SpellcorrectOrBuilder getSpellcorrectOrBuilder()
  {
    if (this.spellcorrectBuilder_ != null) {
      // Prefers the live field builder's f() result over the plain field.
      return (SpellcorrectOrBuilder)this.spellcorrectBuilder_.f();
    }
    return this.spellcorrect_;
  }
  
  // Creates the nested field builder lazily and hands the current message over to it
  private db spellcorrectFieldBuilder()
  {
    if (this.spellcorrectBuilder_ == null)
    {
      this.spellcorrectBuilder_ = new db(this.spellcorrect_, getParentForChildren(), isClean());
      // As with geocoding, the plain field is nulled so the value lives only inside the new
      // builder.
      this.spellcorrect_ = null;
    }
    return this.spellcorrectBuilder_;
  }
  
  @Override
  public final boolean hasCode()
  {
    // This depends only on the bit: code_ can be 0 whether or not the field was set.
    return (this.bitField0_ & 0x1) == 1;
  }
  
  @Override
  public final boolean hasGeocoding()
  {
    return (this.bitField0_ & 0x2) == 2;
  }
  
  @Override
  public final boolean hasSpellcorrect()
  {
    return (this.bitField0_ & 0x4) == 4;
  }
}
