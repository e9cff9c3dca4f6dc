/*
 * Mutable builder for the Common message, which carries four string fields: config, a_k, resType
 * and enc. Each field is held as an Object that is either a String or a raw ByteString, and the
 * bits 1, 2, 4 and 8 of bitField0_ record whether it is present. Values arrive through the String
 * setters, through mergeFrom of another Common, or through mergeFrom of a CodedInputStream that
 * reads wire tags. buildPartial copies the values and presence bits into a new Common, and build
 * and buildParsed also require config and a_k to be present.
 */
package com.sydedex.mapapi.core;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class CommonProtoBuf$Common$Builder
    extends GeneratedMessage.Builder<CommonProtoBuf$Common$Builder>
    implements CommonOrBuilder
{

    @Override
    public final CommonProtoBuf$Common getDefaultInstanceForType()
    {
        return CommonProtoBuf$Common.getDefaultInstance();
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

    public final CommonProtoBuf$Common$Builder mergeFrom(CommonProtoBuf$Common common)
    {
        // Reference comparison with the shared default instance: it has no presence bits set, so
        // merging it would change nothing and the method returns at once.
        if(common == CommonProtoBuf$Common.getDefaultInstance())
        {
            return this;
        }
        // Only fields present on the source overwrite this builder; absent ones leave current
        // values alone, e.g. a source with only enc set keeps this builder's config.
        if(common.hasConfig())
        {
            setConfig(common.getConfig());
        }
        if(common.hasA_k())
        {
            setA_k(common.getA_k());
        }
        if(common.hasResType())
        {
            setResType(common.getResType());
        }
        if(common.hasEnc())
        {
            setEnc(common.getEnc());
        }
        // Fields with numbers this message does not declare are carried over too, so they survive
        // a parse and re-serialize round trip.
        mergeUnknownFields(common.getUnknownFields());
        return this;
    }

    @Override
    public final boolean isInitialized()
    {
        // config and a_k are the required fields; a builder with only config set reports false,
        // and build would throw.
        return hasConfig() && hasA_k();
    }

    @Override
    public final CommonProtoBuf$Common$Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
        throws IOException
    {
        // Starts from the unknown fields already held, so unknown tags read now are added to them
        // rather than replacing them.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder(getUnknownFields());
        do
        {
            // A tag is the field number shifted left by three, ORed with the wire type; 0 means
            // the input has ended.
            int i = codedinputstream.readTag();
            switch(i)
            {
            default:
                // parseUnknownField returns false on an end-group tag, which ends this message the
                // same way as end of input.
                if(!parseUnknownField(codedinputstream, unknownFields, extensionregistrylite, i))
                {
                    setUnknownFields(unknownFields.a());
                    onChanged();
                    return this;
                }
                break;

            case 0: // '\0'
                setUnknownFields(unknownFields.a());
                onChanged();
                return this;

            // 10 is field 1 with wire type 2 (length-delimited): 1 << 3 | 2.
            case 10: // '\n'
                bitField0_ = 1 | bitField0_;
                // Raw bytes are stored undecoded; getConfig turns them into a String on first
                // read.
                config_ = codedinputstream.readBytes();
                break;

            // 18 is field 2, length-delimited: 2 << 3 | 2.
            case 18: // '\022'
                bitField0_ = 2 | bitField0_;
                a_k_ = codedinputstream.readBytes();
                break;

            // 26 is field 3: 3 << 3 | 2.
            case 26: // '\032'
                bitField0_ = 4 | bitField0_;
                resType_ = codedinputstream.readBytes();
                break;

            // 34 is field 4: 4 << 3 | 2.
            case 34: // '"'
                bitField0_ = 8 | bitField0_;
                enc_ = codedinputstream.readBytes();
                break;
            }
        } while(true);
    }

    @Override
    public final boolean hasConfig()
    {
        return (1 & bitField0_) == 1;
    }

    @Override
    public final String getConfig()
    {
        // Decodes a ByteString once and stores the String back in config_, so later reads skip the
        // decoding; this builder getter caches without any UTF-8 validity check.
        Object obj = config_;
        String s;
        if(!(obj instanceof String))
        {
            s = ((ByteString)obj).toStringUtf8();
            config_ = s;
        } else
        {
            s = (String)obj;
        }
        return s;
    }

    public final CommonProtoBuf$Common$Builder setConfig(String s)
    {
        // Rejecting null before touching state leaves the presence bit and the old value
        // unchanged.
        if(s == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0_ = 1 | bitField0_;
            config_ = s;
            onChanged();
            return this;
        }
    }

    private CommonProtoBuf$Common$Builder clearConfig()
    {
        // -2 is ~1, so only the config bit is cleared and the other presence bits remain.
        bitField0_ = -2 & bitField0_;
        // Resets to the default instance's value, the empty string.
        config_ = CommonProtoBuf$Common.getDefaultInstance().getConfig();
        onChanged();
        return this;
    }

    /**
     * Stores bytes without decoding and without returning the builder.
     */
    private void setConfig(ByteString bytestring)
    {
        bitField0_ = 1 | bitField0_;
        config_ = bytestring;
        onChanged();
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
        String s;
        if(!(obj instanceof String))
        {
            s = ((ByteString)obj).toStringUtf8();
            a_k_ = s;
        } else
        {
            s = (String)obj;
        }
        return s;
    }

    public final CommonProtoBuf$Common$Builder setA_k(String s)
    {
        if(s == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0_ = 2 | bitField0_;
            a_k_ = s;
            onChanged();
            return this;
        }
    }

    private CommonProtoBuf$Common$Builder clearA_k()
    {
        // -3 is ~2, clearing only the a_k bit.
        bitField0_ = -3 & bitField0_;
        a_k_ = CommonProtoBuf$Common.getDefaultInstance().getA_k();
        onChanged();
        return this;
    }

    private void setA_k(ByteString bytestring)
    {
        bitField0_ = 2 | bitField0_;
        a_k_ = bytestring;
        onChanged();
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
        String s;
        if(!(obj instanceof String))
        {
            s = ((ByteString)obj).toStringUtf8();
            resType_ = s;
        } else
        {
            s = (String)obj;
        }
        return s;
    }

    public final CommonProtoBuf$Common$Builder setResType(String s)
    {
        if(s == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0_ = 4 | bitField0_;
            resType_ = s;
            onChanged();
            return this;
        }
    }

    private CommonProtoBuf$Common$Builder clearResType()
    {
        // -5 is ~4, clearing only the resType bit.
        bitField0_ = -5 & bitField0_;
        resType_ = CommonProtoBuf$Common.getDefaultInstance().getResType();
        onChanged();
        return this;
    }

    private void setResType(ByteString bytestring)
    {
        bitField0_ = 4 | bitField0_;
        resType_ = bytestring;
        onChanged();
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
        String s;
        if(!(obj instanceof String))
        {
            s = ((ByteString)obj).toStringUtf8();
            enc_ = s;
        } else
        {
            s = (String)obj;
        }
        return s;
    }

    public final CommonProtoBuf$Common$Builder setEnc(String s)
    {
        if(s == null)
        {
            throw new NullPointerException();
        } else
        {
            bitField0_ = 8 | bitField0_;
            enc_ = s;
            onChanged();
            return this;
        }
    }

    private CommonProtoBuf$Common$Builder clearEnc()
    {
        // -9 is ~8, clearing only the enc bit.
        bitField0_ = -9 & bitField0_;
        enc_ = CommonProtoBuf$Common.getDefaultInstance().getEnc();
        onChanged();
        return this;
    }

    private void setEnc(ByteString bytestring)
    {
        bitField0_ = 8 | bitField0_;
        enc_ = bytestring;
        onChanged();
    }

    /**
     * Presence bits: 1 config, 2 a_k, 4 resType, 8 enc.
     */
    private int bitField0_;
    /**
     * Holds a String or a ByteString, and the getter may swap it to the String form.
     */
    private Object config_;
    private Object a_k_;
    private Object resType_;
    private Object enc_;

    /**
     * The byte argument only selects this overload; Common.newBuilderForType(parent) uses it to
     * reach the private parent constructor.
     */
    CommonProtoBuf$Common$Builder(GeneratedMessage.BuilderParent parent, byte ignored)
    {
        this(parent);
    }

    CommonProtoBuf$Common$Builder()
    {
        // Fields start as empty strings with no presence bits set, which matches the default
        // instance.
        config_ = "";
        a_k_ = "";
        resType_ = "";
        enc_ = "";
        maybeForceBuilderInitialization();
    }

    private CommonProtoBuf$Common$Builder(GeneratedMessage.BuilderParent parent)
    {
        super(parent);
        config_ = "";
        a_k_ = "";
        resType_ = "";
        enc_ = "";
        maybeForceBuilderInitialization();
    }

    private static void maybeForceBuilderInitialization()
    {
        if(CommonProtoBuf$Common.alwaysUseFieldBuilders)
        {
            // Common has no message-typed fields, so there are no field builders to create
        }
    }

    private static CommonProtoBuf$Common$Builder create()
    {
        return new CommonProtoBuf$Common$Builder();
    }

    @Override
    public final CommonProtoBuf$Common$Builder clear()
    {
        // super.clear() resets the library-held state such as unknown fields; each field is then
        // reset and its bit cleared.
        super.clear();
        config_ = "";
        bitField0_ = -2 & bitField0_;
        a_k_ = "";
        bitField0_ = -3 & bitField0_;
        resType_ = "";
        bitField0_ = -5 & bitField0_;
        enc_ = "";
        bitField0_ = -9 & bitField0_;
        return this;
    }

    @Override
    public final CommonProtoBuf$Common$Builder clone()
    {
        // Goes through buildPartial so a clone works even when required fields are missing;
        // mergeFrom then copies only the fields marked present.
        return create().mergeFrom(buildPartial());
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType()
    {
        return CommonProtoBuf$Common.getDescriptor();
    }

    private static CommonProtoBuf$Common getDefaultInstanceBuilder()
    {
        return CommonProtoBuf$Common.getDefaultInstance();
    }

    @Override
    public final CommonProtoBuf$Common build()
    {
        CommonProtoBuf$Common common = buildPartial();
        if(!common.isInitialized())
        {
            // Fails when config or a_k is absent, after buildPartial has already produced the
            // message.
            throw newUninitializedMessageException(common);
        } else
        {
            return common;
        }
    }

    /**
     * Used by the parse entry points, so a missing required field surfaces as
     * InvalidProtocolBufferException instead.
     */
    CommonProtoBuf$Common buildParsed()
        throws InvalidProtocolBufferException
    {
        CommonProtoBuf$Common common = buildPartial();
        if(!common.isInitialized())
        {
            throw newUninitializedMessageException(common).asInvalidProtocolBufferException();
        } else
        {
            return common;
        }
    }

    @Override
    public final CommonProtoBuf$Common buildPartial()
    {
        // Field objects are handed over by reference, whether or not their bit is set; only the
        // presence bits are rebuilt into j.
        CommonProtoBuf$Common common = new CommonProtoBuf$Common(this, (byte)0);
        int i = bitField0_;
        int j = 0;
        // Example: bitField0_ of 5 yields j = 1 | 4 = 5, so config and resType are present in the
        // message.
        if((i & 1) == 1)
        {
            j = 0 | 1;
        }
        common.config_ = config_;
        if((i & 2) == 2)
        {
            j |= 2;
        }
        common.a_k_ = a_k_;
        if((i & 4) == 4)
        {
            j |= 4;
        }
        common.resType_ = resType_;
        if((i & 8) == 8)
        {
            j |= 8;
        }
        common.enc_ = enc_;
        common.bitField0_ = j;
        // Library hook run after each build of this builder.
        onBuilt();
        return common;
    }

    private CommonProtoBuf$Common$Builder mergeFromMessage(Message message)
    {
        // A message of the same type takes the field-by-field path above; any other Message goes
        // to the superclass merge, which works through descriptors.
        if(message instanceof CommonProtoBuf$Common)
        {
            return mergeFrom((CommonProtoBuf$Common)message);
        } else
        {
            super.mergeFrom(message);
            return this;
        }
    }

    @Override
    public final CommonProtoBuf$Common$Builder mergeFrom(Message message)
    {
        return mergeFromMessage(message);
    }
}
