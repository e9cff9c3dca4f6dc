/*
 * Holds an immutable list of Road messages and handles its wire-format encoding, size calculation
 * and parsing. Instances come only from ReverseGeocodingProtoBuf$Roads$Builder.buildPartial or
 * from the shared DEFAULT_INSTANCE. Every parseFrom and parseDelimitedFrom overload creates a
 * fresh builder, merges the input into it and finishes with buildParsed, which throws cf when a
 * road is not initialized. isInitialized and getSerializedSize cache their results in the memoized
 * fields after the first call.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class ReverseGeocodingProtoBuf$Roads extends GeneratedMessage implements RoadsOrBuilder {
    /**
     * Field 1 is the only field that writeTo emits, and the only one the builder's mergeFrom loop
     * reads, as tag 10.
     */
    public static final int ROADS_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    private static final ReverseGeocodingProtoBuf$Roads DEFAULT_INSTANCE = new ReverseGeocodingProtoBuf$Roads();
    /**
     * Assigned by the builder's buildPartial, or by initFields for the default instance; it is
     * package-private so the builder can assign it.
     */
    List roads;
    /**
     * -1 means not yet computed, 0 means false and 1 means true.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; any other value is the cached byte count.
     */
    private int memoizedSerializedSize;

    /**
     * Package-visible entry point so the builder can reach the private constructor; the byte only
     * separates the overloads.
     */
    ReverseGeocodingProtoBuf$Roads(ReverseGeocodingProtoBuf$Roads$Builder builder, byte paramByte) {
        this(builder);
    }

    @Override
    public final ci getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ck getDefaultInstanceForType_2() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final cj newBuilderForType() {
        return newBuilder();
    }

    @Override
    protected final cj newBuilderForType(com.google.protobuf.be parent) {
        return new ReverseGeocodingProtoBuf$Roads$Builder(parent, (byte) 0);
    }

    @Override
    public final cl newBuilderForType_2() {
        return newBuilder();
    }

    @Override
    public final cj toBuilder() {
        return newBuilder(this);
    }

    @Override
    public final cl toBuilder_2() {
        return newBuilder(this);
    }

    /**
     * Leaves roads unset, because buildPartial assigns it right after construction.
     */
    private ReverseGeocodingProtoBuf$Roads(ReverseGeocodingProtoBuf$Roads$Builder builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    /**
     * Used only for DEFAULT_INSTANCE, whose roads are set in the static block.
     */
    private ReverseGeocodingProtoBuf$Roads() {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
    }

    public static ReverseGeocodingProtoBuf$Roads getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static ReverseGeocodingProtoBuf$Roads getDefaultInstanceHolder() {
        return DEFAULT_INSTANCE;
    }

    public static final com.google.protobuf.ah getDescriptor() {
        return ReverseGeocodingProtoBuf.roadsDescriptor;
    }

    @Override
    protected final com.google.protobuf.bj internalGetFieldAccessorTable() {
        return ReverseGeocodingProtoBuf.roadsFieldAccessorTable;
    }

    /**
     * Returns the stored list without wrapping it; in list mode buildPartial has already made it
     * unmodifiable.
     */
    @Override
    public final List getRoadsList() {
        return this.roads;
    }

    @Override
    public final List getRoadsOrBuilderList() {
        return this.roads;
    }

    @Override
    public final int getRoadsCount() {
        return this.roads.size();
    }

    @Override
    public final ReverseGeocodingProtoBuf$Road getRoads(int index) {
        return (ReverseGeocodingProtoBuf$Road) this.roads.get(index);
    }

    @Override
    public final RoadMessageView getRoadsOrBuilder(int index) {
        return (RoadMessageView) this.roads.get(index);
    }

    private void initFields() {
        this.roads = Collections.emptyList();
    }

    /**
     * Checks each road once and caches the outcome. Example: with three roads where the second is
     * not initialized, the loop stops at index 1, stores 0 and returns false, and later calls read
     * the 0 without looping. With no roads it stores 1.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == (byte) -1) {
            for (int i = 0; i < getRoadsCount(); i++) {
                if (!getRoads(i).isInitialized()) {
                    this.memoizedIsInitialized = (byte) 0;
                    return false;
                }
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        } else if (isInitialized == (byte) 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called only to fill memoizedSerializedSize before the roads are written; the returned
        // value is discarded.
        getSerializedSize();
        for (int i = 0; i < this.roads.size(); i++) {
            output.b(1, (ck) this.roads.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        // For each road this adds the encoded size of field 1 carrying that message (tag, length
        // prefix and body), then adds the size of the unknown fields. The sum is cached, and
        // nothing in this class resets it.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        for (int i = 0; i < this.roads.size(); i++) {
            size += CodedOutputStream.computeMessageSize(1, (ck) this.roads.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() {
        return super.writeReplace();
    }

    public static ReverseGeocodingProtoBuf$Roads parseFrom(ByteString data) throws cf {
        return ReverseGeocodingProtoBuf$Roads$Builder.buildParsed((ReverseGeocodingProtoBuf$Roads$Builder) newBuilder().mergeFrom(data));
    }

    public static ReverseGeocodingProtoBuf$Roads parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws cf {
        return ReverseGeocodingProtoBuf$Roads$Builder.buildParsed((ReverseGeocodingProtoBuf$Roads$Builder) newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static ReverseGeocodingProtoBuf$Roads parseFrom(byte[] data) throws cf {
        return ReverseGeocodingProtoBuf$Roads$Builder.buildParsed((ReverseGeocodingProtoBuf$Roads$Builder) newBuilder().mergeFrom(data));
    }

    public static ReverseGeocodingProtoBuf$Roads parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws cf {
        return ReverseGeocodingProtoBuf$Roads$Builder.buildParsed((ReverseGeocodingProtoBuf$Roads$Builder) newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static ReverseGeocodingProtoBuf$Roads parseFrom(InputStream input) throws cf {
        return ReverseGeocodingProtoBuf$Roads$Builder.buildParsed((ReverseGeocodingProtoBuf$Roads$Builder) newBuilder().mergeFrom(input));
    }

    public static ReverseGeocodingProtoBuf$Roads parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws cf {
        return ReverseGeocodingProtoBuf$Roads$Builder.buildParsed((ReverseGeocodingProtoBuf$Roads$Builder) newBuilder().mergeFrom(input, extensionRegistry));
    }

    /**
     * Returns null instead of a message when mergeDelimitedFrom returns false, which in protobuf
     * means the stream ended before any data.
     */
    public static ReverseGeocodingProtoBuf$Roads parseDelimitedFrom(InputStream input) throws IOException {
        ReverseGeocodingProtoBuf$Roads$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input)) {
            return ReverseGeocodingProtoBuf$Roads$Builder.buildParsed(builder);
        }
        return null;
    }

    public static ReverseGeocodingProtoBuf$Roads parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        ReverseGeocodingProtoBuf$Roads$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return ReverseGeocodingProtoBuf$Roads$Builder.buildParsed(builder);
        }
        return null;
    }

    /**
     * The cast is needed because the inherited mergeFrom overloads return a supertype. The
     * CodedInputStream-with-registry overload below is declared in the builder and already returns
     * the builder type.
     */
    public static ReverseGeocodingProtoBuf$Roads parseFrom(CodedInputStream input) throws cf {
        return ReverseGeocodingProtoBuf$Roads$Builder.buildParsed((ReverseGeocodingProtoBuf$Roads$Builder) newBuilder().mergeFrom(input));
    }

    public static ReverseGeocodingProtoBuf$Roads parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws cf {
        return ReverseGeocodingProtoBuf$Roads$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static ReverseGeocodingProtoBuf$Roads$Builder newBuilder() {
        return new ReverseGeocodingProtoBuf$Roads$Builder();
    }

    private static ReverseGeocodingProtoBuf$Roads$Builder newBuilderInstance() {
        return newBuilder();
    }

    /**
     * Copies prototype into a fresh builder through mergeRoads; passing the default instance
     * yields an empty builder because of mergeRoads' identity check.
     */
    public static ReverseGeocodingProtoBuf$Roads$Builder newBuilder(ReverseGeocodingProtoBuf$Roads prototype) {
        return newBuilder().mergeRoads(prototype);
    }

    private ReverseGeocodingProtoBuf$Roads$Builder toBuilderInstance() {
        return newBuilder(this);
    }

    private static ReverseGeocodingProtoBuf$Roads$Builder newBuilderWithParent(com.google.protobuf.be parent) {
        return new ReverseGeocodingProtoBuf$Roads$Builder(parent, (byte) 0);
    }

    static {
        // Runs after DEFAULT_INSTANCE is created above and gives it an empty roads list. This lets
        // getRoadsCount, writeTo and getSerializedSize work on the default instance instead of
        // failing on null.
        DEFAULT_INSTANCE.initFields();
    }
}
