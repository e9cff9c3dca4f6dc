/*
 * Holds one reverse-geocoding spatial result as a protobuf message with six nested sub-messages:
 * province, city and district, plus optional roads, POIs and crosses. One bit in bitField0_ tracks
 * whether each field is present. The has* methods, writeTo and getSerializedSize all test the same
 * bits, so a field is serialized only when its bit is set. Instances come from builders made by
 * newBuilder or toBuilder, or from the static parse methods. Those methods merge input into a
 * fresh builder and return what the builder's access$1200 produces. isInitialized and
 * getSerializedSize cache their results in memo fields.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.InputStream;

public final class ReverseGeocodingProtoBuf$Spatial extends GeneratedMessage
  implements SpatialOrBuilder
{
  /**
   * These field numbers match the numbers passed to writeTo and computeMessageSize below, from 1
   * for province to 6 for crosses.
   */
  public static final int PROVINCE_FIELD_NUMBER = 1;
  public static final int CITY_FIELD_NUMBER = 2;
  public static final int DISTRICT_FIELD_NUMBER = 3;
  public static final int ROADS_FIELD_NUMBER = 4;
  public static final int POIS_FIELD_NUMBER = 5;
  public static final int CROSSES_FIELD_NUMBER = 6;
  /**
   * Shared empty message. The static block points its six sub-message fields at their types'
   * default instances, and its bitField0_ stays 0, so every has* method on it returns false.
   */
  private static final ReverseGeocodingProtoBuf$Spatial defaultInstance = new ReverseGeocodingProtoBuf$Spatial();
  /**
   * Presence bits are 0x1 province, 0x2 city, 0x4 district, 0x8 roads, 0x10 pois and 0x20 crosses.
   * For example, 0x13 means province, city and pois are set.
   */
  int bitField0_;
  ReverseGeocodingProtoBuf$Province province_;
  ReverseGeocodingProtoBuf$City city_;
  ReverseGeocodingProtoBuf$District district_;
  ReverseGeocodingProtoBuf$Roads roads_;
  ReverseGeocodingProtoBuf$POIS pois_;
  ReverseGeocodingProtoBuf$Crosses crosses_;
  /**
   * Three-state cache for isInitialized: -1 means not yet computed, 0 means false and 1 means
   * true.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Cached byte size from getSerializedSize, where -1 means not yet computed.
   */
  private int memoizedSerializedSize = -1;
  private static final long serialVersionUID = 0L;

  static
  {
    defaultInstance.initFields();
  }

  /**
   * Package-visible constructor for the builder; the byte argument is never read and only gives
   * this constructor a signature distinct from the private one.
   */
  ReverseGeocodingProtoBuf$Spatial(ReverseGeocodingProtoBuf$Spatial$Builder paramBuilder, byte ignored)
  {
    this(paramBuilder);
  }

  private ReverseGeocodingProtoBuf$Spatial(ReverseGeocodingProtoBuf$Spatial$Builder paramBuilder)
  {
    super(paramBuilder);
  }

  private ReverseGeocodingProtoBuf$Spatial()
  {
  }

  public static ReverseGeocodingProtoBuf$Spatial getDefaultInstance()
  {
    return defaultInstance;
  }

  private static ReverseGeocodingProtoBuf$Spatial defaultInstanceHolder() {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return ReverseGeocodingProtoBuf.spatialDescriptor;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return ReverseGeocodingProtoBuf.spatialFieldAccessorTable;
  }

  @Override
  public final boolean hasProvince()
  {
    // Masking and then comparing with the mask value tests a single bit; the same pattern with 2,
    // 4, 8, 16 and 32 covers the other five fields.
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public final ReverseGeocodingProtoBuf$Province getProvince()
  {
    // Returns the stored message whether or not the bit is set, so only hasProvince tells an
    // absent field from an empty one; on the default instance this is Province's default.
    return this.province_;
  }

  @Override
  public final ProvinceOrBuilder getProvinceOrBuilder()
  {
    // The same stored object is returned as its OrBuilder view.
    return this.province_;
  }

  @Override
  public final boolean hasCity()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  @Override
  public final ReverseGeocodingProtoBuf$City getCity()
  {
    return this.city_;
  }

  @Override
  public final CityOrBuilder getCityOrBuilder()
  {
    return this.city_;
  }

  @Override
  public final boolean hasDistrict()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  @Override
  public final ReverseGeocodingProtoBuf$District getDistrict()
  {
    return this.district_;
  }

  @Override
  public final DistrictOrBuilder getDistrictOrBuilder()
  {
    return this.district_;
  }

  @Override
  public final boolean hasRoads()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  @Override
  public final ReverseGeocodingProtoBuf$Roads getRoads()
  {
    return this.roads_;
  }

  @Override
  public final RoadsOrBuilder getRoadsOrBuilder()
  {
    return this.roads_;
  }

  @Override
  public final boolean hasPois()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  @Override
  public final ReverseGeocodingProtoBuf$POIS getPois()
  {
    return this.pois_;
  }

  @Override
  public final POISOrBuilder getPoisOrBuilder()
  {
    return this.pois_;
  }

  @Override
  public final boolean hasCrosses()
  {
    return (this.bitField0_ & 0x20) == 32;
  }

  @Override
  public final ReverseGeocodingProtoBuf$Crosses getCrosses()
  {
    return this.crosses_;
  }

  @Override
  public final CrossesOrBuilder getCrossesOrBuilder()
  {
    return this.crosses_;
  }

  /**
   * Gives each sub-message field a non-null default, so getters on the default instance return
   * empty messages rather than null.
   */
  private void initFields()
  {
    this.province_ = ReverseGeocodingProtoBuf$Province.getDefaultInstance();
    this.city_ = ReverseGeocodingProtoBuf$City.getDefaultInstance();
    this.district_ = ReverseGeocodingProtoBuf$District.getDefaultInstance();
    this.roads_ = ReverseGeocodingProtoBuf$Roads.getDefaultInstance();
    this.pois_ = ReverseGeocodingProtoBuf$POIS.getDefaultInstance();
    this.crosses_ = ReverseGeocodingProtoBuf$Crosses.getDefaultInstance();
  }

  @Override
  public final boolean isInitialized()
  {
    // A cached answer skips all the checks on later calls; nothing in this class resets it.
    byte b = this.memoizedIsInitialized;
    if (b != -1) {
      return b == 1;
    }
    // Province, city and district must all be present; an instance missing any one of them is not
    // initialized.
    if (!hasProvince()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasCity()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if (!hasDistrict()) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    // Roads, POIs and crosses are optional, so each is checked only when present, and then its own
    // isInitialized decides. For example, bits 0x7 with no others set passes.
    if ((hasRoads()) && (!getRoads().isInitialized())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasPois()) && (!getPois().isInitialized())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    if ((hasCrosses()) && (!getCrosses().isInitialized())) {
      this.memoizedIsInitialized = 0;
      return false;
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Computes and caches this message's size, including the nested sizes counted through
    // computeMessageSize, before any bytes are written; the returned value is not used here.
    getSerializedSize();
    // Fields go out in field-number order, each only when its presence bit is set, which matches
    // the terms summed in getSerializedSize.
    if ((this.bitField0_ & 0x1) == 1) paramCodedOutputStream.b(1, this.province_);
    if ((this.bitField0_ & 0x2) == 2) paramCodedOutputStream.b(2, this.city_);
    if ((this.bitField0_ & 0x4) == 4) paramCodedOutputStream.b(3, this.district_);
    if ((this.bitField0_ & 0x8) == 8) paramCodedOutputStream.b(4, this.roads_);
    if ((this.bitField0_ & 0x10) == 16) paramCodedOutputStream.b(5, this.pois_);
    if ((this.bitField0_ & 0x20) == 32) paramCodedOutputStream.b(6, this.crosses_);
    // Unknown fields held by this message are written after the known ones, and their size is also
    // counted in getSerializedSize.
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  @Override
  public final int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1) return i;

    // For example, with bitField0_ at 0x5 only fields 1 and 3 are counted, and then the unknown
    // fields' size is added.
    int j = 0;
    if ((this.bitField0_ & 0x1) == 1)
    {
      j += CodedOutputStream.computeMessageSize(1, this.province_);
    }
    if ((this.bitField0_ & 0x2) == 2)
    {
      j += CodedOutputStream.computeMessageSize(2, this.city_);
    }
    if ((this.bitField0_ & 0x4) == 4)
    {
      j += CodedOutputStream.computeMessageSize(3, this.district_);
    }
    if ((this.bitField0_ & 0x8) == 8)
    {
      j += CodedOutputStream.computeMessageSize(4, this.roads_);
    }
    if ((this.bitField0_ & 0x10) == 16)
    {
      j += CodedOutputStream.computeMessageSize(5, this.pois_);
    }
    if ((this.bitField0_ & 0x20) == 32)
    {
      j += CodedOutputStream.computeMessageSize(6, this.crosses_);
    }
    j += getUnknownFields().getSerializedSize();
    // The cache is filled on the first call, so the call at the start of writeTo and any later
    // calls reuse it.
    this.memoizedSerializedSize = j;
    return j;
  }

  @Override
  protected final Object writeReplace()
  {
    // Defers to GeneratedMessage for the object that Java serialization writes in place of this
    // one.
    return super.writeReplace();
  }

  public static ReverseGeocodingProtoBuf$Spatial parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    // Each parseFrom overload merges its input into a fresh builder, passes that builder to
    // access$1200 and returns the result; malformed input surfaces as
    // InvalidProtocolBufferException from mergeFrom.
    return ReverseGeocodingProtoBuf$Spatial$Builder.access$1200((ReverseGeocodingProtoBuf$Spatial$Builder)newBuilder().mergeFrom(paramByteString));
  }

  public static ReverseGeocodingProtoBuf$Spatial parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException
  {
    return ReverseGeocodingProtoBuf$Spatial$Builder.access$1200((ReverseGeocodingProtoBuf$Spatial$Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite));
  }

  public static ReverseGeocodingProtoBuf$Spatial parseFrom(byte[] paramArrayOfByte) throws InvalidProtocolBufferException {
    return ReverseGeocodingProtoBuf$Spatial$Builder.access$1200((ReverseGeocodingProtoBuf$Spatial$Builder)newBuilder().mergeFrom(paramArrayOfByte));
  }

  public static ReverseGeocodingProtoBuf$Spatial parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
    return ReverseGeocodingProtoBuf$Spatial$Builder.access$1200((ReverseGeocodingProtoBuf$Spatial$Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite));
  }

  public static ReverseGeocodingProtoBuf$Spatial parseFrom(InputStream paramInputStream) throws InvalidProtocolBufferException {
    return ReverseGeocodingProtoBuf$Spatial$Builder.access$1200((ReverseGeocodingProtoBuf$Spatial$Builder)newBuilder().mergeFrom(paramInputStream));
  }

  public static ReverseGeocodingProtoBuf$Spatial parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
    return ReverseGeocodingProtoBuf$Spatial$Builder.access$1200((ReverseGeocodingProtoBuf$Spatial$Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite));
  }

  public static ReverseGeocodingProtoBuf$Spatial parseDelimitedFrom(InputStream paramInputStream) throws IOException
  {
    ReverseGeocodingProtoBuf$Spatial$Builder localBuilder = newBuilder();
    // mergeDelimitedFrom returns false when the stream ends before a length prefix is read, and
    // then null is returned instead of an empty message.
    if (localBuilder.mergeDelimitedFrom(paramInputStream)) {
      return ReverseGeocodingProtoBuf$Spatial$Builder.access$1200(localBuilder);
    }
    return null;
  }

  public static ReverseGeocodingProtoBuf$Spatial parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
    ReverseGeocodingProtoBuf$Spatial$Builder localBuilder = newBuilder();
    if (localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite)) {
      return ReverseGeocodingProtoBuf$Spatial$Builder.access$1200(localBuilder);
    }
    return null;
  }

  public static ReverseGeocodingProtoBuf$Spatial parseFrom(CodedInputStream paramCodedInputStream) throws InvalidProtocolBufferException {
    return ReverseGeocodingProtoBuf$Spatial$Builder.access$1200((ReverseGeocodingProtoBuf$Spatial$Builder)newBuilder().mergeFrom(paramCodedInputStream));
  }

  public static ReverseGeocodingProtoBuf$Spatial parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws InvalidProtocolBufferException {
    return ReverseGeocodingProtoBuf$Spatial$Builder.access$1200(newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite));
  }

  public static ReverseGeocodingProtoBuf$Spatial$Builder newBuilder() {
    // Every public builder factory in this class starts from this call.
    return ReverseGeocodingProtoBuf$Spatial$Builder.access$1800();
  }

  private static ReverseGeocodingProtoBuf$Spatial$Builder newBuilderInstance() {
    return newBuilder();
  }

  public static ReverseGeocodingProtoBuf$Spatial$Builder newBuilder(ReverseGeocodingProtoBuf$Spatial paramSpatial) {
    // Starts from an empty builder and merges the given message into it, so the builder takes on
    // that message's set fields.
    return newBuilder().mergeFrom(paramSpatial);
  }

  private ReverseGeocodingProtoBuf$Spatial$Builder toBuilderInternal() {
    return newBuilder(this);
  }

  private static ReverseGeocodingProtoBuf$Spatial$Builder newBuilderWithParent(GeneratedMessage.BuilderParent paramParent) {
    // Creates a builder attached to the given parent, in the same way as
    // newBuilderForType(parent).
    return new ReverseGeocodingProtoBuf$Spatial$Builder(paramParent, (byte) 0);
  }

  @Override
  public final Message getDefaultInstanceForType()
  {
    // Returns the same shared default as getDefaultInstance.
    return defaultInstance;
  }

  @Override
  public final Message.Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent paramParent) {
    return new ReverseGeocodingProtoBuf$Spatial$Builder(paramParent, (byte) 0);
  }

  @Override
  public final Message.Builder toBuilder()
  {
    // Same as newBuilder(this): a new builder seeded with this message's fields.
    return newBuilder(this);
  }
}
