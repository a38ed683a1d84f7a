/*
 * Fades the picker's alpha from its current value up to 1 over 300 ms, but only once a measured
 * size exists.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal suspend fun animateDateTimePickerIn(
    size: MutableState<IntSize?>,
    alpha: MutableState<Float>,
) {
    // While the size is still null there is no height to slide by, so nothing runs.
    if (size.value != null) {
        animate(
            initialValue = alpha.value,
            targetValue = 1f,
            animationSpec = tween(300),
        ) { value, _ ->
            alpha.value = value
        }
    }
}
