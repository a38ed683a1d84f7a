/*
 * Turns a list callback into a coroutine launch. With kind 0 the argument is treated as
 * AutoLoadMoreState and loadMoreUserList runs for pageIndex. Any other kind treats it as
 * RefreshLayoutState and runs refreshUserList. Each call starts a new coroutine in scope and
 * returns at once.
 */
package com.transsion.tecnospot.ui.others

import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadMoreRefreshHandler(
    private val scope: CoroutineScope,
    private val pageIndex: Int,
    private val listModel: FollowingListPageModel,
    private val kind: Int
): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if the argument's state type does not match
                // kind.
                val state = p1 as AutoLoadMoreState
                scope.launch {
                    loadMoreUserList(pageIndex, listModel, state)
                }
            }
            else -> {
                val state = p1 as RefreshLayoutState
                scope.launch {
                    refreshUserList(pageIndex, listModel, state)
                }
            }
        }
    }
}
