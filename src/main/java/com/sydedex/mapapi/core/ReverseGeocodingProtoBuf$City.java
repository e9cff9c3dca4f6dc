/*
 * An immutable-style City message with three optional string fields, each tracked by a presence
 * bit in bitField0 that Builder.buildPartial fills in. Each field is held as a String or a
 * ByteString and converted lazily in either direction, with the result cached back in the field.
 * writeTo and getSerializedSize emit only the fields whose bits are set, followed by unknown
 * fields, and the size is memoized. The static parse methods create a builder with newBuilder,
 * merge input into it and finish through Builder.buildParsed, while toBuilder and
 * newBuilder(prototype) copy the set fields through mergeCity.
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

public final class ReverseGeocodingProtoBuf$City extends GeneratedMessage
  implements CityOrBuilder
{
   /**
    * The shared empty instance. Its bitField0 stays 0, so every hasX returns false, and mergeCity
    * checks against it by identity to skip merging.
    */
   private static final ReverseGeocodingProtoBuf$City DEFAULT_INSTANCE = new ReverseGeocodingProtoBuf$City();

   static {
     // Gives the default instance empty strings, so its getters return them instead of reaching
     // bs.c() on a null slot.
     DEFAULT_INSTANCE.initFields();
   }

   /**
    * Package-visible so Builder.buildPartial can write it; bits 1, 2 and 4 mark name, code and
    * tel.
    */
   int bitField0;

   ReverseGeocodingProtoBuf$City(ReverseGeocodingProtoBuf$City$Builder builder, byte unused) {
     this(builder);
   }

   /**
    * Hands the builder to the base class; the field values themselves are assigned afterwards by
    * buildPartial.
    */
   private ReverseGeocodingProtoBuf$City(ReverseGeocodingProtoBuf$City$Builder builder) { super(builder); }

  private ReverseGeocodingProtoBuf$City()
   {
   }

   @Override
   public final ci getDefaultInstanceForType()
   {
     return DEFAULT_INSTANCE;
   }

   @Override
   public final ck getDefaultInstanceForType_2() {
     return DEFAULT_INSTANCE;
   }

   @Override
   public final cj newBuilderForType() {
     return newBuilder();
   }

   /**
    * Creates a builder attached to the given parent through the builder's package constructor.
    */
   @Override
   protected final cj newBuilderForType(com.google.protobuf.be parent) {
     return new ReverseGeocodingProtoBuf$City$Builder(parent, (byte) 0);
   }

   @Override
   public final cl newBuilderForType_2() {
     return newBuilder();
   }

   @Override
   public final cj toBuilder() {
     // Returns a new builder seeded with this message's set fields through mergeCity.
     return newBuilder(this);
   }

   @Override
   public final cl toBuilder_2() {
     return newBuilder(this);
   }

   public static ReverseGeocodingProtoBuf$City getDefaultInstance()
   {
     return DEFAULT_INSTANCE;
   }

   private static ReverseGeocodingProtoBuf$City defaultInstance()
   {
     return DEFAULT_INSTANCE;
   }

   public static final com.google.protobuf.ah getDescriptor()
   {
     return ReverseGeocodingProtoBuf.cityDescriptor;
   }

   @Override
   protected final com.google.protobuf.bj internalGetFieldAccessorTable()
   {
     return ReverseGeocodingProtoBuf.cityFieldAccessorTable;
   }

   /**
    * Field number 1 is used as the key in writeTo and getSerializedSize and matches the builder's
    * tag 10 (1×8+2).
    */
   public static final int NAME_FIELD_NUMBER = 1;
  Object name;

   @Override
   public final boolean hasName() {
     return (this.bitField0 & 0x1) == 1;
   }

   /**
    * Caches the decoded String only when Internal.isValidUtf8 accepts the bytes. Otherwise the
    * slot keeps the original ByteString, so getNameBytes and writeTo still emit the exact bytes
    * that were read, and each getName call converts again.
    */
   @Override
   public final String getName() {
     Object ref = this.name;
     if ((ref instanceof String)) {
       return (String)ref;
     }
     ByteString bs = (ByteString)ref;
     String s = bs.c();
     if (Internal.isValidUtf8(bs)) {
       this.name = s;
     }
     return s;
   }

  /**
   * Works in the reverse direction: it encodes a String with copyFromUtf8 and caches the
   * ByteString. The slot may therefore change type between calls, and later serialization reuses
   * the cached bytes.
   */
  private ByteString getNameBytes()
   {
     Object ref = this.name;
     if ((ref instanceof String)) {
       ByteString b = ByteString.copyFromUtf8((String)ref);
       this.name = b;
       return b;
     }
     return (ByteString)ref;
   }

   public static final int CODE_FIELD_NUMBER = 2;
  Object code;

   @Override
   public final boolean hasCode() {
     return (this.bitField0 & 0x2) == 2;
   }

   @Override
   public final String getCode() {
     Object ref = this.code;
     if ((ref instanceof String)) {
       return (String)ref;
     }
     ByteString bs = (ByteString)ref;
     String s = bs.c();
     if (Internal.isValidUtf8(bs)) {
       this.code = s;
     }
     return s;
   }

  private ByteString getCodeBytes()
   {
     Object ref = this.code;
     if ((ref instanceof String)) {
       ByteString b = ByteString.copyFromUtf8((String)ref);
       this.code = b;
       return b;
     }
     return (ByteString)ref;
   }

   public static final int TEL_FIELD_NUMBER = 3;
  Object tel;

   @Override
   public final boolean hasTel() {
     return (this.bitField0 & 0x4) == 4;
   }

   @Override
   public final String getTel() {
     Object ref = this.tel;
     if ((ref instanceof String)) {
       return (String)ref;
     }
     ByteString bs = (ByteString)ref;
     String s = bs.c();
     if (Internal.isValidUtf8(bs)) {
       this.tel = s;
     }
     return s;
   }

  private ByteString getTelBytes()
   {
     Object ref = this.tel;
     if ((ref instanceof String)) {
       ByteString b = ByteString.copyFromUtf8((String)ref);
       this.tel = b;
       return b;
     }
     return (ByteString)ref;
   }

   /**
    * These empty strings are what the default instance's getters, and so the builder's clearX
    * methods, return.
    */
   private void initFields() {
     this.name = "";
     this.code = "";
     this.tel = "";
   }

   /**
    * -1 means not yet computed and 1 means initialized. With no required fields, isInitialized
    * always stores 1 and returns true.
    */
   private byte memoizedIsInitialized = -1;

  /**
   * -1 means not yet computed. A message with no set fields and no unknown fields caches 0, which
   * still counts as computed.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

   @Override
   public final boolean isInitialized()
   {
     byte isInitialized = this.memoizedIsInitialized;
     if (isInitialized != -1) return isInitialized == 1;

     this.memoizedIsInitialized = 1;
     return true;
   }

   @Override
   public final void writeTo(CodedOutputStream output)
    throws IOException
   {
     // Fills the size cache before any field is written.
     getSerializedSize();
     // Writes fields in field-number order, and only when their bit is set. getNameBytes may turn
     // the slot into a ByteString as a side effect.
     if ((this.bitField0 & 0x1) == 1) {
       output.a(1, getNameBytes());
     }
     if ((this.bitField0 & 0x2) == 2) {
       output.a(2, getCodeBytes());
     }
     if ((this.bitField0 & 0x4) == 4) {
       output.a(3, getTelBytes());
     }
     getUnknownFields().writeTo(output);
   }

   /**
    * Each set field costs one tag byte, a varint length (one byte for lengths under 128) and the
    * bytes themselves, so a 5-byte name gives 1 + 1 + 5 = 7. The first result is stored and
    * returned on later calls without recomputing.
    */
   @Override
   public final int getSerializedSize()
   {
     int size = this.memoizedSerializedSize;
     if (size != -1) return size;

     size = 0;
     if ((this.bitField0 & 0x1) == 1) {
       size += CodedOutputStream.computeBytesSize(1, 
         getNameBytes());
     }
     if ((this.bitField0 & 0x2) == 2) {
       size += CodedOutputStream.computeBytesSize(2, 
         getCodeBytes());
     }
     if ((this.bitField0 & 0x4) == 4) {
       size += CodedOutputStream.computeBytesSize(3, 
         getTelBytes());
     }
     size += getUnknownFields().getSerializedSize();
     this.memoizedSerializedSize = size;
     return size;
   }

   @Override
   protected final Object writeReplace()
   {
     return super.writeReplace();
   }

   /**
    * Every parseFrom overload follows this shape; the cast only narrows the declared return type
    * of the base mergeFrom.
    */
   public static ReverseGeocodingProtoBuf$City parseFrom(ByteString data)
    throws cf
   {
     return ReverseGeocodingProtoBuf$City$Builder.buildParsed((ReverseGeocodingProtoBuf$City$Builder)newBuilder().mergeFrom(data));
   }

   public static ReverseGeocodingProtoBuf$City parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws cf
   {
     return ReverseGeocodingProtoBuf$City$Builder.buildParsed((ReverseGeocodingProtoBuf$City$Builder)newBuilder().mergeFrom(data, extensionRegistry));
   }

   public static ReverseGeocodingProtoBuf$City parseFrom(byte[] data)
    throws cf
   {
     return ReverseGeocodingProtoBuf$City$Builder.buildParsed((ReverseGeocodingProtoBuf$City$Builder)newBuilder().mergeFrom(data));
   }

   public static ReverseGeocodingProtoBuf$City parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws cf
   {
     return ReverseGeocodingProtoBuf$City$Builder.buildParsed((ReverseGeocodingProtoBuf$City$Builder)newBuilder().mergeFrom(data, extensionRegistry));
   }

   public static ReverseGeocodingProtoBuf$City parseFrom(InputStream input)
    throws cf
   {
     return ReverseGeocodingProtoBuf$City$Builder.buildParsed((ReverseGeocodingProtoBuf$City$Builder)newBuilder().mergeFrom(input));
   }

   public static ReverseGeocodingProtoBuf$City parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws cf
   {
     return ReverseGeocodingProtoBuf$City$Builder.buildParsed((ReverseGeocodingProtoBuf$City$Builder)newBuilder().mergeFrom(input, extensionRegistry));
   }

   /**
    * Returns null instead of a message when mergeDelimitedFrom returns false.
    */
   public static ReverseGeocodingProtoBuf$City parseDelimitedFrom(InputStream input) throws IOException
   {
     ReverseGeocodingProtoBuf$City$Builder builder = newBuilder();
     if (builder.mergeDelimitedFrom(input)) {
       return ReverseGeocodingProtoBuf$City$Builder.buildParsed(builder);
     }
     return null;
   }

   public static ReverseGeocodingProtoBuf$City parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
   {
     ReverseGeocodingProtoBuf$City$Builder builder = newBuilder();
     if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
       return ReverseGeocodingProtoBuf$City$Builder.buildParsed(builder);
     }
     return null;
   }

   public static ReverseGeocodingProtoBuf$City parseFrom(CodedInputStream input)
    throws cf
   {
     return ReverseGeocodingProtoBuf$City$Builder.buildParsed((ReverseGeocodingProtoBuf$City$Builder)newBuilder().mergeFrom(input));
   }

   public static ReverseGeocodingProtoBuf$City parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws cf
   {
     // Needs no cast because Builder.mergeFrom(CodedInputStream, ExtensionRegistryLite) already
     // returns the builder type.
     return ReverseGeocodingProtoBuf$City$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
   }

   public static ReverseGeocodingProtoBuf$City$Builder newBuilder() {
     return ReverseGeocodingProtoBuf$City$Builder.createBuilder();
   }

   private static ReverseGeocodingProtoBuf$City$Builder newBuilderInstance() {
     return newBuilder();
   }

   /**
    * Copies only the prototype's set fields, so passing the default instance yields an empty
    * builder.
    */
   public static ReverseGeocodingProtoBuf$City$Builder newBuilder(ReverseGeocodingProtoBuf$City prototype) {
     return newBuilder().mergeCity(prototype);
   }

   private ReverseGeocodingProtoBuf$City$Builder toBuilderInstance() {
     return newBuilder(this);
   }

   private static ReverseGeocodingProtoBuf$City$Builder createBuilderWithParent(com.google.protobuf.be parent)
   {
     return new ReverseGeocodingProtoBuf$City$Builder(parent, (byte) 0);
   }
 }
