package com.transsion.tecnospot.ui.member

import androidx.compose.runtime.Composable
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.widget.DateTimeSelectorState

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
