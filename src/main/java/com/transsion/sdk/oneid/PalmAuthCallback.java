/*
 * Handles the HTTP reply to an authorization-confirm request and turns it into a result for the
 * waiting PalmAuthActivity2. onResponse parses the JSON body and checks its error fields first.
 * Then it checks the returned state against the caller's PalmAuthParam, and either exchanges the
 * code for a token or builds the result bundle and finishes the activity. Both onResponse and
 * onFailure send an "sdk_auth_result" event. The two Object fields are cast back at callback time,
 * so the constructor arguments must come in the expected order.
 */
package com.transsion.sdk.oneid;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import account.AccountApi;

import com.transsion.palmsdk.PalmAuthParam;
import com.transsion.xuanniao.account.auth.view.PalmAuthActivity2;
import com.transsion.xuanniao.account.model.data.AccountRes;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

import analytics.EventReporter;
import stats.AuthStats;

/**
 * The answer of /oauth/authorize_confirm to the scopes page (kind 14): primary is the caller's
 * PalmAuthParam, secondary the PalmAuthActivity2. The other roles an optimiser merged into this
 * class stand apart, out of the build.
 */
public final class PalmAuthCallback implements Callback {
    public final int type;
    public Object primary;
    public Object secondary;

    /**
     * The first argument goes into secondary, which both callbacks cast to the activity. The third
     * goes into primary, which onResponse casts to the auth parameters. whenInt is not stored.
     */
    public PalmAuthCallback(Object primary, int type, Object file, boolean whenInt) {
        this.type = type;
        this.secondary = primary;
        this.primary = file;
    }

    @Override
    public void onResponse(Call httpCall, Response httpResponse) {
        // Both casts run before the try block, so a field of the wrong type propagates out of
        // onResponse instead of reaching onError.
        PalmAuthParam mPalmAuthParam = (PalmAuthParam) primary;
        PalmAuthActivity2 authActivity = (PalmAuthActivity2) secondary;

        try {
            int code = httpResponse.code();
            // A failure while reading the body or parsing the JSON below falls to the outer catch,
            // which calls onError with 40104 and the exception message.
            String body = httpResponse.body().string();
            Log.d("com.palm.id.log", "onResponse code = " + code);
            // Non-200 replies are still parsed, so an error JSON sent with such a status is
            // handled by the error branch below.
            if (code != 200) {
                Log.d("com.palm.id.log", "onResponse body = " + body);
            }
            JSONObject o = new JSONObject(body);
            int errorCode = o.optInt("errorCode", 0);
            // errorCode wins and is paired with error_description; otherwise a positive "code" is
            // paired with "message". optInt yields 0 for a non-numeric string, so a textual
            // authorization code in "code" passes this check.
            if (errorCode > 0 || o.optInt("code") > 0) {
                if (errorCode > 0) {
                    authActivity.onError(errorCode, o.optString("error_description"));
                } else {
                    errorCode = o.optInt("code");
                    String message = o.optString("message");
                    // The handled flag limits a 40055 to one token refresh; a second 40055 goes
                    // to onError.
                    if (errorCode == 40055 && !authActivity.handled) {
                        authActivity.handled = true;
                        authActivity.apiClient.refreshToken(
                                authActivity);
                    } else {
                        authActivity.onError(errorCode, message);
                    }
                }

                // The failure event is sent even when a token refresh was started, with errcode
                // set to whichever code was picked above.
                Bundle args = new Bundle();
                args.putString("appid", authActivity.authRequest.getAuthParam().getAppid());
                args.putString("version", "2.0.1.32");
                args.putString("ti_s_result", "failure");
                args.putInt("errcode", errorCode);

                EventReporter reporter = new EventReporter(
                        "sdk_auth_result", 7710);
                reporter.putParams(args);
                reporter.report();
                return;
            }

            // getString throws when "state" is absent, which leads to onError 40104 through the
            // outer catch.
            String state = o.getString("state");
            if (!TextUtils.equals(state, mPalmAuthParam.getState())) {
                authActivity.onError(40104, "state data error");
                return;
            }

            // With no "code" key, the method returns without a result, a finish or an event.
            if (o.has("code")) {
                if (mPalmAuthParam.isReqToken()) {
                    String code2 = o.getString("code");
                    // Token requests hand off here, so no success event is sent from this path.
                    PalmAuthActivity2.exchangeCode(authActivity, code2);
                    return;
                }

                Bundle args = new Bundle();
                try {
                    // User fields are added only when an account is found; token_info is always
                    // added. linked_id is the decimal hashCode of xuanniaoId.
                    AccountRes data = AccountApi.instance.getAccount(authActivity);
                    if (data != null) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("nickName", data.nickname);
                        jsonObject.put("userName", data.username);
                        jsonObject.put("avatarUrl", data.avatarUrl);
                        args.putString("user_info", jsonObject.toString());
                        args.putString("linked_id", String.valueOf(data.xuanniaoId.hashCode()));
                        args.putString("linked_pkg", authActivity.getPackageName());
                        args.putString("linked_bd", android.os.Build.BRAND);
                    }

                    JSONObject object = new JSONObject();
                    object.put("auth_code", o.getString("code"));
                    object.put("open_id", o.optString("open_id"));
                    args.putString("token_info", object.toString());
                } catch (Exception e) {
                    Log.d("com.palm.id.log", Log.getStackTraceString(e));
                    // The rethrow reaches the outer catch, so the trace is logged a second time
                    // before onError 40104.
                    throw e;
                }

                Bundle bundle = new Bundle();
                bundle.putString("appid", authActivity.authRequest.getAuthParam().getAppid());
                bundle.putString("version", "2.0.1.32");
                bundle.putString("ti_s_result", "success");

                EventReporter reporter = new EventReporter(
                        "sdk_auth_result", 7710);
                reporter.putParams(bundle);
                reporter.report();

                // The result is set before finish so it is in place when the activity closes.
                authActivity.authRequest.setResult(args);
                authActivity.finish();
            }
        } catch (Exception e) {
            Log.d("com.palm.id.log", Log.getStackTraceString(e));
            authActivity.onError(40104, e.getMessage());
        }
    }

    @Override
    public void onFailure(Call httpCall, IOException e) {
        Log.d("com.palm.id.log", Log.getStackTraceString(e));
        PalmAuthActivity2 authActivity = (PalmAuthActivity2) secondary;
        authActivity.onError(40104, e.getMessage());

        Bundle args = new Bundle();
        // Event parameters come from AuthStats.putAuthParams here, rather than from the appid and
        // version fields that onResponse builds by hand.
        AuthStats.putAuthParams(authActivity.authRequest, args);
        args.putString("ti_s_result", "failure");
        new EventReporter("sdk_auth_result", 7710).putParams(args).report();
    }
}
