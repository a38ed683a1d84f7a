/*
 * Compose pages for independent-site account actions: answering a security question, changing,
 * recovering and resetting a password, and setting a security question. Each page first reads the
 * independent-site model from SpecialModel. If it is absent, the page throws from a LaunchedEffect
 * and draws nothing. Otherwise it keeps one remembered TextFieldState per field and lays the
 * fields out in AccountPageScaffold. The action button runs any local checks and then launches the
 * page's submit call on a scope tied to the page. The first field of each page holds the
 * FocusRequester, which AccountTextField asks for focus when the field first appears.
 */
package com.transsion.tecnospot.ui.indep.user

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsBaseTextField
import com.transsion.tecnospot.ui.others.OsPasswordTextField
import kotlinx.coroutines.launch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.indep.IndependentSiteRemoteApi
import com.transsion.tecnospot.model.indep.NotLoginException as IndependentSiteNotLoginException
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.LocalScreen
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlin.time.TimeSource

/**
 * Sends the question and answer as one Pair through api while a loading dialog is shown, logging
 * in before the first attempt and once more before a single retry. The outcome reaches the user
 * only as a success or failure toast; the caller gets nothing back.
 */
private suspend fun submitSecurityQuestion(
    context: Context,
    navigator: NavigatorController,
    api: IndependentSiteRemoteApi,
    question: String,
    answer: String
) {
    // runCatching catches any Throwable from the dialog block, including CanceledLoginException,
    // so nothing is rethrown to the caller and the toast below is chosen from the result alone.
    val result = runCatching {
        DialogUtil.showLoadingDialogAutoDismissNoCatching(navigator) {
            val siteModel = SpecialModel.getInstance().independentSiteModel
            // There are two login paths. Without a site model, login goes through
            // TecnoIdLoginModel and a retry follows only NotLoginException. With one, login goes
            // through siteModel.loginModel and a retry follows only the independent-site
            // NotLoginException.
            if (siteModel == null) {
                // A null result from login(true) counts as the user backing out, so the block ends
                // before any request is sent.
                if (TecnoIdLoginModel.getInstance().login(true) == null) {
                    throw CanceledLoginException()
                }
                // The mark is taken after the first login succeeds and is handed to the relogin
                // call below.
                val elapsed = TimeSource.Monotonic.markNow()
                try {
                    api.submitSecurityQuestion(question to answer)
                } catch (e: NotLoginException) {
                    // Log in again (not before the first attempt) and retry once
                    TecnoIdLoginModel.getInstance().login(false, false, elapsed) ?: throw e
                    // There is only one retry: an exception thrown by this second call is not
                    // caught here and ends in the failure toast.
                    api.submitSecurityQuestion(question to answer)
                }
            } else {
                val loginModel = siteModel.loginModel
                // The login result is ignored. The first attempt passes true for both flags, while
                // the retry below passes false for both.
                loginModel.login(true, true)
                try {
                    api.submitSecurityQuestion(question to answer)
                } catch (e: IndependentSiteNotLoginException) {
                    // The login result is not checked, so the retry is sent either way, and any
                    // error it throws goes to the failure toast.
                    loginModel.login(canUseCachedLoginInfo = false, canRequireUserOperate = false)
                    api.submitSecurityQuestion(question to answer)
                }
            }
        }
    }
    // Shown after the dialog block ends, whether it succeeded or failed.
    android.widget.Toast.makeText(
        context,
        if (result.isSuccess) context.getString(R.string.success)
        else context.getString(R.string.unsuccessful_operation),
        android.widget.Toast.LENGTH_SHORT
    ).show()
}

/**
 * Shows the given question and one answer field. Next sends the questionId passed in, together
 * with the answer as typed at the moment of the tap.
 */
@Composable
fun AnswerSecurityQuestionPage(questionId: Long, question: String) {
    val model = SpecialModel.instance.independentSiteModel
    if (model == null) {
        // The page cannot work without an independent-site model; fail from a coroutine.
        LaunchedEffect(Unit) {
            throw RuntimeException("LocalIndependentSiteModel is not set.")
        }
        // Returning here stops the rest of the page, which needs model.remoteApi, from composing.
        return
    }

    val remoteApi = model.remoteApi
    // The scope belongs to this composition, so a submit launched from it is cancelled if the page
    // leaves composition.
    val ctrl = rememberCoroutineScope()
    val ctx = LocalContext.current
    val navController = LocalNavigatorController.current
    val screen = LocalScreen.current
    val focus = remember { FocusRequester() }
    // The answer as typed; the action reads it when it runs, so later edits count. No local check
    // is made on it.
    val answerState = remember { TextFieldState() }

    AccountPageScaffold(
        title = stringResource(id = R.string.security_question),
        actionText = stringResource(id = R.string.next),
        onAction = {
            ctrl.launch { submitAnswerSecurityQuestion(navController, remoteApi, answerState.text.toString(), questionId, ctx) }
        }
    ) {
        // The question is read-only text drawn above the answer field, which is the only field and
        // so takes the focus.
        Text(question)
        AccountTextField(answerState, stringResource(R.string.answer), focus)
    }
}

