/*
 * Builder for a protobuf-lite message on the shaded base builder: a() returns the held field a,
 * and h passes a full byte array to the inherited i as one range.
 */
package app.torrevo;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.b1_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.i0_2;

public final class VersionMessageBuilder extends g0_2 implements b1_2 {
    @Override
    public final i0_2 a() {
        return this.a;
    }

    public VersionMessageBuilder(i0_2 generatedMessageLite) {
        super(generatedMessageLite);
    }

    @Override // java.lang.Object
    public final Object clone() {
        return f_3();
    }

    @Override
    public final g0_2 h(byte[] data) throws InvalidProtocolBufferException {
        // From offset 0 to data.length covers the whole array; an empty array yields a zero-length
        // range, and returning this lets calls chain.
        i(0, data.length, data);
        return this;
    }
}
