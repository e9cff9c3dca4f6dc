/*
 * Accumulates a list of item messages and turns it into an RGCProtoBuf$RGCResponse, either through
 * the item setters or by reading field 1 from a CodedInputStream. The items live in one of two
 * places. One is a plain list in item_, where bit 0 of bitField0_ records whether this builder
 * owns a mutable copy. The other is itemBuilder_, once getItemFieldBuilder has run; after that
 * item_ is null and each accessor delegates. Building hands the current list to the message and
 * drops ownership, so the next edit copies it first. The clear, clone, build and message-merge
 * overrides funnel into a few private implementations.
 */
package com.sydedex.mapapi.core;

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
import com.google.protobuf.cp;
import com.google.protobuf.dk;
import com.google.protobuf.e;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RGCProtoBuf$RGCResponse$Builder extends bc
        implements RGCResponseOrBuilder {
    /**
     * Bit 0 (value 1) is set only while item_ is an ArrayList that ensureItemsMutable created for
     * this builder. Clearing it with &= -2 (every bit but bit 0) marks item_ as possibly shared or
     * read-only.
     */
    private int bitField0_;
    /**
     * Starts as the shared immutable empty list, so the first add must copy it through
     * ensureItemsMutable.
     */
    private List item_ = Collections.emptyList();
    /**
     * Null until getItemFieldBuilder creates it; while it is non-null, item_ is null and each item
     * accessor below takes the itemBuilder_ branch.
     */
    private cp itemBuilder_;

    /**
     * Package-visible route to the private parent-taking constructor; the byte argument is
     * ignored.
     */
    RGCProtoBuf$RGCResponse$Builder(be parent, byte marker) {
        this(parent);
    }

    // Builds the parsed message, reporting missing required fields as a parse error.
    static RGCProtoBuf$RGCResponse buildParsed(RGCProtoBuf$RGCResponse$Builder builder)
            throws cf {
        // buildPartialImpl runs first so the unfinished message can be handed to
        // newUninitializedMessageException. What that exception's a() returns is thrown here,
        // whereas buildImpl throws the exception object itself.
        RGCProtoBuf$RGCResponse result = builder.buildPartialImpl();
        if (!result.isInitialized())
            throw newUninitializedMessageException(result).a();
        return result;
    }

    /**
     * Reached through RGCProtoBuf$RGCResponse.newBuilder, which every parseFrom overload starts
     * from.
     */
    static RGCProtoBuf$RGCResponse$Builder createInstance() {
        return new RGCProtoBuf$RGCResponse$Builder();
    }

    public static final ah getDescriptor() {
        return RGCProtoBuf.responseDescriptor;
    }

    @Override
    protected final bj internalGetFieldAccessorTable() {
        return RGCProtoBuf.responseFieldAccessorTable;
    }

    RGCProtoBuf$RGCResponse$Builder() {
        maybeForceBuilderInitialization();
    }

    private RGCProtoBuf$RGCResponse$Builder(be parent) {
        super(parent);
        maybeForceBuilderInitialization();
    }

    /**
     * When RGCProtoBuf$RGCResponse.alwaysUseFieldBuilders is set, itemBuilder_ is created during
     * construction, so all item access goes through it rather than through item_.
     */
    private void maybeForceBuilderInitialization() {
        if (RGCProtoBuf$RGCResponse.alwaysUseFieldBuilders)
            getItemFieldBuilder();
    }

    private static RGCProtoBuf$RGCResponse$Builder create() {
        return new RGCProtoBuf$RGCResponse$Builder();
    }

    private RGCProtoBuf$RGCResponse$Builder clearFields() {
        // The super qualifier is required: the unqualified clear_4 is overridden below to return
        // clearFields(), so calling it here would recurse without end.
        super.clear_4();
        if (this.itemBuilder_ == null) {
            // Back to the shared empty list with ownership dropped, so a later add copies it
            // rather than writing into Collections.emptyList(), which would throw.
            this.item_ = Collections.emptyList();
            this.bitField0_ &= -2;
        } else {
            this.itemBuilder_.e();
        }
        return this;
    }

    private RGCProtoBuf$RGCResponse$Builder cloneBuilder() {
        // Goes through buildPartialImpl, which marks the current list unowned. The original and
        // the clone then share one list until either edits it, and ensureItemsMutable gives the
        // editor its own copy.
        return new RGCProtoBuf$RGCResponse$Builder().mergeFromResponse(buildPartialImpl());
    }

    @Override
    public final ah getDescriptorForType() {
        return RGCProtoBuf$RGCResponse.getDescriptor();
    }

    private static RGCProtoBuf$RGCResponse getDefaultInstance() {
        return RGCProtoBuf$RGCResponse.getDefaultInstance();
    }

    private RGCProtoBuf$RGCResponse buildImpl() {
        // Used by build(): a message with an uninitialized item is rejected here, while
        // buildPartial() returns it as is.
        RGCProtoBuf$RGCResponse result = buildPartialImpl();
        if (!result.isInitialized())
            throw newUninitializedMessageException(result);
        return result;
    }

    private RGCProtoBuf$RGCResponse buildParsed()
            throws cf {
        RGCProtoBuf$RGCResponse result = buildPartialImpl();
        if (!result.isInitialized())
            throw newUninitializedMessageException(result).a();
        return result;
    }

    final RGCProtoBuf$RGCResponse buildPartialImpl() {
        // The byte 0 only selects the package-visible message constructor.
        RGCProtoBuf$RGCResponse result = new RGCProtoBuf$RGCResponse(this, (byte) 0);
        int from_bitField0_ = this.bitField0_;
        if (this.itemBuilder_ == null) {
            // If this builder owns a mutable list, it is wrapped read-only and ownership is given
            // up, because the message now shares that list. Example: add two items (bit set),
            // build, then add a third; ensureItemsMutable copies the two, so the built message
            // keeps two items.
            if ((this.bitField0_ & 0x1) == 1) {
                this.item_ = Collections.unmodifiableList(this.item_);
                this.bitField0_ &= -2;
            }
            result.item_ = this.item_;
        } else {
            result.item_ = this.itemBuilder_.f();
        }
        onBuilt();
        return result;
    }

    private RGCProtoBuf$RGCResponse$Builder mergeFromMessage(ci other) {
        // A message of this exact type merges through mergeFromResponse; any other message goes to
        // the base class's generic merge.
        if ((other instanceof RGCProtoBuf$RGCResponse)) {
            return mergeFromResponse((RGCProtoBuf$RGCResponse) other);
        }
        super.mergeFrom_2(other);
        return this;
    }

    public final RGCProtoBuf$RGCResponse$Builder mergeFromResponse(RGCProtoBuf$RGCResponse other) {
        // Identity check against the shared default instance: merging it returns at once.
        if (other == RGCProtoBuf$RGCResponse.getDefaultInstance())
            return this;
        if (this.itemBuilder_ == null) {
            if (!other.item_.isEmpty()) {
                // For an empty target, the other message's list is adopted without copying and
                // marked unowned, so a later edit copies it instead of changing the other message.
                // For a non-empty target, the list is copied if needed and the other items are
                // appended after this builder's own. Example: this [A] and other [B, C] give [A,
                // B, C].
                if (this.item_.isEmpty()) {
                    this.item_ = other.item_;
                    this.bitField0_ &= -2;
                } else {
                    ensureItemsMutable();
                    this.item_.addAll(other.item_);
                }
                onChanged();
            }
        } else if (!other.item_.isEmpty()) {
            // When itemBuilder_.d() reports true, the field builder is discarded after its b()
            // call and the other list is adopted as in the plain-list branch. It is recreated at
            // once only when alwaysUseFieldBuilders is set; otherwise the other items go to
            // itemBuilder_.a.
            if (this.itemBuilder_.d()) {
                this.itemBuilder_.b();
                this.itemBuilder_ = null;
                this.item_ = other.item_;
                this.bitField0_ &= -2;
                this.itemBuilder_ =
                        (RGCProtoBuf$RGCResponse.alwaysUseFieldBuilders ?
                                getItemFieldBuilder() : null);
            } else {
                this.itemBuilder_.a(other.item_);
            }
        }
        // The other message's unknown fields are merged too, even when it has no items.
        mergeUnknownFields_2(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Not cached, unlike the message's check, because items can change between calls; an empty
        // list counts as initialized.
        for (int i = 0; i < getItemCount(); i++)
            if (!getItem(i).isInitialized())
                return false;
        return true;
    }

    @Override
    public final RGCProtoBuf$RGCResponse$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    {
        // Unknown fields are collected into a builder seeded with the ones already present, and
        // written back on each exit, so repeated merges keep earlier unknown data.
        dk unknownFields =
                UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            // Tag 0 means the input has no more fields.
            int tag = input.a();
            switch (tag) {
                case 0:
                    this.setUnknownFields(unknownFields.a());
                    onChanged();
                    return this;
                default:
                    // Any tag other than 0 and 10 is kept as an unknown field; when
                    // parseUnknownField reports false, parsing stops here just as it does at tag
                    // 0.
                    if (!parseUnknownField(input, unknownFields,
                            extensionRegistry, tag)) {
                        this.setUnknownFields(unknownFields.a());
                        onChanged();
                        return this;
                    }
                    break;
                // Tag 10 is field number 1 with wire type 2 (1 << 3 | 2), one length-delimited
                // item. buildPartial lets an item with missing required fields through; the check
                // is left to buildParsed once the whole response is read.
                case 10:
                    RGCProtoBuf$RGCItem$Builder subBuilder = RGCProtoBuf$RGCItem.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    addItem(subBuilder.buildPartial());
            }
        }
    }

    /**
     * Copy-on-write guard: unless bit 0 says item_ is already this builder's own ArrayList, it is
     * replaced by a copy. The old list may be the shared empty list, a read-only view or another
     * message's list. Every plain-list mutation calls this first.
     */
    private void ensureItemsMutable() {
        if ((this.bitField0_ & 0x1) != 1) {
            this.item_ = new ArrayList(this.item_);
            this.bitField0_ |= 1;
        }
    }

    @Override
    public final List getItemList() {
        if (this.itemBuilder_ == null) {
            // A read-only view, so callers cannot change items while bypassing the setters and
            // onChanged.
            return Collections.unmodifiableList(this.item_);
        }
        return this.itemBuilder_.g();
    }

    @Override
    public final int getItemCount() {
        if (this.itemBuilder_ == null) {
            return this.item_.size();
        }
        return this.itemBuilder_.c();
    }

    @Override
    public final RGCProtoBuf$RGCItem getItem(int index) {
        if (this.itemBuilder_ == null) {
            return (RGCProtoBuf$RGCItem) this.item_.get(index);
        }
        return (RGCProtoBuf$RGCItem) this.itemBuilder_.a(index);
    }

    /**
     * Null is rejected before the list is touched; in field-builder mode the value goes to
     * itemBuilder_.a without that check here.
     */
    private RGCProtoBuf$RGCResponse$Builder setItem(int index, RGCProtoBuf$RGCItem value) {
        if (this.itemBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsMutable();
            this.item_.set(index, value);
            onChanged();
        } else {
            this.itemBuilder_.a(index, value);
        }
        return this;
    }

    private RGCProtoBuf$RGCResponse$Builder setItem(int index, RGCProtoBuf$RGCItem$Builder builderForValue)
    {
        if (this.itemBuilder_ == null) {
            ensureItemsMutable();
            this.item_.set(index, builderForValue.build());
            onChanged();
        } else {
            this.itemBuilder_.a(index, builderForValue.build());
        }
        return this;
    }

    /**
     * mergeFrom calls this once per parsed item, appending in input order.
     */
    private RGCProtoBuf$RGCResponse$Builder addItem(RGCProtoBuf$RGCItem value) {
        if (this.itemBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsMutable();
            this.item_.add(value);
            onChanged();
        } else {
            this.itemBuilder_.a(value);
        }
        return this;
    }

    /**
     * index may equal the current size to append at the end; outside 0..size the ArrayList's add
     * throws IndexOutOfBoundsException.
     */
    private RGCProtoBuf$RGCResponse$Builder addItem(int index, RGCProtoBuf$RGCItem value)
    {
        if (this.itemBuilder_ == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureItemsMutable();
            this.item_.add(index, value);
            onChanged();
        } else {
            this.itemBuilder_.b(index, value);
        }
        return this;
    }

    private RGCProtoBuf$RGCResponse$Builder addItem(RGCProtoBuf$RGCItem$Builder builderForValue)
    {
        if (this.itemBuilder_ == null) {
            ensureItemsMutable();
            this.item_.add(builderForValue.build());
            onChanged();
        } else {
            this.itemBuilder_.a(builderForValue.build());
        }
        return this;
    }

    private RGCProtoBuf$RGCResponse$Builder addItem(int index, RGCProtoBuf$RGCItem$Builder builderForValue)
    {
        if (this.itemBuilder_ == null) {
            ensureItemsMutable();
            this.item_.add(index, builderForValue.build());
            onChanged();
        } else {
            this.itemBuilder_.b(index, builderForValue.build());
        }
        return this;
    }

    /**
     * ensureItemsMutable runs first so the inherited addAll writes into a list this builder owns.
     */
    private RGCProtoBuf$RGCResponse$Builder addAllItems(Iterable values) {
        if (this.itemBuilder_ == null) {
            ensureItemsMutable();
            addAll(values, this.item_);
            onChanged();
        } else {
            this.itemBuilder_.a(values);
        }
        return this;
    }

    /**
     * Unlike clearFields, this also calls onChanged in the plain-list case.
     */
    private RGCProtoBuf$RGCResponse$Builder clearItems() {
        if (this.itemBuilder_ == null) {
            this.item_ = Collections.emptyList();
            this.bitField0_ &= -2;
            onChanged();
        } else {
            this.itemBuilder_.e();
        }
        return this;
    }

    /**
     * Removing from an unowned list would hit the shared empty list or a read-only view, or would
     * change a built message, hence the copy first; index must lie in 0..size-1.
     */
    private RGCProtoBuf$RGCResponse$Builder removeItem(int index) {
        if (this.itemBuilder_ == null) {
            ensureItemsMutable();
            this.item_.remove(index);
            onChanged();
        } else {
            this.itemBuilder_.d(index);
        }
        return this;
    }

    /**
     * Goes through getItemFieldBuilder, so this call moves the builder into field-builder mode.
     */
    private RGCProtoBuf$RGCItem$Builder getItemBuilder(int index) {
        return (RGCProtoBuf$RGCItem$Builder) getItemFieldBuilder().b(index);
    }

    @Override
    public final RGCItemOrBuilder getItemOrBuilder(int index) {
        if (this.itemBuilder_ == null) {
            return (RGCItemOrBuilder) this.item_.get(index);
        }
        return (RGCItemOrBuilder) this.itemBuilder_
                .c(index);
    }

    @Override
    public final List getItemOrBuilderList() {
        if (this.itemBuilder_ != null) {
            return this.itemBuilder_.i();
        }
        return Collections.unmodifiableList(this.item_);
    }

    /**
     * Both addItemBuilder forms start the new entry from RGCItem's default instance and switch to
     * field-builder mode.
     */
    private RGCProtoBuf$RGCItem$Builder addItemBuilder() {
        return (RGCProtoBuf$RGCItem$Builder) getItemFieldBuilder()
                .b(RGCProtoBuf$RGCItem.getDefaultInstance());
    }

    private RGCProtoBuf$RGCItem$Builder addItemBuilder(int index) {
        return (RGCProtoBuf$RGCItem$Builder) getItemFieldBuilder()
                .c(index, RGCProtoBuf$RGCItem.getDefaultInstance());
    }

    private List getItemBuilderList() {
        return getItemFieldBuilder().h();
    }

    // Moves the plain item list into a field builder on first use.
    private cp getItemFieldBuilder() {
        if (this.itemBuilder_ == null) {
            // The ownership bit is passed along with the list. item_ is then nulled, so code that
            // took a plain-list branch after this point would fail with a NullPointerException
            // rather than read stale items.
            this.itemBuilder_ = new cp(this.item_, (this.bitField0_ & 0x1) == 1, getParentForChildren(), isClean());
            this.item_ = null;
        }

        return this.itemBuilder_;
    }

    @Override
    public final ck getDefaultInstanceForType_2()
    {
        return RGCProtoBuf$RGCResponse.getDefaultInstance();
    }

    /**
     * All four clear variants return clearFields(); they differ only in declared return type.
     */
    @Override
    public final bc clear_4() {
        return clearFields();
    }

    @Override
    public final c clear_2() {
        return clearFields();
    }

    @Override
    public final cj clear() {
        return clearFields();
    }

    @Override
    public final cl clear_3() {
        return clearFields();
    }

    /**
     * All six clone variants, Object.clone included, return cloneBuilder().
     */
    @Override
    public final bc clone_5() {
        return cloneBuilder();
    }

    @Override
    public final c clone_6() {
        return cloneBuilder();
    }

    @Override
    public final cj clone_2() {
        return cloneBuilder();
    }

    @Override
    public final cl clone_3() {
        return cloneBuilder();
    }

    @Override
    public final e clone_4() {
        return cloneBuilder();
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final ci getDefaultInstanceForType() {
        return RGCProtoBuf$RGCResponse.getDefaultInstance();
    }

    @Override
    public final c mergeFrom_2(ci paramci) {
        return mergeFromMessage(paramci);
    }

    @Override
    public final cj mergeFrom(ci paramci) {
        return mergeFromMessage(paramci);
    }

    /**
     * build() checks initialization; buildPartial() returns the message even when an item is
     * uninitialized.
     */
    @Override
    public final ci build() {
        return buildImpl();
    }

    @Override
    public final ck build_2() {
        return buildImpl();
    }

    @Override
    public final ci buildPartial() {
        return buildPartialImpl();
    }

    @Override
    public final ck buildPartial_2() {
        return buildPartialImpl();
    }
}
