/*
 * Holds a key size and a version as two int fields of a protobuf-lite message with one shared
 * default instance. The static factory and parse calls hand DEFAULT_INSTANCE to the library base
 * class, and the switch in i answers that class's requests for new instances, builders, field
 * names and a lazily made parser. The getters only read fields, and setKeySize writes one
 * directly.
 */
package app.torrevo;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.a0_2;
import com.google.crypto.tink.shaded.protobuf.b1_2;
import com.google.crypto.tink.shaded.protobuf.h0_2;
import com.google.crypto.tink.shaded.protobuf.h1_2;
import com.google.crypto.tink.shaded.protobuf.i0_2;
import com.google.crypto.tink.shaded.protobuf.k1_2;

public final class KeySizeMessage extends i0_2 implements b1_2 {
    /**
     * Stays null until the first GET_PARSER request; volatile so a thread that reads it non-null
     * also sees the finished parser.
     */
    private static volatile h1_2 PARSER;
    private static final KeySizeMessage DEFAULT_INSTANCE = new KeySizeMessage();
    private int keySize_;
    private int version_;
    public static final int KEY_SIZE_FIELD_NUMBER = 2;
    public static final int VERSION_FIELD_NUMBER = 3;

    static {
        i0_2.v(KeySizeMessage.class, DEFAULT_INSTANCE);
    }

    public static KeySizeMessageBuilder newBuilder() {
        // The cast only succeeds if h returns a KeySizeMessageBuilder, the type the NEW_BUILDER
        // branch creates.
        return (KeySizeMessageBuilder) DEFAULT_INSTANCE.h();
    }

    public static KeySizeMessage parseFrom(ByteString byteString, a0_2 extensionRegistryLite) throws InvalidProtocolBufferException {
        return (KeySizeMessage) i0_2.s(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static void setKeySize(KeySizeMessage keySizeMessage, int keySize) {
        // Stored in place on the given instance with no check, so zero or a negative size is kept
        // as is.
        keySizeMessage.keySize_ = keySize;
    }

    public final int getKeySize() {
        return this.keySize_;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object i(GeneratedMessageLite$MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeySizeMessage();
            case NEW_BUILDER:
                return new KeySizeMessageBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO: {
                // Both fields are listed in declaration order, keySize_ first.
                Object[] objArr = new Object[]{"keySize_", "version_"};
                KeySizeMessage keySizeMessage = DEFAULT_INSTANCE;
                return new k1_2(keySizeMessage, "", objArr);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                h1_2 parser = PARSER;
                if (parser == null) {
                    synchronized (KeySizeMessage.class) {
                        // Reading PARSER again under the class lock makes racing threads share one
                        // parser.
                        parser = PARSER;
                        if (parser == null) {
                            parser = new h0_2();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                // Every instance reports 1 here, so no per-instance check runs.
                return (byte) 1;
            default:
                // Any other request ends in a NullPointerException.
                throw null;
        }
    }
}
