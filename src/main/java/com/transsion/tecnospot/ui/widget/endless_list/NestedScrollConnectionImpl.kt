/*
 * Connects a nested scroll to a pull state. While a drag is in progress it moves pullableState's
 * offset and velocity values by twice the leftover delta, and on fling it decides whether to start
 * or stop a refresh. Each callback first consumes nothing when the scroll direction has no
 * matching callback: downward input needs onRefresh, and upward input needs onRelease or
 * onRefresh. The velocity value acts as a running sum of scroll deltas, and its sign picks between
 * the pull branches. onPostScroll also fires onRelease once the lazy widget nears its end, guarded
 * by isPulling.
 */
package com.transsion.tecnospot.ui.widget.endless_list

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class NestedScrollConnectionImpl(
    val pullableState: PullableWidgetState,
    val lazyWidgetState: GetLazyWidgetState,
    val loadMoreThreshold: Int,
) : NestedScrollConnection {

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        val onRefresh = pullableState.onRefresh
        // A positive y is a downward delta, and with no handler for it the child list scrolls
        // untouched.
        if ((available.y > 0 && onRefresh == null) ||
            (available.y < 0 && pullableState.onRelease == null && onRefresh == null)
        ) {
            return Offset.Zero
        }
        // Take over the remaining deltas to prevent scrolling.
        if (pullableState.isRefreshing.value) {
            // Zeroing x leaves horizontal scrolling to the children while the whole vertical delta
            // is taken.
            return available.copy(x = 0f)
        }
        // Pulling back while the content is still displaced
        if (source == NestedScrollSource.UserInput &&
            compareOffsets(available, Offset.Zero) < 0 &&
            compareOffsets(pullableState.velocity.value, Offset.Zero) > 0
        ) {
            // The delta is doubled and the result clamped at zero: with offset y 30, a delta of
            // -10 gives 10, and a delta of -20 gives -10, which is clamped to zero.
            val newOffset = pullableState.offset.value + available * 2f
            val finalOffset = if (compareOffsets(newOffset, Offset.Zero) > 0) newOffset else Offset.Zero
            pullableState.velocity.value = finalOffset
            pullableState.offset.value = finalOffset
            return available
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(
        available: Velocity,
    ): Velocity {
        val onRefresh = pullableState.onRefresh
        if ((available.y > 0 && onRefresh == null) ||
            (available.y < 0 && pullableState.onRelease == null && onRefresh == null)
        ) {
            return super.onPreFling(available)
        }
        if (pullableState.isRefreshing.value) {
            return available
        }
        // A positive running sum means the content is still pulled, so the fling is taken whole
        // and never reaches the list.
        if (compareOffsets(pullableState.velocity.value, Offset.Zero) > 0) {
            return available
        }
        return super.onPreFling(available)
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        val onRelease = pullableState.onRelease
        val onRefresh = pullableState.onRefresh
        if (available.y > 0 && onRefresh == null) {
            return Offset.Zero
        }
        if (available.y < 0 && onRelease == null && onRefresh == null) {
            return Offset.Zero
        }
        // Velocity Tracker
        pullableState.velocity.value = pullableState.velocity.value + consumed
        // compareOffsets truncates, so a sum between -1 and 1 still counts as zero here, and the
        // delta goes into the pull.
        if (source == NestedScrollSource.UserInput && compareOffsets(pullableState.velocity.value, Offset.Zero) >= 0) {
            pullableState.velocity.value = pullableState.velocity.value + available * 2f
            pullableState.offset.value = pullableState.offset.value + available * 2f
            return available
        }
        if (!pullableState.isPulling.value) {
            // This takes the first visible index, or zero when there is none. With 20 items and
            // threshold 1, lastItemIndex is 19 and onRelease fires once that index reaches 18.
            val lastVisibleItemIndex = lazyWidgetState.getFirstVisibleIndex() ?: 0
            val lastItemIndex = lazyWidgetState.getItemCount() - 1
            val threshold = loadMoreThreshold
            // Load more once the last visible item comes within the threshold of the end
            if (
                lastVisibleItemIndex >= lastItemIndex - threshold &&
                onRelease != null
            ) {
                // This is set before calling onRelease, so later scroll events skip this check
                // until isPulling is cleared again.
                pullableState.isPulling.value = true
                onRelease(pullableState)
            }
        }
        return Offset.Zero
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        val onRefresh = pullableState.onRefresh
        if ((available.y > 0 && onRefresh == null) ||
            (available.y < 0 && pullableState.onRelease == null && onRefresh == null)
        ) {
            return super.onPostFling(consumed, available)
        }
        if (compareOffsets(pullableState.velocity.value, Offset.Zero) > 0 || onRefresh == null) {
            // With releaseOffset y 50, an offset y of -60 gives -10, which switches the refresh
            // state off. An offset y of -30 gives 20, which switches it on unless a refresh is
            // already running.
            if (compareOffsets(pullableState.offset.value, -pullableState.releaseOffset) < 0) {
                pullableState.setRefreshState(false)
            } else if (!pullableState.isRefreshing.value) {
                pullableState.setRefreshState(true)
            }
            return available
        }
        // Animate past the critical point and then back to rest.
        if (available.y > 0) {
            // With releaseOffset y 50, the offset first animates to y -100 using the leftover
            // fling speed, then back to zero.
            val criticalPoint = -pullableState.releaseOffset * 2f
            pullableState.animateOffset(criticalPoint, available.y)
            pullableState.animateOffset(Offset.Zero, 0f)
        }
        return available
    }
}

/** Difference of the y values of both offsets, truncated to int. */
fun compareOffsets(first: Offset, second: Offset): Int =
    // For example, 5.75 and 2.5 give 3. 1.0 and 2.5 give -1, because truncation is toward zero.
    (first.y - second.y).toInt()
