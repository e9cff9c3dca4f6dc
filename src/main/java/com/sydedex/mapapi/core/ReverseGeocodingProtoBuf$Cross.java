/*
 * Immutable Cross message with three required string fields, first road, second road and
 * direction, that it writes in protobuf wire form and parses through its builder. Instances come
 * from the builder's buildPartial or from DEFAULT_INSTANCE. The static parseFrom and
 * parseDelimitedFrom overloads merge input into a fresh builder and then call buildParsedFrom,
 * which rejects input missing any field. As in the builder, each field is an Object holding a
 * String or ByteString, and presence lives in bitField bits 1, 2 and 4. isInitialized and
 * getSerializedSize store their first results in byte and int fields, with -1 meaning not yet
 * computed.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.ah;
import com.google.protobuf.be;
import com.google.protobuf.bj;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cl;

import java.io.IOException;
import java.io.InputStream;

public final class ReverseGeocodingProtoBuf$Cross extends GeneratedMessage
    implements CrossOrBuilder
{
    /**
     * Field numbers written by writeTo and counted by getSerializedSize, matching the builder's
     * tags 10, 18 and 26.
     */
    public static final int FIRST_FIELD_NUMBER = 1;
    public static final int SECOND_FIELD_NUMBER = 2;
    public static final int DIRECTION_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0L;
    /**
     * Shared empty instance: bitField stays 0, so every has...() and isInitialized return false.
     */
    private static final ReverseGeocodingProtoBuf$Cross DEFAULT_INSTANCE = new ReverseGeocodingProtoBuf$Cross();
    int bitField;
    Object firstRoad;
    Object secondRoad;
    Object direction;
    /**
     * -1 not yet computed, 0 not initialized, 1 initialized.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 until getSerializedSize first runs, then the cached byte count.
     */
    private int memoizedSerializedSize = -1;

    ReverseGeocodingProtoBuf$Cross(ReverseGeocodingProtoBuf$Cross$Builder builder, byte unused)
    {
        this(builder);
    }

    @Override
    public final ci getDefaultInstanceForType()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ck getDefaultInstanceForType_2()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final cj newBuilderForType()
    {
        return newBuilder();
    }

    /**
     * Creates a builder tied to parent through the package-level two-argument constructor, as
     * newBuilderWithParent below also does.
     */
    @Override
    protected final cj newBuilderForType(be parent)
    {
        return new ReverseGeocodingProtoBuf$Cross$Builder(parent, (byte)0);
    }

    @Override
    public final cl newBuilderForType_2()
    {
        return newBuilder();
    }

    /**
     * Returns a new builder preloaded with this message's set fields and unknown fields through
     * mergeFromCross.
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
     * Runs after DEFAULT_INSTANCE is made by the no-argument constructor, which does not call
     * initFields, so without this the three fields would stay null.
     */
    static
    {
        DEFAULT_INSTANCE.firstRoad = "";
        DEFAULT_INSTANCE.secondRoad = "";
        DEFAULT_INSTANCE.direction = "";
    }

    private ReverseGeocodingProtoBuf$Cross(ReverseGeocodingProtoBuf$Cross$Builder builder)
    {
        super(builder);
    }

    private ReverseGeocodingProtoBuf$Cross()
    {
    }

    public static ReverseGeocodingProtoBuf$Cross getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    private static ReverseGeocodingProtoBuf$Cross getDefaultInstanceHelper()
    {
        return DEFAULT_INSTANCE;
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

    @Override
    public final boolean hasFirstRoad()
    {
        return (0x1 & this.bitField) == 1;
    }

    /**
     * The String is cached in the field only when the bytes are valid UTF-8; otherwise the
     * ByteString stays and each call converts again, keeping the original bytes for writeTo.
     */
    @Override
    public final String getFirstRoad()
    {
        Object value = this.firstRoad;
        if ((value instanceof String))
            return (String)value;
        ByteString bytes = (ByteString)value;
        String str = bytes.c();
        if (Internal.isValidUtf8(bytes))
            this.firstRoad = str;
        return str;
    }

    /**
     * The reverse cache: a String is encoded with copyFromUtf8 and stored, so the field can switch
     * between String and ByteString across calls while holding the same text.
     */
    private ByteString getFirstRoadBytes()
    {
        Object value = this.firstRoad;
        if ((value instanceof String))
        {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.firstRoad = bytes;
            return bytes;
        }
        return (ByteString)value;
    }

    @Override
    public final boolean hasSecondRoad()
    {
        return (0x2 & this.bitField) == 2;
    }

    /**
     * Same caching rule as getFirstRoad, for field 2.
     */
    @Override
    public final String getSecondRoad()
    {
        Object value = this.secondRoad;
        if ((value instanceof String))
            return (String)value;
        ByteString bytes = (ByteString)value;
        String str = bytes.c();
        if (Internal.isValidUtf8(bytes))
            this.secondRoad = str;
        return str;
    }

    private ByteString getSecondRoadBytes()
    {
        Object value = this.secondRoad;
        if ((value instanceof String))
        {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.secondRoad = bytes;
            return bytes;
        }
        return (ByteString)value;
    }

    @Override
    public final boolean hasDirection()
    {
        return (0x4 & this.bitField) == 4;
    }

    /**
     * Same caching rule as getFirstRoad, for field 3.
     */
    @Override
    public final String getDirection()
    {
        Object value = this.direction;
        if ((value instanceof String))
            return (String)value;
        ByteString bytes = (ByteString)value;
        String str = bytes.c();
        if (Internal.isValidUtf8(bytes))
            this.direction = str;
        return str;
    }

    private ByteString getDirectionBytes()
    {
        Object value = this.direction;
        if ((value instanceof String))
        {
            ByteString bytes = ByteString.copyFromUtf8((String)value);
            this.direction = bytes;
            return bytes;
        }
        return (ByteString)value;
    }

    /**
     * Sets the same "" defaults as the static block.
     */
    private void initFields()
    {
        this.firstRoad = "";
        this.secondRoad = "";
        this.direction = "";
    }

    /**
     * Checks the bits in field order and stores 0 at the first missing one, or 1 when all are
     * present; e.g. bitField 3 (no direction) stores 0, and later calls return false without
     * rechecking.
     */
    @Override
    public final boolean isInitialized()
    {
        byte b = this.memoizedIsInitialized;
        if (b != -1)
            return b == 1;
        if (!hasFirstRoad())
        {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasSecondRoad())
        {
            this.memoizedIsInitialized = 0;
            return false;
        }
        if (!hasDirection())
        {
            this.memoizedIsInitialized = 0;
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    /**
     * getSerializedSize runs first so the size cache is filled before writing. Each present field
     * goes out with its number and bytes form, in order 1, 2, 3, followed by the unknown fields.
     */
    @Override
    public final void writeTo(CodedOutputStream output)
        throws IOException
    {
        getSerializedSize();
        if ((0x1 & this.bitField) == 1)
            output.a(1, getFirstRoadBytes());
        if ((0x2 & this.bitField) == 2)
            output.a(2, getSecondRoadBytes());
        if ((0x4 & this.bitField) == 4)
            output.a(3, getDirectionBytes());
        getUnknownFields().writeTo(output);
    }

    /**
     * Sums CodedOutputStream.computeBytesSize for each present field plus the unknown fields; e.g.
     * first road "Main" alone costs 1 tag byte + 1 length byte + 4 data bytes = 6. The total is
     * cached, so later calls return it directly.
     */
    @Override
    public final int getSerializedSize()
    {
        int i = this.memoizedSerializedSize;
        if (i != -1)
            return i;
        i = 0;
        if ((0x1 & this.bitField) == 1)
            i = 0 + CodedOutputStream.computeBytesSize(1, getFirstRoadBytes());
        if ((0x2 & this.bitField) == 2)
            i += CodedOutputStream.computeBytesSize(2, getSecondRoadBytes());
        if ((0x4 & this.bitField) == 4)
            i += CodedOutputStream.computeBytesSize(3, getDirectionBytes());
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
     * Each parseFrom overload merges the input into a new builder, then requires all three fields
     * through buildParsedFrom; the cast restores the builder type where the merge returns a base
     * type.
     */
    public static ReverseGeocodingProtoBuf$Cross parseFrom(ByteString data)
        throws cf
    {
        return ReverseGeocodingProtoBuf$Cross$Builder.buildParsedFrom((ReverseGeocodingProtoBuf$Cross$Builder)newBuilder().mergeFrom(data));
    }

    public static ReverseGeocodingProtoBuf$Cross parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws cf
    {
        return ReverseGeocodingProtoBuf$Cross$Builder.buildParsedFrom((ReverseGeocodingProtoBuf$Cross$Builder)newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static ReverseGeocodingProtoBuf$Cross parseFrom(byte[] data)
        throws cf
    {
        return ReverseGeocodingProtoBuf$Cross$Builder.buildParsedFrom((ReverseGeocodingProtoBuf$Cross$Builder)newBuilder().mergeFrom(data));
    }

    public static ReverseGeocodingProtoBuf$Cross parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws cf
    {
        return ReverseGeocodingProtoBuf$Cross$Builder.buildParsedFrom((ReverseGeocodingProtoBuf$Cross$Builder)newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static ReverseGeocodingProtoBuf$Cross parseFrom(InputStream input)
        throws cf
    {
        return ReverseGeocodingProtoBuf$Cross$Builder.buildParsedFrom((ReverseGeocodingProtoBuf$Cross$Builder)newBuilder().mergeFrom(input));
    }

    public static ReverseGeocodingProtoBuf$Cross parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws cf
    {
        return ReverseGeocodingProtoBuf$Cross$Builder.buildParsedFrom((ReverseGeocodingProtoBuf$Cross$Builder)newBuilder().mergeFrom(input, extensionRegistry));
    }

    /**
     * Returns null when mergeDelimitedFrom returns false, otherwise checks required fields the
     * same way as parseFrom.
     */
    public static ReverseGeocodingProtoBuf$Cross parseDelimitedFrom(InputStream input)
        throws IOException
    {
        ReverseGeocodingProtoBuf$Cross$Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input) ? ReverseGeocodingProtoBuf$Cross$Builder.buildParsedFrom(builder) : null;
    }

    public static ReverseGeocodingProtoBuf$Cross parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
    {
        ReverseGeocodingProtoBuf$Cross$Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input, extensionRegistry) ? ReverseGeocodingProtoBuf$Cross$Builder.buildParsedFrom(builder) : null;
    }

    public static ReverseGeocodingProtoBuf$Cross parseFrom(CodedInputStream input)
        throws cf
    {
        return ReverseGeocodingProtoBuf$Cross$Builder.buildParsedFrom((ReverseGeocodingProtoBuf$Cross$Builder)newBuilder().mergeFrom(input));
    }

    public static ReverseGeocodingProtoBuf$Cross parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws cf
    {
        return ReverseGeocodingProtoBuf$Cross$Builder.buildParsedFrom(newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static ReverseGeocodingProtoBuf$Cross$Builder newBuilder()
    {
        return ReverseGeocodingProtoBuf$Cross$Builder.createBuilder();
    }

    private static ReverseGeocodingProtoBuf$Cross$Builder newBuilderHelper()
    {
        return newBuilder();
    }

    /**
     * Copies only the prototype's set fields; passing the default instance gives an empty builder
     * because mergeFromCross returns early.
     */
    public static ReverseGeocodingProtoBuf$Cross$Builder newBuilder(ReverseGeocodingProtoBuf$Cross prototype)
    {
        return newBuilder().mergeFromCross(prototype);
    }

    private ReverseGeocodingProtoBuf$Cross$Builder toBuilderHelper()
    {
        return newBuilder(this);
    }

    private static ReverseGeocodingProtoBuf$Cross$Builder newBuilderWithParent(be parent)
    {
        return new ReverseGeocodingProtoBuf$Cross$Builder(parent, (byte)0);
    }
}
