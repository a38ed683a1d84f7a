/*
 * Tracks a vertical header offset that is clamped between a computed minimum and 0, and lets a
 * NestedScrollConnection move it before or after the child scrolls. Drags go through
 * dispatchScroll, which clamps the offset and writes it. Flings go through fling, which runs a
 * bounded decay animation that writes every frame to the same state. The running fling's Job is
 * stored so that a new drag can cancel it. When offsetProvider returns false, no scroll or fling
 * is consumed; canFlingUp controls movement toward 0 for pre-scrolls and flings.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.exponentialDecay
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.abs

class NestedScrollViewState(
    scope: CoroutineScope,
    canFlingUp: MutableState<Boolean> = mutableStateOf(false),
    offsetProvider: MutableState<() -> Boolean> = mutableStateOf({ true }),
    initialOffset:Float = 0f,
    minOffset:Float = 0f
) {
    // When false, onPreScroll leaves positive deltas to the child and fling ignores positive
    // velocities; onPostScroll still takes positive leftovers.
    private var canFlingUp:MutableState<Boolean> = canFlingUp
    private var offsetProvider :MutableState<() -> Boolean> = offsetProvider
    private val verticalOffset: MutableFloatState = mutableFloatStateOf(initialOffset)
    private var verticalAnimation: Animatable<Float, AnimationVector1D> = Animatable(initialOffset)
    private var job: Job? = null // 用于管理协程的 Job


    private var minVerticalOffset: MutableState<Float> = mutableStateOf(minOffset)//最小滑动偏移
    private var baseVerticalOffset: MutableState<Float> = mutableStateOf(0f)
    // The base is added to the stored minimum through updateOffset, so it shifts the lowest
    // allowed offset.
    fun setBaseOffset(baseOffset: Float){
        baseVerticalOffset.value=baseOffset
        updateOffset(minVerticalOffset.value)
    }
    val absMinVerticalOffset:Float
        get() = abs(minVerticalOffset.value)

    // Example: base -100 and minOffset -200 give a minimum of -300. Base 150 and minOffset -100
    // sum to 50, which is positive, so the minimum becomes 0. The current offset is then raised if
    // it lies below the new minimum.
    fun updateOffset(minOffset: Float){
        val maxOffset=baseVerticalOffset.value+minOffset
        if(maxOffset>0f){
            System.out.println("nestedScroller maxOffset err!!")
            minVerticalOffset.value=0f
        }else{
            minVerticalOffset.value=maxOffset
        }
        if(currentOffset < minVerticalOffset.value){
            verticalOffset.floatValue = minVerticalOffset.value
        }

    }

    /**
     * 嵌套滚动连接
     */
    val nestedScrollConnectionHolder = object : NestedScrollConnection {
        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource
        ): Offset {
            // Only leftovers from a drag are taken, and only positive ones, so the header moves
            // toward 0 after the child has scrolled as far as it can.
            if(source != NestedScrollSource.UserInput) return Offset.Zero
            val consumedY = available.y
            if(consumedY<0) return Offset.Zero
            val consumedByScroll = dispatchScroll(consumedY)
            return Offset(0f, consumedByScroll)
        }
        override suspend fun onPreFling(available: Velocity): Velocity {
            val velocityY = available.y
            val consumedY = fling(velocityY)

            return Velocity(0f, consumedY)
        }
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            if(!offsetProvider.value.invoke()){
                return Offset.Zero
            }
            if(source != NestedScrollSource.UserInput)return Offset.Zero
            val availableY = available.y
            // Negative deltas collapse the header before the child scrolls, while the header is
            // above its minimum. Positive deltas are taken first only when canFlingUp is set.
            if (availableY < 0f && currentOffset > minVerticalOffset.value ) {
                val consumedByScroll = dispatchScroll(availableY)
                return Offset(0f, consumedByScroll)
            } else if(availableY>0f){
                if( canFlingUp.value ){
                    val consumedByScroll = dispatchScroll(availableY)
                    return Offset(0f, consumedByScroll)
                }
            }
            return Offset.Zero
        }
        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            val velocityY = available.y
            val consumedY = fling(velocityY)
            return Velocity(0f, consumedY)
        }
    }

    /** Scrolls the header by [value] as a drag would; returns the part that it took. */
    fun scrollBy(value: Float): Float = dispatchScroll(value)

    private fun dispatchScroll(delta: Float): Float {
        if(!offsetProvider.value.invoke()){
            return 0f
        }
        // A drag cancels any running fling, which stops the animation from writing to
        // verticalOffset.
        job?.cancel(null)
        job = null
        // Example: current -50, minimum -100 and delta -80 give -130. That is clamped to -100, and
        // -50 is returned as consumed.
        val previousOffset = currentOffset

        // Clamp the new offset between the minimum offset and 0
        val newOffset = (previousOffset + delta).coerceIn(
            minVerticalOffset.value,
            0f
        )

        verticalOffset.floatValue = newOffset
        // Return the part of delta that was consumed
        return currentOffset - previousOffset
    }

    private suspend fun fling(velocity: Float): Float {
        if(!offsetProvider.value.invoke()){
            return 0f
        }
        // A negative velocity needs room above the minimum. A positive velocity needs canFlingUp
        // and an offset below 0. Otherwise no velocity is consumed and the child keeps the whole
        // fling.
        if(velocity<0){
            if(currentOffset <= minVerticalOffset.value) return 0f
        }else{
            if(!canFlingUp.value)return 0f
            if(currentOffset>=0f)return 0f
        }

        return coroutineScope {
            // This scope's Job is stored so that dispatchScroll can cancel the fling.
            this@NestedScrollViewState.job = this.coroutineContext[Job]
            verticalAnimation.snapTo(currentOffset)
            // The bounds make the decay stop at the minimum or at 0 instead of passing them.
            verticalAnimation.updateBounds(minVerticalOffset.value,0f)
            try {
                val result = verticalAnimation.animateDecay(
                    initialVelocity = velocity,
                    animationSpec = exponentialDecay(),
                    block = { verticalOffset.floatValue = value }
                )

                // Example: a fling of -3000 that hits a bound with -1200 left returns -1800, which
                // leaves the rest for the child.
                velocity - result.endState.velocity

            } catch (e: CancellationException) {
                // A fling cancelled by a drag reports no consumed velocity.
                0f
            } finally {
                job = null
            }
        }
    }

    val currentOffset: Float
        get()  = verticalOffset.floatValue


}
