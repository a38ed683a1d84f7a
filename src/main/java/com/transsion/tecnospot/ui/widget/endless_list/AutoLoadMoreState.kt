/*
 * Tracks a vertical offset driven by nested scrolling and asks for more list items when an upward
 * scroll nears the end of the list. The nestedScrollConnectionHolder passes every pre/post scroll
 * and fling to checkLoadMore, then hands drag deltas to drag and fling velocities to fling; these
 * move offsetAnimatable and report how much they consumed. The isLoading flag gates requests.
 * checkLoadMore or loadMore sets it before calling onLoadMore, and only finishLoadMore clears it.
 * A caller must therefore call finishLoadMore after each load, or no further request is made.
 * While not loading, the offset snaps back to zero after a drag or fling that moves it.
 */
package com.transsion.tecnospot.ui.widget.endless_list

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign

@Stable
class AutoLoadMoreState(
    private val scope: CoroutineScope,
    private val lazyWidgetState: GetLazyWidgetState,
    private val onLoadMore: (AutoLoadMoreState.() -> Unit)?,
    private val loadMoreThreshold: Int
) {

    companion object{
        /**
         * Fires onLoadMore only for a negative (upward) delta while no load is running. It sets
         * isLoading first, so repeated scroll events in one gesture do not request twice.
         */
        private fun checkLoadMore(state: AutoLoadMoreState, speed: Float) {
            //向上滑动加载更多
            with(state) {
                if (!isLoading.value && speed < 0) {
                    onLoadMore?.let {
                        val allCount = lazyWidgetState.getItemCount()
                        val lastCount = allCount - 1
                        val lastVisibleIndex =
                            lazyWidgetState.getFirstVisibleIndex() ?: 0
                        // With 20 items and a threshold of 3, lastCount is 19, so the request
                        // fires once the index from getFirstVisibleIndex reaches 16; a null index
                        // counts as 0.
                        if (lastVisibleIndex >= lastCount - loadMoreThreshold) {
                            isLoading.value = true
                            it.invoke(state)
                        }
                    }
                }
            }
        }
    }

    private val offsetAnimatable = Animatable(0f)
    private val offsetState = mutableStateOf(0f)

    internal fun getOffset() = offsetAnimatable.value

    private val isLoading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Returns the part of the delta this state takes before or after the list scrolls; zero means
     * the list keeps all of it.
     */
    private fun drag(dragOffset: Float): Float {
        if ((dragOffset < 0 && lazyWidgetState.isEmpty()) //如果是向上滑动且列表为空
            || (getOffset() == 0f && dragOffset > 0) //如果已经是初始位置了，并且是向下滑动
        ) return 0f

        //只要往下滑或者上滑的距离小于指定距离
        val gap = min(abs(getOffset() - abs(offsetState.value)), abs(dragOffset))
        // The consumed amount is capped by the distance between the current offset and
        // offsetState. With offsetState at 0 and an offset of -30, a drag of +50 consumes 30.
        val consumeDragOffset = sign(dragOffset) * gap

        // The snap runs in a launched coroutine, so the returned value comes from the offset
        // before it moves. While not loading, the offset is snapped straight back to 0.
        scope.launch {
            offsetAnimatable.snapTo(getOffset() + consumeDragOffset)
            if (!isLoading.value)
                resetOffset()
        }
        return consumeDragOffset
    }

    /** True from a load-more request until finishLoadMore. */
    val loading: Boolean get() = isLoading.value

    /** Asks for the next page unless one is loading; a footer calls it when it comes into view. */
    fun loadMore() {
        if (!isLoading.value) {
            isLoading.value = true
            onLoadMore?.invoke(this)
        }
    }

    /**
     * Suspends until the offset animates back to 0, then clears isLoading so the next upward
     * scroll can request again.
     */
    suspend fun finishLoadMore() {
        try {
            val result = offsetAnimatable.animateTo(0f)
            if (result.endReason == AnimationEndReason.BoundReached || getOffset() != 0f) {
                resetOffset()
            }
        } catch (e: CancellationException) {
            // A drag that interrupts the animation is not the caller's cancellation; only a
            // cancelled caller stops here.
            currentCoroutineContext().ensureActive()
            e.printStackTrace()
        } finally {
            // Runs on success, on an interrupted animation and on caller cancellation, so loading
            // does not stay true after this call.
            isLoading.value = false
        }
    }

    /**
     * Returns 0 when there is no offset to give back in the fling's direction, leaving the whole
     * velocity to the list.
     */
    internal suspend fun fling(velocity: Float): Float {
        if (velocity < 0 && lazyWidgetState.isEmpty()) return 0f
        if (velocity < 0) {
            //向上滑动且到最顶部无法消耗
            if (getOffset() <= offsetState.value) return 0f
        } else {
            //向下滑动且到最底部无法消耗
            if (getOffset() >= 0f) return 0f
        }

        val result = offsetAnimatable.animateDecay(
            velocity,
            exponentialDecay()
        )
        // The consumed velocity is what the decay used up; a fling of -800 ending at 0 reports
        // -800.
        val consumeDragOffset = velocity - result.endState.velocity
        if (!isLoading.value)
            resetOffset()
        return consumeDragOffset
    }

    private suspend fun resetOffset() {
        offsetAnimatable.snapTo(0f)
    }

    val nestedScrollConnectionHolder = object : NestedScrollConnection {
        private val state = this@AutoLoadMoreState
        override fun onPreScroll(
            available: Offset,
            source: NestedScrollSource
        ): Offset {
            // Each callback checks for load-more before consuming anything, so a request depends
            // only on direction and list position, not on how the delta is split.
            checkLoadMore(state, available.y)
            return when (source) {
                // In the scroll callbacks only Drag deltas move the offset; SideEffect and other
                // sources consume nothing.
                NestedScrollSource.SideEffect -> Offset.Zero
                NestedScrollSource.Drag -> {
                    val consumedY: Float = drag(available.y)
                    Offset(0f, consumedY)
                }

                else -> Offset.Zero
            }
        }

        override suspend fun onPreFling(available: Velocity): Velocity {
            checkLoadMore(state, available.y)
            val consumedY = fling(available.y)
            return Velocity(0f, consumedY)
        }

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource
        ): Offset {
            checkLoadMore(state, available.y)
            return when (source) {
                NestedScrollSource.SideEffect -> Offset.Zero
                NestedScrollSource.Drag -> {
                    val consumedY: Float = drag(available.y)
                    Offset(0f, consumedY)
                }
                else -> Offset.Zero
            }
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            checkLoadMore(state, available.y)
            val consumedY = fling(available.y)
            return Velocity(0f, consumedY)
        }
    }
}
