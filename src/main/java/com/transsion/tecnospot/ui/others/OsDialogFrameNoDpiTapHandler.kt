/*
 * Pointer handler that detects taps and passes each one to a ScreenCloseEffect built from the
 * dismissable flag, the screen and the visibility state it was constructed with.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.transsion.tecnospot.ui.widget.Screen

class OsDialogFrameNoDpiTapHandler(
    private val dismissable: Boolean,
    private val screen: Screen,
    private val visibleState: MutableState<Boolean>
) : PointerInputEventHandler {
    /**
     * detectTapGestures keeps suspending and handling gestures while this pointer input is active,
     * so one invocation covers every tap.
     */
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = ScreenCloseEffect(dismissable, screen, visibleState))
    }
}
