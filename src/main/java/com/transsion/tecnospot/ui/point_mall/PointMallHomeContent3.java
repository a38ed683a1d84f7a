/*
 * A composable lambda for the point mall home page. Variant 0, from the one-argument constructor,
 * emits a column layout node with FilterView for the model and then PointMallContent. Variant 1,
 * from the two-argument constructor, calls FilterView alone with flags computed by p_2.K(1). The
 * second constructor ignores its int argument, so both variants depend only on the model.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel;

public final class PointMallHomeContent3 implements xq.n_2 {
    /**
     * 0 emits the full column, and any other value runs only the FilterView call.
     */
    public final int variant;
    public final PointMallHomePageModel model;

    public PointMallHomeContent3(PointMallHomePageModel model) {
        variant = 0;
        this.model = model;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = variant;
        androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
        Integer changed = (Integer) obj2;
        switch (kind) {
            case 0:
                {
                    int changedFlags = changed;
                    // Same flag test as the other lambdas in this package: low bits 2 give false,
                    // and any other value gives true. forceBit is bit 0.
                    boolean shouldCompose = (changedFlags & 3) != 2;
                    int forceBit = changedFlags & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(forceBit, shouldCompose)) {
                        // The column policy is built from layout.k.c and ui.b.n, and its value is
                        // written into the node below through f_2.f.
                        androidx.compose.foundation.layout.b0_2 columnPolicy = androidx.compose.foundation.layout.z_2.a(androidx.compose.foundation.layout.k.c,
                                androidx.compose.ui.b.n, composer, 0);
                        // The key hash is recomputed from T on every pass and written to the node
                        // together with the policy, local map and modifier.
                        int keyHash = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 localMap = composerImpl.l();
                        androidx.compose.ui.o_2 columnModifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.l_2.a);
                        androidx.compose.ui.node.g_2.s.getClass();
                        xq.a_2 nodeConstructor = androidx.compose.ui.node.f_2.b;
                        // The S check picks between k with the node constructor and r0. The
                        // policy, local map, key hash, applyNode callback and modifier are then
                        // written in that order. FilterView and PointMallContent are called after
                        // this setup and before p(true), and that is the span whose output belongs
                        // to this column.
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeConstructor);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, columnPolicy, androidx.compose.ui.node.f_2.f);
                        androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
                        androidx.compose.runtime.p_2.H(composer, keyHash, androidx.compose.ui.node.f_2.g);
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                        androidx.compose.runtime.p_2.H(composer, columnModifier, androidx.compose.ui.node.f_2.d);
                        // FilterView comes before PointMallContent, which fixes their order inside
                        // the column.
                        PointMallHomePageKt.FilterView(model, composer, 0);
                        PointMallHomePageKt.PointMallContent(composer, 0);
                        composerImpl.p(true);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
            default:
                {
                    // This branch never reads the caller's changed value; the flags come from
                    // p_2.K(1).
                    int updatedFlags = androidx.compose.runtime.p_2.K(1);
                    PointMallHomePageKt.FilterView(model, composer, updatedFlags);
                    return jq.v_2.a;
                }
        }
    }

    public PointMallHomeContent3(PointMallHomePageModel model, int changed) {
        variant = 1;
        this.model = model;
    }
}
