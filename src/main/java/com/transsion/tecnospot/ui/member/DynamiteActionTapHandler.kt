/*
 * Pointer input handler with no state that passes each input scope to q1_2.e along with a
 * DynamiteActionLambda built with tag 14.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.gestures.q1_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.transsion.tecnospot.ui.indep.DynamiteActionLambda

/**
 * As an object, one instance is shared by every use.
 */
private object DynamiteActionTapHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        q1_2.e(this, DynamiteActionLambda(14))
    }
}
