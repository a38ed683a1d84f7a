/*
 * Replays a call to AskPageKt.PgcListView with the arguments captured at construction: the pending
 * value state, the o2_2 list and the coroutine scope, plus the composer passed in. Every variant
 * runs the same code, so the variant only tells instances apart.
 */
package com.transsion.tecnospot.ui.ask;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o2_2;

import com.transsion.tecnospot.model.PendingValueState;

import jq.v_2;

import kotlinx.coroutines.CoroutineScope;

public final class PgcListViewContent implements xq.n_2 {
    public final int variant;
    public final PendingValueState pendingValueState;
    public final o2_2 list;
    public final CoroutineScope coroutineScope;
    public final int changed;

    /**
     * Argument order is (state, list, scope, changed, variant); changed is the flags value the
     * replayed call builds on.
     */
    public PgcListViewContent(PendingValueState pendingValueState, o2_2 list, CoroutineScope coroutineScope, int changed, int variant) {
        this.variant = variant;
        this.pendingValueState = pendingValueState;
        this.list = list;
        this.coroutineScope = coroutineScope;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        int variant = this.variant;
        // The second argument is cast and unboxed but its value is never used, so a non-Integer or
        // null second argument still throws.
        Composer composer2 = (Composer) composer;
        ((Integer) obj2).intValue();
        // Several lambdas share this class; the variant selects which one runs
        switch (variant) {
            case 0:
                {
                    // Bit 0 is set before p_2.K: changed 0 gives K(1), changed 6 gives K(7), and
                    // an odd value such as 3 stays 3.
                    int flags = androidx.compose.runtime.p_2.K(changed | 1);
                    AskPageKt.PgcListView(pendingValueState, list, coroutineScope, composer2, flags);
                    break;
                }
            case 1:
                {
                    int flags = androidx.compose.runtime.p_2.K(changed | 1);
                    AskPageKt.PgcListView(pendingValueState, list, coroutineScope, composer2, flags);
                    break;
                }
            case 2:
                {
                    int flags = androidx.compose.runtime.p_2.K(changed | 1);
                    AskPageKt.PgcListView(pendingValueState, list, coroutineScope, composer2, flags);
                    break;
                }
            default:
                {
                    int flags = androidx.compose.runtime.p_2.K(changed | 1);
                    AskPageKt.PgcListView(pendingValueState, list, coroutineScope, composer2, flags);
                    break;
                }
        }
        return v_2.a;
    }
}
