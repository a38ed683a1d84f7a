/*
 * Builds the order-detail screen in two nested layers from one RedemptionOrderDetailPageModel.
 * Kind 0 wraps everything in ThemeKt.AskTheme. Its content is a new OrderDetailContent of kind 1
 * built from the same model. Kind 1 draws ScaffoldTemplate with the localized order_title string
 * as its title and a PointsHeaderContent of kind 2 as its body. A caller invoking kind 0 therefore
 * reaches kind 1 through the theme's content.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.point_mall.RedemptionOrderDetailPageModel;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.ThemeKt;

public final class OrderDetailContent implements xq.n_2 {
    public final int kind;
    public final RedemptionOrderDetailPageModel model;

    public OrderDetailContent(RedemptionOrderDetailPageModel redemptionOrderDetailPageModel, int i) {
        this.kind = i;
        this.model = redemptionOrderDetailPageModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                int intValue = (Integer) obj2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // U gets the Integer's low bit and whether its two low bits differ from 2; if U
                // returns false, X runs and nothing is themed or drawn.
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    // The same model object reaches the inner layer, so both layers read one
                    // shared state.
                    ThemeKt.AskTheme(false, false, null, e2.b.d(-1332461572, true, new OrderDetailContent(this.model, 1), composer), composer, 3072, 7);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            default:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) obj;
                int intValue2 = (Integer) obj2;
                androidx.compose.runtime.g0_2 composerImpl2 = (androidx.compose.runtime.g0_2) composer2;
                if (composerImpl2.U(intValue2 & 1, (intValue2 & 3) != 2)) {
                    // Only the title and the content slot are set; the other arguments are nulls,
                    // zeros and false, followed by 0, 6 and 1022 as trailing ints.
                    WidgetKt.ScaffoldTemplate_4H9BTSI(com.facebook.appevents.cloudbridge.d_2.L(composer2, R.string.order_title), null, null, null, 0L, 0L, 0L, false, false, null, e2.b.d(-1436947599, true, new PointsHeaderContent(this.model, 2), composer2), composer2, 0, 6, 1022);
                } else {
                    composerImpl2.X();
                }
                return jq.v_2.a;
        }
    }
}
