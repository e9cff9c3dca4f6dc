/*
 * Immutable District message with five optional string parts, each stored as a String or a
 * ByteString and tracked by one presence bit in bitField. Instances come from the builder's
 * buildPartial or from the parseFrom and parseDelimitedFrom helpers. Those helpers feed input into
 * a fresh builder and finish with buildParsed. Getters and the private byte accessors convert
 * lazily between String and ByteString and cache the result in the field. writeTo and
 * getSerializedSize handle only the parts whose bits are set, followed by the unknown fields. One
 * shared default instance with all parts empty serves as the empty value.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cl;

import java.io.IOException;
import java.io.InputStream;

public final class ReverseGeocodingProtoBuf$District extends GeneratedMessage
		implements DistrictOrBuilder
{
	/**
	 * Created before the static block at the end of the class assigns its empty strings, and
	 * compared by identity in the builder's mergeFrom.
	 */
	private static final ReverseGeocodingProtoBuf$District defaultInstance = new ReverseGeocodingProtoBuf$District();
	/**
	 * Uses the builder's bit layout, 0x1 through 0x10 for part1 through part5, and is copied in by
	 * buildPartial.
	 */
	int bitField;
	/**
	 * writeTo and getSerializedSize use the same numbers, emitting partN under field number N.
	 */
	public static final int PART1_FIELD_NUMBER = 1;
	Object part1;
	public static final int PART2_FIELD_NUMBER = 2;
	Object part2;
	public static final int PART3_FIELD_NUMBER = 3;
	Object part3;
	public static final int PART4_FIELD_NUMBER = 4;
	Object part4;
	public static final int PART5_FIELD_NUMBER = 5;
	Object part5;
	/**
	 * -1 means not yet computed; the first isInitialized call stores 1.
	 */
	private byte memoizedIsInitialized = -1;
	/**
	 * -1 means not yet computed; the first getSerializedSize call stores its result, and every
	 * later call returns that stored value.
	 */
	private int memoizedSerializedSize = -1;
	private static final long serialVersionUID =0L;

	@Override
	public final ci getDefaultInstanceForType()
	{
		return defaultInstance;
	}

	@Override
	public final ck getDefaultInstanceForType_2()
	{
		return defaultInstance;
	}

	@Override
	public final cj newBuilderForType()
	{
		return newBuilder();
	}

	@Override
	protected final cj newBuilderForType(
			com.google.protobuf.be paramBe)
	{
		return new ReverseGeocodingProtoBuf$District$Builder(paramBe);
	}

	@Override
	public final cl newBuilderForType_2()
	{
		return newBuilder();
	}

	/**
	 * Copies this message's set parts and unknown fields into a new builder through
	 * newBuilder(this).
	 */
	@Override
	public final cj toBuilder()
	{
		return newBuilder(this);
	}

	@Override
	public final cl toBuilder_2()
	{
		return newBuilder(this);
	}

	/**
	 * Used by the builder's buildPartial, which assigns the parts and bitField directly after
	 * construction.
	 */
	ReverseGeocodingProtoBuf$District(
			ReverseGeocodingProtoBuf$District$Builder paramBuilder)
	{
		super(paramBuilder);
	}

	/**
	 * Used only for the default instance; the parts stay null until the static block assigns them.
	 */
	private ReverseGeocodingProtoBuf$District()
	{
	}

	public static ReverseGeocodingProtoBuf$District getDefaultInstance() {
		return defaultInstance;
	}

	private static ReverseGeocodingProtoBuf$District defaultInstanceRef() {
		return defaultInstance;
	}

	public static final com.google.protobuf.ah getDescriptor() {
		return ReverseGeocodingProtoBuf.districtDescriptor;
	}

	@Override
	protected final com.google.protobuf.bj internalGetFieldAccessorTable() {
		return ReverseGeocodingProtoBuf.districtFieldAccessorTable;
	}

	@Override
	public final boolean hasPart1() {
		return (this.bitField & 0x1) == 1;
	}

	@Override
	public final String getPart1() {
		// Unlike the builder's getter, the decoded String is cached only when Internal.isValidUtf8
		// accepts the bytes. Otherwise the ByteString is kept for the byte accessor, and each call
		// decodes it again.
		Object localObject = this.part1;
		if ((localObject instanceof String)) {
			return (String)localObject;
		}
		ByteString localByteString = (ByteString)localObject;
		String str = localByteString.c();
		if (Internal.isValidUtf8(localByteString)) {
			this.part1 = str;
		}
		return str;
	}

	/**
	 * Reverse conversion for serialization: a String is encoded to UTF-8 once and cached, so
	 * writeTo and getSerializedSize reuse the same ByteString.
	 */
	private ByteString getPart1Bytes()
	{
		Object localObject = this.part1;
		if ((localObject instanceof String)) {
			ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
			this.part1 = localByteString;
			return localByteString;
		}
		return (ByteString)localObject;
	}

	@Override
	public final boolean hasPart2() {
		return (this.bitField & 0x2) == 2;
	}

	@Override
	public final String getPart2() {
		// Same caching rule as getPart1, applied to part2.
		Object localObject = this.part2;
		if ((localObject instanceof String)) {
			return (String)localObject;
		}
		ByteString localByteString = (ByteString)localObject;
		String str = localByteString.c();
		if (Internal.isValidUtf8(localByteString)) {
			this.part2 = str;
		}
		return str;
	}

	private ByteString getPart2Bytes()
	{
		Object localObject = this.part2;
		if ((localObject instanceof String)) {
			ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
			this.part2 = localByteString;
			return localByteString;
		}
		return (ByteString)localObject;
	}

	@Override
	public final boolean hasPart3() {
		return (this.bitField & 0x4) == 4;
	}

	@Override
	public final String getPart3() {
		Object localObject = this.part3;
		if ((localObject instanceof String)) {
			return (String)localObject;
		}
		ByteString localByteString = (ByteString)localObject;
		String str = localByteString.c();
		if (Internal.isValidUtf8(localByteString)) {
			this.part3 = str;
		}
		return str;
	}

	private ByteString getPart3Bytes()
	{
		Object localObject = this.part3;
		if ((localObject instanceof String)) {
			ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
			this.part3 = localByteString;
			return localByteString;
		}
		return (ByteString)localObject;
	}

	@Override
	public final boolean hasPart4() {
		return (this.bitField & 0x8) == 8;
	}

	@Override
	public final String getPart4() {
		Object localObject = this.part4;
		if ((localObject instanceof String)) {
			return (String)localObject;
		}
		ByteString localByteString = (ByteString)localObject;
		String str = localByteString.c();
		if (Internal.isValidUtf8(localByteString)) {
			this.part4 = str;
		}
		return str;
	}

	private ByteString getPart4Bytes()
	{
		Object localObject = this.part4;
		if ((localObject instanceof String)) {
			ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
			this.part4 = localByteString;
			return localByteString;
		}
		return (ByteString)localObject;
	}

	@Override
	public final boolean hasPart5() {
		return (this.bitField & 0x10) == 16;
	}

	@Override
	public final String getPart5() {
		Object localObject = this.part5;
		if ((localObject instanceof String)) {
			return (String)localObject;
		}
		ByteString localByteString = (ByteString)localObject;
		String str = localByteString.c();
		if (Internal.isValidUtf8(localByteString)) {
			this.part5 = str;
		}
		return str;
	}

	private ByteString getPart5Bytes()
	{
		Object localObject = this.part5;
		if ((localObject instanceof String)) {
			ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
			this.part5 = localByteString;
			return localByteString;
		}
		return (ByteString)localObject;
	}

	/**
	 * Sets the five parts to empty strings and leaves bitField as it is.
	 */
	private void resetFields() {
		this.part1 = "";
		this.part2 = "";
		this.part3 = "";
		this.part4 = "";
		this.part5 = "";
	}

	@Override
	public final boolean isInitialized() {
		// The first call stores 1 and returns true; later calls return the stored answer, which is
		// then true.
		byte b = this.memoizedIsInitialized;
		if (b != -1) {
			return b == 1;
		}
		this.memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void writeTo(
			CodedOutputStream paramCodedOutputStream)
					throws IOException {
		// Fills the size cache before writing, and in doing so converts any String parts to cached
		// ByteStrings through the byte accessors.
		getSerializedSize();
		// Parts are written in field-number order and only when their bit is set; a part whose bit
		// is set is written even if it is the empty string.
		if ((this.bitField & 0x1) == 1) {
			paramCodedOutputStream.a(1, getPart1Bytes());
		}
		if ((this.bitField & 0x2) == 2) {
			paramCodedOutputStream.a(2, getPart2Bytes());
		}
		if ((this.bitField & 0x4) == 4) {
			paramCodedOutputStream.a(3, getPart3Bytes());
		}
		if ((this.bitField & 0x8) == 8) {
			paramCodedOutputStream.a(4, getPart4Bytes());
		}
		if ((this.bitField & 0x10) == 16) {
			paramCodedOutputStream.a(5, getPart5Bytes());
		}
		// Unknown fields kept from parsing or merging are written after all known parts.
		getUnknownFields().writeTo(paramCodedOutputStream);
	}

	@Override
	public final int getSerializedSize() {
		int i = this.memoizedSerializedSize;
		if (i != -1) {
			return i;
		}
		// Example: with only part1 set to "ab", computeBytesSize(1, …) gives 1 tag byte + 1 length
		// byte + 2 data bytes = 4, and the unknown fields' size is added on top.
		i = 0;
		if ((this.bitField & 0x1) == 1) {
			i += CodedOutputStream.computeBytesSize(1, getPart1Bytes());
		}
		if ((this.bitField & 0x2) == 2) {
			i += CodedOutputStream.computeBytesSize(2, getPart2Bytes());
		}
		if ((this.bitField & 0x4) == 4) {
			i += CodedOutputStream.computeBytesSize(3, getPart3Bytes());
		}
		if ((this.bitField & 0x8) == 8) {
			i += CodedOutputStream.computeBytesSize(4, getPart4Bytes());
		}
		if ((this.bitField & 0x10) == 16) {
			i += CodedOutputStream.computeBytesSize(5, getPart5Bytes());
		}
		i += getUnknownFields().getSerializedSize();
		this.memoizedSerializedSize = i;
		return i;
	}

	@Override
	protected final Object writeReplace()
	{
		return super.writeReplace();
	}

	/**
	 * Each parseFrom feeds the input into a new builder and finishes with buildParsed, which
	 * applies the same initialization check as build.
	 */
	public static ReverseGeocodingProtoBuf$District parseFrom(
			ByteString paramByteString) throws cf {
		return ((ReverseGeocodingProtoBuf$District$Builder)newBuilder().mergeFrom(paramByteString))
				.buildParsed();
	}

	public static ReverseGeocodingProtoBuf$District parseFrom(
			ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
					throws cf
	{
		return ((ReverseGeocodingProtoBuf$District$Builder)newBuilder().mergeFrom(paramByteString, paramExtensionRegistryLite)).buildParsed();
	}

	public static ReverseGeocodingProtoBuf$District parseFrom(
			byte[] paramArrayOfByte) throws cf {
		return ((ReverseGeocodingProtoBuf$District$Builder)newBuilder().mergeFrom(paramArrayOfByte))
				.buildParsed();
	}

	public static ReverseGeocodingProtoBuf$District parseFrom(
			byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite) throws cf {
		return ((ReverseGeocodingProtoBuf$District$Builder)newBuilder().mergeFrom(paramArrayOfByte, paramExtensionRegistryLite)).buildParsed();
	}

	public static ReverseGeocodingProtoBuf$District parseFrom(
			InputStream paramInputStream)
					throws cf {
		return ((ReverseGeocodingProtoBuf$District$Builder)newBuilder().mergeFrom(paramInputStream))
				.buildParsed();
	}

	public static ReverseGeocodingProtoBuf$District parseFrom(
			InputStream paramInputStream,
			ExtensionRegistryLite paramExtensionRegistryLite)
					throws cf {
		return ((ReverseGeocodingProtoBuf$District$Builder)newBuilder().mergeFrom(paramInputStream, paramExtensionRegistryLite)).buildParsed();
	}

	/**
	 * Returns null when mergeDelimitedFrom returns false; otherwise the message is finished with
	 * buildParsed, as in parseFrom.
	 */
	public static ReverseGeocodingProtoBuf$District parseDelimitedFrom(
			InputStream paramInputStream)
					throws IOException {
		ReverseGeocodingProtoBuf$District$Builder localBuilder = newBuilder();
		if (localBuilder.mergeDelimitedFrom(paramInputStream)) {
			return localBuilder.buildParsed();
		}
		return null;
	}

	public static ReverseGeocodingProtoBuf$District parseDelimitedFrom(
			InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite) throws IOException {
		ReverseGeocodingProtoBuf$District$Builder localBuilder = newBuilder();
		if (localBuilder.mergeDelimitedFrom(paramInputStream, paramExtensionRegistryLite)) {
			return localBuilder.buildParsed();
		}
		return null;
	}

	public static ReverseGeocodingProtoBuf$District parseFrom(
			CodedInputStream paramCodedInputStream) throws cf {
		return ((ReverseGeocodingProtoBuf$District$Builder)newBuilder().mergeFrom(paramCodedInputStream))
				.buildParsed();
	}

	public static ReverseGeocodingProtoBuf$District parseFrom(
			CodedInputStream paramCodedInputStream,
			ExtensionRegistryLite paramExtensionRegistryLite)
					throws cf {
		// No cast is needed here because the builder's typed mergeFrom(CodedInputStream,
		// ExtensionRegistryLite) already returns the concrete builder.
		return newBuilder().mergeFrom(paramCodedInputStream, paramExtensionRegistryLite).buildParsed();
	}

	public static ReverseGeocodingProtoBuf$District$Builder newBuilder() {
		return ReverseGeocodingProtoBuf$District$Builder.newBuilderInstance();
	}

	private static ReverseGeocodingProtoBuf$District$Builder createBuilder() {
		return newBuilder();
	}

	/**
	 * Starts from a fresh builder and copies in the given message's set parts and unknown fields.
	 */
	public static ReverseGeocodingProtoBuf$District$Builder newBuilder(
			ReverseGeocodingProtoBuf$District paramDistrict) {
		return newBuilder().mergeFrom(paramDistrict);
	}

	private ReverseGeocodingProtoBuf$District$Builder toBuilderCopy() {
		return newBuilder(this);
	}

	private static ReverseGeocodingProtoBuf$District$Builder newBuilderWithParent(
			com.google.protobuf.be paramBe) {
		return new ReverseGeocodingProtoBuf$District$Builder(paramBe);
	}

	/**
	 * Runs after defaultInstance is created, giving it an empty string in every part. The
	 * builder's clearPartN methods read these as their reset values.
	 */
	static
	{
		defaultInstance.part1 = "";
		defaultInstance.part2 = "";
		defaultInstance.part3 = "";
		defaultInstance.part4 = "";
		defaultInstance.part5 = "";
	}
}
