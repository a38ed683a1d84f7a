/*
 * Wraps list content in auto load-more: it derives a lazy-widget state from the list state, maps
 * kind to a LoadMoreStateAction, feeds both into an auto-load-more state and hands that state plus
 * the content to AutoLoadMore.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.transsion.tecnospot.model.point_mall.RecordsAndOrdersPageModel
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMore
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import kotlinx.coroutines.CoroutineScope

/**
 * 为列表内容包上自动加载更多，[kind] 决定触发哪一个页面的加载。
 */
class LoadMoreListContent(
    val listState: LazyListState,
    val scope: CoroutineScope,
    val model: RecordsAndOrdersPageModel,
    val kind: Int,
) : @Composable (@Composable () -> Unit) -> Unit {

    @Composable
    override fun invoke(content: @Composable () -> Unit) {
        val getLazyWidgetState = rememberGetLazyWidgetState(
            listState = listState,
        )
        // Kind is remapped before it reaches the action: 0 loads recordsPage2, 1 loads
        // ordersPage2, 2 loads recordsPage and any other value loads ordersPage. The action is
        // kept across recompositions while scope and model stay the same.
        val onLoadMore = remember(scope, model) {
            when (kind) {
                0 -> LoadMoreStateAction(1, model, scope)

                1 -> LoadMoreStateAction(0, model, scope)

                2 -> LoadMoreStateAction(3, model, scope)

                else -> LoadMoreStateAction(2, model, scope)
            }
        }
        val autoLoadMoreState = rememberAutoLoadMoreState(
            getLazyWidgetState,
            onLoadMore,
            5,
        )
        AutoLoadMore(
            state = autoLoadMoreState,
            container = content,
        )
    }
}
