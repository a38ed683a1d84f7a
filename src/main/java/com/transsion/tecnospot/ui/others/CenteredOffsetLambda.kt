/*
 * Acts as a Compose callback whose behavior depends on which constructor built it. The direction
 * form reads a node's window bounds and stores half the leftover width in the shared state. The
 * callback form treats its argument as a focus flag; on focus it writes containerWidth to the
 * state and notifies the listener only when the stored value changes.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.unit.LayoutDirection

class CenteredOffsetLambda : (Any?) -> Unit {
    /**
     * 0 selects the bounds handler and 1 the focus handler; invoke treats any value other than 0
     * as the focus case.
     */
    private val mode: Int
    private val containerWidth: Int
    private val state: MutableState<Any?>
    private val callback: ((Int?) -> Unit)?
    private val direction: LayoutDirection?

    constructor(
        containerWidth: Int,
        callback: ((Int?) -> Unit)?,
        state: MutableState<Any?>
    ) {
        mode = 1
        this.containerWidth = containerWidth
        this.callback = callback
        this.state = state
        this.direction = null
    }

    constructor(
        direction: LayoutDirection?,
        containerWidth: Int,
        state: MutableState<Any?>
    ) {
        mode = 0
        this.direction = direction
        this.containerWidth = containerWidth
        this.state = state
        this.callback = null
    }

    override operator fun invoke(p1: Any?) {
        when (mode) {
            0 -> run {
                val coordinates = p1 as LayoutCoordinates
                val rect = coordinates.boundsInWindow()
                val left = rect.left
                val right = rect.right
                val leftPx = if (direction == LayoutDirection.Ltr) right else left
                val rightPx = if (direction == LayoutDirection.Ltr) left else right
                // Half of the width left over after both bound edges
                val edgePadding = containerWidth - leftPx - rightPx
                // Example: containerWidth 1000 with edges at 100 and 300 gives (1000 - 300 - 100)
                // / 2 = 300. The result is a Float because the bounds are Float values.
                state.value = edgePadding / 2
            }

            else -> run {
                val listener = callback
                val hasFocus = p1 as Boolean
                if (hasFocus) {
                    val current = state.value as Int?
                    if (current == null || current != containerWidth) {
                        state.value = containerWidth
                        listener?.invoke(state.value as Int?)
                    }
                }
            }
        }
    }
}
