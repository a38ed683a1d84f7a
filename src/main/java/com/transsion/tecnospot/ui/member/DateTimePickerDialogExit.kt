/*
 * Fades alpha from its current value down to 0 over 300 ms, then dismisses and reports a null
 * result.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

internal suspend fun animateDateTimePickerOut(
    dismissFn: () -> Unit,
    onResult: (Long?) -> Unit,
    alpha: MutableState<Float>,
) {
    animate(
        initialValue = alpha.value,
        targetValue = 0f,
        animationSpec = tween(300),
    ) { value, _ ->
        alpha.value = value
    }
    // Reached only after the fade has finished.
    dismissFn()
    onResult(null)
}
