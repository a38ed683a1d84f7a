/*
 * Re-invokes one of three list composables with the stored list, passing flags | 1 through p_2.K
 * as their changed argument. Kinds 0 and 1 both call CouponListView, kind 2 calls
 * InvalidCouponPage and any other kind calls StoreContactsPage.
 */
package com.transsion.tecnospot.ui.coupon;

import com.transsion.tecnospot.ui.product_mall.StoreContactsPageKt;

import java.util.List;

public final class CouponPageRecomposer implements xq.n_2 {
    public final int kind;
    public final List coupons;
    public final int flags;

    public CouponPageRecomposer(int flags, int kind, List list) {
        this.kind = kind;
        this.coupons = list;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.kind;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObject;
        ((Integer) changedObject).intValue();
        List list = this.coupons;
        switch (i) {
            case 0:
                // The low bit is always forced on. For example, flags 6 becomes 7 and flags 7
                // stays 7 before K.
                CouponsPageKt.CouponListView(list, composer, androidx.compose.runtime.p_2.K(this.flags | 1));
                break;
            case 1:
                CouponsPageKt.CouponListView(list, composer, androidx.compose.runtime.p_2.K(this.flags | 1));
                break;
            case 2:
                InvalidCouponPageKt.InvalidCouponPage(list, composer, androidx.compose.runtime.p_2.K(this.flags | 1));
                break;
            default:
                StoreContactsPageKt.StoreContactsPage(list, composer, androidx.compose.runtime.p_2.K(this.flags | 1));
                break;
        }
        return jq.v_2.a;
    }
}
