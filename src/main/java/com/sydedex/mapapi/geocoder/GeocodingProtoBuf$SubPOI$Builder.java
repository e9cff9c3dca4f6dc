/*
 * Builds a sub-POI message from four optional text fields: name, address, phone and id. Each field
 * is held as an Object that is either a String or a ByteString read from the wire, and one bit per
 * field in bitField0_ records whether it was set. Values come in through mergeFromPoi, which
 * copies the set fields of another message, through mergeFrom(CodedInputStream), which reads
 * tagged fields until the input ends, or through the private setters. buildPartial then hands the
 * four values and their set-bits to a new message. build and buildOrThrow differ only in which
 * exception they raise for an uninitialized result.
 */
package com.sydedex.mapapi.geocoder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Builder for the sub-POI message with four optional string fields.
 */
public final class GeocodingProtoBuf$SubPOI$Builder extends
		GeneratedMessage.Builder<GeocodingProtoBuf$SubPOI$Builder> implements
		GeocodingProtoBuf$SubPOIOrBuilder {

	/**
	 * Bit 0x1 is name, 0x2 address, 0x4 phone and 0x8 id. A set bit means the field was given
	 * explicitly, even when its value is an empty string.
	 */
	private int bitField0_;
	/**
	 * Each of these four fields starts as "", the same value as the default instance, and may
	 * later hold a raw ByteString until its getter decodes it.
	 */
	private Object name = "";
	private Object address = "";
	private Object phone = "";
	private Object id = "";

	GeocodingProtoBuf$SubPOI$Builder() {
		boolean alwaysuseFieldBuilders = GeocodingProtoBuf$SubPOI.alwaysUseFieldBuilders;
	}

	GeocodingProtoBuf$SubPOI$Builder(GeneratedMessage.BuilderParent parent) {
		// The parent builder passed here is the one that onChanged notifies, so an enclosing
		// builder can track edits to this one.
		super(parent);
		boolean alwaysuseFieldBuilders = GeocodingProtoBuf$SubPOI.alwaysUseFieldBuilders;
	}

	public static final Descriptors.Descriptor getDescriptor() {
		return GeocodingProtoBuf.subPOIDescriptor;
	}

	@Override
	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
		return GeocodingProtoBuf.subPOIFieldAccessorTable;
	}

	private static void checkFieldBuilders() {
		boolean alwaysuseFieldBuilders = GeocodingProtoBuf$SubPOI.alwaysUseFieldBuilders;
	}

	private static GeocodingProtoBuf$SubPOI$Builder newBuilderInstance() {
		return new GeocodingProtoBuf$SubPOI$Builder();
	}

	private GeocodingProtoBuf$SubPOI$Builder resetFields() {
		// super.clear() resets the unknown fields first. Each field then goes back to "" with its
		// bit cleared, so every hasX returns false afterwards.
		super.clear();
		name = "";
		bitField0_ = (bitField0_ & ~0x00000001);
		address = "";
		bitField0_ = (bitField0_ & ~0x00000002);
		phone = "";
		bitField0_ = (bitField0_ & ~0x00000004);
		id = "";
		bitField0_ = (bitField0_ & ~0x00000008);
		return this;
	}

	private GeocodingProtoBuf$SubPOI$Builder cloneBuilder() {
		// The copy goes through mergeFromPoi, which copies only fields whose bits are set. An
		// unset field therefore stays at the new builder's "" rather than taking this builder's
		// value.
		return newBuilderInstance().mergeFromPoi(buildPartial());
	}

	@Override
	public final Descriptors.Descriptor getDescriptorForType() {
		return GeocodingProtoBuf$SubPOI.getDescriptor();
	}

	private static GeocodingProtoBuf$SubPOI getDefaultPoi() {
		return GeocodingProtoBuf$SubPOI.getDefaultInstance();
	}

	@Override
	public final GeocodingProtoBuf$SubPOI build() {
		GeocodingProtoBuf$SubPOI result = buildPartial();
		if (!result.isInitialized()) {
			// The unchecked exception here suits callers who build by hand.
			throw newUninitializedMessageException(result);
		}
		return result;
	}

	// Used by the parse methods: reports a missing required field as a parse error.
	GeocodingProtoBuf$SubPOI buildOrThrow() throws InvalidProtocolBufferException {
		GeocodingProtoBuf$SubPOI result = buildPartial();
		if (!result.isInitialized()) {
			// This converts the failure into the checked parse exception that the parseFrom
			// methods declare.
			throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
		}
		return result;
	}

	@Override
	public final GeocodingProtoBuf$SubPOI buildPartial() {
		// The message constructor takes this builder. Values are copied whether or not their bit
		// is set, and only the copied bits decide hasX. For example, with only name set,
		// bitField0_ is 0x1 and to_bitField0_ becomes 0x1, so address is still copied as "" but
		// hasAddress is false.
		GeocodingProtoBuf$SubPOI result = new GeocodingProtoBuf$SubPOI(this);
		int from_bitField0_ = bitField0_;
		int to_bitField0_ = 0;
		if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
			to_bitField0_ |= 0x00000001;
		}
		result.name = name;
		if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
			to_bitField0_ |= 0x00000002;
		}
		result.address = address;
		if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
			to_bitField0_ |= 0x00000004;
		}
		result.phone = phone;
		if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
			to_bitField0_ |= 0x00000008;
		}
		result.id = id;
		result.bitField0_ = to_bitField0_;
		onBuilt();
		return result;
	}

	@Override
	public final GeocodingProtoBuf$SubPOI$Builder mergeFrom(Message other) {
		// Any other message type falls back to the base class's field-by-field merge.
		if (other instanceof GeocodingProtoBuf$SubPOI) {
			return mergeFromPoi((GeocodingProtoBuf$SubPOI)other);
		} else {
			super.mergeFrom(other);
			return this;
		}
	}

	public final GeocodingProtoBuf$SubPOI$Builder mergeFromPoi(GeocodingProtoBuf$SubPOI other) {
		// This is an identity check: the shared default instance has no set fields, so merging it
		// can change nothing.
		if (other == GeocodingProtoBuf$SubPOI.getDefaultInstance()) {
			return this;
		}
		// Only fields set in other overwrite this builder. For example, if this builder has name
		// "A" and other sets only phone "5", name stays "A", phone becomes "5" and the bits become
		// 0x1|0x4.
		if (other.hasName()) {
			String value = other.getName();
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000001;
			name = value;
			onChanged();
		}
		if (other.hasAddress()) {
			String value = other.getAddress();
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000002;
			address = value;
			onChanged();
		}
		if (other.hasPhone()) {
			String value = other.getPhone();
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000004;
			phone = value;
			onChanged();
		}
		if (other.hasId()) {
			String value = other.getId();
			if (value == null) {
				throw new NullPointerException();
			}
			bitField0_ |= 0x00000008;
			id = value;
			onChanged();
		}
		// Unknown fields from other are merged into the existing ones rather than replacing them.
		mergeUnknownFields(other.getUnknownFields());
		return this;
	}

	@Override
	public final boolean isInitialized() {
		// The message has no required fields, so a builder is always ready to build.
		return true;
	}

	@Override
	public final GeocodingProtoBuf$SubPOI$Builder mergeFrom(
			CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws IOException {
		// Starting from the current unknown fields makes repeated merges accumulate them.
		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
		while (true) {
			// readTag returns 0 once the input is exhausted, and that value ends the loop below.
			int tag = input.readTag();
			// Tags 10, 18, 26 and 34 are the length-delimited fields 1 to 4.
			switch (tag) {
				case 0:
					setUnknownFields(unknownFields.a());
					onChanged();
					return this;
				case 10:
					bitField0_ |= 0x00000001;
					// The raw bytes are stored without UTF-8 checking. getName decodes them on
					// first access.
					name = input.readBytes();
					break;
				case 18:
					bitField0_ |= 0x00000002;
					address = input.readBytes();
					break;
				case 26:
					bitField0_ |= 0x00000004;
					phone = input.readBytes();
					break;
				// Each tag is the field number shifted left by 3, ORed with wire type 2. For id,
				// that is 4*8+2 = 34.
				case 34:
					bitField0_ |= 0x00000008;
					id = input.readBytes();
					break;
				default:
					// parseUnknownField keeps an unrecognized field in unknownFields and returns
					// true. A false result, for example on an end-group tag, stops reading.
					if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
						setUnknownFields(unknownFields.a());
						onChanged();
						return this;
					}
					break;
			}
		}
	}

	@Override
	public final boolean hasName() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	@Override
	public final String getName() {
		// The decoded String replaces the ByteString in the field, so later calls skip decoding.
		// This caching happens even for malformed bytes, which toStringUtf8 decodes with
		// replacement characters.
		Object ref = name;
		if (!(ref instanceof String)) {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			name = s;
			return s;
		} else {
			return (String) ref;
		}
	}

	private GeocodingProtoBuf$SubPOI$Builder setName(String value) {
		// null is rejected before the bit is set, so a failed call leaves the builder unchanged.
		if (value == null) {
			throw new NullPointerException();
		}
		bitField0_ |= 0x00000001;
		name = value;
		onChanged();
		return this;
	}

	private GeocodingProtoBuf$SubPOI$Builder clearName() {
		bitField0_ = (bitField0_ & ~0x00000001);
		// The default instance's name is "", so clearing matches the state after clear().
		name = GeocodingProtoBuf$SubPOI.getDefaultInstance().getName();
		onChanged();
		return this;
	}

	/**
	 * The ByteString is stored as given, and getName decodes it later.
	 */
	private void setNameBytes(ByteString value) {
		bitField0_ |= 0x00000001;
		name = value;
		onChanged();
	}

	@Override
	public final boolean hasAddress() {
		return ((bitField0_ & 0x00000002) == 0x00000002);
	}

	@Override
	public final String getAddress() {
		Object ref = address;
		if (!(ref instanceof String)) {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			address = s;
			return s;
		} else {
			return (String) ref;
		}
	}

	/**
	 * Same pattern as setName, using bit 0x2.
	 */
	private GeocodingProtoBuf$SubPOI$Builder setAddress(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField0_ |= 0x00000002;
		address = value;
		onChanged();
		return this;
	}

	private GeocodingProtoBuf$SubPOI$Builder clearAddress() {
		bitField0_ = (bitField0_ & ~0x00000002);
		address = GeocodingProtoBuf$SubPOI.getDefaultInstance().getAddress();
		onChanged();
		return this;
	}

	private void setAddressBytes(ByteString value) {
		bitField0_ |= 0x00000002;
		address = value;
		onChanged();
	}

	@Override
	public final boolean hasPhone() {
		return ((bitField0_ & 0x00000004) == 0x00000004);
	}

	@Override
	public final String getPhone() {
		Object ref = phone;
		if (!(ref instanceof String)) {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			phone = s;
			return s;
		} else {
			return (String) ref;
		}
	}

	private GeocodingProtoBuf$SubPOI$Builder setPhone(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField0_ |= 0x00000004;
		phone = value;
		onChanged();
		return this;
	}

	private GeocodingProtoBuf$SubPOI$Builder clearPhone() {
		bitField0_ = (bitField0_ & ~0x00000004);
		// Resets phone to the default "" and drops bit 0x4, so hasPhone becomes false.
		phone = GeocodingProtoBuf$SubPOI.getDefaultInstance().getPhone();
		onChanged();
		return this;
	}

	private void setPhoneBytes(ByteString value) {
		bitField0_ |= 0x00000004;
		phone = value;
		onChanged();
	}

	@Override
	public final boolean hasId() {
		return ((bitField0_ & 0x00000008) == 0x00000008);
	}

	@Override
	public final String getId() {
		Object ref = id;
		if (!(ref instanceof String)) {
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			id = s;
			return s;
		} else {
			return (String) ref;
		}
	}

	/**
	 * Same pattern as setName, using bit 0x8.
	 */
	private GeocodingProtoBuf$SubPOI$Builder setId(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bitField0_ |= 0x00000008;
		id = value;
		onChanged();
		return this;
	}

	private GeocodingProtoBuf$SubPOI$Builder clearId() {
		bitField0_ = (bitField0_ & ~0x00000008);
		id = GeocodingProtoBuf$SubPOI.getDefaultInstance().getId();
		onChanged();
		return this;
	}

	private void setIdBytes(ByteString value) {
		bitField0_ |= 0x00000008;
		id = value;
		onChanged();
	}

	@Override
	public final GeocodingProtoBuf$SubPOI$Builder clear() {
		// clear() returns this same builder after resetting it.
		return resetFields();
	}

	@Override
	public final GeocodingProtoBuf$SubPOI$Builder clone() {
		// The clone is a new, independent builder. Later edits to either builder do not affect the
		// other.
		return cloneBuilder();
	}

	@Override
	public final GeocodingProtoBuf$SubPOI getDefaultInstanceForType() {
		return GeocodingProtoBuf$SubPOI.getDefaultInstance();
	}

}
