/*
 * One-argument callback that ignores its argument, casts the stored completion to
 * kotlinx.coroutines.k1_2, calls its U method with jq.v_2.a and returns that same value.
 */
package com.transsion.tecnospot.ui.others;

public final class FacebookSdkHolder implements xq.k {
    public final int variant;
    public final kotlinx.coroutines.q_2 completion;

    public FacebookSdkHolder(kotlinx.coroutines.q_2 completion, int i) {
        this.variant = i;
        this.completion = completion;
    }

    @Override // xq.k
    public final Object invoke(Object obj) {
        // Any variant other than 0 takes default, which does exactly what case 0 does, so the
        // result never depends on variant.
        switch (this.variant) {
            case 0:
                kotlinx.coroutines.k1_2 job = (kotlinx.coroutines.k1_2) this.completion;
                jq.v_2 unit = jq.v_2.a;
                job.U(unit);
                return unit;
            default:
                kotlinx.coroutines.k1_2 job2 = (kotlinx.coroutines.k1_2) this.completion;
                jq.v_2 unit2 = jq.v_2.a;
                job2.U(unit2);
                return unit2;
        }
    }
}
