/*
 * A no-argument accessor over a PagerState. Kind 0 returns b() from its k_2 field and any other
 * kind returns o(). Both are read when invoke runs, not at construction.
 */
package com.transsion.tecnospot.ui.video;

import androidx.compose.foundation.pager.PagerState;

public final class PagerStateAction implements xq.a_2 {
    public final int kind;
    public final PagerState pagerState;

    public PagerStateAction(PagerState pagerState, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.pagerState.k_2.b();
            default:
                return this.pagerState.o();
        }
    }
}
