/*
 * Loads the next page of products for the current search text, then tells the list that loading
 * has finished.
 */
package com.transsion.tecnospot.ui.indep

import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState

internal suspend fun ListViewLoadMoreCoroutine(model: ProductSelectorPageModel, autoLoadMore: AutoLoadMoreState) {
    val query = model.searchMutex.text.toString()
    model.searchProducts(query, true, true, false)
    autoLoadMore.finishLoadMore()
}
