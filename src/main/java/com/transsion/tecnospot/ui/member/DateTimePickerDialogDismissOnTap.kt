/*
 * Turns each tap in this pointer scope into a call to dismissFn, suspending while it listens.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.DateTimePickerDialogDismissOnTap(dismissFn: () -> Unit) {
    detectTapGestures(onTap = { dismissFn() })
}
