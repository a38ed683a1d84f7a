/*
 * Uses the untyped owner and delegate fields in two ways. With a Context owner, it is a store over
 * a private SharedPreferences file that opens lazily and offers plain and keystore-encrypted
 * strings. With a PalmPrevActivity owner and a PalmAuthParam delegate, it is an OkHttp callback
 * that reads the authorize response. The store methods reopen the preferences whenever delegate is
 * null, so a failed open is retried on the next call. The callback checks the error fields, then
 * the returned state, then either passes the code on, delivers a result bundle or opens the scopes
 * screen, reporting analytics events along the way.
 */
package palm.auth

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import account.AccountApi
import analytics.EventReporter
import app.log.PalmUtils
import app.util.KeystoreLock
import app.util.KeystoreManager
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.sdk.oneid.OneIdUtils
import com.transsion.xuanniao.account.auth.view.PalmAuthActivity2
import com.transsion.xuanniao.account.auth.view.PalmPrevActivity
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * The answer of /oauth/authorize to the pre-login page: owner is the PalmPrevActivity, delegate the
 * caller's PalmAuthParam. As the OneID preferences (getInstance), owner is the application context
 * and delegate its SharedPreferences, opened on first use; the values put encrypted are sealed with
 * the key store's RSA key. The other roles an optimiser merged into this class stand in
 * its merged rest (left out of the build).
 */
class AuthHelper(@JvmField var owner: Any?, @JvmField var delegate: Any?) : Callback {

    // 保存到sp
    fun putString(key: String, value: String) {
        // The cast means these store methods need a Context owner; any other non-null owner type
        // throws ClassCastException here instead of skipping.
        val context = owner as Context?
        if (context != null) {
            if ((delegate as SharedPreferences?) == null)
                // If openPrefs fails it returns null, so the write below is silently skipped
                // rather than reported.
                delegate = openPrefs(context)
            val prefs = delegate as SharedPreferences?
            if (prefs != null) {
                try {
                    // apply() updates memory at once and writes the file asynchronously, so a disk
                    // failure is not caught here.
                    prefs.edit().putString(key, value).apply()
                } catch (e: Exception) {
                    OneIdUtils.logger.log(android.util.Log.getStackTraceString(e))
                }
            }
        }
    }

    // 获取sp
    fun getString(key: String): String {
        val context = owner as Context?
        if (context != null) {
            if ((delegate as SharedPreferences?) == null)
                delegate = openPrefs(context)
            val prefs = delegate as SharedPreferences?
            if (prefs != null) {
                try {
                    // A missing key and a stored null both come back as the empty string, so
                    // callers cannot tell an absent value from an empty one.
                    return prefs.getString(key, "") ?: ""
                } catch (e: Exception) {
                    OneIdUtils.logger.log(android.util.Log.getStackTraceString(e))
                    return ""
                }
            }
        }
        // Also reached when no Context owner is set or the preferences file could not be opened.
        return ""
    }

    // 打开sp
    fun openPrefs(context: Context): SharedPreferences? {
        try {
            // The file name is the per-context prefix plus a fixed suffix, opened private to the
            // app; any exception yields null instead of propagating.
            val sharedPreferences =
                context.getSharedPreferences(OneIdUtils.prefsPrefix(context) + "_tcrypto", Context.MODE_PRIVATE)
            delegate = sharedPreferences
            return sharedPreferences
        } catch (e: Exception) {
            return null
        }
    }

    // 加密存储
    fun putEncryptedString(key: String, value: String) {
        // Unlike putString, this method throws instead of skipping when the context or preferences
        // are missing, so the caller learns the value was not stored.
        val context = owner as Context? ?: throw Exception("context is null")
        if ((delegate as SharedPreferences?) == null)
            delegate = openPrefs(context)
        if ((delegate as SharedPreferences?) == null)
            throw Exception("sp is null")
        try {
            synchronized(KeystoreLock::class.java) {}
            // prepareKey must succeed before encrypt; a false result aborts with an exception
            // before anything is written.
            if (!KeystoreManager.instance.prepareKey())
                throw Exception("keystore encrypt error")
            // rsa加密
            val encrypted = KeystoreManager.instance.encrypt(value)
            // The ciphertext is kept as single-line Base64, which getEncryptedString decodes with
            // the same NO_WRAP flag.
            val encoded = String(Base64.encode(encrypted, Base64.NO_WRAP))
            if (TextUtils.isEmpty(encoded))
                throw Exception("rsaCrypter encrypt error")

            // 写入文件
            val editor = (delegate as SharedPreferences).edit()
            // Encrypted and plain values share one file, so this replaces any plain value stored
            // under the same key.
            editor.putString(key, encoded)
            editor.apply()
        } catch (e: Exception) {
            OneIdUtils.logger.log(android.util.Log.getStackTraceString(e))
            // The exception is logged and then rethrown, so the caller still receives it.
            throw e
        }
    }

