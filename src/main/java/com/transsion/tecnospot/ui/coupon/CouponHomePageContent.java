/*
 * Renders the coupon home page in two stages, chosen by variant. Variant 0 wraps a new variant 1
 * instance in AskTheme. Variant 1 builds the scaffold: it derives a progress value from the scroll
 * state and a header height of 187, and uses that value to blend both the scaffold's background
 * color and its content color. The body is a pager-package composable given the header height,
 * model and the same scroll state that feeds the progress value. Both stages skip their work and
 * call X when composerImpl.U returns false.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.foundation.x1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.o2_2;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.CouponHomePageModel;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;

public final class CouponHomePageContent implements xq.n_2 {
    public final int variant;
    public final CouponHomePageModel model;

    public CouponHomePageContent(CouponHomePageModel model, int variant) {
        this.variant = variant;
        this.model = model;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // Bits 0 and 1 of changed decide whether to run: changed 2 gives shouldRun
                    // false, while 0, 1 or 3 give true. forceFlag is bit 0 alone, e.g. 3 gives 1.
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(forceFlag, shouldRun)) {
                        ThemeKt.AskTheme(false, false, null,
                                e2.b.d(-1764763757, true, new CouponHomePageContent(model, 1), composer), composer, 3072,
                                7);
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
                        // headerHeight is used twice: converted through l0 for the progress
                        // object, and unconverted for the body content.
                        float headerHeight = 187;
                        float headerHeightPx = ((h3.c_2) composerImpl.j(androidx.compose.ui.platform.y0_2.h))
                                .l0(headerHeight);
                        long contentStartColor = androidx.compose.ui.graphics.v_2.f;
                        // When j_2.o returns true, the end color equals the start color, so the
                        // content color stays constant whatever the progress. Otherwise it blends
                        // from v_2.f to v_2.b.
                        long contentEndColor = !androidx.compose.foundation.j_2.o(composer)
                                ? androidx.compose.ui.graphics.v_2.b
                                : contentStartColor;
                        long baseColor = androidx.compose.ui.graphics.e0.e(4292469503L);
                        long backgroundColor = OsColorScheme.Companion.autoDarkModeColor_EGaQkGg(baseColor, 0.0F,
                                composer, 390, 1);
                        long backgroundStartColor = androidx.compose.ui.graphics.v_2.b(backgroundColor, 0.0F);
                        x1_2 scrollState = androidx.compose.foundation.j_2.p(composer);
                        // The progress object is built only when R returns the i_2.a marker, then
                        // stored with o0, so later passes reuse the same object instead of
                        // creating a new one.
                        Object remembered = composerImpl.R();
                        if (remembered == androidx.compose.runtime.i_2.a) {
                            remembered = androidx.compose.runtime.p_2
                                    .o(new PullRefreshProgress(scrollState, headerHeightPx, 0));
                            composerImpl.o0(remembered);
                        }
                        // Both blends below read progress, so the background and content colors
                        // move together from one fraction.
                        o2_2 progress = (o2_2) remembered;
                        com.transsion.tecnospot.ui.product_mall.WidgetKt.ScaffoldTemplate_4H9BTSI(
                                com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.member_benefits), null,
                                null, null,
                                androidx.compose.ui.graphics.e0.D(backgroundStartColor, backgroundColor,
                                        ((Number) progress.getValue()).floatValue()),
                                androidx.compose.ui.graphics.e0.D(contentStartColor, contentEndColor,
                                        ((Number) progress.getValue()).floatValue()),
                                0L, false, false, null,
                                e2.b.d(545689032, true,
                                        new androidx.compose.foundation.pager.p_2(headerHeight, 1, model, scrollState),
                                        composer),
                                composer, 0, 6, 974);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
        }
    }
}
