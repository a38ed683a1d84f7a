/*
 * Produces a no-argument action that builds a coroutine body over the records-and-orders model and
 * hands it to kotlinx.coroutines.d0.w in the stored scope. Kind selects the body. Kind 0 uses the
 * version-2 records page and kind 1 the version-2 orders page. Kind 2 uses the original records
 * page, and any other value the original orders page.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.model.point_mall.RecordsAndOrdersPageModel;

public final class RecordsOrdersLoadAction implements xq.a_2 {
    public final int kind;
    public final kotlinx.coroutines.b0_2 $scope;
    public final RecordsAndOrdersPageModel $viewModel;

    /**
     * Unlike OrdersPageContent, kind comes first here and the scope last.
     */
    public RecordsOrdersLoadAction(int i, RecordsAndOrdersPageModel recordsAndOrdersPageModel, kotlinx.coroutines.b0_2 coroutineScope) {
        this.kind = i;
        this.$scope = coroutineScope;
        this.$viewModel = recordsAndOrdersPageModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Each branch passes the model and null into its body, then two nulls and 3 to
                // d0.w, and returns right after.
                kotlinx.coroutines.d0.w(this.$scope, null, null, new RecordsAndOrdersPage2Kt$RecordsPage2$2$1$1(this.$viewModel, null), 3);
                return jq.v_2.a;
            case 1:
                kotlinx.coroutines.d0.w(this.$scope, null, null, new RecordsAndOrdersPage2Kt$OrdersPage2$2$1$1(this.$viewModel, null), 3);
                return jq.v_2.a;
            case 2:
                kotlinx.coroutines.d0.w(this.$scope, null, null, new RecordsAndOrdersPageKt$RecordsPage$2$1$1(this.$viewModel, null), 3);
                return jq.v_2.a;
            default:
                kotlinx.coroutines.d0.w(this.$scope, null, null, new RecordsAndOrdersPageKt$OrdersPage$2$1$1(this.$viewModel, null), 3);
                return jq.v_2.a;
        }
    }
}
