/*
 * Click action that passes a new IntroductionBanner block, bound to pagerState, together with
 * scope to d0.w, then returns the unit value.
 */
package com.transsion.tecnospot.ui.introduction;

import jq.v_2;

import kotlinx.coroutines.b0_2;
import kotlinx.coroutines.d0;

public final class PagerAutoScrollAction implements xq.a_2 {
    public final b0_2 scope;
    public final androidx.compose.foundation.pager.c_2 pagerState;

    public PagerAutoScrollAction(b0_2 scope, androidx.compose.foundation.pager.c_2 pagerState) {
        this.scope = scope;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        IntroductionPageKt$IntroductionBanner$2$2$4$1$1 scrollBlock = new IntroductionPageKt$IntroductionBanner$2$2$4$1$1(pagerState, null);
        d0.w(scope, null, null, scrollBlock, 3);
        return v_2.a;
    }
}
