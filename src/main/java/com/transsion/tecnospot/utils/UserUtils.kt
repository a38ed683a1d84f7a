package com.transsion.tecnospot.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.gson.Gson
import com.transsion.lib_domain.CacheUtils
import com.transsion.lib_domain.ConstantsKt
import com.transsion.tecnospot.bean.mine.UserInfo
import com.transsion.tecnospot.model.SpecialModel
import java.util.Locale

/**
 * The signed-in forum user, kept in the app's preferences: the user info as JSON, the login token
 * and the account name last used. A user counts as logged in while a uid is stored.
 */
object UserUtils {
    private const val PREFS_NAME = "user"
    private const val KEY_USER_INFO = "userInfo"
    private const val KEY_TOKEN = "token"
    private const val KEY_UID = "uid"
    private const val KEY_ACCOUNT = "account"
    private const val KEY_REMEMBER = "remember"

    /** The forum's feedback service account; its chats list feedback instead of notices. */
    private const val FEEDBACK_UID = "1"

    /** The screen a guest is sent to before an action that needs an account. */
    private const val LOGIN_ACTIVITY = "com.transsion.tecnospot.activity.mine.LoginActivity"

    private fun prefs(context: Context) =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getUserInfo(context: Context): UserInfo? {
        val json = prefs(context).getString(KEY_USER_INFO, null) ?: return null
        return try {
            Gson().fromJson(json, UserInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    @JvmStatic
    fun getUser(context: Context): UserInfo? = getUserInfo(context)

    @JvmStatic
    fun getCurrentUser(context: Context): UserInfo? = getUserInfo(context)

    /** The uid of the signed-in user, or null for a guest. */
    @JvmStatic
    fun getUid(context: Context): String? =
        (getUserInfo(context)?.uid ?: prefs(context).getString(KEY_UID, null))?.takeIf { it.isNotEmpty() }

    /** Keeps the uid that the server confirmed; the user info that comes with it follows. */
    @JvmStatic
    fun saveUid(context: Context, uid: String?) {
        prefs(context).edit().putString(KEY_UID, uid).apply()
    }

    @JvmStatic
    fun getUserId(context: Context): String? = getUid(context)

    @JvmStatic
    fun uid(context: Context): String? = getUid(context)

    /** False without a context too, as for a fragment that is not attached yet (a pager's page being set up). */
    @JvmStatic
    fun isLogin(context: Context?): Boolean = context != null && getUid(context) != null

    /** The users last picked in the user picker, as a JSON array; "" when none are kept. */
    @JvmStatic
    fun getRecentlyUser(context: Context): String =
        prefs(context).getString(com.transsion.lib_domain.ConstantsKt.RECENTLY_USER_INFO, null) ?: ""

    @JvmStatic
    @JvmOverloads
    fun isLoggedIn(context: Context, toLogin: Boolean = false): Boolean = checkLogin(context, toLogin)

    /**
     * True when a user is signed in, after running [callBack]. A guest gets false, and with
     * [toLogin] the login screen opens.
     */
    @JvmStatic
    @JvmOverloads
    fun checkLogin(context: Context, toLogin: Boolean = true, callBack: (() -> Unit)? = null): Boolean {
        if (isLogin(context)) {
            callBack?.invoke()
            return true
        }
        if (toLogin) {
            val intent = Intent().setClassName(context, LOGIN_ACTIVITY)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        return false
    }

    /** Runs [block] for a signed-in user; a guest is sent to the login screen instead. */
    @JvmStatic
    fun runWithLogin(context: Context, block: () -> Unit) {
        checkLogin(context, true, block)
    }

    @JvmStatic
    fun saveUserInfo(context: Context, userInfo: UserInfo, account: String?, remember: Boolean) {
        prefs(context).edit()
            .putString(KEY_USER_INFO, Gson().toJson(userInfo))
            .putString(KEY_ACCOUNT, account)
            .putBoolean(KEY_REMEMBER, remember)
            .apply()
        (context.applicationContext as? com.transsion.tecnospot.MyApp)?.onLoginSuccess()
    }

    @JvmStatic
    fun saveUser(context: Context, userInfo: UserInfo, account: String?, remember: Boolean) =
        saveUserInfo(context, userInfo, account, remember)

    /** After a registration, which signs the new member in: the login screen under it closes. */
    @JvmStatic
    fun afterRegister(activity: Activity) {
        common.AppManager.finishActivity(com.transsion.tecnospot.activity.mine.LoginActivity::class.java)
    }

    @JvmStatic
    fun saveToken(context: Context, token: String?) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply()
    }

    @JvmStatic
    fun getToken(context: Context): String? = prefs(context).getString(KEY_TOKEN, null)

    /** Signs the user out: the user info and token go; the account name stays for the next login. */
    @JvmStatic
    fun clearUser(context: Context) {
        prefs(context).edit().remove(KEY_USER_INFO).remove(KEY_UID).remove(KEY_TOKEN).apply()
    }

    @JvmStatic
    fun isFeedbackAccount(context: Context): Boolean = getUid(context) == FEEDBACK_UID

    @JvmStatic
    fun isFeedbackUser(context: Context): Boolean = isFeedbackAccount(context)

    private const val KEY_GDPR_AGREED = "gdprAgreed"
    private const val KEY_SPLASH_INFO = "splashInfo"

    /** Whether the user agreed to the privacy terms (the GDPR dialog of the home screen). */
    @JvmStatic
    fun isGdprAgreed(context: Context): Boolean = prefs(context).getBoolean(KEY_GDPR_AGREED, false)

    @JvmStatic
    fun setGdprAgreed(context: Context, agreed: Boolean) {
        prefs(context).edit().putBoolean(KEY_GDPR_AGREED, agreed).apply()
    }

    /** The open-screen adverts as last loaded, as JSON; empty when none were loaded. */
    @JvmStatic
    fun getSplashInfo(context: Context): String = prefs(context).getString(KEY_SPLASH_INFO, "") ?: ""

    @JvmStatic
    fun setSplashInfo(context: Context, json: String?) {
        prefs(context).edit().putString(KEY_SPLASH_INFO, json ?: "").apply()
    }

    /**
     * The version of the app configuration (bottom tabs) that was last applied, where the home
     * reads it: app_config + site code + language (Spanish with its region).
     */
    @JvmStatic
    fun saveAppConfigVersion(context: Context, version: Int) {
        val language = context.resources.configuration.locale.language
        val locale = if (language == "es") Locale.getDefault().toString() else language
        CacheUtils.getInstance(context).putInt(ConstantsKt.APP_CONFIG + SpecialModel.getInstance().getSiteInfo().siteCode() + locale, version)
    }

    private const val KEY_LATEST_VERSION = "latestVersion"
    private const val KEY_UPDATE_IGNORED = "updateIgnored"
    private const val KEY_UPDATE_URL = "updateUrl"

    /** The newest version code that the server announced; 0 before it announced one. */
    @JvmStatic
    fun getLatestVersion(context: Context): Int = prefs(context).getInt(KEY_LATEST_VERSION, 0)

    @JvmStatic
    fun setLatestVersion(context: Context, version: Int) {
        prefs(context).edit().putInt(KEY_LATEST_VERSION, version).apply()
    }

    /** Whether the user put off the announced update; a newer announcement clears it. */
    @JvmStatic
    fun setUpdateIgnored(context: Context, ignored: Boolean) {
        prefs(context).edit().putBoolean(KEY_UPDATE_IGNORED, ignored).apply()
    }

    /** Where the announced update is downloaded. */
    @JvmStatic
    fun setUpdateUrl(context: Context, url: String?) {
        prefs(context).edit().putString(KEY_UPDATE_URL, url).apply()
    }

    @JvmStatic
    fun getUpdateUrl(context: Context): String? = prefs(context).getString(KEY_UPDATE_URL, null)

    private const val KEY_SETTING_POINT_SHOWN = "settingPointShown"

    /** Whether the settings entry's new-version dot was seen (the settings opened) for the announced version. */
    @JvmStatic
    fun isSettingPointShown(context: Context): Boolean = prefs(context).getBoolean(KEY_SETTING_POINT_SHOWN, false)

    @JvmStatic
    fun setSettingPointShown(context: Context, shown: Boolean) {
        prefs(context).edit().putBoolean(KEY_SETTING_POINT_SHOWN, shown).apply()
    }
}
