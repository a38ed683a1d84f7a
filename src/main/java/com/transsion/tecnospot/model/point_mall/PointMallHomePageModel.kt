/*
 * Loads the point-mall home list of redemption items, 10 per request, filtered by the selected
 * point range, into a cached loadable value. A fresh load or a refresh replaces the list with page
 * 1 and resets the counter. An append fetches the next page and adds it to the list.
 */
package com.transsion.tecnospot.model.point_mall

import androidx.compose.runtime.mutableStateOf

import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.RedemptionItem
import com.transsion.tecnospot.model.RemoteApi

class PointMallHomePageModel {
    /**
     * Zero-based index of the last loaded page. The request sent is one-based, so after a fresh
     * load (page 0) an append asks for page 2, then page 3.
     */
    var page = 0
    /**
     * Min-to-max point bounds; the first entry spans every value and is the default filter.
     */
    val pointRanges = listOf(0 to Int.MAX_VALUE, 0 to 1000, 1000 to 2000, 2000 to 5000, 5000 to Int.MAX_VALUE)
    val selectedRange = mutableStateOf<Pair<Int, Int>>(pointRanges.first())
    val redemptionItems = CachedLoadableValue<MutableList<RedemptionItem>>(ArrayList())

    suspend fun loadRedemptionItems(append: Boolean = false, refresh: Boolean = false, showLoading: Boolean = true) {
        // Appending keeps the current list on screen instead of showing a loading state.
        if (!append && showLoading) redemptionItems.setLoading()
        try {
            val page = when {
                refresh -> 1
                append -> page + 2
                else -> 1
            }
            val pageItems = RemoteApi.getInstance().fetchRedemptionItems(selectedRange.value, page, 10)
            redemptionItems.update {
                when {
                    refresh -> {
                        this.page = 0
                        it.clear()
                        it.addAll(pageItems)
                    }
                    !append -> {
                        this.page = 0
                        it.clear()
                        it.addAll(pageItems)
                    }
                    // An empty appended page leaves the list and counter unchanged, so the next
                    // append asks for the same page again.
                    pageItems.isNotEmpty() -> {
                        this.page++
                        it.addAll(pageItems)
                    }
                }
            }
        } catch (e: Throwable) {
            // Append failures are dropped so the items already loaded stay visible.
            if (!append) redemptionItems.setError(e)
        }

    }
}
