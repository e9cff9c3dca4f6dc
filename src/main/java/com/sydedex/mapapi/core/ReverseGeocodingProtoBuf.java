package com.sydedex.mapapi.core;

import com.google.protobuf.Descriptors$FileDescriptor;
import com.google.protobuf.ExtensionRegistry;

public final class ReverseGeocodingProtoBuf {
    static com.google.protobuf.ah reverseGeocodingRequestDescriptor;

    static com.google.protobuf.bj reverseGeocodingRequestFieldAccessorTable;

    static com.google.protobuf.ah reverseGeocodingResponseDescriptor;

    static com.google.protobuf.bj reverseGeocodingResponseFieldAccessorTable;

    static com.google.protobuf.ah spatialDescriptor;

    static com.google.protobuf.bj spatialFieldAccessorTable;

    static com.google.protobuf.ah provinceDescriptor;

    static com.google.protobuf.bj provinceFieldAccessorTable;

    static com.google.protobuf.ah cityDescriptor;

    static com.google.protobuf.bj cityFieldAccessorTable;

    static com.google.protobuf.ah districtDescriptor;

    static com.google.protobuf.bj districtFieldAccessorTable;

    static com.google.protobuf.ah roadsDescriptor;

    static com.google.protobuf.bj roadsFieldAccessorTable;

    static com.google.protobuf.ah roadDescriptor;

    static com.google.protobuf.bj roadFieldAccessorTable;

    static com.google.protobuf.ah poisDescriptor;

    static com.google.protobuf.bj poisFieldAccessorTable;

    static com.google.protobuf.ah crossesDescriptor;

    static com.google.protobuf.bj crossesFieldAccessorTable;

    static com.google.protobuf.ah crossDescriptor;

    static com.google.protobuf.bj crossFieldAccessorTable;

    private ReverseGeocodingProtoBuf() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors$FileDescriptor getDescriptor() {
        return descriptor;
    }

    static Descriptors$FileDescriptor descriptor;

    // Builds the file descriptor from the serialized proto definition; the assigner fills in the fields above.
    static {
            java.lang.String[] descriptorData = {
            "\n\u0016reversegeocoding.proto\u001a\fcommon.proto\"F\n\u0017ReverseGeocodingRequest\u0012\u0017\n\u0006common\u0018\u0001 \u0002(\u000b2\u0007.Common\u0012\u0012\n\nspatialXml\u0018\u0002 \u0002(\t\"5\n\u0018ReverseGeocodingResponse\u0012\u0019\n\u0007spatial\u0018\u0001 \u0003(\u000b2\b.Spatial\"\u009f\u0001\n\u0007Spatial\u0012\u001b\n\bprovince\u0018\u0001 \u0002(\u000b2\t.Province\u0012\u0013\n\u0004city\u0018\u0002 \u0002(\u000b2\u0005.City\u0012\u001b\n\bdistrict\u0018\u0003 \u0002(\u000b2\t.District\u0012\u0015\n\u0005roads\u0018\u0004 \u0001(\u000b2\u0006.Roads\u0012\u0013\n\u0004pois\u0018\u0005 \u0001(\u000b2\u0005.POIS\u0012\u0019\n\u0007crosses\u0018\u0006 \u0001(\u000b2\b.Crosses\"&\n\bProvince\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\f\n\u0004code\u0018\u0002 \u0001(\t\"/\n\u0004City\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\f\n\u0004code\u0018\u0002 ",
            "\u0001(\t\u0012\u000b\n\u0003tel\u0018\u0003 \u0001(\t\"L\n\bDistrict\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\f\n\u0004code\u0018\u0002 \u0001(\t\u0012\t\n\u0001x\u0018\u0003 \u0001(\t\u0012\t\n\u0001y\u0018\u0004 \u0001(\t\u0012\u000e\n\u0006bounds\u0018\u0005 \u0001(\t\"\u001c\n\u0005Roads\u0012\u0013\n\u0004road\u0018\u0001 \u0003(\u000b2\u0005.Road\"r\n\u0004Road\u0012\n\n\u0002id\u0018\u0001 \u0002(\t\u0012\f\n\u0004name\u0018\u0002 \u0002(\t\u0012\r\n\u0005ename\u0018\u0003 \u0002(\t\u0012\r\n\u0005width\u0018\u0004 \u0002(\t\u0012\r\n\u0005level\u0018\u0005 \u0002(\t\u0012\u0010\n\bdistance\u0018\u0006 \u0002(\t\u0012\u0011\n\tdirection\u0018\u0007 \u0002(\t\"\u0019\n\u0004POIS\u0012\u0011\n\u0003poi\u0018\u0001 \u0003(\u000b2\u0004.POI\" \n\u0007Crosses\u0012\u0015\n\u0005cross\u0018\u0001 \u0003(\u000b2\u0006.Cross\"+\n\u0005Cross\u0012\f\n\u0004name\u0018\u0001 \u0002(\t\u0012\t\n\u0001x\u0018\u0002 \u0002(\t\u0012\t\n\u0001y\u0018\u0003 \u0002(\tB2\n\u0016com.mapabc.mapapi.coreB\u0018ReverseGeocodingProtoBuf" };
        DescriptorAssigner assigner = new DescriptorAssigner();
        
        Descriptors$FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors$FileDescriptor[] { CommonProtoBuf.getDescriptor() }, assigner);
    }
}
