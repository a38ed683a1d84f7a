/*
 * Renders the my coupons page in two stages, chosen by variant. Variant 0 wraps a new variant 1
 * instance, sharing model and navigator, inside AskTheme. Any other variant builds the scaffold
 * titled with R.string.my_coupons. It puts CouponComposables(2, model, navigator) in the
 * scaffold's third argument and CouponsPageLambda(model, 1) as its final content. Both stages call
 * X instead when composerImpl.U returns false.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.CouponsPageModel;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

public final class CouponsPageContent implements xq.n_2 {
    public final int variant;
    public final CouponsPageModel model;
    public final NavigatorController navigator;

    public CouponsPageContent(CouponsPageModel model, NavigatorController navigator, int variant) {
        this.variant = variant;
        this.model = model;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // changed 2 skips the work and calls X below; 0, 1 or 3 run it, with forceFlag
                    // taken from bit 0.
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(forceFlag, shouldRun)) {
                        ThemeKt.AskTheme(false, false, null,
                                e2.b.d(325085883, true, new CouponsPageContent(this.model, navigator, 1), composer),
                                composer, 3072, 7);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(forceFlag, shouldRun)) {
                        // model is assigned inside the CouponComposables argument, and Java
                        // evaluates arguments left to right, so CouponsPageLambda later receives
                        // the same this.model; the assignment must stay ahead of that use.
                        CouponsPageModel model;
                        com.transsion.tecnospot.ui.product_mall.WidgetKt.ScaffoldTemplate_4H9BTSI(
                                com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.my_coupons), null,
                                e2.b.d(-138845356, true, new CouponComposables(2, model = this.model, navigator),
                                        composer),
                                null, 0L, 0L, 0L, false, false, null,
                                e2.b.d(-2129318736, true, new CouponsPageLambda(model, 1), composer), composer, 384, 6,
                                1018);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
        }
    }
}
