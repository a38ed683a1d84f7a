package com.transsion.tecnospot.ui.others

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween

// Animates the sheet offset to its target only while a value is pending.
suspend fun osModalBottomSheetFrameOffsetAnimate(state: OsModalBottomSheetState) {
    // With no pending value there is nothing to animate, so the offset stays put.
    if (state.pendingValue.value == null) return
    // The target is always 1f, e.g. from 0.4f to 1f over 300 ms.
    val position = 1f
    animate(
        state.offset.value, position,
        animationSpec = tween(
            durationMillis = 300
        ),
        block = BottomSheetOffsetUpdater(state, 1)
    )
}
