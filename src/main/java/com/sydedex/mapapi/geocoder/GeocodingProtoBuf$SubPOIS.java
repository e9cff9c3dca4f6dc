/*
 * Holds an immutable SubPOIS message: a list of SubPOI entries under field number 1, plus any
 * unknown fields kept from parsing. Instances come from the builder's buildPartial, which assigns
 * pois_ directly, or from the shared DEFAULT_INSTANCE, whose list the static block fills. Every
 * parseFrom and parseDelimitedFrom overload fills a fresh builder from the input and finishes
 * through buildParsed. Serialization walks the list in order and caches the computed size.
 */
package com.sydedex.mapapi.geocoder;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.ah;
import com.google.protobuf.be;
import com.google.protobuf.bj;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cj;
import com.google.protobuf.ck;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class GeocodingProtoBuf$SubPOIS extends GeneratedMessage implements SubPOISOrBuilder
{
    public static final int POIS_FIELD_NUMBER = 1;
    /**
     * Package-visible so the builder can assign it in buildPartial; the message only reads it
     * after that.
     */
    List pois_;
    /**
     * -1 means not yet checked; the only value ever written afterwards is 1.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * Cached result of getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;
    /**
     * Created before the static block at the end of the class runs, so its pois_ is null until
     * that block sets it.
     */
    private static final GeocodingProtoBuf$SubPOIS DEFAULT_INSTANCE = new GeocodingProtoBuf$SubPOIS();

    // Lets the builder class reach the private constructor.
    GeocodingProtoBuf$SubPOIS(GeocodingProtoBuf$SubPOIS$Builder builder, byte ignored)
    {
        this(builder);
    }

    @Override
    public final ci getDefaultInstanceForType()
    {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final cj newBuilderForType()
    {
        return newBuilder();
    }

    @Override
    protected final cj newBuilderForType(be parent)
    {
        return new GeocodingProtoBuf$SubPOIS$Builder(parent, (byte) 0);
    }

    @Override
    public final cj toBuilder()
    {
        return newBuilder(this);
    }

    private GeocodingProtoBuf$SubPOIS(GeocodingProtoBuf$SubPOIS$Builder builder)
    {
        super(builder);
    }

    private GeocodingProtoBuf$SubPOIS()
    {
    }

    public static GeocodingProtoBuf$SubPOIS getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    private static GeocodingProtoBuf$SubPOIS getDefaultPOISInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static final ah getDescriptor()
    {
        return GeocodingProtoBuf.subPOISDescriptor;
    }

    @Override
    protected final bj internalGetFieldAccessorTable()
    {
        return GeocodingProtoBuf.subPOISFieldAccessorTable;
    }

    @Override
    public final List getPoisList()
    {
        // Returns the stored list without wrapping it, unlike the builder's getPoisList.
        return this.pois_;
    }

    @Override
    public final List getPoisOrBuilderList()
    {
        return this.pois_;
    }

    @Override
    public final int getPoisCount()
    {
        return this.pois_.size();
    }

    @Override
    public final GeocodingProtoBuf$SubPOI getPois(int index)
    {
        return ((GeocodingProtoBuf$SubPOI)this.pois_.get(index));
    }

    @Override
    public final SubPOIOrBuilder getPoisOrBuilder(int index)
    {
        return ((SubPOIOrBuilder)this.pois_.get(index));
    }

    private void initFields()
    {
        this.pois_ = Collections.emptyList();
    }

    @Override
    public final boolean isInitialized()
    {
        byte isInitialized = this.memoizedIsInitialized;
        // The first call stores 1, and nothing else writes this field, so every call returns true.
        if (isInitialized != -1)
        {
            if (isInitialized != 1)
                return false;
        }
        else
            this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException
    {
        // Computing the size first fills the memo before any entry is written.
        getSerializedSize();
        // Entries are written as field 1 in list order, followed by the unknown fields, matching
        // what the builder reads back as tag 10.
        for (int i = 0; i < this.pois_.size(); i++)
            output.b(1, (ck)this.pois_.get(i));
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize()
    {
        int size = this.memoizedSerializedSize;
        if (size != -1)
            return size;

        size = 0;
        // The size sums, for each entry, the field-1 tag, the length prefix and the body through
        // computeMessageSize, then adds the unknown fields; an empty list with no unknown fields
        // gives 0.
        for (int i = 0; i < this.pois_.size(); i++)
            size += CodedOutputStream.computeMessageSize(1, (ck)this.pois_.get(i));

        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace()
    {
        return super.writeReplace();
    }

    public static GeocodingProtoBuf$SubPOIS parseFrom(ByteString data)
            throws cf
    {
        // Each overload parses into a fresh builder, and buildParsed then builds the message,
        // throwing cf if the result is not initialized.
        return GeocodingProtoBuf$SubPOIS$Builder.buildParsed((GeocodingProtoBuf$SubPOIS$Builder)newBuilder().mergeFrom(data));
    }

    public static GeocodingProtoBuf$SubPOIS parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws cf
    {
        return GeocodingProtoBuf$SubPOIS$Builder.buildParsed((GeocodingProtoBuf$SubPOIS$Builder)newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static GeocodingProtoBuf$SubPOIS parseFrom(byte[] data)
            throws cf
    {
        return GeocodingProtoBuf$SubPOIS$Builder.buildParsed((GeocodingProtoBuf$SubPOIS$Builder)newBuilder().mergeFrom(data));
    }

    public static GeocodingProtoBuf$SubPOIS parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
            throws cf
    {
        return GeocodingProtoBuf$SubPOIS$Builder.buildParsed((GeocodingProtoBuf$SubPOIS$Builder)newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static GeocodingProtoBuf$SubPOIS parseFrom(InputStream input)
            throws cf
    {
        return GeocodingProtoBuf$SubPOIS$Builder.buildParsed((GeocodingProtoBuf$SubPOIS$Builder)newBuilder().mergeFrom(input));
    }

    public static GeocodingProtoBuf$SubPOIS parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws cf
    {
        return GeocodingProtoBuf$SubPOIS$Builder.buildParsed((GeocodingProtoBuf$SubPOIS$Builder)newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static GeocodingProtoBuf$SubPOIS parseDelimitedFrom(InputStream input) throws IOException
    {
        GeocodingProtoBuf$SubPOIS$Builder builder = newBuilder();
        // mergeDelimitedFrom returns false when the stream has no further message, so at end of
        // input this returns null instead of throwing.
        if (builder.mergeDelimitedFrom(input))
            return GeocodingProtoBuf$SubPOIS$Builder.buildParsed(builder);
        return null;
    }

    public static GeocodingProtoBuf$SubPOIS parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
        GeocodingProtoBuf$SubPOIS$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry))
            return GeocodingProtoBuf$SubPOIS$Builder.buildParsed(builder);
        return null;
    }

    public static GeocodingProtoBuf$SubPOIS parseFrom(CodedInputStream input)
            throws cf
    {
        return GeocodingProtoBuf$SubPOIS$Builder.buildParsed((GeocodingProtoBuf$SubPOIS$Builder)newBuilder().mergeFrom(input));
    }

    public static GeocodingProtoBuf$SubPOIS parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws cf
    {
        return GeocodingProtoBuf$SubPOIS$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static GeocodingProtoBuf$SubPOIS$Builder newBuilder()
    {
        return GeocodingProtoBuf$SubPOIS$Builder.newInstance();
    }

    private static GeocodingProtoBuf$SubPOIS$Builder createBuilder()
    {
        return newBuilder();
    }

    public static GeocodingProtoBuf$SubPOIS$Builder newBuilder(GeocodingProtoBuf$SubPOIS prototype)
    {
        // Starts from an empty builder and merges the prototype in, so the builder shares the
        // prototype's list until its first write.
        return newBuilder().mergeFromPOIS(prototype);
    }

    private GeocodingProtoBuf$SubPOIS$Builder toBuilderInternal()
    {
        return newBuilder(this);
    }

    private static GeocodingProtoBuf$SubPOIS$Builder newBuilderWithParent(be parent)
    {
        return new GeocodingProtoBuf$SubPOIS$Builder(parent, (byte) 0);
    }

    static
    {
        // The no-argument constructor sets no list, so the default instance gets the shared empty
        // list here.
        DEFAULT_INSTANCE.pois_ = Collections.emptyList();
    }
}
