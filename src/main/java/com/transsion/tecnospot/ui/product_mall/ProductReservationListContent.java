/*
 * Builds the reservations list screen as a chain of instances of this class, each wrapping the
 * next. Variant 0 applies ScriptMappingFoldable with a 360-wide ByWidth mapping, variant 1 applies
 * AskTheme, and variant 2 draws a ScaffoldTemplate titled with the reservations string. The list
 * page model and coroutine scope pass through every level unchanged and finally go to a
 * ProductMallComposeLambda (variant 1) that forms the scaffold body. Starting from variant 0 gives
 * the full wrapping, while constructing variant 2 directly gives the scaffold without the width
 * mapping or theme.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.product_mall.ProductReservationListPageModel;
import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.theme.ThemeKt;

public final class ProductReservationListContent implements xq.n_2 {
    public final int variant;
    public final ProductReservationListPageModel model;
    /**
     * This scope is carried only so the scaffold body can receive it; this class never launches
     * work on it itself.
     */
    public final kotlinx.coroutines.b0_2 coroutineScope;

    public ProductReservationListContent(ProductReservationListPageModel productReservationListPageModel, kotlinx.coroutines.b0_2 coroutineScope, int variant) {
        this.variant = variant;
        this.model = productReservationListPageModel;
        this.coroutineScope = coroutineScope;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerArg;
                int changed = (Integer) changedArg;
                boolean parametersChanged = true;
                // A value of exactly 2 in the two low bits clears parametersChanged, while changed
                // 0, 1 or 3 keeps it true.
                if ((changed & 3) == 2) {
                    parametersChanged = false;
                }
                int forceFlag = changed & 1;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                // If U returns false, X runs and the next ProductReservationListContent is not
                // constructed on that pass.
                if (composerImpl.U(forceFlag, parametersChanged)) {
                    UtilKt.ScriptMappingFoldable(new ScriptMappingType.ByWidth(360.0f), e2.b.d(1868154889, true, new ProductReservationListContent(this.model, this.coroutineScope, 1), composer), composer, 48);
                    return jq.v_2.a;
                }
                composerImpl.X();
                return jq.v_2.a;
            case 1:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) composerArg;
                int changed2 = (Integer) changedArg;
                boolean parametersChanged2 = true;
                if ((changed2 & 3) == 2) {
                    parametersChanged2 = false;
                }
                int forceFlag2 = changed2 & 1;
                androidx.compose.runtime.g0_2 composerImpl2 = (androidx.compose.runtime.g0_2) composer2;
                if (composerImpl2.U(forceFlag2, parametersChanged2)) {
                    ThemeKt.AskTheme(false, false, null, e2.b.d(999035625, true, new ProductReservationListContent(this.model, this.coroutineScope, 2), composer2), composer2, 3072, 7);
                    return jq.v_2.a;
                }
                composerImpl2.X();
                return jq.v_2.a;
            default:
                androidx.compose.runtime.j_2 composer3 = (androidx.compose.runtime.j_2) composerArg;
                int changed3 = (Integer) changedArg;
                boolean parametersChanged3 = true;
                if ((changed3 & 3) == 2) {
                    parametersChanged3 = false;
                }
                int forceFlag3 = changed3 & 1;
                androidx.compose.runtime.g0_2 composerImpl3 = (androidx.compose.runtime.g0_2) composer3;
                if (composerImpl3.U(forceFlag3, parametersChanged3)) {
                    // The title comes from R.string.reservations via d_2.L. The remaining
                    // arguments are fixed constants, and only the body lambda depends on this
                    // instance's fields.
                    WidgetKt.ScaffoldTemplate_4H9BTSI(com.facebook.appevents.cloudbridge.d_2.L(composer3, R.string.reservations), null, null, null, 0L, 0L, 0L, false, false, null, e2.b.d(-1746103778, true, new ProductMallComposeLambda(1, this.model, this.coroutineScope), composer3), composer3, 0, 6, 1022);
                } else {
                    composerImpl3.X();
                }
                return jq.v_2.a;
        }
    }
}
