/*
 * A composable content lambda with two stages chained together. Variant 1 draws
 * PointMallBackground, passing n2_2.c and a PointMallPageContent built from the same modifier,
 * text and onAction. Variant 0 wraps a new variant 1 in UtilKt.ScriptMapping, with ByMinLength
 * mapping and a remembered MemberActions callback. Both stages call U with the flags taken from
 * changed and run their content only when it returns true; otherwise they call X.
 */
package com.transsion.tecnospot.ui.point_mall;

import androidx.compose.foundation.layout.n2_2;

import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;

public final class PointMallContent2 implements xq.n_2 {
    public final int variant;
    public final androidx.compose.ui.o_2 modifier;
    public final String text;
    public final xq.o_2 onAction;

    public PointMallContent2(androidx.compose.ui.o_2 modifier, String text, xq.o_2 onAction, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.text = text;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    int changed = (Integer) obj2;
                    // Only the low two bits of changed decide shouldCompose: 2 gives false, while
                    // 0, 1 or 3 give true. forceBit keeps just bit 0. For example, changed 3 gives
                    // shouldCompose true and forceBit 1.
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(forceBit, shouldCompose)) {
                        ScriptMappingType.ByMinLength mappingType = new ScriptMappingType.ByMinLength();
                        Object remembered = composerImpl.R();
                        // MemberActions is built only when the remembered slot still holds the
                        // empty marker. Later passes reuse the same instance instead of handing
                        // ScriptMapping a new callback each time.
                        if (remembered == androidx.compose.runtime.i_2.a) {
                            remembered = new com.transsion.tecnospot.ui.member.MemberActions(6);
                            composerImpl.o0(remembered);
                        }
                        // The content lambda is variant 1 of this class with the same fields, so
                        // the background and page content are drawn inside the script mapping.
                        UtilKt.ScriptMapping(mappingType, false, (xq.k) remembered, null,
                                e2.b.d(1180287535, true, new PointMallContent2(modifier, text, onAction, 1), composer), composer, 28032, 2);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
            default:
                {
                    androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                    int changed = (Integer) obj2;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceBit = changed & 1;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer;
                    if (composerImpl.U(forceBit, shouldCompose)) {
                        // PointMallPageContent is built with 0 as its second argument and this
                        // lambda's modifier, text and onAction.
                        PointMallHomePage2Kt.PointMallBackground(n2_2.c, false, e2.b.d(-2097200140, true, new PointMallPageContent(modifier, 0, text, onAction), composer), composer,
                                390);
                    } else {
                        composerImpl.X();
                    }
                    return jq.v_2.a;
                }
        }
    }
}
