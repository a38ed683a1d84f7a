/*
 * Listens for taps on a pointer input, and on each tap hides the soft keyboard and clears focus.
 */
package com.transsion.tecnospot.ui.post

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.SoftwareKeyboardController

private suspend fun PointerInputScope.titleTapHandler(
    softwareKeyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
) {
    detectTapGestures {
        // The controller may be null, and then only the focus is cleared.
        softwareKeyboardController?.hide()
        focusManager.clearFocus()
    }
}
