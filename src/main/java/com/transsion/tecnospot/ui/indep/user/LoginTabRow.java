/*
 * Emits one text tab per title. The tab whose index equals currentPage is styled as selected, and
 * each tab gets a pointer-input click handler built from its index, the pager state and the scope.
 * LoginRegisterContent2 supplies titles, pagerState and currentPage, so the highlight and the
 * pager read the same state.
 */
package com.transsion.tecnospot.ui.indep.user;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.material3.s4;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.transsion.tecnospot.ui.others.CustomFont;
import com.transsion.tecnospot.ui.theme.OsColorScheme;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import x2.u0_2;

public final class LoginTabRow implements xq.n_2 {
    public final List titles;
    public final OsColorScheme colorScheme;
    public final CoroutineScope scope;
    public final androidx.compose.foundation.pager.h0_2 pagerState;
    public final float tabSpacing;
    /**
     * Compared against each title's index, so at most one tab is highlighted, and none if the page
     * index lies outside the list.
     */
    public final androidx.compose.runtime.x_2 currentPage;

    public LoginTabRow(List titles, OsColorScheme colorScheme, CoroutineScope scope, androidx.compose.foundation.pager.c_2 pagerState, float tabSpacing, androidx.compose.runtime.x_2 currentPage) {
        this.titles = titles;
        this.colorScheme = colorScheme;
        this.scope = scope;
        this.pagerState = pagerState;
        this.tabSpacing = tabSpacing;
        this.currentPage = currentPage;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        boolean shouldRun = (intValue & 3) != 2;
        final ComposerImpl composerImpl = (ComposerImpl) composer;
        boolean executing = composerImpl.U(intValue & 1, shouldRun);
        jq.v_2 unit = jq.v_2.a;
        if (executing) {
            int index = 0;
            for (Object next : this.titles) {
                int nextIndex = index + 1;
                // index turns negative only after int overflow. In that case g0 is called and the
                // loop ends by throwing.
                if (index < 0) {
                    wb.g_2.g0();
                    throw null;
                }
                String title = (String) next;
                boolean selected = ((Number) this.currentPage.getValue()).intValue() == index;
                u0_2 captionStyle = CustomFont.captionStyle;
                OsColorScheme scheme = this.colorScheme;
                // Selected tabs use brandPrimary and weight x_2.k, the others textSecondary and
                // x_2.h_2. With currentPage at 1, the register title gets the brand colour.
                u0_2 style = u0_2.a(captionStyle, selected ? scheme.brandPrimary : scheme.textSecondary, 0L,
                        selected ? androidx.compose.ui.text.font.x_2.k : androidx.compose.ui.text.font.x_2.h_2, null,
                        null, 0L, null, null, 0, 0L, null, null, 16777210);
                androidx.compose.ui.o_2 clipped = androidx.compose.ui.draw.g_2.b(androidx.compose.ui.l_2.a, k1.f_2.a);
                CoroutineScope scope = this.scope;
                boolean scopeChanged = composerImpl.h(scope);
                androidx.compose.foundation.pager.h0_2 pagerState = this.pagerState;
                // Bitwise | does not short-circuit, so h, f and d are all called on every title.
                // The handler is rebuilt when any of them reports a change or when R returns
                // i_2.a.
                boolean invalid = scopeChanged | composerImpl.f(pagerState) | composerImpl.d(index);
                Object clickHandler = composerImpl.R();
                if (invalid || clickHandler == androidx.compose.runtime.i_2.a) {
                    clickHandler = new LoginRegisterPageKt$InDepLoginRegisterPage$1$1$2$2$2$1$1$1(index, pagerState, scope);
                    composerImpl.o0(clickHandler);
                }
                // The modifier is built as: clip with k1.f_2.a, then pointer input keyed on unit
                // using the handler, then horizontal padding of tabSpacing, then n2_2.s.
                s4.b(title, n2_2.s(androidx.compose.foundation.layout.d_2.A(androidx.compose.ui.input.pointer.e0.a(clipped, unit,
                        (PointerInputEventHandler) clickHandler), this.tabSpacing, 6), null, 3), 0L, null, 0L, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, style, composer, 0, 0, 131068);
                index = nextIndex;
            }
            return unit;
        }
        composerImpl.X();
        return unit;
    }
}
