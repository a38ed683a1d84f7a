/*
 * Shows a dialog for editing the logged-in member's phone number. The dialog content is a
 * composable lambda built for the given context and handed to DialogUtil. Inside composition it
 * takes the navigator controller from the local provider and remembers its own coroutine scope.
 * The text field starts with the stored mobile number, or empty when there is no login info or
 * number. It is single-line and uses a phone keyboard.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.text.input.KeyboardType
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import kotlinx.coroutines.launch

internal suspend fun showPhoneNumberDialog(ctx: Context) {
    DialogUtil.showDialog(ctx, phoneNumberDialogContent(ctx))
}

/**
 * The phone number dialog: the member's number in a text field. Confirming saves the typed number
 * as the profile's phone behind the loading dialog, then closes; cancelling closes.
 */
internal fun phoneNumberDialogContent(ctx: Context): @Composable () -> Unit = {
    val controller = LocalNavigatorController.current
    val scope = rememberCoroutineScope()
    val state = rememberTextFieldState(TecnoIdLoginModel.instance.loggedInInfo?.userInfo?.mobile.orEmpty())
    OsTextFieldDialog(
        ctx.getString(R.string.user_phone),
        null,
        state,
        TextFieldLineLimits.SingleLine,
        ctx.getString(R.string.please_enter_your_phone),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        positiveButtonText = ctx.getString(R.string.confirm),
        negativeButtonText = ctx.getString(R.string.cancel),
        onConfirm = {
            scope.launch {
                // Save and pop run in one coroutine, in this order. The dialog closes only after
                // saveSingleTextInfo has returned. If the save throws, pop is skipped.
                saveSingleTextInfo(ctx, controller, 2, state.text.toString())
                controller.pop(null)
            }
        },
        onCancel = { controller.pop(null) },
    )
}
