package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.TextRange
import co.touchlab.kermit.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SourceObservableTextFieldState(initialText: String, initialOffset: TextRange) {
    val textFieldState: TextFieldState = TextFieldState(initialText, initialOffset)

    /**
     * Set this to a larger value together with a programmatic text change, so asFlow() reports
     * that emission as PROGRAMMATIC.
     */
    val _lastChangeTime = mutableStateOf(0L)

    fun asFlow(): Flow<Pair<String, TextChangeSource>> {
        // Highest change marker seen so far; anything newer was set programmatically
        var highestSeen = 0L

        return snapshotFlow { _lastChangeTime.value to textFieldState.text.toString() }
            .map { (changeTime, text) ->
                val source = if (changeTime > highestSeen) {
                    // changed from "the outside"
                    highestSeen = changeTime
                    TextChangeSource.PROGRAMMATIC
                } else {
                    // probably originating from "the inside" (the UI, i.e. the user)
                    TextChangeSource.USER
                }

                Logger.d { "!!SourceObservableTextFieldState::asFlow(): $source, $text" }
                text to source
            }
    }
}
