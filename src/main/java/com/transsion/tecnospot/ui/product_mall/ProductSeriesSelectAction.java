/*
 * Handles the choice of one product series. It writes the series into the category's
 * selectedSeries holder through setValue. It then hands a block built from the list state and the
 * stored index to d0.w together with the scope.
 */
package com.transsion.tecnospot.ui.product_mall;

import com.transsion.tecnospot.model.ProductSeries;
import com.transsion.tecnospot.model.product_mall.ContentType;

public final class ProductSeriesSelectAction implements xq.a_2 {
    public final ContentType.ProductCategory category;
    public final ProductSeries series;
    public final kotlinx.coroutines.b0_2 scope;
    public final androidx.compose.foundation.lazy.d0 listState;
    public final int index;

    public ProductSeriesSelectAction(ContentType.ProductCategory productCategory, ProductSeries productSeries,
            kotlinx.coroutines.b0_2 scope, androidx.compose.foundation.lazy.d0 listState, int index) {
        this.category = productCategory;
        this.series = productSeries;
        this.scope = scope;
        this.listState = listState;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        ((androidx.compose.runtime.l2_2) this.category.selectedSeries).setValue(this.series);
        // Scroll the series list to the selected entry
        ProductCategoryPage2Kt$ProductSeriesListView$4$3$1$1$1$1$1$1 block = new ProductCategoryPage2Kt$ProductSeriesListView$4$3$1$1$1$1$1$1(this.listState,
                this.index, null);
        // The selection is written before the block is handed over, so the new series is already
        // set by then. The block receives null as its last constructor argument.
        kotlinx.coroutines.d0.w(this.scope, null, null, block, 3);
        return jq.v_2.a;
    }
}
