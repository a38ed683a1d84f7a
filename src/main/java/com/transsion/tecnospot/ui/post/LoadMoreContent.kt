/*
 * Wraps composable content in an auto-load-more container that is tied to a staggered grid's
 * scroll state. The first argument of invoke is the content, and it is rendered inside
 * AutoLoadMore. AutoLoadMore gets a state built from the grid state, a remembered load-more
 * callback and the number 5.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMore
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import kotlinx.coroutines.CoroutineScope

class LoadMoreContent(
    val listState: LazyStaggeredGridState,
    val scope: CoroutineScope,
    val onLoadMore: (Any?, Any?) -> Any?,
    val modifier: Modifier,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        val content = p1 as @Composable () -> Unit
        // The holder starts as null and is kept across recompositions, so the same instance
        // reaches the callback each time.
        val loading = remember { mutableStateOf<Any?>(null) }
        val lazyState = rememberGetLazyWidgetState(listState)
        val loadMore = remember(
            scope,
            onLoadMore,
        ) {
            // The callback is rebuilt only when scope or onLoadMore changes. Kind 0 passes 1 as
            // its last argument, and any other kind passes 0.
            AutoLoadMoreLambda(scope, onLoadMore, loading, if (kind == 0) 1 else 0)
        }
        AutoLoadMore(modifier, rememberAutoLoadMoreState(lazyState, loadMore, 5), content = content)
        return Unit
    }

}
