package com.transsion.tecnospot.ui.indep

import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import o1.q_2

class ProductSelectorPageModel(
    val siteModel: IndependentSiteModel,
    selected: List<Any>,
    val selectionLimit: Int
) {
    private var pageIndex = 0
    val selected = UpdatableState(selected.toMutableList())
    val searchMutex = q_2()
    val searchResults =
        CachedLoadableValue<MutableList<Any>>(
            ArrayList()
        )

    suspend fun searchProducts(
        keyword: String,
        showLoadingOrNot: Boolean,
        loadMore: Boolean,
        loadFirstPage: Boolean
    ) {
        // Load-more keeps the current results on screen instead of showing a loading state.
        if (!loadMore && showLoadingOrNot)
            searchResults.setLoading()
        try {
            // pageIndex starts at 0 and API pages start at 1. With pageIndex 2, a refresh asks for
            // page 3 and loadMore asks for page 4.
            val nextPageIndex = if (loadFirstPage) 1 else if (loadMore) pageIndex + 2 else pageIndex + 1
            // A currency lookup failure is caught below the same way a search failure is.
            if (siteModel.currencyInfo == null) {
                siteModel.updateCurrencyInfoNoCatching()
            }
            val list = siteModel.remoteApi.searchProducts(keyword, nextPageIndex, 10)
            val oldList = searchResults.data.value
            try {
                if (loadFirstPage) {
                    oldList.clear()
                    pageIndex = 0
                    oldList.addAll(list)
                } else if (!loadMore) {
                    oldList.clear()
                    oldList.addAll(list)
                } else if(list.isNotEmpty()) {
                    // pageIndex only moves on a non-empty load-more, so an empty page is asked for
                    // again next time.
                    pageIndex++
                    oldList.addAll(list)
                }
            } finally {
                // publish the modified list and mark the results as loaded
                val data = searchResults.data
                data.state.value = data.value
                searchResults.state.value = LoadingState.Ok(data)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // A failed load-more keeps the existing results. Only a refresh failure is shown as an
            // error.
            if (!loadMore)
                searchResults.setError(e)
        }
    }
}
