/*
 * Holds a fixed list of words, field 1 on the wire, and converts it to and from protocol buffer
 * bytes. Instances come from the Builder: every parseFrom and parseDelimitedFrom overload passes
 * its input to a fresh builder's merge methods and finishes with buildParsed, while toBuilder and
 * newBuilder(message) load the words back into a builder. The serialized size and the initialized
 * check are worked out once and cached in memo fields, which relies on the words list staying the
 * same after the message is built. One default instance, whose words list comes from
 * LazyStringArrayList.a, serves as the empty value and lets merging skip it.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class CommonProtoBuf$Spellcorrect extends GeneratedMessage
  implements SpellcorrectOrBuilder
{
  public static final int WORDS_FIELD_NUMBER = 1;
  private static final long serialVersionUID = 0L;
  /**
   * Built with the private constructor, which bypasses any builder; its words list is set only by
   * the static block below.
   */
  private static final CommonProtoBuf$Spellcorrect defaultInstance = new CommonProtoBuf$Spellcorrect();
  /**
   * Package-private so that the Builder's buildPartial can assign the list directly after
   * constructing the message.
   */
  LazyStringList words;
  // -1 until computed, then 1 (initialized) or 0
  private byte memoizedIsInitialized = -1;
  // -1 until computed
  private int memoizedSerializedSize = -1;

  static
  {
    // Runs after the field initializer above, so defaultInstance already exists when initFields
    // sets its words.
    defaultInstance.initFields();
  }

  CommonProtoBuf$Spellcorrect(CommonProtoBuf$Spellcorrect$Builder paramBuilder)
  {
    super(paramBuilder);
  }

  private CommonProtoBuf$Spellcorrect()
  {
  }

  public static CommonProtoBuf$Spellcorrect getDefaultInstance()
  {
    return defaultInstance;
  }

  @Override
  public final CommonProtoBuf$Spellcorrect getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return CommonProtoBuf.spellcorrectDescriptor;
  }

  @Override
  protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
  {
    return CommonProtoBuf.spellcorrectFieldAccessorTable;
  }

  @Override
  public final List getWordList()
  {
    // Returns the stored list itself; when the builder owned that list, buildPartial wrapped it
    // read-only before handing it over.
    return this.words;
  }

  @Override
  public final int getWordCount()
  {
    return this.words.size();
  }

  @Override
  public final String getWord(int paramInt)
  {
    return (String)this.words.get(paramInt);
  }

  private void initFields()
  {
    this.words = LazyStringArrayList.a;
  }

  @Override
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b != -1)
      return b == 1;
    // No required fields exist, so the cached result is always 1 and this method always returns
    // true.
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // The returned size is not used here; the call fills memoizedSerializedSize before any bytes
    // are written.
    getSerializedSize();
    for (int i = 0; i < this.words.size(); i++)
      paramCodedOutputStream.writeBytes(1, this.words.getByteString(i));
    getUnknownFields().writeTo(paramCodedOutputStream);
  }

  @Override
  public final int getSerializedSize()
  {
    int i = this.memoizedSerializedSize;
    if (i != -1)
      return i;
    int j = 0;
    for (int k = 0; k < this.words.size(); k++)
      j += CodedOutputStream.computeBytesSizeNoTag(this.words.getByteString(k));
    // Each word costs one tag byte (value 10) plus its length prefix and bytes. Example: words
    // "ab" and "c" give j = 3 + 2 = 5, plus 2 tag bytes, so 7 before unknown fields are added.
    int m = j + 0 + 1 * this.words.size() + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = m;
    return m;
  }

  @Override
  protected final Object writeReplace()
  {
    return super.writeReplace();
  }

  public static CommonProtoBuf$Spellcorrect parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    // Every parse overload follows this chain: a new builder merges the input, and buildParsed
    // produces the message or throws InvalidProtocolBufferException.
    return ((CommonProtoBuf$Spellcorrect$Builder)newBuilder().mergeFrom(paramByteString)).buildParsed();
  }

  public static CommonProtoBuf$Spellcorrect parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return ((CommonProtoBuf$Spellcorrect$Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite)).buildParsed();
  }

  public static CommonProtoBuf$Spellcorrect parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return ((CommonProtoBuf$Spellcorrect$Builder)newBuilder().mergeFrom(paramArrayOfByte)).buildParsed();
  }

  public static CommonProtoBuf$Spellcorrect parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return ((CommonProtoBuf$Spellcorrect$Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite)).buildParsed();
  }

  public static CommonProtoBuf$Spellcorrect parseFrom(InputStream paramInputStream)
    throws InvalidProtocolBufferException
  {
    return ((CommonProtoBuf$Spellcorrect$Builder)newBuilder().mergeFrom(paramInputStream)).buildParsed();
  }

  public static CommonProtoBuf$Spellcorrect parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return ((CommonProtoBuf$Spellcorrect$Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite)).buildParsed();
  }

  public static CommonProtoBuf$Spellcorrect parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    CommonProtoBuf$Spellcorrect$Builder localBuilder = newBuilder();
    // mergeDelimitedFrom returns false when the stream is already at its end, and the caller then
    // receives null instead of a message.
    if (!localBuilder.mergeDelimitedFrom(paramInputStream))
      return null;
    return ((CommonProtoBuf$Spellcorrect$Builder)localBuilder).buildParsed();
  }

  public static CommonProtoBuf$Spellcorrect parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    CommonProtoBuf$Spellcorrect$Builder localBuilder = newBuilder();
    if (!localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite))
      return null;
    return ((CommonProtoBuf$Spellcorrect$Builder)localBuilder).buildParsed();
  }

  public static CommonProtoBuf$Spellcorrect parseFrom(CodedInputStream paramCodedInputStream)
    throws InvalidProtocolBufferException
  {
    return ((CommonProtoBuf$Spellcorrect$Builder)newBuilder().mergeFrom(paramCodedInputStream)).buildParsed();
  }

  public static CommonProtoBuf$Spellcorrect parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite).buildParsed();
  }

  public static CommonProtoBuf$Spellcorrect$Builder newBuilder()
  {
    return CommonProtoBuf$Spellcorrect$Builder.create();
  }

  @Override
  public final CommonProtoBuf$Spellcorrect$Builder newBuilderForType()
  {
    return newBuilder();
  }

  public static CommonProtoBuf$Spellcorrect$Builder newBuilder(CommonProtoBuf$Spellcorrect paramSpellcorrect)
  {
    // toBuilder also takes this path, so a message's list is adopted by the fresh builder without
    // copying until the builder writes to it.
    return newBuilder().mergeSpellcorrect(paramSpellcorrect);
  }

  @Override
  public final CommonProtoBuf$Spellcorrect$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected final CommonProtoBuf$Spellcorrect$Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    // Unlike newBuilder, passes the parent to the builder so that the superclass can report
    // changes to it.
    return new CommonProtoBuf$Spellcorrect$Builder(paramBuilderParent);
  }
}
