/*
 * Collects the two optional string fields of a Province message, name and code, with a presence
 * bit for each, and buildPartial copies them into a new Province. Values come in three ways: from
 * another Province, from any other message through the superclass, or from a coded stream, where
 * each recognised field is stored and its bit set. build also checks isInitialized, which here
 * always returns true. The fields are typed Object so they can hold a String or a ByteString, and
 * the getters turn a ByteString into a String on first read and keep it.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ah;
import com.google.protobuf.bj;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.dk;

public final class ReverseGeocodingProtoBuf$Province$Builder extends com.google.protobuf.bc<ReverseGeocodingProtoBuf$Province$Builder> implements ProvinceOrBuilder
{
  /**
   * Presence flags: bit 0 (value 1) marks name as set and bit 1 (value 2) marks code as set;
   * buildPartial copies them into the message.
   */
  private int bitField;
  private Object name;
  private Object code;

  public static final ah getDescriptor()
  {
    return ReverseGeocodingProtoBuf.provinceDescriptor;
  }

  @Override
  protected final bj internalGetFieldAccessorTable()
  {
    return ReverseGeocodingProtoBuf.provinceFieldAccessorTable;
  }

  /**
   * Both fields start as empty strings with no presence bits, matching the default instance.
   */
  ReverseGeocodingProtoBuf$Province$Builder()
  {
    this.name = "";

    this.code = "";
    boolean fieldBuilders = ReverseGeocodingProtoBuf$Province.alwaysUseFieldBuilders;
  }

  /**
   * The parent builder is passed on to the superclass, which ties this builder to it.
   */
  ReverseGeocodingProtoBuf$Province$Builder(com.google.protobuf.be parent)
  {
    super(parent);
    this.name = "";

    this.code = "";
    boolean fieldBuilders = ReverseGeocodingProtoBuf$Province.alwaysUseFieldBuilders;
  }

  private static void initFieldBuilders()
  {
    boolean fieldBuilders = ReverseGeocodingProtoBuf$Province.alwaysUseFieldBuilders;
  }

  static ReverseGeocodingProtoBuf$Province$Builder create() {
    return new ReverseGeocodingProtoBuf$Province$Builder();
  }

  @Override
  public final ReverseGeocodingProtoBuf$Province$Builder clear()
  {
    super.clear();
    this.name = "";
    // -2 has every bit set except bit 0, so this clears only the name flag; the -3 below clears
    // only the code flag, e.g. bitField 3 becomes 2 and then 0.
    this.bitField &= -2;
    this.code = "";
    this.bitField &= -3;
    return this;
  }

  @Override
  public final ReverseGeocodingProtoBuf$Province$Builder clone()
  {
    // Builds a snapshot of the current values and merges it into a fresh builder; presence bits
    // carry over because mergeFrom copies only the fields the snapshot reports as present.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public final ah getDescriptorForType()
  {
    return ReverseGeocodingProtoBuf$Province.getDescriptor();
  }

  @Override
  public final ReverseGeocodingProtoBuf$Province getDefaultInstanceForType()
  {
    return ReverseGeocodingProtoBuf$Province.getDefaultInstance();
  }

  @Override
  public final ReverseGeocodingProtoBuf$Province build()
  {
    ReverseGeocodingProtoBuf$Province province = buildPartial();
    if (!province.isInitialized()) {
      throw newUninitializedMessageException(province);
    }
    return province;
  }

  /**
   * Serves the Province parseFrom methods; it checks completeness as build does but throws a
   * different exception, derived from the uninitialized-message one.
   */
  ReverseGeocodingProtoBuf$Province buildParsed()
    throws cf
  {
    ReverseGeocodingProtoBuf$Province province = buildPartial();
    if (!province.isInitialized()) {
      throw newUninitializedMessageException(province).a();
    }
    return province;
  }

  @Override
  public final ReverseGeocodingProtoBuf$Province buildPartial() {
    // Values are copied even when their bit is clear, so an unset field still carries its
    // empty-string default and only the bits decide hasName and hasCode; e.g. bitField 2 gives j =
    // 2, a message with code but not name.
    ReverseGeocodingProtoBuf$Province province = new ReverseGeocodingProtoBuf$Province(this);
    int i = this.bitField;
    int j = 0;
    if ((i & 0x1) == 1) {
      j = 0x0 | 0x1;
    }
    province.name = this.name;
    if ((i & 0x2) == 2) {
      j |= 2;
    }
    province.code = this.code;
    province.bitField = j;
    onBuilt();
    return province;
  }

  @Override
  public final ReverseGeocodingProtoBuf$Province$Builder mergeFrom(ci other)
  {
    if ((other instanceof ReverseGeocodingProtoBuf$Province)) {
      return mergeFrom((ReverseGeocodingProtoBuf$Province)other);
    }
    super.mergeFrom(other);
    return this;
  }

  public final ReverseGeocodingProtoBuf$Province$Builder mergeFrom(ReverseGeocodingProtoBuf$Province other) {
    // Merging the shared default instance changes nothing; an identity check is enough because
    // getDefaultInstance returns the same object every time.
    if (other == ReverseGeocodingProtoBuf$Province.getDefaultInstance()) return this;
    // Only fields present in other overwrite this builder's values; absent ones keep their current
    // value and bit.
    if (other.hasName()) {
      setName(other.getName());
    }
    if (other.hasCode()) {
      setCode(other.getCode());
    }
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized()
  {
    return true;
  }

  @Override
  public final ReverseGeocodingProtoBuf$Province$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    // Unknown fields start from what the builder already holds, so repeated merges keep earlier
    // unknown data.
    dk unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true) {
      int i = input.a();
      switch (i) {
      // Under the protobuf wire rules a tag of 0 means the input has ended, so the collected
      // unknown fields are stored and the merge finishes.
      case 0:
        setUnknownFields(unknownFields.a());
        onChanged();
        return this;
      // 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited name; 18 is field 2 the
      // same way (2 << 3 | 2), the code.
      case 10:
        this.bitField |= 1;
        this.name = input.k();
        break;
      case 18:
        this.bitField |= 2;
        this.code = input.k();
        break;
      default:
        // Any other tag is handed to parseUnknownField with unknownFields; a false result ends the
        // merge the same way tag 0 does.
        if (parseUnknownField(input, unknownFields, extensionRegistry, i)) break; setUnknownFields(unknownFields.a());
        onChanged();
        return this;
      }
    }
  }

  @Override
  public final boolean hasName()
  {
    return (this.bitField & 0x1) == 1;
  }

  @Override
  public final String getName() {
    // A ByteString value is decoded once and replaced by the String, so later calls return the
    // cached String.
    Object value = this.name;
    if (!(value instanceof String)) {
      String str = ((ByteString)value).c();
      this.name = str;
      return str;
    }
    return (String)value;
  }

  private ReverseGeocodingProtoBuf$Province$Builder setName(String value)
  {
    // Null is rejected before the presence bit is touched, so the builder is left unchanged.
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField |= 1;
    this.name = value;
    onChanged();
    return this;
  }

  private ReverseGeocodingProtoBuf$Province$Builder clearName()
  {
    this.bitField &= -2;
    // Resets to the default instance's name, the empty string set in Province's static block.
    this.name = ReverseGeocodingProtoBuf$Province.getDefaultInstance().getName();
    onChanged();
    return this;
  }

  private void setName(ByteString bytes)
  {
    this.bitField |= 1;
    this.name = bytes;
    onChanged();
  }

  @Override
  public final boolean hasCode() {
    return (this.bitField & 0x2) == 2;
  }

  @Override
  public final String getCode() {
    Object value = this.code;
    if (!(value instanceof String)) {
      String str = ((ByteString)value).c();
      this.code = str;
      return str;
    }
    return (String)value;
  }

  private ReverseGeocodingProtoBuf$Province$Builder setCode(String value)
  {
    if (value == null) {
      throw new NullPointerException();
    }
    this.bitField |= 2;
    this.code = value;
    onChanged();
    return this;
  }

  private ReverseGeocodingProtoBuf$Province$Builder clearCode()
  {
    // -3 clears only bit 1, the code flag, leaving the name flag as it was.
    this.bitField &= -3;
    this.code = ReverseGeocodingProtoBuf$Province.getDefaultInstance().getCode();
    onChanged();
    return this;
  }

  private void setCode(ByteString bytes)
  {
    this.bitField |= 2;
    this.code = bytes;
    onChanged();
  }
}
