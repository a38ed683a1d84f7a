/*
 * Creates three static a_2 wrappers during class initialization: one around the material3 internal
 * a_2 variant 12 and two around r variants 2 and 3, each with its own constant int and a false
 * flag.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.foundation.text.selection.r;
import androidx.compose.runtime.internal.a_2;

public abstract class ComposableSingletons$CouponDetailPageKt {
    /**
     * Static final, so these instances are shared rather than rebuilt on each use.
     */
    public static final a_2 couponDetailLambda1;
    public static final a_2 couponDetailLambda2;
    public static final a_2 couponDetailLambda3;

    static {
        androidx.compose.material3.internal.a_2 lambda = new androidx.compose.material3.internal.a_2(12);
        couponDetailLambda1 = new a_2(1149107265, lambda, false);
        r lambda2 = new r(2);
        couponDetailLambda2 = new a_2(-1650575999, lambda2, false);
        r lambda3 = new r(3);
        couponDetailLambda3 = new a_2(573442234, lambda3, false);
    }
}
