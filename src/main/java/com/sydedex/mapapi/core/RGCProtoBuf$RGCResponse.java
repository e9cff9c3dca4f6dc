/*
 * Holds a response made of a repeated list of item messages under field number 1, filled by
 * RGCProtoBuf$RGCResponse$Builder, which assigns item_ directly. The static parseFrom and
 * parseDelimitedFrom overloads each start a fresh builder and merge the input into it. They then
 * call the builder's buildParsed, which refuses a message whose items are not all initialized.
 * Serialization writes every item under field 1, then the unknown fields. The serialized size and
 * the initialization result are each computed once and cached in fields that start at -1, and one
 * default instance with an empty list is shared.
 */
package com.sydedex.mapapi.core;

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
import com.google.protobuf.cl;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class RGCProtoBuf$RGCResponse extends GeneratedMessage
        implements RGCResponseOrBuilder {
    private static final long serialVersionUID = 0L;
    public static final int ITEM_FIELD_NUMBER = 1;
    /**
     * Assigned by the builder and by the static block; the getters return it directly without a
     * copy, so it must not change after the message is handed out.
     */
    List   item_;
    /**
     * -1 means not yet computed; getSerializedSize fills it.
     */
    private int    memoizedSerializedSize;
    /**
     * Three-state cache for isInitialized: -1 unknown, 0 false, 1 true.
     */
    private byte   memoizedIsInitialized;

    /**
     * Package-visible route used by the builder's buildPartialImpl; the byte is ignored.
     */
    RGCProtoBuf$RGCResponse(RGCProtoBuf$RGCResponse$Builder builder, byte marker) {
        this(builder);
    }

    private RGCProtoBuf$RGCResponse(RGCProtoBuf$RGCResponse$Builder builder) {
        super(builder);
        memoizedSerializedSize = -1;
        memoizedIsInitialized = -1;
    }

    /**
     * Only used for defaultInstance, whose item_ is set in the static block.
     */
    private RGCProtoBuf$RGCResponse() {
        memoizedSerializedSize = -1;
        memoizedIsInitialized = -1;
    }

    public static RGCProtoBuf$RGCResponse getDefaultInstance() {
        return defaultInstance;
    }

    private static RGCProtoBuf$RGCResponse getDefaultInstanceInternal() {
        return defaultInstance;
    }

    public static final ah getDescriptor() {
        return RGCProtoBuf.responseDescriptor;
    }

    @Override
    protected final bj internalGetFieldAccessorTable() {
        return RGCProtoBuf.responseFieldAccessorTable;
    }

    @Override
    public final List getItemList() {
        return item_;
    }

    @Override
    public final List getItemOrBuilderList() {
        return item_;
    }

    @Override
    public final int getItemCount() {
        return item_.size();
    }

    @Override
    public final RGCProtoBuf$RGCItem getItem(int index) {
        return (RGCProtoBuf$RGCItem) item_.get(index);
    }

    @Override
    public final RGCItemOrBuilder getItemOrBuilder(int index) {
        return (RGCItemOrBuilder) item_.get(index);
    }

    private void clearItems() {
        item_ = Collections.emptyList();
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;

        // Computed on the first call and cached, which holds only because item_ does not change
        // after building. Example: with two items where the second is uninitialized, 0 is stored
        // and later calls return false without checking the items.
        if (isInitialized == -1) {
            for (int i = 0; i < getItemCount(); i++) {
                if (!getItem(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        } else {
            return (isInitialized == 1);
        }

    }

    @Override
    public final void writeTo(CodedOutputStream output)
            throws IOException {
        // Called first to fill the size cache, and through computeMessageSize each item's own
        // size, before any bytes are written; the value is not used here.
        getSerializedSize();
        for (int i = 0; i < item_.size(); i++) {
            // Items are written as field 1 in list order, and parsing appends them in that order,
            // so order round-trips.
            output.b(1, (ck) item_.get(i));
        }

        getUnknownFields().writeTo(output);
    }

    @Override
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }

        // Each entry costs its tag, a length varint and the item's bytes, so an item of 5 bytes
        // adds 1 + 1 + 5 = 7. An empty response with no unknown fields has size 0.
        size = 0;

        for (int i = 0; i < item_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(1, (ck) item_.get(i));
        }

        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object writeReplace() {
        return super.writeReplace();
    }

    public static RGCProtoBuf$RGCResponse parseFrom(ByteString data)
            throws cf {
        // Every parseFrom overload follows the same chain: newBuilder, mergeFrom on the input,
        // then buildParsed, which throws when an item is not initialized.
        return RGCProtoBuf$RGCResponse$Builder.buildParsed(
                (RGCProtoBuf$RGCResponse$Builder) newBuilder().mergeFrom(data));
    }

    public static RGCProtoBuf$RGCResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws cf {
        return RGCProtoBuf$RGCResponse$Builder.buildParsed(
                (RGCProtoBuf$RGCResponse$Builder) newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static RGCProtoBuf$RGCResponse parseFrom(byte data[])
            throws cf {
        return RGCProtoBuf$RGCResponse$Builder.buildParsed(
                (RGCProtoBuf$RGCResponse$Builder) newBuilder().mergeFrom(data));
    }

    public static RGCProtoBuf$RGCResponse parseFrom(byte data[], ExtensionRegistryLite extensionRegistry)
            throws cf {
        return RGCProtoBuf$RGCResponse$Builder.buildParsed(
                (RGCProtoBuf$RGCResponse$Builder) newBuilder().mergeFrom(data, extensionRegistry));
    }

    public static RGCProtoBuf$RGCResponse parseFrom(InputStream input)
            throws cf {
        return RGCProtoBuf$RGCResponse$Builder.buildParsed(
                (RGCProtoBuf$RGCResponse$Builder) newBuilder().mergeFrom(input));
    }

    public static RGCProtoBuf$RGCResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws cf {
        return RGCProtoBuf$RGCResponse$Builder.buildParsed(
                (RGCProtoBuf$RGCResponse$Builder) newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static RGCProtoBuf$RGCResponse parseDelimitedFrom(InputStream input)
            throws IOException {
        RGCProtoBuf$RGCResponse$Builder builder = newBuilder();
        // Returns null instead of a message when mergeDelimitedFrom returns false.
        return builder.mergeDelimitedFrom(input) ? RGCProtoBuf$RGCResponse$Builder.buildParsed(builder) : null;
    }

    public static RGCProtoBuf$RGCResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
            throws IOException {
        RGCProtoBuf$RGCResponse$Builder builder = newBuilder();
        return builder.mergeDelimitedFrom(input, extensionRegistry)
                ? RGCProtoBuf$RGCResponse$Builder.buildParsed(builder) : null;
    }

    public static RGCProtoBuf$RGCResponse parseFrom(CodedInputStream input)
            throws cf {
        return RGCProtoBuf$RGCResponse$Builder.buildParsed(
                (RGCProtoBuf$RGCResponse$Builder) newBuilder().mergeFrom(input));
    }

    public static RGCProtoBuf$RGCResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws cf {
        // No cast here, because the builder's own mergeFrom for a CodedInputStream already returns
        // the concrete builder type.
        return RGCProtoBuf$RGCResponse$Builder.buildParsed(newBuilder().mergeFrom(input, extensionRegistry));
    }

    public static RGCProtoBuf$RGCResponse$Builder newBuilder() {
        return RGCProtoBuf$RGCResponse$Builder.createInstance();
    }

    private static RGCProtoBuf$RGCResponse$Builder newBuilderInstance() {
        return newBuilder();
    }

    public static RGCProtoBuf$RGCResponse$Builder newBuilder(RGCProtoBuf$RGCResponse prototype) {
        // The builder is seeded from prototype; passing the default instance leaves it empty,
        // because mergeFromResponse returns early for it.
        return newBuilder().mergeFromResponse(prototype);
    }

    private RGCProtoBuf$RGCResponse$Builder toBuilderInternal() {
        return newBuilder(this);
    }

    @Override
    public final ci getDefaultInstanceForType() {
        return defaultInstance;
    }

    private static RGCProtoBuf$RGCResponse$Builder newBuilderForParent(be parent) {
        return new RGCProtoBuf$RGCResponse$Builder(parent, (byte) 0);
    }

    /**
     * Declared before the static block, so it already exists when that block sets its item_.
     */
    private static final RGCProtoBuf$RGCResponse defaultInstance = new RGCProtoBuf$RGCResponse();

    @Override
    public final cl toBuilder_2() {
        return newBuilder(this);
    }

    @Override
    public final cj toBuilder() {
        return newBuilder(this);
    }

    @Override
    protected final cj newBuilderForType(be parent) {
        // Unlike newBuilder(), this factory keeps the given parent by using the builder's
        // parent-taking constructor.
        return new RGCProtoBuf$RGCResponse$Builder(parent, (byte) 0);
    }

    @Override
    public final cl newBuilderForType_2() {
        return newBuilder();
    }

    @Override
    public final cj newBuilderForType() {
        return newBuilder();
    }

    @Override
    public final ck getDefaultInstanceForType_2() {
        return defaultInstance;
    }

    static {
        // The private constructor leaves item_ null; without this assignment, getItemCount,
        // getSerializedSize and writeTo would throw on the default instance.
        defaultInstance.item_ = Collections.emptyList();
    }
}
