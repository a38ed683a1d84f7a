/*
 * Copies the triple's user info, service info and code into the current result when one exists,
 * then updates the login result, refreshes user info and notifies.
 */
package com.transsion.tecnospot.model.user

import com.transsion.tecnospot.model.ServiceInfo
import com.transsion.tecnospot.model.UserInfo2

internal fun UserLoginModel.updateUserInfoAndNotify(info: Triple<UserInfo2, ServiceInfo?, Int>) {
    currentResult()?.apply {
        setUserInfo(info.first)
        setServiceInfo(info.second)
        setCode(info.third)
    }
    //update user login result after the result is modified
    updateLoginResult(currentResult())
    refreshUserInfo()
    currentResult()?.also { result -> notifyResult(userInfo(), result.code()) }
}
