/*
 * Listens for taps on the seek area and gives each tap to a handler built from the fraction
 * callback, reverse flag and width state.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun SeekFractionPointerInput(
    scope: PointerInputScope,
    onFraction: (Float) -> Unit,
    reverse: Boolean,
    widthState: MutableState<*>
): Unit = scope.detectTapGestures(onTap = SeekFractionHandler(onFraction, reverse, widthState))
