/*
 * Holds one place record of 22 string fields and converts it to and from the protocol buffer wire
 * format, on top of the protobuf GeneratedMessage runtime. Each field's presence is one bit in
 * bitField0. Each field's value is stored as either a String or its UTF-8 ByteString, and the
 * public String getters and the private Bytes getters swap between the two forms lazily. Every
 * static parse method merges input into a fresh CommonProtoBuf$POI$Builder and takes the message
 * from it. writeTo and getSerializedSize walk the presence bits in field-number order, and both
 * the required-field check and the encoded size are memoized in private fields after their first
 * computation.
 */
package com.sydedex.mapapi.core;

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
 * Message type whose descriptor and reflection table come from CommonProtoBuf; instances are
 * produced from a CommonProtoBuf$POI$Builder through the package-private constructor below, or as
 * the shared DEFAULT_INSTANCE.
 */
public final class CommonProtoBuf$POI extends GeneratedMessage
  implements POIOrBuilder
{
  /**
   * Fixed at zero, so Java serialization does not derive its own UID from the class shape.
   */
  private static final long serialVersionUID = 0L;
  /**
   * Presence bits: field number n uses bit n-1, so name (1) is 0x1, province (6) is 0x20 and icon
   * (22) is 0x200000; a value of 0x3 means exactly name and address are set.
   */
  int bitField0;
  /**
   * Each *_FIELD_NUMBER constant is the wire tag number of the field declared under it; the values
   * run 1 to 22 without gaps and must stay equal to the numbers hard-coded in writeTo and
   * getSerializedSize.
   */
  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * Like every Object field below, holds a String or a ByteString; whichever form a getter
   * produces replaces the stored one.
   */
  Object name;
  public static final int ADDRESS_FIELD_NUMBER = 2;
  Object address;
  public static final int PHONE_FIELD_NUMBER = 3;
  Object phone;
  public static final int TYPE_FIELD_NUMBER = 4;
  Object type;
  public static final int TYPE_CODE_FIELD_NUMBER = 5;
  Object typeCode;
  public static final int PROVINCE_FIELD_NUMBER = 6;
  Object province;
  public static final int CITY_FIELD_NUMBER = 7;
  Object city;
  public static final int DISTRICT_FIELD_NUMBER = 8;
  Object district;
  public static final int AD_CODE_FIELD_NUMBER = 9;
  Object adCode;
  public static final int CITY_CODE_FIELD_NUMBER = 10;
  Object cityCode;
  public static final int ZIP_CODE_FIELD_NUMBER = 11;
  Object zipCode;
  public static final int DIRECTION_FIELD_NUMBER = 12;
  Object direction;
  public static final int DISTANCE_FIELD_NUMBER = 13;
  Object distance;
  public static final int POSTCODE_FIELD_NUMBER = 14;
  Object postcode;
  public static final int EMAIL_FIELD_NUMBER = 15;
  Object email;
  public static final int WEBSITE_FIELD_NUMBER = 16;
  Object website;
  public static final int TAG_FIELD_NUMBER = 17;
  Object tag;
  public static final int REMARK_FIELD_NUMBER = 18;
  Object remark;
  public static final int ALIAS_FIELD_NUMBER = 19;
  Object alias;
  public static final int PINYIN_FIELD_NUMBER = 20;
  Object pinyin;
  public static final int PARENT_ID_FIELD_NUMBER = 21;
  Object parentId;
  public static final int ICON_FIELD_NUMBER = 22;
  Object icon;
  /**
   * -1 means not yet checked, 0 means a required field is missing, 1 means all required fields are
   * present.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 until getSerializedSize first runs; afterwards that method returns this cached byte count
   * without visiting the fields.
   */
  private int memoizedSerializedSize = -1;
  /**
   * Shared empty instance filled in by the static block: every field is the empty String and
   * bitField0 is 0, so every has-method on it returns false.
   */
  private static final CommonProtoBuf$POI DEFAULT_INSTANCE;

  // Lets the builder reach the private constructor.
  CommonProtoBuf$POI(CommonProtoBuf$POI$Builder builder, byte ignored)
  {
    this(builder);
  }

  /**
   * Only base-class state comes from the builder here; this constructor leaves bitField0 at 0 and
   * the field references at null.
   */
  private CommonProtoBuf$POI(CommonProtoBuf$POI$Builder builder)
  {
    super(builder);
  }

  /**
   * Creates the object the static block fills in as DEFAULT_INSTANCE.
   */
  private CommonProtoBuf$POI() {
  }

  /**
   * Returns the same shared object on every call, whatever this instance holds.
   */
  @Override
  public final Message getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public static CommonProtoBuf$POI getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static CommonProtoBuf$POI getDefaultPoi() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Returns CommonProtoBuf.poiDescriptor as it currently stands, so the result depends on how
   * CommonProtoBuf was initialized.
   */
  public static final Descriptors.Descriptor getDescriptor() {
    return CommonProtoBuf.poiDescriptor;
  }

  /**
   * GeneratedMessage's reflection-based field access uses this table to map descriptor fields onto
   * this class's accessor methods.
   */
  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return CommonProtoBuf.poiFieldAccessorTable; } 
  @Override
  public final boolean hasName() {
    // Field 1 is bit 0; masking with 0x1 ignores all other bits, so the result depends only on
    // whether name was set.
    return (this.bitField0 & 0x1) == 1; } 
  // String fields hold either a String or its UTF-8 ByteString; each form is cached once computed.
  @Override
  public final String getName() { Object value = this.name;
    if ((value instanceof String)) {
      return (String)value;
    }
    // Any value that is not a String here is bytes, as stored by parsing or by getNameBytes.
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    // The decoded String is cached only for valid UTF-8. For invalid input, toStringUtf8
    // substitutes replacement characters, so keeping the ByteString preserves the exact bytes for
    // writeTo, at the cost of decoding again on every call.
    if (Internal.isValidUtf8(bytes)) {
      this.name = str;
    }
    return str;
  }

  private ByteString getNameBytes() {
    Object value = this.name;
    if ((value instanceof String)) {
      // Storing the encoded bytes lets writeTo reuse what getSerializedSize produced; a later
      // getName decodes them and swaps the String back in.
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.name = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasAddress() {
    // Field 2 uses bit 1 (0x2); the right-hand side is the same mask, so the comparison is true
    // exactly when that bit is set.
    return (this.bitField0 & 0x2) == 2; } 
  @Override
  public final String getAddress() { Object value = this.address;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.address = str;
    }
    return str;
  }

  private ByteString getAddressBytes() {
    Object value = this.address;
    if ((value instanceof String)) {
      // After this runs, a later getAddress must decode the bytes again, so alternating calls keep
      // flipping the stored form.
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.address = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasPhone() {
    // Field 3 uses bit 2 (0x4).
    return (this.bitField0 & 0x4) == 4; } 
  @Override
  public final String getPhone() { Object value = this.phone;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.phone = str;
    }
    return str;
  }

  private ByteString getPhoneBytes() {
    Object value = this.phone;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.phone = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasType() {
    // Field 4 uses bit 3 (0x8).
    return (this.bitField0 & 0x8) == 8; } 
  @Override
  public final String getType() { Object value = this.type;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.type = str;
    }
    return str;
  }

  private ByteString getTypeBytes() {
    Object value = this.type;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.type = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasTypeCode() {
    // Field 5 uses bit 4: 0x10 written in decimal is 16.
    return (this.bitField0 & 0x10) == 16; } 
  @Override
  public final String getTypeCode() { Object value = this.typeCode;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.typeCode = str;
    }
    return str;
  }

  private ByteString getTypeCodeBytes() {
    Object value = this.typeCode;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.typeCode = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasProvince() {
    // Field 6 uses bit 5 (0x20); province is the last of the six fields that isInitialized
    // requires.
    return (this.bitField0 & 0x20) == 32; } 
  @Override
  public final String getProvince() { Object value = this.province;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.province = str;
    }
    return str;
  }

  private ByteString getProvinceBytes() {
    Object value = this.province;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.province = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasCity() {
    // Field 7 uses bit 6 (0x40); isInitialized does not check this field or any later one.
    return (this.bitField0 & 0x40) == 64; } 
  @Override
  public final String getCity() { Object value = this.city;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.city = str;
    }
    return str;
  }

  private ByteString getCityBytes() {
    Object value = this.city;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.city = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasDistrict() {
    return (this.bitField0 & 0x80) == 128; } 
  @Override
  public final String getDistrict() { Object value = this.district;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.district = str;
    }
    return str;
  }

  private ByteString getDistrictBytes() {
    Object value = this.district;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.district = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasAdCode() {
    // Field 9 is the first whose bit falls in the second byte of bitField0: 0x100 is 256.
    return (this.bitField0 & 0x100) == 256; } 
  @Override
  public final String getAdCode() { Object value = this.adCode;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.adCode = str;
    }
    return str;
  }

  private ByteString getAdCodeBytes() {
    Object value = this.adCode;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.adCode = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasCityCode() {
    // Field 10 uses bit 9 (0x200 = 512).
    return (this.bitField0 & 0x200) == 512; } 
  @Override
  public final String getCityCode() { Object value = this.cityCode;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.cityCode = str;
    }
    return str;
  }

  private ByteString getCityCodeBytes() {
    Object value = this.cityCode;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.cityCode = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasZipCode() {
    // Field 11 uses bit 10 (0x400 = 1024).
    return (this.bitField0 & 0x400) == 1024; } 
  @Override
  public final String getZipCode() { Object value = this.zipCode;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.zipCode = str;
    }
    return str;
  }

  private ByteString getZipCodeBytes() {
    Object value = this.zipCode;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.zipCode = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasDirection() {
    return (this.bitField0 & 0x800) == 2048; } 
  @Override
  public final String getDirection() { Object value = this.direction;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.direction = str;
    }
    return str;
  }

  private ByteString getDirectionBytes() {
    Object value = this.direction;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.direction = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasDistance() {
    // Field 13 stores distance as text and uses bit 12 (0x1000 = 4096).
    return (this.bitField0 & 0x1000) == 4096; } 
  @Override
  public final String getDistance() { Object value = this.distance;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.distance = str;
    }
    return str;
  }

  private ByteString getDistanceBytes() {
    Object value = this.distance;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.distance = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasPostcode() {
    return (this.bitField0 & 0x2000) == 8192; } 
  @Override
  public final String getPostcode() { Object value = this.postcode;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.postcode = str;
    }
    return str;
  }

  private ByteString getPostcodeBytes() {
    Object value = this.postcode;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.postcode = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasEmail() {
    return (this.bitField0 & 0x4000) == 16384; } 
  @Override
  public final String getEmail() { Object value = this.email;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.email = str;
    }
    return str;
  }

  private ByteString getEmailBytes() {
    Object value = this.email;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.email = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasWebsite() {
    // Field 16 uses bit 15 (0x8000); it is the first field whose wire tag takes two bytes, as
    // worked out in getSerializedSize.
    return (this.bitField0 & 0x8000) == 32768; } 
  @Override
  public final String getWebsite() { Object value = this.website;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.website = str;
    }
    return str;
  }

  private ByteString getWebsiteBytes() {
    Object value = this.website;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.website = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasTag() {
    return (this.bitField0 & 0x10000) == 65536; } 
  @Override
  public final String getTag() { Object value = this.tag;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.tag = str;
    }
    return str;
  }

  private ByteString getTagBytes() {
    Object value = this.tag;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.tag = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasRemark() {
    // Field 18 uses bit 17 (0x20000 = 131072).
    return (this.bitField0 & 0x20000) == 131072; } 
  @Override
  public final String getRemark() { Object value = this.remark;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.remark = str;
    }
    return str;
  }

  private ByteString getRemarkBytes() {
    Object value = this.remark;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.remark = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasAlias() {
    // Field 19 uses bit 18 (0x40000 = 262144).
    return (this.bitField0 & 0x40000) == 262144; } 
  @Override
  public final String getAlias() { Object value = this.alias;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.alias = str;
    }
    return str;
  }

  private ByteString getAliasBytes() {
    Object value = this.alias;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.alias = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasPinyin() {
    return (this.bitField0 & 0x80000) == 524288; } 
  @Override
  public final String getPinyin() { Object value = this.pinyin;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.pinyin = str;
    }
    return str;
  }

  private ByteString getPinyinBytes() {
    Object value = this.pinyin;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.pinyin = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasParentId() {
    // Field 21 stores its id as a string and uses bit 20 (0x100000).
    return (this.bitField0 & 0x100000) == 1048576; } 
  @Override
  public final String getParentId() { Object value = this.parentId;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.parentId = str;
    }
    return str;
  }

  private ByteString getParentIdBytes() {
    Object value = this.parentId;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.parentId = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasIcon() {
    // Field 22 uses bit 21 (0x200000), the highest of the 22 presence bits.
    return (this.bitField0 & 0x200000) == 2097152; } 
  @Override
  public final String getIcon() { Object value = this.icon;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;

    String str = bytes.toStringUtf8();
    if (Internal.isValidUtf8(bytes)) {
      this.icon = str;
    }
    return str;
  }

  private ByteString getIconBytes() {
    Object value = this.icon;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.icon = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  /**
   * Sets each of the 22 fields to the empty String, the same values the static block gives
   * DEFAULT_INSTANCE; bitField0 and the two memo fields are left as they are.
   */
  private void clearFields()
  {
    this.name = "";
    this.address = "";
    this.phone = "";
    this.type = "";
    this.typeCode = "";
    this.province = "";
    this.city = "";
    this.district = "";
    this.adCode = "";
    this.cityCode = "";
    this.zipCode = "";
    this.direction = "";
    this.distance = "";
    this.postcode = "";
    this.email = "";
    this.website = "";
    this.tag = "";
    this.remark = "";
    this.alias = "";
    this.pinyin = "";
    this.parentId = "";
    this.icon = "";
  }

  @Override
  public final boolean isInitialized() {
    // A stored 0 or 1 is returned directly, so the checks below run at most once per instance.
    byte b1 = this.memoizedIsInitialized;
    if (b1 != -1) {
      return b1 == 1;
    }
    // Only fields 1 to 6 (name, address, phone, type, typeCode, province) are required. A message
    // with all six but no city passes; one without name fails at once and caches 0.
    if (!hasName()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasAddress()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasPhone()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasType()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasTypeCode()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasProvince()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    // Caches success so later calls return true without rechecking the bits.
    this.memoizedIsInitialized = 1;
    return true;
  }
  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // Runs the size pass first; besides caching memoizedSerializedSize, it sends each present
    // field through its Bytes getter, so the writes below find ByteStrings already stored.
    getSerializedSize();
    // Fields are written in ascending field-number order, each only when its presence bit is set;
    // an absent field writes nothing, not even an empty string.
    if ((this.bitField0 & 0x1) == 1) {
      // writeBytes emits the tag with the length-delimited wire type, then a varint length, then
      // the UTF-8 bytes.
      output.writeBytes(1, getNameBytes());
    }
    if ((this.bitField0 & 0x2) == 2) {
      output.writeBytes(2, getAddressBytes());
    }
    if ((this.bitField0 & 0x4) == 4) {
      output.writeBytes(3, getPhoneBytes());
    }
    if ((this.bitField0 & 0x8) == 8) {
      output.writeBytes(4, getTypeBytes());
    }
    if ((this.bitField0 & 0x10) == 16) {
      output.writeBytes(5, getTypeCodeBytes());
    }
    if ((this.bitField0 & 0x20) == 32) {
      output.writeBytes(6, getProvinceBytes());
    }
    if ((this.bitField0 & 0x40) == 64) {
      output.writeBytes(7, getCityBytes());
    }
    if ((this.bitField0 & 0x80) == 128) {
      output.writeBytes(8, getDistrictBytes());
    }
    if ((this.bitField0 & 0x100) == 256) {
      output.writeBytes(9, getAdCodeBytes());
    }
    if ((this.bitField0 & 0x200) == 512) {
      output.writeBytes(10, getCityCodeBytes());
    }
    if ((this.bitField0 & 0x400) == 1024) {
      output.writeBytes(11, getZipCodeBytes());
    }
    if ((this.bitField0 & 0x800) == 2048) {
      output.writeBytes(12, getDirectionBytes());
    }
    if ((this.bitField0 & 0x1000) == 4096) {
      output.writeBytes(13, getDistanceBytes());
    }
    if ((this.bitField0 & 0x2000) == 8192) {
      output.writeBytes(14, getPostcodeBytes());
    }
    if ((this.bitField0 & 0x4000) == 16384) {
      output.writeBytes(15, getEmailBytes());
    }
    if ((this.bitField0 & 0x8000) == 32768) {
      output.writeBytes(16, getWebsiteBytes());
    }
    if ((this.bitField0 & 0x10000) == 65536) {
      output.writeBytes(17, getTagBytes());
    }
    if ((this.bitField0 & 0x20000) == 131072) {
      output.writeBytes(18, getRemarkBytes());
    }
    if ((this.bitField0 & 0x40000) == 262144) {
      output.writeBytes(19, getAliasBytes());
    }
    if ((this.bitField0 & 0x80000) == 524288) {
      output.writeBytes(20, getPinyinBytes());
    }
    if ((this.bitField0 & 0x100000) == 1048576) {
      output.writeBytes(21, getParentIdBytes());
    }
    if ((this.bitField0 & 0x200000) == 2097152) {
      output.writeBytes(22, getIconBytes());
    }
    // Unknown fields kept from parsing are written after the known ones, so field numbers this
    // class does not read survive a parse-and-write round trip.
    getUnknownFields().writeTo(output);
  }

  @Override
  public final int getSerializedSize()
  {
    // -1 is the not-yet-computed marker; any other value is a finished count.
    int i = this.memoizedSerializedSize;
    if (i != -1) {
      return i;
    }
    i = 0;
    // Each present field adds tag, length varint and payload; for name "Cafe" that is 1 + 1 + 4 =
    // 6 bytes, since tags for field numbers up to 15 fit in one byte.
    if ((this.bitField0 & 0x1) == 1) {
      i += CodedOutputStream.computeBytesSize(1, getNameBytes());
    }
    if ((this.bitField0 & 0x2) == 2) {
      i += CodedOutputStream.computeBytesSize(2, getAddressBytes());
    }
    if ((this.bitField0 & 0x4) == 4) {
      i += CodedOutputStream.computeBytesSize(3, getPhoneBytes());
    }
    if ((this.bitField0 & 0x8) == 8) {
      i += CodedOutputStream.computeBytesSize(4, getTypeBytes());
    }
    if ((this.bitField0 & 0x10) == 16) {
      i += CodedOutputStream.computeBytesSize(5, getTypeCodeBytes());
    }
    if ((this.bitField0 & 0x20) == 32) {
      i += CodedOutputStream.computeBytesSize(6, getProvinceBytes());
    }
    if ((this.bitField0 & 0x40) == 64) {
      i += CodedOutputStream.computeBytesSize(7, getCityBytes());
    }
    if ((this.bitField0 & 0x80) == 128) {
      i += CodedOutputStream.computeBytesSize(8, getDistrictBytes());
    }
    if ((this.bitField0 & 0x100) == 256) {
      i += CodedOutputStream.computeBytesSize(9, getAdCodeBytes());
    }
    if ((this.bitField0 & 0x200) == 512) {
      i += CodedOutputStream.computeBytesSize(10, getCityCodeBytes());
    }
    if ((this.bitField0 & 0x400) == 1024) {
      i += CodedOutputStream.computeBytesSize(11, getZipCodeBytes());
    }
    if ((this.bitField0 & 0x800) == 2048) {
      i += CodedOutputStream.computeBytesSize(12, getDirectionBytes());
    }
    if ((this.bitField0 & 0x1000) == 4096) {
      i += CodedOutputStream.computeBytesSize(13, getDistanceBytes());
    }
    if ((this.bitField0 & 0x2000) == 8192) {
      i += CodedOutputStream.computeBytesSize(14, getPostcodeBytes());
    }
    if ((this.bitField0 & 0x4000) == 16384) {
      i += CodedOutputStream.computeBytesSize(15, getEmailBytes());
    }
    // From field 16 on, the tag needs two bytes because (16 << 3) | 2 = 130 exceeds 127, so a
    // 4-byte website costs 2 + 1 + 4 = 7 bytes.
    if ((this.bitField0 & 0x8000) == 32768) {
      i += CodedOutputStream.computeBytesSize(16, getWebsiteBytes());
    }
    if ((this.bitField0 & 0x10000) == 65536) {
      i += CodedOutputStream.computeBytesSize(17, getTagBytes());
    }
    if ((this.bitField0 & 0x20000) == 131072) {
      i += CodedOutputStream.computeBytesSize(18, getRemarkBytes());
    }
    if ((this.bitField0 & 0x40000) == 262144) {
      i += CodedOutputStream.computeBytesSize(19, getAliasBytes());
    }
    if ((this.bitField0 & 0x80000) == 524288) {
      i += CodedOutputStream.computeBytesSize(20, getPinyinBytes());
    }
    if ((this.bitField0 & 0x100000) == 1048576) {
      i += CodedOutputStream.computeBytesSize(21, getParentIdBytes());
    }
    if ((this.bitField0 & 0x200000) == 2097152) {
      i += CodedOutputStream.computeBytesSize(22, getIconBytes());
    }
    // Unknown fields count toward the total because writeTo emits them too.
    i += getUnknownFields().getSerializedSize();
    // Cached here; the next call returns this number without visiting the fields.
    this.memoizedSerializedSize = i;
    return i;
  }

  @Override
  protected final Object writeReplace() {
    return super.writeReplace();
  }

  public static CommonProtoBuf$POI parseFrom(ByteString data) throws InvalidProtocolBufferException {
    // Each parseFrom overload merges the input into a new builder from newBuilder, then passes the
    // builder to CommonProtoBuf$POI$Builder.access$1800 to get the message.
    return CommonProtoBuf$POI$Builder.access$1800((CommonProtoBuf$POI$Builder)newBuilder().mergeFrom(data)); } 
  public static CommonProtoBuf$POI parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // The registry is passed through to mergeFrom, which uses it to resolve extensions.
    return CommonProtoBuf$POI$Builder.access$1800((CommonProtoBuf$POI$Builder)newBuilder().mergeFrom(data, extensionRegistry)); } 
  public static CommonProtoBuf$POI parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return CommonProtoBuf$POI$Builder.access$1800((CommonProtoBuf$POI$Builder)newBuilder().mergeFrom(data)); } 
  public static CommonProtoBuf$POI parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return CommonProtoBuf$POI$Builder.access$1800((CommonProtoBuf$POI$Builder)newBuilder().mergeFrom(data, extensionRegistry)); } 
  public static CommonProtoBuf$POI parseFrom(InputStream input) throws InvalidProtocolBufferException {
    return CommonProtoBuf$POI$Builder.access$1800((CommonProtoBuf$POI$Builder)newBuilder().mergeFrom(input)); } 
  public static CommonProtoBuf$POI parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return CommonProtoBuf$POI$Builder.access$1800((CommonProtoBuf$POI$Builder)newBuilder().mergeFrom(input, extensionRegistry)); } 
  /**
   * mergeDelimitedFrom reads a varint length prefix and then that many bytes. It returns false
   * when the stream is already at its end, and in that case this method returns null instead of a
   * message.
   */
  public static CommonProtoBuf$POI parseDelimitedFrom(InputStream input) throws IOException {
    CommonProtoBuf$POI$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return CommonProtoBuf$POI$Builder.access$1800(builder);
    }
    return null;
  }
  /**
   * Same as the overload above, with extension lookup through the given registry.
   */
  public static CommonProtoBuf$POI parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    CommonProtoBuf$POI$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return CommonProtoBuf$POI$Builder.access$1800(builder);
    }
    return null;
  }
  public static CommonProtoBuf$POI parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    return CommonProtoBuf$POI$Builder.access$1800((CommonProtoBuf$POI$Builder)newBuilder().mergeFrom(input)); } 
  public static CommonProtoBuf$POI parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    // Unlike the other overloads, this one needs no cast, because mergeFrom with a registry
    // already returns CommonProtoBuf$POI$Builder.
    return CommonProtoBuf$POI$Builder.access$1800(newBuilder().mergeFrom(input, extensionRegistry)); } 
  public static CommonProtoBuf$POI$Builder newBuilder() {
    // Every static parse method, and the no-argument newBuilderForType, obtain their builder here
    // through CommonProtoBuf$POI$Builder.access$1200.
    return CommonProtoBuf$POI$Builder.access$1200(); } 
  private static CommonProtoBuf$POI$Builder createBuilder() { return newBuilder(); } 
  public static CommonProtoBuf$POI$Builder newBuilder(CommonProtoBuf$POI prototype) {
    // Starts a fresh builder and merges the prototype's fields into it through mergeFromPoi, so
    // the builder begins with the prototype's contents.
    return newBuilder().mergeFromPoi(prototype);
  }

  private CommonProtoBuf$POI$Builder toBuilderCopy()
  {
    return newBuilder(this);
  }

  private static CommonProtoBuf$POI$Builder newBuilderFromParent(GeneratedMessage.BuilderParent parent) {
    // Builds a builder tied to the given parent, the same as the protected newBuilderForType
    // overload does.
    return new CommonProtoBuf$POI$Builder(parent, (byte) 0);
  }

  @Override
  public final Message.Builder toBuilder() {
    // Equivalent to newBuilder(this): the returned builder starts from this message's contents.
    return newBuilder(this);
  }

  @Override
  public final Message.Builder newBuilderForType()
  {
    // Returns an empty builder; this instance's contents are not copied.
    return newBuilder();
  }

  @Override
  protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // The parent lets a builder nested inside another builder report its changes to the enclosing
    // one.
    return new CommonProtoBuf$POI$Builder(parent, (byte) 0);
  }

  static
  {
    // Runs once when the class loads. Empty Strings rather than nulls mean every getter on the
    // default instance returns "" on its String fast path and never reaches the ByteString cast.
    DEFAULT_INSTANCE = new CommonProtoBuf$POI();

    DEFAULT_INSTANCE.name = "";
    DEFAULT_INSTANCE.address = "";
    DEFAULT_INSTANCE.phone = "";
    DEFAULT_INSTANCE.type = "";
    DEFAULT_INSTANCE.typeCode = "";
    DEFAULT_INSTANCE.province = "";
    DEFAULT_INSTANCE.city = "";
    DEFAULT_INSTANCE.district = "";
    DEFAULT_INSTANCE.adCode = "";
    DEFAULT_INSTANCE.cityCode = "";
    DEFAULT_INSTANCE.zipCode = "";
    DEFAULT_INSTANCE.direction = "";
    DEFAULT_INSTANCE.distance = "";
    DEFAULT_INSTANCE.postcode = "";
    DEFAULT_INSTANCE.email = "";
    DEFAULT_INSTANCE.website = "";
    DEFAULT_INSTANCE.tag = "";
    DEFAULT_INSTANCE.remark = "";
    DEFAULT_INSTANCE.alias = "";
    DEFAULT_INSTANCE.pinyin = "";
    DEFAULT_INSTANCE.parentId = "";
    DEFAULT_INSTANCE.icon = "";
  }
}
