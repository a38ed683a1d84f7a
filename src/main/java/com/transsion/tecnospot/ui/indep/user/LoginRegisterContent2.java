/*
 * Composes the scrollable login/register column: a logo below a top gap, a two-tab row titled from
 * the login and register strings, and a horizontal pager whose pages render
 * LoginRegisterPagerContent. The pager state created here is shared three ways. The tab row uses
 * it with the scope to build click handlers, the indicator and the selected index read the current
 * page derived from it, and the pager displays it. spacing feeds the top gap, the tab row's side
 * padding and the pager's bottom padding.
 */
package com.transsion.tecnospot.ui.indep.user;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.foundation.pager.m0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.j1_2;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.indep.IndependentSiteModel;
import com.transsion.tecnospot.model.product_mall.ProductMallProvider;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.widget.PagerWithLifecycleKt;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class LoginRegisterContent2 implements xq.n_2 {
    /**
     * When true, d_2.u is applied to the full-size modifier before scrolling is added; when false,
     * the column only fills.
     */
    public final boolean applyInsetPadding;
    public final float spacing;
    public final OsColorScheme colorScheme;
    public final CoroutineScope scope;
    public final IndependentSiteModel siteModel;

    public LoginRegisterContent2(boolean applyInsetPadding, float spacing, OsColorScheme colorScheme, CoroutineScope scope, IndependentSiteModel siteModel) {
        this.applyInsetPadding = applyInsetPadding;
        this.spacing = spacing;
        this.colorScheme = colorScheme;
        this.scope = scope;
        this.siteModel = siteModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        boolean shouldRun = (intValue & 3) != 2;
        final ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.U(intValue & 1, shouldRun)) {
            androidx.compose.ui.o_2 fillModifier = androidx.compose.foundation.layout.d_2.E(n2_2.c);
            if (this.applyInsetPadding) {
                fillModifier = androidx.compose.foundation.layout.d_2.u(fillModifier);
            }
            androidx.compose.ui.o_2 scrollModifier = androidx.compose.foundation.j_2.q(fillModifier, androidx.compose.foundation.j_2.p(composer), true);
            androidx.compose.ui.g_2 horizontalAlignment = androidx.compose.ui.b.p;
            androidx.compose.foundation.layout.b0_2 columnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c, horizontalAlignment, composer, 48);
            int hashCode = Long.hashCode(composerImpl.T);
            j1_2 localMap = composerImpl.l();
            androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, scrollModifier);
            androidx.compose.ui.node.g_2.s.getClass();
            xq.a_2 factory = androidx.compose.ui.node.f_2.b;
            composerImpl.h0();
            if (composerImpl.S) {
                composerImpl.k(factory);
            } else {
                composerImpl.r0();
            }
            androidx.compose.runtime.p_2.H(composer, columnPolicy, androidx.compose.ui.node.f_2.f);
            androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
            androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g);
            androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
            androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
            float spacing = this.spacing;
            androidx.compose.ui.l_2 modifierCompanion = androidx.compose.ui.l_2.a;
            // The top gap is 42 plus spacing; with the 32 passed from IndepContentLambda, that
            // comes to 74.
            androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifierCompanion, 42 + spacing));
            LoginRegisterPageKt.showLogo(null, 0L, composer, 0);
            androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifierCompanion, 40));
            // ProductMallProvider(21) is built and stored only when R returns empty. It is then
            // handed to m0_2.c with an initial page of 0.
            Object pageCountProvider = composerImpl.R();
            androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
            if (pageCountProvider == empty) {
                pageCountProvider = new ProductMallProvider(21);
                composerImpl.o0(pageCountProvider);
            }
            androidx.compose.foundation.pager.c_2 pagerState = m0_2.c(0, (xq.a_2) pageCountProvider, composer, 384, 3);
            // The current-page provider is rebuilt whenever f reports a changed pagerState, as
            // well as when nothing is stored, so it always wraps the pager state in use.
            boolean pagerChanged = composerImpl.f(pagerState);
            Object currentPageProvider = composerImpl.R();
            if (pagerChanged || currentPageProvider == empty) {
                currentPageProvider = new androidx.compose.foundation.pager.d_2(pagerState, 7);
                composerImpl.o0(currentPageProvider);
            }
            // currentPage is read by the indicator, by LoginTabRow and by selectedIndex, so the
            // tab highlight and the selected index come from one value.
            androidx.compose.runtime.x_2 currentPage = androidx.compose.runtime.p_2.o((xq.a_2) currentPageProvider);
            // The titles are resolved in the order login then register, so index 0 is the login
            // tab and index 1 the register tab throughout the tab row.
            List titles = kotlin.collections.n_2.v0(new String[]{com.facebook.appevents.cloudbridge.d_2.L(composer,
                    R.string.login), com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.register)});
            float tabSpacing = 8;
            androidx.compose.ui.o_2 tabRowModifier = androidx.compose.foundation.layout.d_2.B(modifierCompanion, spacing, 0.0F, 2);
            int selectedIndex = ((Number) currentPage.getValue()).intValue();
            // The same containerColor is passed to both colour parameters of m_2.h.
            long containerColor = androidx.compose.ui.graphics.v_2.l;
            androidx.compose.runtime.internal.a_2 indicator = e2.b.d(1144479085, true,
                    new androidx.compose.foundation.pager.p_2(this.colorScheme, tabSpacing, currentPage), composer);
            androidx.compose.runtime.internal.a_2 tabs = e2.b.d(1272940342, true,
                    new LoginTabRow(titles, this.colorScheme, this.scope, pagerState, tabSpacing, currentPage), composer);
            float zero = 0;
            // Both zero offsets, the selected index, the indicator, registerTabLambda1, the tabs
            // and the padded modifier all go to m_2.h in a single call.
            androidx.compose.material3.m_2.h(zero, zero, selectedIndex, 920349744, containerColor, containerColor, null, composer, indicator,
                    ComposableSingletons$LoginRegisterPageKt.registerTabLambda1, tabs, tabRowModifier);
            androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifierCompanion, 16));
            androidx.compose.ui.h verticalAlignment = androidx.compose.ui.b.j;
            // Pages are drawn by LoginRegisterPagerContent, which receives the same pagerState and
            // scope as the tabs. The page content therefore works against the pager that the tab
            // row highlights.
            PagerWithLifecycleKt.HorizontalPagerWithLifecycle_IOMxRjY(pagerState, modifierCompanion,
                    androidx.compose.foundation.layout.d_2.f(0.0F, 0.0F, 0.0F, spacing, 7), null, 1, 0.0F, verticalAlignment, null, false,
                    false, null, null, null, null, null,
                    e2.b.d(-2075179998, true, new LoginRegisterPagerContent(spacing, this.siteModel, pagerState, this.scope), composer), composer,
                    1597872, 196608, 32680);
            // Closes the node opened by h0 above and must stay paired with it.
            composerImpl.p(true);
        } else {
            composerImpl.X();
        }
        return jq.v_2.a;
    }
}
