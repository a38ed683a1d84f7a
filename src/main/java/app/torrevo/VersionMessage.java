/*
 * Carries a single int version as a protobuf-lite message with one shared default instance.
 * parseFrom passes that instance to the library base class, whose requests reach the switch in i
 * for new instances, a builder, the field name and a lazily made parser. getVersion only reads the
 * field and no setter appears, so values arrive through parsing.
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

public final class VersionMessage extends i0_2 implements b1_2 {
    /**
     * Left null until the first GET_PARSER request; volatile so a non-null read also sees a fully
     * built parser.
     */
    private static volatile h1_2 PARSER;
    /**
     * Shared by getDefaultInstance, parseFrom and every branch of the switch that needs a
     * template.
     */
    private static final VersionMessage DEFAULT_INSTANCE = new VersionMessage();
    private int version_;
    public static final int VERSION_FIELD_NUMBER = 1;

    static {
        i0_2.v(VersionMessage.class, DEFAULT_INSTANCE);
    }

    public static VersionMessage parseFrom(ByteString byteString, a0_2 extensionRegistryLite) throws InvalidProtocolBufferException {
        return (VersionMessage) i0_2.s(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static VersionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getVersion() {
        return this.version_;
    }

    @Override
    public final Object i(GeneratedMessageLite$MethodToInvoke method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VersionMessage();
            case NEW_BUILDER:
                // A MyCommunityNavigateAction seeded with the default instance answers builder
                // requests.
                return new MyCommunityNavigateAction(DEFAULT_INSTANCE, 5);
            case BUILD_MESSAGE_INFO: {
                // The only listed field is version_, which goes with field number 1.
                Object[] objArr = new Object[]{"version_"};
                VersionMessage versionMessage = DEFAULT_INSTANCE;
                return new k1_2(versionMessage, "", objArr);
            }
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                h1_2 parser = PARSER;
                if (parser == null) {
                    synchronized (VersionMessage.class) {
                        // Checked again under the class lock so two racing threads end up with one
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
                // Reports 1 for every instance.
                return (byte) 1;
            default:
                // Any request not handled above ends in a NullPointerException.
                throw null;
        }
    }
}
