package com.transsion.tecnospot.ui.member

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntSize
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.widget.DateTimeSelector
import com.transsion.tecnospot.ui.widget.DateTimeSelectorState
import java.util.Calendar
import kotlinx.coroutines.launch

/**
 * The default selectedMillis is read on each call, so recomposing without an explicit value shows
 * the current time again. Null values pass through unchanged.
 */
@Composable
fun DateTimePickerDialog(
    dismissFn: () -> Unit,
    enabled: Boolean = false,
    selectedMillis: Long? = System.currentTimeMillis(),
    range: Pair<Long, Long>? = DateTimeSelectorState.defaultRange(),
    onResult: (Long?) -> Unit = {},
) {
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        DateTimePickerDialogContent(
            dismissFn = dismissFn,
            onResult = onResult,
            selectedMillis = selectedMillis,
            enabled = enabled,
            range = range,
        )
    }
}

/**
 * The dialog in the app theme: a dimmed scrim with the date/time selector at the bottom. It fades
 * and slides in once the selector has a size; back, a tap on the scrim and cancel all fade it out
 * and then report null. A confirmed pick reaches onResult as epoch millis.
 */
@Composable
private fun DateTimePickerDialogContent(
    dismissFn: () -> Unit,
    onResult: (Long?) -> Unit,
    selectedMillis: Long?,
    enabled: Boolean,
    range: Pair<Long, Long>?,
) = AskTheme {
    // The scrim, the content layer and the close action share this one state.
    val alpha = remember { mutableStateOf(0f) }
    val size = remember { mutableStateOf<IntSize?>(null) }
    LaunchedEffect(size.value) { animateDateTimePickerIn(size, alpha) }
    val scope = rememberCoroutineScope()
    val close: () -> Unit = remember(scope, dismissFn, onResult) {
        { scope.launch { animateDateTimePickerOut(dismissFn, onResult, alpha) } }
    }
    BackHandler(onBack = close)
    Box(
        Modifier.fillMaxSize()
            .graphicsLayer { this.alpha = alpha.value }
            .background(Color(0xA6000000))
            .pointerInput(Unit) { DateTimePickerDialogDismissOnTap(close) },
        contentAlignment = Alignment.BottomCenter,
    ) {
        Box(
            Modifier.pointerInput(Unit, DateTimePickerDialogTapHandler)
                .graphicsLayer {
                    // Slides up by its own height as it fades in.
                    translationY = (size.value?.height ?: 0) * (1f - alpha.value)
                }
                .onSizeChanged { size.value = it }
        ) {
            DateTimeSelector(
                selectedMillis, enabled, range ?: DateTimeSelectorState.defaultRange(),
                onConfirm = { date, time ->
                    // The month is zero-based, as Calendar takes it.
                    val millis = Calendar.getInstance().apply {
                        set(date.first, date.second, date.third, time.first, time.second, 0)
                        set(Calendar.MILLISECOND, 0)
                    }.timeInMillis
                    onResult(millis)
                },
                onCancel = close,
            )
        }
    }
}
