/*
 * Wraps a caller's auth listener so that every outcome is logged before it is passed on. Cancel
 * and failure go to the delegate whenever one is set. On success, a non-empty intent activity in
 * the auth parameters changes the route: the tokens and user fields are packed as JSON strings
 * into a Bundle, and that activity is launched instead of the delegate being called. With no such
 * activity, the result goes to the delegate unchanged.
 */
package com.transsion.palmsdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.palmsdk.data.PalmAuthResult;

import org.json.JSONObject;

import app.log.PalmUtils;

public final class AuthListenerForwarder implements PalmID.IPalmAuthListener {

    /**
     * Supplies the auth parameters and the context that onSuccess uses to launch the target
     * activity.
     */
    public final PalmDefaultImpl palmImpl;
    /**
     * May be null, so every callback checks it before forwarding.
     */
    public final PalmID.IPalmAuthListener delegate;

    public AuthListenerForwarder(PalmDefaultImpl palmImpl, PalmID.IPalmAuthListener delegate) {
        this.palmImpl = palmImpl;
        this.delegate = delegate;
    }

    @Override
    public void onCancel() {
        PalmUtils.logChainInfo("Auth", "用户取消授权", "");
        if (delegate != null) delegate.onCancel();
    }

    @Override
    public void onFailure(int errorCode, String errorMessage) {
        // Only the logged copy of the message is redacted; the delegate receives the original
        // text.
        PalmUtils.logFailure("Auth", "外层授权回调失败", PalmUtils.redactSecrets(errorMessage), errorCode);
        if (delegate != null) delegate.onFailure(errorCode, errorMessage);
    }

    @Override
    public void onSuccess(PalmAuthResult result) {
        PalmUtils.logChainInfo("Auth", "外层授权回调成功", "uniqueId=" + PalmUtils.describeEmptiness(result.getUniqueId()));

        // Once this name is non-empty, the delegate is never told of the success, even if the
        // launch below fails.
        String intentActivity = palmImpl.mPalmAuthParam.getIntentActivity();
        if (!TextUtils.isEmpty(intentActivity)) {
            String tokenInfo = "";
            String userInfo = "";

            // If JSON building throws, whichever string was not yet assigned stays empty, so the
            // extras are still sent.
            try {
                JSONObject jObj = new JSONObject()
                        .put("access_token", result.getAccessToken())
                        .put("refresh_token", result.getRefreshToken())
                        .put("open_id", result.getOpenid());
                tokenInfo = jObj.toString();

                // user_info stays an empty string unless a nickname or user name is present; the
                // avatar alone does not count.
                if (result.getNickName() != null || result.getUserName() != null) {
                    jObj = new JSONObject()
                            .put("nickName", result.getNickName())
                            .put("userName", result.getUserName())
                            .put("avatarUrl", result.getAvatarUrl());
                    userInfo = jObj.toString();
                }
            } catch (Exception e) {
                PalmUtils.logException(e, "Auth", "组装跳转所需Token与用户信息的JSON失败");
            }

            Bundle bundle = new Bundle();
            bundle.putString("token_info", tokenInfo);
            bundle.putString("user_info", userInfo);

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW)
                        .setClassName(palmImpl.mContext, intentActivity)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtras(bundle);
                palmImpl.mContext.startActivity(intent);
            } catch (Exception e) {
                PalmUtils.logException(e, "Auth", "跳转接入方目标Activity失败");
            }
        } else {
            if (delegate != null) {
                PalmUtils.logChainInfo("Auth", "转发成功给接入方", "");
                delegate.onSuccess(result);
            }
        }
    }
}
