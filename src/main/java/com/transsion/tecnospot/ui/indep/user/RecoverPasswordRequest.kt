/*
 * Passes the account to the remote recoverPassword call and returns its nullable string unchanged.
 */
package com.transsion.tecnospot.ui.indep.user

import com.transsion.tecnospot.model.indep.IndependentSiteRemoteApi

suspend fun recoverPasswordRequest(
    remoteApi: IndependentSiteRemoteApi,
    account: String
): String? {
    return remoteApi.recoverPassword(account)
}
