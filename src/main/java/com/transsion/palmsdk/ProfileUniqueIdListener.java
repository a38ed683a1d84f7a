/*
 * Handles a profile fetch made to fill in a missing uniqueId. On success it adds the profile's
 * uniqueId to the token JSON and stores it in the bundle's token_info, and in every case it then
 * runs the continuation exactly once.
 */
package com.transsion.palmsdk;

import android.os.Bundle;
import android.text.TextUtils;

import app.log.PalmUtils;
import org.json.JSONObject;

// 二次拉取用户资料获取uniqueId的监听器
public final class ProfileUniqueIdListener implements PalmID.IPalmApiListener {

    /**
     * Token JSON text that gets the unique_id key added; it must parse as a JSON object.
     */
    public final String json;
    public final Bundle bundle;
    public final Runnable continuation;

    public ProfileUniqueIdListener(String json, Bundle bundle, Runnable continuation) {
        this.json = json;
        this.bundle = bundle;
        this.continuation = continuation;
    }

    @Override
    public void onFailure(int errorCode, String message) {
        // The message is redacted before logging, and the flow continues as if no id was found.
        PalmUtils.logFailure("Account", "补齐uniqueId时拉取资料失败", PalmUtils.redactSecrets(message), errorCode);
        continuation.run();
    }

    @Override
    public void onSuccess(Object result) {
        PalmID.Profile user = (PalmID.Profile) result;
        try {
            String uniqueId = null;
            if (user != null && !TextUtils.isEmpty(user.uniqueId)) {
                uniqueId = user.uniqueId;
                PalmUtils.logInfo("Account", "资料接口返回uniqueId：" + PalmUtils.describeEmptiness(uniqueId));
            } else {
                PalmUtils.logInfo("Account", "资料接口未返回可用uniqueId");
            }

            if (!TextUtils.isEmpty(uniqueId)) {
                try {
                    JSONObject tokenJson = new JSONObject(json);
                    // Example: json {"a":1} with uniqueId "u" stores {"a":1,"unique_id":"u"}; a
                    // parse failure leaves token_info as it was.
                    tokenJson.put("unique_id", uniqueId);
                    bundle.putString("token_info", tokenJson.toString());
                    PalmUtils.logChainInfo("Auth", "已写回令牌中的uniqueId", "");
                } catch (Exception e) {
                    PalmUtils.logException(e, "Auth", "回写令牌信息失败");
                }
            } else {
                PalmUtils.logInfo("Auth", "拉取资料后uniqueId仍为空");
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Account", "处理资料补齐回调异常");
        }
        continuation.run();
    }
}
