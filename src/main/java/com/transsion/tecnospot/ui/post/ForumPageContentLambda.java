/*
 * Draws the top area of the forum page inside a composable body. It takes the colour scheme,
 * derives a background colour state that is a fixed colour in dark mode and layerHigh otherwise,
 * and builds a toolbar from a title supplier tied to selectedIndexState and a colour supplier tied
 * to that state. It then passes an effect object keyed to the same index state to p_2.f. Finally
 * it builds the tab and indicator content once and picks a scrollable tab row, a fixed one or none
 * from the pager's page count.
 */
package com.transsion.tecnospot.ui.post;

import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;

import androidx.compose.foundation.pager.PagerState;

import java.util.List;

public final class ForumPageContentLambda implements xq.n_2 {
    public final boolean dark;
    public final androidx.compose.runtime.o2_2 selectedIndexState;
    public final boolean hasToolbar;
    public final PagerState pagerState;
    public final List tabs;
    public final kotlinx.coroutines.b0_2 scope;

    public ForumPageContentLambda(boolean dark, androidx.compose.runtime.o2_2 selectedIndexState, boolean hasToolbar, androidx.compose.foundation.pager.c_2 pagerState, List tabs, kotlinx.coroutines.b0_2 scope) {
        this.dark = dark;
        this.selectedIndexState = selectedIndexState;
        this.hasToolbar = hasToolbar;
        this.pagerState = pagerState;
        this.tabs = tabs;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int flags = ((Integer) obj2).intValue();
        List tabNames = ForumPageKt.tabNames;
        int skipBit = flags & 1;
        boolean shouldRun = (flags & 3) != 2;
        androidx.compose.runtime.ComposerImpl composerImpl = (androidx.compose.runtime.ComposerImpl) composer;
        if (composerImpl.U(skipBit, shouldRun)) {
            OsColorScheme osColorScheme = (OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme);
            // The chosen colour goes through n0_2.a, and the returned state is read through
            // getValue by both the colour supplier and the tab row backgrounds.
            androidx.compose.runtime.o2_2 backgroundColor = androidx.compose.animation.n0_2.a(this.dark ? androidx.compose.ui.graphics.e0.e(4281544752L) : osColorScheme.layerHigh, null, composer, 14);
            androidx.compose.runtime.o2_2 selectedIndexState = this.selectedIndexState;
            boolean indexChanged = composerImpl.f(selectedIndexState);
            Object titleRemembered = composerImpl.R();
            androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
            // The title supplier captures selectedIndexState and is rebuilt only when that state
            // object changes.
            if (indexChanged || titleRemembered == empty) {
                titleRemembered = new ForumTitleSupplier(selectedIndexState, 0);
                composerImpl.o0(titleRemembered);
            }
            xq.a_2 titleSupplier = (xq.a_2) titleRemembered;
            boolean colorChanged = composerImpl.f(backgroundColor);
            Object colorRemembered = composerImpl.R();
            // The colour supplier is tied to the backgroundColor state object, so it is rebuilt
            // only if a different state comes back.
            if (colorChanged || colorRemembered == empty) {
                colorRemembered = new ForumPageKt$ForumPage$1$2$1$2$2$1(backgroundColor);
                composerImpl.o0(colorRemembered);
            }
            ForumPageKt.ForumPageToolbar(titleSupplier, this.hasToolbar, (xq.a_2) colorRemembered, composer, 0);
            boolean indexChanged2 = composerImpl.f(selectedIndexState);
            Object effectRemembered = composerImpl.R();
            if (indexChanged2 || effectRemembered == empty) {
                // The effect object is rebuilt when selectedIndexState changes, then handed to
                // p_2.f together with unit.
                effectRemembered = new ForumPageKt$ForumPage$1$2$1$2$3$1(selectedIndexState, null);
                composerImpl.o0(effectRemembered);
            }
            androidx.compose.runtime.p_2.f(composer, jq.v_2.a, (xq.n_2) effectRemembered);
            PagerState pagerState = this.pagerState;
            // Tab content and indicator are made before branching, so both tab row variants share
            // them; PostTabListContent also gets 16, the selected index state and 0.
            androidx.compose.runtime.internal.a_2 tabsContent = e2.b.d(1933730728, true, new PostTabListContent(this.tabs, osColorScheme, this.scope, pagerState, 16, selectedIndexState, 0), composer);
            androidx.compose.runtime.internal.a_2 indicatorContent = e2.b.d(2067603137, true, new TabIndicatorContentLambda(pagerState, osColorScheme, 16), composer);
            // more than three pages use a scrollable tab row, two or three a fixed one
            if (pagerState.l() > 3) {
                // Each branch, including the empty one, calls d0 with its own number and closes
                // with p(false), so the calls stay paired.
                composerImpl.d0(-1925739506);
                androidx.compose.ui.l_2 modifierCompanion = androidx.compose.ui.l_2.a;
                androidx.compose.ui.graphics.v_2 color = (androidx.compose.ui.graphics.v_2) backgroundColor.getValue();
                androidx.compose.ui.graphics.s0_2 shape = androidx.compose.ui.graphics.e0.b_3;
                androidx.compose.ui.Modifier background = androidx.compose.foundation.j_2.e(modifierCompanion, color.a, shape);
                // Both rows take the current selection through readSelectedIndex instead of
                // reading the state directly.
                int readSelectedIndex = ForumPageKt.readSelectedIndex(selectedIndexState);
                // The constant v_2.l fills both colour slots of the row.
                long tabRowColor = androidx.compose.ui.graphics.v_2.l;
                androidx.compose.material3.m_2.h(0, 50, readSelectedIndex, 920349696, tabRowColor, tabRowColor, null, composer, e2.b.d(-1038309900, true, new PostTabRowLambda(indicatorContent, 0), composer), ComposableSingletons$ForumPageKt.lambda1, tabsContent, background);
                composerImpl.p(false);
            } else if (pagerState.l() > 1) {
                composerImpl.d0(-1925073037);
                androidx.compose.ui.l_2 modifierCompanion2 = androidx.compose.ui.l_2.a;
                androidx.compose.ui.Modifier background2 = androidx.compose.foundation.j_2.e(modifierCompanion2, ((androidx.compose.ui.graphics.v_2) backgroundColor.getValue()).a, androidx.compose.ui.graphics.e0.b_3);
                int readSelectedIndex2 = ForumPageKt.readSelectedIndex(selectedIndexState);
                long tabRowColor2 = androidx.compose.ui.graphics.v_2.l;
                // This fixed-row variant gets PostTabRowLambda kind 1 and lambda2, where the
                // scrollable one used kind 0 and lambda1.
                androidx.compose.material3.m_2.i(readSelectedIndex2, background2, tabRowColor2, tabRowColor2, e2.b.d(469860568, true, new PostTabRowLambda(indicatorContent, 1), composer), ComposableSingletons$ForumPageKt.lambda2, tabsContent, composer, 1797504);
                composerImpl.p(false);
            } else {
                composerImpl.d0(-1924490950);
                composerImpl.p(false);
            }
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }
}
