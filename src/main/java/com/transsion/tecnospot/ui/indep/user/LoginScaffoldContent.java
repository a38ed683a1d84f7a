/*
 * Composable content callback with two forms, chosen by constructor. Variant 1 forwards the title,
 * subtitle, back action and content to AccountPagesKt.AccountPageScaffold. Variant 0 builds the
 * page inline. It reads the colour scheme from ThemeKt.LocalColorScheme and sets up a node whose
 * modifier comes from foundation.j_2.e with layerHigh and shape e0.b_3. Inside that node it calls
 * UtilKt.ScriptMapping with a ByMinLength type, a DynamiteActionLambda and a remembered
 * ScaffoldContent lambda. The calls from h0 to p(true) have to keep their order.
 */
package com.transsion.tecnospot.ui.indep.user;

import androidx.compose.runtime.j1_2;
import androidx.compose.ui.graphics.s0_2;
import androidx.compose.ui.layout.n0_2;

import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.indep.DynamiteActionLambda;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class LoginScaffoldContent implements Function2 {

    public final int variant;
    public final String title;
    public final androidx.compose.runtime.internal.a_2 content;
    public final String subtitle;
    public final Function0 onBackClick;

    /**
     * Variant 0 constructor, taking title, content, subtitle and back action. The variant 1
     * constructor takes its arguments in a different order, so check which overload a caller uses.
     */
    public LoginScaffoldContent(String str, androidx.compose.runtime.internal.a_2 content, String str2, Function0 noArgFunction) {
        this.variant = 0;
        this.title = str;
        this.content = content;
        this.subtitle = str2;
        this.onBackClick = noArgFunction;
    }

    /**
     * Variant 1 constructor, used to forward everything to AccountPageScaffold.
     */
    public LoginScaffoldContent(String str, String str2, Function0 noArgFunction, androidx.compose.runtime.internal.a_2 content, int i) {
        this.variant = 1;
        this.title = str;
        this.subtitle = str2;
        this.onBackClick = noArgFunction;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.runtime.j_2 $composer = (androidx.compose.runtime.j_2) p0;
                    int $changed = (Integer) p1;
                    // shouldCompose is false only when the low two bits of $changed are 2, as for
                    // 6. This value and bit 0 go to U, whose result decides between composing and
                    // calling X.
                    boolean shouldCompose = ($changed & 3) != 2;
                    androidx.compose.runtime.g0_2 composerImpl = (androidx.compose.runtime.g0_2) $composer;
                    if (composerImpl.U($changed & 1, shouldCompose)) {
                        OsColorScheme scheme = (OsColorScheme) composerImpl.j(ThemeKt.LocalColorScheme);
                        // Both colours are read once per pass. layerHigh goes into the outer
                        // modifier and brandPrimary is handed to ScaffoldContent.
                        long brandPrimary = scheme.brandPrimary;
                        long layerHigh = scheme.layerHigh;
                        s0_2 shape = androidx.compose.ui.graphics.e0.b_3;
                        androidx.compose.ui.o_2 modifier = androidx.compose.foundation.j_2.e(androidx.compose.ui.l_2.a, layerHigh,
                                shape);
                        n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false);
                        // The hash of the composer's T field is written onto the node below
                        // through f_2.g.
                        int hashCode = Long.hashCode(composerImpl.T);
                        j1_2 locals = composerImpl.l();
                        androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c($composer, modifier);
                        androidx.compose.ui.node.g_2.s.getClass();
                        Function0 factory = androidx.compose.ui.node.f_2.b;
                        // Emit the background box node, reusing it when the composer is not inserting.
                        composerImpl.h0();
                        // composerImpl.S chooses between k(factory), which takes the node factory
                        // f_2.b, and r0. Either path must run before the H calls that write
                        // measure policy, locals, hash and modifier.
                        if (composerImpl.S) {
                            composerImpl.k(factory);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H($composer, measurePolicy, androidx.compose.ui.node.f_2.f);
                        androidx.compose.runtime.p_2.H($composer, locals, androidx.compose.ui.node.f_2.e);
                        androidx.compose.runtime.p_2.H($composer, hashCode, androidx.compose.ui.node.f_2.g);
                        androidx.compose.runtime.p_2.D($composer, androidx.compose.ui.node.f_2.h);
                        androidx.compose.runtime.p_2.H($composer, materialized, androidx.compose.ui.node.f_2.d);
                        ScriptMappingType.ByMinLength type = new ScriptMappingType.ByMinLength();
                        // DynamiteActionLambda(7) is built only when R returns i_2.a, and is then
                        // given to o0. Any other value from R is used as it is.
                        Object onMapped = composerImpl.R();
                        if (onMapped == androidx.compose.runtime.i_2.a) {
                            onMapped = new DynamiteActionLambda(7);
                            composerImpl.o0(onMapped);
                        }
                        // ScaffoldContent gets the same scheme, brandPrimary and stored strings
                        // used in this pass, and it is wrapped with rememberComposableLambda
                        // before it reaches ScriptMapping.
                        UtilKt.ScriptMapping(type, false, (Function1) onMapped, null,
                                ComposableLambdaKt.rememberComposableLambda(-1072039972, true, new ScaffoldContent(this.title, scheme, this.content, this.subtitle, brandPrimary, this.onBackClick), $composer, 0), $composer, 28032,
                                2);
                        // Must stay after ScriptMapping so that the child content is composed
                        // between h0 and this call.
                        composerImpl.p(true);
                    } else {
                        composerImpl.X();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.runtime.j_2 $composer = (androidx.compose.runtime.j_2) p0;
                    ((Integer) p1).getClass();
                    // p1 must be a non-null Integer, or the cast or the getClass call throws; its
                    // value is not used. The flags are fixed at p_2.K(3073).
                    AccountPagesKt.AccountPageScaffold(this.title, this.subtitle, this.onBackClick, this.content, $composer, androidx.compose.runtime.p_2.K(3073));
                    return Unit.INSTANCE;
                }
        }
    }
}
