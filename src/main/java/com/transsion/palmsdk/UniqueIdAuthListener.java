/*
 * Completes an authorization result with the uniqueId from a fetched profile, then passes it to
 * PalmAuthResultListener.saveAuthResult. A failed fetch saves the original result unchanged. A
 * successful one rebuilds the token_info and user_info JSON into a new Bundle and PalmAuthResult,
 * falling back to the original if building throws. Each path calls saveAuthResult exactly once.
 */
package com.transsion.palmsdk;

import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.palmsdk.data.PalmAuthResult;

import app.log.PalmUtils;

import org.json.JSONObject;

/**
 * 授权成功后，拉取用户资料并回补 uniqueId/openId 到 PalmAuthResult JSON
 */
public final class UniqueIdAuthListener implements PalmID.IPalmApiListener {

  public final PalmAuthResultListener callback;
  public final PalmAuthResult authResult;

  public UniqueIdAuthListener(PalmAuthResultListener callback, PalmAuthResult authResult) {
    this.callback = callback;
    this.authResult = authResult;
  }

  @Override
  public final void onFailure(int errorCode, String message) {
    // The message passes through redactSecrets before logging, and the failure does not stop the
    // result from being saved.
    PalmUtils.logFailure("Account", "补齐uniqueId拉取资料失败", PalmUtils.redactSecrets(message), errorCode);
    callback.saveAuthResult(authResult);
  }

  @Override
  public final void onSuccess(Object profileObj) {
    PalmID.Profile profile = (PalmID.Profile) profileObj;
    String uniqueId = null;

    // 提取 uniqueId
    if (profile != null && !TextUtils.isEmpty(profile.uniqueId)) {
      uniqueId = profile.uniqueId;
      PalmUtils.logInfo("Account", new StringBuilder("用户资料中uniqueId：").append(
          PalmUtils.describeEmptiness(profile.uniqueId)).toString());
    }

    // 构造含 uniqueId 的 tokenInfo
    PalmAuthResult newResult = authResult;
    try {
      String accessToken = authResult.getAccessToken();
      String refreshToken = authResult.getRefreshToken();
      String openId = authResult.getOpenid();
      int expiresIn = authResult.getExpiresIn();

      // Android's JSONObject.put drops the key when the value is null, so a null token or openId
      // yields no such key rather than a JSON null.
      JSONObject tokenInfo = new JSONObject()
          .put("access_token", accessToken)
          .put("refresh_token", refreshToken)
          .put("open_id", openId)
          .put("expires_in", expiresIn);

      if (!TextUtils.isEmpty(uniqueId)) {
        tokenInfo.put("unique_id", uniqueId);
      }

      // 如果有用户信息字段，也一起构造
      String userInfoJson = null;
      // user_info is added only when a nickname or username is non-null. Only those two,
      // avatarUrl, and openId and uniqueId when non-empty are carried into it.
      if (authResult.getNickName() != null || authResult.getUserName() != null) {
        JSONObject userInfo = new JSONObject()
            .put("nickName", authResult.getNickName())
            .put("userName", authResult.getUserName())
            .put("avatarUrl", authResult.getAvatarUrl());

        if (!TextUtils.isEmpty(openId)) {
          userInfo.put("openId", openId);
        }
        if (!TextUtils.isEmpty(uniqueId)) {
          userInfo.put("uniqueId", uniqueId);
        }
        userInfoJson = userInfo.toString();
      }

      // 构造新的 PalmAuthResult
      Bundle resultBundle = new Bundle();
      resultBundle.putString("token_info", tokenInfo.toString());
      if (userInfoJson != null) {
        resultBundle.putString("user_info", userInfoJson);
      }

      newResult = new PalmAuthResult(resultBundle);

    } catch (Exception e) {
      PalmUtils.logException(e, "Auth", "构造含uniqueId的授权Bundle失败");
    }

    callback.saveAuthResult(newResult);
  }
}
