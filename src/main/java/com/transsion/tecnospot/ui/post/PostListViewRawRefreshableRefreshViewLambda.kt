/*
 * Wraps a refresh callback and its RefreshLayoutState as a suspending block; running it ignores
 * the scope and calls the callback with that state.
 */
package com.transsion.tecnospot.ui.post

import com.lt.compose_views.refresh_layout.RefreshLayoutState
import kotlinx.coroutines.CoroutineScope

class PostListViewRawRefreshableRefreshViewLambda(
    private val onRefresh: (state: RefreshLayoutState) -> Unit,
    private val refreshLayoutState: RefreshLayoutState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
       onRefresh(refreshLayoutState)
    }

}
