/*
 * Loads more posts by searching again with the model's current text, then finishes the load-more
 * state once that search returns.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState

private class SearchPostLoadMoreEffect(val model: ForumSearchPageModel) {
    suspend operator fun invoke(state: AutoLoadMoreState) {
        model.searchPosts(model.mutex.currentValue().text.toString())
        state.finishLoadMore()
    }
}
