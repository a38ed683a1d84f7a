/*
 * Runs one of three composables over the same o2_2 state when Compose invokes this Function2: a
 * special coupon package, a coupon item, or a member corner. Each call gets the stored changed
 * flags ORed with 1 and passed through p_2.K; the Integer argument is unboxed only so that a null
 * fails.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.runtime.o2_2;

import com.transsion.tecnospot.ui.member.MemberCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CouponItemLambda implements Function2 {
    public final int variant;
    public final o2_2 state;
    public final int changed;

    public CouponItemLambda(int changed, int variant, o2_2 state) {
        this.variant = variant;
        this.state = state;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        ((Integer) obj2).intValue();
        // Variant 0 picks the special coupon package, 1 picks the coupon item, and any other value
        // picks MemberCorner.
        switch (this.variant) {
            case 0:
                CouponHomePageKt.SpecialCouponPackageView(this.state, composer, androidx.compose.runtime.p_2.K(this.changed | 1));
                break;
            case 1:
                WidgetKt.CouponItemView(this.state, composer, androidx.compose.runtime.p_2.K(this.changed | 1));
                break;
            default:
                MemberCardKt.MemberCorner(this.state, composer, androidx.compose.runtime.p_2.K(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
