/*
 * Shows modal Compose dialogs inside a fragment and reports the user's answer back through a
 * callback. Each helper passes ComposeDialogFragment.showDialogFragment a result handler and a
 * composable body. When a button is pressed, the body pops the navigator controller with a value,
 * and the handler casts that value to the type the caller expects. A popped value of any other
 * type reaches onResult as null.
 */
package com.transsion.tecnospot.model

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.fragment.app.FragmentManager

import com.transsion.tecnospot.ui.others.OsButtonColor
import com.transsion.tecnospot.ui.others.OsTextAlertDialog
import com.transsion.tecnospot.ui.others.OsTextFieldDialog
import com.transsion.tecnospot.ui.widget.LocalNavigatorController

abstract class DialogUtil {
    companion object {
        /**
         * The positive button pops true and the negative button pops false, so onResult gets that
         * Boolean, or null when the popped value is not a Boolean.
         */
        fun showAlertDialog(
            supportFragmentManager: FragmentManager,
            title: String?,
            content: String,
            positiveButtonText: String,
            negativeButtonText: String?,
            positiveButtonColor: OsButtonColor = OsButtonColor.Highlight,
            onResult: (Boolean?) -> Unit
        ) = ComposeDialogFragment.showDialogFragment(
                supportFragmentManager,
                { onResult(it as? Boolean) }
            ) {
                // A CompositionLocal can only be read during composition, so the controller is
                // captured here; the click lambdas below run later, outside composition.
                val controller = LocalNavigatorController.current
                OsTextAlertDialog(
                    title = title,
                    content = content,
                    positiveButtonText = positiveButtonText,
                    negativeButtonText = negativeButtonText,
                    positiveButtonColor = positiveButtonColor,
                    onPositiveClick = { controller.pop(true) },
                    onNegativeClick = { controller.pop(false) }
                )
            }

        /**
         * Gives the same result as calling showAlertDialog without a colour, because Highlight is
         * also that parameter's default.
         */
        fun showAlertDialogDefaultColor(
            supportFragmentManager: FragmentManager,
            title: String?,
            content: String,
            positiveButtonText: String,
            negativeButtonText: String?,
            onResult: (Boolean?) -> Unit
        ) = showAlertDialog(
                supportFragmentManager = supportFragmentManager,
                title = title,
                content = content,
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                positiveButtonColor = OsButtonColor.Highlight,
                onResult = onResult
            )

        /**
         * Confirm pops the current text. Cancel calls pop with no argument, and that result, cast
         * with as? String, becomes null unless it is a String.
         */
        fun showTextFieldDialog(
            supportFragmentManager: FragmentManager,
            title: String?,
            content: String?,
            initText: String,
            multiLine: Boolean,
            label: String?,
            positiveButtonText: String,
            negativeButtonText: String?,
            onResult: (String?) -> Unit
        ) = ComposeDialogFragment.showDialogFragment(
                supportFragmentManager,
                { onResult(it as? String) }
            ) {
                // The initText is used only when the state is first created, so the typed text
                // survives recomposition and a later initText does not reset it.
                val state = rememberTextFieldState(initText)
                val controller = LocalNavigatorController.current
                // With multiLine false the field is SingleLine; with true it is MultiLine with
                // default limits.
                OsTextFieldDialog(
                    title = title,
                    subtitle = content,
                    textFieldState = state,
                    lineLimits = if (multiLine) TextFieldLineLimits.MultiLine() else TextFieldLineLimits.SingleLine,
                    label = label,
                    maxLength = 300,
                    keyboardOptions = KeyboardOptions.Default,
                    positiveButtonText = positiveButtonText,
                    negativeButtonText = negativeButtonText,
                    buttonColor = OsButtonColor.Highlight,
                    onConfirm = { controller.pop(state.text.toString()) },
                    onCancel = { controller.pop() }
                )
            }
    }
}
