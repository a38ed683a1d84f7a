/*
 * Reads one value from a pager state each time it is invoked, chosen by caseIndex: 0 returns
 * pagerState.l() as an Integer, 1 returns pagerState.d.e() as a Float, and any other index returns
 * pagerState.d.f() as an Integer.
 */
package com.transsion.tecnospot.ui.others;

public final class PagerStateGetter implements xq.a_2 {
    public final int caseIndex;
    public final androidx.compose.foundation.pager.c_2 pagerState;

    public PagerStateGetter(androidx.compose.foundation.pager.c_2 pagerState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return Integer.valueOf(this.pagerState.l());
            case 1:
                float currentPage = this.pagerState.d.e();
                return Float.valueOf(currentPage);
            default:
                int pageCount = this.pagerState.d.f();
                return Integer.valueOf(pageCount);
        }
    }
}
