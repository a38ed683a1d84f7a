/*
 * Renders one of two composable modes, chosen by a private kind. Mode 0 shows a PendingValueState:
 * an error panel with an optional refresh button on failure, nothing while the first load runs,
 * and otherwise the given box content. It keeps the last finished value, so a reload does not
 * blank the screen. Mode 1 shows a selection list: a remembered selected index is handed to the
 * content along with a select callback, which stores the pick, reports it and may dismiss.
 */
package com.transsion.tecnospot.ui

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.I18nUtil
import com.transsion.tecnospot.model.PendingValue
import com.transsion.tecnospot.model.PendingValueState
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme

/**
 * The fields are typed Any and cast back in invoke by kind. In selection mode, debugMode carries
 * dismissOnSelect and callback carries onSelected.
 */
class PendingValueContent private constructor(
    private val kind: Int,
    private val source: Any?,
    private val debugMode: Boolean,
    private val callback: Any?,
    private val onDismiss: (() -> Unit)?,
    private val content: Any
) {
    /**
     * message turns an error into display text, and a null result falls back to
     * I18nUtil.getErrorMessage. A non-null onDismiss adds a refresh button to the failure panel.
     */
    constructor(
        state: PendingValueState<*, *>,
        debugMode: Boolean,
        message: ((Context, Throwable) -> String?)?,
        onDismiss: (() -> Unit)?,
        content: @Composable BoxScope.(MutableState<*>) -> Unit
    ) : this(0, state, debugMode, message, onDismiss, content)

    constructor(
        selectedIndex: Int?,
        onDismiss: () -> Unit,
        onSelected: (Int) -> Unit,
        content: @Composable (MutableState<Int?>, (Int) -> Unit) -> Unit,
        dismissOnSelect: Boolean
    ) : this(1, selectedIndex, dismissOnSelect, onSelected, onDismiss, content)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        when (kind) {
            0 -> {
                val state = source as PendingValueState<*, *>
                val message = callback as ((Context, Throwable) -> String?)?
                val boxContent = content as @Composable BoxScope.(MutableState<*>) -> Unit

                // keeps the last non-loading value so it stays visible while reloading
                val lastValue = remember {
                    val initial: PendingValue<*>? = state.state
                    // A first Loading is not stored, so lastValue only ever holds a finished
                    // result.
                    mutableStateOf<PendingValue<*>?>(if (initial is PendingValue.Loading) null else initial)
                }
                // Example: Success(a), then Loading, then Success(b). The Loading frame still
                // renders from a, so nothing is cleared. If the very first state is Loading,
                // lastValue is null and nothing is drawn.
                var value: PendingValue<*>? = state.state
                if (value is PendingValue.Loading) {
                    value = lastValue.value ?: PendingValue.Loading
                } else {
                    // Failures are stored too, so a reload after an error keeps showing the error
                    // panel until a new result arrives.
                    lastValue.value = value
                }
                if (value is PendingValue.Failure<*>) {
                    val err = value.exception
                    // This runs during composition, so the trace prints again on each
                    // recomposition while the failure is shown.
                    err.printStackTrace()
                    // Debug mode shows the raw exception text behind a "(调试)" prefix instead of a
                    // localized message.
                    val msg = if (debugMode) "(调试) $err" else (message?.invoke(LocalContext.current, err)
                        ?: I18nUtil.getErrorMessage(LocalContext.current, err))
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(2.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            msg,
                            textAlign = TextAlign.Center,
                            style = TextStyle(color = Color.White)
                        )
                        // The refresh button appears only when onDismiss is non-null, and tapping
                        // it calls onDismiss.
                        onDismiss?.let {
                            Spacer(modifier = Modifier.height(2.dp))
                            IconButton(onClick = { it() }) {
                                Icon(
                                    imageVector = Icons.Filled.Refresh,
                                    contentDescription = null,
                                    tint = Color.White
                                )
                            }
                        }
                    }
                } else if (value is PendingValue.Loading) {
                    // nothing to show until a value has arrived
                } else {
                    Box(modifier = Modifier.fillMaxSize()) {
                        // The content reads state.valueState, not the cached lastValue, so during
                        // a reload it sees whatever valueState holds at that moment.
                        boxContent(this, state.valueState)
                    }
                }
            }
            else -> {
                val selectedIndex = source as Int?
                val onSelected = callback as (Int) -> Unit
                val optionContent = content as @Composable (MutableState<Int?>, (Int) -> Unit) -> Unit

                LocalOsColorScheme.current
                // Keyed on selectedIndex, so a new incoming index resets the local choice, while
                // local picks survive other recompositions.
                val selected = remember(selectedIndex) { mutableStateOf(selectedIndex) }
                LazyColumn {
                    item {
                        // All option content sits in a single LazyColumn item, so it is laid out
                        // as one item rather than one per option.
                        optionContent(selected) { index ->
                            selected.value = index
                            onSelected(index)
                            // Here debugMode holds dismissOnSelect: the pick is always stored and
                            // reported, and dismiss is called only when that flag is true.
                            if (debugMode) onDismiss?.invoke()
                        }
                    }
                }
            }
        }
    }
}
