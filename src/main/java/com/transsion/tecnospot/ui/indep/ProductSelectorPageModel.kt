/*
 * Holds a product picker's state: the chosen items, a search text field, and paged search results
 * from the site's remote API. searchProducts fetches pages of ten and replaces or extends the
 * cached list. confirmSelection hands the selection back to the previous screen.
 */
package com.transsion.tecnospot.ui.indep

import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import androidx.compose.foundation.text.input.TextFieldState
import com.transsion.tecnospot.ui.widget.NavigatorController

class ProductSelectorPageModel(
    val siteModel: IndependentSiteModel,
    selected: List<Any>,
    val selectionLimit: Int
) {
    /**
     * Counts the load-more pages appended after the first page; it is 0 right after a first-page
     * load.
     */
    private var pageIndex = 0
    val selected = UpdatableState(selected.toMutableList())
    val searchMutex = TextFieldState()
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
        if (!loadMore && showLoadingOrNot)
            searchResults.setLoading()
        try {
            // Pages start at 1. For example, after a first-page load pageIndex is 0, so load-more
            // asks for page 2, and a non-empty result makes pageIndex 1; a refresh asks for page
            // pageIndex + 1 and replaces the list with it.
            val nextPageIndex = if (loadFirstPage) 1 else if (loadMore) pageIndex + 2 else pageIndex + 1
            // Missing currency info is fetched first; if that fails, the search stops through the
            // outer catch.
            if (siteModel.getCurrencyInfo() == null) {
                siteModel.updateCurrencyInfoNoCatching()
            }
            val list = siteModel.remoteApi.searchProducts(keyword, nextPageIndex, 10).filterNotNull()
            val oldList = searchResults.updatable.value
            try {
                if (loadFirstPage) {
                    oldList.clear()
                    pageIndex = 0
                    oldList.addAll(list)
                } else if (!loadMore) {
                    oldList.clear()
                    oldList.addAll(list)
                } else if(list.isNotEmpty()) {
                    // An empty page leaves pageIndex as it is, so the next load-more asks for the
                    // same page again.
                    pageIndex++
                    oldList.addAll(list)
                }
            } finally {
                // publish the modified list and mark the results as loaded
                val data = searchResults.updatable
                data.observableState.value = data.value
                searchResults.state.value = LoadingState.Ok(data)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // A failed load-more keeps the results already shown; only loads that replace the list
            // report the error.
            if (!loadMore)
                searchResults.setError(e)
        }
    }

    /**
     * Pops the selector with the site's code, its currency and the selection. Without currency
     * info the screen pops with no result, so the caller gets no site code or selection.
     */
    fun confirmSelection(navigator: NavigatorController) {
        val siteCurrency = siteModel.getCurrencyInfo()
        if (siteCurrency != null) {
            navigator.popSync(Triple(siteModel.siteItem.countryCode.uppercase(), siteCurrency, selected.state.value))
        } else {
            navigator.popSync()
        }
    }
}
