/*
 * Builds Geocoding messages, which hold a repeated list of GeoPOI entries, by direct edits, by
 * merging another message or by reading wire tags from a CodedInputStream. The list lives in one
 * of two forms. The first is a plain List in pois, where bit 0x1 of bitField0 records whether that
 * list is a private ArrayList this builder may mutate. The second is a RepeatedFieldBuilder, used
 * once getPoisFieldBuilder has run; after that pois is null and every accessor takes its builder
 * branch. buildPartial freezes the plain list and hands it to the new message, so any later edit
 * copies it first. build and buildParsed add the initialization check and differ only in the
 * exception type they throw.
 */
package com.sydedex.mapapi.geocoder;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public  final class GeocodingProtoBuf$Geocoding$Builder extends
		GeneratedMessage.Builder<GeocodingProtoBuf$Geocoding$Builder> implements
		GeocodingOrBuilder {
	public static final Descriptors.Descriptor getDescriptor() {
		return GeocodingProtoBuf.geocodingDescriptor;
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return GeocodingProtoBuf.geocodingFieldAccessorTable;
	}

	GeocodingProtoBuf$Geocoding$Builder() {
		maybeForceBuilders();
	}

	GeocodingProtoBuf$Geocoding$Builder(GeneratedMessage.BuilderParent parent) {
		super(parent);
		maybeForceBuilders();
	}

	/**
	 * When the message class's alwaysUseFieldBuilders flag is set, this switches the builder to
	 * field-builder form at construction.
	 */
	private void maybeForceBuilders() {
		if (com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding.alwaysUseFieldBuilders) {
			getPoisFieldBuilder();
		}
	}

	static GeocodingProtoBuf$Geocoding$Builder create() {
		return new GeocodingProtoBuf$Geocoding$Builder();
	}

	/**
	 * In list form this also clears the ownership bit, so the next edit copies the shared empty
	 * list instead of mutating it.
	 */
	private GeocodingProtoBuf$Geocoding$Builder clearFields() {
		super.clear();
		if (poisFieldBuilder == null) {
			pois = Collections.emptyList();
			bitField0 = (bitField0 & ~0x00000001);
		} else {
			poisFieldBuilder.clear();
		}
		return this;
	}

	@Override
	public final GeocodingProtoBuf$Geocoding$Builder clear() {
		return clearFields();
	}

	/**
	 * The copy goes through a partial message. Because buildPartial freezes this builder's list,
	 * both builders then share one read-only list until either one edits it and ensurePoisMutable
	 * makes its own copy.
	 */
	private GeocodingProtoBuf$Geocoding$Builder cloneBuilder() {
		return create().mergeGeocoding(buildPartial());
	}

	@Override
	public final GeocodingProtoBuf$Geocoding$Builder clone() {
		return cloneBuilder();
	}

	@Override
	public final Descriptors.Descriptor getDescriptorForType() {
		return com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding.getDescriptor();
	}

	@Override
	public final com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding getDefaultInstanceForType() {
		return com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding.getDefaultInstance();
	}

	@Override
	public final com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding build() {
		GeocodingProtoBuf$Geocoding result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	/**
	 * Used on parse paths: a missing required field is reported as InvalidProtocolBufferException
	 * rather than the unchecked exception that build throws.
	 */
	com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding buildParsed()
			throws InvalidProtocolBufferException {
		com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding result = buildPartial();
		if (!result.isInitialized()) {
			throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
		}
		return result;
	}

	@Override
	public final com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding buildPartial() {
		com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding result = new com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding(
				this);
		int from_bitField0_ = bitField0;
		if (poisFieldBuilder == null) {
			// When this builder owns the list, it is wrapped read-only and the bit is cleared, so
			// the message and the builder share it. Example: add two POIs, build, then add a
			// third; the third add copies the two-element list first, and the built message still
			// holds two.
			if (((bitField0 & 0x00000001) == 0x00000001)) {
				pois = Collections.unmodifiableList(pois);
				bitField0 = (bitField0 & ~0x00000001);
			}
			result.pois = pois;
		} else {
			result.pois = poisFieldBuilder.build();
		}
		onBuilt();
		return result;
	}

	private GeocodingProtoBuf$Geocoding$Builder mergeFromMessage(
			Message other) {
		// A Geocoding gets a field-by-field merge; any other Message type falls back to the
		// superclass's descriptor-driven merge.
		if (other instanceof com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding) {
			return mergeGeocoding((com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding) other);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	@Override
	public final GeocodingProtoBuf$Geocoding$Builder mergeFrom(Message other) {
		return mergeFromMessage(other);
	}

	public final GeocodingProtoBuf$Geocoding$Builder mergeGeocoding(com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding other) {
		// Identity check against the shared default instance: it has nothing to merge, so even
		// unknown fields are skipped.
		if (other == com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding.getDefaultInstance())
			return this;
		if (poisFieldBuilder == null) {
			if (!other.pois.isEmpty()) {
				// An empty local list adopts the other message's list by reference, with the bit
				// cleared so it is copied before any edit. Otherwise the local list is made
				// mutable and the other list is appended in order, so 2 local POIs plus 3 incoming
				// gives 5.
				if (pois.isEmpty()) {
					pois = other.pois;
					bitField0 = (bitField0 & ~0x00000001);
				} else {
					ensurePoisMutable();
					pois.addAll(other.pois);
				}
				onChanged();
			}
		} else {
			if (!other.pois.isEmpty()) {
				// An empty field builder is discarded and the incoming list is adopted by
				// reference, as in list form. A new builder is created only when
				// alwaysUseFieldBuilders demands one.
				if (poisFieldBuilder.isEmpty()) {
					poisFieldBuilder.dispose();
					poisFieldBuilder = null;
					pois = other.pois;
					bitField0 = (bitField0 & ~0x00000001);
					poisFieldBuilder = com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding.alwaysUseFieldBuilders ? getPoisFieldBuilder()
							: null;
				} else {
					poisFieldBuilder.addAllMessages(other.pois);
				}
			}
		}
		this.mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	@Override
	public final boolean isInitialized() {
		// Geocoding has no required fields of its own, so it is initialized exactly when every POI
		// is.
		for (int i = 0; i < getPoisCount(); i++) {
			if (!getPois(i).isInitialized()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final GeocodingProtoBuf$Geocoding$Builder mergeFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet
				.newBuilder(this.getUnknownFields());
		// Reads tags until tag 0 (end of input) or until parseUnknownField returns false. Both
		// exits store the collected unknown fields before returning.
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			case 0:

			{
				this.setUnknownFields(unknownFields.build());
				onChanged();
				return this;
			}
			default: {
				if (!parseUnknownField(input, unknownFields, extensionRegistry,
						tag)) {
					this.setUnknownFields(unknownFields.build());
					onChanged();
					return this;
				}
				break;
			}
			// Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10. Each occurrence appends
			// one POI. buildPartial lets an incomplete POI through here; buildParsed checks it
			// afterwards.
			case 10: {
				GeocodingProtoBuf$GeoPOI$Builder subBuilder = GeocodingProtoBuf$GeoPOI
						.newBuilder();
				input.readMessage(subBuilder, extensionRegistry);
				addPois(subBuilder.buildPartial());
				break;
			}
			}
		}
	}

	/**
	 * Only bit 0x1 is used. It is set when pois is a private ArrayList owned by this builder.
	 */
	private int bitField0;

	private List<GeocodingProtoBuf$GeoPOI> pois = Collections.emptyList();

	/**
	 * Copy-on-write: a list that is shared or immutable is copied into a new ArrayList once, and
	 * later edits reuse that copy while the bit stays set.
	 */
	private void ensurePoisMutable() {
		if (!((bitField0 & 0x00000001) == 0x00000001)) {
			pois = new ArrayList<GeocodingProtoBuf$GeoPOI>(
					pois);
			bitField0 |= 0x00000001;
		}
	}

	/**
	 * Null until getPoisFieldBuilder is first called. While it is non-null, pois is null and is
	 * never read.
	 */
	private RepeatedFieldBuilder<GeocodingProtoBuf$GeoPOI, GeocodingProtoBuf$GeoPOI$Builder, GeoPOIOrBuilder> poisFieldBuilder;

	@Override
	public final List<GeocodingProtoBuf$GeoPOI> getPoisList() {
		if (poisFieldBuilder == null) {
			// Returns a read-only view of the live list, so later builder edits are visible
			// through it.
			return Collections.unmodifiableList(pois);
		} else {
			return poisFieldBuilder.getMessageList();
		}
	}

	@Override
	public final int getPoisCount() {
		if (poisFieldBuilder == null) {
			return pois.size();
		} else {
			return poisFieldBuilder.getCount();
		}
	}

	@Override
	public final com.sydedex.mapapi.geocoder.GeocodingProtoBuf$GeoPOI getPois(int index) {
		if (poisFieldBuilder == null) {
			return pois.get(index);
		} else {
			return poisFieldBuilder.getMessage(index);
		}
	}

	/**
	 * The index must already exist in the list, from 0 to count minus 1, because set replaces an
	 * entry and never grows the list.
	 */
	private GeocodingProtoBuf$Geocoding$Builder setPois(
			int index, com.sydedex.mapapi.geocoder.GeocodingProtoBuf$GeoPOI value) {
		if (poisFieldBuilder == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensurePoisMutable();
			pois.set(index, value);
			onChanged();
		} else {
			poisFieldBuilder.setMessage(index, value);
		}
		return this;
	}

	private GeocodingProtoBuf$Geocoding$Builder setPois(
			int index, GeocodingProtoBuf$GeoPOI$Builder builderForValue) {
		if (poisFieldBuilder == null) {
			ensurePoisMutable();
			// The value is built at call time, so later changes to builderForValue do not reach
			// this list. build also throws if that POI is uninitialized.
			pois.set(index, builderForValue.build());
			onChanged();
		} else {
			poisFieldBuilder.setMessage(index, builderForValue.build());
		}
		return this;
	}

	private GeocodingProtoBuf$Geocoding$Builder addPois(com.sydedex.mapapi.geocoder.GeocodingProtoBuf$GeoPOI value) {
		if (poisFieldBuilder == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensurePoisMutable();
			pois.add(value);
			onChanged();
		} else {
			poisFieldBuilder.addMessage(value);
		}
		return this;
	}

	private GeocodingProtoBuf$Geocoding$Builder addPois(
			int index, com.sydedex.mapapi.geocoder.GeocodingProtoBuf$GeoPOI value) {
		if (poisFieldBuilder == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			ensurePoisMutable();
			pois.add(index, value);
			onChanged();
		} else {
			poisFieldBuilder.addMessage(index, value);
		}
		return this;
	}

	private GeocodingProtoBuf$Geocoding$Builder addPois(
			GeocodingProtoBuf$GeoPOI$Builder builderForValue) {
		if (poisFieldBuilder == null) {
			ensurePoisMutable();
			pois.add(builderForValue.build());
			onChanged();
		} else {
			poisFieldBuilder.addMessage(builderForValue.build());
		}
		return this;
	}

	private GeocodingProtoBuf$Geocoding$Builder addPois(
			int index, GeocodingProtoBuf$GeoPOI$Builder builderForValue) {
		if (poisFieldBuilder == null) {
			ensurePoisMutable();
			pois.add(index, builderForValue.build());
			onChanged();
		} else {
			poisFieldBuilder.addMessage(index, builderForValue.build());
		}
		return this;
	}

	private GeocodingProtoBuf$Geocoding$Builder addAllPois(
			Iterable<? extends com.sydedex.mapapi.geocoder.GeocodingProtoBuf$GeoPOI> values) {
		if (poisFieldBuilder == null) {
			ensurePoisMutable();
			// The helper appends each element into the now-owned ArrayList.
			GeneratedMessage.Builder.addAll(values, pois);
			onChanged();
		} else {
			poisFieldBuilder.addAllMessages(values);
		}
		return this;
	}

	/**
	 * Dropping the list reference, rather than clearing it, leaves any message that shares the
	 * list untouched.
	 */
	private GeocodingProtoBuf$Geocoding$Builder clearPois() {
		if (poisFieldBuilder == null) {
			pois = Collections.emptyList();
			bitField0 = (bitField0 & ~0x00000001);
			onChanged();
		} else {
			poisFieldBuilder.clear();
		}
		return this;
	}

	/**
	 * The list is made mutable first, because it may still be shared with a built message.
	 */
	private GeocodingProtoBuf$Geocoding$Builder removePois(int index) {
		if (poisFieldBuilder == null) {
			ensurePoisMutable();
			pois.remove(index);
			onChanged();
		} else {
			poisFieldBuilder.remove(index);
		}
		return this;
	}

	/**
	 * Calling this switches the builder to field-builder form for good.
	 */
	private GeocodingProtoBuf$GeoPOI$Builder getPoisBuilder(
			int index) {
		return getPoisFieldBuilder().getBuilder(index);
	}

	@Override
	public final GeoPOIOrBuilder getPoisOrBuilder(
			int index) {
		if (poisFieldBuilder == null) {
			return pois.get(index);
		} else {
			return poisFieldBuilder.getMessageOrBuilder(index);
		}
	}

	@Override
	public final List<? extends GeoPOIOrBuilder> getPoisOrBuilderList() {
		if (poisFieldBuilder != null) {
			return poisFieldBuilder.getMessageOrBuilderList();
		} else {
			return Collections.unmodifiableList(pois);
		}
	}

	private GeocodingProtoBuf$GeoPOI$Builder addPoisBuilder() {
		return getPoisFieldBuilder()
				.addBuilder(GeocodingProtoBuf$GeoPOI.getDefaultInstance());
	}

	private GeocodingProtoBuf$GeoPOI$Builder addPoisBuilder(
			int index) {
		return getPoisFieldBuilder().addBuilder(index,
				GeocodingProtoBuf$GeoPOI.getDefaultInstance());
	}

	private List<GeocodingProtoBuf$GeoPOI$Builder> getPoisBuilderList() {
		return getPoisFieldBuilder().getBuilderList();
	}

	/**
	 * The current list and its ownership bit are handed to the new RepeatedFieldBuilder, and pois
	 * is nulled so no stale copy can be read. From then on every accessor takes its else branch.
	 */
	private RepeatedFieldBuilder<GeocodingProtoBuf$GeoPOI, GeocodingProtoBuf$GeoPOI$Builder, GeoPOIOrBuilder> getPoisFieldBuilder() {
		if (poisFieldBuilder == null) {
			poisFieldBuilder = new RepeatedFieldBuilder<GeocodingProtoBuf$GeoPOI, GeocodingProtoBuf$GeoPOI$Builder, GeoPOIOrBuilder>(
					pois, ((bitField0 & 0x00000001) == 0x00000001),
					getParentForChildren(), isClean());
			pois = null;
		}
		return poisFieldBuilder;
	}
}
