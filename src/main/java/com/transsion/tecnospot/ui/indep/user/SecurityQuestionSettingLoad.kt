/*
 * Loads the user's security question into curData, preselects it in questionState, then requests
 * focus. After checking the main login and stored user info, it takes one of two login paths,
 * chosen by whether SpecialModel holds an independent-site model. Each path logs in and fetches
 * the question. On an expired session it logs in again and fetches once more.
 */
package com.transsion.tecnospot.ui.indep.user

import androidx.compose.ui.focus.FocusRequester
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.indep.InDepRemoteApiException
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.IndependentSiteRemoteApi
import com.transsion.tecnospot.model.indep.PublicSecurityQuestion
import com.transsion.tecnospot.model.user.MainLoginModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlin.coroutines.cancellation.CancellationException
import kotlin.time.TimeSource
import state.SelectionStateHolder
import state.select
import com.transsion.tecnospot.model.indep.NotLoginException as IndepNotLoginException

/**
 * 加载密保问题设置页的数据.
 */
internal suspend fun loadSecurityQuestionSetting(
    focusRequester: FocusRequester,
    curData: LoadableValue<PublicSecurityQuestion?>,
    independentSiteModel: IndependentSiteModel,
    remoteApi: IndependentSiteRemoteApi,
    questionState: SelectionStateHolder,
) {
    // Failures end here: InDepRemoteApiException leaves a null value, coroutine cancellation is
    // rethrown, and any other exception, including a canceled login, becomes an error state.
    runCatching {
        // Loading is set before any login work. Every path below replaces it with a value or an
        // error, except cancellation, which rethrows.
        curData.setLoading()
        val loggedIn = MainLoginModel.checkLogin()
        val userInfo = independentSiteModel.loginModel.loggedInInfo
        // userInfo.userInfo.id is needed for every request below, so a null user info ends the
        // load here.
        if (!loggedIn || userInfo == null) {
            curData.setError(RuntimeException("User canceled."))
            return@runCatching
        }
        // The branch is chosen by the SpecialModel singleton, not by the independentSiteModel
        // parameter that supplied userInfo.
        val siteModel = SpecialModel.instance.independentSiteModel
        if (siteModel == null) {
            TecnoIdLoginModel.instance.logIn(true)
                ?: throw CanceledLoginException()
            // The mark is taken just before the request and handed to the re-login as expiredMark.
            val mark = TimeSource.Monotonic.markNow()
            try {
                val result = remoteApi.getSecurityQuestion(userInfo.userInfo.id)
                // Only a non-null question changes the selection, but a null result is still
                // stored as the value.
                result?.question?.let { questionState.select(it) }
                curData.setValue(result)
            } catch (e: NotLoginException) {
                // Session expired: log in again once, then retry the request
                TecnoIdLoginModel.instance.logIn(false, expiredMark = mark)
                    ?: throw e
                // This retry is not caught here, so a second failure goes to onFailure.
                val result = remoteApi.getSecurityQuestion(userInfo.userInfo.id)
                result?.question?.let { questionState.select(it) }
                curData.setValue(result)
            }
        } else {
            // The same loginModel is used later for reLogIn on the retry path.
            val loginModel = siteModel.loginModel
            loginModel.logIn(true, true)
            val mark = TimeSource.Monotonic.markNow()
            try {
                val result = remoteApi.getSecurityQuestion(userInfo.userInfo.id)
                result?.question?.let { questionState.select(it) }
                curData.setValue(result)
            } catch (e: IndepNotLoginException) {
                // Session expired: log in again, then retry the request
                loginModel.reLogIn(false, true)
                // A second IndepNotLoginException is not retried and ends as an error state.
                val result = remoteApi.getSecurityQuestion(userInfo.userInfo.id)
                result?.question?.let { questionState.select(it) }
                curData.setValue(result)
            }
        }
    }.onFailure { e ->
        when (e) {
            is InDepRemoteApiException -> curData.setValue(null)
            is CanceledLoginException -> curData.setError(e)
            is CancellationException -> throw e
            else -> curData.setError(e)
        }
    }
    // Runs after every outcome except cancellation, including the early return for a missing
    // login, so focus is requested even when loading fails.
    focusRequester.requestFocus()
}
