/*
 * Sort-menu action that sets a date order on a CouponsPageModel, refilters its coupons and then
 * collapses the MenuState. The kind value picks the direction.
 */
package com.transsion.tecnospot.ui.coupon;

import com.transsion.tecnospot.model.CouponsPageModel;
import com.transsion.tecnospot.model.SortType;
import com.transsion.tecnospot.ui.widget.MenuState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CouponSortAction implements Function0<Unit> {
    /**
     * 0 sorts by DateTimeDesc; every other value sorts by DateTimeAsc.
     */
    public final int kind;
    public final CouponsPageModel pageModel;
    public final MenuState menuState;

    public CouponSortAction(CouponsPageModel couponsPageModel, MenuState menuState, int i) {
        this.kind = i;
        this.pageModel = couponsPageModel;
        this.menuState = menuState;
    }

    @Override
    public final Unit invoke() {
        Unit unitValue = Unit.INSTANCE;
        MenuState menuState = this.menuState;
        CouponsPageModel couponsPageModel = this.pageModel;
        switch (this.kind) {
            case 0:
                // The sort type is set before filterCoupons so the refilter uses the new order.
                couponsPageModel.getSortType().setValue(SortType.DateTimeDesc.INSTANCE);
                couponsPageModel.filterCoupons();
                menuState.setExpanded(false);
                return unitValue;
            default:
                // Runs the same three steps as the descending case, in the same order, so the menu
                // is collapsed only after filterCoupons has returned.
                couponsPageModel.getSortType().setValue(SortType.DateTimeAsc.INSTANCE);
                couponsPageModel.filterCoupons();
                menuState.setExpanded(false);
                return unitValue;
        }
    }
}
