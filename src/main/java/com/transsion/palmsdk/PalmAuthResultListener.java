/*
 * Receives the host's authorization result and turns it into stored session state. A success that
 * carries a uniqueId is saved at once. Without one, the tokens are written first, a profile fetch
 * is posted to the main thread, and saving follows when that fetch finishes, either way. Saving
 * writes account JSON and tokens directly in the main process or through the account content
 * provider elsewhere, then notifies the caller and the logged-in listeners. Failure code 49999
 * reruns the same request through local auth, and the tokenSaved flag keeps the main-process token
 * write to once per listener.
 */
package com.transsion.palmsdk;

import android.content.ContentValues;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.log.PalmUtils;
import com.transsion.palmsdk.account.PalmAccProvider;
import com.transsion.palmsdk.account.XNManager;
import com.transsion.palmsdk.auth.PalmAuthManager;
import com.transsion.palmsdk.data.PalmAuthRequest;
import com.transsion.palmsdk.data.PalmAuthResult;

import org.json.JSONObject;

// 授权结果监听器，负责将授权结果存储并通知调用方及内部监听器
public final class PalmAuthResultListener implements PalmID.IPalmAuthListener {

    public final AuthStarter starter;
    public final Bundle bundle;
    public final PalmAuthRequest request;
    /**
     * Volatile so the unsynchronized first check sees writes from other threads; the synchronized
     * second check keeps the write to at most once even if two threads race.
     */
    public volatile boolean tokenSaved;

    public PalmAuthResultListener(
            AuthStarter starter,
            Bundle bundle,
            PalmAuthRequest request) {
        this.starter = starter;
        this.bundle = bundle;
        this.request = request;
        this.tokenSaved = false;
    }

    /**
     * Shared end of the success path, reached either directly or from the profile fetch callbacks.
     */
    public void saveAuthResult(PalmAuthResult authResult) {
        String uniqueId = authResult.getUniqueId();

        String userJson = null;
        // User JSON is built only when the nickname or username is non-null; otherwise no account
        // info is stored or sent. A null avatar or openId leaves that key out, since org.json
        // drops null puts.
        if (authResult.getNickName() != null || authResult.getUserName() != null) {
            try {
                JSONObject jsonObject = new JSONObject()
                        .put("nickName", authResult.getNickName())
                        .put("userName", authResult.getUserName())
                        .put("avatarUrl", authResult.getAvatarUrl())
                        .put("openId", authResult.getOpenid());

                if (!TextUtils.isEmpty(uniqueId)) {
                    jsonObject.put("unique_id", uniqueId);
                }

                userJson = jsonObject.toString();
                // Also recorded in the starter's analytics bundle under user_info.
                bundle.putString("user_info", userJson);
                
                PalmUtils.logInfo("Account", "用户扩展信息中带uniqueId：" + PalmUtils.describeEmptiness(uniqueId));
            } catch (Exception e) {
                PalmUtils.logException(e, "Account", "组装用户信息JSON失败");
            }
        }

        if (starter.palmImpl.isMainProcess) {
            if (userJson != null) {
                XNManager.getInstance().setAccountInfo(starter.palmImpl.mContext, userJson);
            }
            // 避免重复落库
            if (!tokenSaved) {
                synchronized (this) {
                    if (!tokenSaved) {
                        XNManager.getInstance().setToken(
                                starter.palmImpl.mContext,
                                authResult.getAccessToken(),
                                authResult.getRefreshToken());
                        tokenSaved = true;
                    }
                }
            } else {
                PalmUtils.logInfo("Token", "本会话此前已写入，跳过重复落库");
            }
        } else {
            // The child-process branch does not check tokenSaved, so it inserts the tokens through
            // the provider on every call; a failed insert is only logged, and success is still
            // reported.
            try {
                ContentValues contentValues = new ContentValues(3);
                if (userJson != null) {
                    contentValues.put("account", userJson);
                }
                contentValues.put("aToken", authResult.getAccessToken());
                contentValues.put("rToken", authResult.getRefreshToken());
                starter.palmImpl.mContext.getContentResolver().insert(
                        Uri.parse("content://" + PalmAccProvider.getAuthority(starter.palmImpl.mContext) + "/token"),
                        contentValues);
            } catch (Exception e) {
                PalmUtils.logException(e, "Token", "子进程经Provider写入账号与令牌失败");
            }
        }

        // The caller is told before the logged-in listeners are notified.
        starter.callback.onSuccess(authResult);
        starter.palmImpl.notifyLoggedListener(true);
    }

