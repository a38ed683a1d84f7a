package com.transsion.tecnospot.ui.indep.user

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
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
import com.transsion.tecnospot.ui.others.OsTextFieldValidator
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.LocalScreen
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlin.time.TimeSource

private suspend fun submitSecurityQuestion(
    context: Context,
    navigator: NavigatorController,
    api: IndependentSiteRemoteApi,
    question: String,
    answer: String
) {
    // Any throw inside, including a canceled login or a failed retry, becomes a failure result and
    // only changes which toast is shown.
    val result = runCatching {
        DialogUtil.withLoading(navigator) {
            val siteModel = SpecialModel.getInstance().getIndependentSiteModel()
            if (siteModel == null) {
                // A null login result ends the attempt here; the canceled-login exception reaches
                // the unsuccessful toast.
                if (TecnoIdLoginModel.getInstance().login(true) == null) {
                    throw CanceledLoginException()
                }
                // Marked after the interactive login, so notBefore refers to the first submission.
                val elapsed = TimeSource.Monotonic.markNow()
                try {
                    api.setSecurityQuestion(question to answer)
                } catch (e: NotLoginException) {
                    // Log in again (not before the first attempt) and retry once
                    TecnoIdLoginModel.getInstance().login(false, notBefore = elapsed) ?: throw e
                    api.setSecurityQuestion(question to answer)
                }
            } else {
                val loginModel = siteModel.getLoginModel()
                loginModel.requireLogin(true, true)
                try {
                    api.setSecurityQuestion(question to answer)
                } catch (e: IndependentSiteNotLoginException) {
                    // Non-interactive login, and only one retry; a second not-logged-in error
                    // propagates.
                    loginModel.login(allowInteractive = false, checkChangeHost = true)
                    api.setSecurityQuestion(question to answer)
                }
            }
        }
    }
    android.widget.Toast.makeText(
        context,
        if (result.isSuccess) context.getString(R.string.success)
        else context.getString(R.string.unsuccessful_operation),
        android.widget.Toast.LENGTH_SHORT
    ).show()
}

