/*
 * Compose content lambda for the point mall home page, with two variants chosen by $r8$classId
 * that share one PointMallHomePageModel and one NestedScrollViewState. Each variant first keeps a
 * PageExposureCallback for the model and starts a DynamiteExposureDurationEffect for the
 * "pointsmall_page_exposure" event. It then renders a VerticalNestedScrollView bound to the shared
 * scroll state. Id 0 uses a bare modifier and the lambdas from
 * ComposableSingletons$PointMallHomePage2Kt. Any other id draws a four-color background through
 * GradientBackgroundDrawer and uses the PointMallHomePage3Kt lambdas.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.widget.NestedScrollKt;
import com.transsion.tecnospot.ui.widget.NestedScrollViewState;

import java.util.List;

public final class PointMallPageContent implements xq.n_2 {
    /**
     * 0 picks the plain variant; any other value picks the gradient variant.
     */
    public final int $r8$classId;
    public final PointMallHomePageModel model;
    public final NestedScrollViewState scrollState;

    public PointMallPageContent(int i, PointMallHomePageModel pointMallHomePageModel, NestedScrollViewState nestedScrollViewState) {
        this.$r8$classId = i;
        this.model = pointMallHomePageModel;
        this.scrollState = nestedScrollViewState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        jq.v_2 unitValue = jq.v_2.a;
        PointMallHomePageModel pointMallHomePageModel = this.model;
        NestedScrollViewState nestedScrollViewState = this.scrollState;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        int intValue = (Integer) obj2;
        // changed is false only when the low two bits of intValue equal 2, so 2 gives false and 3
        // gives true; each branch passes it to U with the low bit.
        boolean changed = (intValue & 3) != 2;
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        switch (this.$r8$classId) {
            case 0: {
                if (composerImpl.U(intValue & 1, changed)) {
                    boolean modelChanged = composerImpl.h(pointMallHomePageModel);
                    Object rememberedValue = com.transsion.tecnospot.R();
                    // The callback is rebuilt when h flags the model or R() returns i_2.a, and is
                    // then handed to o0; its int 0 differs from the 1 used in the other branch.
                    if (modelChanged || rememberedValue == androidx.compose.runtime.i_2.a) {
                        rememberedValue = new PageExposureCallback(pointMallHomePageModel, 0);
                        composerImpl.o0(rememberedValue);
                    }
                    // Both variants pass the same names and constants here; they differ only in
                    // the callback's int, the scroll view's modifier and lambdas, and the final
                    // flags 3462 versus 3456.
                    DynamiteUtilKt.DynamiteExposureDurationEffect("pointsmall", "pointsmall_page_exposure", null, null,
                            (xq.k) rememberedValue, composer, 54, 12);
                    // No background is drawn in this variant, because the modifier is the bare
                    // l_2.a.
                    NestedScrollKt.VerticalNestedScrollView(androidx.compose.ui.l_2.a, nestedScrollViewState,
                            ComposableSingletons$PointMallHomePage2Kt.lambda2, ComposableSingletons$PointMallHomePage2Kt.lambda3,
                            composer, 3462, 0);
                } else {
                    composerImpl.X();
                }
                return unitValue;
            }
            default: {
                if (composerImpl.U(intValue & 1, changed)) {
                    boolean modelChanged = composerImpl.h(pointMallHomePageModel);
                    Object rememberedValue2 = com.transsion.tecnospot.R();
                    androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
                    // Same keying as the plain branch, but the callback is built with 1.
                    if (modelChanged || rememberedValue2 == empty) {
                        rememberedValue2 = new PageExposureCallback(pointMallHomePageModel, 1);
                        composerImpl.o0(rememberedValue2);
                    }
                    xq.k exposureCallback = (xq.k) rememberedValue2;
                    // Filled in index order 0 to 3, and v0 keeps that order in the list handed to
                    // the drawer.
                    androidx.compose.ui.graphics.v_2[] colors = new androidx.compose.ui.graphics.v_2[4];
                    DynamiteUtilKt.DynamiteExposureDurationEffect("pointsmall", "pointsmall_page_exposure", null, null,
                            exposureCallback, composer, 54, 12);
                    // Background gradient colors, adjusted for dark mode
                    long firstColor = androidx.compose.ui.graphics.e0.e(4293390335L);
                    OsColorScheme.Companion companion = OsColorScheme.companion;
                    // All four colors go through autoDarkModeColor2_G_lzOSY with the same defaults
                    // and constants, so they differ only by input color.
                    long autoDarkModeColor2_G_lzOSY = companion.autoDarkModeColor2_G_lzOSY(firstColor, null, false, false,
                            null, composer, 196614, 15);
                    colors[0] = new androidx.compose.ui.graphics.v_2(autoDarkModeColor2_G_lzOSY);
                    long autoDarkModeColor2_G_lzOSY1 = companion.autoDarkModeColor2_G_lzOSY(
                            androidx.compose.ui.graphics.e0.e(4293125114L), null, false, false, null, composer, 196614, 15);
                    colors[1] = new androidx.compose.ui.graphics.v_2(autoDarkModeColor2_G_lzOSY1);
                    long autoDarkModeColor2_G_lzOSY2 = companion.autoDarkModeColor2_G_lzOSY(
                            androidx.compose.ui.graphics.e0.e(4294180351L), null, false, false, null, composer, 196614, 15);
                    colors[2] = new androidx.compose.ui.graphics.v_2(autoDarkModeColor2_G_lzOSY2);
                    long autoDarkModeColor2_G_lzOSY3 = companion.autoDarkModeColor2_G_lzOSY(
                            androidx.compose.ui.graphics.e0.e(4294375929L), null, false, false, null, composer, 196614, 15);
                    colors[3] = new androidx.compose.ui.graphics.v_2(autoDarkModeColor2_G_lzOSY3);
                    // A new list is made on every pass, and the drawer is rebuilt when f(list)
                    // returns true or R() returns i_2.a.
                    List list = kotlin.collections.n_2.v0(colors);
                    boolean listChanged = composerImpl.f(list);
                    Object rememberedValue3 = com.transsion.tecnospot.R();
                    if (listChanged || rememberedValue3 == empty) {
                        rememberedValue3 = new GradientBackgroundDrawer(list, 2);
                        composerImpl.o0(rememberedValue3);
                    }
                    xq.k drawBackground = (xq.k) rememberedValue3;
                    // The drawing lambda reaches the scroll view only through g_2.d on its
                    // modifier, which is the only place the colors are used.
                    NestedScrollKt.VerticalNestedScrollView(androidx.compose.ui.draw.g_2.d(androidx.compose.ui.l_2.a,
                            drawBackground), nestedScrollViewState, ComposableSingletons$PointMallHomePage3Kt.lambda1,
                            ComposableSingletons$PointMallHomePage3Kt.lambda2, composer, 3456, 0);
                } else {
                    composerImpl.X();
                }
                return unitValue;
            }
        }
    }
}
