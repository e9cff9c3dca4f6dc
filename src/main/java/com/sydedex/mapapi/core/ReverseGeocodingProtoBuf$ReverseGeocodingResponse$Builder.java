/*
 * Collects the repeated Spatial entries of a reverse-geocoding response and turns them into a
 * ReverseGeocodingProtoBuf$ReverseGeocodingResponse. Entries are held in one of two places: the
 * plain list spatial_, whose ownership is tracked by bit 0 of bitField0_, or spatialBuilder_ once
 * getSpatialFieldBuilder has run, after which spatial_ is null and accessors and mutators delegate
 * to it. Data comes in through the add and set methods, through mergeFromResponse, or through
 * mergeFrom reading tagged fields from a CodedInputStream. buildPartialImpl then hands the list to
 * a new message, and build and buildParsed also reject the result if any entry is uninitialized.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ah;
import com.google.protobuf.bc;
import com.google.protobuf.be;
import com.google.protobuf.bj;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cl;
import com.google.protobuf.cp;
import com.google.protobuf.dk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder extends bc
  implements IncomingLookupTask
{
  // Bit 0 set: spatial_ is a private mutable copy owned by this builder.
  private int bitField0_;
  private List spatial_ = Collections.emptyList();
  private cp spatialBuilder_;

  /**
   * The unused byte parameter only gives this package-visible constructor a signature distinct
   * from the private one it forwards to, so the message class can create builders bound to a
   * parent.
   */
  ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder(be parent, byte ignored)
  {
    this(parent);
  }

  /**
   * Every parseFrom and parseDelimitedFrom on the message class ends here. It builds without a
   * check first, then turns a failed initialization check into the checked cf exception those
   * methods declare. buildImpl instead throws the uninitialized-message exception directly, which
   * it can only do because that exception is unchecked.
   */
  static ReverseGeocodingProtoBuf$ReverseGeocodingResponse buildParsedFrom(ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder builder)
    throws cf
  {
    ReverseGeocodingProtoBuf$ReverseGeocodingResponse response = builder.buildPartialImpl();
    if (!response.isInitialized())
    {
      throw newUninitializedMessageException(response).a();
    }
    return response;
  }

  static ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder newBuilderInstance()
  {
    return new ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder();
  }

  /**
   * The build, buildPartial, clear and clone overloads differ only in the interface return type
   * they satisfy, and each forwards to one private implementation so their behaviour cannot drift
   * apart.
   */
  @Override
  public final ci build()
  {
    return buildImpl();
  }

  @Override
  public final ck build_2()
  {
    return buildImpl();
  }

  @Override
  public final ci buildPartial()
  {
    return buildPartialImpl();
  }

  @Override
  public final ck buildPartial_2()
  {
    return buildPartialImpl();
  }

  @Override
  public final bc clear_4()
  {
    return clearBuilder();
  }

  @Override
  public final com.google.protobuf.c clear_2()
  {
    return clearBuilder();
  }

  @Override
  public final cj clear()
  {
    return clearBuilder();
  }

  @Override
  public final cl clear_3()
  {
    return clearBuilder();
  }

  @Override
  public final bc clone_5()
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
    return ReverseGeocodingProtoBuf$ReverseGeocodingResponse.getDefaultInstance();
  }

  @Override
  public final ck getDefaultInstanceForType_2()
  {
    return ReverseGeocodingProtoBuf$ReverseGeocodingResponse.getDefaultInstance();
  }

  @Override
  public final com.google.protobuf.c mergeFrom_2(ci message)
  {
    return mergeFromMessage(message);
  }

  @Override
  public final cj mergeFrom(ci message)
  {
    return mergeFromMessage(message);
  }

  public static final ah getDescriptor()
  {
    return ReverseGeocodingProtoBuf.reverseGeocodingResponseDescriptor;
  }

  @Override
  protected final bj internalGetFieldAccessorTable()
  {
    return ReverseGeocodingProtoBuf.reverseGeocodingResponseFieldAccessorTable;
  }

  ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder()
  {
    maybeForceBuilderInitialization();
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder(be parent)
  {
    super(parent);
    maybeForceBuilderInitialization();
  }

  /**
   * The field builder is created eagerly only when the message class's alwaysUseFieldBuilders flag
   * is set. Otherwise entries stay in the plain list until a method that needs spatialBuilder_
   * creates it.
   */
  private void maybeForceBuilderInitialization()
  {
    if (ReverseGeocodingProtoBuf$ReverseGeocodingResponse.alwaysUseFieldBuilders)
    {
      getSpatialFieldBuilder();
    }
  }

  private static ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder create()
  {
    return new ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder();
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder clearBuilder()
  {
    // Inherited state is reset first, then the entries. In list mode the shared empty list is
    // swapped in and bit 0 is cleared, so the next add copies into a fresh ArrayList instead of
    // writing into the immutable empty list.
    super.clear_4();
    if (this.spatialBuilder_ == null)
    {
      this.spatial_ = Collections.emptyList();
      this.bitField0_ &= ~1;
    }
    else
    {
      this.spatialBuilder_.e();
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder cloneBuilder()
  {
    // Snapshots the current state into a message and merges it into a fresh builder. Because the
    // fresh builder's list is empty, mergeFromResponse adopts the snapshot's list without copying,
    // and the clone copies it only on its first edit.
    return new ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder().mergeFromResponse(buildPartialImpl());
  }

  @Override
  public final ah getDescriptorForType()
  {
    return ReverseGeocodingProtoBuf$ReverseGeocodingResponse.getDescriptor();
  }

  private static ReverseGeocodingProtoBuf$ReverseGeocodingResponse getDefaultInstanceInternal()
  {
    return ReverseGeocodingProtoBuf$ReverseGeocodingResponse.getDefaultInstance();
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse buildImpl()
  {
    // Backs build(). It fails as soon as any entry reports itself uninitialized, and an empty list
    // always passes.
    ReverseGeocodingProtoBuf$ReverseGeocodingResponse response = buildPartialImpl();
    if (!response.isInitialized())
    {
      throw newUninitializedMessageException(response);
    }
    return response;
  }

  /**
   * Instance form of buildParsedFrom, with the same check and the same checked exception.
   */
  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse buildParsed()
    throws cf
  {
    ReverseGeocodingProtoBuf$ReverseGeocodingResponse response = buildPartialImpl();
    if (!response.isInitialized())
    {
      throw newUninitializedMessageException(response).a();
    }
    return response;
  }

  final ReverseGeocodingProtoBuf$ReverseGeocodingResponse buildPartialImpl()
  {
    // The message is created without entries and receives the list afterwards, and no copy is made
    // at this point.
    ReverseGeocodingProtoBuf$ReverseGeocodingResponse response = new ReverseGeocodingProtoBuf$ReverseGeocodingResponse(this, (byte) 0);
    int fromBitField0 = this.bitField0_;
    if (this.spatialBuilder_ == null)
    {
      // Freezing the owned list and clearing bit 0 lets the message and this builder share one
      // list. Any later edit here goes through ensureSpatialIsMutable, which copies the list
      // first, so the built message does not see the change.
      if ((this.bitField0_ & 1) == 1)
      {
        this.spatial_ = Collections.unmodifiableList(this.spatial_);
        this.bitField0_ &= ~1;
      }
      response.spatial_ = this.spatial_;
    }
    else
    {
      response.spatial_ = this.spatialBuilder_.f();
    }
    onBuilt();
    return response;
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder mergeFromMessage(ci message)
  {
    ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder builder = this;
    // Only a message of this exact type takes the field-aware merge, and any other message falls
    // back to the inherited generic merge.
    if (message instanceof ReverseGeocodingProtoBuf$ReverseGeocodingResponse)
    {
      builder = mergeFromResponse((ReverseGeocodingProtoBuf$ReverseGeocodingResponse) message);
    }
    else
    {
      super.mergeFrom_2(message);
    }
    return builder;
  }

  public final ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder mergeFromResponse(ReverseGeocodingProtoBuf$ReverseGeocodingResponse response)
  {
    // Merging the default instance does nothing at all. The test compares identity, not content.
    if (response != ReverseGeocodingProtoBuf$ReverseGeocodingResponse.getDefaultInstance())
    {
      if (this.spatialBuilder_ == null)
      {
        if (!response.spatial_.isEmpty())
        {
          // If nothing is held yet, the incoming list is adopted as is, without ownership, so the
          // first later edit copies it. Otherwise the list is copied and the incoming entries are
          // appended, for example 2 held plus 3 incoming gives 5 entries, held ones first.
          if (this.spatial_.isEmpty())
          {
            this.spatial_ = response.spatial_;
            this.bitField0_ &= ~1;
          }
          else
          {
            ensureSpatialIsMutable();
            this.spatial_.addAll(response.spatial_);
          }
          onChanged();
        }
      }
      else if (!response.spatial_.isEmpty())
      {
        // When spatialBuilder_.d() is true, the field builder is discarded and the incoming list
        // is adopted as in list mode. The field builder is re-created only if
        // alwaysUseFieldBuilders is set; otherwise the entries are handed to spatialBuilder_.
        if (this.spatialBuilder_.d())
        {
          this.spatialBuilder_.b();
          this.spatialBuilder_ = null;
          this.spatial_ = response.spatial_;
          this.bitField0_ &= ~1;
          this.spatialBuilder_ = ReverseGeocodingProtoBuf$ReverseGeocodingResponse.alwaysUseFieldBuilders ? getSpatialFieldBuilder() : null;
        }
        else
        {
          this.spatialBuilder_.a(response.spatial_);
        }
      }
      // Unknown fields of the incoming message are merged as well, not only the spatial entries.
      mergeUnknownFields_2(response.getUnknownFields());
    }
    return this;
  }

  @Override
  public final boolean isInitialized()
  {
    // True only when every current entry is initialized, so with no entries the result is true.
    for (int i = 0; i < getSpatialCount(); i++)
    {
      if (!getSpatial(i).isInitialized())
      {
        return false;
      }
    }
    return true;
  }

  @Override
  public final ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder mergeFrom(CodedInputStream stream, ExtensionRegistryLite registry)
  {
    // Unknown fields are gathered into a builder seeded with the ones already held. They are
    // stored back when the loop ends, either on tag 0 or on a tag that parseUnknownField declines.
    dk unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true)
    {
      int tag = stream.a();
      switch (tag)
      {
      case 0:
        setUnknownFields(unknownFields.a());
        onChanged();
        return this;
      // Field 1 (spatial), length-delimited.
      case 10:
        // Each occurrence is parsed into its own Spatial builder and appended, so repeated
        // occurrences accumulate in stream order. buildPartial is used here, which leaves the
        // initialization check to the final build.
        ReverseGeocodingProtoBuf$Spatial$Builder spatialBuilder = ReverseGeocodingProtoBuf$Spatial.newBuilder();
        stream.a(spatialBuilder, registry);
        ReverseGeocodingProtoBuf$Spatial spatial = spatialBuilder.buildPartial();
        if (this.spatialBuilder_ == null)
        {
          if (spatial == null)
          {
            throw new NullPointerException();
          }
          ensureSpatialIsMutable();
          this.spatial_.add(spatial);
          onChanged();
        }
        else
        {
          this.spatialBuilder_.a(spatial);
        }
        break;
      // Tags other than 10 are kept as unknown fields. When parseUnknownField returns false, the
      // loop stops just as it does for tag 0.
      default:
        if (!parseUnknownField(stream, unknownFields, registry, tag))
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
   * Copy-on-write guard. When bit 0 is clear, the list is not owned: it may be the shared empty
   * list, a list adopted from a message, or one frozen by buildPartialImpl. In that case it is
   * copied into a new ArrayList and ownership is claimed; an owned list is left as is.
   */
  private void ensureSpatialIsMutable()
  {
    if ((this.bitField0_ & 1) != 1)
    {
      this.spatial_ = new ArrayList(this.spatial_);
      this.bitField0_ |= 1;
    }
  }

  @Override
  public final List getSpatialList()
  {
    // In list mode callers get a read-only view, so no edit can bypass the ownership bit.
    return this.spatialBuilder_ == null ? Collections.unmodifiableList(this.spatial_) : this.spatialBuilder_.g();
  }

  @Override
  public final int getSpatialCount()
  {
    return this.spatialBuilder_ == null ? this.spatial_.size() : this.spatialBuilder_.c();
  }

  @Override
  public final ReverseGeocodingProtoBuf$Spatial getSpatial(int index)
  {
    // In list mode, an index outside 0 to count minus 1 makes List.get throw
    // IndexOutOfBoundsException.
    return this.spatialBuilder_ == null
        ? (ReverseGeocodingProtoBuf$Spatial) this.spatial_.get(index)
        : (ReverseGeocodingProtoBuf$Spatial) this.spatialBuilder_.a(index);
  }

  /**
   * The set, add and remove methods share one pattern. In list mode they take ownership through
   * ensureSpatialIsMutable, edit the list and call onChanged, and the entry-taking variants reject
   * a null entry first. With a field builder present they forward to spatialBuilder_ instead.
   */
  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder setSpatial(int index, ReverseGeocodingProtoBuf$Spatial spatial)
  {
    if (this.spatialBuilder_ == null)
    {
      if (spatial == null)
      {
        throw new NullPointerException();
      }
      ensureSpatialIsMutable();
      this.spatial_.set(index, spatial);
      onChanged();
    }
    else
    {
      this.spatialBuilder_.a(index, spatial);
    }
    return this;
  }

  /**
   * Builder-taking variants store the result of builder.build() rather than the builder itself,
   * and make no null check on that result.
   */
  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder setSpatial(int index, ReverseGeocodingProtoBuf$Spatial$Builder builder)
  {
    if (this.spatialBuilder_ == null)
    {
      ensureSpatialIsMutable();
      this.spatial_.set(index, builder.build());
      onChanged();
    }
    else
    {
      this.spatialBuilder_.a(index, builder.build());
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder addSpatial(ReverseGeocodingProtoBuf$Spatial spatial)
  {
    if (this.spatialBuilder_ == null)
    {
      if (spatial == null)
      {
        throw new NullPointerException();
      }
      ensureSpatialIsMutable();
      this.spatial_.add(spatial);
      onChanged();
    }
    else
    {
      this.spatialBuilder_.a(spatial);
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder addSpatial(int index, ReverseGeocodingProtoBuf$Spatial spatial)
  {
    if (this.spatialBuilder_ == null)
    {
      if (spatial == null)
      {
        throw new NullPointerException();
      }
      ensureSpatialIsMutable();
      this.spatial_.add(index, spatial);
      onChanged();
    }
    else
    {
      this.spatialBuilder_.b(index, spatial);
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder addSpatial(ReverseGeocodingProtoBuf$Spatial$Builder builder)
  {
    if (this.spatialBuilder_ == null)
    {
      ensureSpatialIsMutable();
      this.spatial_.add(builder.build());
      onChanged();
    }
    else
    {
      this.spatialBuilder_.a(builder.build());
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder addSpatial(int index, ReverseGeocodingProtoBuf$Spatial$Builder builder)
  {
    if (this.spatialBuilder_ == null)
    {
      ensureSpatialIsMutable();
      this.spatial_.add(index, builder.build());
      onChanged();
    }
    else
    {
      this.spatialBuilder_.b(index, builder.build());
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder addAllSpatial(Iterable values)
  {
    if (this.spatialBuilder_ == null)
    {
      ensureSpatialIsMutable();
      // The list is made owned before bc.addAll writes into it.
      bc.addAll(values, this.spatial_);
      onChanged();
    }
    else
    {
      this.spatialBuilder_.a(values);
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder clearSpatial()
  {
    if (this.spatialBuilder_ == null)
    {
      this.spatial_ = Collections.emptyList();
      this.bitField0_ &= ~1;
      onChanged();
    }
    else
    {
      this.spatialBuilder_.e();
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder removeSpatial(int index)
  {
    if (this.spatialBuilder_ == null)
    {
      ensureSpatialIsMutable();
      this.spatial_.remove(index);
      onChanged();
    }
    else
    {
      this.spatialBuilder_.d(index);
    }
    return this;
  }

  /**
   * Asking for a per-entry builder, adding one, or listing them goes through
   * getSpatialFieldBuilder, which moves the builder into field-builder mode even when the list is
   * empty.
   */
  private ReverseGeocodingProtoBuf$Spatial$Builder getSpatialBuilder(int index)
  {
    return (ReverseGeocodingProtoBuf$Spatial$Builder) getSpatialFieldBuilder().b(index);
  }

  @Override
  public final SpatialOrBuilder getSpatialOrBuilder(int index)
  {
    return this.spatialBuilder_ == null
        ? (SpatialOrBuilder) this.spatial_.get(index)
        : (SpatialOrBuilder) this.spatialBuilder_.c(index);
  }

  @Override
  public final List getSpatialOrBuilderList()
  {
    return this.spatialBuilder_ != null ? this.spatialBuilder_.i() : Collections.unmodifiableList(this.spatial_);
  }

  private ReverseGeocodingProtoBuf$Spatial$Builder addSpatialBuilder()
  {
    return (ReverseGeocodingProtoBuf$Spatial$Builder) getSpatialFieldBuilder().b(ReverseGeocodingProtoBuf$Spatial.getDefaultInstance());
  }

  private ReverseGeocodingProtoBuf$Spatial$Builder addSpatialBuilder(int index)
  {
    return (ReverseGeocodingProtoBuf$Spatial$Builder) getSpatialFieldBuilder()
        .c(index, ReverseGeocodingProtoBuf$Spatial.getDefaultInstance());
  }

  private List getSpatialBuilderList()
  {
    return getSpatialFieldBuilder().h();
  }

  private cp getSpatialFieldBuilder()
  {
    // The current list, whether this builder owns it, the parent for children and the isClean()
    // state are passed to the new field builder. spatial_ is then nulled so that no path reads the
    // stale list, since every list-mode branch is guarded by spatialBuilder_ == null.
    if (this.spatialBuilder_ == null)
    {
      this.spatialBuilder_ = new cp(this.spatial_, (this.bitField0_ & 1) == 1, getParentForChildren(), isClean());
      this.spatial_ = null;
    }
    return this.spatialBuilder_;
  }
}
