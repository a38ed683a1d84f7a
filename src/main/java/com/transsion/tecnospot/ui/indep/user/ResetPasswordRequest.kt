/*
 * Forwards the question id, key and new password to the remote password change call.
 */
package com.transsion.tecnospot.ui.indep.user

import com.transsion.tecnospot.model.indep.IndependentSiteRemoteApi

suspend fun resetPasswordRequest(remoteApi: IndependentSiteRemoteApi, questionIdAndKey: Pair<Long, String>, password2: String) {
    remoteApi.changePasswordWithSecurityQuestion(questionIdAndKey, password2)
}
