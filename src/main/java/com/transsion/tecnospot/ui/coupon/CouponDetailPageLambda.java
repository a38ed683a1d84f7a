/*
 * Wraps a call to CouponDetailPageRaw as a Function2, keeping its two strings and changed flags.
 * The Integer argument is unboxed only so that a null fails; the stored flags, ORed with 1 and
 * passed through p_2.K, go to the call instead.
 */
package com.transsion.tecnospot.ui.coupon;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CouponDetailPageLambda implements Function2 {
    public final String firstValue;
    public final String secondValue;
    public final int changed;

    public CouponDetailPageLambda(int changed, String firstValue, String secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).intValue();
        // firstValue and secondValue keep their constructor order, though changed comes first in
        // the constructor's parameters.
        CouponDetailPageKt.CouponDetailPageRaw(this.firstValue, this.secondValue, composer, androidx.compose.runtime.p_2.K(this.changed | 1));
        return Unit.INSTANCE;
    }
}