    // 解密存储
    @Throws(Exception::class)
    fun getEncryptedString(key: String): String {
        val context = owner as Context? ?: throw Exception("context is null")
        if ((delegate as SharedPreferences?) == null)
            delegate = openPrefs(context)
        if ((delegate as SharedPreferences?) == null)
            throw Exception("sp is null")
        try {
            synchronized(KeystoreLock::class.java) {}
            if (!KeystoreManager.instance.prepareKey())
                throw Exception("keystore decrypt error")
            val stored = (delegate as SharedPreferences).getString(key, "")
            // An absent or empty entry, or one containing an underscore, returns the empty string
            // without decrypting; standard Base64 as written by putEncryptedString has no
            // underscore.
            if (TextUtils.isEmpty(stored) || stored!!.contains("_"))//没有存储过或数据异常
                return ""
            // rsa解密
            val decrypted = KeystoreManager.instance.decrypt(Base64.decode(stored, Base64.NO_WRAP))
            val value = String(decrypted)
            if (TextUtils.isEmpty(value))
                // An empty decrypted value is thrown as a failure, so an empty return comes only
                // from the check above.
                throw Exception("rsaCrypter decrypt error")
            return value
        } catch (e: Exception) {
            OneIdUtils.logger.log(android.util.Log.getStackTraceString(e))
            throw e
        }
    }

    /**
     * Follows the same lazy-open and silent-skip rules as putString; note the value comes before
     * the key here.
     */
    fun saveInt(value: Int, key: String) {
        val context = owner as Context?
        if (context != null) {
            if ((delegate as SharedPreferences?) == null)
                delegate = openPrefs(context)
            val prefs = delegate as SharedPreferences?
            if (prefs != null) {
                try {
                    prefs.edit().putInt(key, value).apply()
                } catch (e: Exception) {
                    OneIdUtils.logger.log(android.util.Log.getStackTraceString(e))
                }
            }
        }
    }

    /**
     * On a network failure the activity gets onError with 40104 and the exception message, and a
     * failure event with the same code is reported.
     */
    override fun onFailure(call: Call, e: IOException) {
        android.util.Log.d("com.palm.id.log", android.util.Log.getStackTraceString(e))
        (owner as PalmPrevActivity).onError(40104, e.message)

        // 打点
        val bundle = Bundle()
        bundle.putString("appid", (delegate as PalmAuthParam).appid)
        bundle.putString("version", "2.0.1.32")
        bundle.putString("ti_s_result", "failure")
        bundle.putInt("errcode", 40104)
        EventReporter("sdk_auth_scope_result", 7710).putParams(bundle).report()
    }

