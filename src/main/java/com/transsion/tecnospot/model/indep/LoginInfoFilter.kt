/*
 * Decides whether a logged-in record is kept or dropped by comparing it with the login held by
 * TecnoIdLoginModel.instance. It returns either the input unchanged or null.
 */
package com.transsion.tecnospot.model.indep

import com.transsion.tecnospot.model.user.TecnoIdLoginModel

class LoginInfoFilter(
    private val requireLogin: Boolean,
    private val requireBothAccounts: Boolean
) : (LoggedInInfo?) -> LoggedInInfo? {

    override fun invoke(login: LoggedInInfo?): LoggedInInfo? {
        val openConsumer = TecnoIdLoginModel.instance
        val onShLoggedInInfo = openConsumer.loggedInInfo
        // Returns null when login is not required or there is no record to check.
        if (!requireLogin || login == null) return null
        val tecnoIdAndAccessToken = login.tecnoIdAndAccessToken

        // Accepted as-is when only the TECNO ID login is present.
        if (
            tecnoIdAndAccessToken == null && onShLoggedInInfo != null
        ) {
            return login
        }
        // From here on, the case decides the result. With neither login, the record is kept only
        // if requireBothAccounts is false. With both, it is kept only if the first value of
        // tecnoIdAndAccessToken is non-null and equals tecnoOpenId. With only
        // tecnoIdAndAccessToken present, it is dropped.
        if (
            tecnoIdAndAccessToken == null ||
            onShLoggedInInfo != null
        ) {
            if (
                tecnoIdAndAccessToken == null ||
                tecnoIdAndAccessToken.first != null &&
                tecnoIdAndAccessToken.first == onShLoggedInInfo?.tecnoOpenId
            ) {
                if (
                    !requireBothAccounts ||
                    tecnoIdAndAccessToken != null && onShLoggedInInfo != null
                ) {
                    return login
                }
            }
        }
        return null
    }
}
