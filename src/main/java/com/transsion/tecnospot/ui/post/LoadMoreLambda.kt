/*
 * Wraps the given list content in an AutoLoadMore container, together with a load callback built
 * on the search model. Both branches of invoke are identical except for the number handed to
 * SearchLoadMoreLambda: mode 0 passes 1 and every other mode passes 2. The callback captures the
 * coroutine scope and the search model, and is cached until either is reported changed. The lazy
 * widget state is obtained from the item list state on each pass.
 */
package com.transsion.tecnospot.ui.post

import com.transsion.tecnospot.ui.widget.endless_list.GetLazyWidgetState
import com.transsion.tecnospot.ui.widget.endless_list.LoadMoreKt
import com.transsion.tecnospot.ui.widget.endless_list.PullableWidgetKt

/**
 * Wraps list content in an auto-load-more container; [mode] selects which load callback
 * of the search model is used.
 */
class LoadMoreLambda(
    @JvmField val `$itemListState`: androidx.compose.foundation.lazy.d0,
    @JvmField val `$coroutineScope`: kotlinx.coroutines.b0_2,
    @JvmField val `$searchViewModel`: ForumSearchPageModel,
    @JvmField val mode: Int,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Only 0 is matched explicitly, so any other mode value takes the second branch.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (mode) {
            0 -> {
                val content = o as Function2<*, *, *>
                val composer = o1 as androidx.compose.runtime.j_2
                var changed = o2 as Int
                // When bits 1–2 of changed are clear, h(content) fills them: 4 for true, 2 for
                // false.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).h(content)) 4 else 2
                }
                // Rendering is skipped only when changed masked with 0x13 equals 18. For example,
                // changed 2 masks to 2 and renders, while 18 masks to 18 and does not.
                val shouldRender = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val impl = composer as androidx.compose.runtime.g0_2
                if (impl.U(skipFlag, shouldRender)) {
                    val state: GetLazyWidgetState = PullableWidgetKt.rememberGetLazyWidgetState(`$itemListState`, composer, 0)
                    val scope = this.`$coroutineScope`
                    val scopeChanged = impl.h(scope)
                    val model = this.`$searchViewModel`
                    val anyChanged = scopeChanged or impl.h(model)
                    var onLoadMore = impl.R()
                    // A new SearchLoadMoreLambda is built when the scope or the model is reported
                    // changed, or when R returns i_2.a.
                    if (anyChanged || onLoadMore === androidx.compose.runtime.i_2.a) {
                        onLoadMore = SearchLoadMoreLambda(scope, model, 1)
                        impl.o0(onLoadMore)
                    }
                    // The flags shift changed left by 9 and keep 0x1c00, so bits 2, 4 and 8 move
                    // to 1024, 2048 and 4096 and bit 1 is dropped. For example, changed 4 becomes
                    // 2048.
                    LoadMoreKt.AutoLoadMore(
                        null,
                        LoadMoreKt.rememberAutoLoadMoreState(state, onLoadMore as Function1<*, *>, 5, composer, 384, 0), null, content, composer,
                        (changed shl 9) and 0x1c00, 5
                    )
                } else {
                    impl.X()
                }
                return Unit
            }
            else -> {
                val content = o as Function2<*, *, *>
                val composer = o1 as androidx.compose.runtime.j_2
                var changed = o2 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as androidx.compose.runtime.g0_2).h(content)) 4 else 2
                }
                val shouldRender = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val impl = composer as androidx.compose.runtime.g0_2
                if (impl.U(skipFlag, shouldRender)) {
                    val state: GetLazyWidgetState = PullableWidgetKt.rememberGetLazyWidgetState(`$itemListState`, composer, 0)
                    val scope = this.`$coroutineScope`
                    val scopeChanged = impl.h(scope)
                    val model = this.`$searchViewModel`
                    val anyChanged = scopeChanged or impl.h(model)
                    var onLoadMore = impl.R()
                    if (anyChanged || onLoadMore === androidx.compose.runtime.i_2.a) {
                        // Only the number given to SearchLoadMoreLambda differs from the mode 0
                        // branch.
                        onLoadMore = SearchLoadMoreLambda(scope, model, 2)
                        impl.o0(onLoadMore)
                    }
                    LoadMoreKt.AutoLoadMore(
                        null,
                        LoadMoreKt.rememberAutoLoadMoreState(state, onLoadMore as Function1<*, *>, 5, composer, 384, 0), null, content, composer,
                        (changed shl 9) and 0x1c00, 5
                    )
                } else {
                    impl.X()
                }
                return Unit
            }
        }
    }
}
