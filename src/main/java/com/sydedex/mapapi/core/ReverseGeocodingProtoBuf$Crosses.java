/*
 * Holds a list of Cross entries as protobuf field 1. Built instances receive the package-private
 * `crosses` list from the builder's buildPartial. The default instance gets the empty list
 * instead. Every static parse method merges input into a fresh builder and finishes with
 * buildParsed, so an incomplete Cross fails the parse. isInitialized and getSerializedSize cache
 * their results on first use, which relies on the list never changing once the message exists.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.ah;
import com.google.protobuf.bj;
import com.google.protobuf.cf;
import com.google.protobuf.ck;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class ReverseGeocodingProtoBuf$Crosses extends GeneratedMessage
  implements CrossesOrBuilder
{
  private static final long serialVersionUID = 0L;

  @Override
protected final bj internalGetFieldAccessorTable()
  {
    return ReverseGeocodingProtoBuf.crossesFieldAccessorTable;
  }

  ReverseGeocodingProtoBuf$Crosses(ReverseGeocodingProtoBuf$Crosses$Builder builder)
  {
    // Leaves `crosses` unset; the builder's buildPartial assigns it right after this constructor
    // returns.
    super(builder);
  }

  private ReverseGeocodingProtoBuf$Crosses()
  {
    // Only the default instance is built this way, and it gets the empty list.
    this.initFields();
  }

  /**
   * The builder's mergeFrom compares against this instance by identity to skip merging.
   */
  private static final ReverseGeocodingProtoBuf$Crosses defaultInstance = new ReverseGeocodingProtoBuf$Crosses();

  public static ReverseGeocodingProtoBuf$Crosses getDefaultInstance()
  {
    return defaultInstance;
  }

  @Override
public final ReverseGeocodingProtoBuf$Crosses getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final ah getDescriptor()
  {
    return ReverseGeocodingProtoBuf.crossesDescriptor;
  }

  /**
   * Field number 1 matches tag 10 in the builder's parser and the number used by writeTo and
   * getSerializedSize.
   */
  public static final int CROSS_FIELD_NUMBER = 1;
  List crosses;

  @Override
  public final List getCrossesList()
  {
    // The stored list itself is returned, not a copy, and the same list also serves as the
    // CrossOrBuilder list.
    return this.crosses;
  }

  @Override
  public final List getCrossesOrBuilderList()
  {
    return this.crosses;
  }

  @Override
  public final int getCrossesCount()
  {
    return this.crosses.size();
  }

  @Override
  public final ReverseGeocodingProtoBuf$Cross getCrosses(int index)
  {
    return (ReverseGeocodingProtoBuf$Cross)this.crosses.get(index);
  }

  @Override
  public final CrossOrBuilder getCrossesOrBuilder(int index)
  {
    return (CrossOrBuilder)this.crosses.get(index);
  }

  private void initFields() {
    this.crosses = Collections.emptyList();
  }
  /**
   * -1 means not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;

  @Override
  public final boolean isInitialized() { byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != -1) return isInitialized == 1;

    // Example: with three Crosses where the second is incomplete, the scan stops there, caches 0,
    // and later calls return false without scanning.
    for (int i = 0; i < getCrossesCount(); i++) {
      if (!getCrosses(i).isInitialized()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
    }
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computing the size first fills the size cache before the elements are written.
    getSerializedSize();
    for (int i = 0; i < this.crosses.size(); i++) {
      // Elements go out as field 1 in list order, then the unknown fields, the same parts summed
      // by getSerializedSize.
      output.b(1, (ck)this.crosses.get(i));
    }
    getUnknownFields().writeTo(output);
  }

  private int memoizedSerializedSize = -1;

  @Override
public final int getSerializedSize() { int size = this.memoizedSerializedSize;
    if (size != -1) return size;

    // An empty list with no unknown fields gives 0, which is cached like any other size.
    size = 0;
    for (int i = 0; i < this.crosses.size(); i++) {
      size += CodedOutputStream.computeMessageSize(1, 
        (ck)this.crosses.get(i));
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size; }

  @Override
  protected final Object writeReplace()
  {
    return super.writeReplace();
  }

  public static ReverseGeocodingProtoBuf$Crosses parseFrom(ByteString data) throws cf
  {
    return ((ReverseGeocodingProtoBuf$Crosses$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static ReverseGeocodingProtoBuf$Crosses parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws cf
  {
    return ((ReverseGeocodingProtoBuf$Crosses$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  public static ReverseGeocodingProtoBuf$Crosses parseFrom(byte[] data) throws cf {
    return ((ReverseGeocodingProtoBuf$Crosses$Builder)newBuilder().mergeFrom(data)).buildParsed();
  }

  public static ReverseGeocodingProtoBuf$Crosses parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws cf
  {
    return ((ReverseGeocodingProtoBuf$Crosses$Builder)newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
  }
  public static ReverseGeocodingProtoBuf$Crosses parseFrom(InputStream input) throws cf {
    return ((ReverseGeocodingProtoBuf$Crosses$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static ReverseGeocodingProtoBuf$Crosses parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws cf
  {
    return ((ReverseGeocodingProtoBuf$Crosses$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static ReverseGeocodingProtoBuf$Crosses parseDelimitedFrom(InputStream input) throws IOException
  {
    ReverseGeocodingProtoBuf$Crosses$Builder builder = newBuilder();
    // A false result from mergeDelimitedFrom makes this return null rather than an empty message,
    // so callers must check for null.
    if (builder.mergeDelimitedFrom(input)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static ReverseGeocodingProtoBuf$Crosses parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
  {
    ReverseGeocodingProtoBuf$Crosses$Builder builder = newBuilder();
    if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
      return builder.buildParsed();
    }
    return null;
  }

  public static ReverseGeocodingProtoBuf$Crosses parseFrom(CodedInputStream input) throws cf {
    return ((ReverseGeocodingProtoBuf$Crosses$Builder)newBuilder().mergeFrom(input)).buildParsed();
  }

  public static ReverseGeocodingProtoBuf$Crosses parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws cf
  {
    return ((ReverseGeocodingProtoBuf$Crosses$Builder)newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
  }

  public static ReverseGeocodingProtoBuf$Crosses$Builder newBuilder()
  {
    return ReverseGeocodingProtoBuf$Crosses$Builder.create();
  }
  @Override
  public final ReverseGeocodingProtoBuf$Crosses$Builder newBuilderForType() {
    return newBuilder();
  }
  public static ReverseGeocodingProtoBuf$Crosses$Builder newBuilder(ReverseGeocodingProtoBuf$Crosses prototype) {
    // The fresh builder adopts the prototype's list by reference, copying it only on its first
    // edit.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public final ReverseGeocodingProtoBuf$Crosses$Builder toBuilder() { return newBuilder(this);
  }

  @Override
  protected final ReverseGeocodingProtoBuf$Crosses$Builder newBuilderForType(com.google.protobuf.be parent)
  {
    // The parent reaches the builder's super constructor; the builder later passes
    // getParentForChildren() on when it creates its field builder.
    return new ReverseGeocodingProtoBuf$Crosses$Builder(parent);
  }
}