@Composable
fun AnswerSecurityQuestionPage(questionId: Long, question: String) {
    // The model is read from the singleton on each recomposition rather than remembered. It is
    // null-checked again every time.
    val model = SpecialModel.instance.independentSiteModel
    if (model == null) {
        // The page cannot work without an independent-site model; fail from a coroutine.
        LaunchedEffect(Unit) {
            // Throwing here fails only after the first composition commits. Composition itself
            // never throws, and the early return below still runs.
            throw RuntimeException("LocalIndependentSiteModel is not set.")
        }
        // Returning stops the rest of the page from composing, since everything after this line
        // needs the model's remoteApi.
        return
    }

    val remoteApi = model.remoteApi
    // This scope belongs to this page's composition. Work launched from the action is cancelled
    // once the page leaves composition.
    val ctrl = rememberCoroutineScope()
    val ctx = LocalContext.current
    val navController = LocalNavigatorController.current
    val screen = LocalScreen.current
    // The FocusRequester is remembered so the content keeps the same instance across
    // recompositions.
    val focus = remember { FocusRequester() }
    // Null means no question is selected yet. The same state object goes to both the content and
    // the action, so the action reads whatever the content last selected.
    val selectedQid = remember { mutableStateOf<Long?>(null) }

    AccountPageScaffold(
        title = stringResource(id = R.string.security_question),
        actionText = stringResource(id = R.string.next),
        onAction = {
            AnswerSecurityQuestionAction(
                selectedQuestionId = selectedQid,
                scope = ctrl,
                controller = navController,
                remoteApi = remoteApi,
                questionId = questionId,
                ctx = ctx
            )
        }
    ) {
        AnswerSecurityQuestionContent(selectedQuestionId = selectedQid, focus = focus, question = question)
    }
}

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
    val passwordValidator = rememberPasswordValidator()
    // This accepts any non-blank text, so an empty or whitespace-only entry fails validation.
    val oldPasswordValidator = remember { OsTextFieldValidator { it.isNotBlank() } }
    // The action receives these MutableState holders rather than their string values. It therefore
    // reads the text as it is when the action runs, not as it was when this lambda was created.
    val oldPasswordState = remember { mutableStateOf("") }
    val newPasswordState = remember { mutableStateOf("") }
    val confirmNewPasswordState = remember { mutableStateOf("") }

    AccountPageScaffold(
        title = stringResource(R.string.change_password_title),
        actionText = stringResource(id = R.string.confirm),
        onAction = {
            AccountFormSubmitAction(
                oldPassword = oldPasswordState,
                newPassword = newPasswordState,
                confirmPassword = confirmNewPasswordState,
                oldPasswordValidator = passwordValidator,
                ctx = ctx,
                newPasswordValidator = oldPasswordValidator,
                scope = ctrl,
                controller = navController,
                remoteApi = remoteApi,
                screen = screen
            )
        }
    ) {
        PasswordFieldsContent(
            oldPasswordState = oldPasswordState,
            newPasswordState = newPasswordState,
            newPasswordValidator = passwordValidator,
            confirmNewPasswordState = confirmNewPasswordState,
            confirmPasswordValidator = oldPasswordValidator,
            focus = focus
        )
    }
}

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
    // The email starts empty and is passed as a state holder, so the action sees what the content
    // last wrote.
    val emailState = remember { mutableStateOf("") }

    AccountPageScaffold(
        title = stringResource(id = R.string.password_recovery),
        actionText = stringResource(id = R.string.next),
        onAction = {
            RecoverPasswordAction(
                email = emailState,
                scope = ctrl,
                controller = navController,
                remoteApi = remoteApi,
                ctx = ctx
            )
        }
    ) {
        RecoverPasswordContent(
            email = emailState,
            focus = focus
        )
    }
}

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
    val newPasswordState = remember { mutableStateOf("") }
    val confirmNewPasswordState = remember { mutableStateOf("") }
    val newPasswordValidator = rememberPasswordValidator()
    // The confirmation field only has to be non-blank to pass this validator.
    val confirmPasswordValidator = remember { OsTextFieldValidator { it.isNotBlank() } }

    AccountPageScaffold(
        title = stringResource(id = R.string.reset_password_title),
        actionText = stringResource(id = R.string.confirm),
        onAction = {
            ResetPasswordAction(
                newPassword = newPasswordState,
                confirmPassword = confirmNewPasswordState,
                newPasswordValidator = newPasswordValidator,
                ctx = ctx,
                confirmPasswordValidator = confirmPasswordValidator,
                scope = ctrl,
                controller = navController,
                remoteApi = remoteApi,
                questionIdAndKey = questionIdAndKey,
                screen = screen
            )
        }
    ) {
        ResetPasswordFieldsContent(
            newPasswordState = newPasswordState,
            focus = focus,
            newPasswordValidator = newPasswordValidator,
            confirmNewPasswordState = confirmNewPasswordState,
            confirmPasswordValidator = confirmPasswordValidator
        )
    }
}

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
    val questionState = remember { mutableStateOf("") }
    val answerState = remember { mutableStateOf("") }
    // The question and the answer each have their own validator, and both reject blank text.
    val securityQuestionValidator = remember { OsTextFieldValidator { it.isNotBlank() } }
    val answerValidator = remember { OsTextFieldValidator { it.isNotBlank() } }

    AccountPageScaffold(
        title = stringResource(id = R.string.security_question),
        actionText = stringResource(id = R.string.save),
        onAction = {
            SecurityQuestionSettingAction(
                question = questionState,
                answer = answerState,
                securityQuestionValidator = securityQuestionValidator,
                ctx = ctx,
                answerValidator = answerValidator,
                scope = ctrl,
                controller = navController,
                remoteApi = remoteApi
            )
        }
    ) {
        SecurityQuestionSettingContent(
            model = model,
            remoteApi = remoteApi,
            question = questionState,
            focus = focus,
            securityQuestionValidator = securityQuestionValidator,
            answer = answerState,
            answerValidator = answerValidator
        )
    }
}

@Composable
fun AccountPageScaffold(
    title: String,
    actionText: String,
    onAction: () -> Unit,
    content: @Composable () -> Unit
) {
    // Every page body is drawn inside the app theme.
    AskTheme {
        content()
    }
}
