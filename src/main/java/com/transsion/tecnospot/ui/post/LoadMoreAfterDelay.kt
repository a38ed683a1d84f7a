package com.transsion.tecnospot.ui.post

import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMoreState
import kotlin.time.TimeSource
import kotlinx.coroutines.delay

// Keeps at least 600 ms between two load-more calls, then records when this one finished.
suspend fun loadMoreAfterDelay(
    onLoadMore: (suspend (currentState: AutoLoadMoreState) -> Unit)?,
    autoLoadMoreState: AutoLoadMoreState,
    mark: MutableState<TimeSource.Monotonic.ValueTimeMark?>
) {
    val milliseconds = mark.value?.elapsedNow()?.inWholeMilliseconds
    // With no mark yet it waits 600 ms; after 250 ms elapsed it waits 350.
    val left = 600L - (milliseconds?.coerceAtMost(600L) ?: 600L)
    if (left > 0L) delay(left)
    onLoadMore?.invoke(autoLoadMoreState)
    // Marked after onLoadMore returns, so the gap counts from its end.
    mark.value = TimeSource.Monotonic.markNow()
}
