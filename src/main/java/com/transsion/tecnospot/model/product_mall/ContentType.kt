/*
 * Defines what the product mall page can show as content, and each kind holds its own load state.
 * HotSales keeps a cached list of hot-selling products, ProductCategory keeps the series list of
 * one category plus the series picked in it, and FindStores holds nothing. Nothing loads on
 * construction, so a caller must run the suspend load method. That method marks the state as
 * loading, then stores either the fetched value or the error.
 */
package com.transsion.tecnospot.model.product_mall

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.ProductCategoryMin
import com.transsion.tecnospot.model.Product
import com.transsion.tecnospot.model.ProductSeries
import com.transsion.tecnospot.model.RemoteApi
import kotlinx.coroutines.CancellationException

sealed class ContentType {
    class HotSales: ContentType() {
        val hotSales = CachedLoadableValue<List<Product>>(ArrayList())

        suspend fun loadHotSales() {
            hotSales.setLoading()

            // runCatching also catches a CancellationException, so a cancelled load here ends
            // stored as an error.
            runCatching {
                val products = RemoteApi.getInstance().fetchProductsTemplate(null, "HOT_SELLING_GOODS")
                hotSales.setValue(products)
            }.onFailure { e ->
                e.printStackTrace()
                hotSales.setError(e)
            }
        }
    }

    class ProductCategory(var category: ProductCategoryMin): ContentType() {
        private val seriesState: MutableState<LoadableValue<List<ProductSeries>>> = mutableStateOf(LoadableValue())
        val selectedSeries: MutableState<ProductSeries?> = mutableStateOf(null)

        fun getSeriesState(): LoadableValue<List<ProductSeries>> {
            return seriesState.value
        }

        suspend fun loadSeriesList(categoryId: Long) {
            // This read takes the LoadableValue held in seriesState once, and every step below
            // updates that same object.
            val seriesState1 = getSeriesState()
            seriesState1.setLoading()
            // No series is preselected here, so the first one of the list gets selected
            val preselectedId: Long? = null

            runCatching {
                val seriesList = RemoteApi.getInstance().fetchProductSeries(categoryId)
                seriesState1.setValue(seriesList)
                // The first series is always selected after a load. If the list is empty, first()
                // throws, and the catch below turns the already set empty value into an error.
                selectedSeries.value = if (preselectedId != null) {
                    seriesList.firstOrNull { it.id == preselectedId } ?: seriesList.first()
                } else {
                    seriesList.first()
                }
            }.onFailure { e ->
                if (e is CancellationException) {
                    // Back to Initial, so the list is loaded again when it shows again
                    seriesState1.setState(LoadingState.Initial)
                    // The exception is rethrown so the cancellation still reaches the calling
                    // coroutine.
                    throw e
                }
                seriesState1.setError(e)
            }
        }
    }

    class FindStores: ContentType()
}
