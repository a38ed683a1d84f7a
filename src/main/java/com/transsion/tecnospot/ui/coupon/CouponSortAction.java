package com.transsion.tecnospot.ui.coupon;

import androidx.compose.runtime.l2_2;

import com.transsion.tecnospot.model.CouponsPageModel;
import com.transsion.tecnospot.model.SortType;
import com.transsion.tecnospot.ui.widget.MenuState;

import jq.v_2;

/**
 * Kind 0 sorts by date descending; any other kind sorts by date ascending.
 */
public final class CouponSortAction implements xq.a_2 {
    public final int kind;
    public final CouponsPageModel pageModel;
    public final MenuState menuState;

    public CouponSortAction(CouponsPageModel couponsPageModel, MenuState menuState, int i) {
        this.kind = i;
        this.pageModel = couponsPageModel;
        this.menuState = menuState;
    }

    @Override
    public final Object invoke() {
        v_2 unitValue = v_2.a;
        MenuState menuState = this.menuState;
        CouponsPageModel couponsPageModel = this.pageModel;
        switch (this.kind) {
            case 0:
                // The sort type is set before filterCoupons so the refilter uses the new order.
                // sortType must be an l2_2 or this cast throws.
                l2_2 sortState = (l2_2) couponsPageModel.sortType;
                sortState.setValue(SortType.DateTimeDesc.INSTANCE);
                couponsPageModel.filterCoupons();
                menuState.setExpanded(false);
                return unitValue;
            default:
                l2_2 sortState2 = (l2_2) couponsPageModel.sortType;
                sortState2.setValue(SortType.DateTimeAsc.INSTANCE);
                couponsPageModel.filterCoupons();
                menuState.setExpanded(false);
                return unitValue;
        }
    }
}
