/*
 * Wraps a text-field dialog in a ComposeDialogFragment, so fragment-based screens can ask for one
 * line or several lines of text. The dialog content closes itself through the navigator
 * controller's pop, and the fragment's callback casts whatever result it receives before calling
 * onResult.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.fragment.app.FragmentManager
import com.transsion.tecnospot.model.ComposeDialogFragment
import com.transsion.tecnospot.ui.widget.LocalNavigatorController

/**
 * Shows a dialog with one text field that starts with [content]; confirming answers the text,
 * cancelling or backing out answers null.
 */
fun DialogUtil.Companion.showEditTextDialog(
    supportFragmentManager: FragmentManager,
    title: String?,
    message: String,
    content: String?,
    multiline: Boolean,
    hint: String,
    confirm: String,
    cancel: String?,
    onResult: (String?) -> Unit,
): ComposeDialogFragment {
    // The as? cast turns any non-String result into null, including the null from cancel. An empty
    // message is passed as null, so the dialog shows no message line, and a null content starts
    // the field empty.
    return ComposeDialogFragment.showDialogFragment(
        supportFragmentManager,
        { onResult(it as? String) },
        composableContent = {
            val controller = LocalNavigatorController.current
            val state = rememberTextFieldState(content.orEmpty())
            OsTextFieldDialog(
                title,
                message.ifEmpty { null },
                state,
                if (multiline) TextFieldLineLimits.MultiLine() else TextFieldLineLimits.SingleLine,
                hint,
                positiveButtonText = confirm,
                negativeButtonText = cancel,
                onConfirm = { controller.pop(state.text.toString()) },
                onCancel = { controller.pop(null) },
            )
        },
    )
}
