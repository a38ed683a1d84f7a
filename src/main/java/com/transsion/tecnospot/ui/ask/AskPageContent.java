/*
 * Supplies three Compose bodies for the ask page, chosen by variant, over one AskActivityModel and
 * coroutine scope. Variant 0 emits an icon through x0_2.a with a fixed color and a click object
 * kept between runs. Variant 1 emits a layout node holding TopBanner, a refresh layout and a final
 * r.a call, and variant 2 emits PgcListView. Variant 1 creates a variant 2 instance of this same
 * class as the refresh layout's content, so both share one model and scope.
 */
package com.transsion.tecnospot.ui.ask;

import android.content.Context;

import androidx.compose.foundation.layout.n2_2;
import androidx.compose.foundation.layout.z_2;
import androidx.compose.material3.x0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.j1_2;
import androidx.compose.runtime.p2_2;
import androidx.compose.ui.graphics.e0;
import androidx.compose.ui.platform.a0_2;

import com.lt.compose_views.util.ComposePosition;
import com.transsion.tecnospot.model.AskActivityModel;
import com.transsion.tecnospot.model.product_mall.ProductMallProvider;

import jq.v_2;

import kotlinx.coroutines.CoroutineScope;

public final class AskPageContent implements xq.n_2 {
    public final int variant;
    public final AskActivityModel askActivityModel;
    public final CoroutineScope scope;

