/*
 * Builds two shared a_2 instances once, during class initialization, each wrapping an o0_2
 * (variants 24 and 25) with its own constant int and a false flag.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.runtime.internal.a_2;

import com.google.maps.android.compose.o0_2;

public abstract class ComposableSingletons$ClaimCouponDialogKt {

    /**
     * Static final, so every reader shares the same two instances.
     */
    public static final a_2 claimCouponDialogLambda1;
    public static final a_2 claimCouponDialogLambda2;

    static {
        o0_2 lambda = new o0_2(24);
        Object composable = new a_2(-1726407579, lambda, false);
        claimCouponDialogLambda1 = (a_2) composable;
        o0_2 lambda2 = new o0_2(25);
        Object composable1 = new a_2(971621948, lambda2, false);
        claimCouponDialogLambda2 = (a_2) composable1;
    }
}
