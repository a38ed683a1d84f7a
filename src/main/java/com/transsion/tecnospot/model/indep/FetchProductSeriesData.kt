/*
 * Loads every series of a category concurrently; coroutineScope waits for all loads, and one
 * failed load cancels the others and fails the call.
 */
package com.transsion.tecnospot.model.indep

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.coroutineScope

suspend fun fetchProductSeriesData(
    productCategoryMin: ProductCategoryMin,
    api: IndependentSiteRemoteApi,
) = coroutineScope {
    // Starts empty; fetchProductSeriesDefers fills it and maps it to the result.
    val defers = mutableListOf<Pair<ProductSeriesMin, Deferred<List<Product>>>>()

    fetchProductSeriesDefers(productCategoryMin, defers, api)
}
