/*
 * Immutable Common message holding the strings config, a_k, resType and enc. It is built by its
 * builder, with presence held in bitField0_. Each field is stored as a String or ByteString and
 * converted lazily in whichever direction a caller needs, with the result cached. Serialization
 * writes only present fields, as field numbers 1 to 4, and then any unknown fields, with both the
 * size and isInitialized memoized. Every static parse method runs a fresh builder's mergeFrom and
 * then buildParsed, so input lacking config or a_k fails to parse. A shared default instance with
 * empty strings and no presence bits is made during class initialization.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class CommonProtoBuf$Common extends GeneratedMessage
    implements CommonOrBuilder
{

    /**
     * Package-private bridge used by the builder's buildPartial; the byte argument only selects
     * this overload.
     */
    CommonProtoBuf$Common(CommonProtoBuf$Common$Builder builder, byte ignored)
    {
        this(builder);
    }

    @Override
    public final CommonProtoBuf$Common getDefaultInstanceForType()
    {
        return defaultInstance;
    }

    @Override
    public final CommonProtoBuf$Common$Builder newBuilderForType()
    {
        return newBuilder();
    }

    @Override
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
    {
        return new CommonProtoBuf$Common$Builder(parent, (byte)0);
    }

    @Override
    public final CommonProtoBuf$Common$Builder toBuilder()
    {
        return newBuilder(this);
    }

    /**
     * -1 in both memo fields means not yet computed.
     */
    private CommonProtoBuf$Common(CommonProtoBuf$Common$Builder builder)
    {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Builds only the shared default instance, which has no builder behind it.
     */
    private CommonProtoBuf$Common()
    {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    public static CommonProtoBuf$Common getDefaultInstance()
    {
        return defaultInstance;
    }

    private static CommonProtoBuf$Common getDefaultInstanceStatic()
    {
        return defaultInstance;
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
        return CommonProtoBuf.commonDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return CommonProtoBuf.commonFieldAccessorTable;
    }

    @Override
    public final boolean hasConfig()
    {
        return (bitField0_ & 1) == 1;
    }

    @Override
    public final String getConfig()
    {
        // Strings are returned as they are, with no conversion.
        Object obj = config_;
        if(obj instanceof String)
        {
            return (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            // The decoded String is cached only for valid UTF-8; invalid bytes stay as the
            // ByteString, so serialization resends the received bytes rather than the decoded
            // text.
            if(Internal.isValidUtf8(bytestring))
            {
                config_ = s;
            }
            return s;
        }
    }

    /**
     * The reverse of getConfig: it encodes a String to UTF-8 once and caches the ByteString, so
     * size computation and writeTo reuse it.
     */
    private ByteString getConfigBytes()
    {
        Object obj = config_;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            config_ = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    @Override
    public final boolean hasA_k()
    {
        return (bitField0_ & 2) == 2;
    }

    @Override
    public final String getA_k()
    {
        Object obj = a_k_;
        if(obj instanceof String)
        {
            return (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if(Internal.isValidUtf8(bytestring))
            {
                a_k_ = s;
            }
            return s;
        }
    }

    private ByteString getA_kBytes()
    {
        Object obj = a_k_;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            a_k_ = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    @Override
    public final boolean hasResType()
    {
        return (bitField0_ & 4) == 4;
    }

    @Override
    public final String getResType()
    {
        Object obj = resType_;
        if(obj instanceof String)
        {
            return (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if(Internal.isValidUtf8(bytestring))
            {
                resType_ = s;
            }
            return s;
        }
    }

    private ByteString getResTypeBytes()
    {
        Object obj = resType_;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            resType_ = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    @Override
    public final boolean hasEnc()
    {
        return (bitField0_ & 8) == 8;
    }

    @Override
    public final String getEnc()
    {
        Object obj = enc_;
        if(obj instanceof String)
        {
            return (String)obj;
        } else
        {
            ByteString bytestring = (ByteString)obj;
            String s = bytestring.toStringUtf8();
            if(Internal.isValidUtf8(bytestring))
            {
                enc_ = s;
            }
            return s;
        }
    }

    private ByteString getEncBytes()
    {
        Object obj = enc_;
        if(obj instanceof String)
        {
            ByteString bytestring = ByteString.copyFromUtf8((String)obj);
            enc_ = bytestring;
            return bytestring;
        } else
        {
            return (ByteString)obj;
        }
    }

    /**
     * Sets every field to the empty string without touching the presence bits.
     */
    private void initFields()
    {
        config_ = "";
        a_k_ = "";
        resType_ = "";
        enc_ = "";
    }

    @Override
    public final boolean isInitialized()
    {
        // Memo values: 1 initialized, 0 not, -1 unknown; the message never changes, so the first
        // answer holds.
        byte byte0 = memoizedIsInitialized;
        if(byte0 != -1)
        {
            return byte0 == 1;
        }
        if(!hasConfig())
        {
            memoizedIsInitialized = 0;
            return false;
        }
        if(!hasA_k())
        {
            memoizedIsInitialized = 0;
            return false;
        } else
        {
            memoizedIsInitialized = 1;
            return true;
        }
    }

    @Override
    public final void writeTo(CodedOutputStream codedoutputstream)
        throws IOException
    {
        // Computing the size first caches each present field's ByteString form, which the writes
        // below reuse.
        getSerializedSize();
        if((bitField0_ & 1) == 1)
        {
            // Field numbers 1 to 4 give the tags 10, 18, 26 and 34 that the builder's parser
            // reads.
            codedoutputstream.writeBytes(1, getConfigBytes());
        }
        if((bitField0_ & 2) == 2)
        {
            codedoutputstream.writeBytes(2, getA_kBytes());
        }
        if((bitField0_ & 4) == 4)
        {
            codedoutputstream.writeBytes(3, getResTypeBytes());
        }
        if((bitField0_ & 8) == 8)
        {
            codedoutputstream.writeBytes(4, getEncBytes());
        }
        // Unknown fields are written after the declared ones.
        getUnknownFields().writeTo(codedoutputstream);
    }

    @Override
    public final int getSerializedSize()
    {
        // -1 means the size is not yet computed; once set it is reused because the message does
        // not change.
        int i = memoizedSerializedSize;
        if(i != -1)
        {
            return i;
        }
        int j = 0;
        if((bitField0_ & 1) == 1)
        {
            // computeBytesSize counts the tag, the length varint and the bytes; config "abc" gives
            // 1 + 1 + 3 = 5.
            j = 0 + CodedOutputStream.computeBytesSize(1, getConfigBytes());
        }
        if((bitField0_ & 2) == 2)
        {
            j += CodedOutputStream.computeBytesSize(2, getA_kBytes());
        }
        if((bitField0_ & 4) == 4)
        {
            j += CodedOutputStream.computeBytesSize(3, getResTypeBytes());
        }
        if((bitField0_ & 8) == 8)
        {
            j += CodedOutputStream.computeBytesSize(4, getEncBytes());
        }
        // Unknown fields add their own encoded size to the total.
        j += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = j;
        return j;
    }

    @Override
    protected final Object writeReplace()
        throws ObjectStreamException
    {
        // Java serialization uses GeneratedMessage's replacement form rather than this object's
        // fields.
        return super.writeReplace();
    }

    public static CommonProtoBuf$Common parseFrom(ByteString bytestring)
        throws InvalidProtocolBufferException
    {
        // buildParsed throws InvalidProtocolBufferException when config or a_k is missing from the
        // input.
        return newBuilder().mergeFrom(bytestring).buildParsed();
    }

    public static CommonProtoBuf$Common parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return newBuilder().mergeFrom(bytestring, extensionregistrylite).buildParsed();
    }

    public static CommonProtoBuf$Common parseFrom(byte abyte0[])
        throws InvalidProtocolBufferException
    {
        return newBuilder().mergeFrom(abyte0).buildParsed();
    }

    public static CommonProtoBuf$Common parseFrom(byte abyte0[], ExtensionRegistryLite extensionregistrylite)
        throws InvalidProtocolBufferException
    {
        return newBuilder().mergeFrom(abyte0, extensionregistrylite).buildParsed();
    }

    public static CommonProtoBuf$Common parseFrom(InputStream inputstream)
        throws IOException
    {
        return newBuilder().mergeFrom(inputstream).buildParsed();
    }

    public static CommonProtoBuf$Common parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return newBuilder().mergeFrom(inputstream, extensionregistrylite).buildParsed();
    }

    public static CommonProtoBuf$Common parseDelimitedFrom(InputStream inputstream)
        throws IOException
    {
        // Reads a varint length prefix and then that many bytes; mergeDelimitedFrom returns false
        // when the stream is already at its end, and this method then returns null instead of a
        // message.
        CommonProtoBuf$Common$Builder builder = newBuilder();
        if(builder.mergeDelimitedFrom(inputstream))
        {
            return builder.buildParsed();
        } else
        {
            return null;
        }
    }

    public static CommonProtoBuf$Common parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        CommonProtoBuf$Common$Builder builder = newBuilder();
        if(builder.mergeDelimitedFrom(inputstream, extensionregistrylite))
        {
            return builder.buildParsed();
        } else
        {
            return null;
        }
    }

    public static CommonProtoBuf$Common parseFrom(CodedInputStream codedinputstream)
        throws IOException
    {
        return newBuilder().mergeFrom(codedinputstream).buildParsed();
    }

    public static CommonProtoBuf$Common parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        return newBuilder().mergeFrom(codedinputstream, extensionregistrylite).buildParsed();
    }

    private static CommonProtoBuf$Common$Builder newBuilderInstance()
    {
        return newBuilder();
    }

    public static CommonProtoBuf$Common$Builder newBuilder()
    {
        // A fresh builder with empty fields and no presence bits.
        return new CommonProtoBuf$Common$Builder();
    }

    private CommonProtoBuf$Common$Builder toBuilderInstance()
    {
        return newBuilder(this);
    }

    public static CommonProtoBuf$Common$Builder newBuilder(CommonProtoBuf$Common common)
    {
        // Copies only present fields; passing the default instance returns an empty builder.
        return newBuilder().mergeFrom(common);
    }

    private static CommonProtoBuf$Common$Builder newBuilderWithParent(GeneratedMessage.BuilderParent parent)
    {
        return new CommonProtoBuf$Common$Builder(parent, (byte)0);
    }

    /**
     * Field numbers as written on the wire.
     */
    public static final int CONFIG_FIELD_NUMBER = 1;
    public static final int A_K_FIELD_NUMBER = 2;
    public static final int RESTYPE_FIELD_NUMBER = 3;
    public static final int ENC_FIELD_NUMBER = 4;
    private static final long serialVersionUID = 0L;
    /**
     * Created by the private no-argument constructor; its fields are filled in by the static block
     * below.
     */
    private static final CommonProtoBuf$Common defaultInstance = new CommonProtoBuf$Common();
    /**
     * Package-private so the builder's buildPartial can assign these fields directly.
     */
    int bitField0_;
    /**
     * Holds a String or a ByteString; getConfig and getConfigBytes may swap it between the two
     * forms.
     */
    Object config_;
    Object a_k_;
    Object resType_;
    Object enc_;
    /**
     * Tri-state memo for isInitialized: -1, 0 or 1.
     */
    private byte memoizedIsInitialized;
    /**
     * Cached getSerializedSize result, or -1.
     */
    private int memoizedSerializedSize;

    /**
     * The default instance's constructor does not set the fields, so they are set to empty strings
     * here, and getters on the default return "" rather than null.
     */
    static 
    {
        defaultInstance.config_ = "";
        defaultInstance.a_k_ = "";
        defaultInstance.resType_ = "";
        defaultInstance.enc_ = "";
    }
}
