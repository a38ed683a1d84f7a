/*
 * Small callbacks over a StoreListPageModel, selected by variant. Variants 0 and 1 both flip the
 * loading flag by writing the negation of isLoading() into loadingState. Variant 2 returns the
 * current value of storeQuery, and any other variant returns isLoading() boxed as a Boolean. The
 * flip is a read followed by a write, so a true isLoading() becomes false and a false one becomes
 * true.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.product_mall.StoreListPageModel;

public final class StoreListToggleAction implements xq.a_2 {
    public final int variant;
    public final StoreListPageModel model;

    public StoreListToggleAction(StoreListPageModel model, int variant) {
        this.variant = variant;
        this.model = model;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                StoreListPageModel storeListPageModel = this.model;
                boolean loading = !storeListPageModel.isLoading();
                ((androidx.compose.runtime.l2_2) storeListPageModel.loadingState).setValue(loading);
                return jq.v_2.a;
            case 1:
                StoreListPageModel storeListPageModel2 = this.model;
                boolean loading2 = !storeListPageModel2.isLoading();
                ((androidx.compose.runtime.l2_2) storeListPageModel2.loadingState).setValue(loading2);
                return jq.v_2.a;
            case 2:
                return this.model.storeQuery.current().value;
            default:
                return Boolean.valueOf(this.model.isLoading());
        }
    }
}
