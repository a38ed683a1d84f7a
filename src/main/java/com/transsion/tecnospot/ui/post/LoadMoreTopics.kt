/*
 * Loads more topic results for the current search text, then calls onLoadMore on the load-more
 * state.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState

suspend fun loadMoreTopics(model: ForumSearchPageModel, state: AutoLoadMoreState) {
    model.searchTopics(model.searchText.value.text)
    state.onLoadMore()
}
