/*
 * Accumulates the four fields of a geocoding request, a nested common message plus address, city
 * and region strings, and turns them into an immutable GeocodingProtoBuf$GeocodingRequest. Values
 * arrive through the setters, through mergeRequest from another message, or through mergeFrom
 * reading a coded stream tag by tag, and each path records presence in bitField.
 * buildPartialRequest copies values and presence bits into a new message, and build also rejects
 * that message unless common and address are present and common is itself initialized. The common
 * value lives either in the common field or, once getCommonFieldBuilder has run, inside
 * commonFieldBuilder, so every accessor first checks which of the two holds it.
 */
package com.sydedex.mapapi.geocoder;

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
import com.google.protobuf.db;
import com.google.protobuf.dk;
import com.sydedex.mapapi.core.CommonOrBuilder;
import com.sydedex.mapapi.core.CommonProtoBuf$Common;
import com.sydedex.mapapi.core.CommonProtoBuf$Common$Builder;

public final class GeocodingProtoBuf$GeocodingRequest$Builder extends bc implements GeocodingRequestOrBuilder {
   /**
    * Presence bits are 1 for common, 2 for address, 4 for city and 8 for region. Clearing uses the
    * complement: a bitField of 15 combined with -3 leaves 13, which drops only address.
    */
   private int bitField;
   private CommonProtoBuf$Common common = CommonProtoBuf$Common.getDefaultInstance();
   /**
    * Null until getCommonFieldBuilder runs. From then on it holds the common value and the common
    * field is null, so code must branch on this field rather than read common directly.
    */
   private db commonFieldBuilder;
   /**
    * Declared as Object because the field may hold either a String or a ByteString, and the getter
    * swaps a ByteString for its String form.
    */
   private Object address = "";
   private Object city = "";
   private Object region = "";

   // Package-visible constructor so the message class can create builders with a parent.
   GeocodingProtoBuf$GeocodingRequest$Builder(be parent, byte ignored) {
      this(parent);
   }

   public static final ah getDescriptor() {
      return GeocodingProtoBuf.geocodingRequestDescriptor;
   }

   @Override
   protected final bj internalGetFieldAccessorTable() {
      return GeocodingProtoBuf.geocodingRequestFieldAccessorTable;
   }

   GeocodingProtoBuf$GeocodingRequest$Builder() {
      this.maybeForceBuilderInitialization();
   }

   private GeocodingProtoBuf$GeocodingRequest$Builder(be parent) {
      super(parent);
      this.maybeForceBuilderInitialization();
   }

   /**
    * Creates commonFieldBuilder eagerly only when the message class's alwaysUseFieldBuilders flag
    * is on, so that in this mode the common value is held there from the start.
    */
   private void maybeForceBuilderInitialization() {
      if(GeocodingProtoBuf$GeocodingRequest.alwaysUseFieldBuilders) {
         this.getCommonFieldBuilder();
      }

   }

   private static GeocodingProtoBuf$GeocodingRequest$Builder createBuilder() {
      return new GeocodingProtoBuf$GeocodingRequest$Builder();
   }

   /**
    * Restores each field to its default and clears all four presence bits. When commonFieldBuilder
    * exists it is kept and its g() is called instead of assigning common, because common is null
    * in that mode.
    */
   private GeocodingProtoBuf$GeocodingRequest$Builder resetAllFields() {
      super.clear();
      if(this.commonFieldBuilder == null) {
         this.common = CommonProtoBuf$Common.getDefaultInstance();
      } else {
         this.commonFieldBuilder.g();
      }

      this.bitField &= -2;
      this.address = "";
      this.bitField &= -3;
      this.city = "";
      this.bitField &= -5;
      this.region = "";
      this.bitField &= -9;
      return this;
   }

   /**
    * Builds a partial message from this builder and merges it into a fresh builder, so the copy
    * carries the values, presence bits and unknown fields but not this builder's
    * commonFieldBuilder.
    */
   private GeocodingProtoBuf$GeocodingRequest$Builder cloneBuilder() {
      return (new GeocodingProtoBuf$GeocodingRequest$Builder()).mergeRequest(this.buildPartialRequest());
   }

   @Override
   public final GeocodingProtoBuf$GeocodingRequest$Builder clear() {
      return this.resetAllFields();
   }

   @Override
   public final GeocodingProtoBuf$GeocodingRequest$Builder clone() {
      return this.cloneBuilder();
   }

