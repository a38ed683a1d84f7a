/*
 * Draws a row of tab labels for a pager in two variants chosen by kind: one takes
 * HomeConfigureBean entries and uses their moduleLocalName, the other takes the strings directly.
 * For each label it compares the tab's position with the selected-tab state to choose color and
 * font weight. It then builds a tap handler, remembered per tab from the scope, pager state and
 * index, and emits the text through s4.b with the shared padding. The variants differ in how names
 * and the selected index are obtained and in some s4.b arguments.
 */
package com.transsion.tecnospot.ui.post;

import androidx.compose.material3.s4;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.transsion.tecnospot.model.HomeConfigureBean;
import com.transsion.tecnospot.ui.others.CustomFont;
import com.transsion.tecnospot.ui.theme.OsColorScheme;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class PostTabListContent implements xq.n_2 {

    // 0 draws the forum page tab row, any other value the forum search page tab row.
    public final int kind;

    public final OsColorScheme colors;

    public final androidx.compose.foundation.pager.h0_2 pagerState;

    public final float padding;

    public final androidx.compose.runtime.o2_2 selectedTab;

    public final List tabs;

    public final CoroutineScope scope;

    public PostTabListContent(List list, OsColorScheme osColorScheme, CoroutineScope coroutineScope, androidx.compose.foundation.pager.h0_2 pagerState, float f, androidx.compose.runtime.o2_2 selectedTab, int i) {
        this.kind = i;
        this.tabs = list;
        this.colors = osColorScheme;
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.padding = f;
        this.selectedTab = selectedTab;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.e_2 emptyValue = androidx.compose.runtime.i_2.a;
        androidx.compose.ui.l_2 baseModifier = androidx.compose.ui.l_2.a;
        jq.v_2 unitValue = jq.v_2.a;
        androidx.compose.runtime.o2_2 selectedTab = this.selectedTab;
        float f = this.padding;
        androidx.compose.foundation.pager.h0_2 pagerState = this.pagerState;
        CoroutineScope coroutineScope = this.scope;
        OsColorScheme osColorScheme = this.colors;
        List list = this.tabs;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                List list2 = ForumPageKt.tabNames;
                boolean z = (intValue & 3) != 2;
                int i2 = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(i2, z)) {
                    // The names are collected first, so the drawing loop below works on a plain
                    // list in the same order as the configuration entries.
                    Iterable iterable = (Iterable) list;
                    ArrayList arrayList = new ArrayList(kotlin.collections.q_2.n0(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        HomeConfigureBean homeConfigureBean = (HomeConfigureBean) it.next();
                        arrayList.add(homeConfigureBean.moduleLocalName);
                    }
                    int size = arrayList.size();
                    int i3 = 0;
                    for (int i4 = 0; i4 < size; i4++) {
                        Object obj3 = arrayList.get(i4);
                        int i5 = i3 + 1;
                        // The counter is negative only after int overflow. That case goes to
                        // wb.g_2.g0 and the throw, and no tab is drawn for it.
                        if (i3 < 0) {
                            wb.g_2.g0();
                            throw null;
                        }
                        String str = (String) obj3;
                        // A tab is selected when readSelectedIndex returns its position. With
                        // three tabs and index 1, only the middle tab gets brandPrimary and weight
                        // x_2.i, while the others get textTertiary and x_2.h_2.
                        boolean z2 = ForumPageKt.readSelectedIndex(selectedTab) == i3;
                        x2.u0_2 baseStyle = CustomFont.bodyStyle;
                        x2.u0_2 tabStyle = x2.u0_2.a(baseStyle, z2 ? osColorScheme.brandPrimary : osColorScheme.textTertiary, 0L, z2 ? androidx.compose.ui.text.font.x_2.i : androidx.compose.ui.text.font.x_2.h_2, null, null, 0L, null, null, 0, 0L, null, null, 16777210);
                        // Every tab starts from the same modifier chain built from baseModifier.
                        // Only the tap handler and padding are added per tab.
                        androidx.compose.ui.o_2 tabModifier = androidx.compose.ui.draw.g_2.b(androidx.compose.foundation.layout.n2_2.g(baseModifier, 36, 0.0F, 2), k1.f_2.a);
                        // The handler is rebuilt when the scope, the pager state or this tab's
                        // index changes. The single | keeps all three checks running on every
                        // pass.
                        boolean changed = composerImpl.h(coroutineScope) | composerImpl.f(pagerState) | composerImpl.d(i3);
                        Object clickHandler = composerImpl.R();
                        if (changed || clickHandler == emptyValue) {
                            // Each handler captures its own tab's index together with the pager
                            // state and scope.
                            clickHandler = new ForumPageKt$ForumPage$1$2$1$2$tabListView$1$2$1$1(i3, pagerState, coroutineScope);
                            composerImpl.o0(clickHandler);
                        }
                        // The padding f goes to d_2.A along with 8. This call passes different
                        // numeric options to s4.b than the search variant does.
                        s4.b(str, androidx.compose.foundation.layout.n2_2.s(androidx.compose.foundation.layout.d_2.A(androidx.compose.ui.input.pointer.e0.a(tabModifier, unitValue, (PointerInputEventHandler) clickHandler), f, 8), null, 3), 0L, null, 0L, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, tabStyle, composer, 0, 24960, 110588);
                        // The counter advances after drawing, so i3 holds the position of the next
                        // name.
                        i3 = i5;
                    }
                } else {
                    composerImpl.X();
                }
                return unitValue;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                boolean z3 = (intValue2 & 3) != 2;
                int i6 = intValue2 & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.U(i6, z3)) {
                    int i7 = 0;
                    for (Object obj4 : list) {
                        int i8 = i7 + 1;
                        if (i7 < 0) {
                            wb.g_2.g0();
                            throw null;
                        }
                        String str2 = (String) obj4;
                        // Here the selected index comes straight from selectedTab as a Number,
                        // rather than through ForumPageKt.readSelectedIndex.
                        boolean z4 = ((Number) selectedTab.getValue()).intValue() == i7;
                        x2.u0_2 baseStyle2 = CustomFont.bodyStyle;
                        x2.u0_2 tabStyle2 = x2.u0_2.a(baseStyle2, z4 ? osColorScheme.brandPrimary : osColorScheme.textTertiary, 0L, z4 ? androidx.compose.ui.text.font.x_2.i : androidx.compose.ui.text.font.x_2.h_2, null, null, 0L, null, null, 0, 0L, null, null, 16777210);
                        androidx.compose.ui.o_2 tabModifier2 = androidx.compose.ui.draw.g_2.b(androidx.compose.foundation.layout.n2_2.g(baseModifier, 36, 0.0F, 2), k1.f_2.a);
                        boolean changed2 = composerImpl2.h(coroutineScope) | composerImpl2.f(pagerState) | composerImpl2.d(i7);
                        Object clickHandler2 = composerImpl2.R();
                        if (changed2 || clickHandler2 == emptyValue) {
                            // This follows the same remember rule as the first variant, but uses
                            // the search page's handler class with this tab's index.
                            clickHandler2 = new ForumSearchPageKt$ForumSearchPage$1$1$1$3$2$1$1$1(i7, pagerState, coroutineScope);
                            composerImpl2.o0(clickHandler2);
                        }
                        s4.b(str2, androidx.compose.foundation.layout.n2_2.s(androidx.compose.foundation.layout.d_2.A(androidx.compose.ui.input.pointer.e0.a(tabModifier2, unitValue, (PointerInputEventHandler) clickHandler2), f, 8), null, 3), 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, tabStyle2, composer2, 0, 0, 131068);
                        i7 = i8;
                    }
                } else {
                    composerImpl2.X();
                }
                return unitValue;
        }
    }
}
