/*
 * Consumes taps on the selector with an empty handler, so the scrim behind it does not treat them
 * as dismiss taps.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object DateTimePickerDialogTapHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = {})
    }
}
