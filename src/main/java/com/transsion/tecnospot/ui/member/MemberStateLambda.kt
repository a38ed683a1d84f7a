package com.transsion.tecnospot.ui.member

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntSize

/**
 * Writes into [state] depending on [kind]:
 * 0 - applies the state as layer alpha, 1 - stores a changed size, any other - stores the height.
 */
class MemberStateLambda(
    val state: MutableState<Any?>,
    val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                (p1 as GraphicsLayerScope).alpha = (state.value as Number).toFloat()
            }
            1 -> {
                val size = p1 as IntSize
                // A null stored value never equals a size, so the first size is always stored.
                if (size != state.value as IntSize?) {
                    state.value = size
                }
            }
            else -> {
                // Writes unconditionally, and only the height is kept.
                state.value = (p1 as IntSize).height
            }
        }
    }
}
