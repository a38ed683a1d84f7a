/*
 * Lays out a lazy list in one of two shapes, chosen by variant, reading its items from content and
 * state. Variant 0 expects content to be a CouponsPage2Model. It pads the list on all sides by
 * padding, adds an inset-derived amount at the bottom, spaces items by 12 and builds items with
 * CouponsPageEffectLambda from model and state. Any other variant expects content to be an
 * androidx.compose.runtime.internal.a_2 and builds items with RecordsLazyListContent. In both
 * shapes the item builder is cached through R and o0, and content of the wrong type for the
 * variant throws ClassCastException.
 */
package com.transsion.tecnospot.ui.coupon;

import androidx.compose.foundation.layout.d2_2;
import androidx.compose.foundation.layout.n2_2;
import androidx.compose.foundation.layout.y2_2;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.ui.point_mall.RecordsLazyListContent;

import java.util.WeakHashMap;

public final class CouponsLazyListContent implements xq.n_2 {
    public final int variant;
    public final LazyListState listState;
    public final float padding;
    public final UpdatableState state;
    public final Object content;

    public CouponsLazyListContent(LazyListState listState, float padding, UpdatableState state, Object content,
            int variant) {
        this.variant = variant;
        this.listState = listState;
        this.padding = padding;
        this.state = state;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        jq.v_2 unit = jq.v_2.a;
        androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
        // fallback is never reassigned, so shouldRun in either branch reduces to (changed & 3) !=
        // 2.
        boolean fallback = false;
        Object content = this.content;
        UpdatableState state = this.state;
        float padding = this.padding;
        switch (variant) {
            case 0:
                {
                    CouponsPage2Model model = (CouponsPage2Model) content;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(forceFlag, shouldRun)) {
                        androidx.compose.foundation.layout.j0 fillMaxSize = n2_2.c;
                        WeakHashMap insetsHolders = y2_2.v;
                        // The bottom padding adds padding to the a() value of the inset read here,
                        // e.g. padding 16 and a() 24 give 40; the other three sides use padding
                        // alone.
                        float bottomPadding = androidx.compose.foundation.layout.d_2.i(
                                androidx.compose.foundation.layout.c_2.e(composer).e, composer).a() + padding;
                        d2_2 contentPadding = new d2_2(padding, padding, padding, bottomPadding);
                        androidx.compose.foundation.layout.h arrangement = androidx.compose.foundation.layout.k.g(12);
                        // The bitwise | makes h run for both state and model on every pass; with
                        // || the model check would be skipped whenever state reported a change.
                        boolean inputsChanged = composerImpl.h(state) | composerImpl.h(model);
                        Object remembered = composerImpl.R();
                        // The builder is rebuilt when either input changed, or when R returns the
                        // i_2.a marker on first use, and o0 stores it for later passes.
                        if (inputsChanged || remembered == empty) {
                            remembered = new CouponsPageEffectLambda(3, model, state);
                            composerImpl.o0(remembered);
                        }
                        xq.k itemsContent = (xq.k) remembered;
                        androidx.compose.foundation.lazy.t_2.a(fillMaxSize, listState, contentPadding, arrangement, null,
                                null, false, null, itemsContent, composer, 24582, 488);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            default:
                {
                    androidx.compose.runtime.internal.a_2 itemLambda = (androidx.compose.runtime.internal.a_2) content;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldRun = (changed & 3) != 2 ? true : fallback;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(forceFlag, shouldRun)) {
                        androidx.compose.foundation.layout.j0 fillMaxSize = n2_2.c;
                        WeakHashMap insetsHolders = y2_2.v;
                        // Here 30 is added to the inset value instead of padding, e.g. a() 24
                        // gives 54, and padding is passed as the second argument of d_2.f.
                        d2_2 contentPadding = androidx.compose.foundation.layout.d_2.f(0.0F, padding, 0.0F,
                                androidx.compose.foundation.layout.d_2.i(
                                        androidx.compose.foundation.layout.c_2.e(composer).e, composer).a() + 30, 5);
                        // Only state is checked here; itemLambda comes from the final content
                        // field, so it stays the same for this instance.
                        boolean stateChanged = composerImpl.h(state);
                        Object remembered = composerImpl.R();
                        if (stateChanged || remembered == empty) {
                            remembered = new RecordsLazyListContent(1, itemLambda, state);
                            composerImpl.o0(remembered);
                        }
                        xq.k itemsContent = (xq.k) remembered;
                        // No arrangement is passed here, unlike the spacing of 12 in variant 0.
                        androidx.compose.foundation.lazy.t_2.a(fillMaxSize, listState, contentPadding, null, null, null,
                                false, null, itemsContent, composer, 6, 504);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
        }
    }
}
