/*
 * Passes the pointer scope to a gesture routine with a handler built from the action callback and
 * target state.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.foundation.gestures.z_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun GuideIndicatorPointerInput(
    scope: PointerInputScope,
    onAction: () -> Unit,
    target: MutableState<*>
) {
    z_2.f(scope, UserRecommendedActionHandler(1, onAction, target), VideoOverlayContent(2))
}
