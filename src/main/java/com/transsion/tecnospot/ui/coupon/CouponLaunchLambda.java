/*
 * Hands the stored scope and a freshly built block to kotlinx.coroutines.d0.w each time it is
 * invoked. The block holds the stored callback and is of one of two kinds, picked by variant.
 * Nothing waits on the work, and the action always returns Unit.
 */
package com.transsion.tecnospot.ui.coupon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CouponLaunchLambda implements Function0 {
    public final int variant;
    public final kotlinx.coroutines.b0_2 scope;
    public final Function1 callback;

    public CouponLaunchLambda(kotlinx.coroutines.b0_2 scope, Function1 callback, int variant) {
        this.variant = variant;
        this.scope = scope;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Each call builds a new block, so repeated taps start separate jobs; variant 0
                // uses the detail page block and every other value uses the coupons page block.
                CouponDetailPageKt$CouponDetailPageRaw$2$1$1$1$1$1 coupontempdetailKt$coupontempdetailpageraw$2$1$1$1$1$1 = new CouponDetailPageKt$CouponDetailPageRaw$2$1$1$1$1$1(this.callback, null);
                kotlinx.coroutines.d0.w(this.scope, null, null, coupontempdetailKt$coupontempdetailpageraw$2$1$1$1$1$1, 3);
                break;
            default:
                CouponsPage2Kt$CouponsPage2Raw$1$1$3$1$2$1$1 couponspage2kt$couponspage2raw$1$1$3$1$2$1$1 = new CouponsPage2Kt$CouponsPage2Raw$1$1$3$1$2$1$1(this.callback, null);
                kotlinx.coroutines.d0.w(this.scope, null, null, couponspage2kt$couponspage2raw$1$1$3$1$2$1$1, 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
