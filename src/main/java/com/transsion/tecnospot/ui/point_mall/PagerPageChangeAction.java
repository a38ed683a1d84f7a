/*
 * A one-argument action that, whatever it receives, builds a coroutine body over the stored pager
 * state and a fixed segment index and passes it to kotlinx.coroutines.d0.w with the stored scope.
 */
package com.transsion.tecnospot.ui.point_mall;

public final class PagerPageChangeAction implements xq.k {
    public final kotlinx.coroutines.b0_2 $scope;
    public final androidx.compose.foundation.pager.h0_2 $pagerState;
    public final int $segment;

    public PagerPageChangeAction(int segment, androidx.compose.foundation.pager.h0_2 pagerState, kotlinx.coroutines.b0_2 scope) {
        this.$scope = scope;
        this.$pagerState = pagerState;
        this.$segment = segment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast but otherwise unused; a value of another type would throw
        // ClassCastException.
        j2.a_2 offset = (j2.a_2) obj;
        // Passes the scope, two nulls, the body and 3; invoke returns jq.v_2.a as soon as d0.w
        // returns.
        kotlinx.coroutines.d0.w(this.$scope, null, null, new RecordsAndOrdersPage2Kt$RecordsAndOrdersPage2$1$2$2$1$1$1$1$1(this.$pagerState, this.$segment, null), 3);
        return jq.v_2.a;
    }
}
