/*
 * Holds one target object and, when invoked with no arguments, runs the case chosen by
 * $r8$classId: calling the target with -1 and null, returning a list's size, returning a store's
 * location (or null for a null store), or passing jq.v_2.a to the target's U. The classId must
 * match the target's runtime type, because each case casts f$0.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.Store;

import java.util.List;

public final class StoreListActionLambda implements xq.a_2 {
    public final int $r8$classId;
    public final Object f$0;

    public StoreListActionLambda(Object target, int classId) {
        this.$r8$classId = classId;
        this.f$0 = target;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                ((xq.n_2) this.f$0).invoke(-1, null);
                return jq.v_2.a;
            case 1:
                return ((androidx.compose.foundation.lazy.d0) this.f$0).e.a();
            case 2:
                return ((List) this.f$0).size();
            case 3:
                Store store = (Store) this.f$0;
                return store != null ? store.location : null;
            default:
                kotlinx.coroutines.k1_2 job = (kotlinx.coroutines.q_2) this.f$0;
                jq.v_2 unit = jq.v_2.a;
                job.U(unit);
                return unit;
        }
    }
}
