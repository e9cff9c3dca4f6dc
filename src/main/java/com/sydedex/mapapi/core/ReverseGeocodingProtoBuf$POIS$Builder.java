/*
 * Builds a POIS message, an ordered list of CommonProtoBuf$POI entries, in one of two storage
 * modes: a plain list in pois, or a RepeatedFieldBuilder once getPoisFieldBuilder has run, after
 * which pois is null and every accessor delegates to poisBuilder_. Bit 0 of bitField0 marks the
 * plain list as a private ArrayList that may be changed in place. When the bit is clear, the list
 * may be shared with a message or with another builder, so ensurePoisIsMutable copies it before
 * any write. Parsed input enters through mergeFrom(CodedInputStream, ...), which appends each POI
 * with addPoi. build and buildPartial then freeze the list and hand it to a new POIS.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the same read interface as the message, so code can read POIs from either a builder
 * or a built message.
 */
public final class ReverseGeocodingProtoBuf$POIS$Builder extends
		com.google.protobuf.GeneratedMessage.Builder
		implements ReverseGeocodingProtoBuf$POISOrBuilder {
	// bit 0 set: pois is a private mutable copy
	private int bitField0;
	/**
	 * Plain-list storage, either shared and read-only or private and mutable, as bit 0 says; null
	 * once the field builder has taken over.
	 */
	private List pois;
	/**
	 * Null until getPoisFieldBuilder creates it; after that it stays set, except for the brief
	 * swap inside mergePois.
	 */
	private RepeatedFieldBuilder poisBuilder_;

	public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
		return ReverseGeocodingProtoBuf.poisDescriptor;
	}

	@Override
	protected final com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return ReverseGeocodingProtoBuf.poisFieldAccessorTable;
	}

	/**
	 * Starts with the shared empty list and bit 0 clear, so the first write makes a private copy.
	 */
	ReverseGeocodingProtoBuf$POIS$Builder() {
		this.pois = Collections.emptyList();
		initFields();
	}

	/**
	 * The parent is passed to the superclass so that changes made here through onChanged can be
	 * reported to an enclosing builder.
	 */
	ReverseGeocodingProtoBuf$POIS$Builder(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
		super(parent);
		this.pois = Collections.emptyList();
		initFields();
	}

	/**
	 * When alwaysUseFieldBuilders is set, switches to field-builder mode at once, so the
	 * plain-list branches are never used.
	 */
	private void initFields() {
		if (!ReverseGeocodingProtoBuf$POIS.alwaysUseFieldBuilders)
			return;
		getPoisFieldBuilder();
	}

	static ReverseGeocodingProtoBuf$POIS$Builder create() {
		return new ReverseGeocodingProtoBuf$POIS$Builder();
	}

	@Override
	public final ReverseGeocodingProtoBuf$POIS$Builder clear() {
		super.clear();
		// Clearing keeps the current mode: list mode drops back to the shared empty list, and
		// builder mode empties the RepeatedFieldBuilder.
		if (this.poisBuilder_ == null) {
			this.pois = Collections.emptyList();
			// -2 is ~1, so only bit 0 is cleared; for example, 1 & -2 = 0, which marks the empty
			// list as shared.
			this.bitField0 &= -2;
		} else {
			this.poisBuilder_.clear();
		}
		return this;
	}

	@Override
	public final ReverseGeocodingProtoBuf$POIS$Builder clone() {
		// buildPartial freezes this builder's list, and mergePois lets the fresh builder adopt
		// that same list, so both share it until either one writes and copies it.
		return create().mergePois(buildPartial());
	}

	@Override
	public final com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
		return ReverseGeocodingProtoBuf$POIS.getDescriptor();
	}

	@Override
	public final ReverseGeocodingProtoBuf$POIS getDefaultInstanceForType() {
		return ReverseGeocodingProtoBuf$POIS.getDefaultInstance();
	}

	@Override
	public final ReverseGeocodingProtoBuf$POIS build() {
		// Throws when any POI reports that it is not initialized; buildPartial itself does no such
		// check.
		ReverseGeocodingProtoBuf$POIS result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	/**
	 * Same check as build, but it fails with InvalidProtocolBufferException, which the parseFrom
	 * methods of POIS declare.
	 */
	ReverseGeocodingProtoBuf$POIS buildParsed() throws InvalidProtocolBufferException {
		ReverseGeocodingProtoBuf$POIS result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result)
					.asInvalidProtocolBufferException();
		}
		return result;
	}

	@Override
	public final ReverseGeocodingProtoBuf$POIS buildPartial() {
		ReverseGeocodingProtoBuf$POIS result = new ReverseGeocodingProtoBuf$POIS(this);
		int from_bitField0_ = this.bitField0;
		if (this.poisBuilder_ == null) {
			// A private list is wrapped read-only and bit 0 is cleared before the message gets it,
			// so a later write to this builder copies the list instead of changing the built
			// message.
			if ((this.bitField0 & 0x1) == 1) {
				this.pois = Collections.unmodifiableList(this.pois);
				this.bitField0 &= -2;
			}
			result.pois = this.pois;
		} else {
			// In builder mode the RepeatedFieldBuilder produces the list the message will hold.
			result.pois = this.poisBuilder_.build();
		}
		onBuilt();
		return result;
	}

	@Override
	public final ReverseGeocodingProtoBuf$POIS$Builder mergeFrom(Message other) {
		// Messages of other types go through the superclass's generic, descriptor-driven merge.
		if ((other instanceof ReverseGeocodingProtoBuf$POIS)) {
			return mergePois((ReverseGeocodingProtoBuf$POIS) other);
		}
		super.mergeFrom(other);
		return this;
	}

	public final ReverseGeocodingProtoBuf$POIS$Builder mergePois(ReverseGeocodingProtoBuf$POIS other) {
		// This is an identity test: only the default instance itself is skipped, and any other
		// empty POIS still has its unknown fields merged below.
		if (other == ReverseGeocodingProtoBuf$POIS.getDefaultInstance())
			return this;
		if (this.poisBuilder_ == null) {
			if (!other.pois.isEmpty()) {
				// An empty list here lets the builder adopt the other list without copying. For
				// example, if other holds 3 POIs, pois becomes that list; a later addPoi copies
				// the 3 into an ArrayList and appends a 4th.
				if (this.pois.isEmpty()) {
					this.pois = other.pois;
					this.bitField0 &= -2;
				} else {
					ensurePoisIsMutable();
					this.pois.addAll(other.pois);
				}
				onChanged();
			}
		} else if (!other.pois.isEmpty()) {
			// An empty field builder is discarded so the other list can be adopted unchanged; it
			// is rebuilt only when alwaysUseFieldBuilders is set, otherwise the builder returns to
			// list mode.
			if (this.poisBuilder_.isEmpty()) {
				this.poisBuilder_.dispose();
				this.poisBuilder_ = null;
				this.pois = other.pois;
				this.bitField0 &= -2;
				this.poisBuilder_ = (ReverseGeocodingProtoBuf$POIS.alwaysUseFieldBuilders ? getPoisFieldBuilder()
						: null);
			} else {
				this.poisBuilder_.addAllMessages(other.pois);
			}
		}
		// Unknown fields are merged in both modes, even when other has no POIs.
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	@Override
	public final boolean isInitialized() {
		// An empty list counts as initialized.
		for (int i = 0; i < getPoiCount(); i++) {
			if (!getPoi(i).isInitialized())
				return false;
		}
		return true;
	}

	@Override
	public final ReverseGeocodingProtoBuf$POIS$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(
				getUnknownFields());
		// Reads tags until the input ends (tag 0) or parseUnknownField declines a tag. Unknown
		// fields collect in a copy of the current set, which is stored back on either exit.
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:
				setUnknownFields(unknownFields.build());
				onChanged();
				return this;
			// 10 = (1 << 3) | 2. Each POI is appended via buildPartial with no initialization
			// check; buildParsed checks the whole result later.
			case 10:
				// field 1 (poi), length-delimited
				CommonProtoBuf$POI$Builder subBuilder = CommonProtoBuf$POI.newBuilder();
				input.readMessage(subBuilder, extensionRegistry);
				addPoi(subBuilder.buildPartial());
				break;
			default:
				// parseUnknownField returns false on an end-group tag, which ends this message.
				if (parseUnknownField(input, unknownFields,
						extensionRegistry, tag))
					continue;
				setUnknownFields(unknownFields.build());
				onChanged();

				return this;
			}
		}
	}

	/**
	 * Copies at most once: the bit stays set, and later writes reuse the same ArrayList until
	 * buildPartial, clear or a merge clears it again.
	 */
	private void ensurePoisIsMutable() {
		if ((this.bitField0 & 0x1) != 1) {
			this.pois = new ArrayList(this.pois);
			this.bitField0 |= 1;
		}
	}

	@Override
	public final List getPoiList() {
		if (this.poisBuilder_ == null) {
			// Read-only view, so callers cannot change the builder's list through it.
			return Collections.unmodifiableList(this.pois);
		}
		return this.poisBuilder_.getMessageList();
	}

	@Override
	public final int getPoiCount() {
		if (this.poisBuilder_ == null) {
			return this.pois.size();
		}
		return this.poisBuilder_.getCount();
	}

	@Override
	public final CommonProtoBuf$POI getPoi(int index) {
		if (this.poisBuilder_ == null) {
			// An out-of-range index throws from the underlying list.
			return (CommonProtoBuf$POI) this.pois.get(index);
		}
		return (CommonProtoBuf$POI) this.poisBuilder_.getMessage(index);
	}

	private ReverseGeocodingProtoBuf$POIS$Builder setPoi(int index, CommonProtoBuf$POI value) {
		if (this.poisBuilder_ == null) {
			// The null check happens only in list mode; in builder mode the value goes to
			// setMessage as it is.
			if (value == null) {
				throw new NullPointerException();
			}
			ensurePoisIsMutable();
			this.pois.set(index, value);
			onChanged();
		} else {
			this.poisBuilder_.setMessage(index, value);
		}
		return this;
	}

	private ReverseGeocodingProtoBuf$POIS$Builder setPoi(int index, CommonProtoBuf$POI$Builder builderForValue) {
		if (this.poisBuilder_ == null) {
			ensurePoisIsMutable();
			// The value is built from builderForValue at call time and then stored.
			this.pois.set(index, builderForValue.build());
			onChanged();
		} else {
			this.poisBuilder_.setMessage(index, builderForValue.build());
		}
		return this;
	}

	/**
	 * The parser uses this overload to append each POI it decodes.
	 */
	private ReverseGeocodingProtoBuf$POIS$Builder addPoi(CommonProtoBuf$POI value) {
		if (this.poisBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensurePoisIsMutable();
			this.pois.add(value);
			onChanged();
		} else {
			this.poisBuilder_.addMessage(value);
		}
		return this;
	}

	/**
	 * Index runs from 0 to getPoiCount(), inclusive; the entries at and after it shift right by
	 * one.
	 */
	private ReverseGeocodingProtoBuf$POIS$Builder addPoi(int index, CommonProtoBuf$POI value) {
		if (this.poisBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensurePoisIsMutable();
			this.pois.add(index, value);
			onChanged();
		} else {
			this.poisBuilder_.addMessage(index, value);
		}
		return this;
	}

	private ReverseGeocodingProtoBuf$POIS$Builder addPoi(CommonProtoBuf$POI$Builder builderForValue) {
		if (this.poisBuilder_ == null) {
			ensurePoisIsMutable();
			this.pois.add(builderForValue.build());
			onChanged();
		} else {
			this.poisBuilder_.addMessage(builderForValue.build());
		}
		return this;
	}

	private ReverseGeocodingProtoBuf$POIS$Builder addPoi(int index, CommonProtoBuf$POI$Builder builderForValue) {
		if (this.poisBuilder_ == null) {
			ensurePoisIsMutable();
			this.pois.add(index, builderForValue
					.build());
			onChanged();
		} else {
			this.poisBuilder_.addMessage(index, builderForValue.build());
		}
		return this;
	}

	private ReverseGeocodingProtoBuf$POIS$Builder addAllPoi(Iterable values) {
		if (this.poisBuilder_ == null) {
			// The list is made private first, because the appends below change it in place.
			ensurePoisIsMutable();
			addAll(values, this.pois);
			onChanged();
		} else {
			this.poisBuilder_.addAllMessages(values);
		}
		return this;
	}

	/**
	 * Same reset as clear's list branch, but it also calls onChanged.
	 */
	private ReverseGeocodingProtoBuf$POIS$Builder clearPoi() {
		if (this.poisBuilder_ == null) {
			this.pois = Collections.emptyList();
			this.bitField0 &= -2;
			onChanged();
		} else {
			this.poisBuilder_.clear();
		}
		return this;
	}

	private ReverseGeocodingProtoBuf$POIS$Builder removePoi(int index) {
		if (this.poisBuilder_ == null) {
			// Even a removal copies a shared list first, so the list a message or another builder
			// holds is not changed.
			ensurePoisIsMutable();
			this.pois.remove(index);
			onChanged();
		} else {
			this.poisBuilder_.remove(index);
		}
		return this;
	}

	private CommonProtoBuf$POI$Builder getPoiBuilder(int index) {
		// Switches this builder to field-builder mode for good before returning the nested
		// builder.
		return (CommonProtoBuf$POI$Builder) getPoisFieldBuilder().getBuilder(index);
	}

	@Override
	public final ReverseGeocodingProtoBuf$POIOrBuilder getPoiOrBuilder(int index) {
		if (this.poisBuilder_ == null) {
			// This cast applies to entries of the plain list, which hold CommonProtoBuf$POI
			// values.
			return (ReverseGeocodingProtoBuf$POIOrBuilder) this.pois
					.get(index);
		}
		return (ReverseGeocodingProtoBuf$POIOrBuilder) this.poisBuilder_
				.getMessageOrBuilder(index);
	}

	@Override
	public final List getPoiOrBuilderList() {
		if (this.poisBuilder_ != null) {
			return this.poisBuilder_.getMessageOrBuilderList();
		}
		return Collections.unmodifiableList(this.pois);
	}

	private CommonProtoBuf$POI$Builder addPoiBuilder() {
		// Appends a default POI and returns its builder, so edits to it change the new entry in
		// place.
		return (CommonProtoBuf$POI$Builder) getPoisFieldBuilder().addBuilder(CommonProtoBuf$POI.getDefaultInstance());
	}

	private CommonProtoBuf$POI$Builder addPoiBuilder(int index) {
		return (CommonProtoBuf$POI$Builder) getPoisFieldBuilder()
				.addBuilder(index, CommonProtoBuf$POI.getDefaultInstance());
	}

	private List getPoiBuilderList() {
		return getPoisFieldBuilder().getBuilderList();
	}

	// hands the plain list over to a field builder on first use
	private RepeatedFieldBuilder getPoisFieldBuilder() {
		if (this.poisBuilder_ == null) {
			// Passing bit 0 tells the field builder whether the list is private and may be changed
			// in place; isClean carries the change-tracking state over.
			this.poisBuilder_ = new RepeatedFieldBuilder(
					this.pois, (this.bitField0 & 0x1) == 1, getParentForChildren(),
					isClean());
			// Nulling pois means only the field builder holds the entries; each list-mode branch
			// runs only while poisBuilder_ is null.
			this.pois = null;
		}
		return this.poisBuilder_;
	}
}
