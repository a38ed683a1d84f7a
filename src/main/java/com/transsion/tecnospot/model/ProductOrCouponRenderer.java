/*
 * Renders one of two pages for a captured id string when invoked with a composer and an integer
 * flag word: variant 0 shows the product detail page, and any other variant shows the get-coupon
 * page. Both branches run the same U check on the flag word and render only when it returns true;
 * otherwise they call X instead.
 */
package com.transsion.tecnospot.model;

import com.transsion.tecnospot.ui.coupon.GetCouponPageKt;
import com.transsion.tecnospot.ui.product_mall.ProductDetailPageKt;

public final class ProductOrCouponRenderer implements xq.n_2 {

    /**
     * Only 0 selects the product page; every other value, including negatives, takes the coupon
     * branch.
     */
    public final int data1;

    @Override
    public final Object invoke(Object p1, Object p2) {

        androidx.compose.runtime.j_2 composer;

        int realChanged;

        composer = (androidx.compose.runtime.j_2) p1;

        realChanged = (Integer) p2;

        switch (this.data1) {
            case 0:
                androidx.compose.runtime.g0_2 composerImpl0 = (androidx.compose.runtime.g0_2) composer;

                // The first argument is the low bit of the flags; the second is false only when
                // the low two bits equal 2, e.g. flags 6 gives 6 & 3 = 2, so false.
                if (composerImpl0.U(realChanged & 1, (realChanged & 3) != 2)) {
                    ProductDetailPageKt.ProductDetailPage(this.data2, composer, 0);
                } else {
                    composerImpl0.X();
                }

                return jq.v_2.a;

            default:

                androidx.compose.runtime.g0_2 composerImpl1 = (androidx.compose.runtime.g0_2) composer;

                if (composerImpl1.U(realChanged & 1, (realChanged & 3) != 2)) {
                    GetCouponPageKt.GetCouponPage(this.data2, composer, 0);
                } else {
                    composerImpl1.X();
                }

                return jq.v_2.a;
        }
    }

    public final String data2;

    public ProductOrCouponRenderer(String id, int variant) {
        this.data1 = variant;
        this.data2 = id;
    }
}
