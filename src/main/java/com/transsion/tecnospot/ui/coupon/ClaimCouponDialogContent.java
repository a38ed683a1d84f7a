/*
 * Wraps a call to ClaimCouponDialogKt.ClaimCouponDialog with a stored coupon, coupon package and
 * two changed values. invoke() switches on kind, but both branches make the identical call, so
 * kind does not change the result.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.p_2;

import com.transsion.tecnospot.model.Coupon;
import com.transsion.tecnospot.model.CouponPackage;

import jq.v_2;

public final class ClaimCouponDialogContent implements xq.n_2 {

    /**
     * Read only by the switch; 0 and every other value reach the same ClaimCouponDialog call.
     */
    public final int kind;
    public final Coupon coupon;
    public final CouponPackage couponPackage;
    public final int changed;
    public final int changed2;

    public ClaimCouponDialogContent(Coupon coupon, CouponPackage couponPackage, int changed, int changed2, int kind) {
        this.kind = kind;
        this.coupon = coupon;
        this.couponPackage = couponPackage;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (kind) {
            case 0: {
                // changed gets its low bit set and passes through p_2.K, while changed2 is
                // forwarded unchanged.
                int changedFlags = p_2.K(this.changed | 1);
                ClaimCouponDialogKt.ClaimCouponDialog(this.coupon, this.couponPackage, composer, changedFlags, this.changed2);
                break;
            }
            default: {
                int changedFlags = p_2.K(this.changed | 1);
                ClaimCouponDialogKt.ClaimCouponDialog(this.coupon, this.couponPackage, composer, changedFlags, this.changed2);
                break;
            }
        }
        return v_2.a;
    }
}
