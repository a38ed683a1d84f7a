package com.transsion.tecnospot.ui.widget

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.Job

/**
 * Single-argument callbacks that work on one state holder, selected by [kind]:
 *
 *  - [KIND_RECORD_SIZE]: stores the size of the given LayoutCoordinates while the state is still IntSize.Zero.
 *  - [KIND_CANCEL_JOB]: cancels the Job held by the state, if any.
 *  - [KIND_FOCUS_PROPERTIES]: sets canFocus of the given FocusProperties from the state.
 *  - any other kind: stores the given Intent in the state.
 */
class StateCallback(
    val state: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Every branch yields Unit.
     */
    override fun invoke(it: Any?): Any? {
        when (kind) {
        KIND_RECORD_SIZE -> {
            val coordinates = it as LayoutCoordinates
            // The state must hold an IntSize; only the first non-zero size is stored.
            if (state.value as IntSize == IntSize.Zero) {
                state.value = coordinates.size
            }
        }
        // A null Job is skipped.
        KIND_CANCEL_JOB -> {
            (state.value as Job?)?.cancel()
        }
        KIND_FOCUS_PROPERTIES -> {
            val props = it as FocusProperties
            // The state must hold a non-null Boolean, or the cast throws.
            props.canFocus = state.value as Boolean
        }
        else -> {
            val intent = it as Intent
            state.value = intent
        }
        }
        return Unit
    }

    private companion object {
        const val KIND_RECORD_SIZE = 0
        const val KIND_CANCEL_JOB = 1
        const val KIND_FOCUS_PROPERTIES = 2
    }
}
