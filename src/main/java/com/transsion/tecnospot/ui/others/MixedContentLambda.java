package com.transsion.tecnospot.ui.others;

import com.transsion.tecnospot.model.LoadableValue;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;

/**
 * Draws one of three composable pieces from a single untyped payload, chosen by kind: a tab label
 * from a String, a bottom bar button from a MainBottomNavBarButtonConfig, or a loadable content
 * area from a LoadableValue. The payload must have the type its kind expects, or the cast at the
 * start of the branch throws ClassCastException. Branches 1 and 2 test the low bits of the changed
 * flags in arg2 and call U; when U returns false they call X instead of building content. Branch 1
 * builds its modifier chain step by step and then emits a node holding one icon.
 */
public final class MixedContentLambda implements xq.n_2 {
    // 0 draws a tab label, 1 a bottom bar button, otherwise the user agreement content
    public final int kind;
    public final Object payload;

    public MixedContentLambda(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // baseModifier starts every modifier chain below, and unit is the value each branch
        // returns.
        androidx.compose.ui.l_2 baseModifier = androidx.compose.ui.l_2.a;
        jq.v_2 unit = jq.v_2.a;

        boolean skipping;
        switch (this.kind) {
            case 0:
                // Only the String reaches TabLabel. arg2 is unboxed, but p_2.K(7) is passed as
                // flags instead.
                String str = (String) payload;
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) arg1;
                ((Integer) arg2).intValue();
                CurvedTabBarKt.TabLabel(str, composer, androidx.compose.runtime.p_2.K(7));
                return unit;
            case 1:
                MainBottomNavBarButtonConfig config = (MainBottomNavBarButtonConfig) payload;
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) arg1;
                int changed = ((Integer) arg2).intValue();
                androidx.compose.runtime.p2_2 providableCompositionLocal = MainBottomNavBarKt.placeholderContent;
                // skipping is false only when the two low bits of changed are exactly 2, for
                // example changed 2 or 6. The values 0, 1 and 3 give true.
                skipping = (changed & 3) != 2;
                androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) composer2;
                // U receives bit 0 of changed together with skipping. A false result leads to the
                // X call at the end of this branch.
                if (composerImpl.U(changed & 1, skipping)) {
                    // Each d0 call in this branch is later closed by a p call. This one is closed
                    // by the p(false) after the clickable choice, and the inner ones by p(false)
                    // in their own if or else arm. Keep them paired when editing either arm.
                    composerImpl.d0(2000269805);
                    // Each later step wraps the result of the one before: d_2.z with 6, g_2.g,
                    // n2_2.j, g_2.b, the background, then an optional clickable. The order of
                    // these calls is therefore part of the result.
                    androidx.compose.ui.o_2 insetModifier = androidx.compose.foundation.layout.d_2.z(baseModifier, 6);
                    k1.e_2 shape = k1.f_2.a;
                    // The same color literal is used again for the background below. Here v_2.b
                    // with 0.5F derives a second color from it.
                    long shadowColor = androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.e0.e(4278347002L), 0.5F);
                    // 0 and 2 packed as float bits into one long
                    long offsetX = Float.floatToRawIntBits(0);
                    int offsetY = Float.floatToRawIntBits(2);
                    // floatToRawIntBits(0f) is 0 and floatToRawIntBits(2f) is 0x40000000, so the
                    // packed long is 0x0000000040000000. The mask on offsetY stops a negative int
                    // from sign-extending into the upper 32 bits.
                    androidx.compose.ui.o_2 shadowModifier = androidx.compose.ui.draw.g_2.g(insetModifier, shape,
                            new l2.d_2(shadowColor, 52, offsetX << 32 | offsetY & 0xffffffffL, 10));
                    // The number 52 given to n2_2.j also appears in the l2.d_2 arguments above.
                    androidx.compose.ui.o_2 clippedModifier = androidx.compose.ui.draw.g_2.b(
                            androidx.compose.foundation.layout.n2_2.j(shadowModifier, 52), shape);
                    androidx.compose.ui.o_2 styledModifier = androidx.compose.foundation.j_2.e(clippedModifier,
                            androidx.compose.ui.graphics.e0.e(4278347002L), shape);
                    xq.a_2 onClick = config.onClick;
                    androidx.compose.ui.o_2 clickableModifier;
                    // With no onClick the chain gets no clickable step and keeps styledModifier.
                    if (onClick == null) {
                        composerImpl.d0(1526917793);
                        composerImpl.p(false);
                        clickableModifier = null;
                    } else {
                        composerImpl.d0(1526917794);
                        // The wrapper read by R is rebuilt and written back with o0 only when
                        // f(onClick) returns true or R yields the i_2.a marker. An unchanged
                        // onClick therefore keeps the same DelegatingActionInvoker.
                        boolean changed2 = composerImpl.f(onClick);
                        Object rememberedValue = composerImpl.R();
                        if (changed2 || rememberedValue == androidx.compose.runtime.i_2.a) {
                            rememberedValue = new DelegatingActionInvoker(7, onClick);
                            composerImpl.o0(rememberedValue);
                        }
                        // The remembered wrapper, not onClick itself, is passed to
                        // clickableColorOverlay along with 0L and 3.
                        clickableModifier = UtilKt.clickableColorOverlay(styledModifier, 0L, (xq.a_2) rememberedValue, 3);
                        composerImpl.p(false);
                    }
                    // Falls back to styledModifier whenever onClick was null.
                    androidx.compose.ui.o_2 boxModifier = clickableModifier != null ? clickableModifier : styledModifier;
                    composerImpl.p(false);
                    // Node setup first gathers four inputs: a measure policy built from b.e, a
                    // hash of composerImpl.T, the map from l(), and boxModifier passed through
                    // a_2.c.
                    androidx.compose.ui.layout.n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.e, false);
                    int compositeKeyHash = Long.hashCode(composerImpl.T);
                    androidx.compose.runtime.j1_2 localMap = composerImpl.l();
                    androidx.compose.ui.o_2 materializedModifier = androidx.compose.ui.a_2.c(composer2, boxModifier);
                    androidx.compose.ui.node.g_2.s.getClass();
                    xq.a_2 nodeConstructor = androidx.compose.ui.node.f_2.b;
                    composerImpl.h0();
                    // S chooses between k with the node constructor and r0. One of the two runs
                    // before the H calls that pass in the gathered inputs.
                    if (composerImpl.S) {
                        composerImpl.k(nodeConstructor);
                    } else {
                        composerImpl.r0();
                    }
                    // Each H call passes one gathered input with its own f_2 key, and D runs with
                    // f_2.h between the hash and the modifier. Keep this sequence intact.
                    androidx.compose.runtime.p_2.H(composer2, measurePolicy, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.p_2.H(composer2, localMap, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.p_2.H(composer2, compositeKeyHash, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.p_2.D(composer2, androidx.compose.ui.node.f_2.h);
                    androidx.compose.runtime.p_2.H(composer2, materializedModifier, androidx.compose.ui.node.f_2.d);
                    androidx.compose.ui.graphics.vector.f_2 icon = ob.f_2.z();
                    long tint = androidx.compose.ui.graphics.v_2.f;
                    // The icon from ob.f_2.z() gets n2_2.j with 24, tint v_2.f and a null
                    // description. 3504 and 0 are the trailing int arguments.
                    androidx.compose.material3.d1_2.b(icon, null, androidx.compose.foundation.layout.n2_2.j(baseModifier, 24), tint, composer2, 3504, 0);
                    // p(true) pairs with the h0 call above.
                    composerImpl.p(true);
                } else {
                    // Reached when U returned false. No modifier or node is built on this pass.
                    composerImpl.X();
                }
                return unit;
            default:
                // Only getState() is read from the LoadableValue. The body comes from the shared
                // userAgreementDetailLambda.
                LoadableValue loadableValue = (LoadableValue) payload;
                androidx.compose.runtime.j_2 composer4 = (androidx.compose.runtime.j_2) arg1;
                int changed3 = ((Integer) arg2).intValue();
                skipping = (changed3 & 3) != 2;
                androidx.compose.runtime.g0_2 composerImpl4 = (androidx.compose.runtime.g0_2) composer4;
                if (composerImpl4.U(changed3 & 1, skipping)) {
                    // The background color is bgPrimary from the OsColorScheme read through
                    // ThemeKt.LocalColorScheme. The result goes through d_2.E and is then extended
                    // with n2_2.c.
                    androidx.compose.ui.o_2 backgroundModifier = androidx.compose.foundation.layout.d_2.E(
                            androidx.compose.foundation.j_2.e(baseModifier, ((OsColorScheme) composerImpl4.j(ThemeKt.LocalColorScheme)).bgPrimary, androidx.compose.ui.graphics.e0.b_3)
                    );
                    androidx.compose.ui.o_2 contentModifier = backgroundModifier.w(androidx.compose.foundation.layout.n2_2.c);
                    // The nulls and false fill the optional parameters. 100663296 and 252 are
                    // passed as the last two int arguments.
                    UtilKt.ReloadableContent_zYA1wlE(
                        contentModifier,
                        loadableValue.getState(),
                        null,
                        null,
                        null,
                        null,
                        false,
                        null,
                        ComposableSingletons$UserAgreementDetailPageKt.userAgreementDetailLambda,
                        composer4,
                        100663296,
                        252
                    );
                } else {
                    // This is the same X fallback as in the button branch.
                    composerImpl4.X();
                }
                return unit;
        }
    }

    public MixedContentLambda(String payload, int kind) {
        this.kind = 0;
        this.payload = payload;
    }
}