    /**
     * Argument order is (model, scope, variant); the variant picks the branch in invoke and stays
     * fixed for the object's life.
     */
    public AskPageContent(AskActivityModel askActivityModel, CoroutineScope scope, int variant) {
        this.variant = variant;
        this.askActivityModel = askActivityModel;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.e_2 empty = androidx.compose.runtime.i_2.a;
        v_2 unit = v_2.a;
        boolean skip = false;
        CoroutineScope scope = this.scope;
        AskActivityModel askActivityModel = this.askActivityModel;
        // Several lambdas share this class; the variant selects which one runs
        switch (variant) {
            case 0:
                {
                    Composer composer2 = (Composer) composer;
                    int intValue = (Integer) obj2;
                    p2_2 local = AskPageKt.AskModelLocal;
                    // With skip false the ternary equals the plain test: shouldRender is false
                    // only when the low two bits of intValue equal 2.
                    boolean shouldRender = (intValue & 3) != 2 ? true : skip;
                    int flags = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer2;
                    if (composerImpl.U(flags, shouldRender)) {
                        Context context = (Context) composerImpl.j(a0_2.b);
                        long color = e0.e(4278225407L);
                        k1.e_2 icon = k1.f_2.a;
                        // The click object is rebuilt when askActivityModel or scope changes, or
                        // when the stored value equals i_2.a; otherwise the value from R is reused
                        // and passed unchanged to x0_2.a.
                        boolean changed = composerImpl.h(askActivityModel) | composerImpl.h(scope);
                        Object onClick = composerImpl.R();
                        if (changed || onClick == empty) {
                            onClick = new ProductMallProvider(18);
                            composerImpl.o0(onClick);
                        }
                        // Color and icon come from fixed values, so every render passes the same
                        // ones to x0_2.a.
                        x0_2.a((xq.a_2) onClick, null, icon, color, 0L, null, composer2, 12585984);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            case 1:
                {
                    Composer composer2 = (Composer) composer;
                    int intValue = (Integer) obj2;
                    p2_2 local = AskPageKt.AskModelLocal;
                    boolean shouldRender = (intValue & 3) != 2;
                    int flags = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer2;
                    if (composerImpl.U(flags, shouldRender)) {
                        androidx.compose.foundation.layout.b0_2 measurePolicy = z_2.a(androidx.compose.foundation.layout.k.c,
                                androidx.compose.ui.b.n, composer2, 0);
                        int hashCode = Long.hashCode(composerImpl.T);
                        j1_2 compositionLocals = composerImpl.l();
                        androidx.compose.ui.l_2 baseModifier = androidx.compose.ui.l_2.a;
                        androidx.compose.ui.o_2 modifier = androidx.compose.ui.a_2.c(composer2, baseModifier);
                        androidx.compose.ui.node.g_2.s.getClass();
                        xq.a_2 nodeFactory = androidx.compose.ui.node.f_2.b;
                        composerImpl.h0();
                        // As in the activity home body, S decides between k with the node factory
                        // and r0, and then the measure policy, composition locals, hash code and
                        // modifier are applied in this order.
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory);
                        } else {
                            composerImpl.r0();
                        }
                        androidx.compose.runtime.p_2.H(composer2, measurePolicy, androidx.compose.ui.node.f_2.f);
                        androidx.compose.runtime.p_2.H(composer2, compositionLocals, androidx.compose.ui.node.f_2.e);
                        androidx.compose.runtime.p_2.H(composer2, hashCode, androidx.compose.ui.node.f_2.g);
                        androidx.compose.runtime.p_2.D(composer2, androidx.compose.ui.node.f_2.h);
                        androidx.compose.runtime.p_2.H(composer2, modifier, androidx.compose.ui.node.f_2.d);
                        // TopBanner is emitted first, with the model's pgcPages, so it precedes
                        // the refresh layout among the node's children.
                        AskPageKt.TopBanner(askActivityModel.pgcPages, composer2, 0);
                        androidx.compose.ui.o_2 refreshModifier = n2_2.c(baseModifier, 1.0F);
                        float headerHeight = 80;
                        // AskPageAction(1, model, scope) is kept between runs and replaced when
                        // the model or scope changes; d_2.c turns it into the state that d_2.a
                        // then receives.
                        boolean changed = composerImpl.h(askActivityModel) | composerImpl.h(scope);
                        Object refreshAction = composerImpl.R();
                        if (changed || refreshAction == empty) {
                            refreshAction = new AskPageAction(1, askActivityModel, scope);
                            composerImpl.o0(refreshAction);
                        }
                        com.lt.compose_views.refresh_layout.h refreshLayoutState = com.lt.compose_views.refresh_layout.d_2.c(composer2,
                                (xq.k) refreshAction);
                        ComposePosition position = ComposePosition.End;
                        h3.f_2 height = new h3.f_2(headerHeight);
                        // The refresh content is this class with variant 2, wrapped by e2.b.d with
                        // a fixed key and true; a new instance is allocated every time this branch
                        // runs.
                        androidx.compose.runtime.internal.a_2 content = e2.b.d(-1149236182, true, new AskPageContent(askActivityModel, scope, 2), composer2);
                        // d_2.a receives askPageSlot9, the refresh state, the full-width modifier,
                        // height 80 wrapped in h3.f_2, ComposePosition.End and the content; the
                        // remaining booleans, 0.0F and the integer flags are fixed values.
                        com.lt.compose_views.refresh_layout.d_2.a(ComposableSingletons$AskPageKt.askPageSlot9, refreshLayoutState, refreshModifier, height,
                                position, false, 0.0F, false, false, false, content, composer2, 28038, 6, 992);
                        // After the refresh layout comes r.a, with a full-width modifier passed
                        // through n2_2.e with 10.
                        androidx.compose.foundation.layout.r.a(n2_2.e(n2_2.c(baseModifier, 1.0F), 10), composer2, 6);
                        composerImpl.p(true);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
            default:
                {
                    Composer composer2 = (Composer) composer;
                    int intValue = (Integer) obj2;
                    p2_2 local = AskPageKt.AskModelLocal;
                    boolean shouldRender = (intValue & 3) != 2;
                    int flags = intValue & 1;
                    ComposerImpl composerImpl = (ComposerImpl) composer2;
                    if (composerImpl.U(flags, shouldRender)) {
                        // PgcListView receives the model's topBannerPages and ugcLoading plus the
                        // scope, with flags 0.
                        AskPageKt.PgcListView(askActivityModel.topBannerPages, askActivityModel.ugcLoading, scope, composer2, 0);
                    } else {
                        composerImpl.X();
                    }
                    return unit;
                }
        }
    }
}
