/*
 * Collects the three optional string fields of a City message (name, code and tel) in mutable
 * slots, and records in bitField0 which of them have been set. buildPartial then turns these slots
 * into a ReverseGeocodingProtoBuf$City. Values arrive in two ways: mergeCity copies them from
 * another City, and mergeFrom reads tagged fields from a CodedInputStream. Both paths set the same
 * bits that buildPartial later copies into the message. The City parse methods create a builder,
 * merge input into it and finish with buildParsed, while the many clear and clone overloads all
 * lead to clearFields and cloneFields.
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

public final class ReverseGeocodingProtoBuf$City$Builder extends com.google.protobuf.bc
  implements CityOrBuilder {
   /**
    * Presence bits: 1 is name, 2 is code and 4 is tel. While a bit is 0, hasX returns false, and a
    * mergeCity from the built message skips that field.
    */
   private int bitField0;

   /**
    * Holds either a String or, after setNameBytes, a ByteString. getName replaces a ByteString
    * with a String on first read. The code and tel slots work the same way.
    */
   private Object name = "";

   private Object code = "";

   private Object tel = "";

   /**
    * Lets package code such as City.newBuilderForType reach the private parent constructor. The
    * byte argument is ignored.
    */
   ReverseGeocodingProtoBuf$City$Builder(com.google.protobuf.be parent, byte unused) {
     this(parent);
   }

   /**
    * Every City parseFrom and parseDelimitedFrom overload ends here. It throws the result of
    * newUninitializedMessageException(result).a() if the message reports itself uninitialized.
    * City.isInitialized always returns true, so for this message the check does not throw.
    */
   static ReverseGeocodingProtoBuf$City buildParsed(ReverseGeocodingProtoBuf$City$Builder builder) throws cf {
     ReverseGeocodingProtoBuf$City result = builder.buildPartial();
     if (!result.isInitialized()) {
       throw newUninitializedMessageException(result).a();
     }
     return result;
   }

   static ReverseGeocodingProtoBuf$City$Builder createBuilder() {
     return new ReverseGeocodingProtoBuf$City$Builder();
   }

   /**
    * The numbered build, clear, clone and mergeFrom overrides differ only in their declared return
    * type. Each one forwards to a private helper, so any change in behaviour belongs in those
    * helpers.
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
   public final com.google.protobuf.bc clear_4() { return clearFields();
   }

   @Override
   public final com.google.protobuf.c clear_2() {
     return clearFields();
   }

   @Override
   public final cj clear() {
     return clearFields();
   }

   @Override
   public final cl clear_3() {
     return clearFields();
   }

   @Override
   public final com.google.protobuf.bc clone_5() {
     return cloneFields();
   }

   @Override
   public final com.google.protobuf.c clone_6() {
     return cloneFields();
   }

   @Override
   public final cj clone_2() {
     return cloneFields();
   }

   @Override
   public final cl clone_3() {
     return cloneFields();
   }

   @Override
   public final com.google.protobuf.e clone_4() {
     return cloneFields();
   }

   @Override
   public final Object clone() {
     return cloneFields();
   }

   @Override
   public final ci getDefaultInstanceForType() {
     return ReverseGeocodingProtoBuf$City.getDefaultInstance();
   }

   @Override
   public final ck getDefaultInstanceForType_2() {
     return ReverseGeocodingProtoBuf$City.getDefaultInstance();
   }

   @Override
   public final com.google.protobuf.c mergeFrom_2(ci other) {
     return mergeFromGeneric(other);
   }

   @Override
   public final cj mergeFrom(ci other) {
     return mergeFromGeneric(other);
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

   ReverseGeocodingProtoBuf$City$Builder() {
     maybeForceBuilderInitialization();
   }

   private ReverseGeocodingProtoBuf$City$Builder(com.google.protobuf.be parent) {
     super(parent);
     maybeForceBuilderInitialization();
   }

   private static void maybeForceBuilderInitialization() {
     // City has no message fields, so there are no nested builders to create.
     if (ReverseGeocodingProtoBuf$City.alwaysUseFieldBuilders)
       ;
   }

   private static ReverseGeocodingProtoBuf$City$Builder create() {
     return new ReverseGeocodingProtoBuf$City$Builder();
   }

   /**
    * Resets the base builder state first, then empties each slot and clears its bit. The masks -2,
    * -3 and -5 are ~1, ~2 and ~4, so bitField0 7 becomes 6, then 4, then 0.
    */
   private ReverseGeocodingProtoBuf$City$Builder clearFields() {
     super.clear_4();
     this.name = "";
     this.bitField0 &= -2;
     this.code = "";
     this.bitField0 &= -3;
     this.tel = "";
     this.bitField0 &= -5;
     return this;
   }

   /**
    * Copies through a built message. buildPartial snapshots the slots, and mergeCity on a fresh
    * builder copies only the fields whose bits are set, so unset fields in the copy start out
    * empty.
    */
   private ReverseGeocodingProtoBuf$City$Builder cloneFields() {
     return create().mergeCity(buildPartial());
   }

   @Override
   public final com.google.protobuf.ah getDescriptorForType()
   {
     return ReverseGeocodingProtoBuf$City.getDescriptor();
   }

   private static ReverseGeocodingProtoBuf$City defaultInstance() {
     return ReverseGeocodingProtoBuf$City.getDefaultInstance();
   }

   /**
    * Unlike buildParsed and buildChecked, this throws the exception object itself rather than the
    * result of calling a() on it.
    */
   @Override
   public final ReverseGeocodingProtoBuf$City build() {
     ReverseGeocodingProtoBuf$City result = buildPartial();
     if (!result.isInitialized()) {
       throw newUninitializedMessageException(result);
     }
     return result;
   }

   private ReverseGeocodingProtoBuf$City buildChecked() throws cf {
     ReverseGeocodingProtoBuf$City result = buildPartial();
     if (!result.isInitialized()) {
       throw newUninitializedMessageException(result).a();
     }
     return result;
   }

   /**
    * Copies all three slots into the new message whatever their presence, but carries over only
    * the bits that are set. Each test compares against the mask itself, so it holds exactly when
    * that one bit is on. For example, bitField0 5 yields a message with name and tel present and
    * hasCode false.
    */
   @Override
   public final ReverseGeocodingProtoBuf$City buildPartial() {
     ReverseGeocodingProtoBuf$City result = new ReverseGeocodingProtoBuf$City(this, (byte) 0);
     int from_bitField0_ = this.bitField0;
     int to_bitField0_ = 0;
     if ((from_bitField0_ & 0x1) == 1)
       to_bitField0_ |= 1;

     result.name = this.name;
     if ((from_bitField0_ & 0x2) == 2)
       to_bitField0_ |= 2;

     result.code = this.code;
     if ((from_bitField0_ & 0x4) == 4)
       to_bitField0_ |= 4;

     result.tel = this.tel;
     result.bitField0 = to_bitField0_;
     onBuilt();
     return result;
   }

   /**
    * Uses the field-by-field merge only for City instances; any other message goes to the base
    * class's generic merge.
    */
   private ReverseGeocodingProtoBuf$City$Builder mergeFromGeneric(ci other) {
     if ((other instanceof ReverseGeocodingProtoBuf$City))
       return mergeCity((ReverseGeocodingProtoBuf$City)other);
     super.mergeFrom_2(other);
     return this;
   }

   /**
    * Returns at once for the shared default instance, which has no bits set. Otherwise, for each
    * field other has, this overwrites the slot, sets the bit and calls onChanged, then merges
    * other's unknown fields. Fields absent from other keep their current value here. A null from
    * one of other's getters raises NullPointerException.
    */
   public final ReverseGeocodingProtoBuf$City$Builder mergeCity(ReverseGeocodingProtoBuf$City other) {
     if (other == ReverseGeocodingProtoBuf$City.getDefaultInstance()) {
       return this;
     }

     if (other.hasName()) {
       String value = other.getName();
       if (value == null) {
         throw new NullPointerException();
       }
       this.bitField0 |= 1;
       this.name = value;
       onChanged();
     }

     if (other.hasCode()) {
       String value = other.getCode();
       if (value == null) {
         throw new NullPointerException();
       }
       this.bitField0 |= 2;
       this.code = value;
       onChanged();
     }

     if (other.hasTel()) {
       String value = other.getTel();
       if (value == null) {
         throw new NullPointerException();
       }
       this.bitField0 |= 4;
       this.tel = value;
       onChanged();
     }

     mergeUnknownFields_2(other.getUnknownFields());
     return this;
   }

   @Override
   public final boolean isInitialized()
   {
     return true;
   }

   /**
    * Reads tags until it reaches tag 0 or parseUnknownField returns false, and in both cases
    * installs the collected unknown fields before returning. Tags are field number × 8 + 2
    * (length-delimited): 1×8+2 = 10 for name, 18 for code and 26 for tel. If a tag repeats, the
    * later value overwrites the earlier one.
    */
   @Override
   public final ReverseGeocodingProtoBuf$City$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
   {
     // Starts from the builder's current unknown fields, so they are kept alongside the ones read
     // here.
     dk unknownFields = 
       UnknownFieldSet.newBuilder(
       getUnknownFields());
     while (true) {
       int tag = input.a();
       switch (tag) {
       case 0:
         this.setUnknownFields(unknownFields.a());
         this.onChanged(); return this;
       case 10:
         this.bitField0 |= 1;
         this.name = input.k();
         break;
       case 18:
         this.bitField0 |= 2;
         this.code = input.k();
         break;
       case 26:
         this.bitField0 |= 4;
         this.tel = input.k();
         break;
       default:
         if (!parseUnknownField(input, unknownFields, 
           extensionRegistry, tag))
         {
           this.setUnknownFields(unknownFields.a());
           this.onChanged(); return this;
         }
         break;
       }
     }
   }

   @Override
   public final boolean hasName()
   {
     return (this.bitField0 & 0x1) == 1;
   }

   /**
    * Replaces a stored ByteString with the String from its c() call, so later calls return the
    * cached String without converting again.
    */
   @Override
   public final String getName() {
     Object ref = this.name;
     if (!(ref instanceof String)) {
       String s = ((ByteString)ref).c();
       this.name = s;
       return s;
     }
     return (String)ref;
   }

   /**
    * Rejects null with NullPointerException, so only setNameBytes can place a ByteString in the
    * slot.
    */
   private ReverseGeocodingProtoBuf$City$Builder setName(String value)
   {
     if (value == null) {
       throw new NullPointerException();
     }
     this.bitField0 |= 1;
     this.name = value;
     onChanged();
     return this;
   }

   /**
    * Clears bit 1 and restores the default instance's name, which initFields made empty.
    */
   private ReverseGeocodingProtoBuf$City$Builder clearName() {
     this.bitField0 &= -2;
     this.name = ReverseGeocodingProtoBuf$City.getDefaultInstance().getName();
     onChanged();
     return this;
   }

   /**
    * Stores the ByteString as given, with no null check; conversion waits until getName.
    */
   private void setNameBytes(ByteString value) {
     this.bitField0 |= 1;
     this.name = value;
     onChanged();
   }

   @Override
   public final boolean hasCode() {
     return (this.bitField0 & 0x2) == 2;
   }

   @Override
   public final String getCode() {
     Object ref = this.code;
     if (!(ref instanceof String)) {
       String s = ((ByteString)ref).c();
       this.code = s;
       return s;
     }
     return (String)ref;
   }

   private ReverseGeocodingProtoBuf$City$Builder setCode(String value)
   {
     if (value == null) {
       throw new NullPointerException();
     }
     this.bitField0 |= 2;
     this.code = value;
     onChanged();
     return this;
   }

   private ReverseGeocodingProtoBuf$City$Builder clearCode() {
     this.bitField0 &= -3;
     this.code = ReverseGeocodingProtoBuf$City.getDefaultInstance().getCode();
     onChanged();
     return this;
   }

   private void setCodeBytes(ByteString value) {
     this.bitField0 |= 2;
     this.code = value;
     onChanged();
   }

   /**
    * Tel follows the same pattern as name and code, using bit 4, which clearTel removes with mask
    * -5.
    */
   @Override
   public final boolean hasTel() {
     return (this.bitField0 & 0x4) == 4;
   }

   @Override
   public final String getTel() {
     Object ref = this.tel;
     if (!(ref instanceof String)) {
       String s = ((ByteString)ref).c();
       this.tel = s;
       return s;
     }
     return (String)ref;
   }

   private ReverseGeocodingProtoBuf$City$Builder setTel(String value)
   {
     if (value == null) {
       throw new NullPointerException();
     }
     this.bitField0 |= 4;
     this.tel = value;
     onChanged();
     return this;
   }

   private ReverseGeocodingProtoBuf$City$Builder clearTel() {
     this.bitField0 &= -5;
     this.tel = ReverseGeocodingProtoBuf$City.getDefaultInstance().getTel();
     onChanged();
     return this;
   }

   private void setTelBytes(ByteString value) {
     this.bitField0 |= 4;
     this.tel = value;
     onChanged();
   }
 }
