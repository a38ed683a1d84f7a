/*
 * Zero-argument callback that calls a stored two-argument action with the entry's b value first
 * and its Integer a value second, then returns Unit. Variant only picks between two branches that
 * do the same thing.
 */
package com.transsion.tecnospot.ui.others;

public final class PairConsumerAction implements xq.a_2 {
    public final int variant;
    public final xq.n_2 action;
    public final kotlin.collections.u_2 entry;

    public PairConsumerAction(xq.n_2 action, kotlin.collections.u_2 entry, int i) {
        this.variant = i;
        this.action = action;
        this.entry = entry;
    }

    @Override // xq.a_2
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                kotlin.collections.u_2 entry1 = this.entry;
                Object obj = entry1.b;
                Integer index = entry1.a;
                this.action.invoke(obj, index);
                return jq.v_2.a;
            default:
                kotlin.collections.u_2 entry2 = this.entry;
                Object obj2 = entry2.b;
                Integer index2 = entry2.a;
                this.action.invoke(obj2, index2);
                return jq.v_2.a;
        }
    }
}