   @Override
   public final GeocodingProtoBuf$GeocodingRequest getDefaultInstanceForType() {
      return GeocodingProtoBuf$GeocodingRequest.getDefaultInstance();
   }

   @Override
   public final GeocodingProtoBuf$GeocodingRequest buildPartial() {
      return this.buildPartialRequest();
   }

   @Override
   public final GeocodingProtoBuf$GeocodingRequest$Builder mergeFrom(ci other) {
      return this.mergeFromMessage(other);
   }

   @Override
   public final ah getDescriptorForType() {
      return GeocodingProtoBuf$GeocodingRequest.getDescriptor();
   }

   private static GeocodingProtoBuf$GeocodingRequest getDefaultInstance() {
      return GeocodingProtoBuf$GeocodingRequest.getDefaultInstance();
   }

   @Override
   public final GeocodingProtoBuf$GeocodingRequest build() {
      // Unlike buildPartial, this refuses a message that lacks common or address, or whose common
      // is not initialized, by throwing the exception from newUninitializedMessageException.
      GeocodingProtoBuf$GeocodingRequest result = this.buildPartialRequest();
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result);
      } else {
         return result;
      }
   }

   // Builds a parsed message, reporting missing required fields as a protocol buffer exception.
   GeocodingProtoBuf$GeocodingRequest buildOrThrow() throws cf {
      // Used by the parseFrom methods. Parsed input that lacks required fields fails by throwing
      // what a() returns for that exception, matching the throws cf clause those methods declare.
      GeocodingProtoBuf$GeocodingRequest result = this.buildPartialRequest();
      if(!result.isInitialized()) {
         throw newUninitializedMessageException(result).a();
      } else {
         return result;
      }
   }

   final GeocodingProtoBuf$GeocodingRequest buildPartialRequest() {
      GeocodingProtoBuf$GeocodingRequest result = new GeocodingProtoBuf$GeocodingRequest(this, (byte) 0);
      // Builds without checking required fields. Presence bits are copied one by one into the
      // message's bitField, while the field values are copied whatever their bit says, so an unset
      // field carries whatever the builder holds, which is its default unless set and cleared
      // paths changed it.
      int from_bitField = this.bitField;
      int to_bitField = 0;
      if((from_bitField & 1) == 1) {
         to_bitField |= 1;
      }

      // The common value is read from commonFieldBuilder when that exists, since common is null in
      // that mode.
      if(this.commonFieldBuilder == null) {
         result.common = this.common;
      } else {
         result.common = (CommonProtoBuf$Common)this.commonFieldBuilder.d();
      }

      if((from_bitField & 2) == 2) {
         to_bitField |= 2;
      }

      result.address = this.address;
      if((from_bitField & 4) == 4) {
         to_bitField |= 4;
      }

      result.city = this.city;
      if((from_bitField & 8) == 8) {
         to_bitField |= 8;
      }

      result.region = this.region;
      result.bitField = to_bitField;
      this.onBuilt();
      return result;
   }

   private GeocodingProtoBuf$GeocodingRequest$Builder mergeFromMessage(ci message) {
      // A GeocodingRequest is merged field by field through mergeRequest; any other message type
      // goes through the superclass merge.
      if(message instanceof GeocodingProtoBuf$GeocodingRequest) {
         return this.mergeRequest((GeocodingProtoBuf$GeocodingRequest)message);
      } else {
         super.mergeFrom(message);
         return this;
      }
   }

   public final GeocodingProtoBuf$GeocodingRequest$Builder mergeRequest(GeocodingProtoBuf$GeocodingRequest other) {
      // Merges only the fields that are present in other: string fields overwrite, while common is
      // combined with an existing value rather than replaced. Passing the default instance is a
      // no-op, checked by identity, so its unknown fields are skipped too.
      if(other != GeocodingProtoBuf$GeocodingRequest.getDefaultInstance()) {
         if(other.hasCommon()) {
            CommonProtoBuf$Common other1 = other.getCommon();
            if(this.commonFieldBuilder == null) {
               // If this builder already holds a non-default common and other brings another one,
               // the two are combined through a Common builder. If bit 1 is clear or common is
               // still the default instance, other's value is taken as is.
               if((this.bitField & 1) == 1 && this.common != CommonProtoBuf$Common.getDefaultInstance()) {
                  this.common = CommonProtoBuf$Common.newBuilder(this.common).mergeFrom2(other1).buildPartial();
               } else {
                  this.common = other1;
               }

               this.onChanged();
            } else {
               this.commonFieldBuilder.b(other1);
            }

            this.bitField |= 1;
         }

         if(other.hasAddress()) {
            this.setAddress(other.getAddress());
         }

         if(other.hasCity()) {
            this.setCity(other.getCity());
         }

         if(other.hasRegion()) {
            this.setRegion(other.getRegion());
         }

         this.mergeUnknownFields(other.getUnknownFields());
      }

      return this;
   }

   @Override
   public final boolean isInitialized() {
      // Applies the same rule as the message's check, without memoizing, because the builder keeps
      // changing: false if common or address is absent, otherwise whatever common reports. City
      // and region are optional.
      return !this.hasCommon()?false:(!this.hasAddress()?false:this.getCommon().isInitialized());
   }

   @Override
   public final GeocodingProtoBuf$GeocodingRequest$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
      // Unknown fields already on the builder are kept, new ones are added to them, and the result
      // is stored back when the loop returns.
      dk unknownFields = UnknownFieldSet.newBuilder(this.getUnknownFields());

      // Reads tagged fields until the end of input or an unparseable field.
      while(true) {
         int tag = input.a();
         // Each tag is the field number shifted left three bits plus wire type 2 for
         // length-delimited values: 10 is field 1 (common), 18 is field 2, 26 is field 3 and 34 is
         // field 4. Tag 0 ends the loop.
         switch(tag) {
         case 0:
            this.setUnknownFields(unknownFields.a());
            this.onChanged();
            return this;
         case 10:
            CommonProtoBuf$Common$Builder subBuilder = CommonProtoBuf$Common.newBuilder();
            // A repeated common tag merges into the value read so far instead of replacing it,
            // following protobuf's rule for embedded messages.
            if(this.hasCommon()) {
               subBuilder.mergeFrom2(this.getCommon());
            }

            input.a(subBuilder, extensionRegistry);
            this.setCommon(subBuilder.buildPartial());
            break;
         case 18:
            // The value is stored as read. If it is not a String, the getter later casts it to
            // ByteString and swaps in the String form.
            this.bitField |= 2;
            this.address = input.k();
            break;
         case 26:
            this.bitField |= 4;
            this.city = input.k();
            break;
         case 34:
            this.bitField |= 8;
            this.region = input.k();
            break;
         default:
            // Fields this message does not know are collected in unknownFields. When
            // parseUnknownField returns false the loop stops and stores what it collected, just as
            // tag 0 does.
            if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
               this.setUnknownFields(unknownFields.a());
               this.onChanged();
               return this;
            }
         }
      }
   }

   @Override
   public final boolean hasCommon() {
      return (this.bitField & 1) == 1;
   }

   @Override
   public final CommonProtoBuf$Common getCommon() {
      return this.commonFieldBuilder == null?this.common:(CommonProtoBuf$Common)this.commonFieldBuilder.c();
   }

   private GeocodingProtoBuf$GeocodingRequest$Builder setCommon(CommonProtoBuf$Common value) {
      // Null is rejected only when no commonFieldBuilder exists; otherwise the value is passed
      // unchecked to commonFieldBuilder.a.
      if(this.commonFieldBuilder == null) {
         if(value == null) {
            throw new NullPointerException();
         }

         this.common = value;
         this.onChanged();
      } else {
         this.commonFieldBuilder.a(value);
      }

      this.bitField |= 1;
      return this;
   }

   public final GeocodingProtoBuf$GeocodingRequest$Builder setCommon(CommonProtoBuf$Common$Builder builderForValue) {
      if(this.commonFieldBuilder == null) {
         this.common = builderForValue.build();
         this.onChanged();
      } else {
         this.commonFieldBuilder.a(builderForValue.build());
      }

      this.bitField |= 1;
      return this;
   }

   private GeocodingProtoBuf$GeocodingRequest$Builder mergeCommon(CommonProtoBuf$Common value) {
      // Applies the same rule that mergeRequest uses for common: combine with an existing
      // non-default value, otherwise replace it.
      if(this.commonFieldBuilder == null) {
         if((this.bitField & 1) == 1 && this.common != CommonProtoBuf$Common.getDefaultInstance()) {
            this.common = CommonProtoBuf$Common.newBuilder(this.common).mergeFrom2(value).buildPartial();
         } else {
            this.common = value;
         }

         this.onChanged();
      } else {
         this.commonFieldBuilder.b(value);
      }

      this.bitField |= 1;
      return this;
   }

   /**
    * Clears bit 1 and resets the value, keeping commonFieldBuilder if it exists.
    */
   private GeocodingProtoBuf$GeocodingRequest$Builder clearCommon() {
      if(this.commonFieldBuilder == null) {
         this.common = CommonProtoBuf$Common.getDefaultInstance();
         this.onChanged();
      } else {
         this.commonFieldBuilder.g();
      }

      this.bitField &= -2;
      return this;
   }

   private CommonProtoBuf$Common$Builder getCommonBuilder() {
      // Marks common as present at once and switches to commonFieldBuilder mode if needed, so the
      // field counts as set even if the returned builder is never changed.
      this.bitField |= 1;
      this.onChanged();
      return (CommonProtoBuf$Common$Builder)this.getCommonFieldBuilder().e();
   }

   @Override
   public final CommonOrBuilder getCommonOrBuilder() {
      return this.commonFieldBuilder != null?(CommonOrBuilder)this.commonFieldBuilder.f():this.common;
   }

   private db getCommonFieldBuilder() {
      // Created lazily from the current common value. After this, common is null for the rest of
      // this builder's life, because every later path checks commonFieldBuilder first and never
      // assigns common again.
      if(this.commonFieldBuilder == null) {
         this.commonFieldBuilder = new db(this.common, this.getParentForChildren(), this.isClean());
         this.common = null;
      }

      return this.commonFieldBuilder;
   }

   @Override
   public final boolean hasAddress() {
      return (this.bitField & 2) == 2;
   }

   @Override
   public final String getAddress() {
      // A ByteString value is replaced by the String taken from its c() result, so later reads
      // skip the conversion. Unlike the message getter, no UTF-8 check decides whether the String
      // is cached.
      Object ref = this.address;
      if(!(ref instanceof String)) {
         String bs = ((ByteString)ref).c();
         this.address = bs;
         return bs;
      } else {
         return (String)ref;
      }
   }

   public final GeocodingProtoBuf$GeocodingRequest$Builder setAddress(String value) {
      // Null is rejected before any state changes, so a failed call leaves both the presence bit
      // and the value untouched.
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 2;
         this.address = value;
         this.onChanged();
         return this;
      }
   }

   private GeocodingProtoBuf$GeocodingRequest$Builder clearAddress() {
      this.bitField &= -3;
      // Takes the default from the default message instance rather than a literal, so it matches
      // what an unset message reports.
      this.address = getDefaultInstance().getAddress();
      this.onChanged();
      return this;
   }

   private void setAddress(ByteString value) {
      // Stores the bytes as they are; getAddress converts them on first read.
      this.bitField |= 2;
      this.address = value;
      this.onChanged();
   }

   @Override
   public final boolean hasCity() {
      return (this.bitField & 4) == 4;
   }

   @Override
   public final String getCity() {
      Object ref = this.city;
      if(!(ref instanceof String)) {
         String bs = ((ByteString)ref).c();
         this.city = bs;
         return bs;
      } else {
         return (String)ref;
      }
   }

   public final GeocodingProtoBuf$GeocodingRequest$Builder setCity(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 4;
         this.city = value;
         this.onChanged();
         return this;
      }
   }

   private GeocodingProtoBuf$GeocodingRequest$Builder clearCity() {
      this.bitField &= -5;
      this.city = getDefaultInstance().getCity();
      this.onChanged();
      return this;
   }

   private void setCity(ByteString value) {
      this.bitField |= 4;
      this.city = value;
      this.onChanged();
   }

   @Override
   public final boolean hasRegion() {
      return (this.bitField & 8) == 8;
   }

   @Override
   public final String getRegion() {
      Object ref = this.region;
      if(!(ref instanceof String)) {
         String bs = ((ByteString)ref).c();
         this.region = bs;
         return bs;
      } else {
         return (String)ref;
      }
   }

   public final GeocodingProtoBuf$GeocodingRequest$Builder setRegion(String value) {
      if(value == null) {
         throw new NullPointerException();
      } else {
         this.bitField |= 8;
         this.region = value;
         this.onChanged();
         return this;
      }
   }

   private GeocodingProtoBuf$GeocodingRequest$Builder clearRegion() {
      // Works like the address and city versions: clears bit 8 and restores the default instance's
      // value.
      this.bitField &= -9;
      this.region = getDefaultInstance().getRegion();
      this.onChanged();
      return this;
   }

   private void setRegion(ByteString value) {
      // Sets bit 8 and keeps the bytes unconverted until getRegion is called.
      this.bitField |= 8;
      this.region = value;
      this.onChanged();
   }
}
