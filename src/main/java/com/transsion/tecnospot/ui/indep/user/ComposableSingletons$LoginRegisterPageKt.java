/*
 * Holds six static composable-lambda wrappers. Each is built once, when the class is initialised,
 * from a CouponComposeLambda, so every caller of a given field shares that one instance.
 */
package com.transsion.tecnospot.ui.indep.user;

import com.transsion.tecnospot.ui.coupon.CouponComposeLambda;

public abstract class ComposableSingletons$LoginRegisterPageKt {

    /**
     * The fields differ only in the first a_2 argument and the second CouponComposeLambda
     * argument, which runs 12 to 17 in field order. The false flag is the same for all six.
     */
    public static final androidx.compose.runtime.internal.a_2 registerTabLambda1 = new androidx.compose.runtime.internal.a_2(809603320, new CouponComposeLambda((byte) 0, 12), false);

    public static final androidx.compose.runtime.internal.a_2 registerTabLambda2 = new androidx.compose.runtime.internal.a_2(277933293, new CouponComposeLambda((byte) 0, 13), false);

    public static final androidx.compose.runtime.internal.a_2 registerTabLambda3 = new androidx.compose.runtime.internal.a_2(-1641228280, new CouponComposeLambda((byte) 0, 14), false);

    public static final androidx.compose.runtime.internal.a_2 registerTabLambda4 = new androidx.compose.runtime.internal.a_2(-1597864781, new CouponComposeLambda((byte) 0, 15), false);

    public static final androidx.compose.runtime.internal.a_2 registerTabLambda5 = new androidx.compose.runtime.internal.a_2(254772006, new CouponComposeLambda((byte) 0, 16), false);

    public static final androidx.compose.runtime.internal.a_2 registerTabLambda6 = new androidx.compose.runtime.internal.a_2(-1064840675, new CouponComposeLambda((byte) 0, 17), false);
}
