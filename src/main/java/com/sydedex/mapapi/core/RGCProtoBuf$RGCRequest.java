/*
 * Holds one request message with a nested common block and ten optional text fields, and writes
 * and reads it in the protocol buffer wire format through GeneratedMessage. The bit mask in
 * bitField0 records which fields are present: the has* methods test it, and writeTo and
 * getSerializedSize visit only the set fields, in field-number order. Each text field stores
 * either a String or a ByteString and switches form lazily: the string getters decode and cache
 * valid UTF-8, and the private byte getters encode and cache. Every parse method starts from
 * newBuilder(), and a shared default instance with empty values backs getDefaultInstance and
 * getDefaultInstanceForType.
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
import java.io.ObjectStreamException;

public final class RGCProtoBuf$RGCRequest extends GeneratedMessage
  implements RGCRequestOrBuilder
{
  /**
   * This is created before the static block at the end of the class runs, and the private
   * no-argument constructor sets nothing, so its fields stay null until that block fills them. Its
   * bitField0 stays 0, so every has* method returns false on it.
   */
  private static final RGCProtoBuf$RGCRequest defaultInstance = new RGCProtoBuf$RGCRequest();
  CommonProtoBuf$Common common_;
  /**
   * Presence bits, where bit n stands for field number n+1: 0x1 is common (1), 0x2 is key (2), and
   * so on up to 0x400 for language (11). The same masks appear in the has* methods, writeTo and
   * getSerializedSize, so all of them must change together.
   */
  int bitField0;
  /**
   * This field and the nine after it each hold a String or a ByteString, never a fixed type.
   * Reading one through its getter can swap the stored object for the other form.
   */
  Object key_;
  Object source_;
  Object uid_;
  Object appName_;
  Object version_;
  Object token_;
  Object deviceId_;
  Object channel_;
  Object extra_;
  Object language_;
  /**
   * Tri-state cache for isInitialized: -1 not yet checked, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed. Once set, it is never cleared on this instance.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;
  /**
   * These numbers are the tags passed to writeMessage, writeBytes and the compute*Size calls
   * below. Changing one changes the wire format.
   */
  public static final int COMMON_FIELD_NUMBER = 1;
  public static final int KEY_FIELD_NUMBER = 2;
  public static final int SOURCE_FIELD_NUMBER = 3;
  public static final int UID_FIELD_NUMBER = 4;
  public static final int APP_NAME_FIELD_NUMBER = 5;
  public static final int VERSION_FIELD_NUMBER = 6;
  public static final int TOKEN_FIELD_NUMBER = 7;
  public static final int DEVICE_ID_FIELD_NUMBER = 8;
  public static final int CHANNEL_FIELD_NUMBER = 9;
  public static final int EXTRA_FIELD_NUMBER = 10;
  public static final int LANGUAGE_FIELD_NUMBER = 11;

  // Package-visible entry point for the builder; the extra parameter only tells it apart from the private constructor.
  RGCProtoBuf$RGCRequest(RGCProtoBuf$RGCRequest$Builder builder, byte unused)
  {
    this(builder);
  }

  /**
   * The base constructor receives the builder. This constructor copies none of the field values
   * itself.
   */
  private RGCProtoBuf$RGCRequest(RGCProtoBuf$RGCRequest$Builder builder)
  {
    super(builder);
  }
  private RGCProtoBuf$RGCRequest() {
  }

  public static RGCProtoBuf$RGCRequest getDefaultInstance() {
    return defaultInstance;
  }

  private static RGCProtoBuf$RGCRequest internalGetDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final Message getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public final Message.Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  public final Message.Builder toBuilder()
  {
    return newBuilder(this);
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return RGCProtoBuf.internalRGCRequestDescriptor;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return RGCProtoBuf.internalRGCRequestFieldAccessorTable;
  }

  @Override
  public final boolean hasCommon() {
    // The mask isolates bit 0, so the test is true only when common was marked present.
    return (this.bitField0 & 0x1) == 1;
  }

  @Override
  public final CommonProtoBuf$Common getCommon() {
    // Returns common_ whether or not its presence bit is set. On the default instance this is the
    // Common default instance set in the static block.
    return this.common_;
  }

  @Override
  public final CommonOrBuilder getCommonOrBuilder() {
    return this.common_;
  }

  @Override
  public final boolean hasKey() {
    return (this.bitField0 & 0x2) == 2;
  }

  @Override
  public final String getKey() {
    // If the stored value is already a String, it is returned as is. Otherwise it is a ByteString
    // from the wire: it is decoded as UTF-8 and the String is cached only when the bytes are
    // valid. For example, the single byte 0xFF decodes to a replacement character, but key_ keeps
    // the original byte, so reserializing writes 0xFF back unchanged.
    Object ref = this.key_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.key_ = s;
    }
    return s;
  }

  /**
   * The reverse of getKey: a String is encoded once to UTF-8 and cached as a ByteString. Repeated
   * calls from getSerializedSize and writeTo then reuse the same bytes.
   */
  private ByteString getKeyBytes() {
    Object ref = this.key_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.key_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public final boolean hasSource()
  {
    // If bitField0 is 0x6, key and source are present and common is absent, so hasSource is true
    // and hasCommon is false.
    return (this.bitField0 & 0x4) == 4;
  }

  @Override
  public final String getSource()
  {
    Object ref = this.source_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.source_ = s;
    }
    return s;
  }

  private ByteString getSourceBytes() {
    Object ref = this.source_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.source_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public final boolean hasUid() {
    return (this.bitField0 & 0x8) == 8;
  }

  @Override
  public final String getUid() {
    // The same lazy decode as getKey, applied to uid_ under bit 0x8.
    Object ref = this.uid_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.uid_ = s;
    }
    return s;
  }

  private ByteString getUidBytes() {
    Object ref = this.uid_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.uid_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public final boolean hasAppName()
  {
    // 0x10 is 16, the bit for field number 5.
    return (this.bitField0 & 0x10) == 16;
  }

  @Override
  public final String getAppName() {
    Object ref = this.appName_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.appName_ = s;
    }
    return s;
  }

  private ByteString getAppNameBytes() {
    Object ref = this.appName_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.appName_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public final boolean hasVersion() {
    return (this.bitField0 & 0x20) == 32;
  }

  @Override
  public final String getVersion() {
    Object ref = this.version_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.version_ = s;
    }
    return s;
  }

  private ByteString getVersionBytes() {
    Object ref = this.version_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.version_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public final boolean hasToken() {
    // 0x40 is 64, the bit for field number 7.
    return (this.bitField0 & 0x40) == 64;
  }

  @Override
  public final String getToken() {
    Object ref = this.token_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.token_ = s;
    }
    return s;
  }

  private ByteString getTokenBytes() {
    Object ref = this.token_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.token_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public final boolean hasDeviceId() {
    return (this.bitField0 & 0x80) == 128;
  }

  @Override
  public final String getDeviceId() {
    Object ref = this.deviceId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.deviceId_ = s;
    }
    return s;
  }

  private ByteString getDeviceIdBytes() {
    Object ref = this.deviceId_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.deviceId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public final boolean hasChannel() {
    return (this.bitField0 & 0x100) == 256;
  }

  @Override
  public final String getChannel() {
    Object ref = this.channel_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.channel_ = s;
    }
    return s;
  }

  private ByteString getChannelBytes() {
    Object ref = this.channel_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.channel_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public final boolean hasExtra() {
    // 0x200 is 512, the bit for field number 10.
    return (this.bitField0 & 0x200) == 512;
  }

  @Override
  public final String getExtra() {
    Object ref = this.extra_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.extra_ = s;
    }
    return s;
  }

  private ByteString getExtraBytes() {
    Object ref = this.extra_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.extra_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  @Override
  public final boolean hasLanguage() {
    // 0x400 is 1024, the highest bit used, for field number 11.
    return (this.bitField0 & 0x400) == 1024;
  }

  @Override
  public final String getLanguage() {
    Object ref = this.language_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;
    String s = bs.toStringUtf8();
    if (Internal.isValidUtf8(bs)) {
      this.language_ = s;
    }
    return s;
  }

  private ByteString getLanguageBytes() {
    Object ref = this.language_;
    if ((ref instanceof String)) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      this.language_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  private void initFields() {
    this.common_ = CommonProtoBuf$Common.getDefaultInstance();
    this.key_ = "";
    this.source_ = "";
    this.uid_ = "";
    this.appName_ = "";
    this.version_ = "";
    this.token_ = "";
    this.deviceId_ = "";
    this.channel_ = "";
    this.extra_ = "";
    this.language_ = "";
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    // A stored 0 or 1 answers at once. The check therefore runs at most once per instance.
    if (isInitialized != -1) {
      return isInitialized == 1;
    }
    // common is the only field this message requires. A request without it never counts as
    // initialized, whatever else is set.
    if (!hasCommon()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    // Initialization is checked in depth, so a present common that is itself incomplete also
    // fails.
    if (!getCommon().isInitialized()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream output) throws IOException {
    // The call's result is discarded. It fills the size caches and converts each present text
    // field to a ByteString before any bytes are written, so the nested common_ size is already
    // memoized when writeMessage emits its length prefix.
    getSerializedSize();
    if ((this.bitField0 & 0x1) == 1) {
      // The nested message is written length-delimited under tag 1. The text fields follow as raw
      // bytes, in ascending field number.
      output.writeMessage(1, this.common_);
    }
    if ((this.bitField0 & 0x2) == 2) {
      output.writeBytes(2, getKeyBytes());
    }
    if ((this.bitField0 & 0x4) == 4) {
      output.writeBytes(3, getSourceBytes());
    }
    if ((this.bitField0 & 0x8) == 8) {
      output.writeBytes(4, getUidBytes());
    }
    if ((this.bitField0 & 0x10) == 16) {
      output.writeBytes(5, getAppNameBytes());
    }
    if ((this.bitField0 & 0x20) == 32) {
      output.writeBytes(6, getVersionBytes());
    }
    if ((this.bitField0 & 0x40) == 64) {
      output.writeBytes(7, getTokenBytes());
    }
    if ((this.bitField0 & 0x80) == 128) {
      output.writeBytes(8, getDeviceIdBytes());
    }
    if ((this.bitField0 & 0x100) == 256) {
      output.writeBytes(9, getChannelBytes());
    }
    if ((this.bitField0 & 0x200) == 512) {
      output.writeBytes(10, getExtraBytes());
    }
    if ((this.bitField0 & 0x400) == 1024) {
      output.writeBytes(11, getLanguageBytes());
    }
    // Fields read but not known to this message are written last, after field 11.
    getUnknownFields().writeTo(output);
  }

  @Override
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    // A cached size is returned at once. The size is computed only once per instance.
    if (size != -1) return size;

    size = 0;
    if ((this.bitField0 & 0x1) == 1) {
      // The count includes the tag, the length prefix and the serialized size of the nested
      // message.
      size += CodedOutputStream.computeMessageSize(1, this.common_);
    }
    if ((this.bitField0 & 0x2) == 2) {
      // A present key "ab" adds 4 bytes: one tag byte for field 2, one length byte, and the 2
      // UTF-8 bytes.
      size += CodedOutputStream.computeBytesSize(2, getKeyBytes());
    }
    if ((this.bitField0 & 0x4) == 4) {
      size += CodedOutputStream.computeBytesSize(3, getSourceBytes());
    }
    if ((this.bitField0 & 0x8) == 8) {
      size += CodedOutputStream.computeBytesSize(4, getUidBytes());
    }
    if ((this.bitField0 & 0x10) == 16) {
      size += CodedOutputStream.computeBytesSize(5, getAppNameBytes());
    }
    if ((this.bitField0 & 0x20) == 32) {
      size += CodedOutputStream.computeBytesSize(6, getVersionBytes());
    }
    if ((this.bitField0 & 0x40) == 64) {
      size += CodedOutputStream.computeBytesSize(7, getTokenBytes());
    }
    if ((this.bitField0 & 0x80) == 128) {
      size += CodedOutputStream.computeBytesSize(8, getDeviceIdBytes());
    }
    if ((this.bitField0 & 0x100) == 256) {
      size += CodedOutputStream.computeBytesSize(9, getChannelBytes());
    }
    if ((this.bitField0 & 0x200) == 512) {
      size += CodedOutputStream.computeBytesSize(10, getExtraBytes());
    }
    if ((this.bitField0 & 0x400) == 1024) {
      size += CodedOutputStream.computeBytesSize(11, getLanguageBytes());
    }

    // Unknown fields count too, so the total matches exactly what writeTo emits.
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    // Java serialization is delegated to GeneratedMessage, which substitutes its own serialized
    // form for this object.
    return super.writeReplace();
  }

  public static RGCProtoBuf$RGCRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
    // A fresh builder merges the bytes, and the result comes from
    // RGCProtoBuf$RGCRequest$Builder.access$1200. Parse errors surface as
    // InvalidProtocolBufferException.
    return RGCProtoBuf$RGCRequest$Builder.access$1200(newBuilder().mergeFrom(data));
  }

  public static RGCProtoBuf$RGCRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return RGCProtoBuf$RGCRequest$Builder.access$1200(newBuilder().mergeFrom(data, extensionRegistry));
  }

  public static RGCProtoBuf$RGCRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return RGCProtoBuf$RGCRequest$Builder.access$1200(newBuilder().mergeFrom(data));
  }

  public static RGCProtoBuf$RGCRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return RGCProtoBuf$RGCRequest$Builder.access$1200(newBuilder().mergeFrom(data, extensionRegistry));
  }

  private static InvalidProtocolBufferException asParseException(IOException e) {
    if (e instanceof InvalidProtocolBufferException) {
      return (InvalidProtocolBufferException) e;
    }
    // Any other IOException is rewrapped with the same message, and the original is kept as the
    // cause. That lets the stream overloads declare only InvalidProtocolBufferException.
    InvalidProtocolBufferException p = new InvalidProtocolBufferException(e.getMessage());
    p.initCause(e);
    return p;
  }

  public static RGCProtoBuf$RGCRequest parseFrom(InputStream input) throws InvalidProtocolBufferException {
    try {
      return RGCProtoBuf$RGCRequest$Builder.access$1200(newBuilder().mergeFrom(input));
    } catch (IOException e) {
      // Stream read failures reach the caller through the same exception type as malformed data.
      throw asParseException(e);
    }
  }

  public static RGCProtoBuf$RGCRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    try {
      return RGCProtoBuf$RGCRequest$Builder.access$1200(newBuilder().mergeFrom(input, extensionRegistry));
    } catch (IOException e) {
      throw asParseException(e);
    }
  }

  public static RGCProtoBuf$RGCRequest parseDelimitedFrom(InputStream input)
    throws IOException
  {
    RGCProtoBuf$RGCRequest$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input)) {
      return RGCProtoBuf$RGCRequest$Builder.access$1200(builder);
    }
    // When mergeDelimitedFrom reports false, the caller gets null instead of an exception, so
    // results must be null-checked.
    return null;
  }

  public static RGCProtoBuf$RGCRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    RGCProtoBuf$RGCRequest$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return RGCProtoBuf$RGCRequest$Builder.access$1200(builder);
    }
    return null;
  }

  public static RGCProtoBuf$RGCRequest parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
    try {
      return RGCProtoBuf$RGCRequest$Builder.access$1200(newBuilder().mergeFrom(input));
    } catch (IOException e) {
      throw asParseException(e);
    }
  }

  public static RGCProtoBuf$RGCRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    try {
      return RGCProtoBuf$RGCRequest$Builder.access$1200(newBuilder().mergeFrom(input, extensionRegistry));
    } catch (IOException e) {
      throw asParseException(e);
    }
  }

  public static RGCProtoBuf$RGCRequest$Builder newBuilder() {
    // Every parse method and newBuilder(prototype) start from the builder this returns.
    return RGCProtoBuf$RGCRequest$Builder.access$1800();
  }

  private static RGCProtoBuf$RGCRequest$Builder newBuilderInstance() {
    return newBuilder();
  }

  public static RGCProtoBuf$RGCRequest$Builder newBuilder(RGCProtoBuf$RGCRequest prototype) {
    // Copies the prototype by merging it into an empty builder through mergeFromRequest.
    return newBuilder().mergeFromRequest(prototype);
  }

  private RGCProtoBuf$RGCRequest$Builder toBuilderInstance()
  {
    return newBuilder(this);
  }

  @Override
  protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
  {
    // The builder is tied to the given parent, and the byte argument only selects the constructor.
    return new RGCProtoBuf$RGCRequest$Builder(parent, (byte) 0);
  }

  private static RGCProtoBuf$RGCRequest$Builder newBuilderWithParent(GeneratedMessage.BuilderParent parent)
  {
    return new RGCProtoBuf$RGCRequest$Builder(parent, (byte) 0);
  }

  static
  {
    // Fills the default instance with an empty Common and empty strings, so its getters return ""
    // rather than null even though no presence bit is set.
    defaultInstance.common_ = CommonProtoBuf$Common.getDefaultInstance();
    defaultInstance.key_ = "";
    defaultInstance.source_ = "";
    defaultInstance.uid_ = "";
    defaultInstance.appName_ = "";
    defaultInstance.version_ = "";
    defaultInstance.token_ = "";
    defaultInstance.deviceId_ = "";
    defaultInstance.channel_ = "";
    defaultInstance.extra_ = "";
    defaultInstance.language_ = "";
  }
}
