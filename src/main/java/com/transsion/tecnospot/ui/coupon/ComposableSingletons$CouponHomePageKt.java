/*
 * Creates four static a_2 wrappers during class initialization: one around the material3 internal
 * a_2 variant 13 and three around o0_2 variants 26 to 28, each with its own constant int and a
 * false flag.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.runtime.internal.a_2;

import com.google.maps.android.compose.o0_2;

public abstract class ComposableSingletons$CouponHomePageKt {

    /**
     * Static final and built once, so all readers share these instances.
     */
    public static final a_2 couponHomeLambda1;
    public static final a_2 couponHomeLambda2;
    public static final a_2 couponHomeLambda3;
    public static final a_2 couponHomeLambda4;

    static {
        androidx.compose.material3.internal.a_2 lambda = new androidx.compose.material3.internal.a_2(13);
        couponHomeLambda1 = new a_2(932173032, lambda, false);
        o0_2 lambda2 = new o0_2(26);
        couponHomeLambda2 = new a_2(-928767697, lambda2, false);
        o0_2 lambda3 = new o0_2(27);
        couponHomeLambda3 = new a_2(-1162811176, lambda3, false);
        o0_2 lambda4 = new o0_2(28);
        couponHomeLambda4 = new a_2(1831456734, lambda4, false);
    }
}
