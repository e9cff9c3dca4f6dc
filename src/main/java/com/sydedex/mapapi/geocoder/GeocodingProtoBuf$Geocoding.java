/*
 * Immutable Geocoding message holding a list of GeoPOI entries, each written as field 1 on the
 * wire. Every static parseFrom and parseDelimitedFrom overload creates a fresh builder, merges the
 * input into it and finishes with buildParsed. Instances come from the builder's buildPartial,
 * which assigns pois directly; the default instance holds an empty list. isInitialized and
 * getSerializedSize cache their results in fields where -1 means not yet computed. Those cached
 * values assume pois is not reassigned after building.
 */
package com.sydedex.mapapi.geocoder;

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
import java.util.Collections;
import java.util.List;

public  final  class GeocodingProtoBuf$Geocoding extends GeneratedMessage
		implements GeocodingOrBuilder {
	// Use Geocoding.newBuilder() to construct.
	GeocodingProtoBuf$Geocoding(GeocodingProtoBuf$Geocoding$Builder builder) {
		super(builder);
	}

	private GeocodingProtoBuf$Geocoding() {
	}

	private static final long serialVersionUID = 0L;

	public static final Descriptors.Descriptor getDescriptor() {
		return GeocodingProtoBuf.geocodingDescriptor;
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return GeocodingProtoBuf.geocodingFieldAccessorTable;
	}

	public static final int POI_FIELD_NUMBER = 1;
	/**
	 * Assigned by the builder's buildPartial and possibly shared with that builder, which copies
	 * the list before editing it again.
	 */
	List<GeocodingProtoBuf$GeoPOI> pois;

	@Override
	public final List<GeocodingProtoBuf$GeoPOI> getPoisList() {
		return pois;
	}

	@Override
	public final List<? extends GeoPOIOrBuilder> getPoisOrBuilderList() {
		return pois;
	}

	@Override
	public final int getPoisCount() {
		return pois.size();
	}

	@Override
	public final GeocodingProtoBuf$GeoPOI getPois(int index) {
		return pois.get(index);
	}

	@Override
	public final GeoPOIOrBuilder getPoisOrBuilder(
			int index) {
		return pois.get(index);
	}

	private void initFields() {
		pois = Collections.emptyList();
	}

	/**
	 * Cache states: -1 means not yet computed, 0 means false and 1 means true.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1)
			return true;
		if (isInitialized == 0)
			return false;

		for (int i = 0; i < getPoisCount(); i++) {
			if (!getPois(i).isInitialized()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void writeTo(CodedOutputStream output) throws IOException {
		// Computing the size first fills the size caches of this message and, through
		// computeMessageSize, of each POI. The length prefixes that writeMessage emits can then
		// reuse those cached values.
		getSerializedSize();
		for (int i = 0; i < pois.size(); i++) {
			output.writeMessage(1, pois.get(i));
		}
		getUnknownFields().writeTo(output);
	}

	private int memoizedSerializedSize = -1;

	@Override
	public final int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		for (int i = 0; i < pois.size(); i++) {
			// Each entry costs a one-byte tag, a varint length and the POI's own bytes. For
			// example, a 20-byte POI adds 1 + 1 + 20 = 22.
			size += CodedOutputStream.computeMessageSize(1, pois.get(i));
		}
		// Unknown fields kept from parsing are counted and written back after the POIs, so they
		// survive a round trip.
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected final Object writeReplace() {
		return super.writeReplace();
	}

	public static GeocodingProtoBuf$Geocoding parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return ((GeocodingProtoBuf$Geocoding$Builder) newBuilder().mergeFrom(data)).buildParsed();
	}

	public static GeocodingProtoBuf$Geocoding parseFrom(
			ByteString data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return ((GeocodingProtoBuf$Geocoding$Builder) newBuilder().mergeFrom(data, extensionRegistry))
				.buildParsed();
	}

	public static GeocodingProtoBuf$Geocoding parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return ((GeocodingProtoBuf$Geocoding$Builder) newBuilder().mergeFrom(data)).buildParsed();
	}

	public static GeocodingProtoBuf$Geocoding parseFrom(
			byte[] data, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return ((GeocodingProtoBuf$Geocoding$Builder) newBuilder().mergeFrom(data, extensionRegistry))
				.buildParsed();
	}

	public static GeocodingProtoBuf$Geocoding parseFrom(InputStream input)
			throws IOException {
		return ((GeocodingProtoBuf$Geocoding$Builder) newBuilder().mergeFrom(input)).buildParsed();
	}

	public static GeocodingProtoBuf$Geocoding parseFrom(
			InputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return ((GeocodingProtoBuf$Geocoding$Builder) newBuilder().mergeFrom(input, extensionRegistry))
				.buildParsed();
	}

	public static GeocodingProtoBuf$Geocoding parseDelimitedFrom(
			InputStream input) throws IOException {
		GeocodingProtoBuf$Geocoding$Builder builder = newBuilder();
		// mergeDelimitedFrom returns false when the stream ends before a length prefix, and then
		// the result is null rather than an empty message.
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static GeocodingProtoBuf$Geocoding parseDelimitedFrom(
			InputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		GeocodingProtoBuf$Geocoding$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			return builder.buildParsed();
		} else {
			return null;
		}
	}

	public static GeocodingProtoBuf$Geocoding parseFrom(
			CodedInputStream input) throws IOException {
		return ((GeocodingProtoBuf$Geocoding$Builder) newBuilder().mergeFrom(input)).buildParsed();
	}

	public static GeocodingProtoBuf$Geocoding parseFrom(
			CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException {
		// No cast is needed here because the builder overrides this mergeFrom with its own return
		// type.
		return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
	}

	public static  GeocodingProtoBuf$Geocoding$Builder newBuilder() {
		return  GeocodingProtoBuf$Geocoding$Builder.create();
	}

	public static  GeocodingProtoBuf$Geocoding$Builder newBuilder(com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding prototype) {
		// The merged builder adopts the prototype's POI list by reference and copies it before the
		// first edit.
		return newBuilder().mergeGeocoding(prototype);
	}

	@Override
	public final GeocodingProtoBuf$Geocoding$Builder newBuilderForType() {
		return newBuilder();
	}

	@Override
	protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		// Used when this message is nested inside another builder, so changes in the child are
		// reported to the parent.
		return new GeocodingProtoBuf$Geocoding$Builder(parent);
	}

	@Override
	public final GeocodingProtoBuf$Geocoding$Builder toBuilder() {
		return newBuilder(this);
	}

	public static  GeocodingProtoBuf$Geocoding getDefaultInstance() {
		return defaultInstance;
	}

	private static final GeocodingProtoBuf$Geocoding defaultInstance;
	static {
		// The private constructor leaves pois unset, so the empty list is assigned here
		// explicitly.
		defaultInstance = new GeocodingProtoBuf$Geocoding();
		defaultInstance.pois = Collections.emptyList();
	}

	private static com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding getDefaultInstanceInternal() {
		return defaultInstance;
	}

	@Override
	public final com.sydedex.mapapi.geocoder.GeocodingProtoBuf$Geocoding getDefaultInstanceForType() {
		return defaultInstance;
	}
}
