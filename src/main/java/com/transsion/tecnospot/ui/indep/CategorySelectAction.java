/*
 * Handles a tap on a product series in a category page: it marks the series as selected, scrolls
 * the list to that series' first row, and records a click event. The row index comes from finding
 * the series in seriesList by id and counting the rows of every series before it. The scroll runs
 * as a coroutine launched on the captured scope against the captured list state, and the click is
 * tracked whether or not a scroll was started.
 */
package com.transsion.tecnospot.ui.indep;

import androidx.compose.runtime.l2_2;

import com.transsion.tecnospot.model.DynamiteUtilKt;
import com.transsion.tecnospot.model.indep.ClickBundleWriter;
import com.transsion.tecnospot.model.indep.ContentType;
import com.transsion.tecnospot.model.indep.ProductCategoryPage3DynamiteState;
import com.transsion.tecnospot.model.indep.ProductSeries;

import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public final class CategorySelectAction implements xq.a_2 {
    public final ContentType.ProductCategory $category;
    public final ProductSeries $series;
    public final List<ProductSeries> $seriesList;
    public final ProductCategoryPage3DynamiteState $this_with;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final androidx.compose.foundation.lazy.d0 $listState;

    public CategorySelectAction(ContentType.ProductCategory productCategory, ProductSeries productSeries, List<ProductSeries> list, ProductCategoryPage3DynamiteState productCategoryPage3DynamiteState, kotlinx.coroutines.CoroutineScope coroutineScope, androidx.compose.foundation.lazy.d0 listState) {
        this.$category = productCategory;
        this.$series = productSeries;
        this.$seriesList = list;
        this.$this_with = productCategoryPage3DynamiteState;
        this.$scope = coroutineScope;
        this.$listState = listState;
    }

    @Override
    public final Object invoke() {
        // The selection is written before the search, so it takes effect even if the series is
        // absent from seriesList.
        ContentType.ProductCategory category = this.$category;
        ((l2_2) category.selectedSeries).setValue(this.$series);
        final long id = this.$series.id;
        List<ProductSeries> seriesList = this.$seriesList;
        // The loop stops at the first entry whose b field holds a series with the tapped id, and
        // that entry's a field is then used as the series index; no match leaves next null.
        Iterator iterator = kotlin.collections.p_2.d1((Iterable) seriesList).iterator();
        Object next = null;
        while (true) {
            er.b indexingIterator = (er.b) iterator;
            if (!indexingIterator.b.hasNext()) {
                next = null;
                break;
            }
            next = indexingIterator.next();
            if (((ProductSeries) ((kotlin.collections.u_2) next).b).id == id) {
                break;
            }
        }
        kotlin.collections.u_2 indexedValue = (kotlin.collections.u_2) next;
        Integer firstItemIndex;
        if (indexedValue != null) {
            // Position in the flat list: every preceding series adds one row plus one row per product
            int seriesIndex = indexedValue.a;
            int itemIndex = 0;
            // Example: for a series at index 2 whose two earlier series hold 3 and 1 products, the
            // count is (1+3)+(1+1)=6; index 0 skips the loop and gives 0.
            if (seriesIndex != 0) {
                int count = 0;
                for (; itemIndex < seriesIndex; itemIndex++) {
                    count++;
                    count += seriesList.get(itemIndex).products.size();
                }
                itemIndex = count;
            }
            firstItemIndex = itemIndex;
        } else {
            firstItemIndex = null;
        }
        // For an id that is not in the list, no scroll is launched, but selection and tracking
        // still happen.
        if (firstItemIndex != null) {
            final int targetIndex = firstItemIndex.intValue();
            final androidx.compose.foundation.lazy.d0 listState = this.$listState;
            ProductCategoryPage3Kt$ProductSeriesListView$3$3$1$1$1$1$1$1$1 scrollTask = new ProductCategoryPage3Kt$ProductSeriesListView$3$3$1$1$1$1$1$1$1(listState, targetIndex, null);
            kotlinx.coroutines.d0.w(this.$scope, null, null, scrollTask, 3);
        }
        Pair pair = new Pair<>(category.category.name, this.$series.name);
        // The click is sent under newcategory / category_click, carrying a pair of the category
        // name and the series name.
        DynamiteUtilKt.trackClick("newcategory", "category_click", new ClickBundleWriter(pair, 0));
        return jq.v_2.a;
    }
}
