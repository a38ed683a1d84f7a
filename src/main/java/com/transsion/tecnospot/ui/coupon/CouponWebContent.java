/*
 * Composable content for a single coupon with two kinds, set by the constructor used. Kind 0 runs
 * only when U returns true and shows TspotWebView at an address built from the base url, the
 * crm_batch_no eligibility path and coupon.id. Kind 1 calls CouponItem with the coupon and base
 * url and K(1), without the U check.
 */
package com.transsion.tecnospot.ui.coupon;

import com.transsion.tecnospot.model.Coupon;
import com.transsion.tecnospot.ui.widget.WebPageKt;

public final class CouponWebContent implements xq.n_2 {
    public final int kind;
    public final Coupon coupon;
    public final String webBaseUrl;

    /**
     * Always sets kind 1, whatever i holds.
     */
    public CouponWebContent(Coupon coupon, String webBaseUrl, int i) {
        this.kind = 1;
        this.coupon = coupon;
        this.webBaseUrl = webBaseUrl;
    }

    /**
     * The two-argument form is the only way to get kind 0, the web view.
     */
    public CouponWebContent(String webBaseUrl, Coupon coupon) {
        this.kind = 0;
        this.webBaseUrl = webBaseUrl;
        this.coupon = coupon;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.kind;
        Coupon currentCoupon = this.coupon;
        String baseUrl = this.webBaseUrl;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        switch (i) {
            case 0:
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    WebPageKt.TspotWebView(androidx.compose.runtime.c1_2.l(baseUrl, "/h5/member/member/couponEligible?crm_batch_no=", currentCoupon.id), false, composer, 0, 2);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            default:
                // The changed flags are not consulted here; the value passed is always K(1).
                CouponsPage2Kt.CouponItem(currentCoupon, baseUrl, composer, androidx.compose.runtime.p_2.K(1));
                return jq.v_2.a;
        }
    }
}
