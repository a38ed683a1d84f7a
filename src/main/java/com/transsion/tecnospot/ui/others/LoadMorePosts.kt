/*
 * Loads the next hot or latest posts, then tells the list state that loading has finished.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState

suspend fun TopicDetailPageModel.loadMorePosts(state: AutoLoadMoreState, isHotOrLatest: Boolean) {
    if (isHotOrLatest) {
        loadPosts(true)
    } else {
        loadPostsLatest(true)
    }
    state.finishLoadMore()
}