/**
 * Three password fields. The action checks only the new password locally, then launches the change
 * with the old and new texts.
 */
@Composable
fun ChangePasswordPage() {
    val model = SpecialModel.instance.independentSiteModel
    if (model == null) {
        // The page cannot work without an independent-site model; fail from a coroutine.
        LaunchedEffect(Unit) {
            throw RuntimeException("LocalIndependentSiteModel is not set.")
        }
        return
    }

    val remoteApi = model.remoteApi
    val ctrl = rememberCoroutineScope()
    val ctx = LocalContext.current
    val navController = LocalNavigatorController.current
    val screen = LocalScreen.current
    val focus = remember { FocusRequester() }
    // The action reads these states rather than their string values. It therefore reads the text
    // as it is when the action runs, not as it was when this lambda was created.
    val oldPasswordState = remember { TextFieldState() }
    val newPasswordState = remember { TextFieldState() }
    val confirmNewPasswordState = remember { TextFieldState() }

    AccountPageScaffold(
        title = stringResource(R.string.change_password_title),
        actionText = stringResource(id = R.string.confirm),
        onAction = {
            // The old password is not checked here and is sent as typed; the new one needs at
            // least 6 characters and the same text twice.
            val newPassword = newPasswordState.text.toString()
            when {
                // The length check runs first. For example, "abc12" (5 characters) shows the
                // format tip and stops, even if the confirmation differs, while "abc123" goes on
                // to the match check.
                newPassword.length < 6 -> Toast.makeText(ctx, ctx.getString(R.string.tip_password_input_format), Toast.LENGTH_SHORT).show()
                confirmNewPasswordState.text.toString() != newPassword ->
                    Toast.makeText(ctx, ctx.getString(R.string.tip_password_don_t_match), Toast.LENGTH_SHORT).show()
                else -> ctrl.launch {
                    // Needs LocalScreen to be non-null when the action runs, or the !! throws
                    // before the submit is launched.
                    submitChangePassword(navController, remoteApi, oldPasswordState.text.toString(), newPassword, ctx, screen!!)
                }
            }
        }
    ) {
        // Only the old-password field gets the focus requester, so it is focused when the page
        // opens.
        AccountTextField(oldPasswordState, stringResource(R.string.old_password), focus, isPassword = true)
        AccountTextField(newPasswordState, stringResource(R.string.new_password), isPassword = true)
        AccountTextField(confirmNewPasswordState, stringResource(R.string.enter_password_again), isPassword = true)
    }
}

/**
 * One email field. The address gets no local check before the recovery submit is launched, so an
 * empty field is sent as "".
 */
@Composable
fun RecoverPasswordPage() {
    val model = SpecialModel.instance.independentSiteModel
    if (model == null) {
        // The page cannot work without an independent-site model; fail from a coroutine.
        LaunchedEffect(Unit) {
            throw RuntimeException("LocalIndependentSiteModel is not set.")
        }
        return
    }

    val remoteApi = model.remoteApi
    val ctrl = rememberCoroutineScope()
    val ctx = LocalContext.current
    val navController = LocalNavigatorController.current
    val screen = LocalScreen.current
    val focus = remember { FocusRequester() }
    // The email starts empty; the action reads what the field holds when it runs.
    val emailState = remember { TextFieldState() }

    AccountPageScaffold(
        title = stringResource(id = R.string.password_recovery),
        actionText = stringResource(id = R.string.next),
        onAction = {
            ctrl.launch { recoverPasswordSubmit(navController, remoteApi, emailState.text.toString(), ctx) }
        }
    ) {
        AccountTextField(emailState, stringResource(R.string.email), focus)
    }
}

/**
 * questionIdAndKey is passed through unchanged to the reset call. The new password follows the
 * same rules as on the change page: at least 6 characters, typed the same way twice.
 */
