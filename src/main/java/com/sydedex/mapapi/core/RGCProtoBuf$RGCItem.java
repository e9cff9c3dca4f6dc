/*
 * Holds an immutable RGCItem: three text fields with presence bits 1, 2 and 4 in bitField0, filled
 * by Builder.buildPartial. Each value is held as a String or a ByteString and switched on demand:
 * the getters cache decoded Strings, and the byte getters cache the UTF-8 encodings that writeTo
 * and getSerializedSize use. Serialization writes the set fields in field-number order, then the
 * unknown fields, with the size memoized. Every static parseFrom and parseDelimitedFrom goes
 * through a fresh Builder and buildParsed, so input lacking gridcode is rejected. newBuilder and
 * toBuilder lead back to a Builder.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cl;

import java.io.IOException;
import java.io.InputStream;

public final class RGCProtoBuf$RGCItem extends GeneratedMessage
  implements RGCItemOrBuilder
{
  private static final long serialVersionUID = 0L;
  /**
   * Made by the private no-arg constructor with bitField0 0, so every has method returns false on
   * it. The static block at the end sets its values to "".
   */
  private static final RGCProtoBuf$RGCItem defaultInstance = new RGCProtoBuf$RGCItem();
  /**
   * Package-visible so that Builder.buildPartial can assign the bits and values directly.
   */
  int bitField0;
  public static final int X_FIELD_NUMBER = 1;
  Object xValue;
  public static final int Y_FIELD_NUMBER = 2;
  Object yValue;
  public static final int GRIDCODE_FIELD_NUMBER = 3;
  Object gridcodeValue;
  /**
   * -1 means not yet computed, 0 means false and 1 means true. The cache assumes the fields do not
   * change after build.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 until the first getSerializedSize call.
   */
  private int memoizedSerializedSize = -1;

  RGCProtoBuf$RGCItem(RGCProtoBuf$RGCItem$Builder builder, byte unused)
  {
    this(builder);
  }

  @Override
  public final ci getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public final ck getDefaultInstanceForType_2()
  {
    return defaultInstance;
  }

  @Override
  public final cj newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  public final cl newBuilderForType_2()
  {
    return newBuilder();
  }

  @Override
  public final cj toBuilder()
  {
    // Copies the set fields and the unknown fields into a fresh builder through mergeFrom.
    return newBuilder(this);
  }

  @Override
  public final cl toBuilder_2()
  {
    return newBuilder(this);
  }

  private RGCProtoBuf$RGCItem(RGCProtoBuf$RGCItem$Builder builder)
  {
    super(builder);
  }

  private RGCProtoBuf$RGCItem()
  {
  }

  public static RGCProtoBuf$RGCItem getDefaultInstance()
  {
    return defaultInstance;
  }

  private static RGCProtoBuf$RGCItem defaultItem()
  {
    return defaultInstance;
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

  @Override
  public final boolean hasX()
  {
    return (0x1 & this.bitField0) == 1;
  }

  @Override
  public final String getX()
  {
    Object value = this.xValue;
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String s = bytes.c();
    // If the bytes are not valid UTF-8, the decoded String is returned but the ByteString is kept,
    // so writeTo still emits the original bytes.
    if (Internal.isValidUtf8(bytes))
      this.xValue = s;
    return s;
  }

  private ByteString getXBytes()
  {
    Object value = this.xValue;
    if ((value instanceof String))
    {
      // Caches the encoded bytes in place of the String. A later getX decodes them again, so the
      // field can switch back and forth between the two forms.
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.xValue = bytes;
      return bytes;
    }
    return (ByteString)value;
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
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String s = bytes.c();
    if (Internal.isValidUtf8(bytes))
      this.yValue = s;
    return s;
  }

  private ByteString getYBytes()
  {
    Object value = this.yValue;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.yValue = bytes;
      return bytes;
    }
    return (ByteString)value;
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
    if ((value instanceof String))
      return (String)value;
    ByteString bytes = (ByteString)value;
    String s = bytes.c();
    if (Internal.isValidUtf8(bytes))
      this.gridcodeValue = s;
    return s;
  }

  private ByteString getGridcodeBytes()
  {
    Object value = this.gridcodeValue;
    if ((value instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.gridcodeValue = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  private void resetFields()
  {
    this.xValue = "";
    this.yValue = "";
    this.gridcodeValue = "";
  }

  // Only gridcode is a required field
  @Override
  public final boolean isInitialized()
  {
    byte memoized = this.memoizedIsInitialized;
    if (memoized != -1)
      return memoized == 1;
    if (!hasGridcode())
    {
      this.memoizedIsInitialized = 0;
      return false;
    }
    // Only gridcode is checked, so x and y never affect this result.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills memoizedSerializedSize before writing. Its byte-getter calls have already cached each
    // set value as a ByteString, so the writes below reuse those bytes.
    getSerializedSize();
    // Unset fields are skipped even though their values hold "".
    if ((0x1 & this.bitField0) == 1)
      output.a(1, getXBytes());
    if ((0x2 & this.bitField0) == 2)
      output.a(2, getYBytes());
    if ((0x4 & this.bitField0) == 4)
      output.a(3, getGridcodeBytes());
    getUnknownFields().writeTo(output);
  }

  @Override
  public final int getSerializedSize()
  {
    // Example: with only x set to "12.5" and no unknown fields, computeBytesSize gives 1 tag byte
    // + 1 length byte + 4 data bytes = 6, which is then memoized.
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    if ((0x1 & this.bitField0) == 1)
      j = 0 + CodedOutputStream.computeBytesSize(1, getXBytes());
    if ((0x2 & this.bitField0) == 2)
      j += CodedOutputStream.computeBytesSize(2, getYBytes());
    if ((0x4 & this.bitField0) == 4)
      j += CodedOutputStream.computeBytesSize(3, getGridcodeBytes());
    int k = j + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = k;
    return k;
  }

  @Override
  protected final Object writeReplace()
  {
    return super.writeReplace();
  }

  public static RGCProtoBuf$RGCItem parseFrom(ByteString data)
    throws cf
  {
    // Each parseFrom merges into a fresh builder and finishes with buildParsed, so data without
    // gridcode fails with cf instead of yielding a partial item.
    return RGCProtoBuf$RGCItem$Builder.buildParsed((RGCProtoBuf$RGCItem$Builder)newBuilder().mergeFrom(data));
  }

  public static RGCProtoBuf$RGCItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws cf
  {
    return RGCProtoBuf$RGCItem$Builder.buildParsed((RGCProtoBuf$RGCItem$Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }

  public static RGCProtoBuf$RGCItem parseFrom(byte[] data)
    throws cf
  {
    return RGCProtoBuf$RGCItem$Builder.buildParsed((RGCProtoBuf$RGCItem$Builder)newBuilder().mergeFrom(data));
  }

  public static RGCProtoBuf$RGCItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws cf
  {
    return RGCProtoBuf$RGCItem$Builder.buildParsed((RGCProtoBuf$RGCItem$Builder)newBuilder().mergeFrom(data, extensionRegistry));
  }

  public static RGCProtoBuf$RGCItem parseFrom(InputStream input)
    throws cf
  {
    return RGCProtoBuf$RGCItem$Builder.buildParsed((RGCProtoBuf$RGCItem$Builder)newBuilder().mergeFrom(input));
  }

  public static RGCProtoBuf$RGCItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws cf
  {
    return RGCProtoBuf$RGCItem$Builder.buildParsed((RGCProtoBuf$RGCItem$Builder)newBuilder().mergeFrom(input, extensionRegistry));
  }

  public static RGCProtoBuf$RGCItem parseDelimitedFrom(InputStream input)
    throws IOException
  {
    RGCProtoBuf$RGCItem$Builder builder = newBuilder();
    // Returns null when mergeDelimitedFrom returns false. Otherwise the same gridcode check as
    // parseFrom applies.
    if (builder.mergeDelimitedFrom(input))
      return RGCProtoBuf$RGCItem$Builder.buildParsed(builder);
    return null;
  }

  public static RGCProtoBuf$RGCItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    RGCProtoBuf$RGCItem$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry))
      return RGCProtoBuf$RGCItem$Builder.buildParsed(builder);
    return null;
  }

  public static RGCProtoBuf$RGCItem parseFrom(CodedInputStream input)
    throws cf
  {
    return RGCProtoBuf$RGCItem$Builder.buildParsed((RGCProtoBuf$RGCItem$Builder)newBuilder().mergeFrom(input));
  }

  public static RGCProtoBuf$RGCItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws cf
  {
    // No cast is needed here because Builder overrides mergeFrom(CodedInputStream,
    // ExtensionRegistryLite) with its own return type.
    return RGCProtoBuf$RGCItem$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
  }

  public static RGCProtoBuf$RGCItem$Builder newBuilder()
  {
    return RGCProtoBuf$RGCItem$Builder.create();
  }

  private static RGCProtoBuf$RGCItem$Builder newBuilderInstance()
  {
    return newBuilder();
  }

  public static RGCProtoBuf$RGCItem$Builder newBuilder(RGCProtoBuf$RGCItem prototype)
  {
    // Copies only the fields whose presence bits are set, plus the unknown fields. A prototype
    // equal to the default instance yields an empty builder.
    return newBuilder().mergeFrom(prototype);
  }

  private RGCProtoBuf$RGCItem$Builder toBuilderInternal()
  {
    return newBuilder(this);
  }

  private static RGCProtoBuf$RGCItem$Builder newBuilderForParent(com.google.protobuf.be parent)
  {
    return new RGCProtoBuf$RGCItem$Builder(parent, (byte) 0);
  }

  @Override
  protected final cj newBuilderForType(com.google.protobuf.be parent)
  {
    // The builder takes the given parent through its package-visible constructor.
    return new RGCProtoBuf$RGCItem$Builder(parent, (byte) 0);
  }

  static
  {
    // Runs after defaultInstance exists and leaves bitField0 at 0. These "" values are what the
    // getters return on the default instance, and what Builder's clearX, clearY and clearGridcode
    // copy.
    defaultInstance.xValue = "";
    defaultInstance.yValue = "";
    defaultInstance.gridcodeValue = "";
  }
}
