/*
 * Emits the topic detail toolbar for a stored TopicDetailPageModel, in one of two forms chosen by
 * the constructor that built the object. The one-argument constructor sets id 1 and the
 * two-argument one sets id 0. Id 0 calls TopicDetailPageKt.Toolbar directly with K(1). Id 1 wraps
 * Toolbar in a layout node whose modifier is n2_2.c applied to l_2.a with 1.0F, whose policy is
 * r.d with alignment b.e, and passes Toolbar change flags 0.
 */
package com.transsion.tecnospot.ui.others;

public final class TopicDetailLambda implements xq.n_2 {
    public final int id;
    public final TopicDetailPageModel model;

    public TopicDetailLambda(TopicDetailPageModel model) {
        id = 1;
        this.model = model;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int id = this.id;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) composerObj;
        Integer changedValue = (Integer) changedObj;
        switch (id) {
            case 0:
                {
                    // getClass throws on a null change value; otherwise the number is ignored and
                    // K(1) is used instead.
                    changedValue.getClass();
                    int changed = androidx.compose.runtime.p_2.K(1);
                    TopicDetailPageKt.Toolbar(model, composer, changed);
                    return jq.v_2.a;
                }
            default:
                {
                    int changed = changedValue;
                    // shouldRun is false when the low two bits equal 2, for example for 2 or 6;
                    // then only X runs and no node is emitted.
                    boolean shouldRun = (changed & 3) != 2;
                    int firstBit = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(firstBit, shouldRun)) {
                        androidx.compose.ui.o_2 fillModifier = androidx.compose.foundation.layout.n2_2.c(androidx.compose.ui.l_2.a,
                                1.0F);
                        androidx.compose.ui.layout.n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e,
                                false);
                        int hash = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 locals = composerImpl.l();
                        androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, fillModifier);
                        androidx.compose.ui.node.g_2.s.getClass();
                        xq.a_2 factory = androidx.compose.ui.node.f_2.b;
                        composerImpl.h0();
                        // S decides between creating the node through k with the factory and
                        // calling r0. The H and D calls then set the policy, locals, hash and
                        // modifier in that order, before Toolbar runs inside the node.
                        if (composerImpl.S) {
                            composerImpl.k(factory);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
                        androidx.compose.runtime.p_2.H(composer, locals, androidx.compose.ui.node.f_2.e);
                        androidx.compose.runtime.p_2.H(composer, hash, androidx.compose.ui.node.f_2.g);
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                        androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
                        TopicDetailPageKt.Toolbar(model, composer, 0);
                        // p(true) pairs with the h0 above and comes after Toolbar has been
                        // emitted.
                        composerImpl.p(true);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
        }
    }

    /**
     * The changed argument is not stored; this constructor only selects id 0.
     */
    public TopicDetailLambda(TopicDetailPageModel model, int changed) {
        id = 0;
        this.model = model;
    }
}
