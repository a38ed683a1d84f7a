/*
 * Immutable private EC key parameters holding curve and point values, two Ordering values and the
 * private value. Two further values, publicPoint and precomputedTable, are derived once in the
 * constructor from curveParam and pointParam.
 */
package keyparams;

import algebra.BaseField;
import algebra.FieldPolynomial;
import algebra.Matrix;
import algebra.Ordering;
import app.share.ShareUtils;
import cryptoparams.SimpleKeyParams;

public final class ECPrivateKeyParams extends SimpleKeyParams {
    public final int cofactor;
    public final int keyUsage;
    public final BaseField curveParam;
    public final FieldPolynomial pointParam;
    public final Ordering orderParam;
    public final Ordering seedParam;
    public final Matrix privateValue;
    public final Matrix publicPoint;
    public final FieldPolynomial[] precomputedTable;

    /**
     * The argument order puts keyUsage before cofactor, unlike the field order. The derived
     * publicPoint and precomputedTable depend only on curveParam and pointParam, not on
     * privateValue.
     */
    public ECPrivateKeyParams(final int keyUsage, final int cofactor, final BaseField curveParam, final FieldPolynomial pointParam, final Ordering orderParam, final Ordering seedParam, final Matrix privateValue) {
        super(true);
        this.cofactor = cofactor;
        this.keyUsage = keyUsage;
        this.curveParam = curveParam;
        this.pointParam = pointParam;
        this.orderParam = orderParam;
        this.seedParam = seedParam;
        this.privateValue = privateValue;
        this.publicPoint = ShareUtils.generateMatrix(curveParam, pointParam);
        this.precomputedTable = (FieldPolynomial[]) new com.google.firebase.messaging.t_2(curveParam, pointParam).e;
    }
}
