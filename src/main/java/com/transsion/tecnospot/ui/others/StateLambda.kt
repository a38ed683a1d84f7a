/*
 * Function1 whose behaviour depends on id, always acting on the one captured state. Ids 0 and 1
 * store the argument in the state, and id 2 passes the state's number, as a Float, to o on the
 * layer scope. Any other id returns the string at the given index of the state's list.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.MutableState

class StateLambda(
    @JvmField val state: MutableState<*>,
    @JvmField val id: Int
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                (state as MutableState<Any?>).value = p1 as h3.l_2
                return Unit
            }
            1 -> {
                (state as MutableState<Any?>).value = p1 as h3.l_2
                return Unit
            }
            2 -> {
                val layerScope = p1 as androidx.compose.ui.graphics.f0_2
                val alpha = (state.value as Number).toFloat()
                (layerScope as androidx.compose.ui.graphics.t0).o(alpha)
                return Unit
            }
            else -> {
                val index = p1 as Int
                // An index outside the list throws IndexOutOfBoundsException.
                return (state.value as List<*>)[index] as String
            }
        }
    }
}
