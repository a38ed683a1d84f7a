/*
 * Draws the two scaffold variants of the point-mall home page, named PointMallHomePage2 and
 * PointMallHomePage3. Each branch writes a debug recompose message when the logger's threshold
 * allows it. It then builds top-bar and content colours through OsColorScheme and passes the
 * progress State's current value into ScaffoldTemplate, together with PointMallHomeContent variant
 * 0 or 1 on the shared scrollState. PointMallHomeLambda creates instances in its cases 0 and 3 and
 * hands over the State and scrollState it remembered.
 */
package com.transsion.tecnospot.ui.point_mall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.State;

import co.touchlab.kermit.Severity;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.widget.NestedScrollViewState;

/**
 * Index 0 gives the page-2 scaffold; any other value gives the page-3 scaffold.
 */
public final class PointMallScaffoldLambda implements xq.n_2 {
    public final int index;
    public final boolean enabled;
    /**
     * Read as a Number and converted to float. When built by PointMallHomeLambda it comes from
     * ScrollProgressSupplier, so it lies in [0, 1].
     */
    public final State scrollAlpha;
    public final NestedScrollViewState scrollState;
    public final PointMallHomePageModel model;

    public PointMallScaffoldLambda(boolean enabled, State scrollAlpha, NestedScrollViewState scrollState, PointMallHomePageModel model, int index) {
        this.index = index;
        this.enabled = enabled;
        this.scrollAlpha = scrollAlpha;
        this.scrollState = scrollState;
        this.model = model;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int index = this.index;
        PointMallHomePageModel pointMallHomePageModel = this.model;
        NestedScrollViewState nestedScrollViewState = this.scrollState;
        State state = this.scrollAlpha;
        boolean enabled = this.enabled;
        switch (index) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                boolean changed = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(skipFlag, changed)) {
                    androidx.compose.foundation.lazy.layout.s0_2 logger = z8.i_2.d;
                    Severity severity = Severity.Debug;
                    // The message is written only when the configured minimum severity sorts at or
                    // before Debug, so a higher threshold skips the log call entirely.
                    if (((z8.d_2) logger.b_3).a.compareTo(severity) <= 0) {
                        logger.H(severity, "", "!!Recompose: PointMallHomePage2", null);
                    }
                    long baseColor = androidx.compose.ui.graphics.v_2.f;
                    // Falls back to baseColor when j_2.o returns true, which leaves the content
                    // colour fixed during scroll.
                    long themedColor = !androidx.compose.foundation.j_2.o(composer) ? androidx.compose.ui.graphics.v_2.b : baseColor;
                    OsColorScheme.Companion companion = OsColorScheme.Companion;
                    // The top-bar colour is baseColor passed through autoDarkModeColor2, and its
                    // alpha-0 copy below is paired with it as the two top-bar colour values.
                    long topColor = companion.autoDarkModeColor2_G_lzOSY(baseColor, null, false, false, null, composer, 196614, 15);
                    long transparentTopColor = androidx.compose.ui.graphics.v_2.b(topColor, 0.0f);
                    // The seventh argument is a scheme-adjusted fixed colour, and the content
                    // lambda is PointMallHomeContent variant 0 on the shared scrollState.
                    WidgetKt.ScaffoldTemplate_4H9BTSI(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.points_mall), null, null, null, androidx.compose.ui.graphics.e0.D(transparentTopColor, topColor, ((Number) state.getValue()).floatValue()), androidx.compose.ui.graphics.e0.D(baseColor, themedColor, ((Number) state.getValue()).floatValue()), companion.autoDarkModeColor2_G_lzOSY(androidx.compose.ui.graphics.e0.e(4294112245L), null, false, false, null, composer, 196614, 15), false, !enabled, null, e2.b.d(139970263, true, new PointMallHomeContent(0, pointMallHomePageModel, nestedScrollViewState), composer), composer, 0, 6, 654);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                boolean changed = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(skipFlag, changed)) {
                    androidx.compose.foundation.lazy.layout.s0_2 logger = z8.i_2.d;
                    Severity severity = Severity.Debug;
                    if (((z8.d_2) logger.b_3).a.compareTo(severity) <= 0) {
                        logger.H(severity, "", "!!Recompose: PointMallHomePage3", null);
                    }
                    OsColorScheme.Companion companion = OsColorScheme.Companion;
                    // contentColor is used as both ends of the content-colour pair below, so only
                    // the top-bar colour changes with scroll progress on this page.
                    long contentColor = companion.autoDarkModeColor2_G_lzOSY(androidx.compose.ui.graphics.v_2.b, null, false, false, null, composer, 196614, 15);
                    long topColor = companion.autoDarkModeColor2_G_lzOSY(androidx.compose.ui.graphics.v_2.f, null, false, false, null, composer, 196614, 15);
                    long transparentTopColor = androidx.compose.ui.graphics.v_2.b(topColor, 0.0f);
                    // Unlike page 2, the seventh argument is the plain v_2.l colour and the first
                    // flag is 1572864 instead of 0; the content is PointMallHomeContent variant 1.
                    WidgetKt.ScaffoldTemplate_4H9BTSI(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.points_mall), null, null, null, androidx.compose.ui.graphics.e0.D(transparentTopColor, topColor, ((Number) state.getValue()).floatValue()), androidx.compose.ui.graphics.e0.D(contentColor, contentColor, ((Number) state.getValue()).floatValue()), androidx.compose.ui.graphics.v_2.l, false, !enabled, null, e2.b.d(-1345055497, true, new PointMallHomeContent(1, pointMallHomePageModel, nestedScrollViewState), composer), composer, 1572864, 6, 654);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
        }
    }
}
