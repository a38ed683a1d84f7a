/*
 * Pointer input handler for the Mine page that pairs the navigator with a MinePageClickHandler and
 * hands both to q1_2.e.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.gestures.q1_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.transsion.tecnospot.ui.widget.NavigatorController

private class MinePageClickPointerHandler(
    private val navigator: NavigatorController
) : PointerInputEventHandler {

    /**
     * A new MinePageClickHandler with tag 1 is created on each invocation.
     */
    override suspend fun PointerInputScope.invoke() = q1_2.e(
        this,
        MinePageClickHandler(
            navigator,
            1
        )
    )
}
