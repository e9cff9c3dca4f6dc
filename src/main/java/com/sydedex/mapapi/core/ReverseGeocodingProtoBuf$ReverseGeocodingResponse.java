/*
 * An immutable reverse-geocoding response that holds a repeated list of Spatial entries under
 * field number 1 and serializes them through CodedOutputStream. Built instances get their list
 * from the builder's buildPartialImpl, which assigns spatial_ directly after construction, while
 * the shared default instance gets an empty list in the static initializer. Initialization status
 * and serialized size are each computed once and cached. Every parseFrom and parseDelimitedFrom
 * runs a new builder's merge over the input and then calls the builder's buildParsedFrom.
 */
package com.sydedex.mapapi.core;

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

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class ReverseGeocodingProtoBuf$ReverseGeocodingResponse extends GeneratedMessage
  implements IncomingLookupTask
{
  /**
   * This is created before the static block below runs, so its spatial_ is null until that block
   * assigns it.
   */
  private static final ReverseGeocodingProtoBuf$ReverseGeocodingResponse defaultInstance = new ReverseGeocodingProtoBuf$ReverseGeocodingResponse();
  private static final long serialVersionUID = 0L;
  public static final int SPATIAL_FIELD_NUMBER = 1;
  /**
   * Assigned by the builder after construction, and every read in this class assumes it is not
   * null.
   */
  List spatial_;
  /**
   * -1 means not yet computed, 0 means not initialized and 1 means initialized. It is filled in by
   * the first isInitialized call.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * Stays -1 until getSerializedSize first runs, after which the cached total is returned without
   * recounting.
   */
  private int memoizedSerializedSize = -1;

  ReverseGeocodingProtoBuf$ReverseGeocodingResponse(ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder builder, byte ignored)
  {
    this(builder);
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
  public final cj newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected final cj newBuilderForType(be parent)
  {
    return new ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder(parent, (byte) 0);
  }

  @Override
  public final cl newBuilderForType_2()
  {
    return newBuilder();
  }

  /**
   * Copies by merging this message into a new builder. That builder adopts the list without
   * copying until its first edit.
   */
  @Override
  public final cj toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  public final cl toBuilder_2()
  {
    return newBuilder(this);
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse(ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder builder)
  {
    super(builder);
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse()
  {
  }

  public static ReverseGeocodingProtoBuf$ReverseGeocodingResponse getDefaultInstance()
  {
    return defaultInstance;
  }

  private static ReverseGeocodingProtoBuf$ReverseGeocodingResponse getDefaultInstanceInternal()
  {
    return defaultInstance;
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

  /**
   * Returns the stored list itself, that is, whatever the builder assigned, without wrapping it.
   */
  @Override
  public final List getSpatialList()
  {
    return this.spatial_;
  }

  @Override
  public final List getSpatialOrBuilderList()
  {
    return this.spatial_;
  }

  @Override
  public final int getSpatialCount()
  {
    return this.spatial_.size();
  }

  @Override
  public final ReverseGeocodingProtoBuf$Spatial getSpatial(int index)
  {
    return (ReverseGeocodingProtoBuf$Spatial) this.spatial_.get(index);
  }

  @Override
  public final SpatialOrBuilder getSpatialOrBuilder(int index)
  {
    return (SpatialOrBuilder) this.spatial_.get(index);
  }

  private void clearSpatial()
  {
    this.spatial_ = Collections.emptyList();
  }

  @Override
  public final boolean isInitialized()
  {
    byte isInitialized = this.memoizedIsInitialized;
    // Computed on the first call only. The first uninitialized entry stops the scan and caches
    // false, and otherwise true is cached. For example, entries [ok, bad, ok] stop at index 1.
    if (isInitialized == -1)
    {
      for (int i = 0; i < getSpatialCount(); i++)
      {
        if (!getSpatial(i).isInitialized())
        {
          this.memoizedIsInitialized = 0;
          return false;
        }
      }
      this.memoizedIsInitialized = 1;
      return true;
    }
    return isInitialized == 1;
  }

  @Override
  public final void writeTo(CodedOutputStream stream)
    throws IOException
  {
    // Called first so the size is computed and cached before any bytes are written.
    getSerializedSize();
    for (int i = 0; i < this.spatial_.size(); i++)
    {
      // Each entry is written as field 1 in list order, and any unknown fields follow after them.
      stream.b(1, (ck) this.spatial_.get(i));
    }
    getUnknownFields().writeTo(stream);
  }

  @Override
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size == -1)
    {
      int fieldsSize = 0;
      for (int i = 0; i < this.spatial_.size(); i++)
      {
        // The total is each entry's size as field 1, counting tag, length prefix and body, plus
        // the unknown fields. For example, entries costing 7 and 9 bytes with no unknown fields
        // give 16.
        fieldsSize += CodedOutputStream.computeMessageSize(1, (ck) this.spatial_.get(i));
      }
      size = getUnknownFields().getSerializedSize() + fieldsSize;
      this.memoizedSerializedSize = size;
    }
    return size;
  }

  @Override
  protected final Object writeReplace()
  {
    return super.writeReplace();
  }

  /**
   * Each parseFrom runs a new builder's inherited mergeFrom over the input, then hands the builder
   * to buildParsedFrom. That call throws cf when any entry is uninitialized.
   */
  public static ReverseGeocodingProtoBuf$ReverseGeocodingResponse parseFrom(ByteString data)
    throws cf
  {
    return ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder.buildParsedFrom((ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder) newBuilder()
        .mergeFrom(data));
  }

  public static ReverseGeocodingProtoBuf$ReverseGeocodingResponse parseFrom(ByteString data, ExtensionRegistryLite registry)
    throws cf
  {
    return ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder.buildParsedFrom((ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder) newBuilder()
        .mergeFrom(data, registry));
  }

  public static ReverseGeocodingProtoBuf$ReverseGeocodingResponse parseFrom(byte[] data)
    throws cf
  {
    return ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder.buildParsedFrom((ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder) newBuilder()
        .mergeFrom(data));
  }

  public static ReverseGeocodingProtoBuf$ReverseGeocodingResponse parseFrom(byte[] data, ExtensionRegistryLite registry)
    throws cf
  {
    return ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder.buildParsedFrom((ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder) newBuilder()
        .mergeFrom(data, registry));
  }

  public static ReverseGeocodingProtoBuf$ReverseGeocodingResponse parseFrom(InputStream stream)
    throws cf
  {
    return ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder.buildParsedFrom((ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder) newBuilder()
        .mergeFrom(stream));
  }

  public static ReverseGeocodingProtoBuf$ReverseGeocodingResponse parseFrom(InputStream stream, ExtensionRegistryLite registry)
    throws cf
  {
    return ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder.buildParsedFrom((ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder) newBuilder()
        .mergeFrom(stream, registry));
  }

  public static ReverseGeocodingProtoBuf$ReverseGeocodingResponse parseDelimitedFrom(InputStream stream)
    throws IOException
  {
    ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder builder = newBuilder();
    // When mergeDelimitedFrom returns false, null is returned instead of a message, so callers
    // must check for it.
    return builder.mergeDelimitedFrom(stream)
        ? ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder.buildParsedFrom(builder) : null;
  }

  public static ReverseGeocodingProtoBuf$ReverseGeocodingResponse parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
    throws IOException
  {
    ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder builder = newBuilder();
    return builder.mergeDelimitedFrom(stream, registry)
        ? ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder.buildParsedFrom(builder) : null;
  }

  public static ReverseGeocodingProtoBuf$ReverseGeocodingResponse parseFrom(CodedInputStream stream)
    throws cf
  {
    return ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder.buildParsedFrom((ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder) newBuilder()
        .mergeFrom(stream));
  }

  public static ReverseGeocodingProtoBuf$ReverseGeocodingResponse parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
    throws cf
  {
    return ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder.buildParsedFrom(newBuilder()
        .mergeFrom(stream, registry));
  }

  public static ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder newBuilder()
  {
    return ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder.newBuilderInstance();
  }

  private static ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder createBuilder()
  {
    return newBuilder();
  }

  /**
   * The builder is seeded by merging the prototype, so passing the default instance yields an
   * empty builder.
   */
  public static ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder newBuilder(ReverseGeocodingProtoBuf$ReverseGeocodingResponse prototype)
  {
    return newBuilder().mergeFromResponse(prototype);
  }

  private ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder toBuilderInternal()
  {
    return newBuilder(this);
  }

  private static ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder newBuilderForParent(be parent)
  {
    return new ReverseGeocodingProtoBuf$ReverseGeocodingResponse$Builder(parent, (byte) 0);
  }

  static
  {
    // Needed because the private no-argument constructor leaves spatial_ null. getSpatialCount,
    // writeTo and getSerializedSize all dereference that list.
    defaultInstance.spatial_ = Collections.emptyList();
  }
}
