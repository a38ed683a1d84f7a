/*
 * Submits a security-question answer behind a loading dialog. On failure it shows a toast, with
 * its own message for an incorrect answer and a generic one otherwise. On success it pushes a
 * reset-password page.
 */
package com.transsion.tecnospot.ui.indep.user

import android.content.Context
import android.widget.Toast
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.indep.IncorrectSecurityQuestionAnswerException
import com.transsion.tecnospot.model.indep.IndependentSiteRemoteApi
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.widget.NavigatorController

suspend fun submitAnswerSecurityQuestion(
    controller: NavigatorController,
    remoteApi: IndependentSiteRemoteApi,
    answer: String,
    questionId: Long,
    context: Context,
) {
    // runCatching turns any exception from the dialog block into a failed result instead of
    // letting it propagate.
    val result = runCatching {
        DialogUtil.showLoadingDialogAutoDismissNoCatching(controller) {
            submitSecurityAnswer(remoteApi, answer, questionId)
        }
    }
    result.exceptionOrNull()?.let {
        Toast.makeText(context, if (it is IncorrectSecurityQuestionAnswerException) {
            context.getString(R.string.tip_incorrect_answer)
        } else {
            context.getString(R.string.unsuccessful_operation)
        }, Toast.LENGTH_SHORT).show()
    }
    result.onSuccess {
        controller.push {
            // The new page gets the question id paired with the string that the verification
            // returned.
            ResetPasswordPage(questionId to it)
        }
    }
}
