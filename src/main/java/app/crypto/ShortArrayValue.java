/*
 * A KeyParameterBase that holds a short array, taken from Arrays.c applied to the argument, and
 * passes true to its base constructor.
 */
package app.crypto;

import app.keys.KeyParameterBase;

import org.bouncycastle.util.Arrays;

public final class ShortArrayValue extends KeyParameterBase {
    public final short[] shorts;

    public ShortArrayValue(short[] p) {
        super(true);
        this.shorts = Arrays.c(p);
    }
}
