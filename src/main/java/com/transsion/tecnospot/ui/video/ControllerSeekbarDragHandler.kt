/*
 * Attaches a drag gesture to the seekbar, passing a state object built from the fraction callback,
 * player model, position and width into a gesture routine, along with a callback that gets the
 * enabled flag and seeking state.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.animation.core.h0_2
import androidx.compose.foundation.gestures.z_2
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import com.transsion.tecnospot.ui.indep.DragCallback

suspend fun ControllerSeekbarDragHandler(
    scope: PointerInputScope,
    onFraction: (Float) -> Unit,
    playerModel: VideoPlayerModel,
    positionState: MutableState<*>,
    widthState: MutableState<*>,
    enabled: Boolean,
    seekingState: MutableState<*>
) {
    // This one object is passed twice below, so both of those arguments share one instance and its
    // state.
    val dragState = h0_2(onFraction, playerModel, positionState, widthState, 3)
    z_2.g(
        scope,
        VideoPageLambda(3, playerModel, widthState),
        dragState,
        dragState,
        DragCallback(enabled, widthState, seekingState, positionState, 3)
    )
}
