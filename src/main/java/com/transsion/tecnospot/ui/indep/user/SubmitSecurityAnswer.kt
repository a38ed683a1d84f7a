/*
 * Sends the answer and question id as one pair for verification and returns the resulting string.
 */
package com.transsion.tecnospot.ui.indep.user

import com.transsion.tecnospot.model.indep.IndependentSiteRemoteApi

suspend fun submitSecurityAnswer(
    remoteApi: IndependentSiteRemoteApi,
    answer: String,
    questionId: Long
): String {
    return remoteApi.verifySecurityQuestionAnswer(
        answer to questionId
    )
}
