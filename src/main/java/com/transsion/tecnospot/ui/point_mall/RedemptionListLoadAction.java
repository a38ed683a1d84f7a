/*
 * Produces a no-argument action that builds a coroutine body over the point mall home model and
 * hands it to kotlinx.coroutines.d0.w in the stored scope. Kind 0 uses the version-2
 * RedemptionList body, and any other value uses the original RedemptionListV1 body.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel;

public final class RedemptionListLoadAction implements xq.a_2 {
    public final int kind;
    public final kotlinx.coroutines.b0_2 $scope;
    public final PointMallHomePageModel $viewModel;

    /**
     * The arguments come in the order scope, model, then kind.
     */
    public RedemptionListLoadAction(kotlinx.coroutines.b0_2 coroutineScope, PointMallHomePageModel pointMallHomePageModel, int i) {
        this.kind = i;
        this.$scope = coroutineScope;
        this.$viewModel = pointMallHomePageModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The model goes into the body along with null; invoke returns jq.v_2.a right
                // after d0.w returns.
                kotlinx.coroutines.d0.w(this.$scope, null, null, new PointMallHomePage2Kt$RedemptionList$1$1$1(this.$viewModel, null), 3);
                return jq.v_2.a;
            default:
                kotlinx.coroutines.d0.w(this.$scope, null, null, new PointMallHomePageKt$RedemptionListV1$1$1$1(this.$viewModel, null), 3);
                return jq.v_2.a;
        }
    }
}
