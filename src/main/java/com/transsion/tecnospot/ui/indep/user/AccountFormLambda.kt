/*
 * Renders one of two account forms in Compose, chosen when the object is built: a change-password
 * form with old, new and confirm fields, or a security-question form with question and answer
 * fields. Each public constructor fixes a kind tag and stores one mode-specific value in payload.
 * invoke reads the tag and calls the matching private composable, which casts payload back to the
 * type that constructor stored. Both forms show the same warning-coloured tip row above their
 * fields, with 32dp before the first field and 16dp between fields.
 */
package com.transsion.tecnospot.ui.indep.user

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsTextFieldValidator
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import state.SelectionStateHolder

/**
 * The primary constructor is private, so kind and payload are only ever set together by the two
 * secondary constructors. In the password constructor, secondState is the new-password field
 * checked by validator, while confirmState goes into payload and confirmValidator into
 * secondValidator.
 */
class AccountFormLambda private constructor(
    // 0：修改密码页内容；1：安全问题页内容
    val kind: Int,
    val firstState: SelectionStateHolder,
    val focusRequester: FocusRequester,
    val validator: OsTextFieldValidator,
    val secondState: SelectionStateHolder,
    val secondValidator: OsTextFieldValidator,
    val payload: Any,
) {
    // 修改密码：[旧密码] [新密码] [确认密码]
    constructor(
        firstState: SelectionStateHolder,
        secondState: SelectionStateHolder,
        validator: OsTextFieldValidator,
        confirmState: SelectionStateHolder,
        confirmValidator: OsTextFieldValidator,
        focusRequester: FocusRequester,
    ) : this(
        kind = 0,
        firstState = firstState,
        focusRequester = focusRequester,
        validator = validator,
        secondState = secondState,
        secondValidator = confirmValidator,
        payload = confirmState,
    )

    // 安全问题：[问题] [答案]
    constructor(
        firstState: SelectionStateHolder,
        focusRequester: FocusRequester,
        validator: OsTextFieldValidator,
        secondState: SelectionStateHolder,
        conditionalSecondValidator: OsTextFieldValidator,
        colorScheme: com.transsion.tecnospot.ui.theme.OsColorScheme,
    ) : this(
        kind = 1,
        firstState = firstState,
        focusRequester = focusRequester,
        validator = validator,
        secondState = secondState,
        secondValidator = conditionalSecondValidator,
        payload = colorScheme,
    )

    /**
     * Dispatches on kind. A form built with the password constructor has kind 0 and goes to
     * changePasswordContent. Any other value, which here only the security-question constructor
     * sets (as 1), goes to securityQuestionContent.
     */
    @Composable
    operator fun invoke(receiver: Any?) {
        if (kind == 0) changePasswordContent()
        else securityQuestionContent()
    }

    @Composable
    private fun changePasswordContent() {
        // This cast matches the constructor: kind 0 is set only by the password constructor, which
        // stores confirmState as payload.
        val confirmState = payload as SelectionStateHolder
        // Colours come from the composition local here, whereas the security-question form uses
        // the scheme passed to its constructor.
        val colorScheme = LocalOsColorScheme.current

        // Keyed on Unit, this effect runs once when the content enters composition and not on
        // recomposition. It moves focus to the old-password field, the only field given
        // focusRequester.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        Row(Modifier.fillMaxWidth()) {
            // The glyph string is drawn with the icon font family at 16sp in the brand colour, so
            // it depends on that font to show as an icon.
            Text(
                text = "\uE932",
                fontFamily = com.transsion.tecnospot.ui.TranIconFont.getFontFamily(),
                style = TextStyle(
                    color = colorScheme.brandPrimary,
                    fontSize = 16.sp
                )
            )
            Spacer(Modifier.width(4.dp))
            Text(
                text = stringResource(R.string.tip_password_input_format),
                style = com.transsion.tecnospot.ui.others.CustomFont.defaultStyle.copy(
                    color = colorScheme.textWarningPrimary
                )
            )
        }

        // 旧密码
        Spacer(Modifier.height(32.dp))
        // The old-password field is the only field in this form with no validator.
        TextField(
            Modifier,
            Modifier.fillMaxWidth(),
            firstState,
            stringResource(R.string.old_password),
            focusRequester,
            enabled = true
        )

        // 新密码
        Spacer(Modifier.height(16.dp))
        TextField(
            Modifier,
            Modifier.fillMaxWidth(),
            secondState,
            stringResource(R.string.password),
            enabled = true,
            validator = validator
        )

        // 确认密码
        Spacer(Modifier.height(16.dp))
        // The confirm field is checked by secondValidator, which the password constructor fills
        // from confirmValidator.
        TextField(
            Modifier,
            Modifier.fillMaxWidth(),
            confirmState,
            stringResource(R.string.enter_password_again),
            enabled = true,
            validator = secondValidator
        )
    }

    @Composable
    private fun securityQuestionContent() {
        // This cast holds because kind 1 comes only from the security-question constructor, which
        // stores colorScheme as payload.
        val colorScheme = payload as com.transsion.tecnospot.ui.theme.OsColorScheme

        // Unlike the password form, this content is wrapped in its own Column and starts no focus
        // request itself. The question field still receives focusRequester.
        Column {
            Row(Modifier.fillMaxWidth()) {
                Text(
                    text = "\uE932",
                    fontFamily = com.transsion.tecnospot.ui.TranIconFont.getFontFamily(),
                    style = TextStyle(
                        color = colorScheme.brandPrimary,
                        fontSize = 16.sp
                    )
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.tip_set_security_question),
                    style = com.transsion.tecnospot.ui.others.CustomFont.defaultStyle.copy(
                        color = colorScheme.textWarningPrimary
                    )
                )
            }
            Spacer(Modifier.height(32.dp))
            // The question field is the only one here that sets an IME action (Next), and it is
            // checked by validator.
            TextField(
                Modifier,
                Modifier.fillMaxWidth(),
                firstState,
                stringResource(R.string.security_question),
                focusRequester,
                imeAction = ImeAction.Next,
                validator = validator
            )
            Spacer(Modifier.height(16.dp))
            // The answer field is checked by secondValidator, which this mode's constructor fills
            // from conditionalSecondValidator.
            TextField(
                Modifier,
                Modifier.fillMaxWidth(),
                secondState,
                stringResource(R.string.answer_to_the_security_question),
                validator = secondValidator
            )
        }
    }
}
