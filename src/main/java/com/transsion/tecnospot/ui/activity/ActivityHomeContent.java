/*
 * Emits the activity home page body as one layout node, based on the value held as fillMaxSize.
 * Inside it, FilterView is emitted first and ActivityList second, each with its own modifier
 * padded with 12. FilterView receives the model's current page index and an ActivityLoadCallback
 * bound to the model and scope. ActivityList receives the model's activities and the model itself.
 * The callback is kept between runs and rebuilt only when the model or scope changes, so
 * FilterView otherwise sees the same callback object.
 */
package com.transsion.tecnospot.ui.activity;

import androidx.compose.foundation.layout.j0;
import androidx.compose.foundation.layout.n2_2;
import androidx.compose.foundation.layout.z_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.j1_2;

import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;
import com.transsion.tecnospot.model.ActivityHomePageModel;

import jq.v_2;

import kotlinx.coroutines.CoroutineScope;

public final class ActivityHomeContent implements xq.n_2 {
    public final ActivityHomePageModel model;
    public final CoroutineScope scope;

    public ActivityHomeContent(ActivityHomePageModel model, CoroutineScope scope) {
        this.model = model;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer composer2 = (Composer) composer;
        int intValue = (Integer) obj2;
        // Only the low two bits of the second argument decide rendering: 2 there (for example
        // intValue 2 or 6) makes shouldRender false, while 0, 1 or 3 make it true. When U returns
        // false the whole body is skipped and X runs instead.
        boolean shouldRender = (intValue & 3) != 2;
        int flags = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer2;
        if (composerImpl.U(flags, shouldRender)) {
            j0 fillMaxSize = n2_2.c;
            androidx.compose.foundation.layout.b0_2 measurePolicy = z_2.a(androidx.compose.foundation.layout.k.c,
                    androidx.compose.ui.b.n, composer2, 0);
            int hashCode = Long.hashCode(composerImpl.T);
            j1_2 compositionLocals = composerImpl.l();
            androidx.compose.ui.o_2 modifier = androidx.compose.ui.a_2.c(composer2, fillMaxSize);
            androidx.compose.ui.node.g_2.s.getClass();
            xq.a_2 nodeFactory = androidx.compose.ui.node.f_2.b;
            composerImpl.h0();
            // When S is set the node factory is passed to k; otherwise r0 runs, and in both cases
            // the same five updates below follow in this fixed order.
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
            float padding = 12;
            androidx.compose.ui.l_2 baseModifier = androidx.compose.ui.l_2.a;
            androidx.compose.ui.o_2 filterModifier = androidx.compose.foundation.layout.d_2.B(CommonUtils.applyPaddedSize(baseModifier,
                    padding, composer2, baseModifier, 1.0F), padding, 0.0F, 2);
            ActivityHomePageModel model = this.model;
            int pageIndex = model.getPageIndex();
            boolean modelChanged = composerImpl.h(model);
            CoroutineScope scope = this.scope;
            // The non-short-circuit | evaluates both h calls even if the first reports a change; a
            // change in either key, or a stored value equal to i_2.a, creates a fresh
            // ActivityLoadCallback and stores it through o0.
            boolean changed = modelChanged | composerImpl.h(scope);
            Object loadCallback = composerImpl.R();
            if (changed || loadCallback == androidx.compose.runtime.i_2.a) {
                loadCallback = new ActivityLoadCallback(model, scope);
                composerImpl.o0(loadCallback);
            }
            ActivityHomePageKt.FilterView(filterModifier, pageIndex, (xq.k) loadCallback, composer2, 6);
            // The list gets a separately built padded modifier rather than reusing the filter's,
            // with weight 1.0 and true applied before the horizontal padding of 12.
            androidx.compose.ui.o_2 listModifier = CommonUtils.applyPaddedSize(baseModifier, padding, composer2, baseModifier, 1.0F);
            if (!(1.0F > 0.0)) {
                j1.a_2.a("invalid weight; must be greater than zero");
            }
            ActivityHomePageKt.ActivityList(androidx.compose.foundation.layout.d_2.B(CommonUtils.weight(1.0F,
                    listModifier, true), padding, 0.0F, 2), model.activities, model, composer2, 576);
            composerImpl.p(true);
        } else {
            composerImpl.X();
        }
        return v_2.a;
    }
}
