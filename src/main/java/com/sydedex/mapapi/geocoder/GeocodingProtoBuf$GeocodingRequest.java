/*
 * Holds a geocoding request: a nested common message plus address, city and region strings, with
 * bitField recording which of them were set. Instances come from the Builder, whose
 * buildPartialRequest fills the package-visible fields directly, or from the parseFrom family,
 * which merges input into a fresh builder and fails through buildOrThrow when common or address is
 * missing. The string fields switch lazily between String and ByteString depending on which
 * accessor ran last. isInitialized and getSerializedSize memoize their results, which relies on
 * the fields not changing after construction.
 */
package com.sydedex.mapapi.geocoder;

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
import com.sydedex.mapapi.core.CommonOrBuilder;
import com.sydedex.mapapi.core.CommonProtoBuf$Common;

import java.io.IOException;
import java.io.InputStream;

public final class GeocodingProtoBuf$GeocodingRequest extends GeneratedMessage implements GeocodingRequestOrBuilder {
   /**
    * Created with the no-argument constructor, so all fields hold their defaults and no presence
    * bit is set. mergeRequest compares against this instance by identity to skip work.
    */
   private static final GeocodingProtoBuf$GeocodingRequest DEFAULT_INSTANCE = new GeocodingProtoBuf$GeocodingRequest();
   /**
    * Uses the same layout as the builder's bits (1 common, 2 address, 4 city, 8 region);
    * buildPartialRequest assigns it after construction.
    */
   int bitField;
   /**
    * Field number 1 pairs with wire tag 10 (1 << 3 | 2) in the builder's parser, and the other
    * field numbers follow the same pattern.
    */
   public static final int COMMON_FIELD_NUMBER = 1;
   CommonProtoBuf$Common common;
   public static final int ADDRESS_FIELD_NUMBER = 2;
   /**
    * Holds either a String or a ByteString; the getter and the bytes accessor convert between the
    * two and cache the result.
    */
   Object address;
   public static final int CITY_FIELD_NUMBER = 3;
   Object city;
   public static final int REGION_FIELD_NUMBER = 4;
   Object region;

   private GeocodingProtoBuf$GeocodingRequest(GeocodingProtoBuf$GeocodingRequest$Builder builder) {
      // Leaves the fields unassigned, because the builder sets them right after construction.
      super(builder);
   }

   private GeocodingProtoBuf$GeocodingRequest() {
      this.common = CommonProtoBuf$Common.getDefaultInstance();
      this.address = "";
      this.city = "";
      this.region = "";
   }

   public static final ah getDescriptor() {
      return GeocodingProtoBuf.geocodingRequestDescriptor;
   }

   @Override
   protected final bj internalGetFieldAccessorTable() {
      return GeocodingProtoBuf.geocodingRequestFieldAccessorTable;
   }

   @Override
   public final boolean hasCommon() {
      return (this.bitField & 1) == 1;
   }

   @Override
   public final CommonProtoBuf$Common getCommon() {
      return this.common;
   }

   @Override
   public final CommonOrBuilder getCommonOrBuilder() {
      return this.common;
   }

   @Override
   public final boolean hasAddress() {
      return (this.bitField & 2) == 2;
   }

