/*
 * Builds the points-mall home screen as a chain of composable lambdas, each chosen by index. Cases
 * 1, 2 and 4 each wrap a fresh instance of this class in ScriptMappingFoldable with a 360 width
 * mapping; these point to cases 0, 3 and 5. Case 5 wraps the default case in AskTheme. Case 0,
 * case 3 and the default each get a NestedScrollViewState and a remembered scroll-progress State,
 * then pass both, with the model and the inverted enabled flag, to a scaffold. Cases 0 and 3 hand
 * off to PointMallScaffoldLambda variants 0 and 1, and the default builds its scaffold inline.
 */
package com.transsion.tecnospot.ui.point_mall;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.State;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel;
import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.NestedScrollKt;
import com.transsion.tecnospot.ui.widget.NestedScrollViewState;

/**
 * One class serves every page variant: model and enabled pass through unchanged to the next
 * lambda, and only index decides which branch invoke runs.
 */
public final class PointMallHomeLambda implements xq.n_2 {
    /**
     * Values 0 to 5 have their own case; any other value, including 6 as set up by case 5, runs
     * the default branch.
     */
    public final int index;
    public final PointMallHomePageModel model;
    public final boolean enabled;

    /**
     * The argument order (enabled, model, index) differs from the field order, and every nested
     * construction in invoke keeps that order.
     */
    public PointMallHomeLambda(boolean enabled, PointMallHomePageModel model, int index) {
        this.index = index;
        this.enabled = enabled;
        this.model = model;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (index) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                // changed is false only when the low two bits of the int argument equal 2, for
                // example 2 or 6; values such as 0, 1 or 3 give true. Bit 0 goes to the same check
                // as skipFlag.
                boolean changed = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(skipFlag, changed)) {
                    NestedScrollViewState scrollState = NestedScrollKt.rememberNestedScrollViewState(false, null, composer, 0, 3);
                    // The stored slot is compared with the i_2.a sentinel, and a new State is
                    // built and written back only when that sentinel comes back. Later passes
                    // therefore reuse one progress State tied to this scrollState instead of
                    // creating a new one each time.
                    Object remembered = composerImpl.R();
                    if (remembered == androidx.compose.runtime.i_2.a) {
                        remembered = androidx.compose.runtime.p_2.o(new ScrollProgressSupplier(scrollState, 0));
                        composerImpl.o0(remembered);
                    }
                    State state = (State) remembered;
                    // TRUE once less than half of the header has scrolled away, otherwise no value
                    Boolean themeFlag = ((Number) state.getValue()).floatValue() < 0.5f ? Boolean.TRUE : null;
                    // The scaffold lambda gets the same state and scrollState, so the theme flag
                    // above and the scaffold colours follow a single progress value.
                    ThemeKt.ThemeV2(false, false, themeFlag, null, false, "PointMallHomePage2", e2.b.d(384950306, true, new PointMallScaffoldLambda(this.enabled, state, scrollState, this.model, 0), composer), composer, 1769472, 27);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                boolean changed = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(skipFlag, changed)) {
                    // Case 1 leads to case 0, the ThemeV2 page named PointMallHomePage2.
                    UtilKt.ScriptMappingFoldable(new ScriptMappingType.ByWidth(360.0f), e2.b.d(-169758610, true, new PointMallHomeLambda(this.enabled, this.model, 0), composer), composer, 48);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                boolean changed = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(skipFlag, changed)) {
                    // Case 2 leads to case 3, the ThemeV2 page named PointMallHomePage3.
                    UtilKt.ScriptMappingFoldable(new ScriptMappingType.ByWidth(360.0f), e2.b.d(-1654784370, true, new PointMallHomeLambda(this.enabled, this.model, 3), composer), composer, 48);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                boolean changed = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(skipFlag, changed)) {
                    // Same setup as case 0, but the progress State comes from
                    // ScrollProgressSupplier variant 1.
                    NestedScrollViewState scrollState = NestedScrollKt.rememberNestedScrollViewState(false, null, composer, 0, 3);
                    Object remembered = composerImpl.R();
                    if (remembered == androidx.compose.runtime.i_2.a) {
                        remembered = androidx.compose.runtime.p_2.o(new ScrollProgressSupplier(scrollState, 1));
                        composerImpl.o0(remembered);
                    }
                    State state = (State) remembered;
                    // Unlike case 0, the third ThemeV2 argument is always null here, so scrolling
                    // never changes it. The last argument is 31, not 27.
                    ThemeKt.ThemeV2(false, false, null, null, false, "PointMallHomePage3", e2.b.d(-1100075454, true, new PointMallScaffoldLambda(this.enabled, state, scrollState, this.model, 1), composer), composer, 1769472, 31);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                boolean changed = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(skipFlag, changed)) {
                    // Case 4 leads to case 5, which in turn wraps the default branch, giving the
                    // chain 4 → 5 → default.
                    UtilKt.ScriptMappingFoldable(new ScriptMappingType.ByWidth(360.0f), e2.b.d(-1848001932, true, new PointMallHomeLambda(this.enabled, this.model, 5), composer), composer, 48);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                boolean changed = (intValue & 3) != 2;
                int skipFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(skipFlag, changed)) {
                    ThemeKt.AskTheme(false, false, null, e2.b.d(-546880620, true, new PointMallHomeLambda(this.enabled, this.model, 6), composer), composer, 3072, 7);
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
                    long baseColor = androidx.compose.ui.graphics.v_2.f;
                    // themedColor equals baseColor when j_2.o returns true and v_2.b otherwise; in
                    // the true case both content-colour arguments below are the same colour.
                    long themedColor = !androidx.compose.foundation.j_2.o(composer) ? androidx.compose.ui.graphics.v_2.b : baseColor;
                    long accentColor = androidx.compose.ui.graphics.e0.e(4292469503L);
                    long topColor = OsColorScheme.Companion.autoDarkModeColor_EGaQkGg(accentColor, 0.18f, composer, 438, 0);
                    // This copy of topColor uses alpha 0.0f and is the first colour passed for the
                    // top bar, paired with topColor itself.
                    long transparentTopColor = androidx.compose.ui.graphics.v_2.b(topColor, 0.0f);
                    NestedScrollViewState scrollState = NestedScrollKt.rememberNestedScrollViewState(false, null, composer, 0, 3);
                    Object remembered = composerImpl.R();
                    if (remembered == androidx.compose.runtime.i_2.a) {
                        remembered = androidx.compose.runtime.p_2.o(new ScrollProgressSupplier(scrollState, 2));
                        composerImpl.o0(remembered);
                    }
                    State state = (State) remembered;
                    // Progress is read from state inside this call, so both colour arguments are
                    // recomputed from the current scroll fraction whenever this block runs.
                    // PointMallHomeContent variant 2 receives the same scrollState that feeds the
                    // progress, and the enabled flag goes in inverted.
                    WidgetKt.ScaffoldTemplate_4H9BTSI(com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.points_mall), null, null, null, androidx.compose.ui.graphics.e0.D(transparentTopColor, topColor, ((Number) state.getValue()).floatValue()), androidx.compose.ui.graphics.e0.D(baseColor, themedColor, ((Number) state.getValue()).floatValue()), 0L, false, !this.enabled, null, e2.b.d(553595455, true, new PointMallHomeContent(2, this.model, scrollState), composer), composer, 0, 6, 718);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
        }
    }
}
