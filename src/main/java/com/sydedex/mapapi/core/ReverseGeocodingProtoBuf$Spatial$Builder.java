/*
 * Builds and parses the Spatial reverse-geocoding message, which holds six nested sub-messages:
 * province, city, district, roads, pois and crosses. Each sub-message lives in a plain field until
 * a db holder is created for it, and after that inside the holder; every accessor checks the
 * holder before the plain field, and bitField0 records which fields are present. Values arrive
 * through the setters, through mergeSpatial or through the wire parser in mergeFrom. buildPartial
 * copies the current values and presence bits into a new Spatial, and build also rejects a result
 * that is not initialized. The many typed overrides all route to the same few private routines.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cl;
import com.google.protobuf.db;
import com.google.protobuf.dk;

public final class ReverseGeocodingProtoBuf$Spatial$Builder extends com.google.protobuf.bc implements com.sydedex.mapapi.core.ReverseGeocodingProtoBuf$SpatialOrBuilder
{
  // presence bits: 0x1 province, 0x2 city, 0x4 district, 0x8 roads, 0x10 pois, 0x20 crosses
  private int bitField0;
  /**
   * Holds the province value while provinceFieldBuilder is null. It starts as the shared default
   * instance and is set to null once getProvinceFieldBuilder moves it into a db holder, so it
   * should be read only through getProvince or getProvinceOrBuilder.
   */
  private ReverseGeocodingProtoBuf$Province province = com.sydedex.mapapi.core.ReverseGeocodingProtoBuf$Province.getDefaultInstance();

  /**
   * Null until getProvinceFieldBuilder runs. Once it is non-null it owns the province value, and
   * every set, merge, clear and read for province goes through it instead of the plain field. No
   * shown code sets it back to null.
   */
  private db provinceFieldBuilder;

  /**
   * City uses the same plain-field-or-holder scheme as province, with presence bit 0x2.
   */
  private ReverseGeocodingProtoBuf$City city = com.sydedex.mapapi.core.ReverseGeocodingProtoBuf$City.getDefaultInstance();

  private db cityFieldBuilder;

  /**
   * District uses the same scheme, with presence bit 0x4.
   */
  private ReverseGeocodingProtoBuf$District district = com.sydedex.mapapi.core.ReverseGeocodingProtoBuf$District.getDefaultInstance();

  private db districtFieldBuilder;

  /**
   * Roads uses the same scheme, with presence bit 0x8.
   */
  private ReverseGeocodingProtoBuf$Roads roads = com.sydedex.mapapi.core.ReverseGeocodingProtoBuf$Roads.getDefaultInstance();

  private db roadsFieldBuilder;

  /**
   * Pois uses the same scheme, with presence bit 0x10.
   */
  private ReverseGeocodingProtoBuf$POIS pois = com.sydedex.mapapi.core.ReverseGeocodingProtoBuf$POIS.getDefaultInstance();

  private db poisFieldBuilder;

  /**
   * Crosses uses the same scheme, with presence bit 0x20.
   */
  private ReverseGeocodingProtoBuf$Crosses crosses = com.sydedex.mapapi.core.ReverseGeocodingProtoBuf$Crosses.getDefaultInstance();

  private db crossesFieldBuilder;

  /**
   * The byte argument is ignored; it only gives this overload a different signature from the
   * private parent constructor, which it forwards to.
   */
  ReverseGeocodingProtoBuf$Spatial$Builder(com.google.protobuf.be parent, byte unused)
  {
    this(parent);
  }

  /**
   * Performs the same steps as buildParsed: it builds without checks, tests isInitialized, and
   * throws the value returned by a() on the uninitialized-message exception when the test fails.
   */
  static ReverseGeocodingProtoBuf$Spatial access$1200(ReverseGeocodingProtoBuf$Spatial$Builder builder) throws cf
  {
    ReverseGeocodingProtoBuf$Spatial spatial = builder.buildPartial();
    if (!spatial.isInitialized())
      throw newUninitializedMessageException(spatial).a();
    return spatial;
  }

  /**
   * Static entry point that returns a fresh builder with no parent, the same as create.
   */
  static ReverseGeocodingProtoBuf$Spatial$Builder access$1800()
  {
    return new ReverseGeocodingProtoBuf$Spatial$Builder();
  }

  /**
   * The overrides from here to mergeFrom_2 only adapt return types. Each one calls build,
   * buildPartial, clearAll, cloneBuilder or mergeFromMessage, or returns Spatial's default
   * instance, so any change in behaviour belongs in those targets.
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
  public final com.google.protobuf.bc clear_4()
  {
    return clearAll();
  }

  @Override
  public final com.google.protobuf.c clear_2()
  {
    return clearAll();
  }

  @Override
  public final cj clear()
  {
    return clearAll();
  }

  @Override
  public final cl clear_3()
  {
    return clearAll();
  }

  @Override
  public final com.google.protobuf.bc clone_5()
  {
    return cloneBuilder();
  }

  @Override
  public final com.google.protobuf.c clone_6()
  {
    return cloneBuilder();
  }

  @Override
  public final cj clone_2()
  {
    return cloneBuilder();
  }

  @Override
  public final cl clone_3()
  {
    return cloneBuilder();
  }

  @Override
  public final com.google.protobuf.e clone_4()
  {
    return cloneBuilder();
  }

  @Override
  public final Object clone()
  {
    return cloneBuilder();
  }

  @Override
  public final ci getDefaultInstanceForType()
  {
    return ReverseGeocodingProtoBuf$Spatial.getDefaultInstance();
  }

  @Override
  public final ck getDefaultInstanceForType_2()
  {
    return ReverseGeocodingProtoBuf$Spatial.getDefaultInstance();
  }

  @Override
  public final com.google.protobuf.c mergeFrom_2(ci other)
  {
    return mergeFromMessage(other);
  }

  @Override
  public final cj mergeFrom(ci other)
  {
    return mergeFromMessage(other);
  }

  /**
   * Runs initFieldBuilders so the eager-holder mode also applies to builders created without a
   * parent.
   */
  ReverseGeocodingProtoBuf$Spatial$Builder()
  {
    initFieldBuilders();
  }

  /**
   * Hands parent to the superclass first and then sets up holders exactly as the no-argument
   * constructor does.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder(com.google.protobuf.be parent)
  {
    super(parent);
    initFieldBuilders();
  }

  /**
   * When Spatial.alwaysUseFieldBuilders is true, this creates all six db holders at once, and each
   * moves its current value out of its plain field. Otherwise the holders stay null and are
   * created only on demand.
   */
  private void initFieldBuilders()
  {
    if (ReverseGeocodingProtoBuf$Spatial.alwaysUseFieldBuilders)
    {
      getProvinceFieldBuilder();
      getCityFieldBuilder();
      getDistrictFieldBuilder();
      getRoadsFieldBuilder();
      getPoisFieldBuilder();
      getCrossesFieldBuilder();
    }
  }

  private static ReverseGeocodingProtoBuf$Spatial$Builder create()
  {
    return new ReverseGeocodingProtoBuf$Spatial$Builder();
  }

  /**
   * Resets the superclass state and then each of the six fields. A field without a holder goes
   * back to its default instance, and a field with a holder is passed to the holder's g(). Each
   * mask clears one presence bit, so bitField0 0x2B (province, city, roads, crosses) ends at 0
   * after the six steps.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder clearAll()
  {
    super.clear_4();
    if (this.provinceFieldBuilder == null)
      this.province = com.sydedex.mapapi.core.ReverseGeocodingProtoBuf$Province.getDefaultInstance();
    else
      this.provinceFieldBuilder.g();
    // -2 is ~0x1 in two's complement, so only the province bit drops. The masks -3, -5, -9, -17
    // and -33 below clear 0x2, 0x4, 0x8, 0x10 and 0x20 in turn.
    this.bitField0 &= -2;
    if (this.cityFieldBuilder == null)
      this.city = com.sydedex.mapapi.core.ReverseGeocodingProtoBuf$City.getDefaultInstance();
    else
      this.cityFieldBuilder.g();
    this.bitField0 &= -3;
    if (this.districtFieldBuilder == null)
      this.district = com.sydedex.mapapi.core.ReverseGeocodingProtoBuf$District.getDefaultInstance();
    else
      this.districtFieldBuilder.g();
    this.bitField0 &= -5;
    if (this.roadsFieldBuilder == null)
      this.roads = com.sydedex.mapapi.core.ReverseGeocodingProtoBuf$Roads.getDefaultInstance();
    else
      this.roadsFieldBuilder.g();
    this.bitField0 &= -9;
    if (this.poisFieldBuilder == null)
      this.pois = com.sydedex.mapapi.core.ReverseGeocodingProtoBuf$POIS.getDefaultInstance();
    else
      this.poisFieldBuilder.g();
    this.bitField0 &= -17;
    if (this.crossesFieldBuilder == null)
      this.crosses = com.sydedex.mapapi.core.ReverseGeocodingProtoBuf$Crosses.getDefaultInstance();
    else
      this.crossesFieldBuilder.g();
    this.bitField0 &= -33;
    return this;
  }

  /**
   * Copies by snapshot. buildPartial freezes the current values with no required-field check, and
   * mergeSpatial replays them into a new parentless builder, so cloning works even while province,
   * city or district is missing.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder cloneBuilder()
  {
    return new ReverseGeocodingProtoBuf$Spatial$Builder().mergeSpatial(buildPartial());
  }

  /**
   * Returns the Spatial descriptor held statically by the outer ReverseGeocodingProtoBuf class.
   */
  public static final com.google.protobuf.ah getDescriptor()
  {
    return ReverseGeocodingProtoBuf.spatialDescriptor;
  }

  @Override
  protected final com.google.protobuf.bj internalGetFieldAccessorTable()
  {
    return ReverseGeocodingProtoBuf.spatialFieldAccessorTable;
  }

  @Override
  public final com.google.protobuf.ah getDescriptorForType()
  {
    return ReverseGeocodingProtoBuf$Spatial.getDescriptor();
  }

  private static ReverseGeocodingProtoBuf$Spatial getDefaultSpatial()
  {
    return ReverseGeocodingProtoBuf$Spatial.getDefaultInstance();
  }

  /**
   * Builds without checks first and then throws newUninitializedMessageException's result when the
   * message is not initialized. Callers who need a message with required fields missing must use
   * buildPartial.
   */
  @Override
  public final ReverseGeocodingProtoBuf$Spatial build()
  {
    com.sydedex.mapapi.core.ReverseGeocodingProtoBuf$Spatial spatial = buildPartial();
    if (!spatial.isInitialized())
      throw newUninitializedMessageException(spatial);
    return spatial;
  }

  // like build(), but reports missing required fields as a parse error
  private ReverseGeocodingProtoBuf$Spatial buildParsed() throws cf
  {
    ReverseGeocodingProtoBuf$Spatial spatial = buildPartial();
    if (!spatial.isInitialized())
      throw newUninitializedMessageException(spatial).a();
    return spatial;
  }

  /**
   * Copies each of the six values into a new Spatial, taking the holder's d() when a holder exists
   * and the plain field otherwise. The value is copied whether or not its presence bit is set, so
   * absent fields carry their defaults. The presence bits are copied one at a time into toBits:
   * bitField0 0x2B gives 0x2B, and any bit above 0x20 would be dropped.
   */
  @Override
  public final ReverseGeocodingProtoBuf$Spatial buildPartial()
  {
    ReverseGeocodingProtoBuf$Spatial spatial = new ReverseGeocodingProtoBuf$Spatial(this, (byte) 0);
    int fromBits = this.bitField0;
    int toBits = 0;
    // The first bit is assigned rather than ORed, because toBits starts at 0.
    if ((fromBits & 0x1) == 1)
      toBits = 1;
    if (this.provinceFieldBuilder == null)
      spatial.province = this.province;
    else
      spatial.province = (ReverseGeocodingProtoBuf$Province)this.provinceFieldBuilder.d();
    if ((fromBits & 0x2) == 2)
      toBits |= 2;
    if (this.cityFieldBuilder == null)
      spatial.city = this.city;
    else
      spatial.city = (ReverseGeocodingProtoBuf$City)this.cityFieldBuilder.d();
    if ((fromBits & 0x4) == 4)
      toBits |= 4;
    if (this.districtFieldBuilder == null)
      spatial.district = this.district;
    else
      spatial.district = (ReverseGeocodingProtoBuf$District)this.districtFieldBuilder.d();
    if ((fromBits & 0x8) == 8)
      toBits |= 8;
    if (this.roadsFieldBuilder == null)
      spatial.roads = this.roads;
    else
      spatial.roads = (ReverseGeocodingProtoBuf$Roads)this.roadsFieldBuilder.d();
    if ((fromBits & 0x10) == 16)
      toBits |= 16;
    if (this.poisFieldBuilder == null)
      spatial.pois = this.pois;
    else
      spatial.pois = (ReverseGeocodingProtoBuf$POIS)this.poisFieldBuilder.d();
    if ((fromBits & 0x20) == 32)
      toBits |= 32;
    if (this.crossesFieldBuilder == null)
      spatial.crosses = this.crosses;
    else
      spatial.crosses = (ReverseGeocodingProtoBuf$Crosses)this.crossesFieldBuilder.d();
    // Presence is stored only after all six values are in place, and onBuilt follows.
    spatial.bitField0 = toBits;
    onBuilt();
    return spatial;
  }

  /**
   * A Spatial is merged field by field through mergeSpatial, and any other message type falls back
   * to the superclass's generic merge. Both paths return this builder.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder mergeFromMessage(ci other)
  {
    ReverseGeocodingProtoBuf$Spatial$Builder builder = this;
    if (other instanceof ReverseGeocodingProtoBuf$Spatial)
      builder = mergeSpatial((ReverseGeocodingProtoBuf$Spatial)other);
    else
      super.mergeFrom_2(other);
    return builder;
  }

  /**
   * Merges only the fields that other marks present, so fields absent in other leave this builder
   * untouched. The identity check against the default instance skips all work for the shared empty
   * message; an equal but distinct empty message still goes through the steps and only contributes
   * its unknown fields.
   */
  public final ReverseGeocodingProtoBuf$Spatial$Builder mergeSpatial(ReverseGeocodingProtoBuf$Spatial other)
  {
    if (other == ReverseGeocodingProtoBuf$Spatial.getDefaultInstance())
      return this;
    if (other.hasProvince())
    {
      ReverseGeocodingProtoBuf$Province otherProvince = other.getProvince();
      if (this.provinceFieldBuilder == null)
      {
        // When this builder already holds a present, non-default province, the two are combined
        // through a Province builder; otherwise the incoming value replaces the current one. The
        // five fields below follow the same rule.
        if (((this.bitField0 & 0x1) == 1) && (this.province != ReverseGeocodingProtoBuf$Province.getDefaultInstance()))
          this.province = ReverseGeocodingProtoBuf$Province.newBuilder(this.province).mergeProvince(otherProvince).buildPartial();
        else
          this.province = otherProvince;
        onChanged();
      }
      else
      {
        // With a holder present, the combining is left to the holder's b().
        this.provinceFieldBuilder.b(otherProvince);
      }
      // The bit is set after either path, so an incoming province that is present but empty still
      // marks province present here.
      this.bitField0 = (0x1 | this.bitField0);
    }
    if (other.hasCity())
    {
      ReverseGeocodingProtoBuf$City otherCity = other.getCity();
      if (this.cityFieldBuilder == null)
      {
        if (((0x2 & this.bitField0) == 2) && (this.city != ReverseGeocodingProtoBuf$City.getDefaultInstance()))
          this.city = ReverseGeocodingProtoBuf$City.newBuilder(this.city).mergeCity(otherCity).buildPartial();
        else
          this.city = otherCity;
        onChanged();
      }
      else
      {
        this.cityFieldBuilder.b(otherCity);
      }
      this.bitField0 = (0x2 | this.bitField0);
    }
    if (other.hasDistrict())
    {
      ReverseGeocodingProtoBuf$District otherDistrict = other.getDistrict();
      if (this.districtFieldBuilder == null)
      {
        if (((0x4 & this.bitField0) == 4) && (this.district != ReverseGeocodingProtoBuf$District.getDefaultInstance()))
          this.district = ReverseGeocodingProtoBuf$District.newBuilder(this.district).mergeDistrict(otherDistrict).buildPartial();
        else
          this.district = otherDistrict;
        onChanged();
      }
      else
      {
        this.districtFieldBuilder.b(otherDistrict);
      }
      this.bitField0 = (0x4 | this.bitField0);
    }
    if (other.hasRoads())
    {
      ReverseGeocodingProtoBuf$Roads otherRoads = other.getRoads();
      if (this.roadsFieldBuilder == null)
      {
        if (((0x8 & this.bitField0) == 8) && (this.roads != ReverseGeocodingProtoBuf$Roads.getDefaultInstance()))
          this.roads = ReverseGeocodingProtoBuf$Roads.newBuilder(this.roads).mergeRoads(otherRoads).buildPartial();
        else
          this.roads = otherRoads;
        onChanged();
      }
      else
      {
        this.roadsFieldBuilder.b(otherRoads);
      }
      this.bitField0 = (0x8 | this.bitField0);
    }
    if (other.hasPois())
    {
      ReverseGeocodingProtoBuf$POIS otherPois = other.getPois();
      if (this.poisFieldBuilder == null)
      {
        if (((0x10 & this.bitField0) == 16) && (this.pois != ReverseGeocodingProtoBuf$POIS.getDefaultInstance()))
          this.pois = ReverseGeocodingProtoBuf$POIS.newBuilder(this.pois).mergePois(otherPois).buildPartial();
        else
          this.pois = otherPois;
        onChanged();
      }
      else
      {
        this.poisFieldBuilder.b(otherPois);
      }
      this.bitField0 = (0x10 | this.bitField0);
    }
    if (other.hasCrosses())
    {
      ReverseGeocodingProtoBuf$Crosses otherCrosses = other.getCrosses();
      if (this.crossesFieldBuilder == null)
      {
        if (((0x20 & this.bitField0) == 32) && (this.crosses != ReverseGeocodingProtoBuf$Crosses.getDefaultInstance()))
          this.crosses = ReverseGeocodingProtoBuf$Crosses.newBuilder(this.crosses).mergeCrosses(otherCrosses).buildPartial();
        else
          this.crosses = otherCrosses;
        onChanged();
      }
      else
      {
        this.crossesFieldBuilder.b(otherCrosses);
      }
      this.bitField0 = (0x20 | this.bitField0);
    }
    // Unknown fields from other are merged after all six known fields.
    mergeUnknownFields_2(other.getUnknownFields());
    return this;
  }

  /**
   * Province, city and district must be present. Roads, pois and crosses are checked for their own
   * initialization only when present. Bits 0x07 with no optional fields pass, while 0x0B fails
   * because district (0x4) is missing.
   */
  @Override
  public final boolean isInitialized()
  {
    return hasProvince() && hasCity() && hasDistrict()
        && (!hasRoads() || getRoads().isInitialized())
        && (!hasPois() || getPois().isInitialized())
        && (!hasCrosses() || getCrosses().isInitialized());
  }

  /**
   * Loops over tags until it sees tag 0 or parseUnknownField returns false. Unrecognised fields
   * are collected into a builder seeded with the current unknown fields, so earlier ones survive.
   * Each known tag is the field number shifted left by three bits plus wire type 2
   * (length-delimited), as in the protobuf encoding; for example, 26 = 3<<3 | 2 for district.
   */
  @Override
  public final ReverseGeocodingProtoBuf$Spatial$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    dk unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true)
    {
      int tag = input.a();
      switch (tag)
      {
      case 0:
        // end of input
        setUnknownFields(unknownFields.a());
        onChanged();
        return this;
      case 10:
      {
        // field 1: province
        ReverseGeocodingProtoBuf$Province$Builder subBuilder = ReverseGeocodingProtoBuf$Province.newBuilder();
        // Seeding the sub-builder with the existing province makes a repeated field-1 entry merge
        // into the earlier one rather than replace it, as protobuf requires for embedded messages.
        if (hasProvince())
          subBuilder.mergeProvince(getProvince());
        input.a(subBuilder, extensionRegistry);
        ReverseGeocodingProtoBuf$Province parsedProvince = subBuilder.buildPartial();
        // The parsed value then replaces the stored one outright, because the earlier value was
        // already folded in through the seed. The presence bit is set on both paths.
        if (this.provinceFieldBuilder == null)
        {
          if (parsedProvince == null)
            throw new NullPointerException();
          this.province = parsedProvince;
          onChanged();
        }
        else
        {
          this.provinceFieldBuilder.a(parsedProvince);
        }
        this.bitField0 = (0x1 | this.bitField0);
        break;
      }
      case 18:
      {
        // field 2: city
        ReverseGeocodingProtoBuf$City$Builder subBuilder = ReverseGeocodingProtoBuf$City.newBuilder();
        // Field 2 (tag 18 = 2<<3 | 2) is seeded, parsed and stored the same way as province.
        if (hasCity())
          subBuilder.mergeCity(getCity());
        input.a(subBuilder, extensionRegistry);
        ReverseGeocodingProtoBuf$City parsedCity = subBuilder.buildPartial();
        if (this.cityFieldBuilder == null)
        {
          if (parsedCity == null)
            throw new NullPointerException();
          this.city = parsedCity;
          onChanged();
        }
        else
        {
          this.cityFieldBuilder.a(parsedCity);
        }
        this.bitField0 = (0x2 | this.bitField0);
        break;
      }
      case 26:
      {
        // field 3: district
        ReverseGeocodingProtoBuf$District$Builder subBuilder = ReverseGeocodingProtoBuf$District.newBuilder();
        // Field 3 is seeded with any existing district so that repeated entries merge.
        if (hasDistrict())
          subBuilder.mergeDistrict(getDistrict());
        input.a(subBuilder, extensionRegistry);
        ReverseGeocodingProtoBuf$District parsedDistrict = subBuilder.buildPartial();
        if (this.districtFieldBuilder == null)
        {
          if (parsedDistrict == null)
            throw new NullPointerException();
          this.district = parsedDistrict;
          onChanged();
        }
        else
        {
          this.districtFieldBuilder.a(parsedDistrict);
        }
        this.bitField0 = (0x4 | this.bitField0);
        break;
      }
      case 34:
      {
        // field 4: roads
        ReverseGeocodingProtoBuf$Roads$Builder subBuilder = ReverseGeocodingProtoBuf$Roads.newBuilder();
        // Field 4 (tag 34 = 4<<3 | 2) follows the same seed, parse and replace steps, setting bit
        // 0x8.
        if (hasRoads())
          subBuilder.mergeRoads(getRoads());
        input.a(subBuilder, extensionRegistry);
        ReverseGeocodingProtoBuf$Roads parsedRoads = subBuilder.buildPartial();
        if (this.roadsFieldBuilder == null)
        {
          if (parsedRoads == null)
            throw new NullPointerException();
          this.roads = parsedRoads;
          onChanged();
        }
        else
        {
          this.roadsFieldBuilder.a(parsedRoads);
        }
        this.bitField0 = (0x8 | this.bitField0);
        break;
      }
      case 42:
      {
        // field 5: pois
        ReverseGeocodingProtoBuf$POIS$Builder subBuilder = ReverseGeocodingProtoBuf$POIS.newBuilder();
        // Field 5 (tag 42 = 5<<3 | 2) follows the same steps, setting bit 0x10.
        if (hasPois())
          subBuilder.mergePois(getPois());
        input.a(subBuilder, extensionRegistry);
        ReverseGeocodingProtoBuf$POIS parsedPois = subBuilder.buildPartial();
        if (this.poisFieldBuilder == null)
        {
          if (parsedPois == null)
            throw new NullPointerException();
          this.pois = parsedPois;
          onChanged();
        }
        else
        {
          this.poisFieldBuilder.a(parsedPois);
        }
        this.bitField0 = (0x10 | this.bitField0);
        break;
      }
      case 50:
      {
        // field 6: crosses
        ReverseGeocodingProtoBuf$Crosses$Builder subBuilder = ReverseGeocodingProtoBuf$Crosses.newBuilder();
        // Field 6 (tag 50 = 6<<3 | 2) follows the same steps, setting bit 0x20.
        if (hasCrosses())
          subBuilder.mergeCrosses(getCrosses());
        input.a(subBuilder, extensionRegistry);
        ReverseGeocodingProtoBuf$Crosses parsedCrosses = subBuilder.buildPartial();
        if (this.crossesFieldBuilder == null)
        {
          if (parsedCrosses == null)
            throw new NullPointerException();
          this.crosses = parsedCrosses;
          onChanged();
        }
        else
        {
          this.crossesFieldBuilder.a(parsedCrosses);
        }
        this.bitField0 = (0x20 | this.bitField0);
        break;
      }
      // Unrecognised tags are kept in unknownFields. A false return from parseUnknownField ends
      // the parse with the same stores as tag 0.
      default:
        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
        {
          setUnknownFields(unknownFields.a());
          onChanged();
          return this;
        }
        break;
      }
    }
  }

  /**
   * Province presence is bit 0x1. The has methods below test 0x2, 0x4, 0x8, 0x10 and 0x20 in the
   * same way.
   */
  @Override
  public final boolean hasProvince()
  {
    return (0x1 & this.bitField0) == 1;
  }

  /**
   * Once a holder exists, this reads through the holder's c(), because the plain field is null
   * from then on. Before that it returns the plain field, which is the default instance when
   * nothing was set.
   */
  @Override
  public final ReverseGeocodingProtoBuf$Province getProvince()
  {
    if (this.provinceFieldBuilder == null)
      return this.province;
    return (ReverseGeocodingProtoBuf$Province)this.provinceFieldBuilder.c();
  }

  /**
   * Rejects null only on the plain-field path; with a holder, the value goes to the holder's a().
   * Both paths set bit 0x1.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder setProvince(ReverseGeocodingProtoBuf$Province value)
  {
    if (this.provinceFieldBuilder == null)
    {
      if (value == null)
        throw new NullPointerException();
      this.province = value;
      onChanged();
    }
    else
    {
      this.provinceFieldBuilder.a(value);
    }
    this.bitField0 = (0x1 | this.bitField0);
    return this;
  }

  /**
   * Takes the value from the given builder's build() rather than buildPartial(), then stores it
   * the way the value overload does.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder setProvince(ReverseGeocodingProtoBuf$Province$Builder builderForValue)
  {
    if (this.provinceFieldBuilder == null)
    {
      this.province = builderForValue.build();
      onChanged();
    }
    else
    {
      this.provinceFieldBuilder.a(builderForValue.build());
    }
    this.bitField0 = (0x1 | this.bitField0);
    return this;
  }

  /**
   * Uses the same combine-or-replace rule as mergeSpatial: an existing present, non-default
   * province is merged with value, and otherwise value replaces it.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder mergeProvince(ReverseGeocodingProtoBuf$Province value)
  {
    if (this.provinceFieldBuilder == null)
    {
      if (((0x1 & this.bitField0) == 1) && (this.province != ReverseGeocodingProtoBuf$Province.getDefaultInstance()))
        this.province = ReverseGeocodingProtoBuf$Province.newBuilder(this.province).mergeProvince(value).buildPartial();
      else
        this.province = value;
      onChanged();
    }
    else
    {
      this.provinceFieldBuilder.b(value);
    }
    this.bitField0 = (0x1 | this.bitField0);
    return this;
  }

  /**
   * 0xFFFFFFFE is ~0x1, so only the province bit drops, and 0x07 becomes 0x06. The value goes back
   * to the default, or is passed to the holder's g().
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder clearProvince()
  {
    if (this.provinceFieldBuilder == null)
    {
      this.province = ReverseGeocodingProtoBuf$Province.getDefaultInstance();
      onChanged();
    }
    else
    {
      this.provinceFieldBuilder.g();
    }
    this.bitField0 = (0xFFFFFFFE & this.bitField0);
    return this;
  }

  /**
   * Marks province present and calls onChanged before handing out the nested builder from the
   * holder's e(). The field therefore counts as present even if the caller never edits it, and
   * this call forces the holder into existence.
   */
  private ReverseGeocodingProtoBuf$Province$Builder getProvinceBuilder()
  {
    this.bitField0 = (0x1 | this.bitField0);
    onChanged();
    return (ReverseGeocodingProtoBuf$Province$Builder)getProvinceFieldBuilder().e();
  }

  /**
   * Unlike getProvinceBuilder, this neither creates a holder nor touches the presence bit. It
   * returns the holder's f() when a holder exists and the stored message otherwise.
   */
  @Override
  public final ProvinceOrBuilder getProvinceOrBuilder()
  {
    if (this.provinceFieldBuilder != null)
      return (ProvinceOrBuilder)this.provinceFieldBuilder.f();
    return this.province;
  }

  /**
   * On first use, creates the holder from the current province, getParentForChildren() and
   * isClean(). It then nulls the plain field so the holder is the only owner of the value, and
   * later calls return the same holder.
   */
  private db getProvinceFieldBuilder()
  {
    if (this.provinceFieldBuilder == null)
    {
      this.provinceFieldBuilder = new db(this.province, getParentForChildren(), isClean());
      this.province = null;
    }
    return this.provinceFieldBuilder;
  }

  @Override
  public final boolean hasCity()
  {
    return (0x2 & this.bitField0) == 2;
  }

  /**
   * Reads city from its holder's c() once the holder exists, and from the plain field before that.
   */
  @Override
  public final ReverseGeocodingProtoBuf$City getCity()
  {
    if (this.cityFieldBuilder == null)
      return this.city;
    return (ReverseGeocodingProtoBuf$City)this.cityFieldBuilder.c();
  }

  /**
   * Null is rejected only on the plain-field path, and bit 0x2 is set either way.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder setCity(ReverseGeocodingProtoBuf$City value)
  {
    if (this.cityFieldBuilder == null)
    {
      if (value == null)
        throw new NullPointerException();
      this.city = value;
      onChanged();
    }
    else
    {
      this.cityFieldBuilder.a(value);
    }
    this.bitField0 = (0x2 | this.bitField0);
    return this;
  }

  /**
   * The value comes from the given builder's build(); no null check is made on this path.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder setCity(ReverseGeocodingProtoBuf$City$Builder builderForValue)
  {
    if (this.cityFieldBuilder == null)
    {
      this.city = builderForValue.build();
      onChanged();
    }
    else
    {
      this.cityFieldBuilder.a(builderForValue.build());
    }
    this.bitField0 = (0x2 | this.bitField0);
    return this;
  }

  /**
   * An existing present, non-default city is combined with value through a City builder, and
   * otherwise value replaces it.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder mergeCity(ReverseGeocodingProtoBuf$City value)
  {
    if (this.cityFieldBuilder == null)
    {
      if (((0x2 & this.bitField0) == 2) && (this.city != ReverseGeocodingProtoBuf$City.getDefaultInstance()))
        this.city = ReverseGeocodingProtoBuf$City.newBuilder(this.city).mergeCity(value).buildPartial();
      else
        this.city = value;
      onChanged();
    }
    else
    {
      this.cityFieldBuilder.b(value);
    }
    this.bitField0 = (0x2 | this.bitField0);
    return this;
  }

  /**
   * 0xFFFFFFFD is ~0x2, so 0x3F becomes 0x3D and only the city bit changes.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder clearCity()
  {
    if (this.cityFieldBuilder == null)
    {
      this.city = ReverseGeocodingProtoBuf$City.getDefaultInstance();
      onChanged();
    }
    else
    {
      this.cityFieldBuilder.g();
    }
    this.bitField0 = (0xFFFFFFFD & this.bitField0);
    return this;
  }

  /**
   * Sets bit 0x2 before returning the holder's e(), so the act of requesting the builder marks
   * city present.
   */
  private ReverseGeocodingProtoBuf$City$Builder getCityBuilder()
  {
    this.bitField0 = (0x2 | this.bitField0);
    onChanged();
    return (ReverseGeocodingProtoBuf$City$Builder)getCityFieldBuilder().e();
  }

  @Override
  public final CityOrBuilder getCityOrBuilder()
  {
    if (this.cityFieldBuilder != null)
      return (CityOrBuilder)this.cityFieldBuilder.f();
    return this.city;
  }

  /**
   * Moves city into a new holder on first call and nulls the plain field. After that, all city
   * access routes through the holder.
   */
  private db getCityFieldBuilder()
  {
    if (this.cityFieldBuilder == null)
    {
      this.cityFieldBuilder = new db(this.city, getParentForChildren(), isClean());
      this.city = null;
    }
    return this.cityFieldBuilder;
  }

  @Override
  public final boolean hasDistrict()
  {
    return (0x4 & this.bitField0) == 4;
  }

  /**
   * Reads district from its holder's c() once the holder exists, and from the plain field before
   * that.
   */
  @Override
  public final ReverseGeocodingProtoBuf$District getDistrict()
  {
    if (this.districtFieldBuilder == null)
      return this.district;
    return (ReverseGeocodingProtoBuf$District)this.districtFieldBuilder.c();
  }

  /**
   * Null is rejected only without a holder, and bit 0x4 is set either way.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder setDistrict(ReverseGeocodingProtoBuf$District value)
  {
    if (this.districtFieldBuilder == null)
    {
      if (value == null)
        throw new NullPointerException();
      this.district = value;
      onChanged();
    }
    else
    {
      this.districtFieldBuilder.a(value);
    }
    this.bitField0 = (0x4 | this.bitField0);
    return this;
  }

  private ReverseGeocodingProtoBuf$Spatial$Builder setDistrict(ReverseGeocodingProtoBuf$District$Builder builderForValue)
  {
    if (this.districtFieldBuilder == null)
    {
      this.district = builderForValue.build();
      onChanged();
    }
    else
    {
      this.districtFieldBuilder.a(builderForValue.build());
    }
    this.bitField0 = (0x4 | this.bitField0);
    return this;
  }

  /**
   * Combines with an existing present, non-default district, and otherwise replaces it.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder mergeDistrict(ReverseGeocodingProtoBuf$District value)
  {
    if (this.districtFieldBuilder == null)
    {
      if (((0x4 & this.bitField0) == 4) && (this.district != ReverseGeocodingProtoBuf$District.getDefaultInstance()))
        this.district = ReverseGeocodingProtoBuf$District.newBuilder(this.district).mergeDistrict(value).buildPartial();
      else
        this.district = value;
      onChanged();
    }
    else
    {
      this.districtFieldBuilder.b(value);
    }
    this.bitField0 = (0x4 | this.bitField0);
    return this;
  }

  /**
   * 0xFFFFFFFB is ~0x4, so 0x07 becomes 0x03, which leaves the message failing isInitialized until
   * district is set again.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder clearDistrict()
  {
    if (this.districtFieldBuilder == null)
    {
      this.district = ReverseGeocodingProtoBuf$District.getDefaultInstance();
      onChanged();
    }
    else
    {
      this.districtFieldBuilder.g();
    }
    this.bitField0 = (0xFFFFFFFB & this.bitField0);
    return this;
  }

  /**
   * Requesting the district builder sets bit 0x4 and creates the holder.
   */
  private ReverseGeocodingProtoBuf$District$Builder getDistrictBuilder()
  {
    this.bitField0 = (0x4 | this.bitField0);
    onChanged();
    return (ReverseGeocodingProtoBuf$District$Builder)getDistrictFieldBuilder().e();
  }

  @Override
  public final DistrictOrBuilder getDistrictOrBuilder()
  {
    if (this.districtFieldBuilder != null)
      return (DistrictOrBuilder)this.districtFieldBuilder.f();
    return this.district;
  }

  /**
   * On the first call the holder takes over the district value, and the plain field becomes null.
   */
  private db getDistrictFieldBuilder()
  {
    if (this.districtFieldBuilder == null)
    {
      this.districtFieldBuilder = new db(this.district, getParentForChildren(), isClean());
      this.district = null;
    }
    return this.districtFieldBuilder;
  }

  @Override
  public final boolean hasRoads()
  {
    return (0x8 & this.bitField0) == 8;
  }

  /**
   * Reads roads from its holder's c() once the holder exists, and from the plain field before
   * that.
   */
  @Override
  public final ReverseGeocodingProtoBuf$Roads getRoads()
  {
    if (this.roadsFieldBuilder == null)
      return this.roads;
    return (ReverseGeocodingProtoBuf$Roads)this.roadsFieldBuilder.c();
  }

  /**
   * Null is rejected only without a holder, and bit 0x8 is set either way.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder setRoads(ReverseGeocodingProtoBuf$Roads value)
  {
    if (this.roadsFieldBuilder == null)
    {
      if (value == null)
        throw new NullPointerException();
      this.roads = value;
      onChanged();
    }
    else
    {
      this.roadsFieldBuilder.a(value);
    }
    this.bitField0 = (0x8 | this.bitField0);
    return this;
  }

  private ReverseGeocodingProtoBuf$Spatial$Builder setRoads(ReverseGeocodingProtoBuf$Roads$Builder builderForValue)
  {
    if (this.roadsFieldBuilder == null)
    {
      this.roads = builderForValue.build();
      onChanged();
    }
    else
    {
      this.roadsFieldBuilder.a(builderForValue.build());
    }
    this.bitField0 = (0x8 | this.bitField0);
    return this;
  }

  /**
   * Combines with an existing present, non-default roads value, and otherwise replaces it.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder mergeRoads(ReverseGeocodingProtoBuf$Roads value)
  {
    if (this.roadsFieldBuilder == null)
    {
      if (((0x8 & this.bitField0) == 8) && (this.roads != ReverseGeocodingProtoBuf$Roads.getDefaultInstance()))
        this.roads = ReverseGeocodingProtoBuf$Roads.newBuilder(this.roads).mergeRoads(value).buildPartial();
      else
        this.roads = value;
      onChanged();
    }
    else
    {
      this.roadsFieldBuilder.b(value);
    }
    this.bitField0 = (0x8 | this.bitField0);
    return this;
  }

  /**
   * 0xFFFFFFF7 is ~0x8, so 0x0F becomes 0x07. Roads is optional, so isInitialized no longer checks
   * it.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder clearRoads()
  {
    if (this.roadsFieldBuilder == null)
    {
      this.roads = ReverseGeocodingProtoBuf$Roads.getDefaultInstance();
      onChanged();
    }
    else
    {
      this.roadsFieldBuilder.g();
    }
    this.bitField0 = (0xFFFFFFF7 & this.bitField0);
    return this;
  }

  /**
   * Requesting the roads builder sets bit 0x8, so isInitialized will then check the nested roads
   * value.
   */
  private ReverseGeocodingProtoBuf$Roads$Builder getRoadsBuilder()
  {
    this.bitField0 = (0x8 | this.bitField0);
    onChanged();
    return (ReverseGeocodingProtoBuf$Roads$Builder)getRoadsFieldBuilder().e();
  }

  @Override
  public final RoadsOrBuilder getRoadsOrBuilder()
  {
    if (this.roadsFieldBuilder != null)
      return (RoadsOrBuilder)this.roadsFieldBuilder.f();
    return this.roads;
  }

  /**
   * On the first call the holder takes over the roads value, and the plain field becomes null.
   */
  private db getRoadsFieldBuilder()
  {
    if (this.roadsFieldBuilder == null)
    {
      this.roadsFieldBuilder = new db(this.roads, getParentForChildren(), isClean());
      this.roads = null;
    }
    return this.roadsFieldBuilder;
  }

  @Override
  public final boolean hasPois()
  {
    return (0x10 & this.bitField0) == 16;
  }

  /**
   * Reads pois from its holder's c() once the holder exists, and from the plain field before that.
   */
  @Override
  public final ReverseGeocodingProtoBuf$POIS getPois()
  {
    if (this.poisFieldBuilder == null)
      return this.pois;
    return (ReverseGeocodingProtoBuf$POIS)this.poisFieldBuilder.c();
  }

  /**
   * Null is rejected only without a holder, and bit 0x10 is set either way.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder setPois(ReverseGeocodingProtoBuf$POIS value)
  {
    if (this.poisFieldBuilder == null)
    {
      if (value == null)
        throw new NullPointerException();
      this.pois = value;
      onChanged();
    }
    else
    {
      this.poisFieldBuilder.a(value);
    }
    this.bitField0 = (0x10 | this.bitField0);
    return this;
  }

  private ReverseGeocodingProtoBuf$Spatial$Builder setPois(ReverseGeocodingProtoBuf$POIS$Builder builderForValue)
  {
    if (this.poisFieldBuilder == null)
    {
      this.pois = builderForValue.build();
      onChanged();
    }
    else
    {
      this.poisFieldBuilder.a(builderForValue.build());
    }
    this.bitField0 = (0x10 | this.bitField0);
    return this;
  }

  /**
   * Combines with an existing present, non-default pois value, and otherwise replaces it.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder mergePois(ReverseGeocodingProtoBuf$POIS value)
  {
    if (this.poisFieldBuilder == null)
    {
      if (((0x10 & this.bitField0) == 16) && (this.pois != ReverseGeocodingProtoBuf$POIS.getDefaultInstance()))
        this.pois = ReverseGeocodingProtoBuf$POIS.newBuilder(this.pois).mergePois(value).buildPartial();
      else
        this.pois = value;
      onChanged();
    }
    else
    {
      this.poisFieldBuilder.b(value);
    }
    this.bitField0 = (0x10 | this.bitField0);
    return this;
  }

  /**
   * 0xFFFFFFEF is ~0x10, so 0x17 becomes 0x07.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder clearPois()
  {
    if (this.poisFieldBuilder == null)
    {
      this.pois = ReverseGeocodingProtoBuf$POIS.getDefaultInstance();
      onChanged();
    }
    else
    {
      this.poisFieldBuilder.g();
    }
    this.bitField0 = (0xFFFFFFEF & this.bitField0);
    return this;
  }

  /**
   * Requesting the pois builder sets bit 0x10, so isInitialized will then check the nested pois
   * value.
   */
  private ReverseGeocodingProtoBuf$POIS$Builder getPoisBuilder()
  {
    this.bitField0 = (0x10 | this.bitField0);
    onChanged();
    return (ReverseGeocodingProtoBuf$POIS$Builder)getPoisFieldBuilder().e();
  }

  @Override
  public final POISOrBuilder getPoisOrBuilder()
  {
    if (this.poisFieldBuilder != null)
      return (POISOrBuilder)this.poisFieldBuilder.f();
    return this.pois;
  }

  /**
   * On the first call the holder takes over the pois value, and the plain field becomes null.
   */
  private db getPoisFieldBuilder()
  {
    if (this.poisFieldBuilder == null)
    {
      this.poisFieldBuilder = new db(this.pois, getParentForChildren(), isClean());
      this.pois = null;
    }
    return this.poisFieldBuilder;
  }

  @Override
  public final boolean hasCrosses()
  {
    return (0x20 & this.bitField0) == 32;
  }

  /**
   * Reads crosses from its holder's c() once the holder exists, and from the plain field before
   * that.
   */
  @Override
  public final ReverseGeocodingProtoBuf$Crosses getCrosses()
  {
    if (this.crossesFieldBuilder == null)
      return this.crosses;
    return (ReverseGeocodingProtoBuf$Crosses)this.crossesFieldBuilder.c();
  }

  /**
   * Null is rejected only without a holder, and bit 0x20 is set either way.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder setCrosses(ReverseGeocodingProtoBuf$Crosses value)
  {
    if (this.crossesFieldBuilder == null)
    {
      if (value == null)
        throw new NullPointerException();
      this.crosses = value;
      onChanged();
    }
    else
    {
      this.crossesFieldBuilder.a(value);
    }
    this.bitField0 = (0x20 | this.bitField0);
    return this;
  }

  private ReverseGeocodingProtoBuf$Spatial$Builder setCrosses(ReverseGeocodingProtoBuf$Crosses$Builder builderForValue)
  {
    if (this.crossesFieldBuilder == null)
    {
      this.crosses = builderForValue.build();
      onChanged();
    }
    else
    {
      this.crossesFieldBuilder.a(builderForValue.build());
    }
    this.bitField0 = (0x20 | this.bitField0);
    return this;
  }

  /**
   * Combines with an existing present, non-default crosses value, and otherwise replaces it.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder mergeCrosses(ReverseGeocodingProtoBuf$Crosses value)
  {
    if (this.crossesFieldBuilder == null)
    {
      if (((0x20 & this.bitField0) == 32) && (this.crosses != ReverseGeocodingProtoBuf$Crosses.getDefaultInstance()))
        this.crosses = ReverseGeocodingProtoBuf$Crosses.newBuilder(this.crosses).mergeCrosses(value).buildPartial();
      else
        this.crosses = value;
      onChanged();
    }
    else
    {
      this.crossesFieldBuilder.b(value);
    }
    this.bitField0 = (0x20 | this.bitField0);
    return this;
  }

  /**
   * 0xFFFFFFDF is ~0x20, so 0x27 becomes 0x07.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder clearCrosses()
  {
    if (this.crossesFieldBuilder == null)
    {
      this.crosses = ReverseGeocodingProtoBuf$Crosses.getDefaultInstance();
      onChanged();
    }
    else
    {
      this.crossesFieldBuilder.g();
    }
    this.bitField0 = (0xFFFFFFDF & this.bitField0);
    return this;
  }

  /**
   * Requesting the crosses builder sets bit 0x20, so isInitialized will then check the nested
   * crosses value.
   */
  private ReverseGeocodingProtoBuf$Crosses$Builder getCrossesBuilder()
  {
    this.bitField0 = (0x20 | this.bitField0);
    onChanged();
    return (ReverseGeocodingProtoBuf$Crosses$Builder)getCrossesFieldBuilder().e();
  }

  @Override
  public final CrossesOrBuilder getCrossesOrBuilder()
  {
    if (this.crossesFieldBuilder != null)
      return (CrossesOrBuilder)this.crossesFieldBuilder.f();
    return this.crosses;
  }

  /**
   * On the first call the holder takes over the crosses value, and the plain field becomes null.
   */
  private db getCrossesFieldBuilder()
  {
    if (this.crossesFieldBuilder == null)
    {
      this.crossesFieldBuilder = new db(this.crosses, getParentForChildren(), isClean());
      this.crosses = null;
    }
    return this.crossesFieldBuilder;
  }
}
