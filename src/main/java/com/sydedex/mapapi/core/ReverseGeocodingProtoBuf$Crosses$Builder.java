/*
 * Accumulates a repeated list of Cross messages and turns it into a Crosses message. The list
 * lives in one of two forms. The first is the plain `crosses` list, where bit 0 of bitField0
 * records whether this builder owns a private mutable copy. The second is `crossesBuilder`,
 * created on demand by getCrossesFieldBuilder, after which `crosses` is null and every accessor
 * and mutator routes through it. Writers in list mode copy a shared list before changing it and
 * call onChanged. buildPartial freezes the list for the message. Parsing through
 * mergeFrom(CodedInputStream) appends each field-1 submessage with addCrosses.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ah;
import com.google.protobuf.bc;
import com.google.protobuf.bj;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cp;
import com.google.protobuf.dk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReverseGeocodingProtoBuf$Crosses$Builder extends
    bc implements CrossesOrBuilder
{
  /**
   * Bit 0 set means `crosses` is an ArrayList this builder created and may change in place; clear
   * means the list may be shared (the empty list, another message's list, or one already handed to
   * a built message).
   */
  private int bitField0;
  private List crosses;
  /**
   * Null while in list mode; once set, `crosses` is null and must not be read, which is why every
   * list method tests this field first.
   */
  private cp crossesBuilder;

  public static final ah getDescriptor()
  {
    return ReverseGeocodingProtoBuf.crossesDescriptor;
  }

  @Override
  protected final bj internalGetFieldAccessorTable()
  {
    return ReverseGeocodingProtoBuf.crossesFieldAccessorTable;
  }

  ReverseGeocodingProtoBuf$Crosses$Builder()
  {
    this.crosses = Collections.emptyList();
    // Switches to field-builder mode at construction only when the message class's
    // alwaysUseFieldBuilders flag is set.
    maybeForceBuilderInitialization();
  }

  ReverseGeocodingProtoBuf$Crosses$Builder(com.google.protobuf.be parent)
  {
    super(parent);
    this.crosses = Collections.emptyList();
    maybeForceBuilderInitialization();
  }

  private void maybeForceBuilderInitialization() {
    if (ReverseGeocodingProtoBuf$Crosses.alwaysUseFieldBuilders)
      getCrossesFieldBuilder();
  }

  static ReverseGeocodingProtoBuf$Crosses$Builder create() {
    return new ReverseGeocodingProtoBuf$Crosses$Builder();
  }

  @Override
  public final ReverseGeocodingProtoBuf$Crosses$Builder clear()
  {
    super.clear();
    // Resetting to the shared empty list gives up ownership, so bit 0 is cleared; in field-builder
    // mode the reset is delegated to crossesBuilder instead.
    if (this.crossesBuilder == null) {
      this.crosses = Collections.emptyList();
      this.bitField0 = (0xFFFFFFFE & this.bitField0);
    } else {
      this.crossesBuilder.e();
    }
    return this;
  }

  @Override
  public final ReverseGeocodingProtoBuf$Crosses$Builder clone()
  {
    // buildPartial clears this builder's ownership bit and the fresh builder adopts the built list
    // unowned, so in list mode each side copies before its next write and neither sees the other's
    // edits.
    return create().mergeFrom(buildPartial());
  }

  @Override
  public final ah getDescriptorForType()
  {
    return ReverseGeocodingProtoBuf$Crosses.getDescriptor();
  }

  @Override
  public final ReverseGeocodingProtoBuf$Crosses getDefaultInstanceForType()
  {
    return ReverseGeocodingProtoBuf$Crosses.getDefaultInstance();
  }

  @Override
  public final ReverseGeocodingProtoBuf$Crosses build()
  {
    ReverseGeocodingProtoBuf$Crosses result = buildPartial();
    // Each Cross is checked through isInitialized, so one incomplete element makes build throw
    // instead of returning the message.
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result);
    }
    return result;
  }

  // Like build(), but reports missing required fields as a parse error.
  ReverseGeocodingProtoBuf$Crosses buildParsed()
    throws cf
  {
    ReverseGeocodingProtoBuf$Crosses result = buildPartial();
    if (!result.isInitialized()) {
      throw newUninitializedMessageException(result).a();
    }
    return result;
  }

  @Override
  public final ReverseGeocodingProtoBuf$Crosses buildPartial() {
    ReverseGeocodingProtoBuf$Crosses result = new ReverseGeocodingProtoBuf$Crosses(this);
    int from_bitField0_ = this.bitField0;
    if (this.crossesBuilder == null) {
      // An owned list is wrapped read-only and ownership is dropped before the message takes it.
      // Example: after two adds, buildPartial yields a message with two Crosses; a third add then
      // copies into a new list of three, while the message keeps two.
      if ((this.bitField0 & 0x1) == 1) {
        this.crosses = Collections.unmodifiableList(this.crosses);
        this.bitField0 = (0xFFFFFFFE & this.bitField0);
      }
      result.crosses = this.crosses;
    } else {
      // In field-builder mode the message's list is taken from crossesBuilder.
      result.crosses = this.crossesBuilder.f();
    }
    onBuilt();
    return result;
  }

  @Override
  public final ReverseGeocodingProtoBuf$Crosses$Builder mergeFrom(ci other)
  {
    if ((other instanceof ReverseGeocodingProtoBuf$Crosses)) {
      return mergeFrom((ReverseGeocodingProtoBuf$Crosses)other);
    }
    super.mergeFrom(other);
    return this;
  }

  public final ReverseGeocodingProtoBuf$Crosses$Builder mergeFrom(ReverseGeocodingProtoBuf$Crosses other) {
    // The default instance is recognised by identity and has nothing to merge, so even the
    // unknown-field merge is skipped.
    if (other == ReverseGeocodingProtoBuf$Crosses.getDefaultInstance()) {
      return this;
    }
    if (this.crossesBuilder == null) {
      if (!other.crosses.isEmpty()) {
        // An empty builder adopts the other message's list by reference, marked unowned so the
        // first later edit copies it. Example: 0 here plus 3 there shares those 3; 2 here plus 3
        // there gives an owned list of 5.
        if (this.crosses.isEmpty()) {
          this.crosses = other.crosses;
          this.bitField0 = (0xFFFFFFFE & this.bitField0);
        }
        else
        {
          ensureCrossesIsMutable();
          this.crosses.addAll(other.crosses);
        }
        onChanged();
      }
    } else if (!other.crosses.isEmpty()) {
      // When crossesBuilder.d() is true the field builder is dropped and the other list is adopted
      // as in list mode, re-creating the field builder only if alwaysUseFieldBuilders is set;
      // otherwise the list is passed to crossesBuilder.
      if (this.crossesBuilder.d()) {
        this.crossesBuilder.b();
        this.crossesBuilder = null;
        this.crosses = other.crosses;
        this.bitField0 = (0xFFFFFFFE & this.bitField0);
        this.crossesBuilder = 
          (ReverseGeocodingProtoBuf$Crosses.alwaysUseFieldBuilders ? 
          getCrossesFieldBuilder() : null);
      } else {
        this.crossesBuilder.a(other.crosses);
      }
    }

    // Unknown fields are merged after the crosses on both paths.
    mergeUnknownFields(other.getUnknownFields());
    return this;
  }

  @Override
  public final boolean isInitialized()
  {
    // Unlike the message, the builder keeps no cached answer, so every call walks all elements
    // again; an empty list counts as initialized.
    for (int i = 0; i < getCrossesCount(); i++) {
      if (!getCrosses(i).isInitialized()) {
        return false;
      }
    }
    return true;
  }

  @Override
  public final ReverseGeocodingProtoBuf$Crosses$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
  {
    // Unknown fields start from the builder's current set, so parsing adds to them rather than
    // replacing them.
    dk unknownFields = 
      UnknownFieldSet.newBuilder(getUnknownFields());
    while (true) {
          int tag = input.a();
      switch (tag) {
      // A zero tag ends the input: the collected unknown fields are stored and the loop returns.
      case 0:
        setUnknownFields(unknownFields.a());
        onChanged();
        return this;
      // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2 = 10). Each element uses
      // buildPartial, so an incomplete Cross is still appended here and is caught only by a later
      // build or buildParsed.
      case 10:
        ReverseGeocodingProtoBuf$Cross$Builder subBuilder = 
          ReverseGeocodingProtoBuf$Cross.newBuilder();
        input.a(subBuilder, extensionRegistry);
        addCrosses(subBuilder.buildPartial());
        break;
      default:
        // Any other tag is kept as an unknown field when parseUnknownField returns true; a false
        // result ends parsing the same way as tag 0.
        if (parseUnknownField(input, unknownFields, extensionRegistry, 
          tag))
          continue;
        setUnknownFields(unknownFields.a());
        onChanged();
        return this;
      }
    }
  }

  /**
   * Copy-on-write guard: the first write after sharing copies into a new ArrayList and sets bit 0,
   * and later writes reuse that copy.
   */
  private void ensureCrossesIsMutable()
  {
    if ((this.bitField0 & 0x1) != 1) {
      this.crosses = new ArrayList(this.crosses);
      this.bitField0 |= 1;
    }
  }

  @Override
  public final List getCrossesList()
  {
    if (this.crossesBuilder == null) {
      // The list is returned wrapped read-only, so callers cannot change this builder's list
      // through it.
      return Collections.unmodifiableList(this.crosses);
    }
    return this.crossesBuilder.g();
  }

  @Override
  public final int getCrossesCount()
  {
    if (this.crossesBuilder == null) {
      return this.crosses.size();
    }
    return this.crossesBuilder.c();
  }

  @Override
  public final ReverseGeocodingProtoBuf$Cross getCrosses(int index)
  {
    if (this.crossesBuilder == null) {
      return (ReverseGeocodingProtoBuf$Cross)this.crosses.get(index);
    }
    return (ReverseGeocodingProtoBuf$Cross)this.crossesBuilder.a(index);
  }

  private ReverseGeocodingProtoBuf$Crosses$Builder setCrosses(int index, ReverseGeocodingProtoBuf$Cross value)
  {
    if (this.crossesBuilder == null) {
      // Null is rejected explicitly only in list mode; in field-builder mode the value goes
      // straight to crossesBuilder.
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCrossesIsMutable();
      this.crosses.set(index, value);
      onChanged();
    } else {
      this.crossesBuilder.a(index, value);
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$Crosses$Builder setCrosses(int index, ReverseGeocodingProtoBuf$Cross$Builder builderForValue)
  {
    if (this.crossesBuilder == null) {
      ensureCrossesIsMutable();
      // The Cross builder is built with build(), so an incomplete element throws here before the
      // list is touched.
      this.crosses.set(index, builderForValue.build());
      onChanged();
    } else {
      this.crossesBuilder.a(index, builderForValue.build());
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$Crosses$Builder addCrosses(ReverseGeocodingProtoBuf$Cross value) {
    if (this.crossesBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCrossesIsMutable();
      this.crosses.add(value);
      onChanged();
    } else {
      this.crossesBuilder.a(value);
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$Crosses$Builder addCrosses(int index, ReverseGeocodingProtoBuf$Cross value) {
    if (this.crossesBuilder == null) {
      if (value == null) {
        throw new NullPointerException();
      }
      ensureCrossesIsMutable();
      this.crosses.add(index, value);
      onChanged();
    } else {
      this.crossesBuilder.b(index, value);
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$Crosses$Builder addCrosses(ReverseGeocodingProtoBuf$Cross$Builder builderForValue) {
    if (this.crossesBuilder == null) {
      ensureCrossesIsMutable();
      this.crosses.add(builderForValue.build());
      onChanged();
    } else {
      this.crossesBuilder.a(builderForValue.build());
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$Crosses$Builder addCrosses(int index, ReverseGeocodingProtoBuf$Cross$Builder builderForValue)
  {
    if (this.crossesBuilder == null) {
      ensureCrossesIsMutable();
      this.crosses.add(index, builderForValue.build());
      onChanged();
    } else {
      this.crossesBuilder.b(index, builderForValue.build());
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$Crosses$Builder addAllCrosses(Iterable values)
  {
    if (this.crossesBuilder == null) {
      ensureCrossesIsMutable();
      // The ownership guard runs first, so the static addAll appends to this builder's own copy
      // and never to a shared list.
      com.google.protobuf.bc.addAll(values, this.crosses);
      onChanged();
    } else {
      this.crossesBuilder.a(values);
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$Crosses$Builder clearCrosses() {
    if (this.crossesBuilder == null) {
      this.crosses = Collections.emptyList();
      // Unlike clear, this path reports the change through onChanged.
      this.bitField0 = (0xFFFFFFFE & this.bitField0);
      onChanged();
    } else {
      this.crossesBuilder.e();
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$Crosses$Builder removeCrosses(int index) {
    if (this.crossesBuilder == null) {
      ensureCrossesIsMutable();
      this.crosses.remove(index);
      onChanged();
    } else {
      this.crossesBuilder.d(index);
    }
    return this;
  }

  private ReverseGeocodingProtoBuf$Cross$Builder getCrossesBuilder(int index)
  {
    // Asking for an element builder moves this builder into field-builder mode for good, since
    // only mergeFrom ever sets crossesBuilder back to null.
    return (ReverseGeocodingProtoBuf$Cross$Builder)getCrossesFieldBuilder().b(index);
  }

  @Override
  public final CrossOrBuilder getCrossesOrBuilder(int index)
  {
    if (this.crossesBuilder == null) {
      return (CrossOrBuilder)this.crosses.get(index);
    }
    return (CrossOrBuilder)this.crossesBuilder.c(index);
  }

  @Override
  public final List getCrossesOrBuilderList()
  {
    if (this.crossesBuilder != null) {
      return this.crossesBuilder.i();
    }
    // In list mode the stored messages themselves serve as the CrossOrBuilder views.
    return Collections.unmodifiableList(this.crosses);
  }

  private ReverseGeocodingProtoBuf$Cross$Builder addCrossesBuilder()
  {
    return (ReverseGeocodingProtoBuf$Cross$Builder)getCrossesFieldBuilder().b(
      ReverseGeocodingProtoBuf$Cross.getDefaultInstance());
  }

  private ReverseGeocodingProtoBuf$Cross$Builder addCrossesBuilder(int index)
  {
    return (ReverseGeocodingProtoBuf$Cross$Builder)getCrossesFieldBuilder().c(
      index, ReverseGeocodingProtoBuf$Cross.getDefaultInstance());
  }

  private List getCrossesBuilderList()
  {
    return getCrossesFieldBuilder().h();
  }

  private cp getCrossesFieldBuilder()
  {
    if (this.crossesBuilder == null) {
      // The current list is handed over together with its ownership bit, the parent for children
      // and isClean(), and `crosses` is nulled so the two forms never both hold state.
      this.crossesBuilder = 
        new cp(this.crosses, 
        (this.bitField0 & 0x1) == 1, getParentForChildren(), isClean());
      this.crosses = null;
    }
    return this.crossesBuilder;
  }
}
