package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.widget.LocalNavigatorController

/**
 * What the editor of one profile field shows besides the field: the remark [title] above it, the
 * hint [minTip] in it, and whether it is the [optional] free text (the signature), which takes
 * several lines.
 */
class SingleTextEditInfo(val title: String?, val minTip: String?, val optional: Boolean)

/**
 * The editor of one profile field, pushed on the navigator: a text field that starts from
 * [initialValue]. Confirming pops it with the text, cancelling with null.
 */
@Composable
fun EditableFieldPage(
    fieldContext: Context,
    fieldTitle: String,
    initialValue: String?,
    singleTextEditInfo: SingleTextEditInfo,
) {
    val controller = LocalNavigatorController.current
    val state = rememberTextFieldState(initialValue.orEmpty())
    OsTextFieldDialog(
        fieldTitle,
        singleTextEditInfo.title?.ifEmpty { null },
        state,
        if (singleTextEditInfo.optional) TextFieldLineLimits.MultiLine() else TextFieldLineLimits.SingleLine,
        singleTextEditInfo.minTip,
        positiveButtonText = fieldContext.getString(R.string.confirm),
        negativeButtonText = fieldContext.getString(R.string.cancel),
        onConfirm = { controller.pop(state.text.toString()) },
        onCancel = { controller.pop(null) },
    )
}
