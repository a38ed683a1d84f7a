/*
 * Pointer input handler with an empty body: it reads no pointer events and returns immediately.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object NavigatorInnerNoOpPointerHandler : PointerInputEventHandler {
        override suspend fun PointerInputScope.invoke() {}
    }
