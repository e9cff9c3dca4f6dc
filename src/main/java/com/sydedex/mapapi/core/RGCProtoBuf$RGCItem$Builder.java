/*
 * Holds the mutable state for one RGCItem: three text fields x, y and gridcode, with a presence
 * bit for each in bitField0 (1, 2 and 4). Values arrive through the setters, through a merge from
 * another item, or by parsing a coded stream tag by tag. Each value is held as a String or a
 * ByteString, and the getters convert and cache it. buildPartial copies the values and presence
 * bits into a new item, while build and buildParsed also require gridcode. The many suffixed
 * overrides only route to clearBuilder, cloneBuilder, build, buildPartial or mergeFromGeneric, so
 * each base type gets its own return type.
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

public final class RGCProtoBuf$RGCItem$Builder extends com.google.protobuf.bc implements RGCItemOrBuilder
{
  /**
   * Presence bits: 1 for x, 2 for y, 4 for gridcode. A field counts as set only when its bit is
   * on, whatever its value field holds.
   */
  private int bitField0;
  /**
   * Each of the three value fields holds either a String or a ByteString, and starts as "" with
   * its bit off.
   */
  private Object xValue = "";

  private Object yValue = "";

  private Object gridcodeValue = "";

  RGCProtoBuf$RGCItem$Builder(com.google.protobuf.be parent, byte unused)
  {
    this(parent);
  }

  // Builds the parsed message; a missing required field becomes a parse error
  static RGCProtoBuf$RGCItem buildParsed(RGCProtoBuf$RGCItem$Builder builder)
    throws cf
  {
    // Every parseFrom in RGCItem ends here. Unlike build, which throws the unchecked exception
    // directly, the failure here surfaces as the declared cf.
    RGCProtoBuf$RGCItem item = builder.buildPartial();
    if (!item.isInitialized())
      throw newUninitializedMessageException(item).a();
    return item;
  }

  static RGCProtoBuf$RGCItem$Builder create()
  {
    return new RGCProtoBuf$RGCItem$Builder();
  }

  /**
   * The suffixed overrides below hold no logic of their own, so changes to clearing, cloning or
   * building belong in the private helpers they call.
   */
  @Override
  public final ck build_2()
  {
    return build();
  }

  @Override
  public final ck buildPartial_2()
  {
    return buildPartial();
  }

  @Override
  public final com.google.protobuf.bc clear_4()
  {
    return clearBuilder();
  }

  @Override
  public final com.google.protobuf.c clear_2()
  {
    return clearBuilder();
  }

  @Override
  public final cj clear()
  {
    return clearBuilder();
  }

  @Override
  public final cl clear_3()
  {
    return clearBuilder();
  }

  @Override
  public final com.google.protobuf.bc clone_5()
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
    return RGCProtoBuf$RGCItem.getDefaultInstance();
  }

  @Override
  public final ck getDefaultInstanceForType_2()
  {
    return RGCProtoBuf$RGCItem.getDefaultInstance();
  }

  @Override
  public final com.google.protobuf.c mergeFrom_2(ci other)
  {
    return mergeFromGeneric(other);
  }

  @Override
  public final cj mergeFrom(ci other)
  {
    return mergeFromGeneric(other);
  }

  public static final com.google.protobuf.ah getDescriptor()
  {
    return RGCProtoBuf.rgcItemDescriptor;
  }

  @Override
  protected final com.google.protobuf.bj internalGetFieldAccessorTable()
  {
    return RGCProtoBuf.rgcItemFieldAccessorTable;
  }

  RGCProtoBuf$RGCItem$Builder()
  {
    boolean alwaysUse = RGCProtoBuf$RGCItem.alwaysUseFieldBuilders;
  }

  private RGCProtoBuf$RGCItem$Builder(com.google.protobuf.be parent)
  {
    super(parent);
    boolean alwaysUse = RGCProtoBuf$RGCItem.alwaysUseFieldBuilders;
  }

  private static void maybeForceBuilderInitialization()
  {
    boolean alwaysUse = RGCProtoBuf$RGCItem.alwaysUseFieldBuilders;
  }

  private static RGCProtoBuf$RGCItem$Builder createBuilder()
  {
    return new RGCProtoBuf$RGCItem$Builder();
  }

  /**
   * Clears the base state first, then resets each value to "" and drops its bit, so bitField0 7
   * becomes 0 after the masks ~1, ~2 and ~4.
   */
  private RGCProtoBuf$RGCItem$Builder clearBuilder()
  {
    super.clear_4();
    this.xValue = "";
    this.bitField0 &= ~1;
    this.yValue = "";
    this.bitField0 &= ~2;
    this.gridcodeValue = "";
    this.bitField0 &= ~4;
    return this;
  }

  private RGCProtoBuf$RGCItem$Builder cloneBuilder()
  {
    // Copies through a buildPartial snapshot, so the clone gets the same values, presence bits and
    // unknown fields. The buildPartial call also runs onBuilt on this builder.
    return new RGCProtoBuf$RGCItem$Builder().mergeFrom(buildPartial());
  }

  @Override
  public final com.google.protobuf.ah getDescriptorForType()
  {
    return RGCProtoBuf$RGCItem.getDescriptor();
  }

  private static RGCProtoBuf$RGCItem getDefaultItem()
  {
    return RGCProtoBuf$RGCItem.getDefaultInstance();
  }

  @Override
  public final boolean isInitialized()
  {
    // Only gridcode must be set; x and y may stay absent.
    return hasGridcode();
  }

  @Override
  public final RGCProtoBuf$RGCItem build()
  {
    RGCProtoBuf$RGCItem item = buildPartial();
    // A missing gridcode makes build fail with the exception from
    // newUninitializedMessageException, which is unchecked here because build declares no throws.
    if (!item.isInitialized())
      throw newUninitializedMessageException(item);
    return item;
  }

  private RGCProtoBuf$RGCItem buildChecked()
    throws cf
  {
    // Same check as buildParsed, as an instance method.
    RGCProtoBuf$RGCItem item = buildPartial();
    if (!item.isInitialized())
      throw newUninitializedMessageException(item).a();
    return item;
  }

  @Override
  public final RGCProtoBuf$RGCItem buildPartial()
  {
    RGCProtoBuf$RGCItem item = new RGCProtoBuf$RGCItem(this, (byte) 0);
    int i = this.bitField0;
    // j gathers only the presence bits. The three values below are copied unconditionally, so an
    // unset field still passes its current value (normally "") to the item. For example, bitField0
    // 5 gives an item with bitField0 5 and hasY false.
    int j = 0;
    if ((i & 0x1) == 1)
      j |= 1;
    item.xValue = this.xValue;
    if ((i & 0x2) == 2)
      j |= 2;
    item.yValue = this.yValue;
    if ((i & 0x4) == 4)
      j |= 4;
    item.gridcodeValue = this.gridcodeValue;
    item.bitField0 = j;
    onBuilt();
    return item;
  }

  private RGCProtoBuf$RGCItem$Builder mergeFromGeneric(ci other)
  {
    // A message of the same type takes the typed mergeFrom below; any other ci goes to the base
    // class merge.
    if ((other instanceof RGCProtoBuf$RGCItem))
      return mergeFrom((RGCProtoBuf$RGCItem)other);
    super.mergeFrom_2(other);
    return this;
  }

  public final RGCProtoBuf$RGCItem$Builder mergeFrom(RGCProtoBuf$RGCItem other)
  {
    // Merging the shared default instance changes nothing, not even the unknown fields.
    if (other != RGCProtoBuf$RGCItem.getDefaultInstance())
    {
      // Only fields set on other overwrite this builder. Fields set here but absent there keep
      // their values, and each copied field calls onChanged.
      if (other.hasX())
      {
        String x = other.getX();
        if (x == null)
          throw new NullPointerException();
        this.bitField0 |= 1;
        this.xValue = x;
        onChanged();
      }
      if (other.hasY())
      {
        String y = other.getY();
        if (y == null)
          throw new NullPointerException();
        this.bitField0 |= 2;
        this.yValue = y;
        onChanged();
      }
      if (other.hasGridcode())
      {
        String gridcode = other.getGridcode();
        if (gridcode == null)
          throw new NullPointerException();
        this.bitField0 |= 4;
        this.gridcodeValue = gridcode;
        onChanged();
      }
      // The unknown fields of other are merged after the known fields.
      mergeUnknownFields_2(other.getUnknownFields());
    }
    return this;
  }

  @Override
  public final RGCProtoBuf$RGCItem$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    // Starts from the builder's current unknown fields, so parsing adds to them rather than
    // replacing them.
    dk unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true)
    {
      int tag = input.a();
      switch (tag)
      {
      // tag 0 marks the end of the input
      case 0:
        setUnknownFields(unknownFields.a());
        onChanged();
        return this;
      // Case values follow the protobuf tag layout (field << 3) | wire type: 10 = 1<<3|2 for x, 18
      // for y and 26 for gridcode, all length-delimited.
      case 10:
        // If a field repeats in the stream, each occurrence overwrites the last, so the final one
        // wins.
        this.bitField0 = (0x1 | this.bitField0);
        this.xValue = input.k();
        break;
      case 18:
        this.bitField0 = (0x2 | this.bitField0);
        this.yValue = input.k();
        break;
      case 26:
        this.bitField0 = (0x4 | this.bitField0);
        this.gridcodeValue = input.k();
        break;
      default:
        // Anything else goes to parseUnknownField. If that returns false, parsing stops as it does
        // at tag 0 and keeps the unknown fields collected so far.
        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
        {
          setUnknownFields(unknownFields.a());
          onChanged();
          return this;
        }
        break;
      }
    }
  }

  @Override
  public final boolean hasX()
  {
    return (0x1 & this.bitField0) == 1;
  }

  @Override
  public final String getX()
  {
    Object value = this.xValue;
    // A ByteString value, as stored by setXBytes or a parsed stream, is passed through c() once
    // and cached back as a String. Unlike the message getter, this getter does no UTF-8 validity
    // check before caching.
    if (!(value instanceof String))
    {
      String s = ((ByteString)value).c();
      this.xValue = s;
      return s;
    }
    return (String)value;
  }

  private RGCProtoBuf$RGCItem$Builder setX(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField0 = (0x1 | this.bitField0);
    this.xValue = value;
    onChanged();
    return this;
  }

  private RGCProtoBuf$RGCItem$Builder clearX()
  {
    // -2 is ~1, so only the x bit clears: 7 becomes 6.
    this.bitField0 = (-2 & this.bitField0);
    // Resets x to the default instance's x, which the static block in RGCItem sets to "".
    this.xValue = RGCProtoBuf$RGCItem.getDefaultInstance().getX();
    onChanged();
    return this;
  }

  private void setXBytes(ByteString value)
  {
    this.bitField0 = (0x1 | this.bitField0);
    // Stores the bytes as given, with no null check, unlike setX.
    this.xValue = value;
    onChanged();
  }

  @Override
  public final boolean hasY()
  {
    return (0x2 & this.bitField0) == 2;
  }

  @Override
  public final String getY()
  {
    Object value = this.yValue;
    if (!(value instanceof String))
    {
      String s = ((ByteString)value).c();
      this.yValue = s;
      return s;
    }
    return (String)value;
  }

  private RGCProtoBuf$RGCItem$Builder setY(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField0 = (0x2 | this.bitField0);
    this.yValue = value;
    onChanged();
    return this;
  }

  private RGCProtoBuf$RGCItem$Builder clearY()
  {
    // -3 is ~2, so 7 becomes 5.
    this.bitField0 = (-3 & this.bitField0);
    this.yValue = RGCProtoBuf$RGCItem.getDefaultInstance().getY();
    onChanged();
    return this;
  }

  private void setYBytes(ByteString value)
  {
    this.bitField0 = (0x2 | this.bitField0);
    this.yValue = value;
    onChanged();
  }

  @Override
  public final boolean hasGridcode()
  {
    return (0x4 & this.bitField0) == 4;
  }

  @Override
  public final String getGridcode()
  {
    Object value = this.gridcodeValue;
    if (!(value instanceof String))
    {
      String s = ((ByteString)value).c();
      this.gridcodeValue = s;
      return s;
    }
    return (String)value;
  }

  private RGCProtoBuf$RGCItem$Builder setGridcode(String value)
  {
    if (value == null)
      throw new NullPointerException();
    this.bitField0 = (0x4 | this.bitField0);
    this.gridcodeValue = value;
    onChanged();
    return this;
  }

  private RGCProtoBuf$RGCItem$Builder clearGridcode()
  {
    // -5 is ~4, so 7 becomes 3, and isInitialized then returns false.
    this.bitField0 = (-5 & this.bitField0);
    this.gridcodeValue = RGCProtoBuf$RGCItem.getDefaultInstance().getGridcode();
    onChanged();
    return this;
  }

  private void setGridcodeBytes(ByteString value)
  {
    // Setting the gridcode bytes alone is enough to satisfy isInitialized.
    this.bitField0 = (0x4 | this.bitField0);
    this.gridcodeValue = value;
    onChanged();
  }
}
