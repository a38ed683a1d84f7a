/*
 * Places the seekbar thumb by setting a graphics layer's horizontal translation from the player's
 * progress, or from fractionState whenever that holds a value.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

class SeekbarGraphicsLambda(val offsetDp: Float, val reverse: Boolean, val model: VideoPlayerModel, val widthState: MutableState<Float>, val fractionState: MutableState<Float?>) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(p0: GraphicsLayerScope) {
        val offset = offsetDp
        val isRTL = reverse
        val value = model
        val width = widthState
        val forceProgress = fractionState
        // Travel is the value floatFromState reads from widthState, less offset on each side. With
        // 300 px, an offset of 12 px and progress 0.5, that gives 276 × 0.5 = 138 px, or −138 px
        // in RTL, where the thumb starts at the right.
        val widthWarp = floatFromState(width) - offset * 2
        val content = forceProgress.value ?: value.progress.value
        val progress = if (!isRTL) content else -content
        p0.translationX = widthWarp * progress
    }
}
