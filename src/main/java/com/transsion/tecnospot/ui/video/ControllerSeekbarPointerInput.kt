/*
 * Waits for tap gestures on the controller seekbar without passing any tap, press or long-press
 * handler.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun ControllerSeekbarPointerInput(
    scope: PointerInputScope
) = scope.detectTapGestures()
