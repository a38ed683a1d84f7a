package palm.auth

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import account.AccountApi
import analytics.EventReporter
import app.log.PalmUtils
import com.transsion.palmsdk.PalmAuthParam
import com.transsion.xuanniao.account.auth.view.PalmAuthActivity2
import com.transsion.xuanniao.account.auth.view.PalmPrevActivity
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * The answer of /oauth/authorize to the pre-login page: owner is the PalmPrevActivity, delegate the
 * caller's PalmAuthParam. The other roles an optimiser merged into this class stand in
 * its merged rest (left out of the build).
 */
class AuthHelper(@JvmField var owner: Any?, @JvmField var delegate: Any?) : Callback {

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
        val param = delegate as PalmAuthParam
        val activity = owner as PalmPrevActivity
        try {
            val code = response.code
            val body = response.body.string()
            android.util.Log.d("com.palm.id.log", "onResponse code = $code")
            if (code != 200)
                android.util.Log.d("com.palm.id.log", "onResponse body = $body")
            val resObj = JSONObject(body)
            var errorCode = resObj.optInt("errorCode", 0)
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
            if (!TextUtils.equals(resObj.getString("state"), param.state)) {
                activity.onError(40104, "state data error")

                return
            }
            if (resObj.has("code")) {
                if (param.isReqToken) {
                    PalmPrevActivity.exchangeCode(activity, resObj.getString("code"), param)
                    return
                }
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
                        bundle.putString("linked_id", res.xuanniaoId.hashCode().toString())
                        bundle.putString("linked_pkg", activity.packageName)
                        bundle.putString("linked_bd", android.os.Build.BRAND)
                    } catch (e: Exception) {
                        android.util.Log.d(
                            "com.palm.id.log",
                            android.util.Log.getStackTraceString(e)
                        )
                        deliverResult(activity, param, bundle)
                        return
                    }
                }
                try {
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
                    activity.authRequest = null
                }
                PalmPrevActivity.exitHost(activity)
                return
            }
        } catch (e: Exception) {
            android.util.Log.d("com.palm.id.log", android.util.Log.getStackTraceString(e))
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
            val bundle1 = Bundle()
            bundle1.putString("appid", param.appid)
            bundle1.putString("version", "2.0.1.32")
            bundle1.putString("ti_s_result", "success")
            val event = EventReporter("sdk_auth_result", 7710)
            event.putParams(bundle1)
            event.report()
            val request = activity.authRequest
            if (request != null) {
                request.setResult(bundle)
                activity.authRequest = null
            }
            PalmPrevActivity.exitHost(activity)
        } catch (e: Exception) {
            android.util.Log.d(
                "com.palm.id.log",
                android.util.Log.getStackTraceString(e)
            )
            activity.onError(40104, e.message)
        }
    }
}
