/*
 * Builds and edits SubPOIS messages, whose only content is a repeated list of SubPOI entries under
 * field 1. The entries live in one of two places: the plain pois_ list, or, once
 * getPoisFieldBuilder has run, the poisBuilder_ object. After that switch pois_ is null, and every
 * accessor and mutator checks poisBuilder_ first and hands the call to it. In plain mode pois_ may
 * be shared with a built message, so bit 0 of bitField0_ records whether it is this builder's own
 * ArrayList, and ensurePoisIsMutable copies it before any write. buildPartial hands the list to a
 * new message, and mergeFrom(CodedInputStream) appends entries read from the wire.
 */
package com.sydedex.mapapi.geocoder;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.ah;
import com.google.protobuf.bc;
import com.google.protobuf.be;
import com.google.protobuf.bj;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cp;
import com.google.protobuf.dk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeocodingProtoBuf$SubPOIS$Builder extends bc implements SubPOISOrBuilder
{
    /**
     * Bit 0 (mask 0x1) is set only while pois_ is this builder's own ArrayList; masking with -2,
     * which has every bit but bit 0 set, clears it, e.g. 1 & -2 gives 0.
     */
    private int bitField0_;
    /**
     * Plain storage for the entries; it starts as the shared immutable empty list and is null
     * whenever poisBuilder_ holds the entries.
     */
    private List pois_;
    /**
     * Stays null until getPoisFieldBuilder runs; while it is non-null, it and not pois_ holds the
     * entries.
     */
    private cp poisBuilder_;

    // Lets the message class reach the private constructor.
    GeocodingProtoBuf$SubPOIS$Builder(be parent, byte ignored)
    {
        this(parent);
    }

    // Builds the parsed message; missing required fields surface as a parse error.
    static GeocodingProtoBuf$SubPOIS buildParsed(GeocodingProtoBuf$SubPOIS$Builder builder)
            throws cf
    {
        GeocodingProtoBuf$SubPOIS result = builder.buildPartial();
        if (!result.isInitialized())
            throw newUninitializedMessageException(result)
                    .a();
        return result;
    }

    static GeocodingProtoBuf$SubPOIS$Builder newInstance()
    {
        return new GeocodingProtoBuf$SubPOIS$Builder();
    }

    @Override
    public final ci getDefaultInstanceForType()
    {
        return GeocodingProtoBuf$SubPOIS.getDefaultInstance();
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

    /**
     * Both constructors start with the shared empty list and bit 0 clear, so the first write makes
     * a copy.
     */
    GeocodingProtoBuf$SubPOIS$Builder()
    {
        this.pois_ = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    private GeocodingProtoBuf$SubPOIS$Builder(be parent)
    {
        super(parent);
        this.pois_ = Collections.emptyList();
        maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization()
    {
        // When alwaysUseFieldBuilders is set, the builder switches to poisBuilder_ mode at
        // construction instead of waiting for a nested builder to be requested.
        if (GeocodingProtoBuf$SubPOIS.alwaysUseFieldBuilders)
            getPoisFieldBuilder();
    }

    private static GeocodingProtoBuf$SubPOIS$Builder create()
    {
        return new GeocodingProtoBuf$SubPOIS$Builder();
    }

    @Override
    public final GeocodingProtoBuf$SubPOIS$Builder clear()
    {
        return clearAll();
    }

    private GeocodingProtoBuf$SubPOIS$Builder clearAll()
    {
        // The base state is reset first, then whichever storage is live; in plain mode the list
        // goes back to the shared empty list with bit 0 clear, so the next add copies again.
        super.clear();
        if (this.poisBuilder_ == null)
        {
            this.pois_ = Collections.emptyList();
            this.bitField0_ &= -2;
        }
        else
        {
            this.poisBuilder_.e();
        }
        return this;
    }

    @Override
    public final GeocodingProtoBuf$SubPOIS$Builder clone()
    {
        return cloneBuilder();
    }

    private GeocodingProtoBuf$SubPOIS$Builder cloneBuilder()
    {
        // In plain mode the clone starts out sharing this builder's list, because buildPartial
        // clears bit 0 here and mergeFromPOIS adopts the list into the empty clone; each side then
        // copies before its own next write.
        return create().mergeFromPOIS(buildPartial());
    }

    @Override
    public final ah getDescriptorForType()
    {
        return GeocodingProtoBuf$SubPOIS.getDescriptor();
    }

    private static GeocodingProtoBuf$SubPOIS getDefaultPOIS()
    {
        return GeocodingProtoBuf$SubPOIS.getDefaultInstance();
    }

    @Override
    public final GeocodingProtoBuf$SubPOIS build()
    {
        GeocodingProtoBuf$SubPOIS result = buildPartial();
        if (!result.isInitialized())
            throw newUninitializedMessageException(result);
        return result;
    }

    private GeocodingProtoBuf$SubPOIS buildChecked()
            throws cf
    {
        GeocodingProtoBuf$SubPOIS result = buildPartial();
        if (!result.isInitialized())
            throw newUninitializedMessageException(result)
                    .a();
        return result;
    }

    @Override
    public final GeocodingProtoBuf$SubPOIS buildPartial()
    {
        GeocodingProtoBuf$SubPOIS result = new GeocodingProtoBuf$SubPOIS(this, (byte) 0);
        int from_bitField0_ = this.bitField0_;
        if (this.poisBuilder_==null)
        {
            // A private list is frozen and bit 0 is cleared, e.g. bitField0_ 1 becomes 0, so
            // message and builder share one unmodifiable list and the builder copies it before
            // changing anything.
            if ((this.bitField0_ & 0x1) == 1)
            {
                this.pois_ = Collections.unmodifiableList(this.pois_);
                this.bitField0_ &= -2;
            }
            result.pois_ = this.pois_;
        }
        else
        {
            result.pois_ = this.poisBuilder_.f();
        }
        onBuilt();
        return result;
    }

    @Override
    public final GeocodingProtoBuf$SubPOIS$Builder mergeFrom(ci other)
    {
        if((other instanceof GeocodingProtoBuf$SubPOIS)){
            return mergeFromPOIS((GeocodingProtoBuf$SubPOIS)other);
        }else {
            super.mergeFrom(other);
            return this;
        }
    }

    public final GeocodingProtoBuf$SubPOIS$Builder mergeFromPOIS(GeocodingProtoBuf$SubPOIS other)
    {
        // Merging the default instance adds nothing, so it returns at once, before unknown fields
        // are merged.
        if (other == GeocodingProtoBuf$SubPOIS.getDefaultInstance())
            return this;
        if (this.poisBuilder_ == null)
        {
            if (!other.pois_.isEmpty())
            {
                // With no entries of its own, the builder adopts other's list without copying and
                // clears bit 0 so a later write copies it; otherwise it makes its list private and
                // appends, e.g. own [a] merged with [b, c] gives [a, b, c].
                if (this.pois_.isEmpty())
                {
                    this.pois_ = other.pois_;
                    this.bitField0_ &= -2;
                }
                else
                {
                    ensurePoisIsMutable();
                    this.pois_.addAll(other.pois_);
                }
                onChanged();
            }
        }
        else if (!other.pois_.isEmpty())
        {
            // In poisBuilder_ mode the outcome depends on poisBuilder_.d(): when true, the field
            // builder is dropped and other's list adopted as in plain mode, and a new field
            // builder is made only if alwaysUseFieldBuilders is set; otherwise other's entries go
            // to the existing field builder.
            if (this.poisBuilder_.d())
            {
                this.poisBuilder_.b();
                this.poisBuilder_ = null;
                this.pois_ = other.pois_;
                this.bitField0_ &= -2;
                this.poisBuilder_ = (GeocodingProtoBuf$SubPOIS.alwaysUseFieldBuilders ? getPoisFieldBuilder() : null);
            }
            else
            {
                this.poisBuilder_.a(other.pois_);
            }
        }
        // Unknown fields are merged in both modes, even when other has no entries.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized()
    {
        return true;
    }

    @Override
    public final GeocodingProtoBuf$SubPOIS$Builder mergeFrom(CodedInputStream input,ExtensionRegistryLite extensionRegistry){
        dk unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        int tag = 0;

        // Reads tags until the input ends: a tag of 0, or an unknown field that parseUnknownField
        // declines, stops the loop, and either way the unknown fields gathered so far are stored
        // before returning.
        while (true)
        {
            tag = input.a();
            switch (tag) {
                    default:
                        if (!parseUnknownField(input, unknownFields,extensionRegistry,tag)) {
                                setUnknownFields(unknownFields.a());
                                onChanged();
                                return this;
                        }
                        break;
                    case 0:
                        setUnknownFields(unknownFields.a());
                        onChanged();
                        return this;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited SubPOI;
                    // each occurrence appends one entry, so repeated tags keep their order in the
                    // list.
                    case 10:
                        GeocodingProtoBuf$SubPOI$Builder subPoisBuilder = GeocodingProtoBuf$SubPOI.newBuilder();

                        input.a(subPoisBuilder, extensionRegistry);
                        // buildPartial keeps the nested entry without checking its own
                        // initialization, so an incomplete SubPOI does not stop this parse.
                        GeocodingProtoBuf$SubPOI subPoi = subPoisBuilder.buildPartial();
                        if (this.poisBuilder_ == null) {
                            if (subPoi == null)
                                throw new NullPointerException();
                            ensurePoisIsMutable();
                            this.pois_.add(subPoi);
                            onChanged();
                        } else {
                            poisBuilder_.a(subPoi);
                        }
                        break;
                }
        }
    }
    private void ensurePoisIsMutable()
    {
        // Copy-on-write: a shared or immutable list (bit 0 clear) is copied once into a new
        // ArrayList, and bit 0 then marks it as owned so later calls skip the copy.
        if ((this.bitField0_ & 0x1) != 1)
        {
            this.pois_ = new ArrayList(this.pois_);
            this.bitField0_ |= 1;
        }
    }

    @Override
    public final List getPoisList()
    {
        if (this.poisBuilder_ == null)
        {
            // Plain mode returns a read-only view, so callers cannot alter the builder's list
            // through it.
            return Collections.unmodifiableList(this.pois_);
        }
        return this.poisBuilder_.g();
    }

    @Override
    public final int getPoisCount()
    {
        if (this.poisBuilder_ == null)
        {
            return this.pois_.size();
        }
        return this.poisBuilder_.c();
    }

    @Override
    public final GeocodingProtoBuf$SubPOI getPois(int index)
    {
        if (this.poisBuilder_ == null)
        {
            return ((GeocodingProtoBuf$SubPOI)this.pois_.get(index));
        }
        return ((GeocodingProtoBuf$SubPOI)this.poisBuilder_.a(index));
    }

    private GeocodingProtoBuf$SubPOIS$Builder setPois(int index, GeocodingProtoBuf$SubPOI value)
    {
        if (this.poisBuilder_ == null)
        {
            // Null is rejected before the list is copied, so a failed call leaves the storage as
            // it was.
            if (value == null)
                throw new NullPointerException();
            ensurePoisIsMutable();
            this.pois_.set(index, value);
            onChanged();
        }
        else
        {
            this.poisBuilder_.a(index, value);
        }
        return this;
    }

    private GeocodingProtoBuf$SubPOIS$Builder setPoisFromBuilder(int index, GeocodingProtoBuf$SubPOI$Builder builderForValue)
    {
        if (this.poisBuilder_ == null)
        {
            ensurePoisIsMutable();
            this.pois_.set(index, builderForValue.build());
            onChanged();
        }
        else
        {
            this.poisBuilder_.a(index, builderForValue.build());
        }
        return this;
    }

    private GeocodingProtoBuf$SubPOIS$Builder addPois(GeocodingProtoBuf$SubPOI value)
    {
        if (this.poisBuilder_ == null)
        {
            if (value == null)
                throw new NullPointerException();
            ensurePoisIsMutable();
            this.pois_.add(value);
            onChanged();
        }
        else
        {
            this.poisBuilder_.a(value);
        }
        return this;
    }

    private GeocodingProtoBuf$SubPOIS$Builder addPois(int index, GeocodingProtoBuf$SubPOI value)
    {
        if (this.poisBuilder_ == null)
        {
            if (value == null)
                throw new NullPointerException();
            ensurePoisIsMutable();
            this.pois_.add(index, value);
            onChanged();
        }
        else
        {
            this.poisBuilder_.b(index, value);
        }
        return this;
    }

    private GeocodingProtoBuf$SubPOIS$Builder addPoisFromBuilder(GeocodingProtoBuf$SubPOI$Builder builderForValue)
    {
        if (this.poisBuilder_ == null)
        {
            ensurePoisIsMutable();
            this.pois_.add(builderForValue.build());
            onChanged();
        }
        else
        {
            this.poisBuilder_.a(builderForValue.build());
        }
        return this;
    }

    private GeocodingProtoBuf$SubPOIS$Builder addPoisFromBuilder(int index, GeocodingProtoBuf$SubPOI$Builder builderForValue)
    {
        if (this.poisBuilder_ == null)
        {
            ensurePoisIsMutable();
            this.pois_.add(index, builderForValue.build());
            onChanged();
        }
        else
        {
            this.poisBuilder_.b(index, builderForValue.build());
        }
        return this;
    }

    private GeocodingProtoBuf$SubPOIS$Builder addAllPois(Iterable values)
    {
        if (this.poisBuilder_ == null)
        {
            // The values are appended after the existing entries, in iteration order.
            ensurePoisIsMutable();
            bc.addAll(values, this.pois_);
            onChanged();
        }
        else
        {
            this.poisBuilder_.a(values);
        }
        return this;
    }

    private GeocodingProtoBuf$SubPOIS$Builder clearPois()
    {
        if (this.poisBuilder_ == null)
        {
            // In plain mode the list is replaced rather than emptied in place, since it may be
            // shared with a built message.
            this.pois_ = Collections.emptyList();
            this.bitField0_ &= -2;
            onChanged();
        }
        else
        {
            this.poisBuilder_.e();
        }
        return this;
    }

    private GeocodingProtoBuf$SubPOIS$Builder removePois(int index)
    {
        if (this.poisBuilder_ == null)
        {
            // remove shifts later entries down one place; an index outside 0 to size-1 makes the
            // ArrayList throw IndexOutOfBoundsException after the copy has already been made.
            ensurePoisIsMutable();
            this.pois_.remove(index);
            onChanged();
        }
        else
        {
            this.poisBuilder_.d(index);
        }
        return this;
    }

    private GeocodingProtoBuf$SubPOI$Builder getPoisBuilder(int index)
    {
        // Requesting a nested builder forces poisBuilder_ mode, which only mergeFromPOIS can later
        // drop.
        return ((GeocodingProtoBuf$SubPOI$Builder)getPoisFieldBuilder().b(index));
    }

    @Override
    public final SubPOIOrBuilder getPoisOrBuilder(int index)
    {
        if (this.poisBuilder_ == null)
        {
            return ((SubPOIOrBuilder)this.pois_.get(index));
        }
        return ((SubPOIOrBuilder)this.poisBuilder_.c(index));
    }

    @Override
    public final List getPoisOrBuilderList()
    {
        // Checks the modes in the opposite order from getPoisList, but plain mode still yields a
        // read-only view of the entries.
        if (this.poisBuilder_ != null)
        {
            return this.poisBuilder_.i();
        }
        return Collections.unmodifiableList(this.pois_);
    }

    private GeocodingProtoBuf$SubPOI$Builder addPoisBuilder()
    {
        return ((GeocodingProtoBuf$SubPOI$Builder)getPoisFieldBuilder().b(GeocodingProtoBuf$SubPOI.getDefaultInstance()));
    }

    private GeocodingProtoBuf$SubPOI$Builder addPoisBuilder(int index)
    {
        return ((GeocodingProtoBuf$SubPOI$Builder)getPoisFieldBuilder().c(index, GeocodingProtoBuf$SubPOI.getDefaultInstance()));
    }

    private List getPoisBuilderList()
    {
        return getPoisFieldBuilder().h();
    }

    private cp getPoisFieldBuilder()
    {
        if (this.poisBuilder_ == null)
        {
            // The field builder takes over the current list along with bit 0, which tells it
            // whether the list is already private, plus the parent and isClean(); pois_ is then
            // nulled so no path reads stale plain storage.
            this.poisBuilder_ = new cp(this.pois_, (this.bitField0_ & 0x1) == 1, getParentForChildren(), isClean());
            this.pois_ = null;
        }
        return this.poisBuilder_;
    }
}
