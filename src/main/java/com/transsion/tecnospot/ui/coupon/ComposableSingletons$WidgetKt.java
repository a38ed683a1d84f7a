/*
 * Creates two static a_2 wrappers at class initialization, around material3 internal a_2 variant
 * 17 and r variant 6, each with its own constant int.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.foundation.text.selection.r;
import androidx.compose.runtime.internal.a_2;

public abstract class ComposableSingletons$WidgetKt {

    public static final a_2 couponWidgetLambda1;
    public static final a_2 couponWidgetLambda2;

    static {
        androidx.compose.material3.internal.a_2 lambda = new androidx.compose.material3.internal.a_2(17);
        couponWidgetLambda1 = new a_2(-23849888, lambda, false);
        r lambda1 = new r(6);
        couponWidgetLambda2 = new a_2(1927145939, lambda1, false);
    }
}