@Composable
fun ResetPasswordPage(questionIdAndKey: Pair<Long, String>) {
    val model = SpecialModel.instance.independentSiteModel
    if (model == null) {
        // The page cannot work without an independent-site model; fail from a coroutine.
        LaunchedEffect(Unit) {
            throw RuntimeException("LocalIndependentSiteModel is not set.")
        }
        return
    }

    val remoteApi = model.remoteApi
    val ctrl = rememberCoroutineScope()
    val ctx = LocalContext.current
    val navController = LocalNavigatorController.current
    val screen = LocalScreen.current
    val focus = remember { FocusRequester() }
    val newPasswordState = remember { TextFieldState() }
    val confirmNewPasswordState = remember { TextFieldState() }

    AccountPageScaffold(
        title = stringResource(id = R.string.reset_password_title),
        actionText = stringResource(id = R.string.confirm),
        onAction = {
            // The password needs at least 6 characters, and the same text twice.
            val password = newPasswordState.text.toString()
            when {
                // For example, "12345" shows the format tip, and "123456" with a confirmation of
                // "123457" shows the mismatch tip.
                password.length < 6 -> Toast.makeText(ctx, ctx.getString(R.string.tip_password_input_format), Toast.LENGTH_SHORT).show()
                confirmNewPasswordState.text.toString() != password ->
                    Toast.makeText(ctx, ctx.getString(R.string.tip_password_don_t_match), Toast.LENGTH_SHORT).show()
                else -> ctrl.launch { resetPassword(navController, remoteApi, questionIdAndKey, password, ctx, screen!!) }
            }
        }
    ) {
        AccountTextField(newPasswordState, stringResource(R.string.new_password), focus, isPassword = true)
        AccountTextField(confirmNewPasswordState, stringResource(R.string.enter_password_again), isPassword = true)
    }
}

/**
 * Lets the user enter their own question and its answer. Both must be non-empty before
 * submitSecurityQuestion is launched.
 */
@Composable
fun SecurityQuestionSettingPage() {
    val model = SpecialModel.instance.independentSiteModel
    if (model == null) {
        // The page cannot work without an independent-site model; fail from a coroutine.
        LaunchedEffect(Unit) {
            throw RuntimeException("LocalIndependentSiteModel is not set.")
        }
        return
    }

    val remoteApi = model.remoteApi
    val ctrl = rememberCoroutineScope()
    val ctx = LocalContext.current
    val navController = LocalNavigatorController.current
    val screen = LocalScreen.current
    val focus = remember { FocusRequester() }
    val questionState = remember { TextFieldState() }
    val answerState = remember { TextFieldState() }

    AccountPageScaffold(
        title = stringResource(id = R.string.security_question),
        actionText = stringResource(id = R.string.save),
        onAction = {
            // The question is checked before the answer; both must be filled.
            val question = questionState.text.toString()
            val answer = answerState.text.toString()
            if (question.isEmpty() || answer.isEmpty()) {
                // A single tip covers either empty field. Only length zero counts as empty, so a
                // question of "  " is accepted.
                Toast.makeText(ctx, ctx.getString(R.string.tip_required), Toast.LENGTH_SHORT).show()
            } else {
                // question and answer are read before launch, so edits made after the tap do not
                // change what is sent.
                ctrl.launch { submitSecurityQuestion(ctx, navController, remoteApi, question, answer) }
            }
        }
    ) {
        AccountTextField(questionState, stringResource(R.string.security_question), focus)
        AccountTextField(answerState, stringResource(R.string.answer))
    }
}

/** One field of the account forms; the first field of a page takes the focus. */
@Composable
private fun AccountTextField(state: TextFieldState, label: String, focus: FocusRequester? = null, isPassword: Boolean = false) {
    // The focusRequester modifier is added only when a requester is passed in, and each page
    // passes one only to its first field.
    val modifier = Modifier.fillMaxWidth().let { if (focus != null) it.focusRequester(focus) else it }
    // Password fields go to OsPasswordTextField with no line limits given here; the other fields
    // are set to a single line.
    if (isPassword) OsPasswordTextField(modifier, textFieldState = state, text = label)
    else OsBaseTextField(modifier, textFieldState = state, lineLimits = TextFieldLineLimits.SingleLine, text = label)
    // LaunchedEffect(Unit) runs once when the field enters composition, so focus is requested on
    // first appearance and not on every recomposition.
    if (focus != null) LaunchedEffect(Unit) { focus.requestFocus() }
}

/**
 * Shared layout for the account pages: a title, then the caller's fields, then a full-width button
 * that calls onAction on each tap.
 */
@Composable
fun AccountPageScaffold(
    title: String,
    actionText: String,
    onAction: () -> Unit,
    content: @Composable () -> Unit
) {
    // Every page body is drawn inside the app theme: the title, the fields, then the action.
    AskTheme {
        // The column fills the screen with 16dp padding, and each child is spaced 16dp from the
        // next.
        Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(title, style = CustomFont.style18)
            content()
            Button(onClick = onAction, modifier = Modifier.fillMaxWidth()) { Text(actionText) }
        }
    }
}
