/*
 * Collects a repeated list of Road messages and turns it into an immutable Roads message. The list
 * lives in one of two modes: a plain roadsList guarded by bit 0 of bitField, or, once
 * getRoadsFieldBuilder has run, the cp held in roadsBuilder. In the second mode roadsList is null,
 * and every accessor and mutator branches on whether roadsBuilder is set. Roads arrive through
 * mergeRoads, the wire-format mergeFrom loop or the add and set methods. buildPartial hands the
 * list to a new message, and build or buildChecked then require every road to report
 * isInitialized.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.cf;
import com.google.protobuf.ci;
import com.google.protobuf.cj;
import com.google.protobuf.ck;
import com.google.protobuf.cl;
import com.google.protobuf.cp;
import com.google.protobuf.dk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ReverseGeocodingProtoBuf$Roads$Builder extends com.google.protobuf.bc implements RoadsOrBuilder {
    /**
     * Only bit 0 is used. When set, roadsList is an ArrayList this builder created and may mutate;
     * when clear, it may be shared or unmodifiable and must be copied before any write. Clearing
     * uses &= -2 because -2 has every bit set except bit 0.
     */
    private int bitField;
    /**
     * Null until getRoadsFieldBuilder runs; while it is non-null it holds the roads and roadsList
     * is null.
     */
    private cp roadsBuilder;
    /**
     * Starts as the shared immutable empty list with bit 0 clear, so the first add copies it into
     * an ArrayList.
     */
    private List roadsList = Collections.emptyList();

    /**
     * The unused byte parameter only gives a non-private signature, so the message's
     * newBuilderForType can reach the private parent constructor.
     */
    ReverseGeocodingProtoBuf$Roads$Builder(com.google.protobuf.be parent, byte paramByte) {
        this(parent);
    }

    // Used by the parse methods of the message class
    static ReverseGeocodingProtoBuf$Roads buildParsed(ReverseGeocodingProtoBuf$Roads$Builder builder) throws cf {
        return builder.buildChecked();
    }

    /**
     * This and the following clear, clone, getDefaultInstanceForType and mergeFrom overrides
     * differ only in return type. Each one delegates to build, buildPartial, resetBuilder,
     * cloneBuilder, the default instance or mergeFromMessage.
     */
    @Override
    public final ck build_2() {
        return build();
    }

    @Override
    public final ck buildPartial_2() {
        return buildPartial();
    }

    @Override
    public final com.google.protobuf.bc clear_4() {
        return resetBuilder();
    }

    @Override
    public final com.google.protobuf.c clear_2() {
        return resetBuilder();
    }

    @Override
    public final cj clear() {
        return resetBuilder();
    }

    @Override
    public final cl clear_3() {
        return resetBuilder();
    }

    @Override
    public final com.google.protobuf.bc clone_5() {
        return cloneBuilder();
    }

    @Override
    public final com.google.protobuf.c clone_6() {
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
    public final com.google.protobuf.e clone_4() {
        return cloneBuilder();
    }

    @Override
    public final Object clone() {
        return cloneBuilder();
    }

    @Override
    public final ci getDefaultInstanceForType() {
        return ReverseGeocodingProtoBuf$Roads.getDefaultInstance();
    }

    @Override
    public final ck getDefaultInstanceForType_2() {
        return ReverseGeocodingProtoBuf$Roads.getDefaultInstance();
    }

    @Override
    public final com.google.protobuf.c mergeFrom_2(ci other) {
        return mergeFromMessage(other);
    }

    @Override
    public final cj mergeFrom(ci other) {
        return mergeFromMessage(other);
    }

    public static final com.google.protobuf.ah getDescriptor() {
        return ReverseGeocodingProtoBuf.roadsDescriptor;
    }

    @Override
    protected final com.google.protobuf.bj internalGetFieldAccessorTable() {
        return ReverseGeocodingProtoBuf.roadsFieldAccessorTable;
    }

    ReverseGeocodingProtoBuf$Roads$Builder() {
        maybeForceBuilderInitialization();
    }

    private ReverseGeocodingProtoBuf$Roads$Builder(com.google.protobuf.be cParent) {
        super(cParent);
        maybeForceBuilderInitialization();
    }

    /**
     * When the message class's static alwaysUseFieldBuilders flag is set, every builder switches
     * to roadsBuilder mode at construction instead of on first builder access.
     */
    private void maybeForceBuilderInitialization() {
        if (ReverseGeocodingProtoBuf$Roads.alwaysUseFieldBuilders) {
            getRoadsFieldBuilder();
        }
    }

    private static ReverseGeocodingProtoBuf$Roads$Builder create() {
        return new ReverseGeocodingProtoBuf$Roads$Builder();
    }

    /**
     * Clears inherited state through super.clear_4 first, then empties the roads in whichever mode
     * is active. In list mode it swaps in the shared empty list instead of clearing in place, so a
     * list that a built message holds is never touched.
     */
    private ReverseGeocodingProtoBuf$Roads$Builder resetBuilder() {
        super.clear_4();
        if (this.roadsBuilder == null) {
            this.roadsList = Collections.emptyList();
            this.bitField &= -2;
        } else {
            this.roadsBuilder.e();
        }
        return this;
    }

    /**
     * In list mode this copies by freezing the roads with buildPartial and merging them into a
     * fresh builder. Because that builder is empty, mergeRoads adopts the same list with bit 0
     * clear, so both builders share it until either one writes and copies it.
     */
    private ReverseGeocodingProtoBuf$Roads$Builder cloneBuilder() {
        return new ReverseGeocodingProtoBuf$Roads$Builder().mergeRoads(buildPartial());
    }

    @Override
    public final com.google.protobuf.ah getDescriptorForType() {
        return ReverseGeocodingProtoBuf$Roads.getDescriptor();
    }

    private static ReverseGeocodingProtoBuf$Roads getDefaultRoads() {
        return ReverseGeocodingProtoBuf$Roads.getDefaultInstance();
    }

    /**
     * Throws the unchecked exception from newUninitializedMessageException when any road is not
     * initialized; an empty roads list always passes.
     */
    @Override
    public final ReverseGeocodingProtoBuf$Roads build() {
        ReverseGeocodingProtoBuf$Roads result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        throw newUninitializedMessageException(result);
    }

    private ReverseGeocodingProtoBuf$Roads buildChecked() throws cf {
        ReverseGeocodingProtoBuf$Roads result = buildPartial();
        if (result.isInitialized()) {
            return result;
        }
        // Same check as build, but the thrown value is what a() returns on that exception, which
        // keeps the method within its declared cf.
        throw newUninitializedMessageException(result).a();
    }

    @Override
    public final ReverseGeocodingProtoBuf$Roads buildPartial() {
        // The message is created first and its roads are filled in afterwards. No initialization
        // check happens here, so the result may hold uninitialized roads.
        ReverseGeocodingProtoBuf$Roads result = new ReverseGeocodingProtoBuf$Roads(this, (byte) 0);
        int from_bitField = this.bitField;
        if (this.roadsBuilder == null) {
            // Freezing the list and clearing bit 0 gives the message an unmodifiable list and
            // makes the builder's next write copy it, so later builder changes never show in this
            // result. Example: after two adds bit 0 is 1; buildPartial wraps the ArrayList and
            // sets bit 0 to 0, and a third add first copies the two roads into a new ArrayList.
            if ((this.bitField & 1) == 1) {
                this.roadsList = Collections.unmodifiableList(this.roadsList);
                this.bitField &= -2;
            }
            result.roads = this.roadsList;
        } else {
            result.roads = this.roadsBuilder.f();
        }
        onBuilt();
        return result;
    }

    /**
     * Roads input goes through the field-aware mergeRoads; any other message type falls back to
     * the superclass's generic merge.
     */
    private ReverseGeocodingProtoBuf$Roads$Builder mergeFromMessage(ci other) {
        if (other instanceof ReverseGeocodingProtoBuf$Roads) {
            return mergeRoads((ReverseGeocodingProtoBuf$Roads) other);
        }
        super.mergeFrom_2(other);
        return this;
    }

    public final ReverseGeocodingProtoBuf$Roads$Builder mergeRoads(ReverseGeocodingProtoBuf$Roads other) {
        // Identity check against the shared default instance, so merging it is a no-op, unknown
        // fields included.
        if (other != ReverseGeocodingProtoBuf$Roads.getDefaultInstance()) {
            if (this.roadsBuilder == null) {
                if (!other.roads.isEmpty()) {
                    // Appending needs a private ArrayList, so a non-empty list is copied first
                    // when bit 0 is clear. An empty list is simply replaced by other's list, with
                    // bit 0 cleared because that list belongs to the other message. Example: this
                    // builder has 0 roads and other has 3, so roadsList becomes other.roads
                    // itself, and the next add copies those 3 before appending the fourth.
                    if (!this.roadsList.isEmpty()) {
                        ensureRoadsIsMutable();
                        this.roadsList.addAll(other.roads);
                    } else {
                        this.roadsList = other.roads;
                        this.bitField &= -2;
                    }
                    onChanged();
                }
            } else if (!other.roads.isEmpty()) {
                // When roadsBuilder.d() returns true, the builder object is dropped and other's
                // list is adopted directly as in list mode, with roadsBuilder recreated only if
                // alwaysUseFieldBuilders is set. Otherwise other's roads are passed to
                // roadsBuilder.a.
                if (this.roadsBuilder.d()) {
                    this.roadsBuilder.b();
                    this.roadsBuilder = null;
                    this.roadsList = other.roads;
                    this.bitField &= -2;
                    this.roadsBuilder = ReverseGeocodingProtoBuf$Roads.alwaysUseFieldBuilders ? getRoadsFieldBuilder() : null;
                } else {
                    this.roadsBuilder.a(other.roads);
                }
            }
            // Runs for any non-default other, even one with no roads, so its unknown fields still
            // merge.
            mergeUnknownFields_2(other.getUnknownFields());
        }
        return this;
    }

    @Override
    public final boolean isInitialized() {
        // Same per-road check as the message's isInitialized, but it is recomputed on every call
        // because the builder can change.
        for (int i = 0; i < getRoadsCount(); i++) {
            if (!getRoads(i).isInitialized()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final ReverseGeocodingProtoBuf$Roads$Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
        // Unknown fields seen while parsing are collected into a copy of the current ones and
        // stored back only at the two exits.
        dk unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        while (true) {
            int tag = input.a();
            switch (tag) {
                // A zero tag ends the loop. Both exits store the collected unknown fields and call
                // onChanged.
                case 0:
                    setUnknownFields(unknownFields.a());
                    onChanged();
                    return this;
                // Tag 10 is field 1 (ROADS_FIELD_NUMBER) with the length-delimited wire type, (1
                // << 3) | 2 = 10. Each occurrence adds one road, parsed into a fresh Road builder
                // and taken with buildPartial, so missing required data is only caught later by
                // buildChecked.
                case 10:
                    ReverseGeocodingProtoBuf$Road$Builder subBuilder = ReverseGeocodingProtoBuf$Road.newBuilder();
                    input.a(subBuilder, extensionRegistry);
                    addRoads(subBuilder.buildPartial());
                    break;
                // Tags for any other field go to parseUnknownField. A false return also ends
                // parsing and keeps what was read so far.
                default:
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        setUnknownFields(unknownFields.a());
                        onChanged();
                        return this;
                    }
                    break;
            }
        }
    }

    /**
     * Copy-on-write step that runs before every list-mode mutation. It copies roadsList into a new
     * ArrayList once and sets bit 0, so later calls do not copy again.
     */
    private void ensureRoadsIsMutable() {
        if ((this.bitField & 1) != 1) {
            this.roadsList = new ArrayList(this.roadsList);
            this.bitField |= 1;
        }
    }

    @Override
    public final List getRoadsList() {
        // In list mode the caller gets an unmodifiable view rather than a copy. The view reflects
        // later writes to the same ArrayList until a copy replaces it.
        if (this.roadsBuilder == null) {
            return Collections.unmodifiableList(this.roadsList);
        }
        return this.roadsBuilder.g();
    }

    @Override
    public final int getRoadsCount() {
        if (this.roadsBuilder == null) {
            return this.roadsList.size();
        }
        return this.roadsBuilder.c();
    }

    @Override
    public final ReverseGeocodingProtoBuf$Road getRoads(int index) {
        if (this.roadsBuilder == null) {
            return (ReverseGeocodingProtoBuf$Road) this.roadsList.get(index);
        }
        return (ReverseGeocodingProtoBuf$Road) this.roadsBuilder.a(index);
    }

    /**
     * The null checks in set and add run only in list mode; in roadsBuilder mode the value goes
     * straight to roadsBuilder. An out-of-range index throws from the list, after
     * ensureRoadsIsMutable may already have made a copy.
     */
    private ReverseGeocodingProtoBuf$Roads$Builder setRoads(int index, ReverseGeocodingProtoBuf$Road value) {
        if (this.roadsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRoadsIsMutable();
            this.roadsList.set(index, value);
            onChanged();
        } else {
            this.roadsBuilder.a(index, value);
        }
        return this;
    }

    /**
     * Builder-taking variants store the result of builderForValue.build(), not the builder itself.
     */
    private ReverseGeocodingProtoBuf$Roads$Builder setRoadsBuilder(int index, ReverseGeocodingProtoBuf$Road$Builder builderForValue) {
        if (this.roadsBuilder == null) {
            ensureRoadsIsMutable();
            this.roadsList.set(index, builderForValue.build());
            onChanged();
        } else {
            this.roadsBuilder.a(index, builderForValue.build());
        }
        return this;
    }

    private ReverseGeocodingProtoBuf$Roads$Builder addRoads(ReverseGeocodingProtoBuf$Road value) {
        if (this.roadsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRoadsIsMutable();
            this.roadsList.add(value);
            onChanged();
        } else {
            this.roadsBuilder.a(value);
        }
        return this;
    }

    private ReverseGeocodingProtoBuf$Roads$Builder addRoadsAt(int index, ReverseGeocodingProtoBuf$Road value) {
        if (this.roadsBuilder == null) {
            if (value == null) {
                throw new NullPointerException();
            }
            ensureRoadsIsMutable();
            this.roadsList.add(index, value);
            onChanged();
        } else {
            this.roadsBuilder.b(index, value);
        }
        return this;
    }

    private ReverseGeocodingProtoBuf$Roads$Builder addRoadsBuilder(ReverseGeocodingProtoBuf$Road$Builder builderForValue) {
        if (this.roadsBuilder == null) {
            ensureRoadsIsMutable();
            this.roadsList.add(builderForValue.build());
            onChanged();
        } else {
            this.roadsBuilder.a(builderForValue.build());
        }
        return this;
    }

    private ReverseGeocodingProtoBuf$Roads$Builder addRoadsBuilderAt(int index, ReverseGeocodingProtoBuf$Road$Builder builderForValue) {
        if (this.roadsBuilder == null) {
            ensureRoadsIsMutable();
            this.roadsList.add(index, builderForValue.build());
            onChanged();
        } else {
            this.roadsBuilder.b(index, builderForValue.build());
        }
        return this;
    }

    /**
     * Elements are appended by the superclass's static addAll into the private copy made just
     * before.
     */
    private ReverseGeocodingProtoBuf$Roads$Builder addAllRoads(Iterable values) {
        if (this.roadsBuilder == null) {
            ensureRoadsIsMutable();
            com.google.protobuf.bc.addAll(values, this.roadsList);
            onChanged();
        } else {
            this.roadsBuilder.a(values);
        }
        return this;
    }

    /**
     * Unlike removeRoads, this replaces the list instead of copying it and then emptying it.
     */
    private ReverseGeocodingProtoBuf$Roads$Builder clearRoads() {
        if (this.roadsBuilder == null) {
            this.roadsList = Collections.emptyList();
            this.bitField &= -2;
            onChanged();
        } else {
            this.roadsBuilder.e();
        }
        return this;
    }

    private ReverseGeocodingProtoBuf$Roads$Builder removeRoads(int index) {
        if (this.roadsBuilder == null) {
            ensureRoadsIsMutable();
            this.roadsList.remove(index);
            onChanged();
        } else {
            this.roadsBuilder.d(index);
        }
        return this;
    }

    /**
     * Asking for a per-road builder, as addRoadsBuilder and getRoadsBuilderList also do, calls
     * getRoadsFieldBuilder. That switches this builder into roadsBuilder mode until mergeRoads
     * drops the builder.
     */
    private ReverseGeocodingProtoBuf$Road$Builder getRoadsBuilder(int index) {
        return (ReverseGeocodingProtoBuf$Road$Builder) getRoadsFieldBuilder().b(index);
    }

    @Override
    public final RoadMessageView getRoadsOrBuilder(int index) {
        if (this.roadsBuilder == null) {
            return (RoadMessageView) this.roadsList.get(index);
        }
        return (RoadMessageView) this.roadsBuilder.c(index);
    }

    @Override
    public final List getRoadsOrBuilderList() {
        if (this.roadsBuilder != null) {
            return this.roadsBuilder.i();
        }
        return Collections.unmodifiableList(this.roadsList);
    }

    /**
     * New roads start from the Road default instance.
     */
    private ReverseGeocodingProtoBuf$Road$Builder addRoadsBuilder() {
        return (ReverseGeocodingProtoBuf$Road$Builder) getRoadsFieldBuilder().b(ReverseGeocodingProtoBuf$Road.getDefaultInstance());
    }

    private ReverseGeocodingProtoBuf$Road$Builder addRoadsBuilderAt(int index) {
        return (ReverseGeocodingProtoBuf$Road$Builder) getRoadsFieldBuilder().c(index, ReverseGeocodingProtoBuf$Road.getDefaultInstance());
    }

    private List getRoadsBuilderList() {
        return getRoadsFieldBuilder().h();
    }

    /**
     * One-way switch to roadsBuilder mode. The current list, whether bit 0 marks it as owned, the
     * parent and isClean() are handed to a new cp, and then roadsList is nulled so no path reads a
     * stale list. Later calls return the same instance.
     */
    private cp getRoadsFieldBuilder() {
        if (this.roadsBuilder == null) {
            this.roadsBuilder = new cp(this.roadsList, (this.bitField & 1) == 1, getParentForChildren(), isClean());
            this.roadsList = null;
        }
        return this.roadsBuilder;
    }
}
