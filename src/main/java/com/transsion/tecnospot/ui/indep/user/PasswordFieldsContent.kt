/*
 * Lays out the new-password and confirm-password fields, stacked 16 dp apart, as dialog content.
 * The first field takes focus once when the block enters composition, and each field is paired
 * with its own q_2 state and validator.
 */
package com.transsion.tecnospot.ui.indep.user

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.others.OsTextFieldValidator
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import o1.q_2

class PasswordFieldsContent(
    private val newPasswordState: q_2,
    private val focusRequester: FocusRequester,
    private val passwordValidator: OsTextFieldValidator,
    private val confirmPasswordState: q_2,
    private val confirmPasswordValidator: OsTextFieldValidator,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        val colorScheme: OsColorScheme = LocalOsColorScheme.current
        // Keyed on Unit, so focus is requested only on first composition and not on recomposition.
        // The request relies on focusRequester being attached to the first TextField below.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        // ImeAction.Next gives this field a Next key on the keyboard; it is also the only field
        // given the focusRequester.
        TextField(
            Modifier,
            Modifier.fillMaxWidth(),
            newPasswordState,
            stringResource(R.string.new_password),
            focusRequester,
            true,
            ImeAction.Next,
            passwordValidator
        )
        Spacer(Modifier.height(16.dp))
        // The named arguments leave every other TextField parameter, including the IME action and
        // focus requester, at its default.
        TextField(
            Modifier,
            Modifier.fillMaxWidth(),
            confirmPasswordState,
            stringResource(R.string.enter_password_again),
            isPassword = true,
            validator = confirmPasswordValidator
        )
    }
}
