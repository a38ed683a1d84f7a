/*
 * Holds a navigator, a top-bar title pair, a title string and a renderNestedContentFull switch,
 * and turns them into a scaffold. Variant 0 builds a top bar from VideoComposeLambda2, a back
 * action over the navigator and a body from ComposeContentLambda. It passes them with fixed
 * colours and insets to WidgetKt.ScaffoldTemplate_4H9BTSI. Any other variant builds a variant-0
 * copy with the same four values and hands it through e2.b.d to ThemeKt.AskTheme.
 */
package com.transsion.tecnospot.ui.video;

import androidx.compose.foundation.layout.n2_2;

import com.transsion.tecnospot.model.ComposeContentLambda;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.Pair;

// Merged composable lambdas for the video scaffold; variant 0 draws the scaffold, the other wraps it in the theme.
public final class VideoScaffoldContent implements xq.n_2 {
    public final int variant;
    public final NavigatorController $navigator;
    /**
     * Forwarded to ComposeContentLambda together with the title; this class does not read it
     * otherwise.
     */
    public final boolean $renderNestedContentFull;
    public final String $title;
    public final Pair $topBarTitle;

    public VideoScaffoldContent(NavigatorController navigatorController, Pair topBarTitle, String title, boolean renderNestedContentFull, int variant) {
        this.variant = variant;
        this.$navigator = navigatorController;
        this.$topBarTitle = topBarTitle;
        this.$title = title;
        this.$renderNestedContentFull = renderNestedContentFull;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    int changed = (Integer) obj2;
                    // Same flag test as the other lambdas: only changed values whose low bits are
                    // 10, such as 2, give active = false.
                    boolean active = (changed & 3) != 2;
                    int force = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(force, active)) {
                        androidx.compose.foundation.layout.j0 insets = n2_2.c;
                        // Background and bar colours are built from the same constant, so editing
                        // only one leaves them different.
                        long backgroundColor = androidx.compose.ui.graphics.e0.e(4281544752L);
                        long defaultColor = androidx.compose.ui.graphics.v_2.f;
                        long barColor = androidx.compose.ui.graphics.e0.e(4281544752L);
                        // VideoComposeLambda2 gets the title pair and variant 2 to form the
                        // top-bar slot.
                        androidx.compose.runtime.internal.a_2 topBar = e2.b.d(-980747004, true, new VideoComposeLambda2(this.$topBarTitle, 2), composer);
                        NavigatorController navigator = this.$navigator;
                        boolean navigatorChanged = composerImpl.h(navigator);
                        Object onBack = composerImpl.R();
                        // Reuse the remembered back action unless the navigator changed.
                        if (navigatorChanged || onBack == androidx.compose.runtime.i_2.a) {
                            // A new NavigatorBackAction with variant 0 is built and passed to
                            // composerImpl.o0 only in this branch; otherwise the value from
                            // composerImpl.R() is used as is.
                            onBack = new NavigatorBackAction(navigator, 0);
                            composerImpl.o0(onBack);
                        }
                        // onBack is held as Object, so it is cast to xq.a_2, the interface
                        // NavigatorBackAction implements; the body slot is a ComposeContentLambda
                        // with variant 1 over the title and renderNestedContentFull.
                        WidgetKt.ScaffoldTemplate_4H9BTSI("", insets, topBar, null, backgroundColor, defaultColor, barColor, false, false, (xq.a_2) onBack,
                                e2.b.d(465007200, true, new ComposeContentLambda(this.$title, this.$renderNestedContentFull, 1), composer), composer,
                                1794486, 6, 392);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
            default:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    int changed = (Integer) obj2;
                    boolean active = (changed & 3) != 2;
                    int force = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(force, active)) {
                        // The nested copy is built with variant 0, so it takes the scaffold branch
                        // above with all four stored values unchanged.
                        ThemeKt.AskTheme(true, false, Boolean.TRUE,
                                e2.b.d(-1648623765, true, new VideoScaffoldContent(this.$navigator, this.$topBarTitle, this.$title, this.$renderNestedContentFull, 0), composer), composer, 3462, 2);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
        }
    }
}
