/*
 * Installs a tap-style pointer handler that passes this input scope and the stored block, wrapped
 * in a Function0Adapter tagged 1, to q1_2.e.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.gestures.q1_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import xq.a_2

private class CardTapHandler(
    private val block: a_2
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() = q1_2.e(this, Function0Adapter(1, block))
}
