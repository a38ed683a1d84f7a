package com.transsion.tecnospot.ui.post;

import androidx.compose.foundation.pager.PagerState;

import java.util.List;

/**
 * Returns pagerState.d.e() boxed as an Integer; every kind reads the same value, so kind changes
 * nothing about the result.
 */
public final class PageCountLambda implements xq.a_2 {
    public final int kind;
    public final PagerState pagerState;

    /**
     * kind only picks a switch branch, and all branches compute the same call.
     */
    public PageCountLambda(PagerState pagerState, int i) {
        this.kind = i;
        this.pagerState = pagerState;
    }

    @Override
    public final Object invoke() {
        int e;
        int kind = this.kind;
        PagerState pagerState = this.pagerState;
        switch (kind) {
            case 0:
                List list = ForumPageKt.tabNames;
                e = pagerState.d.e();
                break;
            case 1:
                e = pagerState.d.e();
                break;
            default:
                e = pagerState.d.e();
                break;
        }
        // Boxed because invoke has to return an Object.
        return Integer.valueOf(e);
    }
}
