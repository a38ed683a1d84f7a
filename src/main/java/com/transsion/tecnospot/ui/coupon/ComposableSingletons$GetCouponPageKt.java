/*
 * Creates two static a_2 wrappers at class initialization, around material3 internal a_2 variant
 * 16 and CouponComposeLambda index 4, each with its own constant int.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.runtime.internal.a_2;

public abstract class ComposableSingletons$GetCouponPageKt {

    public static final a_2 getCouponPageLambda1;
    public static final a_2 getCouponPageLambda2;

    static {
        androidx.compose.material3.internal.a_2 lambda = new androidx.compose.material3.internal.a_2(16);
        getCouponPageLambda1 = new a_2(-606826966, lambda, false);
        CouponComposeLambda couponLambda = new CouponComposeLambda((byte) 0, 4);
        getCouponPageLambda2 = new a_2(1726258435, couponLambda, false);
    }
}
