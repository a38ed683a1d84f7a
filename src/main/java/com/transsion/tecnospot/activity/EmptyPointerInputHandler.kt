/*
 * A pointer-input handler whose body returns Unit immediately, so it ignores every pointer event.
 */
package com.transsion.tecnospot.activity

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal object EmptyPointerInputHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = Unit
}
