/*
 * Pushes one of three coupon content pages onto navigator when invoked. The variant chooses the
 * CouponContentLambda4 mode and the key of the wrapper passed to push$default, and no result
 * callback is given.
 */
package com.transsion.tecnospot.ui.coupon;

import com.transsion.tecnospot.model.Coupon;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class CouponNavigateAction implements xq.a_2 {
    public final int variant;
    public final NavigatorController navigator;
    public final Coupon coupon;

    public CouponNavigateAction(NavigatorController navigator, Coupon coupon, int variant) {
        this.variant = variant;
        this.navigator = navigator;
        this.coupon = coupon;
    }

    @Override
    public final Object invoke() {
        // Variant 0 uses mode 0 and variant 1 uses mode 4; any other value uses mode 3 with its
        // own key.
        switch (variant) {
            case 0:
                {
                    CouponContentLambda4 content = new CouponContentLambda4(coupon, 0);
                    androidx.compose.runtime.internal.a_2 composable = new androidx.compose.runtime.internal.a_2(
                            -962107680, content, true);
                    NavigatorController.push$default(navigator, null, null, composable, 63);
                    break;
                }
            case 1:
                {
                    CouponContentLambda4 content = new CouponContentLambda4(coupon, 4);
                    androidx.compose.runtime.internal.a_2 composable = new androidx.compose.runtime.internal.a_2(
                            -1749927948, content, true);
                    NavigatorController.push$default(navigator, null, null, composable, 63);
                    break;
                }
            default:
                {
                    CouponContentLambda4 content = new CouponContentLambda4(coupon, 3);
                    androidx.compose.runtime.internal.a_2 composable = new androidx.compose.runtime.internal.a_2(
                            1534682240, content, true);
                    NavigatorController.push$default(navigator, null, null, composable, 63);
                    break;
                }
        }
        return jq.v_2.a;
    }

    /**
     * This overload fixes variant at 2, so invoke always takes the default branch and builds mode
     * 3 content.
     */
    public CouponNavigateAction(NavigatorController navigator, Coupon coupon, String pageUrl) {
        this.variant = 2;
        this.navigator = navigator;
        this.coupon = coupon;
    }
}
