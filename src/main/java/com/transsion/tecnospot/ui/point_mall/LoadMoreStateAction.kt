/*
 * Turns a kind code into a load-more callback: each call launches a coroutine in scope that passes
 * the given AutoLoadMoreState to one of the model's page loaders.
 */
package com.transsion.tecnospot.ui.point_mall

import com.transsion.tecnospot.model.point_mall.RecordsAndOrdersPageModel
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 记录与订单列表的加载更多回调：按 [kind] 在 [scope] 中启动对应页面的加载。
 */
class LoadMoreStateAction(
    val kind: Int,
    val model: RecordsAndOrdersPageModel,
    val scope: CoroutineScope,
) : (AutoLoadMoreState) -> Unit {

    override operator fun invoke(state: AutoLoadMoreState) {
        // 0 and 1 target the second orders and records pages, 2 targets the first orders page, and
        // any other value targets the first records page.
        when (kind) {
            0 -> scope.launch {
                model.ordersPage2LoadMore(state)
            }

            1 -> scope.launch {
                model.recordsPage2LoadMore(state)
            }

            2 -> scope.launch {
                model.ordersPageLoadMore(state)
            }

            else -> scope.launch {
                model.recordsPageLoadMore(state)
            }
        }
    }
}
