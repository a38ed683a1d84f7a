/*
 * Turns a stored coupon and change mask into a two-argument call that renders one of two coupon
 * detail composables, chosen by variant.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.runtime.Composer;

import com.transsion.tecnospot.model.Coupon;

public final class CouponDetailWrapper implements xq.n_2 {
    public final int variant;
    public final Coupon coupon;
    public final int changed;

    public CouponDetailWrapper(Coupon coupon, int changed, int variant) {
        this.variant = variant;
        this.coupon = coupon;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Variant 0 renders CouponDetailPage; every other value, not only 1, falls through to
        // CouponDetailPageContent.
        switch (variant) {
            case 0:
                {
                    // The stored changed value is forwarded through p_2.K with its lowest bit set,
                    // e.g. 4 becomes 5 and 5 stays 5.
                    int updatedChanged = androidx.compose.runtime.p_2.K(changed | 1);
                    CouponDetailPageKt.CouponDetailPage(coupon, composer, updatedChanged);
                    break;
                }
            default:
                {
                    int updatedChanged = androidx.compose.runtime.p_2.K(changed | 1);
                    CouponDetailPageKt.CouponDetailPageContent(coupon, composer, updatedChanged);
                    break;
                }
        }
        return jq.v_2.a;
    }
}
