/*
 * Used as a Function1 whose argument is ignored. When invoked, it passes a block over the stored
 * CouponHomePageModel, with the stored scope, to kotlinx.coroutines.d0.w. This happens only when
 * the coupon is non-null and its request has reached LoadingState.Ok; otherwise it does nothing.
 */
package com.transsion.tecnospot.ui.coupon;

import com.transsion.tecnospot.model.Coupon;
import com.transsion.tecnospot.model.CouponHomePageModel;
import com.transsion.tecnospot.model.LoadingState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CouponLoadLauncher implements Function1 {
    public final Coupon coupon;
    public final kotlinx.coroutines.b0_2 scope;
    public final CouponHomePageModel model;

    public CouponLoadLauncher(Coupon coupon, kotlinx.coroutines.b0_2 scope, CouponHomePageModel model) {
        this.coupon = coupon;
        this.scope = scope;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj) {
        Coupon coupon = this.coupon;
        // A null coupon, or one whose request state is anything other than LoadingState.Ok, skips
        // the launch and still returns Unit.
        if (coupon != null && coupon.requestState.getState() instanceof LoadingState.Ok) {
            CouponHomePageKt$CommonCouponPackageView$1$2$1$2$1$1$1$1$1 coupontempdetailKt$commoncouponpackageview$1$2$1$2$1$1$1$1$1 = new CouponHomePageKt$CommonCouponPackageView$1$2$1$2$1$1$1$1$1(this.model, null);
            kotlinx.coroutines.d0.w(this.scope, null, null, coupontempdetailKt$commoncouponpackageview$1$2$1$2$1$1$1$1$1, 3);
        }
        return Unit.INSTANCE;
    }
}
