/*
 * Composable content that, for each string in items, draws a text label whose colour shows whether
 * its position equals the selectedIndex state. Each label gets a pointer-input handler built from
 * its position, the pager state and the coroutine scope. The composer keeps that handler in a
 * remembered slot and rebuilds it only when the scope, pager state or position changes. When the
 * composer says not to render, the loop is skipped and X is called.
 */
package com.transsion.tecnospot.ui.point_mall;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.material3.s4;
import androidx.compose.runtime.o2_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.transsion.tecnospot.ui.others.CustomFont;
import com.transsion.tecnospot.ui.theme.OsColorScheme;

import java.util.List;

public final class TabItemsContent implements xq.n_2 {
    public final List items;
    public final OsColorScheme colors;
    public final kotlinx.coroutines.b0_2 scope;
    public final androidx.compose.foundation.pager.h0_2 pagerState;
    public final float horizontalPadding;
    public final o2_2 selectedIndex;

    public TabItemsContent(List list, OsColorScheme osColorScheme, kotlinx.coroutines.b0_2 coroutineScope, androidx.compose.foundation.pager.c_2 pagerState, float horizontalPadding, o2_2 selectedIndex) {
        this.items = list;
        this.colors = osColorScheme;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.horizontalPadding = horizontalPadding;
        this.selectedIndex = selectedIndex;
    }

    @Override // xq.n_2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        int changed = (Integer) obj2;
        // changed 2 gives (2 & 3) == 2, so shouldRender is false; 0, 1 and 3 give true. U also
        // receives bit 0.
        boolean shouldRender = (changed & 3) != 2;
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        boolean render = composerImpl.U(changed & 1, shouldRender);
        jq.v_2 unit = jq.v_2.a;
        if (render) {
            int index = 0;
            for (Object obj3 : this.items) {
                int nextIndex = index + 1;
                // index only turns negative after int overflow past Integer.MAX_VALUE items. In
                // that case wb.g_2.g0 is called, and if it returns, throw null raises
                // NullPointerException.
                if (index < 0) {
                    wb.g_2.g0();
                    throw null;
                }
                String str = (String) obj3;
                // Read once per label; with items A, B, C and a state value of 1, only B is
                // selected.
                boolean selected = ((Number) this.selectedIndex.getValue()).intValue() == index;
                x2.u0_2 style = CustomFont.captionStyle;
                OsColorScheme osColorScheme = this.colors;
                // Only the colour differs between labels: brandPrimary when selected,
                // textSecondary otherwise. Both are applied over CustomFont.captionStyle, with
                // androidx.compose.ui.text.font.x_2.k as the third argument.
                x2.u0_2 textStyle = x2.u0_2.a(style, selected ? osColorScheme.brandPrimary : osColorScheme.textSecondary, 0L, androidx.compose.ui.text.font.x_2.k, null, null, 0L, null, null, 0, 0L, null, null, 16777210);
                androidx.compose.ui.o_2 modifier = androidx.compose.ui.draw.g_2.b(n2_2.g(androidx.compose.ui.l_2.a, 36, 0.0f, 2), k1.f_2.a);
                kotlinx.coroutines.b0_2 coroutineScope = this.scope;
                boolean scopeChanged = composerImpl.h(coroutineScope);
                androidx.compose.foundation.pager.h0_2 state = this.pagerState;
                boolean invalid = scopeChanged | composerImpl.f(state) | composerImpl.d(index);
                Object remembered = composerImpl.R();
                // The handler is rebuilt when any of the three inputs changed or the slot holds
                // androidx.compose.runtime.i_2.a. It is then stored with o0, so later passes reuse
                // it.
                if (invalid || remembered == androidx.compose.runtime.i_2.a) {
                    remembered = new RecordsAndOrdersPage2Kt$RecordsAndOrdersPage2$1$2$2$1$1$1(index, state, coroutineScope);
                    composerImpl.o0(remembered);
                }
                s4.b(str, n2_2.s(androidx.compose.foundation.layout.d_2.A(androidx.compose.ui.input.pointer.e0.a(modifier, unit, (PointerInputEventHandler) remembered), this.horizontalPadding, 8), null, 3), 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 131068);
                index = nextIndex;
            }
            return unit;
        }
        composerImpl.X();
        return unit;
    }
}
