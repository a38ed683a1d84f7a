/*
 * Handles a value delivered to a one-argument callback, with the behaviour chosen by kind. Kind 0
 * applies a chosen CountryCodeData: it stores the data in the mutable state, replaces the text
 * field contents with the area code prefixed by a plus sign, and pops the navigator. Any other
 * kind treats the value as a lazy list scope and adds one item per entry in the list held by an
 * UpdatableState.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.clearText
import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.others.CountryCodeData
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.NavigatorController

class PointMallStateCallback(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val mutableState = first as androidx.compose.runtime.z0_2
                val textFieldState = second as TextFieldState
                val navController = third as NavigatorController
                val countryCodeData = value as CountryCodeData
                mutableState.value = countryCodeData
                // The field is always cleared, even when areaCode is null, in which case it stays
                // empty. For example, areaCode 234 leaves the text "+234".
                textFieldState.clearText()
                val areaCode = countryCodeData.areaCode
                if (areaCode != null) {
                    textFieldState.edit {
                        append("+$areaCode")
                    }
                }
                // The pop comes after the state and text updates, so both are already in place
                // when the sheet closes.
                NavigatorController.pop(navController, null, null, 7)
            }

            else -> {
                val state = first as UpdatableState
                val content = second as androidx.compose.runtime.internal.a_2
                val osColorScheme = third as OsColorScheme
                val scope = value as androidx.compose.foundation.lazy.l_2
                // The item count is read from the list once, when this callback runs; the cast
                // fails if observableState is not an l2_2 holding a List.
                val size = ((state.observableState as l2_2).value as List<*>).size
                // Each item's content gets the caller's content lambda, the colour scheme and the
                // same UpdatableState, so items can read their entry from it.
                val itemContent = StateListItemContent(content, osColorScheme, state)
                androidx.compose.foundation.lazy.l_2.s(
                    scope, size, null, null,
                    androidx.compose.runtime.internal.a_2(-1352259458, itemContent, true), 6
                )
            }
        }
    }
}
