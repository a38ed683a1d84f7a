/*
 * Singleton pointer handler that routes every tap on the sheet frame to DynamiteActionLambda(14),
 * sharing one instance among all users.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.transsion.tecnospot.ui.indep.DynamiteActionLambda

object OsModalBottomSheetFrameTapNoop : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = DynamiteActionLambda(14))
    }
}
