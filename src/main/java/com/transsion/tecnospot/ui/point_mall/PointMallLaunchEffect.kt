/*
 * Wraps a one-argument callback that starts a coroutine in the given scope to run one point-mall
 * model action, chosen by the fixed mode. Mode 0 expects a refresh layout state, and every other
 * mode expects an auto-load-more state.
 */
package com.transsion.tecnospot.ui.point_mall

import com.lt.compose_views.refresh_layout.RefreshLayoutState
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PointMallLaunchEffect(
    private val scope: CoroutineScope,
    private val model: PointMallHomePageModel,
    private val mode: Int,
) : (Any?) -> Unit {
    override operator fun invoke(state: Any?) {
        when (mode) {
            0 -> {
                // The cast is checked only at run time, so a state of another type throws
                // ClassCastException before any coroutine is launched.
                val refreshState = state as RefreshLayoutState
                // launch returns at once, so invoke never waits for the model action to finish.
                scope.launch {
                    model.refreshViewAction(refreshState)
                }
            }

            1 -> {
                val loadMoreState = state as AutoLoadMoreState
                scope.launch {
                    model.redemptionListAction(loadMoreState)
                }
            }

            else -> {
                val loadMoreState = state as AutoLoadMoreState
                scope.launch {
                    model.redemptionListV1Action(loadMoreState)
                }
            }
        }
    }
}
