/*
 * Copies a packed offset onto a graphics-layer receiver on each call. The high 32 bits of g() on
 * offsetState's value go to o, negated when mirrored, and the low 32 bits go to p. An x of 12
 * becomes -12 when mirrored.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.MutableState

class MirroredOffsetLayer(
    val mirrored: Boolean,
    val offsetState: MutableState<*>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        val graphicsLayerFunction = p1 as androidx.compose.ui.graphics.f0_2
        // Packed offset: x in the high, y in the low 32 bits
        val offsetRaw = (offsetState.value as j2.b).g()
        val offsetX = if (!mirrored) {
            Float.fromBits((offsetRaw shr 32).toInt())
        } else {
            -Float.fromBits((offsetRaw shr 32).toInt())
        }
        (graphicsLayerFunction as androidx.compose.ui.graphics.t0).o(offsetX)
        graphicsLayerFunction.p(Float.fromBits((offsetRaw and 0xFFFFFFFFL).toInt()))
        return Unit
    }
}
