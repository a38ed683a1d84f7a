/*
 * Builds the series page's list for one category: a template request with categoryId and 2, then
 * one product request per returned entry, bundled into ProductSeries values. The list sits in a
 * pending-value state that page parts reach through productSeriesPageState.
 */
package com.transsion.tecnospot.model.product_mall

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.transsion.tecnospot.model.PendingValueState
import com.transsion.tecnospot.model.ProductSeries
import com.transsion.tecnospot.model.RemoteApi

/** The page's model for its parts; provider kind 4 (none is set outside the page). */
@Suppress("UNCHECKED_CAST")
val productSeriesPageState: ProvidableCompositionLocal<ProductSeriesPageModel> =
    staticCompositionLocalOf(ProductMallProvider(4) as () -> ProductSeriesPageModel)

class ProductSeriesPageModel {

    val seriesList = PendingValueState<List<ProductSeries>>(arrayListOf())

    suspend fun loadList(categoryId: Long) {
        seriesList.setLoading()
        try {
            // Calls run in sequence, so four series mean five requests. If any call throws, no
            // partial list is kept and the error is stored instead.
            val results = RemoteApi.instance.fetchCategoriesTemplate(categoryId, 2).map {
                ProductSeries(
                    it.id,
                    it.name,
                    it.img,
                    RemoteApi.instance.fetchProductsTemplate(
                        it.id,
                        null
                    )
                )
            }
            seriesList.setSuccess(results)
        } catch (error: Throwable) {
            seriesList.setFailure(error)
        }
    }
}
