/*
 * Holds a built sub-POI message with four optional string fields numbered 1 to 4. Instances are
 * created by the builder's buildPartial, which assigns the package-private fields and bitField0_
 * directly. Every parseFrom variant runs a fresh builder and then buildOrThrow. Each field holds a
 * String or a ByteString, and its getters convert between the two lazily, caching the converted
 * form back into the field. writeTo and getSerializedSize emit only the fields whose bit is set,
 * followed by the unknown fields, and the size is computed once and memoized.
 */
package com.sydedex.mapapi.geocoder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Sub-POI message with four optional string fields.
 */
public final class GeocodingProtoBuf$SubPOI extends
		GeneratedMessage implements GeocodingProtoBuf$SubPOIOrBuilder {
	/**
	 * The shared default has no bits set. The builder compares against it by identity to skip
	 * merging.
	 */
	private static final GeocodingProtoBuf$SubPOI defaultInstance = new GeocodingProtoBuf$SubPOI();

	static {
		// The private constructor assigns no field values, so the default instance's fields are
		// set here.
		defaultInstance.name = "";
		defaultInstance.address = "";
		defaultInstance.phone = "";
		defaultInstance.id = "";
	}

	// Use GeocodingProtoBuf$SubPOI.newBuilder() to construct.
	GeocodingProtoBuf$SubPOI(
			GeocodingProtoBuf$SubPOI$Builder builder) {
		// Field values and bitField0_ are filled in afterwards by the builder's buildPartial.
		super(builder);
	}
	private GeocodingProtoBuf$SubPOI() {
	}

	public static GeocodingProtoBuf$SubPOI getDefaultInstance() {
		return defaultInstance;
	}

	private static GeocodingProtoBuf$SubPOI defaultPoi() {
		return defaultInstance;
	}

	@Override
	public final GeocodingProtoBuf$SubPOI getDefaultInstanceForType() {
		return defaultInstance;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return GeocodingProtoBuf.subPOIDescriptor;
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable
	internalGetFieldAccessorTable() {
		return GeocodingProtoBuf.subPOIFieldAccessorTable;
	}

	/**
	 * This uses the same bit layout as the builder: 0x1 name, 0x2 address, 0x4 phone and 0x8 id.
	 */
	int bitField0_;
	public static final int NAME_FIELD_NUMBER = 1;
	Object name;

	@Override
	public final boolean hasName() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	@Override
	public final String getName() {
		Object ref = name;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			// The decoded String is cached only when the bytes are valid UTF-8. Invalid input
			// stays as raw bytes, so getNameBytes still returns the original bytes for
			// serialization.
			if (Internal.isValidUtf8(bs)) {
				name = s;
			}
			return s;
		}
	}

	private ByteString getNameBytes() {
		Object ref = name;
		if (ref instanceof String) {
			// The UTF-8 encoding replaces the String in the field. A later getName decodes it
			// again.
			ByteString b =
					ByteString.copyFromUtf8((String) ref);
			name = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int ADDRESS_FIELD_NUMBER = 2;
	Object address;

	@Override
	public final boolean hasAddress() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	@Override
	public final String getAddress() {
		Object ref = address;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Internal.isValidUtf8(bs)) {
				address = s;
			}
			return s;
		}
	}

	private ByteString getAddressBytes() {
		Object ref = address;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8((String) ref);
			address = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int PHONE_FIELD_NUMBER = 3;
	Object phone;

	@Override
	public final boolean hasPhone() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	@Override
	public final String getPhone() {
		Object ref = phone;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (Internal.isValidUtf8(bs)) {
				phone = s;
			}
			return s;
		}
	}

	private ByteString getPhoneBytes() {
		Object ref = phone;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8((String) ref);
			phone = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	public static final int ID_FIELD_NUMBER = 4;
	Object id;

	@Override
	public final boolean hasId() {
		return ((bitField0_ & 0x00000008) == 0x00000008);
	}

	@Override
	public final String getId() {
		Object ref = id;
		if (ref instanceof String) {
			return (String) ref;
		} else {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			// The same validity rule applies as for name: invalid bytes are decoded on each call
			// and never cached.
			if (Internal.isValidUtf8(bs)) {
				id = s;
			}
			return s;
		}
	}

	private ByteString getIdBytes() {
		Object ref = id;
		if (ref instanceof String) {
			ByteString b =
					ByteString.copyFromUtf8((String) ref);
			id = b;
			return b;
		} else {
			return (ByteString) ref;
		}
	}

	private void initFields() {
		name = "";
		address = "";
		phone = "";
		id = "";
	}
	/**
	 * -1 means not yet computed and 1 means initialized. Only 1 is ever stored, because there are
	 * no required fields.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}

		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void writeTo(CodedOutputStream output)
			throws IOException {
		// Calling getSerializedSize here fills memoizedSerializedSize before any bytes are
		// written.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// A field whose bit is set is written even when its value is empty. For example, name
			// "" produces the tag byte 10 followed by length 0.
			output.writeBytes(1, getNameBytes());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			output.writeBytes(2, getAddressBytes());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			output.writeBytes(3, getPhoneBytes());
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			output.writeBytes(4, getIdBytes());
		}
		// Unknown fields kept from parsing are written after the known fields, in the same form
		// they were merged in.
		getUnknownFields().writeTo(output);
	}

	/**
	 * -1 marks a size that has not been computed yet.
	 */
	private int memoizedSerializedSize = -1;

	@Override
	public final int getSerializedSize() {
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			// The size counts the tag byte, the length varint and the bytes. For example, name
			// "Cafe" costs 1+1+4 = 6 bytes.
			size += CodedOutputStream
					.computeBytesSize(1, getNameBytes());
		}
		if (((bitField0_ & 0x00000002) == 0x00000002)) {
			size += CodedOutputStream
					.computeBytesSize(2, getAddressBytes());
		}
		if (((bitField0_ & 0x00000004) == 0x00000004)) {
			size += CodedOutputStream
					.computeBytesSize(3, getPhoneBytes());
		}
		if (((bitField0_ & 0x00000008) == 0x00000008)) {
			size += CodedOutputStream
					.computeBytesSize(4, getIdBytes());
		}
		size += getUnknownFields().getSerializedSize();
		// Nothing in this class resets the memo, so later calls return this first result.
		memoizedSerializedSize = size;
		return size;
	}

	@Override
	protected final Object writeReplace()
			throws ObjectStreamException {
		return super.writeReplace();
	}

	private static final long serialVersionUID = 0L;
	public static GeocodingProtoBuf$SubPOI parseFrom(
			ByteString data)
			throws InvalidProtocolBufferException {
		// Each parseFrom merges into a fresh builder. An uninitialized result would surface as
		// InvalidProtocolBufferException through buildOrThrow.
		return newBuilder().mergeFrom(data).buildOrThrow();
	}
	public static GeocodingProtoBuf$SubPOI parseFrom(
			ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildOrThrow();
	}
	public static GeocodingProtoBuf$SubPOI parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data).buildOrThrow();
	}
	public static GeocodingProtoBuf$SubPOI parseFrom(
			byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return newBuilder().mergeFrom(data, extensionRegistry).buildOrThrow();
	}
	public static GeocodingProtoBuf$SubPOI parseFrom(InputStream input)
			throws IOException {
		return newBuilder().mergeFrom(input).buildOrThrow();
	}
	public static GeocodingProtoBuf$SubPOI parseFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildOrThrow();
	}
	public static GeocodingProtoBuf$SubPOI parseDelimitedFrom(InputStream input)
			throws IOException {
		GeocodingProtoBuf$SubPOI$Builder builder = newBuilder();
		// mergeDelimitedFrom returns false when the stream ends before a length prefix, and that
		// case returns null rather than throwing.
		if (builder.mergeDelimitedFrom(input)) {
			return builder.buildOrThrow();
		} else {
			return null;
		}
	}
	public static GeocodingProtoBuf$SubPOI parseDelimitedFrom(
			InputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		GeocodingProtoBuf$SubPOI$Builder builder = newBuilder();
		if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
			return builder.buildOrThrow();
		} else {
			return null;
		}
	}
	public static GeocodingProtoBuf$SubPOI parseFrom(
			CodedInputStream input)
			throws IOException {
		return newBuilder().mergeFrom(input).buildOrThrow();
	}
	public static GeocodingProtoBuf$SubPOI parseFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		return newBuilder().mergeFrom(input, extensionRegistry).buildOrThrow();
	}

	private static GeocodingProtoBuf$SubPOI$Builder newDefaultBuilder() {
		return newBuilder();
	}
	public static GeocodingProtoBuf$SubPOI$Builder newBuilder() {
		return new GeocodingProtoBuf$SubPOI$Builder();
	}
	public static GeocodingProtoBuf$SubPOI$Builder newBuilder(GeocodingProtoBuf$SubPOI prototype) {
		// Only the prototype's set fields are copied, along with its unknown fields.
		return newBuilder().mergeFromPoi(prototype);
	}

	private GeocodingProtoBuf$SubPOI$Builder copyToBuilder() {
		return newBuilder(this);
	}

	private static GeocodingProtoBuf$SubPOI$Builder newChildBuilder(GeneratedMessage.BuilderParent parent) {
		return new GeocodingProtoBuf$SubPOI$Builder(parent);
	}

	@Override
	public final GeocodingProtoBuf$SubPOI$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	public final GeocodingProtoBuf$SubPOI$Builder newBuilderForType() {
		return newBuilder();
	}

	@Override
	protected final GeocodingProtoBuf$SubPOI$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
		// The parent builder is notified by onChanged when the nested builder is edited.
		return new GeocodingProtoBuf$SubPOI$Builder(parent);
	}

}
