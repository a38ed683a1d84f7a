/*
 * Two-argument callback whose two kinds nest. Kind 1 calls ThemeKt.AskTheme with content that
 * e2.b.d wraps around a new kind-0 instance carrying the same two Long values and flag. Kind 0
 * sets up a node with the n2_2.c modifier and a measure policy from r.d, then composes
 * ProductCategoryPage3Raw followed by MinePageV2Kt.WhatsAppButton. The Long values reach
 * ProductCategoryPage3Raw unchanged, and the flag goes to both children. Each branch does its work
 * only when the composer's U check passes; otherwise it calls X.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.j1_2;
import androidx.compose.ui.Modifier;

import com.transsion.tecnospot.ui.member.MinePageV2Kt;
import com.transsion.tecnospot.ui.theme.ThemeKt;

public final class MallHomeThemeLambda implements xq.n_2 {
    public final int kind;
    public final Long firstValue;
    public final Long secondValue;
    public final boolean flag;

    public MallHomeThemeLambda(Long l, Long l2, boolean z, int i) {
        this.kind = i;
        this.firstValue = l;
        this.secondValue = l2;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        jq.v_2 unitValue = jq.v_2.a;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // Only a value of 2 in the low two bits makes this false: flags 2 or 6 give false,
                // while 0, 1, 3 and 7 give true.
                boolean z = (intValue & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(intValue & 1, z)) {
                    androidx.compose.foundation.layout.j0 fillModifier = n2_2.c;
                    androidx.compose.ui.layout.n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false);
                    // The hash of the composer's T value is later written into the node through
                    // f_2.g, together with the policy, local map and modifier.
                    int hashCode = Long.hashCode(composerImpl.T);
                    j1_2 localMap = composerImpl.l();
                    Modifier modifier = androidx.compose.ui.a_2.c(composer, fillModifier);
                    androidx.compose.ui.node.g_2.s.getClass();
                    xq.a_2 factory = androidx.compose.ui.node.f_2.b;
                    // h0 is called before the S check and p(true) after both children, so the
                    // children are composed between those two calls. When S is set, k receives the
                    // f_2.b factory; otherwise r0 runs.
                    composerImpl.h0();
                    if (composerImpl.S) {
                        composerImpl.k(factory);
                    } else {
                        composerImpl.r0();
                    }
                    // Each H call pairs one value with one f_2 member: the policy with f, the
                    // local map with e, the hash with g and the modifier with d. D with f_2.h sits
                    // between the hash and the modifier.
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                    androidx.compose.runtime.p_2.H(composer, modifier, androidx.compose.ui.node.f_2.d);
                    Long firstValue = this.firstValue;
                    Long secondValue = this.secondValue;
                    boolean flag = this.flag;
                    // The model argument is null here, and 6 and 0 are passed as the flag
                    // arguments, so ProductCategoryPage3Raw gets no model from this call.
                    ProductCategoryPage3Kt.ProductCategoryPage3Raw(null, firstValue, secondValue, flag, composer, 6, 0);
                    // The button gets w_2.a and the same flag that ProductCategoryPage3Raw
                    // received.
                    MinePageV2Kt.WhatsAppButton(androidx.compose.foundation.layout.w_2.a, flag, composer, 6, 0);
                    composerImpl.p(true);
                } else {
                    composerImpl.X();
                }
                return unitValue;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                boolean z2 = (intValue2 & 3) != 2;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.U(intValue2 & 1, z2)) {
                    // e2.b.d gets a fixed number, true, and a kind-0 copy of this object's fields,
                    // so the inner body sees exactly these values. AskTheme gets false, false and
                    // null before that content.
                    ThemeKt.AskTheme(false, false, null, e2.b.d(-1982933599, true, new MallHomeThemeLambda(this.firstValue, this.secondValue, this.flag, 0), composer2), composer2, 3072, 7);
                } else {
                    composerImpl2.X();
                }
                return unitValue;
        }
    }
}
