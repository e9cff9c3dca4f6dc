/*
 * Collects the repeated words field of a Spellcorrect message and turns it into immutable
 * messages. Words arrive through mergeSpellcorrect, through the wire parser
 * mergeFrom(CodedInputStream, ExtensionRegistryLite), or through the private add and set helpers,
 * and every in-place write is preceded by ensureWordsMutable. Bit 0 of bitField records whether
 * the builder owns its list, so a list adopted from another message or frozen by buildPartial is
 * never changed in place. build and buildParsed both end in buildPartial, which hands the current
 * list to the new message and gives up ownership.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnmodifiableLazyStringList;

import java.util.Collections;
import java.util.List;

public final class CommonProtoBuf$Spellcorrect$Builder extends GeneratedMessage.Builder
  implements SpellcorrectOrBuilder
{
  // bit 0 is set while words is a mutable copy owned by this builder
  private int bitField;
  /**
   * Starts as the shared LazyStringArrayList.a with bit 0 clear, so the first write makes a copy
   * instead of touching the shared list.
   */
  private LazyStringList words = LazyStringArrayList.a;

  CommonProtoBuf$Spellcorrect$Builder()
  {
    maybeForceBuilderInitialization();
  }

  CommonProtoBuf$Spellcorrect$Builder(GeneratedMessage.BuilderParent paramBuilderParent)
  {
    super(paramBuilderParent);
    maybeForceBuilderInitialization();
  }

  private static void maybeForceBuilderInitialization()
  {
    boolean bool = CommonProtoBuf$Spellcorrect.alwaysUseFieldBuilders;
  }

  static CommonProtoBuf$Spellcorrect$Builder create()
  {
    return new CommonProtoBuf$Spellcorrect$Builder();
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
  public final CommonProtoBuf$Spellcorrect$Builder clear()
  {
    super.clear();
    this.words = LazyStringArrayList.a;
    // The mask -2 clears only bit 0, so the next write copies the shared list rather than changing
    // it.
    this.bitField &= -2;
    return this;
  }

  @Override
  public final CommonProtoBuf$Spellcorrect$Builder clone()
  {
    // buildPartial freezes the current list, so the clone and this builder share it until one of
    // them writes and takes its own copy.
    return create().mergeSpellcorrect(buildPartial());
  }

  @Override
  public final Descriptors.Descriptor getDescriptorForType()
  {
    return CommonProtoBuf.spellcorrectDescriptor;
  }

  @Override
  public final CommonProtoBuf$Spellcorrect getDefaultInstanceForType()
  {
    return CommonProtoBuf$Spellcorrect.getDefaultInstance();
  }

  @Override
  public final CommonProtoBuf$Spellcorrect build()
  {
    CommonProtoBuf$Spellcorrect localSpellcorrect = buildPartial();
    // The message's isInitialized always returns true, so this check never throws here.
    if (!localSpellcorrect.isInitialized())
      throw newUninitializedMessageException(localSpellcorrect);
    return localSpellcorrect;
  }

  CommonProtoBuf$Spellcorrect buildParsed()
    throws InvalidProtocolBufferException
  {
    CommonProtoBuf$Spellcorrect localSpellcorrect = buildPartial();
    // Used by the static parse methods of the message class; unlike build, it declares
    // InvalidProtocolBufferException, and a failure goes through a() on the uninitialized-message
    // exception.
    if (!localSpellcorrect.isInitialized())
      throw newUninitializedMessageException(localSpellcorrect).a();
    return localSpellcorrect;
  }

  @Override
  public final CommonProtoBuf$Spellcorrect buildPartial()
  {
    CommonProtoBuf$Spellcorrect localSpellcorrect = new CommonProtoBuf$Spellcorrect(this);
    int i = this.bitField;
    // When the builder owns its list, the list is wrapped read-only and ownership is dropped, so a
    // later add copies it and leaves the built message unchanged. A list that is not owned is
    // already shared and is passed on as it is.
    if ((0x1 & this.bitField) == 1)
    {
      this.words = new UnmodifiableLazyStringList(this.words);
      this.bitField &= -2;
    }
    localSpellcorrect.words = this.words;
    onBuilt();
    return localSpellcorrect;
  }

  @Override
  public final CommonProtoBuf$Spellcorrect$Builder mergeFrom(Message paramMessage)
  {
    if ((paramMessage instanceof CommonProtoBuf$Spellcorrect))
      return mergeSpellcorrect((CommonProtoBuf$Spellcorrect)paramMessage);
    super.mergeFrom(paramMessage);
    return this;
  }

  public final CommonProtoBuf$Spellcorrect$Builder mergeSpellcorrect(CommonProtoBuf$Spellcorrect paramSpellcorrect)
  {
    // Merging the default instance adds nothing, so even its unknown fields are skipped.
    if (paramSpellcorrect == CommonProtoBuf$Spellcorrect.getDefaultInstance())
      return this;
    if (!paramSpellcorrect.words.isEmpty())
    {
      // An empty builder adopts the other message's list without copying. Bit 0 is cleared, so a
      // later write copies it first. Example: an empty builder merged with ["b"] shares that list,
      // and a following addWord("c") copies it before appending.
      if (this.words.isEmpty())
      {
        this.words = paramSpellcorrect.words;
        this.bitField &= -2;
      }
      else
      {
        // Otherwise the builder copies, unless it already owns its list, and then appends in
        // order: ["a"] merged with ["b","c"] gives ["a","b","c"].
        ensureWordsMutable();
        this.words.addAll(paramSpellcorrect.words);
      }
      onChanged();
    }
    mergeUnknownFields(paramSpellcorrect.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized()
  {
    return true;
  }

  @Override
  public final CommonProtoBuf$Spellcorrect$Builder mergeFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
  {
    // Seeded with the current unknown fields, so fields not recognised here are added to those,
    // not replacing them.
    UnknownFieldSet.Builder localUnknownFieldsBuilder = UnknownFieldSet.newBuilder(getUnknownFields());
    while (true)
    {
      int i = paramCodedInputStream.a();
      // tag 0 ends the input, tag 10 is field 1 (words) as length-delimited bytes
      switch (i)
      {
      default:
        // When parseUnknownField returns false, control falls through into case 0 and parsing ends
        // as it does at tag 0.
        if (parseUnknownField(paramCodedInputStream, localUnknownFieldsBuilder, paramExtensionRegistryLite, i))
          continue;
      case 0:
        setUnknownFields(localUnknownFieldsBuilder.a());
        onChanged();
        return this;
      case 10:
      }
      // Case 10 has no body and leaves the switch to reach this point. Each occurrence appends one
      // word, so repeated fields collect in input order.
      ensureWordsMutable();
      this.words.add(paramCodedInputStream.k());
    }
  }

  private void ensureWordsMutable()
  {
    if ((0x1 & this.bitField) != 1)
    {
      // Copies the current list, whether shared or frozen, into a new LazyStringArrayList and
      // marks it owned, so later calls skip the copy.
      this.words = new LazyStringArrayList(this.words);
      this.bitField = (0x1 | this.bitField);
    }
  }

  @Override
  public final List getWordList()
  {
    // A read-only view over the list held at the moment of the call; a later copy-on-write
    // replaces the field, so the view does not follow later writes.
    return Collections.unmodifiableList(this.words);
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

  private CommonProtoBuf$Spellcorrect$Builder setWord(int paramInt, String paramString)
  {
    // Null is rejected before ensureWordsMutable, so a failed call neither copies the list nor
    // changes it.
    if (paramString == null)
      throw new NullPointerException();
    ensureWordsMutable();
    this.words.set(paramInt, paramString);
    onChanged();
    return this;
  }

  private CommonProtoBuf$Spellcorrect$Builder addWord(String paramString)
  {
    if (paramString == null)
      throw new NullPointerException();
    ensureWordsMutable();
    this.words.add(paramString);
    onChanged();
    return this;
  }

  private CommonProtoBuf$Spellcorrect$Builder addAllWords(Iterable paramIterable)
  {
    ensureWordsMutable();
    addAll(paramIterable, this.words);
    onChanged();
    return this;
  }

  private CommonProtoBuf$Spellcorrect$Builder clearWords()
  {
    // Puts back the shared initial list with ownership cleared, as clear does, instead of emptying
    // a list that a built message may still hold.
    this.words = LazyStringArrayList.a;
    this.bitField &= -2;
    onChanged();
    return this;
  }

  private void addWordBytes(ByteString paramByteString)
  {
    ensureWordsMutable();
    // The ByteString is stored as is; the message's writeTo reads each entry back through
    // getByteString.
    this.words.add(paramByteString);
    onChanged();
  }
}