    @Override
    public void onCancel() {
        starter.callback.onCancel();
    }

    @Override
    public void onFailure(int i, String s) {
        // Only code 49999 triggers a fallback. If handleSwitchAccountCallback does not consume it,
        // a full SDK retries locally. A non-full SDK reports the failure to the callback.
        if (i == 49999) {
            if (!starter.palmImpl.handleSwitchAccountCallback(s, starter.callback)) {
                PalmUtils.logChainInfo("Auth", "HOST授权失败，fallback本地授权", "请求ID=" + request.getAuthRequestId());
                if (starter.palmImpl.isFullSDK) {
                    if (starter.palmImpl.isMainProcess) {
                        // The same request object is reused, so local auth answers through the
                        // receiver built in AuthStarter.
                        PalmAuthManager.getInstance(starter.palmImpl.mContext).handleAuthRequest(request);
                    } else {
                        starter.palmImpl.startLocAuthService(starter.callback);
                    }
                } else {
                    starter.callback.onFailure(i, s);
                }
            }
        } else {
            starter.callback.onFailure(i, s);
        }
    }

    @Override
    public void onSuccess(PalmAuthResult palmAuthResult) {
        PalmUtils.logChainInfo("Auth", "宿主/Palm会话授权成功", "");
        
        String uniqueId = palmAuthResult.getUniqueId();
        
        PalmUtils.logInfo("Auth", "授权结果uniqueId：" + PalmUtils.describeEmptiness(uniqueId));
        // Example: a result whose uniqueId is "" or null takes this branch; one with any non-empty
        // id skips straight to saveAuthResult.
        if (TextUtils.isEmpty(uniqueId)) {
            PalmUtils.logChainInfo("Account", "授权结果缺少uniqueId", "将拉取用户资料补齐");
            String accessToken = palmAuthResult.getAccessToken();
            String refreshToken = palmAuthResult.getRefreshToken();

            // No pre-write happens when the access token is empty or was already saved; the
            // profile fetch is posted regardless.
            if (!TextUtils.isEmpty(accessToken) && !tokenSaved) {
                synchronized (this) {
                    if (!tokenSaved) {
                        if (starter.palmImpl.isMainProcess) {
                            XNManager.getInstance().setToken(starter.palmImpl.mContext, accessToken, refreshToken);
                            PalmUtils.logChainInfo("Token", "拉取资料前已写入本地会话", "");
                            // 验证Token是否可读
                            String verifyToken = XNManager.getInstance().getToken(starter.palmImpl.mContext);
                            // The read-back check only logs; it does not retry or stop the flow.
                            if (TextUtils.isEmpty(verifyToken) || !verifyToken.equals(accessToken)) {
                                PalmUtils.logWarn("Token", "本地Token尚未可读，下一轮消息循环将重试或通过直连路径处理");
                            }
                        } else {
                            try {
                                ContentValues v = new ContentValues(2);
                                v.put("aToken", accessToken);
                                v.put("rToken", refreshToken);
                                starter.palmImpl.mContext.getContentResolver().insert(
                                        Uri.parse("content://" + PalmAccProvider.getAuthority(starter.palmImpl.mContext) + "/token"), v);
                                PalmUtils.logChainInfo("Token", "子进程已向Provider写入会话拉取前置数据", "");
                            } catch (Exception e) {
                                PalmUtils.logException(e, "Token", "子进程写入Token Provider失败");
                            }
                        }
                        // Set even when the provider insert above failed, so a repeated onSuccess
                        // on this listener does not write again.
                        tokenSaved = true;
                    }
                }
            }

            // Runs on the main thread after the current message: the profile is fetched with the
            // written token (and kept), then the original result is stored either way.
            new Handler(Looper.getMainLooper()).post(() -> starter.palmImpl.mUserManager.fetchAccountInfoAsync(new PalmID.IPalmApiListener<PalmID.Profile>() {
                @Override
                public void onSuccess(PalmID.Profile profile) {
                    // The fetched profile is not used here; saveAuthResult gets the original
                    // result object, so its uniqueId comes from that object.
                    saveAuthResult(palmAuthResult);
                }

                @Override
                public void onFailure(int errorCode, String message) {
                    // A failed fetch still completes the flow, so the caller still gets onSuccess
                    // for this result.
                    saveAuthResult(palmAuthResult);
                }
            }));
        } else {
            PalmUtils.logChainInfo("Account", "授权结果已含uniqueId", "直接进入后续处理");
            saveAuthResult(palmAuthResult);
        }
    }
}
