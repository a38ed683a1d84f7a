/*
 * Pointer handler that detects taps on the sheet frame and hands each tap to a MultiActionLambda
 * created with 1, the sheet state and the coroutine scope given at construction.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

class OsModalBottomSheetFramePointerHandler(
    private val scope: CoroutineScope,
    private val sheetState: OsModalBottomSheetState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = MultiActionLambda(1, sheetState, scope))
    }
}
