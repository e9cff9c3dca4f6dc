/*
 * Accumulates the three string fields of a Cross message (first road, second road and direction)
 * and turns them into immutable ReverseGeocodingProtoBuf$Cross instances. Each field is an Object
 * holding either a String or a ByteString, and its presence is one bit of bitField (1, 2 or 4).
 * Setters, clearers and the stream parser change the bit and the value together. buildPartial
 * copies values and set bits into a new message, while build and buildParsedFrom also require all
 * three bits, the same rule isInitialized applies. Overrides with suffixed names forward to
 * clearFields, cloneBuilderInstance, mergeFromAny, build or buildPartial, returning this builder's
 * results under each base return type.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ah;
import com.google.protobuf.bc;
import com.google.protobuf.be;
import com.google.protobuf.bj;
import com.google.protobuf.c;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cl;
import com.google.protobuf.dk;
import com.google.protobuf.e;

public final class ReverseGeocodingProtoBuf$Cross$Builder extends bc implements CrossOrBuilder
{
    /**
     * Presence bits: 0x1 first road, 0x2 second road, 0x4 direction; e.g. 5 means first road and
     * direction were set but second road was not.
     */
    private int bitField;
    /**
     * This and the two fields below hold a String or a ByteString, with "" as the value while
     * unset; a getter swaps a ByteString for its String on first read.
     */
    private Object firstRoad = "";
    private Object secondRoad = "";
    private Object direction = "";

    ReverseGeocodingProtoBuf$Cross$Builder(be parent, byte unused)
    {
        this(parent);
    }

    /**
     * Used by the message's static parse methods after a merge; unlike build, a missing required
     * field is thrown as the result of a() on the exception, matching the cf these methods
     * declare.
     */
    static ReverseGeocodingProtoBuf$Cross buildParsedFrom(ReverseGeocodingProtoBuf$Cross$Builder builder)
        throws cf
    {
        ReverseGeocodingProtoBuf$Cross cross = builder.buildPartial();
        if (!cross.isInitialized())
            throw newUninitializedMessageException(cross).a();
        return cross;
    }

    static ReverseGeocodingProtoBuf$Cross$Builder createBuilder()
    {
        return new ReverseGeocodingProtoBuf$Cross$Builder();
    }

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

    @Override
    public final bc clear_4()
    {
        return clearFields();
    }

    @Override
    public final c clear_2()
    {
        return clearFields();
    }

    @Override
    public final cj clear()
    {
        return clearFields();
    }

    @Override
    public final cl clear_3()
    {
        return clearFields();
    }

    @Override
    public final bc clone_5()
    {
        return cloneBuilderInstance();
    }

    @Override
    public final c clone_6()
    {
        return cloneBuilderInstance();
    }

    @Override
    public final cj clone_2()
    {
        return cloneBuilderInstance();
    }

    @Override
    public final cl clone_3()
    {
        return cloneBuilderInstance();
    }

    @Override
    public final e clone_4()
    {
        return cloneBuilderInstance();
    }

    @Override
    public final Object clone()
    {
        return cloneBuilderInstance();
    }

    @Override
    public final ci getDefaultInstanceForType()
    {
        return ReverseGeocodingProtoBuf$Cross.getDefaultInstance();
    }

    @Override
    public final ck getDefaultInstanceForType_2()
    {
        return ReverseGeocodingProtoBuf$Cross.getDefaultInstance();
    }

    @Override
    public final c mergeFrom_2(ci message)
    {
        return mergeFromAny(message);
    }

    @Override
    public final cj mergeFrom(ci message)
    {
        return mergeFromAny(message);
    }

    public static final ah getDescriptor()
    {
        return ReverseGeocodingProtoBuf.crossDescriptor;
    }

    @Override
    protected final bj internalGetFieldAccessorTable()
    {
        return ReverseGeocodingProtoBuf.crossFieldAccessorTable;
    }

    // The flag is read but not acted on.
    ReverseGeocodingProtoBuf$Cross$Builder()
    {
        boolean useFieldBuilders = ReverseGeocodingProtoBuf$Cross.alwaysUseFieldBuilders;
    }

    private ReverseGeocodingProtoBuf$Cross$Builder(be parent)
    {
        super(parent);
        boolean useFieldBuilders = ReverseGeocodingProtoBuf$Cross.alwaysUseFieldBuilders;
    }

    private static void checkFieldBuilders()
    {
        boolean useFieldBuilders = ReverseGeocodingProtoBuf$Cross.alwaysUseFieldBuilders;
    }

    private static ReverseGeocodingProtoBuf$Cross$Builder newBuilderInstance()
    {
        return new ReverseGeocodingProtoBuf$Cross$Builder();
    }

    /**
     * Resets the base state, then each field to "" with its bit dropped; -2, -3 and -5 are the
     * complements of 1, 2 and 4, so e.g. bitField 7 becomes 6, then 4, then 0.
     */
    private ReverseGeocodingProtoBuf$Cross$Builder clearFields()
    {
        super.clear_4();
        this.firstRoad = "";
        this.bitField &= -2;
        this.secondRoad = "";
        this.bitField &= -3;
        this.direction = "";
        this.bitField &= -5;
        return this;
    }

    /**
     * Copies by building a partial message and merging it into a fresh builder, so only fields
     * whose bits are set, plus unknown fields, carry over.
     */
    private ReverseGeocodingProtoBuf$Cross$Builder cloneBuilderInstance()
    {
        return new ReverseGeocodingProtoBuf$Cross$Builder().mergeFromCross(buildPartial());
    }

    @Override
    public final ah getDescriptorForType()
    {
        return ReverseGeocodingProtoBuf$Cross.getDescriptor();
    }

    private static ReverseGeocodingProtoBuf$Cross getDefaultCross()
    {
        return ReverseGeocodingProtoBuf$Cross.getDefaultInstance();
    }

    /**
     * Because build declares no checked exception, what it throws when a field is missing is
     * unchecked; buildPartial returns a message without this check.
     */
    @Override
    public final ReverseGeocodingProtoBuf$Cross build()
    {
        ReverseGeocodingProtoBuf$Cross cross = buildPartial();
        if (!cross.isInitialized())
            throw newUninitializedMessageException(cross);
        return cross;
    }

    private ReverseGeocodingProtoBuf$Cross buildParsed()
        throws cf
    {
        ReverseGeocodingProtoBuf$Cross cross = buildPartial();
        if (!cross.isInitialized())
            throw newUninitializedMessageException(cross).a();
        return cross;
    }

    /**
     * Every value is copied even when its bit is clear, but only set bits reach the message's
     * bitField, so an unset field reads as "" with has...() false; e.g. builder bits 0b101 give
     * message bits 0b101. The message receives the same String or ByteString objects, and onBuilt
     * runs after the copy.
     */
    @Override
    public final ReverseGeocodingProtoBuf$Cross buildPartial()
    {
        ReverseGeocodingProtoBuf$Cross cross = new ReverseGeocodingProtoBuf$Cross(this, (byte)0);
        int i = this.bitField;
        int j = 0;
        if ((i & 0x1) == 1)
            j = 0 | 0x1;
        cross.firstRoad = this.firstRoad;
        if ((i & 0x2) == 2)
            j |= 2;
        cross.secondRoad = this.secondRoad;
        if ((i & 0x4) == 4)
            j |= 4;
        cross.direction = this.direction;
        cross.bitField = j;
        onBuilt();
        return cross;
    }

    /**
     * A Cross is merged field by field; any other message type goes to the base class's generic
     * merge.
     */
    private ReverseGeocodingProtoBuf$Cross$Builder mergeFromAny(ci message)
    {
        if ((message instanceof ReverseGeocodingProtoBuf$Cross))
            return mergeFromCross((ReverseGeocodingProtoBuf$Cross)message);
        super.mergeFrom_2(message);
        return this;
    }

    /**
     * Merging the default instance returns at once, checked by identity. Otherwise only fields
     * present in other overwrite values here, absent ones keep what this builder had, and other's
     * unknown fields are merged in last.
     */
    public final ReverseGeocodingProtoBuf$Cross$Builder mergeFromCross(ReverseGeocodingProtoBuf$Cross other)
    {
        if (other == ReverseGeocodingProtoBuf$Cross.getDefaultInstance())
            return this;
        if (other.hasFirstRoad())
            setFirstRoad(other.getFirstRoad());
        if (other.hasSecondRoad())
            setSecondRoad(other.getSecondRoad());
        if (other.hasDirection())
            setDirection(other.getDirection());
        mergeUnknownFields_2(other.getUnknownFields());
        return this;
    }

    /**
     * All three fields are required; unlike the message's check, this is recomputed on every call.
     */
    @Override
    public final boolean isInitialized()
    {
        return (hasFirstRoad()) && (hasSecondRoad()) && (hasDirection());
    }

    /**
     * Loops until the switch value is 0 or parseUnknownField returns false, then stores the
     * collected unknown fields and calls onChanged on either exit. The unknown-field set starts
     * from the current one, so unknowns from an earlier merge are kept.
     */
    @Override
    public final ReverseGeocodingProtoBuf$Cross$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    {
        dk unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true)
        {
            int i = input.a();
            switch (i)
            {
            // A false result ends the merge the same way as value 0; true only breaks out of the
            // switch and the loop continues.
            default:
                if (!parseUnknownField(input, unknownFields, extensionRegistry, i))
                {
                    setUnknownFields(unknownFields.a());
                    onChanged();
                    return this;
                }
                break;
            case 0:
                setUnknownFields(unknownFields.a());
                onChanged();
                return this;
            // 10, 18 and 26 are the protobuf tags for fields 1, 2 and 3 with the length-delimited
            // wire type, e.g. (2 << 3) | 2 = 18. A field seen twice keeps the later value.
            case 10:
                this.bitField = (0x1 | this.bitField);
                this.firstRoad = input.k();
                break;
            case 18:
                this.bitField = (0x2 | this.bitField);
                this.secondRoad = input.k();
                break;
            case 26:
                this.bitField = (0x4 | this.bitField);
                this.direction = input.k();
            }
        }
    }

    @Override
    public final boolean hasFirstRoad()
    {
        return (0x1 & this.bitField) == 1;
    }

    /**
     * A ByteString value is replaced in place by the String that c() returns, so later calls take
     * the String path; unlike the message's getter, no UTF-8 check gates this caching.
     */
    @Override
    public final String getFirstRoad()
    {
        Object value = this.firstRoad;
        if (!(value instanceof String))
        {
            String str = ((ByteString)value).c();
            this.firstRoad = str;
            return str;
        }
        return (String)value;
    }

    /**
     * Null is rejected before the bit changes, so a failed call leaves the builder as it was.
     */
    private ReverseGeocodingProtoBuf$Cross$Builder setFirstRoad(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField = (0x1 | this.bitField);
        this.firstRoad = value;
        onChanged();
        return this;
    }

    /**
     * Restores the default instance's value, which the message's static block sets to "", and
     * drops bit 0x1.
     */
    private ReverseGeocodingProtoBuf$Cross$Builder clearFirstRoad()
    {
        this.bitField = (-2 & this.bitField);
        this.firstRoad = ReverseGeocodingProtoBuf$Cross.getDefaultInstance().getFirstRoad();
        onChanged();
        return this;
    }

    /**
     * Stores the bytes as given, with no null check; getFirstRoad converts them on first read.
     */
    private void setFirstRoadBytes(ByteString value)
    {
        this.bitField = (0x1 | this.bitField);
        this.firstRoad = value;
        onChanged();
    }

    /**
     * Bit 0x2; the getter, setter, clearer and bytes setter that follow mirror those of the first
     * road.
     */
    @Override
    public final boolean hasSecondRoad()
    {
        return (0x2 & this.bitField) == 2;
    }

    @Override
    public final String getSecondRoad()
    {
        Object value = this.secondRoad;
        if (!(value instanceof String))
        {
            String str = ((ByteString)value).c();
            this.secondRoad = str;
            return str;
        }
        return (String)value;
    }

    private ReverseGeocodingProtoBuf$Cross$Builder setSecondRoad(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField = (0x2 | this.bitField);
        this.secondRoad = value;
        onChanged();
        return this;
    }

    private ReverseGeocodingProtoBuf$Cross$Builder clearSecondRoad()
    {
        // -3 is ~2, so only the second-road bit is dropped.
        this.bitField = (-3 & this.bitField);
        this.secondRoad = ReverseGeocodingProtoBuf$Cross.getDefaultInstance().getSecondRoad();
        onChanged();
        return this;
    }

    private void setSecondRoadBytes(ByteString value)
    {
        this.bitField = (0x2 | this.bitField);
        this.secondRoad = value;
        onChanged();
    }

    /**
     * Bit 0x4; the members below follow the same scheme as the first road.
     */
    @Override
    public final boolean hasDirection()
    {
        return (0x4 & this.bitField) == 4;
    }

    @Override
    public final String getDirection()
    {
        Object value = this.direction;
        if (!(value instanceof String))
        {
            String str = ((ByteString)value).c();
            this.direction = str;
            return str;
        }
        return (String)value;
    }

    private ReverseGeocodingProtoBuf$Cross$Builder setDirection(String value)
    {
        if (value == null)
            throw new NullPointerException();
        this.bitField = (0x4 | this.bitField);
        this.direction = value;
        onChanged();
        return this;
    }

    private ReverseGeocodingProtoBuf$Cross$Builder clearDirection()
    {
        // -5 is ~4, so only the direction bit is dropped.
        this.bitField = (-5 & this.bitField);
        this.direction = ReverseGeocodingProtoBuf$Cross.getDefaultInstance().getDirection();
        onChanged();
        return this;
    }

    private void setDirectionBytes(ByteString value)
    {
        this.bitField = (0x4 | this.bitField);
        this.direction = value;
        onChanged();
    }
}
