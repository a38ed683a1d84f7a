/*
 * Public key parameters for a named curve, storing a version, a length and a new Matrix built from
 * the given one.
 */
package keyparams;

import algebra.Matrix;

public final class NamedECPublicKeyParams extends NamedKeyParams {
    public final int version;
    public final int length;
    public final Matrix data;

    public NamedECPublicKeyParams(final int version, final int length, final Matrix matrix, final String s) {
        super(false, s);
        this.version = version;
        this.length = length;
        this.data = new Matrix(matrix);
    }
}
