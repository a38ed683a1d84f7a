package com.transsion.palmsdk

import android.app.Activity
import android.content.Context
import com.transsion.palmsdk.data.PalmAuthResult
import com.transsion.palmsdk.data.PalmSdkAuthCodeInfo
import com.transsion.palmsdk.data.PalmSdkLoginTokenInfo

/**
 * An account SDK instance that a test hands in through PalmID.createInstance(context, param, account):
 * signed in, its refresh answers the token "access-1" of the account "open-1", a sign-out ends at once, an
 * authorization fails (there is no sign-in screen); it does nothing else.
 */
open class SignedInAccount : PalmID() {
    override fun isLoggedIn() = true
    override fun refreshToken(callback: RefreshCallback) = callback.onSuccess(PalmAuthResult("access-1", """{"openId":"open-1"}"""))

    override fun authorize(context: Context?, authListener: IPalmAuthListener?) = authListener!!.onFailure(40102, "No sign-in screen here")
    override fun authorize(context: Context?, fullScreen: Boolean, forceAuth: Boolean, authListener: IPalmAuthListener?) = authorize(context, authListener)
    override fun authorize(palmAuthParam: PalmAuthParam?, authListener: IPalmAuthListener?) = authorize(null as Context?, authListener)
    override fun logout(isSocial: Boolean, logoutListener: IPalmApiListener<Boolean>?) = logoutListener!!.onSuccess(true)
    override fun logout(logoutListener: IPalmApiListener<Boolean>?) = logout(false, logoutListener)
    override fun openUserProfile(context: Activity?, ticket: String?) {}
    override fun openBindingPhone(context: Activity?, ticket: String?) {}
    override fun showBindPhoneDialog(context: Activity?) {}
    override fun openBindEmail(context: Activity?, ticket: String?) {}
    override fun openChangePassword(context: Activity?, ticket: String?) {}
    override fun openAccountLogoff(context: Activity?, ticket: String?) {}
    override fun openBindContact(context: Activity?, ticket: String?) {}
    override fun openBindThird(context: Activity?, ticket: String?) {}
    override fun getAccountId(): String? = null
    override fun getToken(): String? = null
    override fun getTokenExpiredTs() = 0L
    override fun isOSLoggedIn() = false
    override fun getProfile(): Profile? = null
    override fun getProfileAsync(listener: IPalmApiListener<Profile>?) {}
    override fun callOpenApi(api: String?, method: String?, params: MutableMap<String, Any>?, listener: IPalmApiListener<String>?) {}
    override fun getLastVerifyTime(listener: IPalmApiListener<Long>?) {}
    override fun getLoginRecord(listener: IPalmApiListener<LoginRecord>?) {}
    override fun openPalmCenter(context: Context?, ticket: String?) {}
    override fun refreshToken(listener: IPalmApiListener<String>?) {}
    override fun loginByAuthCode(authorizationCode: String?, listener: IPalmApiListener<PalmSdkLoginTokenInfo>?) {}
    override fun requestAuthCode(scope: String?, listener: IPalmApiListener<PalmSdkAuthCodeInfo>?) {}
    override fun listenPalmAppStatus(listener: IPalmStatusListener?) {}
}

/** A device where nobody is signed in: the refresh says so, as the SDK's does, and the authorization fails. */
class SignedOutAccount : SignedInAccount() {
    override fun isLoggedIn() = false
    override fun refreshToken(callback: RefreshCallback) {
        throw IllegalStateException("40105, Not logged in")
    }
}
