/*
 * Builds instances of the POI Protocol Buffers message, which has twenty-two string fields from
 * title to extraInfo, each with a presence bit in one int. Values come in three ways: the private
 * setters, mergeFromPoi copying the set fields of another POI, or mergeFrom reading tagged fields
 * from a CodedInputStream; each path sets the field's bit and stores the value. buildPartial
 * copies every value and the set bits into a new CommonProtoBuf$POI, while build and buildChecked
 * also reject a result whose isInitialized is false. Getters turn a stored ByteString into a
 * String on first read and keep the String. The short methods at the end route base-class entry
 * points to clearFields, cloneBuilder, buildPartial, build and mergeFromAnyMessage, or return the
 * default POI.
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
import com.google.protobuf.dk;

/**
 * Mutable builder behind POIOrBuilder. The has and get methods answer from this builder's own
 * state while it is being filled, and isInitialized demands only the first six fields.
 */
public final class CommonProtoBuf$POI$Builder
  extends com.google.protobuf.bc
  implements POIOrBuilder
{
  /**
   * Presence bits, one per field in declaration order: bit 0 (0x1) for title up to bit 21
   * (0x200000) for extraInfo. Each clear step ANDs with the complement of one bit, e.g. -2 is ~0x1
   * and -2097153 is ~0x200000, so no other bit is touched.
   */
  private int bitField0;
  /**
   * Each string field starts as the empty String and later holds either a String or a ByteString;
   * the getters cast anything that is not a String to ByteString, so no other type may be stored
   * here.
   */
  private Object title = "";
  private Object address = "";
  private Object phone = "";

  private Object category = "";
  private Object city = "";
  private Object district = "";

  private Object province = "";
  private Object zipCode = "";
  private Object website = "";

  private Object email = "";
  private Object fax = "";
  private Object mobile = "";

  private Object description = "";
  private Object openTime = "";
  private Object tag = "";

  private Object imageUrl = "";
  private Object rating = "";
  private Object cost = "";

  private Object businessArea = "";
  private Object photo = "";
  private Object subtype = "";

  private Object extraInfo = "";

  /**
   * The byte argument is not read; paramBe is handed to the private constructor and from there to
   * super.
   */
  CommonProtoBuf$POI$Builder(com.google.protobuf.be paramBe, byte paramByte)
  {
    this(paramBe);
  }

  /**
   * Static factory for a builder made with the no-argument constructor, the same as
   * newBuilderInstance.
   */
  static CommonProtoBuf$POI$Builder access$1200()
  {
    return new CommonProtoBuf$POI$Builder();
  }

  /**
   * Same check as build, but on failure it throws the value of a() on the exception from
   * newUninitializedMessageException, declared here as cf. The body matches buildChecked.
   */
  static CommonProtoBuf$POI access$1800(CommonProtoBuf$POI$Builder paramBuilder) throws cf
  {
    CommonProtoBuf$POI localPOI = paramBuilder.buildPartial();
    if (!localPOI.isInitialized()) {
      throw newUninitializedMessageException(localPOI).a();
    }
    return localPOI;
  }

  /**
   * Static access to the POI descriptor held by CommonProtoBuf.
   */
  public static final com.google.protobuf.ah getDescriptor()
  {
    return CommonProtoBuf.poiDescriptor;
  }

  /**
   * The accessor table comes from CommonProtoBuf as well, so this builder and the message share
   * it.
   */
  protected final com.google.protobuf.bj internalGetFieldAccessorTable()
  {
    return CommonProtoBuf.poiFieldAccessorTable;
  }

  /**
   * No-argument constructor used by the static factories and by cloneBuilder; all fields keep
   * their initial empty values and bitField0 starts at 0.
   */
  CommonProtoBuf$POI$Builder()
  {
    boolean bool = CommonProtoBuf$POI.alwaysUseFieldBuilders;
  }

  /**
   * Passes paramBe to the base class; reached only through the package-private constructor that
   * takes the extra byte.
   */
  private CommonProtoBuf$POI$Builder(com.google.protobuf.be paramBe)
  {
    super(paramBe);
    boolean bool = CommonProtoBuf$POI.alwaysUseFieldBuilders;
  }

  private static void initFieldBuilders()
  {
    boolean bool = CommonProtoBuf$POI.alwaysUseFieldBuilders;
  }

  /**
   * Fresh empty builder with no base-class argument.
   */
  private static CommonProtoBuf$POI$Builder newBuilderInstance() {
    return new CommonProtoBuf$POI$Builder();
  }

  /**
   * Calls super.clear_4 rather than this class's clear_4, which itself calls clearFields, so the
   * call does not loop back here. Then every field goes back to the empty String and its bit is
   * cleared; after all 22 steps bits 0 through 21 of bitField0 are zero.
   */
  private CommonProtoBuf$POI$Builder clearFields() {
    super.clear_4();
    this.title = "";
    // -2 is ~0x1, so this clears only the title bit: 0b111 becomes 0b110.
    this.bitField0 &= -2;
    this.address = "";
    this.bitField0 &= -3;
    this.phone = "";
    this.bitField0 &= -5;
    this.category = "";
    this.bitField0 &= -9;
    this.city = "";
    this.bitField0 &= -17;
    this.district = "";
    this.bitField0 &= -33;
    this.province = "";
    this.bitField0 &= -65;
    this.zipCode = "";
    this.bitField0 &= -129;
    this.website = "";
    this.bitField0 &= -257;
    this.email = "";
    this.bitField0 &= -513;
    this.fax = "";
    this.bitField0 &= -1025;
    this.mobile = "";
    this.bitField0 &= -2049;
    this.description = "";
    this.bitField0 &= -4097;
    this.openTime = "";
    this.bitField0 &= -8193;
    this.tag = "";
    this.bitField0 &= -16385;
    this.imageUrl = "";
    this.bitField0 &= -32769;
    this.rating = "";
    this.bitField0 &= -65537;
    this.cost = "";
    this.bitField0 &= -131073;
    this.businessArea = "";
    this.bitField0 &= -262145;
    this.photo = "";
    this.bitField0 &= -524289;
    this.subtype = "";
    this.bitField0 &= -1048577;
    this.extraInfo = "";
    // Last mask, ~0x200000, clears bit 21 for extraInfo.
    this.bitField0 &= -2097153;
    return this;
  }

  /**
   * Copies through buildPartial, so a builder missing required fields can still be cloned.
   * buildPartial always yields a new object, never the shared default instance, so mergeFromPoi
   * always runs and carries over every set field and the unknown fields; the copy has its own
   * bitField0.
   */
  private CommonProtoBuf$POI$Builder cloneBuilder() {
    return new CommonProtoBuf$POI$Builder().mergeFromPoi(buildPartial());
  }

  /**
   * Same descriptor as getDescriptor, reached through the message class.
   */
  public final com.google.protobuf.ah getDescriptorForType()
  {
    return CommonProtoBuf$POI.getDescriptor();
  }

  /**
   * Shared default POI; mergeFromPoi compares against this same instance by identity.
   */
  private static CommonProtoBuf$POI getDefaultPoi() {
    return CommonProtoBuf$POI.getDefaultInstance();
  }

  /**
   * The partial message is created first and then checked; if any of the six required fields is
   * missing, the exception from newUninitializedMessageException is thrown. Since build declares
   * no throws clause, that exception is unchecked.
   */
  public final CommonProtoBuf$POI build()
  {
    CommonProtoBuf$POI localPOI = buildPartial();
    if (!localPOI.isInitialized()) {
      throw newUninitializedMessageException(localPOI);
    }
    return localPOI;
  }

  /**
   * Same as build except the thrown value is a() of that exception, declared as cf.
   */
  private CommonProtoBuf$POI buildChecked() throws cf {
    CommonProtoBuf$POI localPOI = buildPartial();
    if (!localPOI.isInitialized()) {
      throw newUninitializedMessageException(localPOI).a();
    }
    return localPOI;
  }

  /**
   * Values are copied for every field, set or not; the bit tests only decide which presence bits
   * the message gets. For bitField0 = 0x21 (title and district set) j ends as 0x21, while the
   * other fields still hand over this builder's values, normally the empty String.
   */
  public final CommonProtoBuf$POI buildPartial() {
    // The message is constructed from this builder, and then its fields and bits are assigned
    // directly below.
    CommonProtoBuf$POI localPOI = new CommonProtoBuf$POI(this, (byte) 0);
    int i = this.bitField0;
    int j = 0;
    // The first test assigns 1 instead of ORing because j is still 0 at this point.
    if ((i & 0x1) == 1)
    {
      j = 1;
    }
    localPOI.title = this.title;
    if ((i & 0x2) == 2)
    {
      j |= 2;
    }
    localPOI.address = this.address;
    if ((i & 0x4) == 4)
    {
      j |= 4;
    }
    localPOI.phone = this.phone;
    if ((i & 0x8) == 8)
    {
      j |= 8;
    }
    localPOI.category = this.category;
    if ((i & 0x10) == 16)
    {
      j |= 16;
    }
    localPOI.city = this.city;
    if ((i & 0x20) == 32)
    {
      j |= 32;
    }
    localPOI.district = this.district;
    if ((i & 0x40) == 64)
    {
      j |= 64;
    }
    localPOI.province = this.province;
    if ((i & 0x80) == 128)
    {
      j |= 128;
    }
    localPOI.zipCode = this.zipCode;
    if ((i & 0x100) == 256)
    {
      j |= 256;
    }
    localPOI.website = this.website;
    if ((i & 0x200) == 512)
    {
      j |= 512;
    }
    localPOI.email = this.email;
    if ((i & 0x400) == 1024)
    {
      j |= 1024;
    }
    localPOI.fax = this.fax;
    if ((i & 0x800) == 2048)
    {
      j |= 2048;
    }
    localPOI.mobile = this.mobile;
    if ((i & 0x1000) == 4096)
    {
      j |= 4096;
    }
    localPOI.description = this.description;
    if ((i & 0x2000) == 8192)
    {
      j |= 8192;
    }
    localPOI.openTime = this.openTime;
    if ((i & 0x4000) == 16384)
    {
      j |= 16384;
    }
    localPOI.tag = this.tag;
    if ((i & 0x8000) == 32768)
    {
      j |= 32768;
    }
    localPOI.imageUrl = this.imageUrl;
    if ((i & 0x10000) == 65536)
    {
      j |= 65536;
    }
    localPOI.rating = this.rating;
    if ((i & 0x20000) == 131072)
    {
      j |= 131072;
    }
    localPOI.cost = this.cost;
    if ((i & 0x40000) == 262144)
    {
      j |= 262144;
    }
    localPOI.businessArea = this.businessArea;
    if ((i & 0x80000) == 524288)
    {
      j |= 524288;
    }
    localPOI.photo = this.photo;
    if ((i & 0x100000) == 1048576)
    {
      j |= 1048576;
    }
    localPOI.subtype = this.subtype;
    if ((i & 0x200000) == 2097152)
    {
      j |= 2097152;
    }
    localPOI.extraInfo = this.extraInfo;
    // Presence bits are written once, after all values, so the message's bits match the builder's
    // bits at the moment of this call.
    localPOI.bitField0 = j;
    // Runs only after every field and bit has been copied to the new message.
    onBuilt();
    return localPOI;
  }

  /**
   * POI arguments take the typed field-by-field path; any other ci goes to the base class's
   * mergeFrom_2 (super, not this class's override, which would come back here). Both branches
   * return this builder, because mergeFromPoi returns this.
   */
  private CommonProtoBuf$POI$Builder mergeFromAnyMessage(ci paramci)
  {
    CommonProtoBuf$POI$Builder localObject = this;
    if ((paramci instanceof CommonProtoBuf$POI)) {
      localObject = mergeFromPoi((CommonProtoBuf$POI)paramci);
    }
    else
      super.mergeFrom_2(paramci);
    return localObject;
  }

  /**
   * For each field set in paramPOI, this builder's value is overwritten and its bit set; fields
   * not set there stay as they are. For example, merging a POI with only city set changes city and
   * bit 0x10 and keeps title.
   */
  public final CommonProtoBuf$POI$Builder mergeFromPoi(CommonProtoBuf$POI paramPOI) {
    // The default instance is compared by identity, and merging it skips the whole body, unknown
    // fields included. A different POI with no fields set still reaches the unknown-field merge.
    if (paramPOI != CommonProtoBuf$POI.getDefaultInstance()) {
      if (paramPOI.hasTitle()) {
        String str = paramPOI.getTitle();
        // Thrown before the bit or the value changes, so a failed copy leaves this field as it
        // was. Fields copied earlier in this call stay copied.
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x1 | this.bitField0);
        this.title = str;
        // onChanged follows each copied field, so one merge can call it up to 22 times.
        onChanged();
      }
      if (paramPOI.hasAddress()) {
        String str = paramPOI.getAddress();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x2 | this.bitField0);
        this.address = str;
        onChanged();
      }
      if (paramPOI.hasPhone()) {
        String str = paramPOI.getPhone();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x4 | this.bitField0);
        this.phone = str;
        onChanged();
      }
      if (paramPOI.hasCategory()) {
        String str = paramPOI.getCategory();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x8 | this.bitField0);
        this.category = str;
        onChanged();
      }
      if (paramPOI.hasCity()) {
        String str = paramPOI.getCity();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x10 | this.bitField0);
        this.city = str;
        onChanged();
      }
      if (paramPOI.hasDistrict()) {
        String str = paramPOI.getDistrict();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x20 | this.bitField0);
        this.district = str;
        onChanged();
      }
      if (paramPOI.hasProvince()) {
        String str = paramPOI.getProvince();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x40 | this.bitField0);
        this.province = str;
        onChanged();
      }
      if (paramPOI.hasZipCode()) {
        String str = paramPOI.getZipCode();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x80 | this.bitField0);
        this.zipCode = str;
        onChanged();
      }
      if (paramPOI.hasWebsite()) {
        String str = paramPOI.getWebsite();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x100 | this.bitField0);
        this.website = str;
        onChanged();
      }
      if (paramPOI.hasEmail()) {
        String str = paramPOI.getEmail();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x200 | this.bitField0);
        this.email = str;
        onChanged();
      }
      if (paramPOI.hasFax()) {
        String str = paramPOI.getFax();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x400 | this.bitField0);
        this.fax = str;
        onChanged();
      }
      if (paramPOI.hasMobile()) {
        String str = paramPOI.getMobile();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x800 | this.bitField0);
        this.mobile = str;
        onChanged();
      }
      if (paramPOI.hasDescription()) {
        String str = paramPOI.getDescription();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x1000 | this.bitField0);
        this.description = str;
        onChanged();
      }
      if (paramPOI.hasOpenTime()) {
        String str = paramPOI.getOpenTime();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x2000 | this.bitField0);
        this.openTime = str;
        onChanged();
      }
      if (paramPOI.hasTag()) {
        String str = paramPOI.getTag();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x4000 | this.bitField0);
        this.tag = str;
        onChanged();
      }
      if (paramPOI.hasImageUrl()) {
        String str = paramPOI.getImageUrl();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x8000 | this.bitField0);
        this.imageUrl = str;
        onChanged();
      }
      if (paramPOI.hasRating()) {
        String str = paramPOI.getRating();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x10000 | this.bitField0);
        this.rating = str;
        onChanged();
      }
      if (paramPOI.hasCost()) {
        String str = paramPOI.getCost();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x20000 | this.bitField0);
        this.cost = str;
        onChanged();
      }
      if (paramPOI.hasBusinessArea()) {
        String str = paramPOI.getBusinessArea();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x40000 | this.bitField0);
        this.businessArea = str;
        onChanged();
      }
      if (paramPOI.hasPhoto()) {
        String str = paramPOI.getPhoto();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x80000 | this.bitField0);
        this.photo = str;
        onChanged();
      }
      if (paramPOI.hasSubtype()) {
        String str = paramPOI.getSubtype();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x100000 | this.bitField0);
        this.subtype = str;
        onChanged();
      }
      if (paramPOI.hasExtraInfo()) {
        String str = paramPOI.getExtraInfo();
        if (str == null) {
          throw new NullPointerException();
        }
        this.bitField0 = (0x200000 | this.bitField0);
        this.extraInfo = str;
        onChanged();
      }
      // Unknown fields of paramPOI are merged after all known ones.
      mergeUnknownFields_2(paramPOI.getUnknownFields());
    }
    return this;
  }

  /**
   * Only bits 0 to 5 count: title, address, phone, category, city and district. With bitField0 =
   * 0x1F (district missing) this returns false and build throws; bits 6 to 21 are optional.
   */
  public final boolean isInitialized()
  {
    return (hasTitle()) && (hasAddress()) && (hasPhone()) && (hasCategory()) && (hasCity()) && (hasDistrict());
  }

  public final CommonProtoBuf$POI$Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    // Starts from the builder's current unknown fields, so the ones gathered earlier are kept; the
    // result is installed on both ways out of the loop.
    dk localDk = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true) {
      // i is matched as a protobuf wire tag, the field number times 8 plus the wire type. Every
      // case below uses wire type 2 (length-delimited): 10 = 1*8+2 for title, 178 = 22*8+2 for
      // extraInfo.
      int i = paramCodedInputStream.a();
      switch (i) {
      default:
        // Other field numbers, and known numbers with another wire type such as 8 (field 1 as
        // varint), go to parseUnknownField with localDk. A false result ends reading with the
        // collected unknown fields installed.
        if (!parseUnknownField(paramCodedInputStream, localDk, paramExtensionRegistryLite, i)) {
          setUnknownFields(localDk.a());
          onChanged();
          return this;
        }
        // A true result goes on to the next tag.
        break;
      // tag 0 marks the end of the input
      case 0:
        setUnknownFields(localDk.a());
        onChanged();
        return this;
      // Field 1. The value returned by k() is stored as is; getTitle later casts anything that is
      // not a String to ByteString.
      case 10:
        this.bitField0 = (0x1 | this.bitField0);
        this.title = paramCodedInputStream.k();
        break;
      case 18:
        this.bitField0 = (0x2 | this.bitField0);
        this.address = paramCodedInputStream.k();
        break;
      case 26:
        this.bitField0 = (0x4 | this.bitField0);
        this.phone = paramCodedInputStream.k();
        break;
      case 34:
        this.bitField0 = (0x8 | this.bitField0);
        this.category = paramCodedInputStream.k();
        break;
      case 42:
        this.bitField0 = (0x10 | this.bitField0);
        this.city = paramCodedInputStream.k();
        break;
      case 50:
        this.bitField0 = (0x20 | this.bitField0);
        this.district = paramCodedInputStream.k();
        break;
      case 58:
        this.bitField0 = (0x40 | this.bitField0);
        this.province = paramCodedInputStream.k();
        break;
      case 66:
        this.bitField0 = (0x80 | this.bitField0);
        this.zipCode = paramCodedInputStream.k();
        break;
      case 74:
        this.bitField0 = (0x100 | this.bitField0);
        this.website = paramCodedInputStream.k();
        break;
      case 82:
        this.bitField0 = (0x200 | this.bitField0);
        this.email = paramCodedInputStream.k();
        break;
      case 90:
        this.bitField0 = (0x400 | this.bitField0);
        this.fax = paramCodedInputStream.k();
        break;
      case 98:
        this.bitField0 = (0x800 | this.bitField0);
        this.mobile = paramCodedInputStream.k();
        break;
      case 106:
        this.bitField0 = (0x1000 | this.bitField0);
        this.description = paramCodedInputStream.k();
        break;
      case 114:
        this.bitField0 = (0x2000 | this.bitField0);
        this.openTime = paramCodedInputStream.k();
        break;
      case 122:
        this.bitField0 = (0x4000 | this.bitField0);
        this.tag = paramCodedInputStream.k();
        break;
      // Field 16: 130 = 16*8+2. From here on the tag exceeds 127 and so takes two varint bytes in
      // the input, but the switch sees only the decoded int.
      case 130:
        this.bitField0 = (0x8000 | this.bitField0);
        this.imageUrl = paramCodedInputStream.k();
        break;
      case 138:
        this.bitField0 = (0x10000 | this.bitField0);
        this.rating = paramCodedInputStream.k();
        break;
      case 146:
        this.bitField0 = (0x20000 | this.bitField0);
        this.cost = paramCodedInputStream.k();
        break;
      case 154:
        this.bitField0 = (0x40000 | this.bitField0);
        this.businessArea = paramCodedInputStream.k();
        break;
      case 162:
        this.bitField0 = (0x80000 | this.bitField0);
        this.photo = paramCodedInputStream.k();
        break;
      case 170:
        this.bitField0 = (0x100000 | this.bitField0);
        this.subtype = paramCodedInputStream.k();
        break;
      case 178:
        this.bitField0 = (0x200000 | this.bitField0);
        // Field 22, the last one; bit 0x200000 is the highest presence bit.
        this.extraInfo = paramCodedInputStream.k();
        break;
      }
    }
  }

  /**
   * Reads bit 0 only; true after setTitle, setTitleBytes, a merge or tag 10, and false again after
   * clearTitle or clearFields.
   */
  public final boolean hasTitle()
  {
    return (this.bitField0 & 0x1) == 1;
  }

  /**
   * A stored ByteString, from setTitleBytes or possibly from parsing, is passed through c(), and
   * the result is written back. Later reads then take the String branch without converting again.
   * The write-back does not touch the bit and does not call onChanged.
   */
  public final String getTitle()
  {
    Object localObject = this.title;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.title = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  /**
   * Null is rejected before any state changes; otherwise the method sets bit 0x1, stores the
   * String, calls onChanged and returns this for chaining.
   */
  private CommonProtoBuf$POI$Builder setTitle(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x1 | this.bitField0);
    this.title = paramString;
    onChanged();
    return this;
  }

  /**
   * Clears only bit 0x1 (mask -2) and takes the value from the default instance's getTitle instead
   * of a literal, so the value follows whatever default that message reports.
   */
  private CommonProtoBuf$POI$Builder clearTitle() {
    this.bitField0 &= -2;
    this.title = CommonProtoBuf$POI.getDefaultInstance().getTitle();
    onChanged();
    return this;
  }

  /**
   * There is no null check here, unlike setTitle. If null is stored, getTitle's cast succeeds and
   * the call to c() then throws NullPointerException.
   */
  private void setTitleBytes(ByteString paramByteString) {
    this.bitField0 = (0x1 | this.bitField0);
    this.title = paramByteString;
    onChanged();
  }

  /**
   * Bit 1 (0x2), filled by tag 18 = 2*8+2; one of the six fields isInitialized requires.
   */
  public final boolean hasAddress() {
    return (this.bitField0 & 0x2) == 2;
  }

  public final String getAddress() {
    Object localObject = this.address;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.address = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setAddress(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x2 | this.bitField0);
    this.address = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearAddress() {
    // -3 is ~0x2: 0b111 becomes 0b101.
    this.bitField0 &= -3;
    this.address = CommonProtoBuf$POI.getDefaultInstance().getAddress();
    onChanged();
    return this;
  }

  private void setAddressBytes(ByteString paramByteString) {
    this.bitField0 = (0x2 | this.bitField0);
    this.address = paramByteString;
    onChanged();
  }

  /**
   * Bit 2 (0x4), filled by tag 26; required.
   */
  public final boolean hasPhone() {
    return (this.bitField0 & 0x4) == 4;
  }

  public final String getPhone() {
    Object localObject = this.phone;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.phone = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setPhone(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x4 | this.bitField0);
    this.phone = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearPhone() {
    // -5 is ~0x4.
    this.bitField0 &= -5;
    this.phone = CommonProtoBuf$POI.getDefaultInstance().getPhone();
    onChanged();
    return this;
  }

  private void setPhoneBytes(ByteString paramByteString) {
    this.bitField0 = (0x4 | this.bitField0);
    this.phone = paramByteString;
    onChanged();
  }

  /**
   * Bit 3 (0x8), filled by tag 34; required.
   */
  public final boolean hasCategory() {
    return (this.bitField0 & 0x8) == 8;
  }

  public final String getCategory() {
    Object localObject = this.category;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.category = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setCategory(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x8 | this.bitField0);
    this.category = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearCategory() {
    this.bitField0 &= -9;
    this.category = CommonProtoBuf$POI.getDefaultInstance().getCategory();
    onChanged();
    return this;
  }

  private void setCategoryBytes(ByteString paramByteString) {
    this.bitField0 = (0x8 | this.bitField0);
    this.category = paramByteString;
    onChanged();
  }

  /**
   * Bit 4 (0x10), filled by tag 42; required.
   */
  public final boolean hasCity() {
    return (this.bitField0 & 0x10) == 16;
  }

  public final String getCity() {
    Object localObject = this.city;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.city = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setCity(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x10 | this.bitField0);
    this.city = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearCity() {
    // -17 is ~0x10, so clearing city leaves the other five required bits as they are.
    this.bitField0 &= -17;
    this.city = CommonProtoBuf$POI.getDefaultInstance().getCity();
    onChanged();
    return this;
  }

  private void setCityBytes(ByteString paramByteString) {
    this.bitField0 = (0x10 | this.bitField0);
    this.city = paramByteString;
    onChanged();
  }

  /**
   * Bit 5 (0x20), filled by tag 50; the last field isInitialized requires.
   */
  public final boolean hasDistrict() {
    return (this.bitField0 & 0x20) == 32;
  }

  public final String getDistrict() {
    Object localObject = this.district;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.district = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setDistrict(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x20 | this.bitField0);
    this.district = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearDistrict() {
    this.bitField0 &= -33;
    this.district = CommonProtoBuf$POI.getDefaultInstance().getDistrict();
    onChanged();
    return this;
  }

  private void setDistrictBytes(ByteString paramByteString) {
    this.bitField0 = (0x20 | this.bitField0);
    this.district = paramByteString;
    onChanged();
  }

  /**
   * Bit 6 (0x40), filled by tag 58; optional, like every field after this one.
   */
  public final boolean hasProvince() {
    return (this.bitField0 & 0x40) == 64;
  }

  public final String getProvince() {
    Object localObject = this.province;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.province = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setProvince(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x40 | this.bitField0);
    this.province = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearProvince() {
    this.bitField0 &= -65;
    this.province = CommonProtoBuf$POI.getDefaultInstance().getProvince();
    onChanged();
    return this;
  }

  private void setProvinceBytes(ByteString paramByteString) {
    this.bitField0 = (0x40 | this.bitField0);
    this.province = paramByteString;
    onChanged();
  }

  /**
   * Bit 7 (0x80), filled by tag 66.
   */
  public final boolean hasZipCode() {
    return (this.bitField0 & 0x80) == 128;
  }

  public final String getZipCode() {
    Object localObject = this.zipCode;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.zipCode = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setZipCode(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x80 | this.bitField0);
    this.zipCode = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearZipCode() {
    this.bitField0 &= -129;
    this.zipCode = CommonProtoBuf$POI.getDefaultInstance().getZipCode();
    onChanged();
    return this;
  }

  private void setZipCodeBytes(ByteString paramByteString) {
    this.bitField0 = (0x80 | this.bitField0);
    this.zipCode = paramByteString;
    onChanged();
  }

  /**
   * Bit 8 (0x100), filled by tag 74.
   */
  public final boolean hasWebsite() {
    return (this.bitField0 & 0x100) == 256;
  }

  public final String getWebsite() {
    Object localObject = this.website;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.website = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setWebsite(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x100 | this.bitField0);
    this.website = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearWebsite() {
    this.bitField0 &= -257;
    this.website = CommonProtoBuf$POI.getDefaultInstance().getWebsite();
    onChanged();
    return this;
  }

  private void setWebsiteBytes(ByteString paramByteString) {
    this.bitField0 = (0x100 | this.bitField0);
    this.website = paramByteString;
    onChanged();
  }

  /**
   * Bit 9 (0x200), filled by tag 82.
   */
  public final boolean hasEmail() {
    return (this.bitField0 & 0x200) == 512;
  }

  public final String getEmail() {
    Object localObject = this.email;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.email = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setEmail(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x200 | this.bitField0);
    this.email = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearEmail() {
    this.bitField0 &= -513;
    this.email = CommonProtoBuf$POI.getDefaultInstance().getEmail();
    onChanged();
    return this;
  }

  private void setEmailBytes(ByteString paramByteString) {
    this.bitField0 = (0x200 | this.bitField0);
    this.email = paramByteString;
    onChanged();
  }

  /**
   * Bit 10 (0x400), filled by tag 90.
   */
  public final boolean hasFax() {
    return (this.bitField0 & 0x400) == 1024;
  }

  public final String getFax() {
    Object localObject = this.fax;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.fax = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setFax(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x400 | this.bitField0);
    this.fax = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearFax() {
    this.bitField0 &= -1025;
    this.fax = CommonProtoBuf$POI.getDefaultInstance().getFax();
    onChanged();
    return this;
  }

  private void setFaxBytes(ByteString paramByteString) {
    this.bitField0 = (0x400 | this.bitField0);
    this.fax = paramByteString;
    onChanged();
  }

  /**
   * Bit 11 (0x800), filled by tag 98.
   */
  public final boolean hasMobile() {
    return (this.bitField0 & 0x800) == 2048;
  }

  public final String getMobile() {
    Object localObject = this.mobile;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.mobile = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setMobile(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x800 | this.bitField0);
    this.mobile = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearMobile() {
    this.bitField0 &= -2049;
    this.mobile = CommonProtoBuf$POI.getDefaultInstance().getMobile();
    onChanged();
    return this;
  }

  private void setMobileBytes(ByteString paramByteString) {
    this.bitField0 = (0x800 | this.bitField0);
    this.mobile = paramByteString;
    onChanged();
  }

  /**
   * Bit 12 (0x1000), filled by tag 106.
   */
  public final boolean hasDescription() {
    return (this.bitField0 & 0x1000) == 4096;
  }

  public final String getDescription() {
    Object localObject = this.description;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.description = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setDescription(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x1000 | this.bitField0);
    this.description = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearDescription() {
    this.bitField0 &= -4097;
    this.description = CommonProtoBuf$POI.getDefaultInstance().getDescription();
    onChanged();
    return this;
  }

  private void setDescriptionBytes(ByteString paramByteString) {
    this.bitField0 = (0x1000 | this.bitField0);
    this.description = paramByteString;
    onChanged();
  }

  /**
   * Bit 13 (0x2000), filled by tag 114.
   */
  public final boolean hasOpenTime() {
    return (this.bitField0 & 0x2000) == 8192;
  }

  public final String getOpenTime() {
    Object localObject = this.openTime;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.openTime = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setOpenTime(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x2000 | this.bitField0);
    this.openTime = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearOpenTime() {
    this.bitField0 &= -8193;
    this.openTime = CommonProtoBuf$POI.getDefaultInstance().getOpenTime();
    onChanged();
    return this;
  }

  private void setOpenTimeBytes(ByteString paramByteString) {
    this.bitField0 = (0x2000 | this.bitField0);
    this.openTime = paramByteString;
    onChanged();
  }

  /**
   * Bit 14 (0x4000), filled by tag 122, the last tag below 128.
   */
  public final boolean hasTag() {
    return (this.bitField0 & 0x4000) == 16384;
  }

  public final String getTag() {
    Object localObject = this.tag;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.tag = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setTag(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x4000 | this.bitField0);
    this.tag = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearTag() {
    this.bitField0 &= -16385;
    this.tag = CommonProtoBuf$POI.getDefaultInstance().getTag();
    onChanged();
    return this;
  }

  private void setTagBytes(ByteString paramByteString) {
    this.bitField0 = (0x4000 | this.bitField0);
    this.tag = paramByteString;
    onChanged();
  }

  /**
   * Bit 15 (0x8000), filled by tag 130.
   */
  public final boolean hasImageUrl() {
    return (this.bitField0 & 0x8000) == 32768;
  }

  public final String getImageUrl() {
    Object localObject = this.imageUrl;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.imageUrl = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setImageUrl(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x8000 | this.bitField0);
    this.imageUrl = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearImageUrl() {
    this.bitField0 &= -32769;
    this.imageUrl = CommonProtoBuf$POI.getDefaultInstance().getImageUrl();
    onChanged();
    return this;
  }

  private void setImageUrlBytes(ByteString paramByteString) {
    this.bitField0 = (0x8000 | this.bitField0);
    this.imageUrl = paramByteString;
    onChanged();
  }

  /**
   * Bit 16 (0x10000), filled by tag 138.
   */
  public final boolean hasRating() {
    return (this.bitField0 & 0x10000) == 65536;
  }

  public final String getRating() {
    Object localObject = this.rating;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.rating = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setRating(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x10000 | this.bitField0);
    this.rating = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearRating() {
    this.bitField0 &= -65537;
    this.rating = CommonProtoBuf$POI.getDefaultInstance().getRating();
    onChanged();
    return this;
  }

  private void setRatingBytes(ByteString paramByteString) {
    this.bitField0 = (0x10000 | this.bitField0);
    this.rating = paramByteString;
    onChanged();
  }

  /**
   * Bit 17 (0x20000), filled by tag 146.
   */
  public final boolean hasCost() {
    return (this.bitField0 & 0x20000) == 131072;
  }

  public final String getCost() {
    Object localObject = this.cost;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.cost = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setCost(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x20000 | this.bitField0);
    this.cost = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearCost() {
    this.bitField0 &= -131073;
    this.cost = CommonProtoBuf$POI.getDefaultInstance().getCost();
    onChanged();
    return this;
  }

  private void setCostBytes(ByteString paramByteString) {
    this.bitField0 = (0x20000 | this.bitField0);
    this.cost = paramByteString;
    onChanged();
  }

  /**
   * Bit 18 (0x40000), filled by tag 154.
   */
  public final boolean hasBusinessArea() {
    return (this.bitField0 & 0x40000) == 262144;
  }

  public final String getBusinessArea() {
    Object localObject = this.businessArea;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.businessArea = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setBusinessArea(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x40000 | this.bitField0);
    this.businessArea = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearBusinessArea() {
    this.bitField0 &= -262145;
    this.businessArea = CommonProtoBuf$POI.getDefaultInstance().getBusinessArea();
    onChanged();
    return this;
  }

  private void setBusinessAreaBytes(ByteString paramByteString) {
    this.bitField0 = (0x40000 | this.bitField0);
    this.businessArea = paramByteString;
    onChanged();
  }

  /**
   * Bit 19 (0x80000), filled by tag 162.
   */
  public final boolean hasPhoto() {
    return (this.bitField0 & 0x80000) == 524288;
  }

  public final String getPhoto() {
    Object localObject = this.photo;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.photo = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setPhoto(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x80000 | this.bitField0);
    this.photo = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearPhoto() {
    this.bitField0 &= -524289;
    this.photo = CommonProtoBuf$POI.getDefaultInstance().getPhoto();
    onChanged();
    return this;
  }

  private void setPhotoBytes(ByteString paramByteString) {
    this.bitField0 = (0x80000 | this.bitField0);
    this.photo = paramByteString;
    onChanged();
  }

  /**
   * Bit 20 (0x100000), filled by tag 170.
   */
  public final boolean hasSubtype() {
    return (this.bitField0 & 0x100000) == 1048576;
  }

  public final String getSubtype() {
    Object localObject = this.subtype;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.subtype = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setSubtype(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x100000 | this.bitField0);
    this.subtype = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearSubtype() {
    this.bitField0 &= -1048577;
    this.subtype = CommonProtoBuf$POI.getDefaultInstance().getSubtype();
    onChanged();
    return this;
  }

  private void setSubtypeBytes(ByteString paramByteString) {
    this.bitField0 = (0x100000 | this.bitField0);
    this.subtype = paramByteString;
    onChanged();
  }

  /**
   * Bit 21 (0x200000), filled by tag 178; the highest bit any method here sets or tests.
   */
  public final boolean hasExtraInfo() {
    return (this.bitField0 & 0x200000) == 2097152;
  }

  public final String getExtraInfo() {
    Object localObject = this.extraInfo;
    String str;
    if (!(localObject instanceof String)) {
      str = ((ByteString)localObject).c();
      this.extraInfo = str;
    } else {
      str = (String)localObject;
    }
    return str;
  }

  private CommonProtoBuf$POI$Builder setExtraInfo(String paramString) {
    if (paramString == null) {
      throw new NullPointerException();
    }
    this.bitField0 = (0x200000 | this.bitField0);
    this.extraInfo = paramString;
    onChanged();
    return this;
  }

  private CommonProtoBuf$POI$Builder clearExtraInfo() {
    // -2097153 is ~0x200000 and clears only bit 21.
    this.bitField0 &= -2097153;
    this.extraInfo = CommonProtoBuf$POI.getDefaultInstance().getExtraInfo();
    onChanged();
    return this;
  }

  private void setExtraInfoBytes(ByteString paramByteString) {
    this.bitField0 = (0x200000 | this.bitField0);
    this.extraInfo = paramByteString;
    onChanged();
  }

  /**
   * The methods from here on have no logic of their own; each forwards to one method above, so a
   * change in behavior belongs in that method. This one skips the required-field check.
   */
  public final ck buildPartial_2()
  {
    return buildPartial();
  }

  /**
   * Overrides the base clear_4. clearFields calls the base version through super, so there is no
   * loop.
   */
  public final com.google.protobuf.bc clear_4()
  {
    return clearFields();
  }

  /**
   * Like every clear variant below, this resets all 22 fields and bits through clearFields.
   */
  public final cl clear_3()
  {
    return clearFields();
  }

  /**
   * Every clone variant returns a new builder from cloneBuilder, with its own bitField0.
   */
  public final com.google.protobuf.e clone_4()
  {
    return cloneBuilder();
  }

  public final com.google.protobuf.bc clone_5()
  {
    return cloneBuilder();
  }

  public final com.google.protobuf.c clone_6()
  {
    return cloneBuilder();
  }

  public final cl clone_3()
  {
    return cloneBuilder();
  }

  /**
   * Both default-instance getters return the shared POI that mergeFromPoi compares against by
   * identity.
   */
  public final ck getDefaultInstanceForType_2()
  {
    return CommonProtoBuf$POI.getDefaultInstance();
  }

  /**
   * Accepts any ci; a message that is not a POI goes to the base class merge.
   */
  public final cj mergeFrom(ci paramci)
  {
    return mergeFromAnyMessage(paramci);
  }

  public final cj clear()
  {
    return clearFields();
  }

  /**
   * Overrides Object.clone to return a builder made by cloneBuilder, not a field-by-field copy of
   * this object.
   */
  public final Object clone()
  {
    return cloneBuilder();
  }

  public final ci getDefaultInstanceForType()
  {
    return CommonProtoBuf$POI.getDefaultInstance();
  }

  /**
   * Keeps build's required-field check, unlike buildPartial_2.
   */
  public final ck build_2()
  {
    return build();
  }

  public final com.google.protobuf.c clear_2()
  {
    return clearFields();
  }

  public final cj clone_2()
  {
    return cloneBuilder();
  }

  /**
   * Overrides the base mergeFrom_2. mergeFromAnyMessage calls super.mergeFrom_2 for messages that
   * are not a POI, so that path does not come back here.
   */
  public final com.google.protobuf.c mergeFrom_2(ci paramci)
  {
    return mergeFromAnyMessage(paramci);
  }
}
