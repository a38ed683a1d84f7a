/*
 * Draws a list body from an UpdatableState. When the list in its observable state is empty, it
 * shows SmallWidgetKt.EmptyIndicator. Otherwise it passes androidx.compose.foundation.lazy.t_2.a a
 * fill modifier, the list state, padding of 16 plus a bottom inset, spacing from k.g(16), and an
 * item lambda. That item lambda is ProductMallContentLambda2 variant 3 over the state and the
 * dismiss, confirm and select callbacks.
 */
package com.transsion.tecnospot.ui.product_mall;

import androidx.compose.foundation.layout.y2_2;

import com.transsion.tecnospot.model.UpdatableState;
import com.transsion.tecnospot.ui.widget.SmallWidgetKt;

import java.util.List;
import java.util.WeakHashMap;

public final class ProductListLambda implements xq.n_2 {
    public final androidx.compose.foundation.lazy.d0 listState;
    public final xq.a_2 onConfirm;
    public final xq.a_2 onDismiss;
    public final xq.k onSelect;
    public final UpdatableState state;

    public ProductListLambda(androidx.compose.foundation.lazy.d0 listState, UpdatableState state, xq.a_2 onDismiss,
            xq.a_2 onConfirm, xq.k onSelect) {
        this.listState = listState;
        this.state = state;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) p1;
        int intValue = (Integer) p2;
        androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
        // For intValue 2 the call is U(0, false), and for 3 it is U(1, true); when U returns
        // false, X() is called and nothing below runs.
        if (!composerImpl.U(intValue & 1, (intValue & 3) != 2)) {
            composerImpl.X();
            return jq.v_2.a;
        }
        // The list is read from the state on every call, so the branch chosen follows its current
        // contents.
        if (((List) ((androidx.compose.runtime.l2_2) this.state.observableState).getValue()).isEmpty()) {
            composerImpl.d0(-1057501299);
            SmallWidgetKt.EmptyIndicator(null, null, false, composer, 0, 7);
            composerImpl.p(false);
        } else {
            // Every d0 in this method is matched by a p(false): here the pair brackets an empty
            // group, in the other branch it wraps EmptyIndicator, and below it wraps the padding
            // calculation.
            composerImpl.d0(-1057435951);
            composerImpl.p(false);
            androidx.compose.foundation.layout.j0 fillModifier = androidx.compose.foundation.layout.n2_2.c;
            composerImpl.d0(-1973768643);
            float padding = 16;
            WeakHashMap weakHashMap = y2_2.v;
            // Extra bottom space for the navigation bar insets.
            float bottomPadding = androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.c_2.e(composer).e, composer).a() + padding;
            final androidx.compose.foundation.layout.d2_2 contentPadding = new androidx.compose.foundation.layout.d2_2(padding, padding, padding, bottomPadding);
            composerImpl.p(false);
            final androidx.compose.foundation.layout.h arrangement = androidx.compose.foundation.layout.k.g(padding);
            boolean changed = composerImpl.h(this.state) | composerImpl.f(this.onDismiss) | composerImpl.f(this.onConfirm) | composerImpl.f(this.onSelect);
            Object remembered = composerImpl.R();
            // The item lambda is rebuilt only when h or f reports a change in one of the four
            // captured objects, or when R() returns i_2.a; otherwise the instance stored with o0
            // is reused.
            if (changed || remembered == androidx.compose.runtime.i_2.a) {
                ProductMallContentLambda2 productMallContentLambda2 = new ProductMallContentLambda2(this.state, this.onDismiss, this.onConfirm, this.onSelect, 3);
                composerImpl.o0(productMallContentLambda2);
                remembered = productMallContentLambda2;
            }
            androidx.compose.foundation.lazy.t_2.a(fillModifier, this.listState, contentPadding, arrangement, null, null, false, null, (xq.k) remembered, composer, 24582, 488);
        }
        return jq.v_2.a;
    }
}
