/*
 * Validates one of three account forms and, when its checks pass, launches the matching submit
 * coroutine. An instance is itself the click handler, since it is a function that takes no
 * arguments. Each constructor fixes caseIndex and decides what source and extra hold, and invoke
 * casts them back according to that index. Text is read from the q_2 states at click time. A
 * failed check writes a localized message into a validator or shows a toast, and the network work
 * runs in the given scope.
 */
package com.transsion.tecnospot.ui.indep.user

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.IndependentSiteRemoteApi
import com.transsion.tecnospot.ui.others.OsTextFieldValidator
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import o1.q_2

class AccountFormSubmitAction : () -> Unit {
    // 0: reset password, 1: change password, otherwise: login
    val caseIndex: Int
    val firstState: q_2
    val secondState: q_2
    val firstValidator: OsTextFieldValidator
    val context: Context
    val secondValidator: OsTextFieldValidator
    val scope: CoroutineScope
    /**
     * Typed Any? because its content depends on caseIndex: it holds the checkbox MutableState for
     * login and the IndependentSiteRemoteApi for reset and change.
     */
    val source: Any?
    val navController: NavigatorController
    /**
     * Also depends on caseIndex: it holds the IndependentSiteModel for login, the user protocols
     * Pair for reset, and a third q_2 state with the confirmation text for change.
     */
    val extra: Any?
    val appScreen: Screen

    /**
     * Login constructor; caseIndex 2 sends invoke to the else branch, where source is cast to
     * MutableState and extra to IndependentSiteModel, matching what is stored here.
     */
    constructor(firstState: q_2, secondState: q_2, firstValidator: OsTextFieldValidator, context: Context, secondValidator: OsTextFieldValidator, scope: CoroutineScope, isChecked: MutableState<Boolean>, navController: NavigatorController, siteModel: IndependentSiteModel, appScreen: Screen) {
        this.caseIndex = 2
        this.firstState = firstState
        this.secondState = secondState
        this.firstValidator = firstValidator
        this.context = context
        this.secondValidator = secondValidator
        this.scope = scope
        this.source = isChecked
        this.navController = navController
        this.extra = siteModel
        this.appScreen = appScreen
    }

    /**
     * Runs on each click. Each branch is an else-if chain, so at most one check fails per call and
     * the user sees one error at a time. Only the last step of a chain submits anything.
     */
    override fun invoke() {
        when (caseIndex) {
            0 -> {
                val api = source as IndependentSiteRemoteApi
                val userProtocols = extra as Pair<*, *>
                val password: String = firstState.d().c.toString()
                val confirmPassword: String = secondState.d().c.toString()
                // An empty password or one shorter than six characters fails here: "abcde" (5)
                // sets the format message, while "abcdef" (6) goes on to the match check.
                if (password.length == 0 || password.length < 6) {
                    firstValidator.errorMessage = context.getString(R.string.tip_password_input_format)
                } else if (confirmPassword != password) {
                    secondValidator.errorMessage = context.getString(R.string.tip_password_don_t_match)
                } else if (firstValidator.errorMessage == null && secondValidator.errorMessage == null) {
                    // confirmPassword equals password at this point. launch returns at once, and
                    // each click that reaches here starts a new coroutine in scope.
                    val resetPassword = `AccountPagesKt$ResetPasswordPage$1$1$1`(navController, api, userProtocols, confirmPassword, context, appScreen, null) as suspend CoroutineScope.() -> Unit
                    scope.launch(block = resetPassword)
                }
            }

            1 -> {
                // In this mode extra holds the confirmation field's state, not a data object.
                val confirmState = extra as q_2
                val api = source as IndependentSiteRemoteApi
                val oldPassword: String = firstState.d().c.toString()
                val newPassword: String = secondState.d().c.toString()
                val confirmPassword: String = confirmState.d().c.toString()
                // Only the text from secondState is length-checked; the text from firstState is
                // passed on as typed.
                if (newPassword.length == 0 || newPassword.length < 6) {
                    firstValidator.errorMessage = context.getString(R.string.tip_password_input_format)
                } else if (confirmPassword != newPassword) {
                    secondValidator.errorMessage = context.getString(R.string.tip_password_don_t_match)
                } else if (firstValidator.errorMessage == null && secondValidator.errorMessage == null) {
                    val changePassword = `AccountPagesKt$ChangePasswordPage$1$1$1`(navController, api, oldPassword, confirmPassword, context, appScreen, null) as suspend CoroutineScope.() -> Unit
                    scope.launch(block = changePassword)
                }
            }

            else -> {
                val isChecked = source as MutableState<*>
                val siteModel = extra as IndependentSiteModel
                val username: String = firstState.d().c.toString()
                val password: String = secondState.d().c.toString()
                // Login only requires non-empty fields, with no length rule. The username is
                // checked first, so an empty form marks only the first field.
                if (username.length == 0) {
                    val string: String = context.getString(R.string.tip_required)
                    firstValidator.errorMessage = string
                } else if (password.length == 0) {
                    val string2: String = context.getString(R.string.tip_required)
                    secondValidator.errorMessage = string2
                } else if (!(isChecked.value as Boolean)) {
                    Toast.makeText(context, context.getString(R.string.tip_check_protocol), 0).show()
                } else {
                    // Unlike the password branches, this launch does not look at the validators'
                    // existing errorMessage values.
                    val login = `LoginRegisterPageKt$LoginTab$1$4$1$1`(navController, siteModel, username, password, context, appScreen, null) as suspend CoroutineScope.() -> Unit
                    scope.launch(block = login)
                }
            }
        }
    }

    /**
     * Reset-password constructor: caseIndex 0, with the API stored as source and the protocols
     * Pair as extra.
     */
    constructor(firstState: q_2, secondState: q_2, firstValidator: OsTextFieldValidator, context: Context, secondValidator: OsTextFieldValidator, scope: CoroutineScope, navController: NavigatorController, api: IndependentSiteRemoteApi, userProtocols: Pair<*, *>, appScreen: Screen) {
        this.caseIndex = 0
        this.firstState = firstState
        this.secondState = secondState
        this.firstValidator = firstValidator
        this.context = context
        this.secondValidator = secondValidator
        this.scope = scope
        this.navController = navController
        this.source = api
        this.extra = userProtocols
        this.appScreen = appScreen
    }

    /**
     * Change-password constructor: caseIndex 1, with the third text state stored in extra so
     * invoke can read the confirmation.
     */
    constructor(firstState: q_2, secondState: q_2, confirmState: q_2, firstValidator: OsTextFieldValidator, context: Context, secondValidator: OsTextFieldValidator, scope: CoroutineScope, navController: NavigatorController, api: IndependentSiteRemoteApi, appScreen: Screen) {
        this.caseIndex = 1
        this.firstState = firstState
        this.secondState = secondState
        this.extra = confirmState
        this.firstValidator = firstValidator
        this.context = context
        this.secondValidator = secondValidator
        this.scope = scope
        this.navController = navController
        this.source = api
        this.appScreen = appScreen
    }
}
