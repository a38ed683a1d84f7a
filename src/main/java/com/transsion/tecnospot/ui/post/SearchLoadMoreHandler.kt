/*
 * Turns a page type into one callback that launches a ForumSearchPageModel load in the given
 * scope. Type 0 refreshes posts from a RefreshLayoutState, and type 1 loads more topics from an
 * AutoLoadMoreState. Any other type loads more users from an AutoLoadMoreState.
 */
package com.transsion.tecnospot.ui.post

import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SearchLoadMoreHandler(
    val scope: CoroutineScope,
    val model: ForumSearchPageModel,
    val pageType: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (pageType) {
            0 -> {
                val state = p1 as RefreshLayoutState
                // invoke returns as soon as the coroutine is launched. The load runs
                // asynchronously and stops if the scope is cancelled.
                scope.launch { model.refreshPosts(state) }
            }
            1 -> {
                val state = p1 as AutoLoadMoreState
                scope.launch { model.loadMoreTopics(state) }
            }
            else -> {
                val state = p1 as AutoLoadMoreState
                scope.launch { model.loadMoreUsers(state) }
            }
        }
    }
}
