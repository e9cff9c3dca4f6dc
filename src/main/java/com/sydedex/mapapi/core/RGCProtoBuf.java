package com.sydedex.mapapi.core;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

public final class RGCProtoBuf {
	static com.google.protobuf.ah requestDescriptor;
	static com.google.protobuf.bj requestFieldAccessorTable;
	static com.google.protobuf.ah responseDescriptor;
	static com.google.protobuf.bj responseFieldAccessorTable;
	static com.google.protobuf.ah rgcItemDescriptor;
	static com.google.protobuf.bj rgcItemFieldAccessorTable;
	static Descriptors.FileDescriptor descriptor;

	static {
		// Serialized descriptor of rgc.proto; the assigner fills in the static fields above
		String[] descriptorData = { "\n\trgc.proto\u001a\fcommon.proto\"\u00a3\u0001\n\nRGCRequest\u0012\u0017\n\u0006common\u0018\u0001 \u0002(\u000b2\u0007.Common\u0012\n\n\u0002x1\u0018\u0002 \u0001(\t\u0012\n\n\u0002y1\u0018\u0003 \u0001(\t\u0012\n\n\u0002x2\u0018\u0004 \u0001(\t\u0012\n\n\u0002y2\u0018\u0005 \u0001(\t\u0012\r\n\u0005coors\u0018\u0006 \u0001(\t\u0012\n\n\u0002cr\u0018\u0007 \u0001(\t\u0012\f\n\u0004flag\u0018\b \u0001(\t\u0012\f\n\u0004type\u0018\t \u0001(\t\u0012\t\n\u0001z\u0018\n \u0001(\t\u0012\n\n\u0002ts\u0018\u000b \u0001(\t\"(\n\u000bRGCResponse\u0012\u0019\n\u0007rgcItem\u0018\u0001 \u0003(\u000b2\b.RGCItem\"1\n\u0007RGCItem\u0012\t\n\u0001x\u0018\u0001 \u0001(\t\u0012\t\n\u0001y\u0018\u0002 \u0001(\t\u0012\u0010\n\bgridcode\u0018\u0003 \u0002(\tB%\n\u0016com.mapabc.mapapi.coreB\u000bRGCProtoBuf" };
		DescriptorAssigner2 assigner = new DescriptorAssigner2();

		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { CommonProtoBuf.getDescriptor() }, assigner);
	}

	private RGCProtoBuf() {
	}

	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	public static void registerAllExtensions(ExtensionRegistry registry) {
	}
}
