/*
 * Turns the OkHttp result of an authorize request into an outcome on the owning PalmAuthActivity;
 * both fields are read without null checks, so they are set before the call is enqueued. A network
 * failure, or any exception while reading the answer, ends in onError with 40104. A JSON error
 * answer ends in onError plus a failure event, except for a first 40055, which starts a token
 * refresh instead. A matching state then leads to a token exchange, an auth-code bundle handed
 * back, or the scopes page.
 */
package com.google.android.gms.internal.measurement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.palmsdk.data.PalmAuthRequest;
import com.transsion.xuanniao.account.auth.view.PalmAuthActivity;
import com.transsion.xuanniao.account.model.data.AccountRes;

import java.io.IOException;

import account.AccountApi;
import analytics.EventReporter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONObject;
import stats.AuthStats;

/**
 * The answer of /oauth/authorize to PalmAuthActivity: an error closes the screen with it (an
 * expired token is refreshed once first), an auth code is exchanged for a token or handed back to
 * the caller, and scopes still to grant open the scopes page.
 */
public final class AuthorizeCallback implements Callback {
    /** The screen that asked. */
    public PalmAuthActivity activity;
    /** The caller's request parameters. */
    public PalmAuthParam authParam;

    @Override
    public void onFailure(Call call, IOException e) {
        // The trace is only logged; the caller is told through onError.
        Log.d("com.palm.id.log", Log.getStackTraceString(e));
        PalmAuthActivity activity = this.activity;
        PalmAuthRequest request = activity.authRequest;
        activity.onError(40104, e.getMessage());
        // The failure event takes its parameters from the screen's request, so it is only sent
        // while one exists.
        if (request != null) {
            Bundle bundle = new Bundle();
            AuthStats.putAuthParams(request, bundle);
            bundle.putString("ti_s_result", "failure");
            bundle.putInt("errcode", 40104);
            new EventReporter("sdk_auth_result", 7710).putParams(bundle).report();
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        PalmAuthActivity activity = this.activity;
        PalmAuthParam param = authParam;
        try {
            int code = response.code();
            String body = response.body().string();
            Log.d("com.palm.id.log", "onResponse code = " + code);
            JSONObject o = new JSONObject(body);
            // errorCode wins over code: {"errorCode":5,"code":3} reports 5 with error_description,
            // while {"code":3} reports 3 with message.
            int errorCode = o.optInt("errorCode", 0);
            if (errorCode > 0 || o.optInt("code") > 0) {
                if (errorCode > 0) {
                    activity.onError(errorCode, o.optString("error_description"));
                } else {
                    errorCode = o.optInt("code");
                    // An expired token is refreshed once; onRefreshed asks again.
                    if (errorCode == 40055 && !activity.started) {
                        activity.started = true;
                        activity.loginPresenter.refreshToken(activity);
                    } else {
                        activity.onError(errorCode, o.optString("message"));
                    }
                }
                // The event is also sent when a refresh was started, then carrying 40055.
                Bundle bundle = new Bundle();
                bundle.putString("appid", param.getAppid());
                bundle.putString("version", "2.0.1.32");
                bundle.putString("ti_s_result", "failure");
                bundle.putInt("errcode", errorCode);
                new EventReporter("sdk_auth_result", 7710).putParams(bundle).report();
                return;
            }
            // TextUtils.equals lets null match only null; a missing state makes getString throw,
            // which ends in the catch below.
            if (!TextUtils.equals(o.getString("state"), param.getState())) {
                activity.onError(40104, "state data error");
                return;
            }
            // A string auth code reads as 0 through optInt above, so it passes the error check and
            // arrives here.
            if (o.has("code")) {
                // The exchange reports its own outcome, so no success event is sent on this path.
                if (param.isReqToken()) {
                    PalmAuthActivity.exchangeCode(activity, o.getString("code"));
                    return;
                }
                Bundle result = new Bundle();
                // With no signed-in account, the result carries token_info alone.
                AccountRes account = AccountApi.instance.getAccount(activity);
                if (account != null) {
                    result.putString("user_info", new JSONObject().put("nickName", account.nickname)
                            .put("userName", account.username).put("avatarUrl", account.avatarUrl).toString());
                    // Only the hash of the account id leaves this screen, not the id itself.
                    result.putString("linked_id", String.valueOf(account.xuanniaoId.hashCode()));
                    result.putString("linked_pkg", activity.getPackageName());
                    result.putString("linked_bd", android.os.Build.BRAND);
                }
                result.putString("token_info", new JSONObject().put("auth_code", o.getString("code"))
                        .put("open_id", o.optString("open_id")).toString());
                Bundle bundle = new Bundle();
                bundle.putString("appid", param.getAppid());
                bundle.putString("version", "2.0.1.32");
                bundle.putString("ti_s_result", "success");
                new EventReporter("sdk_auth_result", 7710).putParams(bundle).report();
                // The result is set before finish so the caller receives it when the screen
                // closes.
                activity.authRequest.setResult(result);
                activity.finish();
                return;
            }
            // An answer with neither code nor scopes leaves the screen open as it is.
            if (o.has("scopes")) {
                // The scopes page takes the request over.
                Intent intent = new Intent();
                intent.setClassName(activity, "com.transsion.xuanniao.account.auth.view.PalmAuthActivity2");
                intent.putExtra("scopes", o.toString());
                // The extra carries only the request's id, not the request.
                intent.putExtra("auth_request", activity.authRequest.getAuthRequestId());
                activity.startActivity(intent);
                activity.finish();
            }
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
            activity.onError(40104, e.getMessage());
        }
    }
}