   @Override
   public final String getAddress() {
      // The String form is cached only when the bytes are valid UTF-8. Otherwise the ByteString
      // stays, so getAddressBytes keeps returning the original bytes, and each call repeats the
      // conversion.
      Object ref = this.address;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.c();
         if(Internal.isValidUtf8(bs)) {
            this.address = s;
         }

         return s;
      }
   }

   private ByteString getAddressBytes() {
      // Encodes a String as UTF-8 and caches the ByteString, so repeated size and write passes
      // encode it only once. A later getAddress may swap the String back in.
      Object ref = this.address;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.address = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   @Override
   public final boolean hasCity() {
      return (this.bitField & 4) == 4;
   }

   @Override
   public final String getCity() {
      Object ref = this.city;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.c();
         if(Internal.isValidUtf8(bs)) {
            this.city = s;
         }

         return s;
      }
   }

   private ByteString getCityBytes() {
      Object ref = this.city;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.city = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   @Override
   public final boolean hasRegion() {
      return (this.bitField & 8) == 8;
   }

   @Override
   public final String getRegion() {
      Object ref = this.region;
      if(ref instanceof String) {
         return (String)ref;
      } else {
         ByteString bs = (ByteString)ref;
         String s = bs.c();
         if(Internal.isValidUtf8(bs)) {
            this.region = s;
         }

         return s;
      }
   }

   private ByteString getRegionBytes() {
      Object ref = this.region;
      if(ref instanceof String) {
         ByteString b = ByteString.copyFromUtf8((String)ref);
         this.region = b;
         return b;
      } else {
         return (ByteString)ref;
      }
   }

   private void initFields() {
      this.common = CommonProtoBuf$Common.getDefaultInstance();
      this.address = "";
      this.city = "";
      this.region = "";
   }

   /**
    * Holds -1 while not yet computed, 0 for false and 1 for true.
    */
   private byte memoizedIsInitialized = -1;

   @Override
   public final boolean isInitialized() {
      // Requires common and address to be present and common to be initialized; city and region
      // are optional. The first answer is cached for every later call.
      byte isInitialized = this.memoizedIsInitialized;
      if(isInitialized == -1) {
         if(!this.hasCommon()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if(!this.hasAddress()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else if(!this.common.isInitialized()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      } else {
         return isInitialized == 1;
      }
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // Computes and caches the size first. The writes below are guarded by the same presence
      // bits, so the bytes written match getSerializedSize.
      this.getSerializedSize();
      // Only fields whose presence bit is set are written, so defaults held in unset fields never
      // reach the output. Unknown fields are written after the known ones.
      if((this.bitField & 1) == 1) {
         output.b(1, this.common);
      }

      if((this.bitField & 2) == 2) {
         output.a(2, this.getAddressBytes());
      }

      if((this.bitField & 4) == 4) {
         output.a(3, this.getCityBytes());
      }

      if((this.bitField & 8) == 8) {
         output.a(4, this.getRegionBytes());
      }

      this.getUnknownFields().writeTo(output);
   }

   private int memoizedSerializedSize = -1;

   @Override
   public final int getSerializedSize() {
      // For example, with only an address of four ASCII characters present, the size is 1 tag byte
      // plus 1 length byte plus 4 data bytes, which is 6, plus the size of any unknown fields.
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         if((this.bitField & 1) == 1) {
            size += CodedOutputStream.computeMessageSize(1, this.common);
         }

         if((this.bitField & 2) == 2) {
            size += CodedOutputStream.computeBytesSize(2, this.getAddressBytes());
         }

         if((this.bitField & 4) == 4) {
            size += CodedOutputStream.computeBytesSize(3, this.getCityBytes());
         }

         if((this.bitField & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, this.getRegionBytes());
         }

         size += this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   private static final long serialVersionUID = 0L;

   @Override
   protected final Object writeReplace() {
      return super.writeReplace();
   }

   public static GeocodingProtoBuf$GeocodingRequest parseFrom(ByteString data) throws cf {
      // Every parseFrom overload merges into a new builder and finishes with buildOrThrow, so
      // input lacking common or address is rejected rather than returned as a partial message.
      return ((GeocodingProtoBuf$GeocodingRequest$Builder)newBuilder().mergeFrom(data)).buildOrThrow();
   }

   public static GeocodingProtoBuf$GeocodingRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws cf {
      return ((GeocodingProtoBuf$GeocodingRequest$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildOrThrow();
   }

   public static GeocodingProtoBuf$GeocodingRequest parseFrom(byte[] data) throws cf {
      return ((GeocodingProtoBuf$GeocodingRequest$Builder)newBuilder().mergeFrom(data)).buildOrThrow();
   }

   public static GeocodingProtoBuf$GeocodingRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws cf {
      return ((GeocodingProtoBuf$GeocodingRequest$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildOrThrow();
   }

   public static GeocodingProtoBuf$GeocodingRequest parseFrom(InputStream input) throws cf {
      return ((GeocodingProtoBuf$GeocodingRequest$Builder)newBuilder().mergeFrom(input)).buildOrThrow();
   }

   public static GeocodingProtoBuf$GeocodingRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws cf {
      return ((GeocodingProtoBuf$GeocodingRequest$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildOrThrow();
   }

   public static GeocodingProtoBuf$GeocodingRequest parseDelimitedFrom(InputStream input) throws IOException {
      GeocodingProtoBuf$GeocodingRequest$Builder builder = newBuilder();
      // Returns null instead of throwing when mergeDelimitedFrom returns false, which protobuf
      // uses to report a stream that is already at its end.
      return builder.mergeDelimitedFrom(input)?builder.buildOrThrow():null;
   }

   public static GeocodingProtoBuf$GeocodingRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      GeocodingProtoBuf$GeocodingRequest$Builder builder = newBuilder();
      return builder.mergeDelimitedFrom(input, extensionRegistry)?builder.buildOrThrow():null;
   }

   public static GeocodingProtoBuf$GeocodingRequest parseFrom(CodedInputStream input) throws cf {
      return ((GeocodingProtoBuf$GeocodingRequest$Builder)newBuilder().mergeFrom(input)).buildOrThrow();
   }

   public static GeocodingProtoBuf$GeocodingRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws cf {
      // This overload calls the builder's own tag-reading mergeFrom directly.
      return newBuilder().mergeFrom(input, extensionRegistry).buildOrThrow();
   }

   public static GeocodingProtoBuf$GeocodingRequest$Builder newBuilder() {
      return new GeocodingProtoBuf$GeocodingRequest$Builder();
   }

   private static GeocodingProtoBuf$GeocodingRequest$Builder createBuilder() {
      return new GeocodingProtoBuf$GeocodingRequest$Builder();
   }

   public static GeocodingProtoBuf$GeocodingRequest$Builder newBuilder(GeocodingProtoBuf$GeocodingRequest prototype) {
      // Starts from an empty builder and merges prototype, so only its present fields and its
      // unknown fields are copied. Passing the default instance yields an empty builder.
      return newBuilder().mergeRequest(prototype);
   }

   private GeocodingProtoBuf$GeocodingRequest$Builder newBuilderForThis() {
      return newBuilder(this);
   }

   public static GeocodingProtoBuf$GeocodingRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private static GeocodingProtoBuf$GeocodingRequest getDefaultInstanceHelper() {
      return DEFAULT_INSTANCE;
   }

   private static GeocodingProtoBuf$GeocodingRequest$Builder newBuilderWithParent(be parent) {
      return new GeocodingProtoBuf$GeocodingRequest$Builder(parent, (byte) 0);
   }

   // Package-visible constructor so the builder can create messages.
   GeocodingProtoBuf$GeocodingRequest(GeocodingProtoBuf$GeocodingRequest$Builder builder, byte ignored) {
      this(builder);
   }

   @Override
   public final GeocodingProtoBuf$GeocodingRequest getDefaultInstanceForType() {
      return getDefaultInstanceHelper();
   }

   @Override
   public final GeocodingProtoBuf$GeocodingRequest$Builder toBuilder() {
      // Returns a new builder filled from this message; its setters change only the builder's own
      // fields, never this instance.
      return this.newBuilderForThis();
   }

   @Override
   protected final GeocodingProtoBuf$GeocodingRequest$Builder newBuilderForType(be parent) {
      // Passes the supplied parent to the new builder through the package constructor, unlike
      // newBuilderForType() with no argument, which creates a builder without a parent.
      return newBuilderWithParent(parent);
   }

   @Override
   public final GeocodingProtoBuf$GeocodingRequest$Builder newBuilderForType() {
      return newBuilder();
   }
}
