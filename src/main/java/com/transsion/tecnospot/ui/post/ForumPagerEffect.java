/*
 * Launches a pager-related coroutine block on the captured scope when invoked, built from the
 * pager state and page index. Kind 0 starts the block belonging to the forum page tab list; any
 * other kind starts the block belonging to the forum search page.
 */
package com.transsion.tecnospot.ui.post;

import androidx.compose.foundation.pager.PagerState;

import kotlinx.coroutines.CoroutineScope;

public final class ForumPagerEffect implements xq.k {
    public final int kind;
    public final CoroutineScope $scope;
    public final PagerState $pagerState;
    public final int page;

    /**
     * Kind is stored first but is the last constructor argument, so callers pass scope,
     * pagerState, page, kind in that order.
     */
    public ForumPagerEffect(CoroutineScope coroutineScope, PagerState pagerState, int page, int kind) {
        this.kind = kind;
        this.$scope = coroutineScope;
        this.$pagerState = pagerState;
        this.page = page;
    }

    @Override
    public final Object invoke(Object obj) {
        j2.a_2 offset = (j2.a_2) obj;
        switch (this.kind) {
            case 0: {
                kotlinx.coroutines.d0.w(this.$scope, null, null, new ForumPageKt$ForumPage$1$2$1$2$tabListView$1$2$1$1$1$1(this.$pagerState, this.page, null), 3);
                break;
            }
            default: {
                kotlinx.coroutines.d0.w(this.$scope, null, null, new ForumSearchPageKt$ForumSearchPage$1$1$1$3$2$1$1$1$1$1(this.$pagerState, this.page, null), 3);
                break;
            }
        }
        return jq.v_2.a;
    }
}
