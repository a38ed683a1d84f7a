/*
 * Holds the pull gesture's observable state and runs the refresh cycle: the vertical offset is
 * animated, and the release distance is the indicator height scaled by dragFactor.
 */
package com.transsion.tecnospot.ui.widget.endless_list

import androidx.compose.animation.core.animate
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset

@Stable
class PullableWidgetState(
    val dragFactor: Float,
    val onRefresh: ((PullableWidgetState) -> Unit)?,
    val onRelease: ((PullableWidgetState) -> Unit)?
) {
    val isRefreshing = mutableStateOf(false)
    val isPulling = mutableStateOf(false)
    val offset = mutableStateOf(Offset(0f, 0f))
    val velocity = mutableStateOf(Offset(0f, 0f))
    val pullProgress = mutableStateOf(0f)

    suspend fun animateOffset(target: Offset, velocity: Float = 0f) {
        animate(
            offsetValue.y,
            target.y,
            velocity
        ) { value, _ ->
            offset.value = Offset(0f, value)
        }
    }

    val offsetValue: Offset get() = offset.value
    val velocityValue: Offset get() = velocity.value

    val releaseOffset: Offset
        get() {
            // For example, pullProgress 80 and dragFactor 1.5 give (0, -120), which
            // setRefreshState negates so the offset animates to y 120.
            return Offset(0f, -pullProgress.value * dragFactor)
        }

    suspend fun setRefreshState(refreshing: Boolean) {
        // Without onRefresh, neither the flag nor the offset changes.
        onRefresh ?: return

        if (refreshing) {
            isRefreshing.value = true
            onRefresh.invoke(this)
            animateOffset(target = -releaseOffset)
        } else {
            // animateOffset suspends until the animation ends, so isRefreshing clears only once
            // the content is back at 0.
            animateOffset(target = Offset.Zero)
            isRefreshing.value = false
        }
    }
}
