/*
 * Starts a page load on FavoriteListPageModel when invoked with a load-more or refresh-layout
 * state, launching one coroutine on scope per call. Kind 1 loads posts; kind 0 and every other
 * kind load topics.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import com.lt.compose_views.refresh_layout.RefreshLayoutState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadMoreEffect(
    private val scope: CoroutineScope,
    private val model: FavoriteListPageModel,
    private val kind: Int
) : (Any?) -> Unit {
    override operator fun invoke(receiver: Any?): Unit {
        when (kind) {
            0 -> {
                // The receiver must be an AutoLoadMoreState for kind 0 and a RefreshLayoutState
                // otherwise, or the cast throws before anything is launched.
                val st = receiver as AutoLoadMoreState
                scope.launch {
                    model.loadTopics(false, false, false)
                }
            }
            1 -> {
                val st = receiver as RefreshLayoutState
                scope.launch {
                    model.loadPosts(false, false, false)
                }
            }
            else -> {
                val st = receiver as RefreshLayoutState
                scope.launch {
                    model.loadTopics(false, false, false)
                }
            }
        }
        return Unit
    }
}
