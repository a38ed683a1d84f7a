/*
 * Spaces load-more calls at least 600 ms apart, using the time mark kept in markState between
 * calls.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import kotlinx.coroutines.delay
import kotlin.math.min
import kotlin.time.TimeSource

suspend fun loadMoreTimer(
    onLoadMore: (suspend (AutoLoadMoreState) -> Unit)?,
    state: AutoLoadMoreState,
    markState:MutableState<TimeSource.Monotonic.ValueTimeMark?>,
){
    // Minimum interval between two loads, in milliseconds
    val delay = 600L

    // With 250 ms elapsed, rest is 350; with no mark or 600+ ms elapsed, rest is 0 and no wait
    // occurs.
    val rest = delay - min(
        delay,
        markState.value?.run{
            elapsedNow().inWholeMilliseconds
        }
            ?: delay
    )
    if(rest > 0L){
        delay(rest)
    }
    onLoadMore?.invoke(state)
    markState.value = TimeSource.Monotonic.markNow()
}
