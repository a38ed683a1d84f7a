/*
 * Bridges refresh-layout callbacks to the page model. Kind 0 casts the argument to a
 * RefreshLayoutState and launches model.refresh with it; any other kind casts it to an
 * AutoLoadMoreState and launches model.loadMore. Both run in scope without waiting.
 */
package com.transsion.tecnospot.ui.video

import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshLoadMoreLambda(val kind: Int, val model: FollowingContentPageModel, val scope: CoroutineScope) : Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (kind) {
            0 -> {
                val values = p0 as RefreshLayoutState
                scope.launch { model.refresh(values) }
            }
            else -> {
                val current = p0 as AutoLoadMoreState
                scope.launch { model.loadMore(current) }
            }
        }
    }
}
