/*
 * Immutable POIS message holding the list of POIs set by its builder, whose buildPartial assigns
 * the pois field directly. The initialization result and the serialized size are cached after the
 * first computation, on the basis that pois does not change once the message is built.
 * Serialization writes each POI as field 1, then the unknown fields. Every static parse method
 * runs a new builder's mergeFrom and then buildParsed, so bad bytes or an uninitialized POI end in
 * an exception.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class ReverseGeocodingProtoBuf$POIS extends GeneratedMessage implements ReverseGeocodingProtoBuf$POISOrBuilder {
	public static final int POI_FIELD_NUMBER = 1;
	/**
	 * Package-private so the builder's buildPartial and mergePois can read and assign it directly.
	 */
	List pois;
	/**
	 * -1 means not yet computed, 0 means false and 1 means true.
	 */
	private byte memoizedIsInitialized = -1;

	/**
	 * -1 means the size has not been computed yet.
	 */
	private int memoizedSerializedSize = -1;
	/**
	 * Has an empty list; mergePois compares against this exact instance to skip merging it.
	 */
	private static final ReverseGeocodingProtoBuf$POIS defaultInstance = new ReverseGeocodingProtoBuf$POIS();
	private static final long serialVersionUID = 0L;

	public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
		return ReverseGeocodingProtoBuf.poisDescriptor;
	}

	@Override
	protected final com.google.protobuf.GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return ReverseGeocodingProtoBuf.poisFieldAccessorTable;
	}

	private ReverseGeocodingProtoBuf$POIS() {
		this.pois = Collections.emptyList();
	}

	/**
	 * Leaves pois unset; buildPartial assigns it right after this constructor returns.
	 */
	ReverseGeocodingProtoBuf$POIS(ReverseGeocodingProtoBuf$POIS$Builder builder) {
		super(builder);
	}

	@Override
	public final ReverseGeocodingProtoBuf$POIS getDefaultInstanceForType() {
		return defaultInstance;
	}

	public static ReverseGeocodingProtoBuf$POIS getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public final List getPoiList() {
		// Returns the stored list itself; the builder only hands over a read-only wrapped list or
		// a list it shares but does not change.
		return this.pois;
	}

	@Override
	public final List getPoiOrBuilderList() {
		// The same list serves as the OrBuilder view, because the entries are already built
		// messages.
		return this.pois;
	}

	@Override
	public final int getPoiCount() {
		return this.pois.size();
	}

	@Override
	public final CommonProtoBuf$POI getPoi(int index) {
		return (CommonProtoBuf$POI) this.pois.get(index);
	}

	@Override
	public final ReverseGeocodingProtoBuf$POIOrBuilder getPoiOrBuilder(int index) {
		return (ReverseGeocodingProtoBuf$POIOrBuilder) this.pois.get(index);
	}

	private void initFields() {
		this.pois = Collections.emptyList();
	}

	@Override
	public final boolean isInitialized() {
		// The first call walks the list and caches the result. For example, if one POI is not
		// initialized, 0 is cached and later calls return false without walking the list again.
		byte isInitialized = this.memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}

		for (int i = 0; i < getPoiCount(); i++) {
			if (!getPoi(i).isInitialized()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void writeTo(CodedOutputStream output) throws IOException {
		// computes and caches the sizes before writing
		getSerializedSize();
		// POIs are written in list order, each with tag 10 and a length prefix.
		for (int i = 0; i < this.pois.size(); i++) {
			output.writeMessage(1, (MessageLite) this.pois.get(i));
		}
		getUnknownFields().writeTo(output);
	}

	@Override
	public final int getSerializedSize() {
		int size = this.memoizedSerializedSize;
		if (size != -1)
			return size;

		size = 0;
		for (int i = 0; i < this.pois.size(); i++) {
			// computeMessageSize counts the tag and the length prefix; for example, a 20-byte POI
			// adds 1 + 1 + 20 = 22 bytes.
			size += CodedOutputStream
					.computeMessageSize(1, (MessageLite) this.pois
							.get(i));
		}
		size += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected final Object writeReplace() {
		// Delegates Java serialization to GeneratedMessage's replacement object.
		return super.writeReplace();
	}

	public static ReverseGeocodingProtoBuf$POIS parseFrom(ByteString data) throws InvalidProtocolBufferException {
		// Each parse builds a fresh builder, merges the bytes, then runs buildParsed, which turns
		// a missing initialization into InvalidProtocolBufferException.
		return ((ReverseGeocodingProtoBuf$POIS$Builder) newBuilder().mergeFrom(data)).buildParsed();
	}

	public static ReverseGeocodingProtoBuf$POIS parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return ((ReverseGeocodingProtoBuf$POIS$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
	}

	public static ReverseGeocodingProtoBuf$POIS parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return ((ReverseGeocodingProtoBuf$POIS$Builder) newBuilder().mergeFrom(data)).buildParsed();
	}

	public static ReverseGeocodingProtoBuf$POIS parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return ((ReverseGeocodingProtoBuf$POIS$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
	}

	public static ReverseGeocodingProtoBuf$POIS parseFrom(InputStream input) throws InvalidProtocolBufferException {
		return ((ReverseGeocodingProtoBuf$POIS$Builder) newBuilder().mergeFrom(input)).buildParsed();
	}

	public static ReverseGeocodingProtoBuf$POIS parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return ((ReverseGeocodingProtoBuf$POIS$Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
	}

	public static ReverseGeocodingProtoBuf$POIS parseDelimitedFrom(InputStream input) throws IOException {
		ReverseGeocodingProtoBuf$POIS$Builder builder = newBuilder();
		// mergeDelimitedFrom returns false when the stream is already at its end, and that case
		// returns null rather than throwing.
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildParsed();
		}
		return null;
	}

	public static ReverseGeocodingProtoBuf$POIS parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
		ReverseGeocodingProtoBuf$POIS$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			return builder.buildParsed();
		}
		return null;
	}

	public static ReverseGeocodingProtoBuf$POIS parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
		return ((ReverseGeocodingProtoBuf$POIS$Builder) newBuilder().mergeFrom(input)).buildParsed();
	}

	public static ReverseGeocodingProtoBuf$POIS parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(input, extensionRegistry)
				.buildParsed();
	}

	public static ReverseGeocodingProtoBuf$POIS$Builder newBuilder() {
		return ReverseGeocodingProtoBuf$POIS$Builder.create();
	}

	@Override
	public final ReverseGeocodingProtoBuf$POIS$Builder newBuilderForType() {
		return newBuilder();
	}

	public static ReverseGeocodingProtoBuf$POIS$Builder newBuilder(ReverseGeocodingProtoBuf$POIS prototype) {
		// The new builder adopts the prototype's POI list without copying until its first write.
		return newBuilder().mergePois(prototype);
	}

	@Override
	public final ReverseGeocodingProtoBuf$POIS$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected final ReverseGeocodingProtoBuf$POIS$Builder newBuilderForType(com.google.protobuf.GeneratedMessage.BuilderParent parent) {
		// Builders made here report their changes to the given parent builder.
		ReverseGeocodingProtoBuf$POIS$Builder builder = new ReverseGeocodingProtoBuf$POIS$Builder(
				parent);
		return builder;
	}

}
