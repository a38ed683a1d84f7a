/*
 * Implements a one-argument function object that writes into a shared MutableState, with mode
 * choosing the rule. Mode 0 stores a new h3.l_2 built from the input's a field. Mode 1 stores the
 * low 32 bits of a only when they are larger, and mode 3 or any other value stores them always.
 * Mode 2 reads the state as a Boolean.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.runtime.MutableState

class PointMallSizeStateLambda(
    val state: MutableState<Any?>,
    val mode: Int
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                val packed = (input as h3.l_2).a
                val size = h3.l_2(packed)
                state.value = size
                println("!!Recompose1231242")
            }
            1 -> {
                val size = input as h3.l_2
                println("!!FilterView::Button::onSize()")
                // Low 32 bits of a: for a = 0x0000006400000096 this is 150, so a stored 120
                // becomes 150, while a stored 200 stays unchanged.
                val lowBits = (size.a and 0xffffffffL).toInt()
                // Only grow the stored value, never shrink it
                if (lowBits > (state.value as Number).toInt()) {
                    state.value = (0xffffffffL and size.a).toInt()
                }
                return Unit
            }
            2 -> {
                val drawScope = input as k2.c_2
                // The state must hold a Boolean here and a Number in mode 1, otherwise the cast
                // throws.
                if (state.value as Boolean) {
                    (drawScope as androidx.compose.ui.node.f0_2).a()
                }
                return Unit
            }
            3 -> {
                val lowBits = ((input as h3.l_2).a and 0xffffffffL).toInt()
                state.value = lowBits
            }
            else -> {
                val lowBits = ((input as h3.l_2).a and 0xffffffffL).toInt()
                state.value = lowBits
            }
        }
        return Unit
    }
}
