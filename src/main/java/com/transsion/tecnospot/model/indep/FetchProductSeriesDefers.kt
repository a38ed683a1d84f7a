/*
 * Builds the ProductSeries list for one category, with each series' products fetched by
 * fetchProductSeriesDeferred.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

// Starts one load per series at once, then awaits them in the category's order.
suspend fun CoroutineScope.fetchProductSeriesDefers(
    productCategoryMin: ProductCategoryMin,
    defers: MutableList<Pair<ProductSeriesMin, Deferred<List<Product>>>>,
    api: IndependentSiteRemoteApi,
): List<ProductSeries> {
    for (productSeriesMin in productCategoryMin.seriesMin) {
        // async runs in the caller's scope, so awaiting a failed load rethrows its exception.
        val defer = this.async {
            fetchProductSeriesDeferred(
                api = api,
                seriesMin = productSeriesMin,
            )
        }
        // Each load stays paired with its series, so results keep seriesMin order even if loads
        // finish out of order.
        defers.add(Pair(productSeriesMin, defer))
    }
    // An empty seriesMin gives an empty list, but entries already in defers would be mapped too.
    return defers.map {
        val seriesMin = it.first
        ProductSeries(
            id = seriesMin.id,
            name = seriesMin.name,
            products = it.second.await(),
        )
    }
}
