package com.sydedex.mapapi.core;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class CommonProtoBuf
{
    private CommonProtoBuf()
    {
    }

    public static void registerAllExtensions(ExtensionRegistry extensionregistry)
    {
    }

    public static Descriptors.FileDescriptor getDescriptor()
    {
        return descriptor;
    }

    static Descriptors.Descriptor commonDescriptor;
    static GeneratedMessage.FieldAccessorTable commonFieldAccessorTable;
    static Descriptors.Descriptor poiDescriptor;
    static GeneratedMessage.FieldAccessorTable poiFieldAccessorTable;
    static Descriptors.Descriptor spellcorrectDescriptor;
    static GeneratedMessage.FieldAccessorTable spellcorrectFieldAccessorTable;
    static Descriptors.FileDescriptor descriptor;
	
	static
    {
        // Serialized descriptor of common.proto
        String as[] = {
            "\n\fcommon.proto\"C\n\u0006Common\u0012\u000e\n\u0006config\u0018\u0001 \u0002(\t\u0012\u000b\n\u0003a_k\u0018\u0002 \u0002(\t\u0012\u000f\n\u0007resType\u0018\u0003 \u0001(\t\u0012\u000b\n\u0003enc\u0018\u0004 \u0001(\t\"\u00e1\u0002\n\u0003POI\u0012\r\n\u0005pguid\u0018\u0001 \u0002(\t\u0012\f\n\u0004name\u0018\u0002 \u0002(\t\u0012\f\n\u0004type\u0018\u0003 \u0002(\t\u0012\t\n\u0001x\u0018\u0004 \u0002(\t\u0012\t\n\u0001y\u0018\u0005 \u0002(\t\u0012\u000f\n\u0007srctype\u0018\u0006 \u0002(\t\u0012\u000f\n\u0007address\u0018\u0007 \u0001(\t\u0012\u0011\n\ttimestamp\u0018\b \u0001(\t\u0012\r\n\u0005match\u0018\t \u0001(\t\u0012\f\n\u0004code\u0018\n \u0001(\t\u0012\u000f\n\u0007newtype\u0018\u000b \u0001(\t\u0012\u0010\n\bcitycode\u0018\f \u0001(\t\u0012\u0010\n\btypecode\u0018\r \u0001(\t\u0012\u0010\n\bgridcode\u0018\u000e \u0001(\t\u0012\u000f\n\u0007buscode\u0018\u000f \u0001(\t\u0012\u000b\n\u0003url\u0018\u0010 \u0001(\t\u0012\u000b\n\u0003xml\u0018\u0011 \u0001(\t\u0012\u000f\n\u0007imageid\u0018\u0012 \u0001(\t\u0012\u000b\n\u0003tel\u0018\u0013 \u0001(\t\u0012\u000e\n\u0006linkid\u0018\u0014 \u0001(\t\u0012\u0010",
            "\n\bdistance\u0018\u0015 \u0001(\t\u0012\u0015\n\rdrivedistance\u0018\u0016 \u0001(\t\"\u001c\n\fSpellcorrect\u0012\f\n\u0004data\u0018\u0001 \u0003(\tB(\n\u0016com.mapabc.mapapi.coreB\u000eCommonProtoBuf"
        };
        CommonProtoBufDescriptorAssigner assigner = new CommonProtoBufDescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(as, new Descriptors.FileDescriptor[0], assigner);
    }
}
