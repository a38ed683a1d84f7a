/*
 * Private EC key parameters for a named curve. The curve name goes to NamedKeyParams, and
 * domainPoint and precomputed are derived in the constructor from curve and generator, in the same
 * way as in ECPrivateKeyParams.
 */
package keyparams;

import algebra.BaseField;
import algebra.FieldPolynomial;
import algebra.Matrix;
import algebra.Ordering;
import app.share.ShareUtils;
import com.google.firebase.messaging.t_2;

public final class NamedECPrivateKeyParams extends NamedKeyParams {
    public final int curveType;
    public final int keySize;
    public final BaseField curve;
    public final FieldPolynomial generator;
    public final Matrix domainPoint;
    public final Ordering order;
    public final FieldPolynomial[] precomputed;

    /**
     * Unlike ECPrivateKeyParams, this constructor takes no private value.
     */
    public NamedECPrivateKeyParams(final int curveType, final int keySize, final BaseField curve, final FieldPolynomial generator, final Ordering order, final String s) {
        super(true, s);
        this.curveType = curveType;
        this.keySize = keySize;
        this.curve = curve;
        this.generator = generator;
        this.domainPoint = ShareUtils.generateMatrix(curve, generator);
        this.order = order;
        this.precomputed = (FieldPolynomial[]) new t_2(curve, generator).e;
    }
}
