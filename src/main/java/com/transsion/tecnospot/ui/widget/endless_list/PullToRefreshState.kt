/*
 * Tracks a pull-to-refresh drag offset and derives an Idle, Pulling or CanRelease status from it.
 * Drag deltas are damped and snapped onto an Animatable, and release helpers animate the offset on
 * the given scope. Status changes are skipped while Refreshing, and a new drag or return cancels a
 * running return animation.
 */
package com.transsion.tecnospot.ui.widget.endless_list

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * threshold is in dp and is converted to pixels with density at each use.
 */
class PullToRefreshState(
    private val threshold: Float,
    private val density: Density,
    private val scope: CoroutineScope
) {
    private val offset = Animatable(0f)
    private val status = mutableStateOf<PullRefreshStatus>(PullRefreshStatus.Idle)
    /**
     * Only the animateToZero launch is stored here, so only that animation can be cancelled.
     */
    private var job: Job? = null

    fun getOffset(): Float = offset.value
    fun getStatus(): PullRefreshStatus = status.value

    fun onPull(delta: Float) {
        if (getStatus() == PullRefreshStatus.Refreshing) return
        job?.cancel()
        // Damp the drag so the content follows the finger more slowly
        val newOffset = (getOffset() + (delta * 0.45f)).coerceAtLeast(0f)
        scope.launch {
            updateOffset(newOffset)
        }
    }

    private suspend fun updateOffset(newOffset: Float) {
        offset.snapTo(newOffset)
        updateStatus(newOffset)
    }

    fun animateToThreshold() {
        scope.launch {
            offset.animateTo(with(density) { threshold.dp.toPx() }, spring(stiffness = Spring.StiffnessMediumLow))
        }
    }

    fun animateToZero(duration: Int) {
        job?.cancel()
        job = scope.launch {
            offset.animateTo(0f, tween(durationMillis = duration)) { updateStatus(value) }
            status.value = PullRefreshStatus.Idle
        }
    }

    fun performFlingExpand(velocity: Float) {
        scope.launch {
            val thresholdPx = with(density) { threshold.dp.toPx() }
            // Overshoot proportional to the fling velocity, at least 2px
            val extraPull = (velocity * 0.000025f.coerceIn(0f, 1f) * thresholdPx).coerceAtLeast(2f)
            offset.animateTo(extraPull, spring(stiffness = Spring.StiffnessHigh)) { updateStatus(value) }
            // This starts a separate tracked job, which sets the status to Idle once it finishes.
            animateToZero(120)
        }
    }

    private fun updateStatus(newOffset: Float) {
        if (getStatus() == PullRefreshStatus.Refreshing) return
        status.value = when {
            newOffset >= with(density) { threshold.dp.toPx() } -> PullRefreshStatus.CanRelease
            // Offsets up to 0.5px still count as Idle.
            newOffset > 0.5f -> PullRefreshStatus.Pulling
            else -> PullRefreshStatus.Idle
        }
    }
}
