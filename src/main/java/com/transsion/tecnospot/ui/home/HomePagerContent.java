package com.transsion.tecnospot.ui.home;

import androidx.compose.foundation.layout.c0_2;
import androidx.compose.foundation.layout.n2_2;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.l_2;

import com.transsion.tecnospot.ui.widget.PagerWithLifecycleKt;

import java.util.List;

import jq.v_2;

import xq.n_2;

/**
 * Content lambda for the home pager; the pager is built only when the skip check passes, otherwise
 * the else branch runs.
 */
public final class HomePagerContent implements n_2 {
    public final PagerState pagerState;
    public final List pages;

    public HomePagerContent(PagerState pagerState, List list) {
        this.pagerState = pagerState;
        this.pages = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue2 = ((Integer) obj2).intValue();
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.U(intValue2 & 1, (intValue2 & 3) != 2)) {
            composerImpl.d0(-1321516220);
            composerImpl.p(false);
            PagerState pagerState = this.pagerState;
            // Clamped at 0 so an l() of 0 yields 0, not -1; for example, l() of 4 yields 3.
            int max = Math.max(0, pagerState.l() - 1);
            l_2 modifier = l_2.a;
            // Pages are drawn by PagerPageContent, which gets the same pagerState and pages list
            // as this class.
            PagerWithLifecycleKt.HorizontalPagerWithLifecycle_IOMxRjY(pagerState, n2_2.c(c0_2.a(modifier, 1.0f), 1.0f), null, null, max, 0.0f, null, null, false, false, null, null, null, null, null, e2.b.d(-1196134982, true, new PagerPageContent(this.pagerState, this.pages), composer), composer, 100663296, 196608, 31468);
        } else {
            composerImpl.X();
        }
        return v_2.a;
    }
}
