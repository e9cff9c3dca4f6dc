/*
 * Mutable builder for a District message made of five optional string parts. Each setter stores a
 * value and sets one bit in bitField. buildPartial copies the five values and their bits into a
 * new District, and build additionally checks isInitialized. The parts are held as Object, so each
 * can hold a String or a ByteString, and getters convert and cache the String on first read.
 * Parsing from a CodedInputStream, merging from another District and clearing all use the same
 * one-bit-per-field bookkeeping, and mutations report through onChanged. The numbered clear, clone
 * and mergeFrom overloads forward to the private resetFields, cloneBuilder and mergeFromMessage
 * helpers.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cl;
import com.google.protobuf.dk;

public final class ReverseGeocodingProtoBuf$District$Builder extends com.google.protobuf.bc implements DistrictOrBuilder
{
	/**
	 * Presence mask: 0x1 marks part1 as set, 0x2 part2, 0x4 part3, 0x8 part4 and 0x10 part5; no
	 * other bits are read or written in this class.
	 */
	private int bitField;
	/**
	 * Each part holds either a String or a ByteString; the empty string is the unset value,
	 * matching what the default instance carries.
	 */
	private Object part1 = "";
	private Object part2 = "";
	private Object part3 = "";
	private Object part4 = "";
	private Object part5 = "";

	@Override
	public final ck build_2()
	{
		return build();
	}

	@Override
	public final ck buildPartial_2()
	{
		return buildPartial();
	}

	/**
	 * Every clear overload resets this same builder through resetFields and differs only in its
	 * declared return type.
	 */
	@Override
	public final com.google.protobuf.bc clear_4()
	{
		return resetFields();
	}

	@Override
	public final com.google.protobuf.c clear_2()
	{
		return resetFields();
	}

	@Override
	public final cj clear()
	{
		return resetFields();
	}

	@Override
	public final cl clear_3()
	{
		return resetFields();
	}

	/**
	 * Every clone overload goes through cloneBuilder, so all of them yield a separate builder with
	 * the same field values and bits.
	 */
	@Override
	public final com.google.protobuf.bc clone_5()
	{
		return cloneBuilder();
	}

	@Override
	public final com.google.protobuf.c clone_6()
	{
		return cloneBuilder();
	}

	@Override
	public final cj clone_2()
	{
		return cloneBuilder();
	}

	@Override
	public final cl clone_3()
	{
		return cloneBuilder();
	}

	@Override
	public final com.google.protobuf.e clone_4()
	{
		return cloneBuilder();
	}

	@Override
	public final Object clone()
	{
		return cloneBuilder();
	}

	@Override
	public final ci getDefaultInstanceForType()
	{
		return ReverseGeocodingProtoBuf$District.getDefaultInstance();
	}

	@Override
	public final ck getDefaultInstanceForType_2()
	{
		return ReverseGeocodingProtoBuf$District.getDefaultInstance();
	}

	/**
	 * Both generic-message merges go through mergeFromMessage, which takes the typed path when the
	 * argument is a District.
	 */
	@Override
	public final com.google.protobuf.c mergeFrom_2(ci paramCi)
	{
		return mergeFromMessage(paramCi);
	}

	@Override
	public final cj mergeFrom(ci paramCi)
	{
		return mergeFromMessage(paramCi);
	}

	/**
	 * The descriptor and the accessor table are static fields of the outer
	 * ReverseGeocodingProtoBuf class, shared with the message class.
	 */
	public static final com.google.protobuf.ah getDescriptor()
	{
		return ReverseGeocodingProtoBuf.districtDescriptor;
	}

	@Override
	protected final com.google.protobuf.bj internalGetFieldAccessorTable()
	{
		return ReverseGeocodingProtoBuf.districtFieldAccessorTable;
	}

	ReverseGeocodingProtoBuf$District$Builder()
	{
		boolean bool = ReverseGeocodingProtoBuf$District.alwaysUseFieldBuilders;
	}

	ReverseGeocodingProtoBuf$District$Builder(
			com.google.protobuf.be paramBe)
	{
		super(paramBe);
		boolean bool = ReverseGeocodingProtoBuf$District.alwaysUseFieldBuilders;
	}

	private static void initFieldBuilders()
	{
		boolean bool = ReverseGeocodingProtoBuf$District.alwaysUseFieldBuilders;
	}

	static ReverseGeocodingProtoBuf$District$Builder newBuilderInstance()
	{
		return new ReverseGeocodingProtoBuf$District$Builder();
	}

	/**
	 * super.clear_4() runs first to reset inherited state, and then each part goes back to empty
	 * and loses its bit. Each mask is all ones except the bit being cleared; for example,
	 * 0xFFFFFFFB removes 0x4, the bit for part3.
	 */
	private ReverseGeocodingProtoBuf$District$Builder resetFields()
	{
		super.clear_4();
		this.part1 = "";
		this.bitField = (0xFFFFFFFE & this.bitField);
		this.part2 = "";
		this.bitField = (0xFFFFFFFD & this.bitField);
		this.part3 = "";
		this.bitField = (0xFFFFFFFB & this.bitField);
		this.part4 = "";
		this.bitField = (0xFFFFFFF7 & this.bitField);
		this.part5 = "";
		this.bitField = (0xFFFFFFEF & this.bitField);
		return this;
	}

	/**
	 * Snapshots the current values into a District with buildPartial and merges that into a fresh
	 * builder; later edits to either builder then change only that builder's own fields.
	 */
	private ReverseGeocodingProtoBuf$District$Builder cloneBuilder()
	{
		return new ReverseGeocodingProtoBuf$District$Builder()
				.mergeFrom(buildPartial());
	}

	@Override
	public final com.google.protobuf.ah getDescriptorForType()
	{
		return ReverseGeocodingProtoBuf$District.getDescriptor();
	}

	private static ReverseGeocodingProtoBuf$District defaultInstance()
	{
		return ReverseGeocodingProtoBuf$District
				.getDefaultInstance();
	}

	@Override
	public final ReverseGeocodingProtoBuf$District build()
	{
		// Differs from buildPartial only in rejecting a message whose isInitialized is false; the
		// District's isInitialized shown below returns true.
		ReverseGeocodingProtoBuf$District localReverseGeocodingProtoBuf$District = buildPartial();
		if (!localReverseGeocodingProtoBuf$District.isInitialized()) {
			throw newUninitializedMessageException(localReverseGeocodingProtoBuf$District);
		}
		return localReverseGeocodingProtoBuf$District;
	}

	// Like build(), but reports an uninitialized message as a parse error.
	ReverseGeocodingProtoBuf$District buildParsed()
			throws cf {
		ReverseGeocodingProtoBuf$District localReverseGeocodingProtoBuf$District = buildPartial();
		if (!localReverseGeocodingProtoBuf$District.isInitialized()) {
			throw newUninitializedMessageException(localReverseGeocodingProtoBuf$District)
					.a();
		}
		return localReverseGeocodingProtoBuf$District;
	}

	@Override
	public final ReverseGeocodingProtoBuf$District buildPartial()
	{
		// Values are copied whether or not their bit is set, so unset parts carry their empty
		// strings. Only the set bits are carried into the message's own mask.
		ReverseGeocodingProtoBuf$District localReverseGeocodingProtoBuf$District = new ReverseGeocodingProtoBuf$District(this);
		int i = this.bitField;
		int j = 0;
		// Example: bitField 0x5, with part1 and part3 set, gives j = 0x1 | 0x4 = 0x5. The mask
		// layout is the same in builder and message, so the bits map one to one.
		if ((i & 0x1) == 1) {
			j = 0x0 | 0x1;
		}
		localReverseGeocodingProtoBuf$District.part1 = this.part1;
		if ((i & 0x2) == 2) {
			j |= 2;
		}
		localReverseGeocodingProtoBuf$District.part2 = this.part2;
		if ((i & 0x4) == 4) {
			j |= 4;
		}
		localReverseGeocodingProtoBuf$District.part3 = this.part3;
		if ((i & 0x8) == 8) {
			j |= 8;
		}
		localReverseGeocodingProtoBuf$District.part4 = this.part4;
		if ((i & 0x10) == 16) {
			j |= 16;
		}
		localReverseGeocodingProtoBuf$District.part5 = this.part5;
		localReverseGeocodingProtoBuf$District.bitField = j;
		onBuilt();
		return localReverseGeocodingProtoBuf$District;
	}

	private ReverseGeocodingProtoBuf$District$Builder mergeFromMessage(ci paramCi)
	{
		// A District merges field by field through the typed mergeFrom; any other message type
		// falls back to the superclass's generic merge.
		if ((paramCi instanceof ReverseGeocodingProtoBuf$District)) {
			return mergeFrom((ReverseGeocodingProtoBuf$District)paramCi);
		}
		super.mergeFrom_2(paramCi);
		return this;
	}

	public final ReverseGeocodingProtoBuf$District$Builder mergeFrom(ReverseGeocodingProtoBuf$District paramReverseGeocodingProtoBuf$District)
	{
		// The shared default instance is detected by identity and skipped, since it has no parts
		// set.
		if (paramReverseGeocodingProtoBuf$District == ReverseGeocodingProtoBuf$District
				.getDefaultInstance()) {
			return this;
		}
		// Only parts present in the source overwrite this builder, and absent ones keep their
		// current values. For example, merging a source with only part2 = "x" into a builder with
		// part1 set keeps part1. The source's unknown fields are merged in afterwards.
		if (paramReverseGeocodingProtoBuf$District.hasPart1()) {
			setPart1(paramReverseGeocodingProtoBuf$District.getPart1());
		}
		if (paramReverseGeocodingProtoBuf$District.hasPart2()) {
			setPart2(paramReverseGeocodingProtoBuf$District.getPart2());
		}
		if (paramReverseGeocodingProtoBuf$District.hasPart3()) {
			setPart3(paramReverseGeocodingProtoBuf$District.getPart3());
		}
		if (paramReverseGeocodingProtoBuf$District.hasPart4()) {
			setPart4(paramReverseGeocodingProtoBuf$District.getPart4());
		}
		if (paramReverseGeocodingProtoBuf$District.hasPart5()) {
			setPart5(paramReverseGeocodingProtoBuf$District.getPart5());
		}
		mergeUnknownFields_2(paramReverseGeocodingProtoBuf$District.getUnknownFields());
		return this;
	}

	/**
	 * The builder reports itself ready to build in every state, whatever parts are set.
	 */
	@Override
	public final boolean isInitialized()
	{
		return true;
	}

	@Override
	public final ReverseGeocodingProtoBuf$District$Builder mergeFrom(
			CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
	{
		// The unknown-field builder starts from the fields already held, so repeated merges add to
		// them rather than replace them.
		dk localB = UnknownFieldSet.newBuilder(getUnknownFields());
		while (true) {
			int i = paramCodedInputStream.a();
			switch (i) {
			// A value of 0 ends parsing; the collected unknown fields are installed and onChanged
			// is called before returning.
			case 0:
				setUnknownFields(localB.a());
				onChanged();
				return this;
			// Cases 10, 18, 26, 34 and 42 equal (field number << 3) | 2, the length-delimited wire
			// tags for fields 1 to 5; for example, 26 = 3 << 3 | 2 selects part3. Each case sets
			// the part's bit and stores the value as read, and getPartN converts a non-String
			// value on first access.
			case 10:
				this.bitField |= 1;
				this.part1 = paramCodedInputStream.k();
				break;
			case 18:
				this.bitField |= 2;
				this.part2 = paramCodedInputStream.k();
				break;
			case 26:
				this.bitField |= 4;
				this.part3 = paramCodedInputStream.k();
				break;
			case 34:
				this.bitField |= 8;
				this.part4 = paramCodedInputStream.k();
				break;
			case 42:
				this.bitField |= 16;
				this.part5 = paramCodedInputStream.k();
				break;
			// Any other tag goes to parseUnknownField. A false result ends parsing in the same way
			// as tag 0, keeping everything read so far.
			default:
				if (!parseUnknownField(paramCodedInputStream, localB, paramExtensionRegistryLite,
						i)) {
					setUnknownFields(localB.a());
					onChanged();
					return this;
				}
				break;
			}
		}
	}

	@Override
	public final boolean hasPart1()
	{
		return (this.bitField & 0x1) == 1;
	}

	@Override
	public final String getPart1()
	{
		// A non-String value is cast to ByteString, passed through c(), and written back, so later
		// calls return the cached String directly.
		Object localObject = this.part1;
		if (!(localObject instanceof String)) {
			String str = ((ByteString)localObject).c();
			this.part1 = str;
			return str;
		}
		return (String)localObject;
	}

	/**
	 * Rejects null so that a set bit is never paired with a null value, then sets bit 0x1 and
	 * calls onChanged.
	 */
	private ReverseGeocodingProtoBuf$District$Builder setPart1(String paramString)
	{
		if (paramString == null) {
			throw new NullPointerException();
		}
		this.bitField |= 1;
		this.part1 = paramString;
		onChanged();
		return this;
	}

	/**
	 * Resets to the default instance's part1, which the message's static block sets to the empty
	 * string, and drops bit 0x1.
	 */
	private ReverseGeocodingProtoBuf$District$Builder clearPart1()
	{
		this.bitField = (0xFFFFFFFE & this.bitField);
		this.part1 = ReverseGeocodingProtoBuf$District
				.getDefaultInstance().getPart1();
		onChanged();
		return this;
	}

	/**
	 * Stores the bytes without conversion; getPart1 turns them into a String on the next read.
	 */
	private void setPart1(ByteString paramByteString)
	{
		this.bitField |= 1;
		this.part1 = paramByteString;
		onChanged();
	}

	@Override
	public final boolean hasPart2()
	{
		// Bit 0x2 belongs to part2 and is set by setPart2 and by tag 18 in the parser.
		return (this.bitField & 0x2) == 2;
	}

	@Override
	public final String getPart2()
	{
		Object localObject = this.part2;
		if (!(localObject instanceof String)) {
			String str = ((ByteString)localObject).c();
			this.part2 = str;
			return str;
		}
		return (String)localObject;
	}

	private ReverseGeocodingProtoBuf$District$Builder setPart2(String paramString)
	{
		if (paramString == null) {
			throw new NullPointerException();
		}
		this.bitField |= 2;
		this.part2 = paramString;
		onChanged();
		return this;
	}

	private ReverseGeocodingProtoBuf$District$Builder clearPart2()
	{
		this.bitField = (0xFFFFFFFD & this.bitField);
		this.part2 = ReverseGeocodingProtoBuf$District
				.getDefaultInstance().getPart2();
		onChanged();
		return this;
	}

	private void setPart2(ByteString paramByteString)
	{
		this.bitField |= 2;
		this.part2 = paramByteString;
		onChanged();
	}

	@Override
	public final boolean hasPart3()
	{
		// Bit 0x4 belongs to part3 and is set by setPart3 and by tag 26 in the parser.
		return (this.bitField & 0x4) == 4;
	}

	@Override
	public final String getPart3()
	{
		Object localObject = this.part3;
		if (!(localObject instanceof String)) {
			String str = ((ByteString)localObject).c();
			this.part3 = str;
			return str;
		}
		return (String)localObject;
	}

	private ReverseGeocodingProtoBuf$District$Builder setPart3(String paramString)
	{
		if (paramString == null) {
			throw new NullPointerException();
		}
		this.bitField |= 4;
		this.part3 = paramString;
		onChanged();
		return this;
	}

	private ReverseGeocodingProtoBuf$District$Builder clearPart3()
	{
		this.bitField = (0xFFFFFFFB & this.bitField);
		this.part3 = ReverseGeocodingProtoBuf$District
				.getDefaultInstance().getPart3();
		onChanged();
		return this;
	}

	private void setPart3(ByteString paramByteString)
	{
		this.bitField |= 4;
		this.part3 = paramByteString;
		onChanged();
	}

	@Override
	public final boolean hasPart4()
	{
		// Bit 0x8 belongs to part4 and is set by setPart4 and by tag 34 in the parser.
		return (this.bitField & 0x8) == 8;
	}

	@Override
	public final String getPart4()
	{
		Object localObject = this.part4;
		if (!(localObject instanceof String)) {
			String str = ((ByteString)localObject).c();
			this.part4 = str;
			return str;
		}
		return (String)localObject;
	}

	private ReverseGeocodingProtoBuf$District$Builder setPart4(String paramString)
	{
		if (paramString == null) {
			throw new NullPointerException();
		}
		this.bitField |= 8;
		this.part4 = paramString;
		onChanged();
		return this;
	}

	private ReverseGeocodingProtoBuf$District$Builder clearPart4()
	{
		this.bitField = (0xFFFFFFF7 & this.bitField);
		this.part4 = ReverseGeocodingProtoBuf$District
				.getDefaultInstance().getPart4();
		onChanged();
		return this;
	}

	private void setPart4(ByteString paramByteString)
	{
		this.bitField |= 8;
		this.part4 = paramByteString;
		onChanged();
	}

	@Override
	public final boolean hasPart5()
	{
		// 0x10 is 16, so the masked value is compared with 16 rather than 1.
		return (this.bitField & 0x10) == 16;
	}

	@Override
	public final String getPart5()
	{
		Object localObject = this.part5;
		if (!(localObject instanceof String)) {
			String str = ((ByteString)localObject).c();
			this.part5 = str;
			return str;
		}
		return (String)localObject;
	}

	private ReverseGeocodingProtoBuf$District$Builder setPart5(String paramString)
	{
		if (paramString == null) {
			throw new NullPointerException();
		}
		this.bitField |= 16;
		this.part5 = paramString;
		onChanged();
		return this;
	}

	private ReverseGeocodingProtoBuf$District$Builder clearPart5()
	{
		// 0xFFFFFFEF is the complement of 0x10, so only part5's bit is cleared.
		this.bitField = (0xFFFFFFEF & this.bitField);
		this.part5 = ReverseGeocodingProtoBuf$District
				.getDefaultInstance().getPart5();
		onChanged();
		return this;
	}

	private void setPart5(ByteString paramByteString)
	{
		this.bitField |= 16;
		this.part5 = paramByteString;
		onChanged();
	}
}
