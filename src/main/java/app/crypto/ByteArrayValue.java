/*
 * A KeyParameterBase that holds a byte array, taken from Arrays.b applied to the argument, and
 * passes false to its base constructor.
 */
package app.crypto;

import app.keys.KeyParameterBase;

import org.bouncycastle.util.Arrays;

public final class ByteArrayValue extends KeyParameterBase {
    public final byte[] bytes;

    public ByteArrayValue(byte[] p) {
        super(false);
        this.bytes = Arrays.b(p);
    }
}
