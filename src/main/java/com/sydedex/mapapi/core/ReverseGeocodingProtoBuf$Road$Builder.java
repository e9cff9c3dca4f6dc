/*
 * Collects the seven string fields of a road record (name, type, direction, width, level, speed,
 * code) and turns them into road messages. Each value sits in an Object slot that holds either a
 * String or a ByteString, and one bit of bitField0 per field records whether it has been set.
 * Setters, mergeRoad and stream parsing set those bits, and the clear methods reset them.
 * buildPartial copies every slot and the set bits into a new message, while build also requires
 * isInitialized, which needs all seven bits. Values arrive from another road message through
 * mergeRoad, or from an encoded stream through mergeFrom, which loops until a zero tag or an
 * unhandled tag ends it.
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
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.dk;

public final class ReverseGeocodingProtoBuf$Road$Builder extends bc implements RoadMessageView
{
  /**
   * Has bits: 0x1 name, 0x2 type, 0x4 direction, 0x8 width, 0x10 level, 0x20 speed, 0x40 code. For
   * example 0x05 means only name and direction are present.
   */
  private int bitField0;
  /**
   * Each slot starts as "" and holds a String or a ByteString. The getters cast any non-String
   * slot to ByteString, so no other type may be stored. Presence is decided by bitField0, not by
   * the slot's value.
   */
  private Object name = "";

  private Object type = "";

  private Object direction = "";

  private Object width = "";

  private Object level = "";

  private Object speed = "";

  private Object code = "";

  ReverseGeocodingProtoBuf$Road$Builder(be paramBe, byte paramByte)
  {
    this(paramBe);
  }

  /**
   * Same checks as buildChecked. When any required field lacks its has bit, it throws the result
   * of a() on the uninitialized-message exception, declared as cf, instead of the exception itself
   * as build does.
   */
  static ReverseGeocodingProtoBuf$Road access$1200(ReverseGeocodingProtoBuf$Road$Builder paramBuilder)
    throws cf
  {
    ReverseGeocodingProtoBuf$Road localRoad = paramBuilder.buildPartial();
    if (!localRoad.isInitialized())
      throw newUninitializedMessageException(localRoad).a();
    return localRoad;
  }

  /**
   * Makes a fresh builder with no parent and every has bit clear.
   */
  static ReverseGeocodingProtoBuf$Road$Builder access$1800()
  {
    return new ReverseGeocodingProtoBuf$Road$Builder();
  }

  @Override
  public final ReverseGeocodingProtoBuf$Road$Builder clear()
  {
    // Resets all seven slots and has bits through clearFields and returns this same instance, not
    // a new builder.
    return clearFields();
  }

  @Override
  public final ReverseGeocodingProtoBuf$Road$Builder clone()
  {
    return cloneBuilder();
  }

  @Override
  public final ci getDefaultInstanceForType()
  {
    return ReverseGeocodingProtoBuf$Road.getDefaultInstance();
  }

  @Override
  public final ReverseGeocodingProtoBuf$Road$Builder mergeFrom(ci paramCi)
  {
    return mergeFromMessage(paramCi);
  }

  public static final ah getDescriptor()
  {
    return ReverseGeocodingProtoBuf.roadDescriptor;
  }

  @Override
  protected final bj internalGetFieldAccessorTable()
  {
    return ReverseGeocodingProtoBuf.roadFieldAccessorTable;
  }

  ReverseGeocodingProtoBuf$Road$Builder()
  {
    // the flag is read but no field builders exist to initialize
    boolean forceFieldBuilders = ReverseGeocodingProtoBuf$Road.alwaysUseFieldBuilders;
  }

  private ReverseGeocodingProtoBuf$Road$Builder(be paramBe)
  {
    super(paramBe);
    boolean forceFieldBuilders = ReverseGeocodingProtoBuf$Road.alwaysUseFieldBuilders;
  }

  private static void maybeForceBuilderInitialization()
  {
    boolean forceFieldBuilders = ReverseGeocodingProtoBuf$Road.alwaysUseFieldBuilders;
  }

  private static ReverseGeocodingProtoBuf$Road$Builder create()
  {
    return new ReverseGeocodingProtoBuf$Road$Builder();
  }

  private ReverseGeocodingProtoBuf$Road$Builder clearFields()
  {
    super.clear();
    this.name = "";
    // Each mask is the complement of one has bit. -2 is ~0x1 and clears name's bit, and so on up
    // to -65, which is ~0x40 for code. The other bits stay as they were.
    this.bitField0 &= -2;
    this.type = "";
    this.bitField0 &= -3;
    this.direction = "";
    this.bitField0 &= -5;
    this.width = "";
    this.bitField0 &= -9;
    this.level = "";
    this.bitField0 &= -17;
    this.speed = "";
    this.bitField0 &= -33;
    this.code = "";
    this.bitField0 &= -65;
    return this;
  }

  private ReverseGeocodingProtoBuf$Road$Builder cloneBuilder()
  {
    // Only fields whose has bits are set carry over, plus unknown fields. The partial message is a
    // new instance and is never identical to the default instance, so mergeRoad always copies from
    // it.
    return create().mergeRoad(buildPartial());
  }

  @Override
  public final ah getDescriptorForType()
  {
    return ReverseGeocodingProtoBuf$Road.getDescriptor();
  }

  private static ReverseGeocodingProtoBuf$Road getDefaultRoad()
  {
    return ReverseGeocodingProtoBuf$Road.getDefaultInstance();
  }

  @Override
  public final ReverseGeocodingProtoBuf$Road build()
  {
    // Unlike buildPartial, this refuses a message that lacks any of the seven required fields by
    // throwing the uninitialized-message exception directly.
    ReverseGeocodingProtoBuf$Road localRoad = buildPartial();
    if (!localRoad.isInitialized())
      throw newUninitializedMessageException(localRoad);
    return localRoad;
  }

  private ReverseGeocodingProtoBuf$Road buildChecked()
    throws cf
  {
    ReverseGeocodingProtoBuf$Road localRoad = buildPartial();
    if (!localRoad.isInitialized())
      throw newUninitializedMessageException(localRoad).a();
    return localRoad;
  }

  @Override
  public final ReverseGeocodingProtoBuf$Road buildPartial()
  {
    ReverseGeocodingProtoBuf$Road localRoad = new ReverseGeocodingProtoBuf$Road(this, (byte)0);
    int i = this.bitField0;
    // j collects only the has bits that are set. Every slot is copied whatever its bit, so an
    // unset field still hands over its current slot. Example: bitField0 0x41 gives j 0x41, so the
    // message reports only name and code as present.
    int j = 0;
    if ((i & 0x1) == 1)
      j = 0x0 | 0x1;
    localRoad.name = this.name;
    if ((i & 0x2) == 2)
      j |= 2;
    localRoad.type = this.type;
    if ((i & 0x4) == 4)
      j |= 4;
    localRoad.direction = this.direction;
    if ((i & 0x8) == 8)
      j |= 8;
    localRoad.width = this.width;
    if ((i & 0x10) == 16)
      j |= 16;
    localRoad.level = this.level;
    if ((i & 0x20) == 32)
      j |= 32;
    localRoad.speed = this.speed;
    if ((i & 0x40) == 64)
      j |= 64;
    localRoad.code = this.code;
    localRoad.bitField0 = j;
    onBuilt();
    return localRoad;
  }

  private ReverseGeocodingProtoBuf$Road$Builder mergeFromMessage(ci paramCi)
  {
    // A road message is merged field by field. Any other message type goes to the superclass
    // mergeFrom.
    if ((paramCi instanceof ReverseGeocodingProtoBuf$Road))
      return mergeRoad((ReverseGeocodingProtoBuf$Road)paramCi);
    super.mergeFrom(paramCi);
    return this;
  }

  public final ReverseGeocodingProtoBuf$Road$Builder mergeRoad(ReverseGeocodingProtoBuf$Road paramRoad)
  {
    // The shared default instance is recognised by identity, and merging it returns at once
    // without touching fields or unknown fields.
    if (paramRoad != ReverseGeocodingProtoBuf$Road.getDefaultInstance())
    {
      // Only fields present in paramRoad overwrite this builder. Absent ones keep their value, so
      // merging a road with only name into a builder holding name and type replaces name and keeps
      // type.
      if (paramRoad.hasName())
      {
        String str1 = paramRoad.getName();
        // A null here throws before the has bit or slot changes, so this field keeps its old
        // state. Fields merged earlier in this call stay changed.
        if (str1 == null)
          throw new NullPointerException();
        this.bitField0 |= 1;
        this.name = str1;
        onChanged();
      }
      if (paramRoad.hasType())
      {
        String str2 = paramRoad.getType();
        if (str2 == null)
          throw new NullPointerException();
        this.bitField0 |= 2;
        this.type = str2;
        onChanged();
      }
      if (paramRoad.hasDirection())
      {
        String str3 = paramRoad.getDirection();
        if (str3 == null)
          throw new NullPointerException();
        this.bitField0 |= 4;
        this.direction = str3;
        onChanged();
      }
      if (paramRoad.hasWidth())
      {
        String str4 = paramRoad.getWidth();
        if (str4 == null)
          throw new NullPointerException();
        this.bitField0 |= 8;
        this.width = str4;
        onChanged();
      }
      if (paramRoad.hasLevel())
      {
        String str5 = paramRoad.getLevel();
        if (str5 == null)
          throw new NullPointerException();
        this.bitField0 |= 16;
        this.level = str5;
        onChanged();
      }
      if (paramRoad.hasSpeed())
      {
        String str6 = paramRoad.getSpeed();
        if (str6 == null)
          throw new NullPointerException();
        this.bitField0 |= 32;
        this.speed = str6;
        onChanged();
      }
      if (paramRoad.hasCode())
      {
        String str7 = paramRoad.getCode();
        if (str7 == null)
          throw new NullPointerException();
        this.bitField0 |= 64;
        this.code = str7;
        onChanged();
      }
      // Unknown fields from paramRoad are merged after the known fields.
      mergeUnknownFields(paramRoad.getUnknownFields());
    }
    return this;
  }

  @Override
  public final boolean isInitialized()
  {
    // All seven fields are required. With bitField0 at 0x3F, where code is missing, this returns
    // false and build would throw.
    return (hasName()) && (hasType()) && (hasDirection()) && (hasWidth()) && (hasLevel()) && (hasSpeed()) && (hasCode());
  }

  @Override
  public final ReverseGeocodingProtoBuf$Road$Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    // Starts from the unknown fields already held, so parsing adds to them instead of replacing
    // them.
    dk localDk = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true)
    {
      // tags are (field number << 3) | 2 for the seven length-delimited fields; 0 ends the input
      int i = paramCodedInputStream.a();
      switch (i)
      {
      default:
        // A tag not listed below goes to parseUnknownField. If it returns true the loop continues.
        // If it returns false, control falls through into case 0 and parsing ends as it would at
        // end of input.
        if (parseUnknownField(paramCodedInputStream, localDk, paramExtensionRegistryLite, i))
          break;
      case 0:
        // Unknown fields are stored back, and onChanged is called, only here. If a later read
        // throws, values already read stay in the builder, but unknown fields gathered in localDk
        // are not stored.
        setUnknownFields(localDk.a());
        onChanged();
        return this;
      case 10:
        // Tag 10 is (1 << 3) | 2, field 1. The same pattern gives 18 through 58 for fields 2 to 7.
        this.bitField0 |= 1;
        // The value read is stored unconverted. getName treats a non-String slot as ByteString and
        // converts it on first read.
        this.name = paramCodedInputStream.k();
        break;
      case 18:
        this.bitField0 |= 2;
        this.type = paramCodedInputStream.k();
        break;
      case 26:
        this.bitField0 |= 4;
        this.direction = paramCodedInputStream.k();
        break;
      case 34:
        this.bitField0 |= 8;
        this.width = paramCodedInputStream.k();
        break;
      case 42:
        this.bitField0 |= 16;
        this.level = paramCodedInputStream.k();
        break;
      case 50:
        this.bitField0 |= 32;
        this.speed = paramCodedInputStream.k();
        break;
      case 58:
        this.bitField0 |= 64;
        // The last case needs no break, because the switch ends here and the loop repeats.
        this.code = paramCodedInputStream.k();
      }
    }
  }

  @Override
  public final boolean hasName()
  {
    // Tests bit 0 only, so other fields' bits never affect the result.
    return (0x1 & this.bitField0) == 1;
  }

  @Override
  public final String getName()
  {
    // Rewriting the slot with the converted String leaves bitField0 alone and calls no onChanged,
    // so a read never changes what the builder reports as set.
    Object ref = this.name;
    if (!(ref instanceof String))
    {
      // decode lazily and cache the string form
      String str = ((ByteString)ref).c();
      this.name = str;
      return str;
    }
    return (String)ref;
  }

  /**
   * Null is rejected before any state changes, so a failed call leaves the bit and slot unchanged.
   * Returns this for chaining.
   */
  private ReverseGeocodingProtoBuf$Road$Builder setName(String paramString)
  {
    if (paramString == null)
      throw new NullPointerException();
    this.bitField0 |= 1;
    this.name = paramString;
    onChanged();
    return this;
  }

  private ReverseGeocodingProtoBuf$Road$Builder clearName()
  {
    this.bitField0 &= -2;
    // The slot takes the default instance's name, and the has bit is dropped. Afterwards hasName
    // is false even though getName still returns a value.
    this.name = ReverseGeocodingProtoBuf$Road.getDefaultInstance().getName();
    onChanged();
    return this;
  }

  /**
   * Stores the ByteString without a null check or conversion. getName converts it when first read.
   */
  private void setNameBytes(ByteString paramByteString)
  {
    this.bitField0 |= 1;
    this.name = paramByteString;
    onChanged();
  }

  @Override
  public final boolean hasType()
  {
    // Bit 0x2 alone decides presence of type, in the same way as hasName.
    return (0x2 & this.bitField0) == 2;
  }

  @Override
  public final String getType()
  {
    Object ref = this.type;
    if (!(ref instanceof String))
    {
      String str = ((ByteString)ref).c();
      this.type = str;
      return str;
    }
    return (String)ref;
  }

  private ReverseGeocodingProtoBuf$Road$Builder setType(String paramString)
  {
    if (paramString == null)
      throw new NullPointerException();
    this.bitField0 |= 2;
    this.type = paramString;
    onChanged();
    return this;
  }

  private ReverseGeocodingProtoBuf$Road$Builder clearType()
  {
    // -3 is ~0x2, so only type's bit is cleared.
    this.bitField0 &= -3;
    this.type = ReverseGeocodingProtoBuf$Road.getDefaultInstance().getType();
    onChanged();
    return this;
  }

  private void setTypeBytes(ByteString paramByteString)
  {
    this.bitField0 |= 2;
    this.type = paramByteString;
    onChanged();
  }

  @Override
  public final boolean hasDirection()
  {
    // Bit 0x4 marks direction.
    return (0x4 & this.bitField0) == 4;
  }

  @Override
  public final String getDirection()
  {
    Object ref = this.direction;
    if (!(ref instanceof String))
    {
      String str = ((ByteString)ref).c();
      this.direction = str;
      return str;
    }
    return (String)ref;
  }

  private ReverseGeocodingProtoBuf$Road$Builder setDirection(String paramString)
  {
    if (paramString == null)
      throw new NullPointerException();
    this.bitField0 |= 4;
    this.direction = paramString;
    onChanged();
    return this;
  }

  private ReverseGeocodingProtoBuf$Road$Builder clearDirection()
  {
    // -5 is ~0x4 and clears only direction's bit.
    this.bitField0 &= -5;
    this.direction = ReverseGeocodingProtoBuf$Road.getDefaultInstance().getDirection();
    onChanged();
    return this;
  }

  private void setDirectionBytes(ByteString paramByteString)
  {
    this.bitField0 |= 4;
    this.direction = paramByteString;
    onChanged();
  }

  @Override
  public final boolean hasWidth()
  {
    // Bit 0x8 marks width.
    return (0x8 & this.bitField0) == 8;
  }

  @Override
  public final String getWidth()
  {
    Object ref = this.width;
    if (!(ref instanceof String))
    {
      String str = ((ByteString)ref).c();
      this.width = str;
      return str;
    }
    return (String)ref;
  }

  private ReverseGeocodingProtoBuf$Road$Builder setWidth(String paramString)
  {
    if (paramString == null)
      throw new NullPointerException();
    this.bitField0 |= 8;
    this.width = paramString;
    onChanged();
    return this;
  }

  private ReverseGeocodingProtoBuf$Road$Builder clearWidth()
  {
    // -9 is ~0x8 and clears only width's bit.
    this.bitField0 &= -9;
    this.width = ReverseGeocodingProtoBuf$Road.getDefaultInstance().getWidth();
    onChanged();
    return this;
  }

  private void setWidthBytes(ByteString paramByteString)
  {
    this.bitField0 |= 8;
    this.width = paramByteString;
    onChanged();
  }

  @Override
  public final boolean hasLevel()
  {
    // Bit 0x10, value 16, marks level. The mask and the compared value must stay equal, or the
    // test would always be false.
    return (0x10 & this.bitField0) == 16;
  }

  @Override
  public final String getLevel()
  {
    Object ref = this.level;
    if (!(ref instanceof String))
    {
      String str = ((ByteString)ref).c();
      this.level = str;
      return str;
    }
    return (String)ref;
  }

  private ReverseGeocodingProtoBuf$Road$Builder setLevel(String paramString)
  {
    if (paramString == null)
      throw new NullPointerException();
    this.bitField0 |= 16;
    this.level = paramString;
    onChanged();
    return this;
  }

  private ReverseGeocodingProtoBuf$Road$Builder clearLevel()
  {
    // -17 is ~0x10 and clears only level's bit.
    this.bitField0 &= -17;
    this.level = ReverseGeocodingProtoBuf$Road.getDefaultInstance().getLevel();
    onChanged();
    return this;
  }

  private void setLevelBytes(ByteString paramByteString)
  {
    this.bitField0 |= 16;
    this.level = paramByteString;
    onChanged();
  }

  @Override
  public final boolean hasSpeed()
  {
    // Bit 0x20, value 32, marks speed.
    return (0x20 & this.bitField0) == 32;
  }

  @Override
  public final String getSpeed()
  {
    Object ref = this.speed;
    if (!(ref instanceof String))
    {
      String str = ((ByteString)ref).c();
      this.speed = str;
      return str;
    }
    return (String)ref;
  }

  private ReverseGeocodingProtoBuf$Road$Builder setSpeed(String paramString)
  {
    if (paramString == null)
      throw new NullPointerException();
    this.bitField0 |= 32;
    this.speed = paramString;
    onChanged();
    return this;
  }

  private ReverseGeocodingProtoBuf$Road$Builder clearSpeed()
  {
    // -33 is ~0x20 and clears only speed's bit.
    this.bitField0 &= -33;
    this.speed = ReverseGeocodingProtoBuf$Road.getDefaultInstance().getSpeed();
    onChanged();
    return this;
  }

  private void setSpeedBytes(ByteString paramByteString)
  {
    this.bitField0 |= 32;
    this.speed = paramByteString;
    onChanged();
  }

  @Override
  public final boolean hasCode()
  {
    // Bit 0x40, value 64, marks code and is the highest bit in use. A further field would take
    // 0x80.
    return (0x40 & this.bitField0) == 64;
  }

  @Override
  public final String getCode()
  {
    Object ref = this.code;
    if (!(ref instanceof String))
    {
      String str = ((ByteString)ref).c();
      this.code = str;
      return str;
    }
    return (String)ref;
  }

  private ReverseGeocodingProtoBuf$Road$Builder setCode(String paramString)
  {
    if (paramString == null)
      throw new NullPointerException();
    this.bitField0 |= 64;
    this.code = paramString;
    onChanged();
    return this;
  }

  private ReverseGeocodingProtoBuf$Road$Builder clearCode()
  {
    // -65 is ~0x40, the complement of code's bit, so the other six has bits survive.
    this.bitField0 &= -65;
    this.code = ReverseGeocodingProtoBuf$Road.getDefaultInstance().getCode();
    onChanged();
    return this;
  }

  /**
   * Like the other byte setters, this marks code present and stores the ByteString as given.
   * getCode converts it when first read.
   */
  private void setCodeBytes(ByteString paramByteString)
  {
    this.bitField0 |= 64;
    this.code = paramByteString;
    onChanged();
  }
}
