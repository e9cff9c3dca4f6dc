/*
 * Holds one geocoding response: an optional int code (field 1) and optional nested Geocoding
 * (field 2) and Spellcorrect (field 3) messages, with bitField0_ marking which were set.
 * GeocodingResponse$Builder.buildPartialImpl fills instances in through the package-private
 * fields. Every newBuilder, toBuilder and parse method goes through that builder, and the parse
 * methods finish with buildParsedFrom, so incomplete input is rejected. isInitialized and
 * getSerializedSize cache their results in memoized fields, and writeTo emits fields in
 * field-number order, followed by unknown fields.
 */
package com.sydedex.mapapi.geocoder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.ah;
import com.google.protobuf.be;
import com.google.protobuf.bj;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cl;
import com.sydedex.mapapi.core.CommonProtoBuf$Spellcorrect;
import com.sydedex.mapapi.core.SpellcorrectOrBuilder;

import java.io.IOException;
import java.io.InputStream;

public final class GeocodingProtoBuf$GeocodingResponse
  extends GeneratedMessage
  implements GeocodingResponseOrBuilder
{
  /**
   * These are the field numbers passed to computeInt32Size and computeMessageSize below; they are
   * also the numbers encoded in the builder's parse cases 8, 18 and 26.
   */
  public static final int CODE_FIELD_NUMBER = 1;
  public static final int GEOCODING_FIELD_NUMBER = 2;
  public static final int SPELLCORRECT_FIELD_NUMBER = 3;
  private static final long serialVersionUID = 0L;
  /**
   * The shared empty instance, whose bitField0_ is 0, so every has method returns false on it.
   * Builders compare against it by reference to skip redundant work.
   */
  private static final GeocodingProtoBuf$GeocodingResponse defaultInstance = new GeocodingProtoBuf$GeocodingResponse();
  // Bit 0x1: code, 0x2: geocoding, 0x4: spellcorrect
  int bitField0_;
  int code_;
  GeocodingProtoBuf$Geocoding geocoding_;
  CommonProtoBuf$Spellcorrect spellcorrect_;
  /**
   * -1 means not yet computed, 0 means false and 1 means true; isInitialized fills it on first
   * use.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means not yet computed. Because a message with nothing set has size 0, the sentinel must be
   * -1 rather than 0 so that a real 0 can be cached.
   */
  private int memoizedSerializedSize = -1;
  
  /**
   * The private no-argument constructor sets no fields, so the default instance gets its zero code
   * and empty nested messages here.
   */
  static
  {
    defaultInstance.code_ = 0;
    defaultInstance.geocoding_ = GeocodingProtoBuf$Geocoding.getDefaultInstance();
    defaultInstance.spellcorrect_ = CommonProtoBuf$Spellcorrect.getDefaultInstance();
  }
  
  /**
   * The builder uses this path to create instances; the byte argument is ignored and only selects
   * this overload.
   */
  GeocodingProtoBuf$GeocodingResponse(GeocodingProtoBuf$GeocodingResponse$Builder paramBuilder, byte paramUnused)
  {
    this(paramBuilder);
  }
  
  private GeocodingProtoBuf$GeocodingResponse() {}
  
  private GeocodingProtoBuf$GeocodingResponse(GeocodingProtoBuf$GeocodingResponse$Builder paramBuilder)
  {
    super(paramBuilder);
  }
  
  public static GeocodingProtoBuf$GeocodingResponse getDefaultInstance()
  {
    return defaultInstance;
  }
  
  private static GeocodingProtoBuf$GeocodingResponse internalGetDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static final ah getDescriptor()
  {
    return GeocodingProtoBuf.geocodingResponseDescriptor;
  }
  
  @Override
  protected final bj internalGetFieldAccessorTable()
  {
    return GeocodingProtoBuf.geocodingResponseFieldAccessorTable;
  }
  
  private void initFields()
  {
    this.code_ = 0;
    this.geocoding_ = GeocodingProtoBuf$Geocoding.getDefaultInstance();
    this.spellcorrect_ = CommonProtoBuf$Spellcorrect.getDefaultInstance();
  }
  
  public static GeocodingProtoBuf$GeocodingResponse$Builder newBuilder()
  {
    return GeocodingProtoBuf$GeocodingResponse$Builder.newInstance();
  }
  
  private static GeocodingProtoBuf$GeocodingResponse$Builder newBuilderInternal()
  {
    return newBuilder();
  }
  
  /**
   * The response is copied into a fresh builder via mergeResponse, so passing the default instance
   * gives an empty builder.
   */
  public static GeocodingProtoBuf$GeocodingResponse$Builder newBuilder(GeocodingProtoBuf$GeocodingResponse paramGeocodingResponse)
  {
    return newBuilder().mergeResponse(paramGeocodingResponse);
  }
  
  private GeocodingProtoBuf$GeocodingResponse$Builder toBuilderInternal()
  {
    return newBuilder(this);
  }
  
  private static GeocodingProtoBuf$GeocodingResponse$Builder newBuilderForParent(be paramParent)
  {
    return new GeocodingProtoBuf$GeocodingResponse$Builder(paramParent, (byte) 0);
  }
  
  /**
   * Returns null instead of a message when mergeDelimitedFrom returns false. Otherwise it applies
   * the same completeness check as parseFrom.
   */
  public static GeocodingProtoBuf$GeocodingResponse parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    GeocodingProtoBuf$GeocodingResponse$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream)) {
      return GeocodingProtoBuf$GeocodingResponse$Builder.buildParsedFrom(localBuilder);
    }
    return null;
  }
  
  public static GeocodingProtoBuf$GeocodingResponse parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    GeocodingProtoBuf$GeocodingResponse$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite)) {
      return GeocodingProtoBuf$GeocodingResponse$Builder.buildParsedFrom(localBuilder);
    }
    return null;
  }
  
  /**
   * Every parseFrom overload follows this pattern: fresh builder, merge the input, then
   * buildParsedFrom, which throws cf when geocoding is present but not initialized.
   */
  public static GeocodingProtoBuf$GeocodingResponse parseFrom(ByteString paramByteString)
    throws cf
  {
    return GeocodingProtoBuf$GeocodingResponse$Builder.buildParsedFrom((GeocodingProtoBuf$GeocodingResponse$Builder)newBuilder().mergeFrom(paramByteString));
  }
  
  public static GeocodingProtoBuf$GeocodingResponse parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws cf
  {
    return GeocodingProtoBuf$GeocodingResponse$Builder.buildParsedFrom((GeocodingProtoBuf$GeocodingResponse$Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite));
  }
  
  public static GeocodingProtoBuf$GeocodingResponse parseFrom(CodedInputStream paramCodedInputStream)
    throws cf
  {
    return GeocodingProtoBuf$GeocodingResponse$Builder.buildParsedFrom((GeocodingProtoBuf$GeocodingResponse$Builder)newBuilder().mergeFrom(paramCodedInputStream));
  }
  
  public static GeocodingProtoBuf$GeocodingResponse parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws cf
  {
    return GeocodingProtoBuf$GeocodingResponse$Builder.buildParsedFrom(newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite));
  }
  
  public static GeocodingProtoBuf$GeocodingResponse parseFrom(InputStream paramInputStream)
    throws cf
  {
    return GeocodingProtoBuf$GeocodingResponse$Builder.buildParsedFrom((GeocodingProtoBuf$GeocodingResponse$Builder)newBuilder().mergeFrom(paramInputStream));
  }
  
  public static GeocodingProtoBuf$GeocodingResponse parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws cf
  {
    return GeocodingProtoBuf$GeocodingResponse$Builder.buildParsedFrom((GeocodingProtoBuf$GeocodingResponse$Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite));
  }
  
  public static GeocodingProtoBuf$GeocodingResponse parseFrom(byte[] paramArrayOfByte)
    throws cf
  {
    return GeocodingProtoBuf$GeocodingResponse$Builder.buildParsedFrom((GeocodingProtoBuf$GeocodingResponse$Builder)newBuilder().mergeFrom(paramArrayOfByte));
  }
  
  public static GeocodingProtoBuf$GeocodingResponse parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws cf
  {
    return GeocodingProtoBuf$GeocodingResponse$Builder.buildParsedFrom((GeocodingProtoBuf$GeocodingResponse$Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite));
  }
  
  @Override
  public final int getCode()
  {
    return this.code_;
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
  public final GeocodingProtoBuf$Geocoding getGeocoding()
  {
    return this.geocoding_;
  }
  
  @Override
  public final GeocodingOrBuilder getGeocodingOrBuilder()
  {
    return this.geocoding_;
  }
  
  /**
   * Sums the encoded size of each present field plus unknown fields and caches the total. Example:
   * with only code set to 5, computeInt32Size(1, 5) is 1 tag byte plus 1 varint byte, giving 2,
   * and the unknown fields' size is added to that. Later calls return the cached value, which
   * relies on the fields not changing after the builder fills them.
   */
  @Override
  public final int getSerializedSize()
  {
    int i = 0;
    int j = this.memoizedSerializedSize;
    if (j != -1) {
      return j;
    }
    if ((0x1 & this.bitField0_) == 1) {
      // i is still 0 at this point, so adding 0 has no effect; the code's size becomes the running
      // total.
      i = 0 + CodedOutputStream.computeInt32Size(1, this.code_);
    }
    if ((0x2 & this.bitField0_) == 2) {
      i += CodedOutputStream.computeMessageSize(2, this.geocoding_);
    }
    if ((0x4 & this.bitField0_) == 4) {
      i += CodedOutputStream.computeMessageSize(3, this.spellcorrect_);
    }
    int k = i + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = k;
    return k;
  }
  
  @Override
  public final CommonProtoBuf$Spellcorrect getSpellcorrect()
  {
    return this.spellcorrect_;
  }
  
  @Override
  public final SpellcorrectOrBuilder getSpellcorrectOrBuilder()
  {
    return this.spellcorrect_;
  }
  
  @Override
  public final boolean hasCode()
  {
    return (0x1 & this.bitField0_) == 1;
  }
  
  @Override
  public final boolean hasGeocoding()
  {
    return (0x2 & this.bitField0_) == 2;
  }
  
  @Override
  public final boolean hasSpellcorrect()
  {
    return (0x4 & this.bitField0_) == 4;
  }
  
  /**
   * A cached 1 returns true and a cached 0 returns false. The first call decides the result and
   * stores it, failing only when geocoding is present and not itself initialized.
   */
  @Override
  public final boolean isInitialized()
  {
    boolean bool = true;
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      if (b != 1) {
        bool = false;
      }
    } else if ((hasGeocoding()) && (!this.geocoding_.isInitialized())) {
      this.memoizedIsInitialized = 0;
      bool = false;
    } else {
      this.memoizedIsInitialized = 1;
    }
    return bool;
  }
  
  @Override
  public final cj newBuilderForType()
  {
    return newBuilder();
  }
  
  /**
   * This builder is tied to the given parent, unlike newBuilderForType, which returns an
   * unattached one.
   */
  @Override
  protected final cj newBuilderForType(be paramParent)
  {
    return new GeocodingProtoBuf$GeocodingResponse$Builder(paramParent, (byte) 0);
  }
  
  @Override
  public final cl newBuilderForType_2()
  {
    return newBuilder();
  }
  
  @Override
  public final cj toBuilder()
  {
    // Starts a builder pre-filled with this message's present fields and unknown fields.
    return newBuilder(this);
  }
  
  @Override
  public final cl toBuilder_2()
  {
    return newBuilder(this);
  }
  
  @Override
  public final void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Called first so memoizedSerializedSize is filled in before any field is written; its return
    // value is discarded.
    getSerializedSize();
    // Fields go out in ascending field-number order and only when their presence bit is set, the
    // same rule getSerializedSize uses.
    if ((0x1 & this.bitField0_) == 1) {
      paramCodedOutputStream.a(1, this.code_);
    }
    if ((0x2 & this.bitField0_) == 2) {
      paramCodedOutputStream.b(2, this.geocoding_);
    }
    if ((0x4 & this.bitField0_) == 4) {
      paramCodedOutputStream.b(3, this.spellcorrect_);
    }
    getUnknownFields().writeTo(paramCodedOutputStream);
  }
  
  @Override
  protected final Object writeReplace()
  {
    // Java serialization replacement is left entirely to GeneratedMessage.
    return super.writeReplace();
  }
}
