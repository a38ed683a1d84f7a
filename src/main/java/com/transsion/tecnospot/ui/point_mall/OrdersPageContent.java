/*
 * Draws the orders list for a records-and-orders model and a coroutine scope, choosing between two
 * page implementations by kind. Kind 0 calls RecordsAndOrdersPage2Kt.OrdersPage2, and any other
 * kind calls RecordsAndOrdersPageKt.OrdersPage. Both get the same model, the same scope and a
 * flags value derived from $$changed.
 */
package com.transsion.tecnospot.ui.point_mall;

import com.transsion.tecnospot.model.point_mall.RecordsAndOrdersPageModel;

public final class OrdersPageContent implements xq.n_2 {
    public final int kind;
    public final RecordsAndOrdersPageModel $viewModel;
    public final kotlinx.coroutines.b0_2 $scope;
    public final int $$changed;

    /**
     * Mind the argument order: the third argument is $$changed and the fourth is kind.
     */
    public OrdersPageContent(RecordsAndOrdersPageModel recordsAndOrdersPageModel, kotlinx.coroutines.b0_2 coroutineScope, int i, int i2) {
        this.kind = i2;
        this.$viewModel = recordsAndOrdersPageModel;
        this.$scope = coroutineScope;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.j_2 composer = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).intValue();
                // Sets the low bit of $$changed before K, so 0 becomes 1 and 6 stays 7 after
                // becoming 7.
                int updateChangedFlags = androidx.compose.runtime.p_2.K(this.$$changed | 1);
                RecordsAndOrdersPage2Kt.OrdersPage2(this.$viewModel, this.$scope, composer, updateChangedFlags);
                break;
            default:
                androidx.compose.runtime.j_2 composer2 = (androidx.compose.runtime.j_2) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = androidx.compose.runtime.p_2.K(this.$$changed | 1);
                RecordsAndOrdersPageKt.OrdersPage(this.$viewModel, this.$scope, composer2, updateChangedFlags2);
                break;
        }
        return jq.v_2.a;
    }
}
