/*
 * A pointer-input handler whose taps each call the navigator controller's switchToLoginTab through
 * a bound reference.
 */
package com.transsion.tecnospot.ui.indep.user

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.transsion.tecnospot.ui.widget.NavigatorController

internal class LoginTabTapHandler(private val controller:NavigatorController):PointerInputEventHandler{
    override suspend fun PointerInputScope.invoke() {
        // Each tap's offset goes to switchToLoginTab as the onTap argument.
        detectTapGestures(onTap = controller::switchToLoginTab)
    }
}
