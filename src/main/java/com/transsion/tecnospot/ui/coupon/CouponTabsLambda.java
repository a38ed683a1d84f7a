/*
 * Draws one tappable text label per title for a pager's tab row when Compose invokes it. The label
 * whose index matches selectedIndex is styled with brandPrimary and a different font weight; the
 * rest use textSecondary. Each label gets its own tap handler built from the stored scope, pager
 * state and its index. The handler is stored through the composer and reused until one of those
 * inputs changes.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.material3.s4;
import androidx.compose.runtime.o2_2;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.transsion.tecnospot.ui.others.CustomFont;
import com.transsion.tecnospot.ui.theme.OsColorScheme;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class CouponTabsLambda implements Function2 {
    /**
     * Each element is cast to String, and its position becomes the tab's index.
     */
    public final List titles;
    public final OsColorScheme colors;
    public final kotlinx.coroutines.b0_2 scope;
    public final androidx.compose.foundation.pager.h0_2 pagerState;
    public final float horizontalPadding;
    /**
     * Read on every pass, so a change of selection restyles the labels; it holds a Number compared
     * against the loop index.
     */
    public final o2_2 selectedIndex;

    public CouponTabsLambda(List titles, OsColorScheme colors, kotlinx.coroutines.b0_2 scope,
            androidx.compose.foundation.pager.c_2 pagerState, float horizontalPadding, o2_2 selectedIndex) {
        this.titles = titles;
        this.colors = colors;
        this.scope = scope;
        this.pagerState = pagerState;
        this.horizontalPadding = horizontalPadding;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        int changed = (Integer) obj2;
        androidx.compose.runtime.g0_2 composer2 = (androidx.compose.runtime.g0_2) composer;
        boolean execute = composer2.U(changed & 1, (changed & 3) != 2);
        Unit unit = Unit.INSTANCE;
        if (execute) {
            int i = 0;
            // i counts from 0 in step with the titles, so title k always pairs with index k.
            for (Object next : this.titles) {
                int i2 = i + 1;
                // i turns negative only after overflowing past Integer.MAX_VALUE;
                // throwIndexOverflow then throws, and the throw null after it is never reached.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String str = (String) next;
                int selected;
                // With selectedIndex 1 and titles A, B, C, only B gets selected = 1.
                if (((Number) this.selectedIndex.getValue()).intValue() == i) {
                    selected = 1;
                } else {
                    selected = 0;
                }
                x2.u0_2 textstylebuilder = CustomFont.bodyStyle;
                // The style copies CustomFont.bodyStyle and replaces only the color and font
                // weight, picked by selected.
                x2.u0_2 style = x2.u0_2.a(textstylebuilder, selected != 0 ? this.colors.brandPrimary : this.colors.textSecondary, 0L,
                        selected != 0 ? androidx.compose.ui.text.font.x_2.k : androidx.compose.ui.text.font.x_2.h_2, null,
                        null, 0L, null, null, 0, 0L, null, null, 16777210);
                androidx.compose.ui.o_2 modifier = androidx.compose.ui.draw.g_2.b(n2_2.g(androidx.compose.ui.l_2.a, 42, 0.0F,
                        2), k1.f_2.a);
                kotlinx.coroutines.b0_2 scope = this.scope;
                boolean scopeChanged = composer2.h(scope);
                androidx.compose.foundation.pager.h0_2 pagerState = this.pagerState;
                // The three checks are combined with | rather than ||, so each composer check runs
                // every time, whatever the earlier results.
                boolean invalid = scopeChanged | composer2.f(pagerState) | composer2.d(i);
                Object handler = com.transsion.tecnospot.R();
                // The tap handler is cached and only rebuilt when scope, pager state or index change
                if (invalid || handler == androidx.compose.runtime.i_2.a) {
                    handler = new CouponsPage2Kt$CouponsPage2Raw$1$1$2$1$1$1(i, pagerState, scope);
                    composer2.o0(handler);
                }
                // The label's modifier chain adds pointer input with the cached handler, then
                // passes horizontalPadding and 8 to d_2.A.
                s4.b(str, n2_2.s(androidx.compose.foundation.layout.d_2.A(androidx.compose.ui.input.pointer.e0.a(modifier, unit,
                        (PointerInputEventHandler) handler), this.horizontalPadding, 8), null, 3), 0L, null, 0L, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, style, composer, 0, 0, 131068);
                i = i2;
            }
            return unit;
        }
        // Reached only when U returns false; no labels are emitted on that pass.
        composer2.X();
        return unit;
    }
}
