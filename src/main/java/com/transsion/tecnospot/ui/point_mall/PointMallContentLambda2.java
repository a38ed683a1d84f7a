/*
 * Composable two-argument callback that takes a Composer and an Integer change value and draws one
 * of two point-mall pieces. Only the constructor sets the variant. The first constructor fixes
 * variant 0, which forwards modifier, label, value and onClick to
 * PointMallHomePage2Kt.PointActionItem. The second fixes variant 1, which lays out a lazy list
 * bound to the captured LazyListState, with a PointMallStateCallback built from the state, colors
 * and item content. Both paths return jq.v_2.a, and both share the same untyped slots, so each
 * path casts them back.
 */
package com.transsion.tecnospot.ui.point_mall;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.foundation.layout.y2_2;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.ui.theme.OsColorScheme;

import java.util.WeakHashMap;

public final class PointMallContentLambda2 implements xq.n_2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final jq.e_2 function;

    /**
     * invoke casts first, second and third back to o_2, String and String, and casts function to
     * xq.a_2, so the slot order set here must match those casts.
     */
    public PointMallContentLambda2(androidx.compose.ui.o_2 modifier, String label, String value, xq.a_2 onClick, int flags) {
        this.variant = 0;
        this.first = modifier;
        this.second = label;
        this.third = value;
        this.function = onClick;
    }

    /**
     * Variant 1 is handled by the default branch of invoke, so any value other than 0 would reach
     * the same list code.
     */
    public PointMallContentLambda2(LazyListState listState, UpdatableState updatableState, OsColorScheme colorScheme, androidx.compose.runtime.internal.a_2 itemContent) {
        this.variant = 1;
        this.first = listState;
        this.second = updatableState;
        this.third = colorScheme;
        this.function = itemContent;
    }

    @Override // xq.n_2
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedFlags;
        int variant = this.variant;
        jq.e_2 function = this.function;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        jq.v_2 unit = jq.v_2.a;
        switch (variant) {
            case 0:
                androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) first;
                String label = (String) second;
                String value = (String) third;
                xq.a_2 onClick = (xq.a_2) function;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                updatedFlags = androidx.compose.runtime.p_2.K(385);
                PointMallHomePage2Kt.PointActionItem(modifier, label, value, onClick, composer, updatedFlags);
                return unit;
            default:
                LazyListState listState = (LazyListState) first;
                UpdatableState updatableState = (UpdatableState) second;
                OsColorScheme colorScheme = (OsColorScheme) third;
                androidx.compose.runtime.internal.a_2 itemContent = (androidx.compose.runtime.internal.a_2) function;
                ComposerImpl composerImpl = (ComposerImpl) ((Composer) composerArg);
                int intValue = ((Integer) changedArg).intValue();
                // The list is built only when U returns true. U is given bit 0 of the change value
                // and whether its low two bits differ from 2: a change value of 2 gives 0 and
                // false, and 3 gives 1 and true. Otherwise X is called and no list is emitted.
                if (composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
                    androidx.compose.foundation.layout.j0 fillModifier = n2_2.c;
                    WeakHashMap holderCache = y2_2.v;
                    // Only the fourth padding argument is non-zero: the a() value read through
                    // d_2.i for the current composer, plus 30. For example, 24 gives 54.
                    androidx.compose.foundation.layout.d2_2 contentPadding = androidx.compose.foundation.layout.d_2.f(0.0f, 0.0f, 0.0f, androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.c_2.e(composerImpl).e, composerImpl).a() + 30, 7);
                    // the list content is remembered and rebuilt only when the state or the colors change
                    boolean changed = composerImpl.h(updatableState) | composerImpl.f(colorScheme);
                    Object remembered = composerImpl.R();
                    // When neither input changed and R returns something other than the i_2.a
                    // marker, the stored callback is reused instead of being rebuilt with mode 1.
                    if (changed || remembered == androidx.compose.runtime.i_2.a) {
                        remembered = new PointMallStateCallback(updatableState, 1, itemContent, colorScheme);
                        composerImpl.o0(remembered);
                    }
                    // The remembered value is cast to xq.k and supplies the list content, together
                    // with the fill modifier, listState and the bottom padding.
                    androidx.compose.foundation.lazy.t_2.a(fillModifier, listState, contentPadding, null, null, null, false, null, (xq.k) remembered, composerImpl, 6, 504);
                } else {
                    composerImpl.X();
                }
                return unit;
        }
    }
}
