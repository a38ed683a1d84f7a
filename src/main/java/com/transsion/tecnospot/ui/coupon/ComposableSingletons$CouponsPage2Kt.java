/*
 * Initializes seven static a_2 wrappers in order during class initialization, mixing o0_2 variant
 * 29, CouponComposeLambda variants 0 to 3 and material3 internal a_2 variants 14 and 15, each with
 * its own constant int and a false flag.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.runtime.internal.a_2;

import com.google.maps.android.compose.o0_2;

public abstract class ComposableSingletons$CouponsPage2Kt {

    /**
     * Field numbers follow creation order, not the index of the wrapped lambda:
     * couponsPage2Lambda6 wraps CouponComposeLambda index 3.
     */
    public static final a_2 couponsPage2Lambda1;
    public static final a_2 couponsPage2Lambda2;
    public static final a_2 couponsPage2Lambda3;
    public static final a_2 couponsPage2Lambda4;
    public static final a_2 couponsPage2Lambda5;
    public static final a_2 couponsPage2Lambda6;
    public static final a_2 couponsPage2Lambda7;

    static {
        o0_2 lambda = new o0_2(29);
        couponsPage2Lambda1 = new a_2(1032876593, lambda, false);
        // Only the second argument varies across these calls, 0 to 3 here and 4 in
        // ComposableSingletons$GetCouponPageKt; the byte is always 0.
        CouponComposeLambda couponLambda = new CouponComposeLambda((byte) 0, 0);
        couponsPage2Lambda2 = new a_2(-1941588131, couponLambda, false);
        CouponComposeLambda couponLambda2 = new CouponComposeLambda((byte) 0, 1);
        couponsPage2Lambda3 = new a_2(1709729053, couponLambda2, false);
        CouponComposeLambda couponLambda3 = new CouponComposeLambda((byte) 0, 2);
        couponsPage2Lambda4 = new a_2(-1332304281, couponLambda3, false);
        androidx.compose.material3.internal.a_2 lambda2 = new androidx.compose.material3.internal.a_2(14);
        couponsPage2Lambda5 = new a_2(1545853273, lambda2, false);
        CouponComposeLambda couponLambda4 = new CouponComposeLambda((byte) 0, 3);
        couponsPage2Lambda6 = new a_2(-171379505, couponLambda4, false);
        androidx.compose.material3.internal.a_2 lambda3 = new androidx.compose.material3.internal.a_2(15);
        couponsPage2Lambda7 = new a_2(1208309449, lambda3, false);
    }

}
