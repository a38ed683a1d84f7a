/*
 * Loads more user results for the current search text, then calls onLoadMore on the load-more
 * state.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState

suspend fun loadMoreUsers(model: ForumSearchPageModel, state: AutoLoadMoreState) {
    model.searchUsers(model.searchText.value.text)
    state.onLoadMore()
}
