/*
 * Marks the controls as expanded from within scope.e.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.gestures.e
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun handleVideoTaps(scope: PointerInputScope, isExpanded: MutableState<Boolean>) {
    scope.e {
        isExpanded.value = true
    }
}
