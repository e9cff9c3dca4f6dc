/*
 * Reverse geocoding request message with two required fields: a nested Common (field 1) and an
 * info string (field 2), with presence held in bitField. Instances come from the Builder's
 * buildRequest, which fills the package-private fields directly, or from the parseFrom family.
 * That family reads through a fresh builder and finishes with buildParsed, so a missing field
 * raises cf. writeTo and getSerializedSize emit only fields whose presence bit is set, then the
 * unknown fields. The isInitialized result and the serialized size are cached after their first
 * call, and info is converted between String and ByteString in whichever direction the caller
 * needs.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.ah;
import com.google.protobuf.be;
import com.google.protobuf.bj;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cl;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reverse geocoding request message.
 */
 public final class ReverseGeocodingProtoBuf$ReverseGeocodingRequest extends GeneratedMessage
    implements ReverseGeocodingRequestOrBuilder {
  private ReverseGeocodingProtoBuf$ReverseGeocodingRequest(ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder builder) {
    super(builder);
  }
  /**
   * Bypasses super(builder); only defaultInstance is built this way.
   */
  private ReverseGeocodingProtoBuf$ReverseGeocodingRequest() {
  
  }

  ReverseGeocodingProtoBuf$ReverseGeocodingRequest(ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder builder,
      byte marker) {
    this(builder);
  }

  private static final long serialVersionUID = 0L;
  /**
   * Built with the no-argument constructor, so bitField is 0 and both has-methods return false.
   */
  private static final ReverseGeocodingProtoBuf$ReverseGeocodingRequest defaultInstance =
      new ReverseGeocodingProtoBuf$ReverseGeocodingRequest();

  static {
    // Gives the default instance non-null common and info values, so its getters return defaults
    // instead of null.
    defaultInstance.common = CommonProtoBuf$Common.getDefaultInstance();
    defaultInstance.info = "";
  }

  public static ReverseGeocodingProtoBuf$ReverseGeocodingRequest getDefaultInstance() {
    return defaultInstance;
  }

  private static ReverseGeocodingProtoBuf$ReverseGeocodingRequest getDefaultRequest() {
    return defaultInstance;
  }

  @Override
  public final ci getDefaultInstanceForType() {
    return defaultInstance;
  }

  @Override
  public final ck getDefaultInstanceForType_2() {
    return defaultInstance;
  }

  @Override
  public final cj newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected final cj newBuilderForType(be parent) {
    return new ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder(parent, (byte) 0);
  }

  @Override
  public final cl newBuilderForType_2() {
    return newBuilder();
  }

  @Override
  public final cj toBuilder() {
    return newBuilder(this);
  }

  @Override
  public final cl toBuilder_2() {
    return newBuilder(this);
  }

  public static final ah
      getDescriptor() {
    return ReverseGeocodingProtoBuf.reverseGeocodingRequestDescriptor;
  }

  @Override
  protected final bj
      internalGetFieldAccessorTable() {
    return ReverseGeocodingProtoBuf.reverseGeocodingRequestFieldAccessorTable;
  }

  // Bit 1: common is set, bit 2: info is set.
  int bitField;
  public static final int COMMON_FIELD_NUMBER = 1;
  CommonProtoBuf$Common common;

  @Override
  public final boolean hasCommon() {
    return ((bitField & 0x00000001) == 0x00000001);
  }

  @Override
  public final CommonProtoBuf$Common getCommon() {
    return common;
  }

  @Override
  public final CommonOrBuilder getCommonOrBuilder() {
    return common;
  }

  public static final int INFO_FIELD_NUMBER = 2;
  // Holds either a String or a ByteString.
  Object info;

  @Override
  public final boolean hasInfo() {
    return ((bitField & 0x00000002) == 0x00000002);
  }

  @Override
  public final String getInfo() {
    Object ref = info;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.c();
      if (Internal.isValidUtf8(bs)) {
        info = s;
      }
      return s;
    }
  }

  private ByteString getInfoBytes() {
    // The reverse cache: the String is encoded as UTF-8 once and replaces info. After writeTo, a
    // later getInfo decodes it back.
    Object ref = info;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      info = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  private void initFields() {
    common = CommonProtoBuf$Common.getDefaultInstance();
    info = "";
  }
  /**
   * -1 means not yet computed, 0 means false and 1 means true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Applies the same three checks as the Builder, caching each outcome.
    if (!hasCommon()) {
            
      memoizedIsInitialized = 0;
      return false;
    }
    if (!hasInfo()) {
            
      memoizedIsInitialized = 0;
      return false;
    }
    if (!getCommon().isInitialized()) {
            
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output)
                      throws IOException {
    // Computes and caches the size before writing; the returned value is not used here.
    getSerializedSize();
    if (((bitField & 0x00000001) == 0x00000001)) {
      output.b(1, common);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      // Writes field 2 from getInfoBytes, so a String value is encoded to UTF-8 and cached at this
      // point.
      output.a(2, getInfoBytes());
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    // Example with common unset and info "ab": computeBytesSize gives 1 tag byte, 1 length byte
    // and 2 data bytes, so 4, plus the size of any unknown fields.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
        .computeMessageSize(1, common);
    }
    if (((bitField & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
        .computeBytesSize(2, getInfoBytes());
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected final Object writeReplace() {
    // Java serialization is left entirely to the superclass.
    return super.writeReplace();
  }

  public static ReverseGeocodingProtoBuf$ReverseGeocodingRequest parseFrom(
      ByteString data)
      throws cf {
    // Each parseFrom starts a new builder and merges the input. buildParsed then throws cf when a
    // required field is missing. The cast is needed because mergeFrom returns a superclass type.
    return ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder.buildParsed(
        (ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder) newBuilder().mergeFrom(data));
  }
  public static ReverseGeocodingProtoBuf$ReverseGeocodingRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws cf {
    return ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder.buildParsed(
        (ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder) newBuilder().mergeFrom(data, extensionRegistry));
  }
  public static ReverseGeocodingProtoBuf$ReverseGeocodingRequest parseFrom(byte[] data)
      throws cf {
    return ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder.buildParsed(
        (ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder) newBuilder().mergeFrom(data));
  }
  public static ReverseGeocodingProtoBuf$ReverseGeocodingRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws cf {
    return ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder.buildParsed(
        (ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder) newBuilder().mergeFrom(data, extensionRegistry));
  }
  public static ReverseGeocodingProtoBuf$ReverseGeocodingRequest parseFrom(InputStream input)
      throws cf {
    return ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder.buildParsed(
        (ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder) newBuilder().mergeFrom(input));
  }
  public static ReverseGeocodingProtoBuf$ReverseGeocodingRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws cf {
    return ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder.buildParsed(
        (ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder) newBuilder().mergeFrom(input, extensionRegistry));
  }
  public static ReverseGeocodingProtoBuf$ReverseGeocodingRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder builder = newBuilder();
    // mergeDelimitedFrom returns false when the stream ends before a message starts, and that case
    // yields null rather than an exception.
    if (builder.mergeDelimitedFrom(input)) {
      return ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder.buildParsed(builder);
    } else {
      return null;
    }
  }
  public static ReverseGeocodingProtoBuf$ReverseGeocodingRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder.buildParsed(builder);
    } else {
      return null;
    }
  }
  public static ReverseGeocodingProtoBuf$ReverseGeocodingRequest parseFrom(
      CodedInputStream input)
      throws cf {
    return ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder.buildParsed(
        (ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder) newBuilder().mergeFrom(input));
  }
  public static ReverseGeocodingProtoBuf$ReverseGeocodingRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws cf {
    // No cast is needed here, because the Builder's mergeFrom(CodedInputStream,
    // ExtensionRegistryLite) already returns the Builder type.
    return ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder.buildParsed(
        newBuilder().mergeFrom(input, extensionRegistry));
  }

  public static ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder newBuilder() { return ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder.createBuilder(); }

  private static ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder newBuilderInternal() { return newBuilder(); }

  public static ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder newBuilder(ReverseGeocodingProtoBuf$ReverseGeocodingRequest prototype) {
    // Copies the prototype through mergeRequest, so passing the default instance yields an empty
    // builder because of its early return.
    return newBuilder().mergeRequest(prototype);
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder toBuilderInternal() {
    return newBuilder(this);
  }

  private static ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder newBuilderForParent(be parent) {
    // Builds the same parent-linked builder as newBuilderForType(be).
    return new ReverseGeocodingProtoBuf$ReverseGeocodingRequest$Builder(parent, (byte) 0);
  }

}
