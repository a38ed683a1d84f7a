/*
 * Immutable public EC key parameters holding a type, a size and the public value.
 */
package keyparams;

import algebra.Matrix;
import cryptoparams.SimpleKeyParams;

public final class ECPublicKeyParams extends SimpleKeyParams {
    public final int publicKeyType;
    public final int publicKeySize;
    public final Matrix publicValue;

    public ECPublicKeyParams(final int publicKeyType, final int publicKeySize, final Matrix matrix) {
        super(false);
        this.publicKeyType = publicKeyType;
        this.publicKeySize = publicKeySize;
        // Stores a new Matrix built from the argument rather than the caller's instance.
        this.publicValue = new Matrix(matrix);
    }
}
