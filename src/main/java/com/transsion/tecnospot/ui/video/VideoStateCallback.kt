/*
 * Routes one callback argument into a MutableState, choosing the write by the kind fixed at
 * construction.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.runtime.MutableState

// One-argument callback that writes into a state holder; kind selects what is written.
class VideoStateCallback(private val stateHolder: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    /**
     * Every branch casts its argument first and throws ClassCastException on another type; kinds
     * 1, 6 and unknown kinds only check it, then invert the stored Boolean.
     */
    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                stateHolder.value = it as h3.l_2
            }
            1 -> {
                it as j2.a_2
                 stateHolder.value = !(stateHolder.value as Boolean)
            } // boolean
            2 -> {
                // Takes the upper 32 bits of a as an integer value, not as float bits: a =
                // 0x0000000A00000000 stores 10.0f.
                it as h3.l_2
                stateHolder.value = (it.a shr 32).toInt().toFloat()
            }
            3 -> {
                it as x2.q0_2
                stateHolder.value = it.e()
            }
            4 -> {
                it as androidx.compose.ui.layout.u_2
                stateHolder.value = androidx.compose.ui.layout.x_2.e(it).d
            }
            5 -> {
                it as androidx.compose.ui.graphics.f0_2
                val newWidth = (stateHolder.value as Number).toFloat()
                val layerScope = it as androidx.compose.ui.graphics.t0
                // Reads the low 32 bits of w as float bits and halves them before subtracting, so
                // a stored width 100 with those bits giving 40.0 calls p(80.0); the argument must
                // pass both casts.
                layerScope.p(newWidth - Float.fromBits((layerScope.w and 0xffffffffL).toInt()) / 2)
            }
            6 -> {
                it as j2.a_2
                stateHolder.value = !(stateHolder.value as Boolean)
            }
            else -> {
                it as j2.a_2
                stateHolder.value = !(stateHolder.value as Boolean)
            }
        }
    }
}
