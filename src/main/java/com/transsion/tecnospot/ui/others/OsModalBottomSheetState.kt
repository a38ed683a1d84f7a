/*
 * Holds a sheet's closing flag, offset and an untyped pending value as Compose state. close()
 * animates the offset back to zero over 300 ms and then calls the optional close callback.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

@Stable
class OsModalBottomSheetState(
    val onClose: (() -> Unit)?
) {
    val isClosing = mutableStateOf(false)
    val offset = mutableStateOf(0f)
    val pendingValue = mutableStateOf<Any?>(null)

    suspend fun close() {
        // Once closing has started, further calls return at once, so the animation and callback
        // run only once here.
        if (isClosing.value) return
        isClosing.value = true
        // 记录当前偏移量（用于动画起始值）
        try {
            val startValue = offset.value
            androidx.compose.animation.core.animate(
                initialValue = startValue,
                targetValue = 0f,
                animationSpec = tween(durationMillis = 300)
            ) { value, _ ->
                offset.value = value
            }
        } finally {
            // This sits in finally, so the callback still runs if the animation is cancelled or
            // throws.
            onClose?.invoke()
        }
    }
}
