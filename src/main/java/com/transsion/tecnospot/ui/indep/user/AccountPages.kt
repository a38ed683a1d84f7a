package com.transsion.tecnospot.ui.indep.user

import android.content.Context
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.indep.IndependentSiteRemoteApi
import com.transsion.tecnospot.model.indep.NotLoginException as IndependentSiteNotLoginException
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.others.DialogUtil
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
