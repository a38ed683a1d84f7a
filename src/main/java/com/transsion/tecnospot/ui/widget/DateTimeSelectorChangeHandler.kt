/*
 * Handles a selection change on one of the date wheels. It stores the picked item's index in the
 * year, month or day state chosen by kind, then launches a follow-up coroutine in the given scope
 * with the selector state.
 */
package com.transsion.tecnospot.ui.widget

import com.transsion.tecnospot.ui.widget.picker.bean.JWheelPickerItemInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DateTimeSelectorChangeHandler(
    private val state: DateTimeSelectorState,
    private val scope: CoroutineScope,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Kind 0 is the year and 1 is the month; every other value, not only 2, goes to the day
        // wheel.
        when (kind) {
            0 -> {
                // The index is written before the launch, so the launched block already sees the
                // new year.
                state.yearState.value = (p1 as JWheelPickerItemInfo).index
                scope.launch(
                    block = `DateTimeSelectorKt$DateTimeSelectorRaw$4$3$1$1`(state, null)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            1 -> {
                state.monthState.value = (p1 as JWheelPickerItemInfo).index
                scope.launch(
                    block = `DateTimeSelectorKt$DateTimeSelectorRaw$4$6$1$1`(state, null)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            else -> {
                state.dayState.value = (p1 as JWheelPickerItemInfo).index
                scope.launch(
                    block = `DateTimeSelectorKt$DateTimeSelectorRaw$4$12$1$1`(state, null)
                        as suspend CoroutineScope.() -> Unit
                )
            }
        }
        return Unit
    }
}
