/*
 * Holds three bodies that share one coroutine scope, chosen by kind. Kind 0 wraps the medal page
 * in ThemeV2 by making a kind-1 copy with the same medals and onAction. Kind 1 draws a full-size
 * box in the theme's primary background color with two asset images and a scaffold whose content
 * is MemberPageContentLambda2. Kind 2 takes two Integer arguments and hands an orders-page block
 * for a controller and route to d0.w on the scope. The untyped first and second fields hold
 * LoadableValue and Function1 for kinds 0 and 1, and NavigatorController and String for kind 2.
 */
package com.transsion.tecnospot.ui.member;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.LoadableValue;
import com.transsion.tecnospot.ui.product_mall.WidgetKt;
import com.transsion.tecnospot.ui.theme.OsColorScheme;
import com.transsion.tecnospot.ui.theme.ThemeKt;
import com.transsion.tecnospot.ui.widget.NavigatorController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.d0;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class MedalPageLambda implements Function2 {
    public final int kind;
    /**
     * LoadableValue for kinds 0 and 1; NavigatorController for kind 2.
     */
    public final Object first;
    public final CoroutineScope scope;
    /**
     * Function1 for kinds 0 and 1; route String for kind 2.
     */
    public final Object second;

    /**
     * Meant for kinds 0 and 1: the default branch casts first to NavigatorController and second to
     * String, so this constructor cannot feed kind 2.
     */
    public MedalPageLambda(LoadableValue value, CoroutineScope scope, Function1 onAction, int kind) {
        this.kind = kind;
        this.first = value;
        this.scope = scope;
        this.second = onAction;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    LoadableValue medals = (LoadableValue) this.first;
                    Function1 onAction = (Function1) this.second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(forceFlag, shouldRun)) {
                        // Boolean.TRUE is the third theme argument; the content is a remembered
                        // kind-1 copy under a constant key, with flags 1573248 and 59.
                        ThemeKt.ThemeV2(false, false, Boolean.TRUE, null, false, null,
                                ComposableLambdaKt.rememberComposableLambda(-33971907, true, new MedalPageLambda(medals, this.scope, onAction, 1),
                                        composer, 0), composer, 1573248, 59);
                    } else {
                        composerImpl.X();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LoadableValue medals = (LoadableValue) this.first;
                    Function1 onAction = (Function1) this.second;
                    Composer composer = (Composer) o;
                    int changed = (Integer) o1;
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.U(forceFlag, shouldRun)) {
                        // The box color is bgPrimary of the OsColorScheme read through
                        // LocalOsColors.
                        long background = ((OsColorScheme) composerImpl.j(ThemeKt.LocalOsColors)).bgPrimary;
                        androidx.compose.ui.graphics.s0_2 shape = androidx.compose.ui.graphics.e0.b_3;
                        androidx.compose.ui.l_2 companion = androidx.compose.ui.l_2.a;
                        Modifier backgroundModifier = androidx.compose.foundation.j_2.e(companion, background, shape);
                        androidx.compose.foundation.layout.j0 fillMaxSize = n2_2.c;
                        // The background is applied before fillMaxSize, so it covers the full-size
                        // box.
                        Modifier boxModifier = backgroundModifier.w(fillMaxSize);
                        androidx.compose.ui.layout.n0_2 policy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a,
                                false);
                        int hashCode = Long.hashCode(composerImpl.T);
                        androidx.compose.runtime.j1_2 locals = composerImpl.l();
                        Modifier materialized = androidx.compose.ui.a_2.c(composer, boxModifier);
                        Function0 nodeFactory = androidx.compose.ui.node.f_2.b;
                        // The same node emission sequence as the dialog boxes; the single p(true)
                        // below matches this one h0().
                        composerImpl.h0();
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer, policy, androidx.compose.ui.node.f_2.f);
                        androidx.compose.runtime.p_2.H(composer, locals, androidx.compose.ui.node.f_2.e);
                        androidx.compose.runtime.p_2.H(composer, hashCode, androidx.compose.ui.node.f_2.g);
                        androidx.compose.runtime.p_2.D(composer, androidx.compose.ui.node.f_2.h);
                        androidx.compose.runtime.p_2.H(composer, materialized, androidx.compose.ui.node.f_2.d);
                        // The first image fills the width (fraction 1.0F) and is loaded from the
                        // page background asset path.
                        coil3.compose.k.a("file:///android_asset/bitmap/medal_page_bg@3x.png", null, n2_2.c(companion, 1.0F),
                                null, null, composer, 438, 2040);
                        androidx.compose.ui.i_2 decorationAlignment = androidx.compose.ui.b.c;
                        // The second asset path is passed exactly as written; the image is aligned
                        // with decorationAlignment, offset by -12 and 40, and given 110 as its
                        // size argument.
                        coil3.compose.k.a("file:///android_asset/bitmap/\u77e9\u5f62 8307@3x.png", null,
                                n2_2.j(androidx.compose.foundation.layout.d_2.w(androidx.compose.foundation.layout.w_2.a.a(companion,
                                decorationAlignment), -(float) 12, 40), 110), null, null, composer, 54, 2040);
                        // The title text comes from the R.string.medal resource.
                        String title = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.medal);
                        long titleColor = androidx.compose.ui.graphics.v_2.l;
                        long barBackground = androidx.compose.ui.graphics.v_2.f;
                        // titleColor is passed twice, in the fifth and seventh positions, with
                        // barBackground between them; the scaffold content is
                        // MemberPageContentLambda2 given medals, 2, scope and onAction.
                        WidgetKt.ScaffoldTemplate_4H9BTSI(title, androidx.compose.foundation.layout.d_2.E(companion).w(fillMaxSize), null,
                                null, titleColor, barBackground, titleColor, false, false, null,
                                ComposableLambdaKt.rememberComposableLambda(-1731842450, true,
                                        new MemberPageContentLambda2(medals, 2, this.scope, onAction), composer, 0),
                                composer, 1794048, 6, 908);
                        composerImpl.p(true);
                    } else {
                        composerImpl.X();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Opens the orders page for the given indices
                    NavigatorController controller = (NavigatorController) this.first;
                    String route = (String) this.second;
                    // Both composable-style arguments are read here as Integer indices, not as a
                    // Composer and flags.
                    int index = (Integer) o;
                    int subIndex = (Integer) o1;
                    MinePageV2Kt$MyOrders$openOrdersPage$1$1$1 block = new MinePageV2Kt$MyOrders$openOrdersPage$1$1$1(controller,
                            route, index, subIndex, null);
                    // Unlike kinds 0 and 1, this returns whatever d0.w returns and not Unit.
                    return d0.w(this.scope, null, null, block, 3);
                }
        }
    }

    /**
     * Sets kind 2 and fills first and second with the controller and route that the default branch
     * casts back.
     */
    public MedalPageLambda(CoroutineScope scope, NavigatorController controller, String route) {
        kind = 2;
        this.scope = scope;
        this.first = controller;
        this.second = route;
    }
}
