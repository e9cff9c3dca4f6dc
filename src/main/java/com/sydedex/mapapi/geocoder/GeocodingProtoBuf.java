package com.sydedex.mapapi.geocoder;

import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ah;
import com.google.protobuf.bj;
import com.sydedex.mapapi.core.CommonProtoBuf;

public final class GeocodingProtoBuf {
    private GeocodingProtoBuf() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    static ah geocodingRequestDescriptor;
    static bj geocodingRequestFieldAccessorTable;
    static ah geocodingResponseDescriptor;
    static bj geocodingResponseFieldAccessorTable;
    static ah geocodingDescriptor;
    static bj geocodingFieldAccessorTable;
    static ah geoPOIDescriptor;
    static bj geoPOIFieldAccessorTable;
    static ah subPOISDescriptor;
    static bj subPOISFieldAccessorTable;
    static ah subPOIDescriptor;
    static bj subPOIFieldAccessorTable;


    public static FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static FileDescriptor fileDescriptor; static {
        String[] descriptorData = {
            "\n\u000fgeocoding.proto\u001a\fcommon.proto\"\\\n\u0010GeocodingRequest\u0012\u0017\n\u0006" +
    "common\u0018\u0001 \u0002(\u000b2\u0007.Common\u0012\u000f\n\u0007address\u0018\u0002 \u0002(" +
    "\t\u0012\u0011\n\tpoiNumber\u0018\u0003 \u0001(\t\u0012\u000b\n\u0003ver\u0018\u0004 \u0001(\t\"f\n\u0011" +
    "GeocodingResponse\u0012\r\n\u0005count\u0018\u0001 \u0001(\u0005\u0012\u001d\n\tgeocoding\u0018" +
    "\u0002 \u0001(\u000b2\n.Geocoding\u0012#\n\fspellcorrect\u0018\u0003 \u0001(\u000b2\r.Spellcorre" +
    "ct\"!\n\tGeocoding\u0012\u0014\n\u0003poi\u0018\u0001 \u0003(\u000b2\u0007.GeoPOI\"\u00c7\u0002\n\u0006" +
    "GeoPOI\u0012\f\n\u0004name\u0018\u0001 \u0002(\t\u0012\r\n\u0005level\u0018\u0002 \u0002(\t\u0012\t\n\u0001" +
    "x\u0018\u0003 \u0002(\t\u0012\t\n\u0001y\u0018\u0004 \u0002(\t\u0012\u000f\n\u0007address\u0018\u0005 \u0001(" +
    "\t\u0012\u0010\n\bprovince\u0018\u0006 \u0001(\t\u0012\f\n\u0004city\u0018\u0007 \u0001(\t\u0012\r\n\u0005" +
    "ename\u0018\b \u0001(\t\u0012\u0010\n\bdistrict\u0018\t \u0001(\t\u0012\r\n\u0005range\u0018\n \u0001(\t" +
    "\u0012\u000b\n\u0003num\u0018\u000b \u0001(\t\u0012\f\n\u0004inum\u0018\f \u0001(\t\u0012\f\n\u0004prox\u0018\r " +
    "\u0001(\t\u0012\r\n\u0005score\u0018\u000e \u0001(\t\u0012\u0011\n\teprovince\u0018\u000f " +
    "\u0001(\t\u0012\r\n\u0005ecity\u0018\u0010 \u0001(\t\u0012\u0011\n\tedistrict\u0018\u0011 \u0001(\t\u0012\u0010\n\be" +
    "address\u0018\u0012 \u0001(\t\u0012\u000f\n\u0007roadpts\u0018\u0013 \u0001(\t\u0012\u0019\n\u0007sub" +
    "pois\u0018\u0014 \u0001(\u000b2\b.SubPOIS\"\"\n\u0007SubPOIS\u0012\u0017\n\u0006subpoi\u0018\u0001 \u0003(\u000b" +
    "2\u0007.SubPOI\";\n\u0006SubPOI\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\r\n\u0005ename\u0018\u0002 " +
    "\u0001(\t\u0012\t\n\u0001x\u0018\u0003 \u0001(\t\u0012\t\n\u0001y\u0018\u0004 \u0001(\tB/\n\u001acom.mapabc.map" +
    "api.geocoderB\u0011GeocodingProtoBuf"
        };
        GeocodingProtoBufDescriptorAssigner assigner =
            new GeocodingProtoBufDescriptorAssigner();
        FileDescriptor
            .internalBuildGeneratedFileFrom(descriptorData,
                new FileDescriptor[] {
                CommonProtoBuf.getDescriptor(),
                }, assigner);
    }
}
