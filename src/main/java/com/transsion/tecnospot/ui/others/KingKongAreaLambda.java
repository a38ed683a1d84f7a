/*
 * Captures a modifier, a state, a content lambda and two flag ints, and on invoke forwards them to
 * one of two composables in KingKongAreaKt. Id 0 calls KingKongArea and any other id calls
 * KingKongAreaSwiping, both with the same stored arguments and the given composer.
 */
package com.transsion.tecnospot.ui.others;

public final class KingKongAreaLambda implements xq.n_2 {
    public final int id;
    public final androidx.compose.ui.o_2 modifier;
    public final androidx.compose.runtime.o2_2 state;
    public final xq.n_2 content;
    public final int changed;
    public final int defaults;

    public KingKongAreaLambda(androidx.compose.ui.o_2 modifier, androidx.compose.runtime.o2_2 state, xq.n_2 content,
            int changed, int defaults, int id) {
        this.id = id;
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (id) {
            case 0:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
                    ((Integer) changedObj).intValue();
                    // The change value passed to invoke is unboxed but plays no part. The stored
                    // changed value gets bit 0 set before K, so 4 becomes 5 and 5 stays 5.
                    int updatedChanged = androidx.compose.runtime.p_2.K(changed | 1);
                    KingKongAreaKt.KingKongArea(modifier, state, content, composer, updatedChanged, defaults);
                    break;
                }
            default:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
                    ((Integer) changedObj).intValue();
                    int updatedChanged = androidx.compose.runtime.p_2.K(changed | 1);
                    KingKongAreaKt.KingKongAreaSwiping(modifier, state, content, composer, updatedChanged, defaults);
                    break;
                }
        }
        return jq.v_2.a;
    }
}
