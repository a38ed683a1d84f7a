/*
 * Calls popSync$default on the navigator with the current model.couponValue.b() and mask 6. Both
 * branches do the same thing, so kind does not change the result.
 */
package com.transsion.tecnospot.ui.coupon;

import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class NavigateToCouponAction implements xq.a_2 {
    public final int kind;
    public final NavigatorController navigator;
    public final GetCouponPageModel model;

    public NavigateToCouponAction(NavigatorController navigatorController, GetCouponPageModel getCouponPageModel, int kind) {
        this.kind = kind;
        this.navigator = navigatorController;
        this.model = getCouponPageModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // b() is read from the model at invoke time, not at construction, so it reflects
                // the latest coupon value.
                NavigatorController.popSync$default(this.navigator, this.model.couponValue.b(), null, 6);
                break;
            default:
                NavigatorController.popSync$default(this.navigator, this.model.couponValue.b(), null, 6);
                break;
        }
        return jq.v_2.a;
    }
}
