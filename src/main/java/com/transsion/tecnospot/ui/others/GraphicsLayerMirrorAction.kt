/*
 * Returns a graphics layer block that moves content up by mirroringDegree times its height. It
 * moves content sideways by the same fraction of its width, toward negative x when xToRightSide is
 * true.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.ui.graphics.GraphicsLayerScope

internal fun translateMirrorImageToOrigin(mirroringDegree: Float, xToRightSide: Boolean) = { gs: GraphicsLayerScope ->
    val xGap = gs.size.width * mirroringDegree
    val yGap = gs.size.height * mirroringDegree
    gs.translationX = if (xToRightSide) -xGap else xGap
    gs.translationY = -yGap
}
