/*
 * Fetches a user's public security question behind a loading dialog, then either shows a toast or
 * opens the page that asks the question. A failure and a missing question both end in a toast.
 * Only a question with non-null text pushes a new page, which gets the question id and text.
 */
package com.transsion.tecnospot.ui.indep.user

import android.content.Context
import android.widget.Toast
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.indep.IndependentSiteRemoteApi
import com.transsion.tecnospot.model.indep.PublicSecurityQuestion
import com.transsion.tecnospot.model.indep.UserDoesNotExistsException
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.widget.NavigatorController

suspend fun recoverPasswordSubmit(nav: NavigatorController, remoteApi: IndependentSiteRemoteApi, username: String, context: Context) {
    val result = kotlin.runCatching<PublicSecurityQuestion?> {
        DialogUtil.showLoadingDialogAutoDismissNoCatching(nav) { remoteApi.fetchPublicSecurityQuestion(username) }
    }
    result.exceptionOrNull()?.also {
        // A missing user gets the not-found tip with the not-set tip in parentheses, while any
        // other failure gets the generic message.
        val message = if(it is UserDoesNotExistsException) context.getString(R.string.tip_user_does_not_exists) + " (" + context.getString(R.string.tip_security_questions_not_set) + ")"
        else context.getString(R.string.unsuccessful_operation)
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
    result.onSuccess { question ->
        if(question?.question == null) {
            Toast.makeText(context, context.getString(R.string.tip_security_questions_not_set), Toast.LENGTH_SHORT).show()
        }
        else {
            // The question is answered first; its key then allows the reset.
            nav.push {
                AnswerSecurityQuestionPage(question.id, question.question)
            }
        }
    }
}
