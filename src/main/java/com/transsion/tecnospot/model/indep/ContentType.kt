/*
 * A sealed hierarchy of content types, in which ProductCategory loads the product series of one
 * category when they are needed and tracks which series is selected. The series list and the
 * selection are Compose state, so readers update when loadSeriesList changes them. Each load
 * refreshes the site info first, then fetches the series through the site's remote API.
 */
package com.transsion.tecnospot.model.indep

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 业务类型
 *
 */
sealed class ContentType(){

    class ProductCategory(
        private val site: IndependentSiteModel,
        var category: ProductCategoryMin
    ): ContentType() {
        private val _seriesList: MutableState<LoadableValue<List<ProductSeries>>> =
            mutableStateOf(LoadableValue()) // 用的时候在加载
        val seriesList: LoadableValue<List<ProductSeries>> get() = _seriesList.value

        /**
         * loadSeriesList sets this after each successful fetch; it stays null when the fetched
         * list is empty.
         */
        val selectedSeries: MutableState<ProductSeries?> = mutableStateOf(null)

        suspend fun loadSeriesList(seriesId: Long?){
            // Status changes go through this captured LoadableValue's own setters; the state
            // holder itself is never reassigned here.
            val seriesList = this.seriesList
            seriesList.setLoading()
            try {
                coroutineScope {
                    // 先强制更新库
                    val updateSiteInfoDeferred = async {
                        site.updateSiteInfoNoCatching()
                    }
                    val updateSiteInfo = updateSiteInfoDeferred.await()
                    val remoteApi = site.remoteApi
                    val series = remoteApi.fetchProductSeries(category)
                    seriesList.setValue( series )
                    if(seriesId==null){
                        // An empty series list selects nothing; the page shows the category empty.
                        selectedSeries.value = series.firstOrNull()
                    }else{
                        // Keeps the requested series when it is present and otherwise falls back
                        // to the first: for ids [3, 5] and seriesId 7, the selection is 3.
                        selectedSeries.value = series.firstOrNull { it.id == seriesId } ?: series.firstOrNull()
                    }
                }

            }catch (ex: Throwable){
                if (ex is CancellationException) {
                    // Back to Initial, so the list is loaded again when it shows again
                    seriesList.setState(LoadingState.Initial)
                    throw ex
                }
                // Any other failure, from the site refresh or the fetch, is stored as the list's
                // error instead of being thrown.
                seriesList.setError(ex)
            }
        }
    }
}
