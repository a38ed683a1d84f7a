/*
 * Loops forever in a pointer event scope, setting the flag true on each press event and false on
 * each release. Other event types leave it unchanged. The loop ends only when the surrounding
 * gesture coroutine is cancelled.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventType

suspend fun AwaitPointerEventScope.osTextButtonPressTracker(isPressed: MutableState<Boolean>) {
    while (true) {
        val type = awaitPointerEvent().type
        when (type) {
            PointerEventType.Press -> isPressed.value = true
            PointerEventType.Release -> isPressed.value = false
            else -> {}
        }
    }
}
