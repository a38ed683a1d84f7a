/*
 * Composable content that chooses by kind, all over the same coupon list, with the kinds nesting
 * into each other. Kind 0 renders InvalidCouponPage directly. Kind 1 wraps a kind 2 instance in
 * AskTheme. Kind 2 builds a ScaffoldTemplate titled with the invalid coupons page title, whose
 * body is an OpenOrdersPageAction over the list. Each branch runs its body only when U returns
 * true and otherwise calls X.
 */
package com.transsion.tecnospot.ui.coupon;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.ui.theme.ThemeKt;

import java.util.List;

public final class CouponPageContent implements xq.n_2 {
    public final int kind;
    public final List coupons;

    public CouponPageContent(List list, int i) {
        this.kind = i;
        this.coupons = list;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int i = this.kind;
        List list = this.coupons;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObject;
        int intValue = ((Integer) changedObject).intValue();
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        switch (i) {
            case 0:
                // U gets the low bit of the changed flags and whether the two low bits differ from
                // 2. For example, changed = 2 gives (0, false), while changed = 3 gives (1, true).
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    InvalidCouponPageKt.InvalidCouponPage(list, composer, 0);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            case 1:
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    // The key 1833581501 passed to e2.b.d stays fixed, and the wrapped content is
                    // a new kind 2 instance over the same list.
                    ThemeKt.AskTheme(false, false, null, e2.b.d(1833581501, true, new CouponPageContent(list, 2), composer), composer, 3072, 7);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            default:
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    com.transsion.tecnospot.ui.product_mall.WidgetKt.ScaffoldTemplate_4H9BTSI(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.invalid_coupons_page_title), null, null, null, 0L, 0L, 0L, false, false, null, e2.b.d(904819634, true, new OpenOrdersPageAction(list, 0), composer), composer, 0, 6, 1022);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
        }
    }
}
