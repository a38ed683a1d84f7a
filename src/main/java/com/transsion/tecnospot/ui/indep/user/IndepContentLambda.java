/*
 * A two-argument composable lambda whose mode selects one of three bodies. Mode 0 builds a node
 * with a layerHigh-coloured background that holds the login/register content; mode 1 forwards to
 * PointMallBackground; any other mode forwards to ForumActions. primary, secondary and flag are
 * untyped slots whose meaning depends on mode. The three-argument constructor always sets mode 0
 * with a scope and a site model, while the five-argument one takes mode from the caller.
 */
package com.transsion.tecnospot.ui.indep.user;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.j1_2;
import androidx.compose.ui.graphics.s0_2;
import androidx.compose.ui.layout.n0_2;

import com.transsion.tecnospot.model.indep.IndependentSiteModel;
import com.transsion.tecnospot.ui.ScriptMappingType;
import com.transsion.tecnospot.ui.UtilKt;
import com.transsion.tecnospot.ui.indep.IndepLambdas;
import com.transsion.tecnospot.ui.point_mall.PointMallHomePage2Kt;
import com.transsion.tecnospot.ui.post.ForumPageKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;

import kotlinx.coroutines.CoroutineScope;

public final class IndepContentLambda implements xq.n_2 {
    // Selects which composable this lambda renders.
    public final int mode;
    public final Object primary;
    public final boolean flag;
    public final Object secondary;

    /**
     * Intended for modes 1 and above. primary and secondary must hold the types that the mode's
     * branch casts them to: a modifier and content for mode 1, two actions for the default.
     * Otherwise invoke throws ClassCastException.
     */
    public IndepContentLambda(Object primary, boolean flag, jq.e_2 secondary, int changed, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.flag = flag;
        this.secondary = secondary;
    }

    /**
     * Fixes mode 0, the only branch that reads primary as a CoroutineScope and secondary as an
     * IndependentSiteModel.
     */
    public IndepContentLambda(boolean flag, CoroutineScope primary, IndependentSiteModel secondary) {
        this.mode = 0;
        this.flag = flag;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                CoroutineScope scope = (CoroutineScope) this.primary;
                IndependentSiteModel siteModel = (IndependentSiteModel) this.secondary;
                final Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                boolean shouldRun = (intValue & 3) != 2;
                final ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.U(intValue & 1, shouldRun)) {
                    // The colour scheme is read from ThemeKt.LocalOsColorScheme. It supplies both
                    // the background colour here and the scheme handed to LoginRegisterContent2
                    // below.
                    OsColorScheme scheme = (OsColorScheme) composerImpl.j(ThemeKt.LocalOsColorScheme);
                    // Handed to LoginRegisterContent2, which adds it to its 42 top gap and uses it
                    // as horizontal and bottom padding.
                    float spacing = 32;
                    long layerHigh = scheme.layerHigh;
                    s0_2 shape = androidx.compose.ui.graphics.e0.b_3;
                    androidx.compose.ui.o_2 backgroundModifier = androidx.compose.foundation.j_2.e(androidx.compose.ui.l_2.a, layerHigh, shape);
                    n0_2 measurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false);
                    int hashCode = Long.hashCode(composerImpl.T);
                    j1_2 localMap = composerImpl.l();
                    androidx.compose.ui.o_2 materialized = androidx.compose.ui.a_2.c(composer, backgroundModifier);
                    androidx.compose.ui.node.g_2.s.getClass();
                    xq.a_2 factory = androidx.compose.ui.node.f_2.b;
                    // Together with p(true) at the end of this branch, these steps form one unit.
                    // S chooses between k(factory) and r0, the H and D calls write the measure
                    // policy, locals, hash and modifier, and ScriptMapping is emitted in between,
                    // so the opening and the closing must stay paired.
                    composerImpl.h0();
                    if (composerImpl.S) {
                        composerImpl.k(factory);
                    } else {
                        composerImpl.r0();
                    }
                    androidx.compose.runtime.p_2.H(composer, measurePolicy, androidx.compose.ui.node.f_2.f);
                    androidx.compose.runtime.p_2.H(composer, localMap, androidx.compose.ui.node.f_2.e);
                    androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g);
                    androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                    androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
                    ScriptMappingType.ByMinLength length = new ScriptMappingType.ByMinLength();
                    // IndepLambdas(10) is built and stored with o0 only when R returns i_2.a;
                    // otherwise whatever R returned is reused as the mapper.
                    Object mapper = composerImpl.R();
                    if (mapper == androidx.compose.runtime.i_2.a) {
                        mapper = new IndepLambdas(10);
                        composerImpl.o0(mapper);
                    }
                    // The inner content is LoginRegisterContent2, built from this lambda's flag,
                    // the spacing of 32, the theme scheme, and the stored scope and site model.
                    UtilKt.ScriptMapping(length, false, (xq.k) mapper, null,
                            e2.b.d(-787528410, true, new LoginRegisterContent2(this.flag, spacing, scheme, scope, siteModel), composer), composer, 28032, 2);
                    composerImpl.p(true);
                } else {
                    composerImpl.X();
                }
                return jq.v_2.a;
            }
            case 1: {
                androidx.compose.ui.o_2 modifier = (androidx.compose.ui.o_2) this.primary;
                androidx.compose.runtime.internal.a_2 content = (androidx.compose.runtime.internal.a_2) this.secondary;
                Composer composer = (Composer) obj;
                // Mode 1 does not read the second invoke argument; it passes the fixed result of
                // K(391) as the changed value.
                int changed = androidx.compose.runtime.p_2.K(391);
                PointMallHomePage2Kt.PointMallBackground(modifier, this.flag, content, composer, changed);
                break;
            }
            default: {
                xq.a_2 firstAction = (xq.a_2) this.primary;
                xq.a_2 secondAction = (xq.a_2) this.secondary;
                Composer composer = (Composer) obj;
                // The default branch does the same with K(1) and passes flag between the two
                // actions.
                int changed = androidx.compose.runtime.p_2.K(1);
                ForumPageKt.ForumActions(firstAction, this.flag, secondAction, composer, changed);
                break;
            }
        }
        return jq.v_2.a;
    }
}
