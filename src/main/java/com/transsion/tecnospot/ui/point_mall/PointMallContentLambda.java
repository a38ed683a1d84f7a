/*
 * Provides two composable bodies, each drawing a lazy list over the stored lazyListState with
 * modifier n2_2.c. Both compute the same bottom padding and build list content from a
 * RecordsLazyListContent wrapping itemContent and state. Kind 0 uses content kind 0 with zero in
 * the other padding positions. Any other kind uses content kind 2 and puts 10 in the second
 * padding position. The content object is reused across calls until state changes.
 */
package com.transsion.tecnospot.ui.point_mall;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.foundation.layout.y2_2;

import com.transsion.tecnospot.model.UpdatableState;

import java.util.WeakHashMap;

public final class PointMallContentLambda implements xq.n_2 {
    /**
     * 0 selects the first branch. Every other value takes the second, which differs only in
     * padding and in the content kind it creates.
     */
    public final int kind;
    public final androidx.compose.foundation.lazy.d0 lazyListState;
    public final UpdatableState state;
    /**
     * Passed into each RecordsLazyListContent but not part of its cache check, so a new
     * itemContent alone does not rebuild the content.
     */
    public final androidx.compose.runtime.internal.a_2 itemContent;

    public PointMallContentLambda(androidx.compose.foundation.lazy.d0 lazyListState, UpdatableState state,
            androidx.compose.runtime.internal.a_2 itemContent, int kind) {
        this.kind = kind;
        this.lazyListState = lazyListState;
        this.state = state;
        this.itemContent = itemContent;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int kind = this.kind;
        jq.v_2 unit = jq.v_2.a;
        androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
        androidx.compose.runtime.internal.a_2 itemContent = this.itemContent;
        UpdatableState state = this.state;
        switch (kind) {
            case 0:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    int intValue = (Integer) o2;
                    // When the low two bits of the second argument equal 2, changed is false. U,
                    // with bit 0, then decides whether to emit the list or call X instead.
                    boolean changed = (intValue & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(intValue & 1, changed)) {
                        androidx.compose.foundation.layout.j0 modifier = n2_2.c;
                        WeakHashMap insets = y2_2.v;
                        // Bottom padding: navigation bar inset plus 30
                        androidx.compose.foundation.layout.d2_2 padding = androidx.compose.foundation.layout.d_2.f(0.0F,
                                0.0F, 0.0F,
                                androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.c_2.e(composer).e,
                                composer).a() + 30, 7);
                        // Only state is checked with h. When it is unchanged and R does not return
                        // the marker, the earlier content object is reused.
                        boolean stateChanged = composerImpl.h(state);
                        Object content = composerImpl.R();
                        if (stateChanged || content == empty) {
                            content = new RecordsLazyListContent(0, itemContent, state);
                            composerImpl.o0(content);
                        }
                        androidx.compose.foundation.lazy.t_2.a(modifier, lazyListState, padding, null, null, null, false,
                                null, (xq.k) content, composer, 6, 504);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            default:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) o;
                    int intValue = (Integer) o2;
                    boolean changed = (intValue & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(intValue & 1, changed)) {
                        androidx.compose.foundation.layout.j0 modifier = n2_2.c;
                        WeakHashMap insets = y2_2.v;
                        // Uses the same bottom value as the first branch, the inset plus 30. It
                        // adds 10 in the second position and passes 5 instead of 7 as the last
                        // argument.
                        androidx.compose.foundation.layout.d2_2 padding = androidx.compose.foundation.layout.d_2.f(0.0F, 10,
                                0.0F,
                                androidx.compose.foundation.layout.d_2.i(androidx.compose.foundation.layout.c_2.e(composer).e,
                                composer).a() + 30, 5);
                        boolean stateChanged = composerImpl.h(state);
                        Object content = composerImpl.R();
                        if (stateChanged || content == empty) {
                            // Kind 2 instead of 0 selects a different RecordsLazyListContent
                            // branch over the same itemContent and state.
                            content = new RecordsLazyListContent(2, itemContent, state);
                            composerImpl.o0(content);
                        }
                        androidx.compose.foundation.lazy.t_2.a(modifier, lazyListState, padding, null, null, null, false,
                                null, (xq.k) content, composer, 6, 504);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
        }
    }
}