    override fun onResponse(call: Call, response: Response) {
        // These casts run outside the try, so a helper built with other types throws here instead
        // of reaching onError.
        val param = delegate as PalmAuthParam
        val activity = owner as PalmPrevActivity
        try {
            val code = response.code
            // The body is read fully once; it is logged only for non-200 codes, but parsing goes
            // on for any code.
            val body = response.body.string()
            android.util.Log.d("com.palm.id.log", "onResponse code = $code")
            if (code != 200)
                android.util.Log.d("com.palm.id.log", "onResponse body = $body")
            val resObj = JSONObject(body)
            var errorCode = resObj.optInt("errorCode", 0)
            // A positive errorCode takes precedence over code: for example {errorCode: 5, code:
            // 40055} reports 5 with error_description and never triggers a refresh.
            if (errorCode > 0 || resObj.optInt("code") > 0) {
                if (errorCode > 0) {
                    activity.onError(errorCode, resObj.optString("error_description"))
                } else {
                    errorCode = resObj.optInt("code")
                    // an expired token is refreshed once before the error is reported
                    if (errorCode == 40055 && !activity.started) {
                        activity.started = true
                        PalmUtils.logChainInfo("Auth", "", "Token\u8fc7\u671f\uff0c\u5237\u65b0\u672c\u5730Token")
                        activity.loginPresenter.refreshToken(activity)
                    } else {
                        activity.onError(errorCode, resObj.optString("message"))
                    }
                }

                // 打点
                val bundle = Bundle()
                bundle.putString("appid", param.appid)
                bundle.putString("version", "2.0.1.32")
                bundle.putString("ti_s_result", "failure")
                bundle.putInt("errcode", errorCode)
                val event = EventReporter("sdk_auth_scope_result", 7710)
                event.putParams(bundle)
                event.report()

                return
            }
            // This is reached only when neither error field is positive; a missing state makes
            // getString throw into the catch, while a mismatch ends with no analytics event.
            if (!TextUtils.equals(resObj.getString("state"), param.state)) {
                activity.onError(40104, "state data error")

                return
            }
            if (resObj.has("code")) {
                // When the caller asked for a token, the code goes to exchangeCode and no result
                // is delivered from here.
                if (param.isReqToken) {
                    PalmPrevActivity.exchangeCode(activity, resObj.getString("code"), param)
                    return
                }
                // Account details are optional; with a null account the bundle carries only
                // token_info.
                val res = AccountApi.instance.getAccount(activity)

                val bundle = Bundle()
                if (res != null) {
                    try {
                        bundle.putString(
                            "user_info", JSONObject()
                                .put("nickName", res.nickname)
                                .put("userName", res.username)
                                .put("avatarUrl", res.avatarUrl).toString()
                        )
                        // Only the hashCode of the id is sent as linked_id.
                        bundle.putString("linked_id", res.xuanniaoId.hashCode().toString())
                        bundle.putString("linked_pkg", activity.packageName)
                        bundle.putString("linked_bd", android.os.Build.BRAND)
                    } catch (e: Exception) {
                        android.util.Log.d(
                            "com.palm.id.log",
                            android.util.Log.getStackTraceString(e)
                        )
                        // If building user_info fails, the result is delivered at once without
                        // token_info, so it lacks the auth code.
                        deliverResult(activity, param, bundle)
                        return
                    }
                }
                try {
                    // open_id uses optString, so a missing one becomes empty; code is known
                    // present from the has check above.
                    bundle.putString(
                        "token_info", JSONObject()
                            .put("auth_code", resObj.getString("code"))
                            .put("open_id", resObj.optString("open_id")).toString()
                    )
                } catch (e: Exception) {
                    android.util.Log.d(
                        "com.palm.id.log",
                        android.util.Log.getStackTraceString(e)
                    )
                }
                deliverResult(activity, param, bundle)
                return
            }

            // 打点
            if (resObj.has("scopes")) {
                val bundle = Bundle()
                bundle.putString("appid", param.appid)
                bundle.putString("version", "2.0.1.32")
                bundle.putString("ti_s_result", "success")
                val event = EventReporter("sdk_auth_scope_result", 7710)
                event.putParams(bundle)
                event.report()
                val request = activity.authRequest
                if (request != null) {
                    val intent = Intent(activity, PalmAuthActivity2::class.java)
                    intent.putExtra("scopes", resObj.toString())
                    intent.putExtra("auth_request", request.authRequestId)
                    activity.startActivity(intent)
                    // authRequest is cleared after use, so later paths see null and skip it.
                    activity.authRequest = null
                }
                // The host is exited even when no request was pending.
                PalmPrevActivity.exitHost(activity)
                return
            }
        } catch (e: Exception) {
            android.util.Log.d("com.palm.id.log", android.util.Log.getStackTraceString(e))
            // Any parse or cast failure inside the try, including malformed JSON, ends in onError
            // with 40104.
            activity.onError(40104, e.message)
        }
    }

    private fun deliverResult(
        activity: PalmPrevActivity,
        param: PalmAuthParam,
        bundle: Bundle
    ) {
        // 打点
        try {
            // The analytics fields go in a separate bundle, so the bundle passed to setResult
            // carries only user and token data.
            val bundle1 = Bundle()
            bundle1.putString("appid", param.appid)
            bundle1.putString("version", "2.0.1.32")
            bundle1.putString("ti_s_result", "success")
            val event = EventReporter("sdk_auth_result", 7710)
            event.putParams(bundle1)
            event.report()
            val request = activity.authRequest
            if (request != null) {
                // setResult runs at most once per request because authRequest is set to null right
                // after.
                request.setResult(bundle)
                activity.authRequest = null
            }
            PalmPrevActivity.exitHost(activity)
        } catch (e: Exception) {
            android.util.Log.d(
                "com.palm.id.log",
                android.util.Log.getStackTraceString(e)
            )
            // An error while reporting or delivering becomes onError, and exitHost may then not
            // have run.
            activity.onError(40104, e.message)
        }
    }

    companion object {
        @JvmField
        var instance: AuthHelper? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AuthHelper {
            // Synchronized, so concurrent first calls create a single instance; instance is a
            // public field, and code that assigns it directly bypasses this.
            if (instance == null)
                // The application context is kept instead of the passed one, so the singleton does
                // not hold an activity; delegate starts null and is filled on first store access.
                instance = AuthHelper(context.applicationContext, null)
            return instance!!
        }
    }
}
