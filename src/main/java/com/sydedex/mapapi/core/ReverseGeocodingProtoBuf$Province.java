/*
 * Province message with two optional strings, name (field 1) and code (field 2), each guarded by a
 * presence bit that the builder's buildPartial copies in. Reads convert lazily between String and
 * UTF-8 ByteString and keep the converted form in the same field. Serialization writes only fields
 * whose bit is set, then any unknown fields, and memoizes the byte size. Every static parse method
 * goes through a new builder's mergeFrom and then buildParsed, and DEFAULT_INSTANCE, holding empty
 * strings, is both the default value and the marker that makes a merge do nothing.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.ah;
import com.google.protobuf.bj;
import com.google.protobuf.cf;

import java.io.IOException;
import java.io.InputStream;

public final class ReverseGeocodingProtoBuf$Province extends GeneratedMessage
  implements ProvinceOrBuilder
{
  private static final long serialVersionUID = 0L;
  private static final ReverseGeocodingProtoBuf$Province DEFAULT_INSTANCE = new ReverseGeocodingProtoBuf$Province();
  public static final int NAME_FIELD_NUMBER = 1;
  /**
   * Bit 0 marks name as present and bit 1 marks code; the builder's buildPartial sets it.
   */
  int bitField;
  /**
   * Holds either a String or a ByteString; the accessors swap in whichever form they last
   * produced.
   */
  Object name;
  public static final int CODE_FIELD_NUMBER = 2;
  Object code;
  /**
   * -1 means not yet computed; isInitialized stores 1 on its first call.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed; getSerializedSize fills it in and later calls reuse it.
   */
  private int memoizedSerializedSize = -1;

  public static final ah getDescriptor()
  {
    return ReverseGeocodingProtoBuf.provinceDescriptor;
  }

  @Override
  protected final bj internalGetFieldAccessorTable() {
    return ReverseGeocodingProtoBuf.provinceFieldAccessorTable;
  }

  @Override
  public final boolean hasName()
  {
    return (this.bitField & 0x1) == 1;
  }

  @Override
  public final String getName() {
    Object value = this.name;
    if ((value instanceof String)) {
      return (String)value;
    }
    // The decoded String replaces the bytes only when they are valid UTF-8, so invalid input keeps
    // its original bytes and is decoded again on each call.
    ByteString bytes = (ByteString)value;
    String str = bytes.c();
    if (Internal.isValidUtf8(bytes)) {
      this.name = str;
    }
    return str;
  }

  private ByteString getNameBytes() {
    Object value = this.name;
    if ((value instanceof String)) {
      // Encodes once and keeps the ByteString so repeated serialization does not encode again; a
      // later getName swaps it back to a String.
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.name = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  @Override
  public final boolean hasCode()
  {
    return (this.bitField & 0x2) == 2;
  }

  @Override
  public final String getCode() {
    Object value = this.code;
    if ((value instanceof String)) {
      return (String)value;
    }
    ByteString bytes = (ByteString)value;
    String str = bytes.c();
    if (Internal.isValidUtf8(bytes)) {
      this.code = str;
    }
    return str;
  }

  private ByteString getCodeBytes() {
    Object value = this.code;
    if ((value instanceof String)) {
      ByteString bytes = ByteString.copyFromUtf8((String)value);
      this.code = bytes;
      return bytes;
    }
    return (ByteString)value;
  }

  ReverseGeocodingProtoBuf$Province(ReverseGeocodingProtoBuf$Province$Builder builder)
  {
    super(builder);
  }

  /**
   * Used only for DEFAULT_INSTANCE, whose fields the static block sets.
   */
  private ReverseGeocodingProtoBuf$Province()
  {
  }

  private void initFields()
  {
    this.name = "";
    this.code = "";
  }

  @Override
  public final boolean isInitialized() {
    // The result is always true; the memo only avoids repeating the check.
    byte b = this.memoizedIsInitialized;
    if (b == -1) {
      this.memoizedIsInitialized = 1;
      return true;
    }return b == 1;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computes and memoizes the size before any bytes are written; the returned value is not used
    // here.
    getSerializedSize();
    // Fields are written in field-number order, followed by any unknown fields kept from parsing.
    if ((this.bitField & 0x1) == 1) {
      output.a(1, getNameBytes());
    }
    if ((this.bitField & 0x2) == 2) {
      output.a(2, getCodeBytes());
    }
    getUnknownFields().writeTo(output);
  }

  @Override
  public final int getSerializedSize() {
    int i = this.memoizedSerializedSize;
    // Example: with name "ab" set and code unset, computeBytesSize gives 1 tag byte + 1 length
    // byte + 2 data bytes = 4, plus the unknown fields.
    if (i != -1) return i;

    i = 0;
    if ((this.bitField & 0x1) == 1) {
      i += CodedOutputStream.computeBytesSize(1, getNameBytes());
    }
    if ((this.bitField & 0x2) == 2) {
      i += CodedOutputStream.computeBytesSize(2, getCodeBytes());
    }
    i += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = i;
    return i;
  }

  @Override
  protected final Object writeReplace()
  {
    return super.writeReplace();
  }

  public static ReverseGeocodingProtoBuf$Province parseFrom(ByteString data)
    throws cf
  {
    // Each parseFrom overload finishes with buildParsed rather than build, so a failure is
    // reported with the exception type buildParsed declares.
    return ((ReverseGeocodingProtoBuf$Province$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static ReverseGeocodingProtoBuf$Province parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws cf
  {
    return ((ReverseGeocodingProtoBuf$Province$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static ReverseGeocodingProtoBuf$Province parseFrom(byte[] data)
    throws cf
  {
    return ((ReverseGeocodingProtoBuf$Province$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static ReverseGeocodingProtoBuf$Province parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws cf
  {
    return ((ReverseGeocodingProtoBuf$Province$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }

  public static ReverseGeocodingProtoBuf$Province parseFrom(InputStream input)
    throws cf
  {
    return ((ReverseGeocodingProtoBuf$Province$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static ReverseGeocodingProtoBuf$Province parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws cf
  {
    return ((ReverseGeocodingProtoBuf$Province$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static ReverseGeocodingProtoBuf$Province parseDelimitedFrom(InputStream input) throws IOException {
    ReverseGeocodingProtoBuf$Province$Builder builder = newBuilder();
    // mergeDelimitedFrom returns false when the stream holds no further message, and this then
    // returns null instead of throwing, so callers must handle null.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static ReverseGeocodingProtoBuf$Province parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    ReverseGeocodingProtoBuf$Province$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static ReverseGeocodingProtoBuf$Province parseFrom(CodedInputStream input) throws cf {
    return ((ReverseGeocodingProtoBuf$Province$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static ReverseGeocodingProtoBuf$Province parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws cf {
    return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
  }

  public static ReverseGeocodingProtoBuf$Province$Builder newBuilder() {
    return ReverseGeocodingProtoBuf$Province$Builder.create();
  }

  @Override
  public final ReverseGeocodingProtoBuf$Province$Builder newBuilderForType() {
    return newBuilder();
  }

  public static ReverseGeocodingProtoBuf$Province$Builder newBuilder(ReverseGeocodingProtoBuf$Province province) {
    // Copies only the fields present in province, so the new builder's presence bits match it.
    return newBuilder().mergeFrom(province);
  }

  @Override
  public final ReverseGeocodingProtoBuf$Province$Builder toBuilder() {
    return newBuilder(this);
  }

  @Override
  protected final ReverseGeocodingProtoBuf$Province$Builder newBuilderForType(com.google.protobuf.be parent)
  {
    // The new builder is attached to parent, as the protected constructor passes it to its
    // superclass.
    return new ReverseGeocodingProtoBuf$Province$Builder(parent);
  }

  public static ReverseGeocodingProtoBuf$Province getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }

  @Override
  public final ReverseGeocodingProtoBuf$Province getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Sets the shared default instance's fields to empty strings with no presence bits; the getters
   * then return these, and the builder's clearName and clearCode copy them.
   */
  static
  {
    DEFAULT_INSTANCE.name = "";
    DEFAULT_INSTANCE.code = "";
  }
}
