/*
 * Sends the old and new password as one pair, then refreshes the login state only if that call
 * returns without throwing.
 */
package com.transsion.tecnospot.ui.indep.user

import com.transsion.tecnospot.model.indep.IndependentSiteRemoteApi
import com.transsion.tecnospot.model.user.UserLoginModel

suspend fun changePasswordRequest(
    remoteApi: IndependentSiteRemoteApi,
    old: String,
    new: String
) {
    remoteApi.changePassword(
        old to new
    )
    UserLoginModel.getInstance().refreshLoginState()
}
