/*
 * Emits a lazy list through t_2.a using the captured list state, a spacing value of 10 and content
 * padding built from bottomPadding alone, with the other three values passed as 0. The item
 * content is a gestures.h object built from the UpdatableState, the home page model and the
 * exposure state. That object is kept between runs and rebuilt only when one of those three
 * changes.
 */
package com.transsion.tecnospot.ui.activity;

import androidx.compose.foundation.layout.d2_2;
import androidx.compose.foundation.layout.j0;
import androidx.compose.foundation.layout.n2_2;
import androidx.compose.foundation.lazy.d0;
import androidx.compose.foundation.lazy.t_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.transsion.tecnospot.model.ActivityHomePageModel;
import com.transsion.tecnospot.model.DynamiteExposureFilteredStateV2;
import com.transsion.tecnospot.model.UpdatableState;

import jq.v_2;

public final class ActivityLazyListContent implements xq.n_2 {
    public final float bottomPadding;
    public final d0 listState;
    public final UpdatableState updatableState;
    public final ActivityHomePageModel homePageModel;
    public final DynamiteExposureFilteredStateV2 exposureFilteredStateV2;

    public ActivityLazyListContent(float bottomPadding, d0 listState, UpdatableState updatableState, ActivityHomePageModel homePageModel, DynamiteExposureFilteredStateV2 exposureFilteredStateV2) {
        this.bottomPadding = bottomPadding;
        this.listState = listState;
        this.updatableState = updatableState;
        this.homePageModel = homePageModel;
        this.exposureFilteredStateV2 = exposureFilteredStateV2;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer composer2 = (Composer) composer;
        int intValue = (Integer) obj2;
        // For intValue 2 (low bits 10) the list is skipped and X runs; for low bits 0, 1 or 3 it
        // is emitted.
        boolean shouldRender = (intValue & 3) != 2;
        int flags = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer2;
        if (composerImpl.U(flags, shouldRender)) {
            j0 fillMaxSize = n2_2.c;
            androidx.compose.foundation.layout.h arrangementSpace = androidx.compose.foundation.layout.k.g(10);
            d2_2 contentPadding = androidx.compose.foundation.layout.d_2.f(0.0F, 0.0F, 0.0F, bottomPadding, 7);
            UpdatableState updatableState = this.updatableState;
            boolean stateChanged = composerImpl.h(updatableState);
            ActivityHomePageModel homePageModel = this.homePageModel;
            boolean modelChanged = stateChanged | composerImpl.h(homePageModel);
            DynamiteExposureFilteredStateV2 exposureState = exposureFilteredStateV2;
            // Changing any of updatableState, homePageModel or exposureState, or finding i_2.a
            // stored, builds a new content object and stores it through o0; otherwise the one
            // returned by R is reused.
            boolean changed = modelChanged | composerImpl.h(exposureState);
            Object rememberedValue = composerImpl.R();
            if (changed || rememberedValue == androidx.compose.runtime.i_2.a) {
                rememberedValue = new androidx.compose.foundation.gestures.h(updatableState, 15, homePageModel, exposureState);
                composerImpl.o0(rememberedValue);
            }
            xq.k listContent = (xq.k) rememberedValue;
            // bottomPadding is a final field read on every run, so a different padding needs a new
            // ActivityLazyListContent instance.
            t_2.a(fillMaxSize, listState, contentPadding, arrangementSpace, null, null, false, null, listContent, composer2, 24582, 488);
        } else {
            composerImpl.X();
        }
        return v_2.a;
    }
}
