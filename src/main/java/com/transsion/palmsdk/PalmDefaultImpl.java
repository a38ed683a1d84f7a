/*
 * Public account SDK entry point for the host app: it wires the initializer, config fetcher,
 * account helper and open-API client, and exposes authorization, token, profile, login-state and
 * account-screen operations. The constructor must finish before anything else, because it fixes
 * isMainProcess and isFullSDK, and most methods branch on those two flags. In the main process,
 * reads go to local storage and the XNManager singleton. In other processes they go through
 * PalmAccProvider string queries. Network work and auth flows run on the shared TaskExecutor. Most
 * public operations report an EventReporter event whose Bundle carries the appid and the SDK
 * version string.
 */
package com.transsion.palmsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.UserManager;
import android.text.TextUtils;


import com.google.gson.Gson;
import com.transsion.palmsdk.account.PalmAccProvider;
import com.transsion.palmsdk.account.XNManager;
import com.transsion.palmsdk.data.PalmAuthResult;
import com.transsion.palmsdk.data.PalmSdkAuthCodeInfo;
import com.transsion.palmsdk.data.PalmSdkLoginTokenInfo;
import com.transsion.palmsdk.exception.PalmServerException;
import com.transsion.palmsdk.obfuscated.AccountStatusReceiver;
import com.transsion.xuanniao.account.api.PalmInitialize;
import com.transsion.xuanniao.account.login.view.LoginActivity;

import app.palm.http.AccountHelper;
import app.palm.http.AuthCodeCallback;
import app.palm.http.CloudConfigFetcher;
import app.palm.http.LoginTokenCallback;
import app.palm.http.OnceAuthListener;
import app.palm.http.OpenApiClient;
import app.palm.http.PalmHttpClient;
import app.palm.http.PalmInitializer;
import app.palm.http.SecureStorage;
import app.palm.http.TaskExecutor;
import app.palm.http.TokenManager;

import account.session.PalmIdConstants;
import analytics.Analytics;
import auth.AuthServiceConnection;
import auth.StatusServiceConnection;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.core.CoreUtils;
import gslb.GslbHelper;
import app.log.PalmUtils;
import net.HeaderUtils;
import analytics.EventReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public class PalmDefaultImpl extends PalmID {
    /**
     * Auth parameters given at construction; every appid, serverMode and ignorePalmApp check in
     * this class reads from this object.
     */
    final PalmAuthParam mPalmAuthParam;
    public final Context mContext;
    public final AccountHelper mUserManager;
    private final CloudConfigFetcher mConfigManager;
    private final PalmInitializer mInitManager;
    private final OpenApiClient mNetworkManager;
    /**
     * Copied from the initializer after checkProcessMode; false until the constructor reaches that
     * copy, and it selects local versus provider-based reads everywhere below.
     */
    public boolean isMainProcess = false;
    // 标记是否为完整SDK还是简化版SDK, true为完整版,false为简化版
    boolean isFullSDK = false;
    /**
     * Same object as mInitManager.palmApi at construction time; logout hands its result listener
     * to this receiver. destroy clears only the initializer's field, not this one.
     */
    private AccountStatusReceiver mStatusReceiver;

    public PalmDefaultImpl(Context context, PalmAuthParam authParam) {
        // Keeping the application context instead of the caller's means a passed Activity is not
        // held for the SDK's lifetime.
        this.mContext = context.getApplicationContext();
        mPalmAuthParam = authParam;
        // setupApp gets the caller's original context, not the application context stored above.
        mPalmAuthParam.setupApp(context);
        // The account screens' requests name the client (Client-ID) from the start on.
        PalmIdConstants.palmIdOption.clientId = authParam.getAppid();

        // Initialize managers
        this.mConfigManager = new CloudConfigFetcher(mContext);
        this.mInitManager = new PalmInitializer(mContext, authParam);
        this.mUserManager = new AccountHelper(mContext);
        this.mNetworkManager = new OpenApiClient(mContext, authParam);

        // Logs the start of init with the fixed version string and the stage name derived from the
        // configured server mode.
        PalmUtils.logChainInfo("Init", "开始SDK初始化", new StringBuilder("版本=2.0.1.32，环境=").append(PalmUtils.stageName(mInitManager.authParam.getServerMode())).toString());

        // 初始化第三方库与Core模块
        try {
            Context initContext = mInitManager.appContext;
            try {
                // Analytics and GSLB failures are caught here on their own, so a broken
                // third-party init does not skip the process check below.
                Analytics.init(initContext, "", 7710, false);
                GslbHelper.init(initContext);
                PalmUtils.logInfo("Init", "第三方库初始化完成（Athena/GSLB）");
            } catch (Exception e) {
                PalmUtils.logException(e, "Init", "第三方库初始化失败");
            }
            // Must run before mainProcess is read; both the branch below and isMainProcess depend
            // on the value it sets.
            mInitManager.checkProcessMode();
            if (mInitManager.mainProcess) {
                // Background initialisation of the account SDK in the main process. Any exception
                // stops the remaining steps and is logged under "Init".
                TaskExecutor.getInstance().execute(() -> {
                    Context appContext = mInitManager.appContext;
                    PalmAuthParam palmAuthParam = mInitManager.authParam;
                    try {
                        // The global server mode is set first so applyKey and the token refresh
                        // that follow use the same environment as authParam.
                        PalmConstants.SERVER_MODE = palmAuthParam.getServerMode();
                        XNManager.getInstance().applyKey(appContext, palmAuthParam.getAppid(), palmAuthParam.getServerMode());
                        TokenManager tokenManager = TokenManager.getInstance(appContext);
                        // authParam is stored on the token manager before the refresh runs.
                        tokenManager.authParam = palmAuthParam;
                        PalmUtils.logChainInfo("Token", "Token管理器初始化", "同步模式=是");
                        // The true argument is the mode the log above reports as synchronous;
                        // there is no listener because this refresh only warms the token cache.
                        tokenManager.refreshToken(true, null);
                        PalmInitializer.checkSystemAccountBinding(mInitManager);
                        PalmInitializer.reportInitStats(mInitManager);
                        PalmUtils.logInfo("Config", "云控配置初始化已调度");
                        PalmUtils.logChainInfo("Init", "主进程后台初始化完成", null);
                    } catch (Exception e) {
                        PalmUtils.logException(e, "Init", "主进程后台初始化失败");
                    }
                });
                // Runs on the calling thread right after scheduling the background task, so the
                // receiver can be registered before that task completes.
                mInitManager.registerStatusReceiver();
            } else {
                // Secondary processes skip the key, token and receiver setup and only run the
                // sub-process initialization.
                mInitManager.initSubProcess();
            }
            PalmUtils.logChainInfo("Init", "SDK初始化完成", "主进程=".concat(PalmUtils.yesNo(mInitManager.mainProcess)));
        } catch (Exception e) {
            PalmUtils.logException(e, "Init", "SDK初始化异常");
        }
        // 标记是否为完整SDK还是简化版SDK
        isMainProcess = mInitManager.mainProcess;
        mStatusReceiver = mInitManager.palmApi;
        // The probe picks a different xn_core class per process type; a false result means the
        // lite SDK.
        isFullSDK = palmInitialize(isMainProcess);
        PalmUtils.logChainInfo("Init", "PalmDefaultImpl构造完成", new StringBuilder("FullSDK=").append(PalmUtils.yesNo(isFullSDK)).append("，主进程=").append(PalmUtils.yesNo(isMainProcess)).toString());

        // Lite mode is enabled only in the main process; a secondary process without xn_core
        // changes nothing here.
        if (isMainProcess && !isFullSDK) {
            XNManager.getInstance().enableLiteMode(authParam);
        }

        // 存储自定义品牌展示
        if (authParam.getCustomBrandDisplay() != null) {
            // The brand string is persisted only when provided; a null leaves any earlier stored
            // value in place.
            SecureStorage.getInstance(mContext).store.saveString("custom_brand_display", authParam.getCustomBrandDisplay());
        }
    }

    /**
     * Check if uniqueId exists in token response, if not, fetch from AccountHelper.
     *
     * @param resultBundle the auth/login callback Bundle
     * @param callNow      the callback to invoke after processing
     */
    final void checkAndFillUniqueId(Bundle resultBundle, Runnable callNow) {
        // callNow is run directly in the empty-token, unique_id-present and outer-exception paths;
        // otherwise running it is left to ProfileUniqueIdListener.
        try {
            String tokenInfo = resultBundle.getString("token_info");
            if (TextUtils.isEmpty(tokenInfo)) {
                callNow.run();
                return;
            }

            // Check if token_info already contains uniqueId
            try {
                // optString returns an empty string for a missing key, so both a missing and an
                // empty unique_id fall through to the profile fetch; e.g. {"unique_id":""}
                // triggers a fetch.
                if (!TextUtils.isEmpty(new JSONObject(tokenInfo).optString("unique_id"))) {
                    PalmUtils.logInfo("Auth", "授权结果令牌信息已含uniqueId，跳过补齐");
                    callNow.run();
                    return;
                }
            } catch (Exception e) {
                // A malformed token_info is logged and treated like a token without unique_id, so
                // the fetch below still runs.
                PalmUtils.logException(e, "Auth", "解析授权令牌信息JSON失败");
            }

            // Fetch uniqueId from AccountHelper
            PalmUtils.logChainInfo("Auth", "令牌信息缺少uniqueId", "将拉取用户资料补齐");
            // The listener receives the original token JSON, the result Bundle and callNow so it
            // can fill the id in and resume the caller's flow.
            mUserManager.fetchAccountInfoAsync(new ProfileUniqueIdListener(tokenInfo, resultBundle, callNow));
        } catch (Exception e) {
            PalmUtils.logException(e, "Auth", "补齐uniqueId流程入口异常");
            // Ensure callback is always called
            callNow.run();
        }
    }

    /**
     * Matches only the exact text "switch account"; any other message returns false so the caller
     * handles it normally.
     */
    final boolean handleSwitchAccountCallback(String result_msg, IPalmAuthListener listener) {
        if (!"switch account".equals(result_msg)) {
            return false;
        }
        PalmUtils.logChainInfo("Auth", "切换账号", new StringBuilder("跳转tech.palm.id用户中心，发起方=").append(mContext.getPackageName()).toString());
        // The listener is cancelled next even when this opens nothing, because
        // openPalmAppUserCenter returns silently without a context or an installed app.
        openPalmAppUserCenter(mContext);
        listener.onCancel();
        // true tells the caller the result was consumed and no success or failure callback should
        // follow.
        return true;
    }

    /**
     * 初始化云控配置，从SharedPreferences读取缓存
     * 无缓存或缓存超过24小时且网络可用时才从网络拉取最新配置
     */
    @Deprecated
    private void initCloudConfig() {
        // Reads the cache time and app list from the palm_config preferences and fetches over the
        // network only when the cache is missing or older than a day.
        CloudConfigFetcher configFetcher = this.mConfigManager;
        Context context = configFetcher.context;
        try {
            UserManager userManager = (UserManager) context.getSystemService("user");
            // While the user is still locked, credential storage is unavailable, so the
            // device-protected storage context is used to open the preferences.
            SharedPreferences sharedPreferences = (userManager != null && !userManager.isUserUnlocked()
                    ? context.createDeviceProtectedStorageContext() : context).getSharedPreferences("palm_config", Context.MODE_PRIVATE);
            String appArray = sharedPreferences.getString("palm_app_array", null);
            long updateTime = sharedPreferences.getLong("palm_update_time", 0L);
            // 86400000 ms is 24 hours; e.g. a cache written 25 hours ago is refetched if the
            // network is up. Math.abs also refetches when the stored time is more than a day in
            // the future. With no network, a stale cache is kept.
            if ((appArray == null || Math.abs(System.currentTimeMillis() - updateTime) > 86400000L) && CoreUtils.isNetworkAvailable(context)) {
                PalmUtils.logChainInfo("Config", "拉取云控配置", "缓存已过期或无缓存");
                configFetcher.fetch(sharedPreferences);
                return;
            }
            PalmUtils.logInfo("Config", "使用本地云控配置缓存");
        } catch (Exception e) {
            PalmUtils.logException(e, "Config", "云控配置初始化失败");
        }
    }

    /**
     * 打开 Palm 应用的用户中心界面
     *
     * @param context Context
     */
    private void openPalmAppUserCenter(Context context) {
        // Returns without any callback when the context is null or the tech.belraria.id app is
        // missing.
        if (context == null || !CoreUtils.isPalmAppInstalled(context)) return;
        // Launches the user center screen of the tech.belraria.id app by explicit class name; a
        // failed launch is only logged.
        try {
            Intent intent = new Intent();
            intent.setClassName("tech.belraria.id", "com.transsion.xuanniao.account.center.view.UserCenterActivity");
            if (!(context instanceof Activity)) {
                // A non-Activity context has no task to start into, so Android requires
                // FLAG_ACTIVITY_NEW_TASK here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            PalmUtils.logException(e, "Auth", "切换账号跳转Palm用户中心失败");
        }
    }

    final void startLocAuthService(final IPalmAuthListener listener) {
        Bundle bundle = new Bundle();
        // A copy of the auth params is sent, so the service connection cannot change this
        // instance's mPalmAuthParam.
        bundle.putParcelable("auth_param", mPalmAuthParam.copy());
        Intent intent = new Intent("intent.action.PALM_ACCOUNT_AUTH");
        // Restricting the intent to the host's own package binds the in-app auth service, not
        // another app's.
        intent.setPackage(mContext.getPackageName());
        // Up to two bind attempts, each with a new connection object; the loop stops at the first
        // one that reports success.
        for (int i = 0; i < 2; i++) {
            AuthServiceConnection authConn = new AuthServiceConnection(mContext, intent, bundle, listener, isMainProcess);
            boolean rs = authConn.bindAuthService();
            if (rs) {
                break;
            }
        }
    }

    /**
     * 检测Palm用户资料是否有变更,需要刷新用户数据
     */
    @Deprecated
    private void upProfileIfNeed(String pkg) {
        // Compares the profile hash exposed by the system account provider for pkg with a hash of
        // the local profile and refreshes account info when they differ.
        AccountHelper userManager = this.mUserManager;
        if (TextUtils.isEmpty(pkg)) {
            PalmUtils.logWarn("Account", "关联包名为空，跳过资料哈希比对");
            return;
        }
        Cursor cursor = null;
        try {
            Uri uri = AccountHelper.getHashInfoUri(pkg);
            // getHashInfoUri returns null for packages it does not map, and the check is skipped.
            if (uri == null) {
                PalmUtils.logWarn("Account", "不支持的关联包名，跳过资料哈希比对：包名=".concat(pkg));
                return;
            }
            cursor = userManager.context.getContentResolver().query(uri, null, null, null, null);
            // Only the first row's first column is used as the system-side hash.
            if (cursor != null && cursor.moveToNext()) {
                String osHash = cursor.getString(0);
                String localHash = userManager.computeLocalProfileHash();
                PalmUtils.logInfo("Account", "资料哈希比对：系统侧=" + osHash + "，本地侧=" + localHash);
                // TextUtils.equals treats two nulls as equal, so a missing hash on both sides does
                // not trigger a refresh.
                if (!TextUtils.equals(osHash, localHash)) {
                    PalmUtils.logChainInfo("Account", "检测到用户资料变更", "触发刷新账号信息");
                    userManager.refreshAccountInfo();
                } else {
                    PalmUtils.logInfo("Account", "用户资料哈希未变化");
                }
            } else {
                PalmUtils.logWarn("Account", "未能从系统账号读取资料哈希列");
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Account", "资料是否需要刷新判断异常");
        } finally {
            // The cursor is closed in every path, including early exceptions after the query.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void authorize(Context context, IPalmAuthListener listener) {
        // Defaults to silent authorization with automatic jump to login.
        authorize(context, true, true, listener);
    }

    @Override
    public void callOpenApi(String method, String data, Map<String, Object> map, IPalmApiListener<String> listener) {
        // The same Bundle is reported now and then handed to ApiListenerWrapper along with the
        // caller's listener.
        Bundle bundle = new Bundle();
        bundle.putString("appid", mPalmAuthParam.getAppid());
        bundle.putString("version", "2.0.1.32");
        bundle.putString("param", method);
        EventReporter eventTracker = new EventReporter("sdk_openapi", 7710);
        eventTracker.putParams(bundle);
        eventTracker.report();

        // The request and its callback are handled by OpenApiClient; this method only records the
        // event.
        mNetworkManager.callOpenApi(method, data, map, new ApiListenerWrapper(listener, bundle));
    }

    /**
     * 释放监听、广播接收器与线程池
     */
    public void destroy() {
        // Clears listeners, unregisters the status receiver from both the system and the local
        // broadcast manager, then shuts down the shared executor.
        try {
            List<IPalmLoggedListener> loggedListeners = this.loggedListeners;
            if (loggedListeners != null) {
                loggedListeners.clear();
            }
            PalmInitializer initManager = this.mInitManager;
            if (initManager != null) {
                Context context = initManager.appContext;
                try {
                    AccountStatusReceiver receiver = initManager.palmApi;
                    if (receiver != null) {
                        context.unregisterReceiver(receiver);
                        LocalBroadcastManager.getInstance(context).unregisterReceiver(initManager.palmApi);
                        // Setting palmApi to null makes a second destroy skip unregistering, since
                        // the receiver check above then fails.
                        initManager.palmApi = null;
                    }
                    PalmUtils.logInfo("Init", "SDK资源清理完成");
                } catch (Exception e) {
                    PalmUtils.logException(e, "Init", "SDK资源清理失败");
                }
            }
            ((ExecutorService) TaskExecutor.getInstance().target).shutdown();
        } catch (Exception e) {
            PalmUtils.logException(e, "Core", "销毁SDK资源异常");
        }
    }

    /**
     * @return accountId
     */
    @Override
    public String getAccountId() {
        try {
            // Any exception from the account helper becomes a null account id.
            return mUserManager.readAccountId();
        } catch (Exception e) {
            PalmUtils.logException(e, "Account", "读取账号ID异常");
            return null;
        }
    }

    @Override
    public void getLastVerifyTime(IPalmApiListener<Long> listener) {
        if (listener == null) {
            PalmUtils.logError("Core", "参数无效");
            return;
        }
        // getLastVerifyTime and getLoginRecord share this XNManager call; they differ only in the
        // integer selector (1 here, 0 there) and the listener adapter that converts the result.
        XNManager.getInstance().getLoginRecord(mContext, 1, new LongApiListener(listener));
    }

    @Override
    public void getLoginRecord(IPalmApiListener<LoginRecord> listener) {
        if (listener == null) {
            PalmUtils.logError("Core", "参数无效");
            return;
        }
        // A null listener is rejected above with a log only, since there is nothing to report the
        // error to.
        XNManager.getInstance().getLoginRecord(mContext, 0, new LoginRecordApiListener(listener));
    }

    public PalmAuthParam getPalmAuthParam() {
        return mPalmAuthParam;
    }

    /**
     * 主进程内同步操作，返回本地存在的接入方用户profile
     * 非主进程内，通过content 跨进程返回本地存在的接入方用户profile
     * 若在接入方应用主线程调用跨进程通信，需要主线程等待返回结果（UI线程阻塞）
     *
     * @return Profile
     */
    @Override
    public Profile getProfile() {
        try {
            // In the main process, the profile comes from local storage; other processes read a
            // JSON string from PalmAccProvider and parse it with Gson.
            if (isMainProcess) {
                return mUserManager.readProfile();
            } else {
                String profile = PalmAccProvider.getStreamType(mContext, "profile");
                if (profile != null) {
                    return new Gson().fromJson(profile, Profile.class);
                }
            }

        } catch (Exception e) {
            PalmUtils.logException(e, "Account", "同步读取用户资料异常");
        }
        // Reached when the provider returns null or any step throws.
        return null;
    }

    /**
     * 异步查询用户资料
     *
     * @param listener IPalmApiListener<Profile>
     */
    @Override
    public void getProfileAsync(IPalmApiListener<Profile> listener) {
        try {
            // Outside the main process no request is made and the listener receives no callback.
            if (isMainProcess) {
                mUserManager.fetchAccountInfoAsync(listener);
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Account", "触发异步查询用户资料异常");
        }
    }

    /**
     * 获取本地存在的用户访问令牌
     *
     * @return token
     */
    @Override
    public String getToken() {
        try {
            // The main process reads the token through XNManager; other processes query the
            // provider's "token" stream.
            if (isMainProcess) {
                return XNManager.getInstance().getToken(mContext);
            } else {
                return PalmAccProvider.getStreamType(mContext, "token");
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Token", "读取访问令牌异常");
            return null;
        }
    }

    /**
     * 令牌过期时间戳
     *
     * @return 过期时间戳
     */
    @Override
    public long getTokenExpiredTs() {
        try {
            // No process branch here; 0 is returned when reading fails.
            return XNManager.getInstance().getTokenExpiredTs(mContext);
        } catch (Exception e) {
            PalmUtils.logException(e, "Token", "读取令牌过期时间戳异常");
            return 0L;
        }
    }

    /**
     * 判断接入方是否已登录
     */
    @Override
    public boolean isLoggedIn() {
        try {
            // The inner try gives the main-process check its own log message; both failures yield
            // false.
            if (isMainProcess) {
                AccountHelper userManager = this.mUserManager;
                try {
                    return XNManager.getInstance().isLogged(userManager.context);
                } catch (Exception e) {
                    PalmUtils.logException(e, "Account", "判断是否已接入方登录异常");
                    return false;
                }
            } else {
                // Only the exact string "1" means logged in; null or any other value is false.
                return "1".equals(PalmAccProvider.getStreamType(mContext, "status"));
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Account", "判断接入方是否已登录异常");
            return false;
        }
    }

    /**
     * 判断系统账号是否已登录
     */
    @Override
    public boolean isOSLoggedIn() {
        try {
            // This checks the system-side account, unlike isLoggedIn, which checks the host app's
            // own session.
            return mUserManager.isLoggedIn();
        } catch (Exception e) {
            PalmUtils.logException(e, "Account", "判断系统账号登录状态异常");
            return false;
        }
    }

    /**
     * Palm应用状态监听
     */
    @Override
    @Deprecated
    public void listenPalmAppStatus(IPalmStatusListener listener) {
        // The status binding is only set up in the main process; elsewhere the listener is never
        // called.
        if (!isMainProcess) {
            PalmUtils.logWarn("Status", "仅主进程允许注册Palm应用状态监听");
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("appid", mPalmAuthParam.getAppid());
        bundle.putString("version", "2.0.1.32");
        // The event is reported before the intent check, so calls that bind nothing are still
        // counted.
        new EventReporter("sdk_listen", 7710).putParams(bundle).report();
        Intent intent = null;
        // With ignorePalmApp set, intent stays null and the method ends without binding or any
        // callback.
        if (!mPalmAuthParam.ignorePalmApp()) {
            intent = CoreUtils.buildPalmAuthIntent(mContext, true);
        }
        PalmUtils.logInfo("Status", new StringBuilder("Palm状态监听Intent可用：").append(PalmUtils.yesNo(intent != null)).toString());
        if (intent != null) {
            StatusListenerWrapper listenerWrapper = new StatusListenerWrapper(listener, bundle);
            StatusServiceConnection statusConnection = new StatusServiceConnection(mContext, intent, mPalmAuthParam, listenerWrapper);
            // connected is set to true before the first bind attempt.
            statusConnection.connected = true;
            // Up to two bind attempts; the first success returns, and the sign-out fallback below
            // runs only when both fail.
            for (int i = 0; i < 2; i++) {
                boolean rs = statusConnection.bindStatusService();
                if (rs) {
                    return;
                }
            }
            // 绑定失败时按未登录回调
            listenerWrapper.onSignOut(-109);
            // The failure is also reported as a sdk_listen_callback event with result "out" and
            // the same -109 status.
            bundle.putString("ti_s_result", "out");
            bundle.putInt("status", -109);
            new EventReporter("sdk_listen_callback", 7710).putParams(bundle).report();
        }
    }

    /**
     * 基于openapi 登录
     *
     * @param authCode 授权码
     * @param listener 回调
     */
    @Override
    public void loginByAuthCode(String authCode, IPalmApiListener<PalmSdkLoginTokenInfo> listener) {
        OpenApiClient networkManager = this.mNetworkManager;
        Context context = networkManager.context;
        try {
            // No network gives 40103 right away on the caller's thread.
            if (!CoreUtils.isNetworkAvailable(context)) {
                listener.onFailure(40103, "Network not available");
                return;
            }
            // Headers and body are built on the calling thread; only the POST runs on the
            // executor.
            HashMap headers = HeaderUtils.buildHeaders(context);
            HashMap<String, String> params = new HashMap<>();
            params.put("code", authCode);
            params.put("clientId", networkManager.authParam.getAppid());
            // For authCode "abc" the body is a JSON object with code "abc" and clientId set to the
            // app id.
            String body = new Gson().toJson(params);
            PalmHttpClient httpClient = PalmHttpClient.getInstance();
            LoginTokenCallback callback = new LoginTokenCallback(listener);
            TaskExecutor.getInstance().execute(() -> {
                try {
                    callback.onSuccess(PalmHttpClient.postJson(httpClient, httpClient.getBaseUrl() + "/sdk/login/login-by-auth-code", headers, body));
                } catch (Exception e) {
                    // Server errors keep their own code and message; any other exception is
                    // reported as 40103 with its message.
                    if (e instanceof PalmServerException) {
                        PalmServerException serverEx = (PalmServerException) e;
                        callback.onFailure(serverEx.errorCode, serverEx.errorMessage);
                    } else {
                        callback.onFailure(40103, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            // Failures while preparing the request are reported as 40102, and the logged message
            // is passed through redactSecrets first.
            listener.onFailure(40102, e.getMessage());
            PalmUtils.logException(e, "Auth", "授权码登录请求异常：" + PalmUtils.redactSecrets(e.getMessage()));
        }
    }

    @Override
    public void logout(IPalmApiListener<Boolean> listener) {
        // A plain logout is not forced, so it needs a network connection.
        logout(false, listener);
    }

    /**
     * 通知接入方登录状态变化
     *
     * @param logged 是否已登录
     */
    public void notifyLoggedListener(boolean logged) {
        try {
            // The loop sits inside the try, so a listener that throws stops delivery to the
            // listeners after it.
            for (IPalmLoggedListener listener : loggedListeners) {
                listener.onChanged(logged);
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Account", "派发业务登录监听异常");
        }
    }

    /**
     * 通知 Palm 应用登录状态变化
     *
     * @param logged 是否已登录
     */
    public void notifyPalmAppLoginListeners(boolean logged) {
        try {
            // The count covers a null list as zero; it is used only for logging and the
            // no-listener warning.
            int count = palmAppLoginListeners != null ? palmAppLoginListeners.size() : 0;
            PalmUtils.logChainInfo("Status", "派发Palm应用会话状态监听", "已登录=" + PalmUtils.yesNo(logged) + "，监听者数=" + count);
            if (count == 0) {
                PalmUtils.logWarn("Status", "暂无Palm应用登录监听者");
            }
            // As in notifyLoggedListener, an exception from one listener ends dispatch for the
            // rest.
            for (IPalmAppLoginListener listener : palmAppLoginListeners) {
                PalmUtils.logInfo("Status", new StringBuilder("回调单个监听者，登录状态=").append(PalmUtils.yesNo(logged)).toString());
                listener.onChanged(logged);
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Status", "派发Palm应用登录监听链路异常");
        }
    }

    /**
     * 通知资料监听者
     *
     * @param profileJson 资料JSON
     */
    public void notifyProfileListener(String profileJson) {
        try {
            if (TextUtils.isEmpty(profileJson)) {
                PalmUtils.logWarn("Account", "资料监听收到空载荷，跳过");
                return;
            }
            // Gson returns null for a JSON null literal, which takes the skip branch below.
            Profile profile = new Gson().fromJson(profileJson, Profile.class);
            if (profile != null) {
                // Each profile listener receives the same parsed Profile instance.
                for (IPalmProfileListener listener : profileListeners) {
                    listener.onChanged(profile);
                }
            } else {
                PalmUtils.logInfo("Account", "用户资料为空，跳过通知");
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Account", "派发用户资料监听异常");
        }
    }

    @Override
    public void openAccountLogoff(Activity activity, String callerPackage) {
        Bundle bundle = new Bundle();
        bundle.putString("appid", mPalmAuthParam.getAppid());
        bundle.putString("version", "2.0.1.32");
        // The event is reported even when the activity turns out to be null.
        new EventReporter("sdk_open_account_logoff", 7710).putParams(bundle).report();

        if (activity == null) {
            PalmUtils.logError("Core", "参数无效");
            return;
        }
        try {
            // The login state is only logged; the screen opens regardless of it.
            PalmUtils.logInfo("Auth", new StringBuilder("当前接入方会话已登录：").append(PalmUtils.yesNo(isLoggedIn())).toString());
            if (isFullSDK) {
                // Only the full SDK opens the logoff screen; the lite SDK does nothing after
                // logging.
                XNManager.getInstance().openAccountLogoff(activity);
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Core", "操作异常");
        }
    }

    @Override
    public void openBindContact(Activity activity, String callerPackage) {
        Bundle bundle = new Bundle();
        bundle.putString("appid", mPalmAuthParam.getAppid());
        bundle.putString("version", "2.0.1.32");
        // Same shape as openAccountLogoff: report, null check, log the login state, then open only
        // with the full SDK.
        new EventReporter("sdk_open_bind_contact", 7710).putParams(bundle).report();

        if (activity == null) {
            PalmUtils.logError("Core", "参数无效");
            return;
        }
        try {
            PalmUtils.logInfo("Auth", new StringBuilder("当前接入方会话已登录：").append(PalmUtils.yesNo(isLoggedIn())).toString());
            if (isFullSDK) {
                // In the lite SDK no bind-contact screen is opened and no error is logged.
                XNManager.getInstance().openBindContact(activity);
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Core", "操作异常");
        }
    }

    @Override
    public void openBindEmail(Activity activity, String callerPackage) {
        Bundle bundle = new Bundle();
        bundle.putString("appid", mPalmAuthParam.getAppid());
        bundle.putString("version", "2.0.1.32");
        // Event reported before the null check, as in the other open methods.
        new EventReporter("sdk_open_bind_email", 7710).putParams(bundle).report();

        if (activity == null) {
            PalmUtils.logError("Core", "参数无效");
            return;
        }
        try {
            PalmUtils.logInfo("Auth", new StringBuilder("当前接入方会话已登录：").append(PalmUtils.yesNo(isLoggedIn())).toString());
            if (isFullSDK) {
                // Full SDK only; the lite SDK returns silently.
                XNManager.getInstance().openBindEmail(activity);
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Core", "操作异常");
        }
    }

    @Override
    public void openBindThird(Activity activity, String callerPackage) {
        Bundle bundle = new Bundle();
        bundle.putString("appid", mPalmAuthParam.getAppid());
        bundle.putString("version", "2.0.1.32");
        // Event reported before the activity is validated.
        new EventReporter("sdk_open_bind_third", 7710).putParams(bundle).report();

        if (activity == null) {
            PalmUtils.logError("Core", "参数无效");
            return;
        }
        try {
            PalmUtils.logInfo("Auth", new StringBuilder("当前接入方会话已登录：").append(PalmUtils.yesNo(isLoggedIn())).toString());
            if (isFullSDK) {
                // Full SDK only; nothing happens in the lite SDK.
                XNManager.getInstance().openBindThird(activity);
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Core", "操作异常");
        }
    }

    @Override
    public void openBindingPhone(Activity activity, String callerPackage) {
        Bundle bundle = new Bundle();
        bundle.putString("appid", mPalmAuthParam.getAppid());
        bundle.putString("version", "2.0.1.32");
        // Event reported before the null check.
        new EventReporter("sdk_open_bind_phone", 7710).putParams(bundle).report();

        if (activity == null) {
            PalmUtils.logError("Core", "参数无效");
            return;
        }
        try {
            PalmUtils.logInfo("Auth", new StringBuilder("当前接入方会话已登录：").append(PalmUtils.yesNo(isLoggedIn())).toString());
            if (isFullSDK) {
                // Full SDK only; the lite SDK opens nothing.
                XNManager.getInstance().openBindingPhone(activity);
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Core", "操作异常");
        }
    }

    @Override
    public void openChangePassword(Activity activity, String callerPackage) {
        Bundle bundle = new Bundle();
        bundle.putString("appid", mPalmAuthParam.getAppid());
        bundle.putString("version", "2.0.1.32");
        // Event reported before the null check.
        new EventReporter("sdk_open_change_pwd", 7710).putParams(bundle).report();

        if (activity == null) {
            PalmUtils.logError("Core", "参数无效");
            return;
        }
        try {
            PalmUtils.logInfo("Auth", new StringBuilder("当前接入方会话已登录：").append(PalmUtils.yesNo(isLoggedIn())).toString());
            if (isFullSDK) {
                // Full SDK only; the lite SDK opens nothing.
                XNManager.getInstance().openChangePassword(activity);
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Core", "操作异常");
        }
    }

    @Override
    public void openPalmCenter(Context context, String callerPackage) {
        Bundle bundle = new Bundle();
        bundle.putString("appid", mPalmAuthParam.getAppid());
        bundle.putString("version", "2.0.1.32");
        // Unlike the other open methods, this one takes a Context, so openPalmAppUserCenter may
        // need the NEW_TASK flag.
        new EventReporter("sdk_open_palm_center", 7710).putParams(bundle).report();

        if (context == null) {
            PalmUtils.logError("Core", "参数无效");
            return;
        }
        try {
            PalmUtils.logInfo("Auth", new StringBuilder("当前接入方会话已登录：").append(PalmUtils.yesNo(isLoggedIn())).toString());
            // The installed tech.belraria.id app is preferred unless ignorePalmApp is set. The
            // built-in center is used only with the full SDK.
            if (!mPalmAuthParam.ignorePalmApp() && CoreUtils.isPalmAppInstalled(context)) {
                openPalmAppUserCenter(context);
            } else if (isFullSDK) {
                XNManager.getInstance().openPalmCenter(context);
            } else {
                // Reached when the app is ignored or missing and the SDK is lite, so nothing
                // opens.
                PalmUtils.logError("Auth", "未安装Palm ID应用");
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Core", "操作异常");
        }
    }

    @Override
    public void openUserProfile(Activity activity, String callerPackage) {
        Bundle bundle = new Bundle();
        bundle.putString("appid", mPalmAuthParam.getAppid());
        bundle.putString("version", "2.0.1.32");
        // Event reported before the null check.
        new EventReporter("sdk_open_user_profile", 7710).putParams(bundle).report();

        if (activity == null) {
            PalmUtils.logError("Core", "参数无效");
            return;
        }
        try {
            PalmUtils.logInfo("Auth", new StringBuilder("当前接入方会话已登录：").append(PalmUtils.yesNo(isLoggedIn())).toString());
            // The lite fallback opens the person-info screen of the tech.belraria.id app. Starting
            // from an Activity needs no NEW_TASK flag.
            if (isFullSDK) {
                XNManager.getInstance().openUserProfile(activity);
            } else {
                try {
                    Intent intent = new Intent();
                    intent.setClassName("tech.belraria.id", "com.transsion.xuanniao.account.center.view.PersonInfoActivity");
                    // Failures of this fallback launch, such as a missing target app, are logged
                    // by the inner catch.
                    activity.startActivity(intent);
                } catch (Exception e) {
                    PalmUtils.logException(e, "Core", "操作异常");
                }
            }
        } catch (Exception e) {
            PalmUtils.logException(e, "Core", "操作异常");
        }
    }

    /**
     * 通过访问xn_core中的类探测是否内置xn_core
     *
     * @return isFullSDK
     */
    public boolean palmInitialize(boolean isMain) {
        // Reads a static field of an xn_core class only to force the class to load; the local
        // values are never used.
        try {
            if (isMain) {
                int initCode = PalmInitialize.initCode;
            } else {
                int loginVersion = LoginActivity.probeCode;
            }

            return true;
        } catch (Exception e) {
            PalmUtils.logException(e, "Init", "xn_core模块探测失败");
            return false;
        } catch (LinkageError e) {
            PalmUtils.logError("Init", "xn_core模块探测失败");
            return false;
        }
    }

    // 刷新访问令牌
    @Override
    public void refreshToken(IPalmApiListener<String> listener) {
        Bundle bundle = new Bundle();
        bundle.putString("appid", mPalmAuthParam.getAppid());
        bundle.putString("version", "2.0.1.32");
        new EventReporter("sdk_refresh_token", 7710).putParams(bundle).report();

        // false selects the listener-driven refresh, unlike the true used during construction.
        TokenManager.getInstance(mContext).refreshToken(false, listener);
    }

    /**
     * 请求SDK授权码
     *
     * @param accessToken accessToken
     * @param listener    结果回调
     */
    @Override
    public void requestAuthCode(String accessToken, IPalmApiListener<PalmSdkAuthCodeInfo> listener) {
        OpenApiClient networkManager = this.mNetworkManager;
        PalmAuthParam authParam = networkManager.authParam;
        try {
            // Network is checked before the token, so an empty token while offline gets 40103, not
            // 40105.
            if (!CoreUtils.isNetworkAvailable(networkManager.context)) {
                listener.onFailure(40103, "Network not available");
                return;
            }
            if (TextUtils.isEmpty(accessToken)) {
                listener.onFailure(40105, "accessToken ");
                return;
            }
            HashMap headers = new HashMap<>();
            // The access token goes in a Bearer Authorization header, and app-id carries the
            // client's appid.
            headers.put("Authorization", "Bearer " + accessToken);
            headers.put("app-id", authParam.getAppid());
            PalmUtils.logChainInfo("Auth", "请求SDK授权码", "clientId=" + authParam.getAppid());
            PalmHttpClient httpClient = PalmHttpClient.getInstance();
            AuthCodeCallback callback = new AuthCodeCallback(listener);
            // The headers go to get as its header map; no query parameters are sent.
            TaskExecutor.getInstance().execute(() -> {
                try {
                    callback.onSuccess(PalmHttpClient.get(httpClient, httpClient.getBaseUrl() + "/sdk/login/get-auth-code", headers, null));
                } catch (Exception e) {
                    // Server errors keep their own code; other exceptions map to 40103, and setup
                    // failures below map to 40102.
                    if (e instanceof PalmServerException) {
                        PalmServerException ex = (PalmServerException) e;
                        callback.onFailure(ex.errorCode, ex.errorMessage);
                    } else {
                        callback.onFailure(40103, e.getMessage());
                    }
                }
            });
        } catch (Exception e) {
            listener.onFailure(40102, e.getMessage());
            PalmUtils.logException(e, "Auth", "SDK授权码请求异常：" + PalmUtils.redactSecrets(e.getMessage()));
        }
    }

    @Override
    public void showBindPhoneDialog(Activity activity) {
        if (activity == null) {
            // A null activity is ignored without logging or any event.
            return;
        }
        // No isFullSDK check here, unlike the open methods above.
        XNManager.getInstance().showBindPhoneDialog(activity);
    }

    /**
     * 开始授权
     * 若本地已登录则直接回调成功，否则走授权流程。
     *
     * @param context        接入方Context
     * @param supportSilence 应用是否支持静默
     * @param silenceLogin   是否自动跳转登录
     * @param authListener   监听
     */
    @Override
    public void authorize(Context context, boolean supportSilence, boolean silenceLogin, IPalmAuthListener authListener) {
        IPalmAuthListener onceAuthListener = OnceAuthListener.wrap(authListener);
        // Silence support is checked against the installed Palm app through the SDK's own context,
        // not the caller's.
        boolean isSupportSilence = CoreUtils.isPalmVersionSupported(mContext);
        // Palm版本不支持静默时，降级为非静默
        boolean finalSilence = isSupportSilence && supportSilence;
        PalmUtils.logChainInfo("Auth", "开始授权",
                new StringBuilder("静默=").append(PalmUtils.yesNo(finalSilence)).append("，自动跳转登录=").append(PalmUtils.yesNo(silenceLogin)).append("，FullSDK=").append(PalmUtils.yesNo(isFullSDK)).append("，主进程=").append(PalmUtils.yesNo(isMainProcess)).toString());
        if (!isSupportSilence) {
            PalmUtils.logWarn("Auth", "Palm应用版本不支持静默模式，已降级为非静默");
        }
        Bundle bundle = new Bundle();
        bundle.putString("appid", mPalmAuthParam.getAppid());
        bundle.putString("version", "2.0.1.32");
        if (context instanceof Activity) {
            // The source name is recorded only for Activity callers.
            bundle.putString("ti_s_source", context.getClass().getSimpleName());
        }
        EventReporter eventTracker = new EventReporter("sdk_start_auth", 7710);
        eventTracker.putParams(bundle);
        eventTracker.report();

        // Every path below reports through this forwarder, which wraps the once-wrapped listener.
        AuthListenerForwarder authCallback = new AuthListenerForwarder(this, onceAuthListener);

        // net unavailable
        if (!CoreUtils.isNetworkAvailable(mContext)) {
            // offline login with the cached session
            if (finalSilence && isLoggedIn()) {
                PalmUtils.logChainInfo("Auth", "离线静默授权", "使用本地已缓存的登录会话");
                // A silent caller with a cached session succeeds offline with the stored token and
                // account info, and the event marks the result as offline.
                authCallback.onSuccess(new PalmAuthResult(XNManager.getInstance().getToken(mContext), XNManager.getInstance().getAccountInfo(mContext)));
                bundle.putString("ti_s_result", "success");
                bundle.putString("ti_s_offline", "true");
                new EventReporter("sdk_start_auth_callback", 7710).putParams(bundle).report();
                return;
            }
            // With no network, authorization continues only when all three hold: not silent,
            // auto-jump to login requested, and the tech.belraria.id app installed. Every other
            // offline case fails here. For example, supportSilence=false, silenceLogin=true and
            // the app missing gives 40102. finalSilence=true while logged out gives 40103.
            if (finalSilence || !silenceLogin || !CoreUtils.isPalmAppInstalled(mContext)) {
                int code;
                String msg;
                // Inside this failure branch, 40102 is chosen only when the call is not silent and
                // the app is missing. E.g. supportSilence=false, silenceLogin=false and the app
                // installed gives 40103.
                if (finalSilence || CoreUtils.isPalmAppInstalled(mContext)) {
                    PalmUtils.logWarn("Auth", new StringBuilder("无网非静默授权，回调失败，autoJump=").append(PalmUtils.yesNo(silenceLogin)).toString());
                    msg = "network unavailable";
                    code = 40103;
                } else {
                    msg = "Palm ID app is not installed";
                    code = 40102;
                    PalmUtils.logFailure("Auth", "无网非静默授权", "Palm ID app is not installed", 40102);
                }
                authCallback.onFailure(code, msg);
                bundle.putString("ti_s_result", "failure");
                bundle.putInt("errcode", code);
                new EventReporter("sdk_start_auth_callback", 7710).putParams(bundle).report();
                return;
            }
            // 无网时继续走预登录流程
            PalmUtils.logChainInfo("Auth", "无网非静默授权", "走HOST预登录，由预登录页处理无网点击");
        }

        // start auth
        if (isLoggedIn()) {
            authCallback.onSuccess(new PalmAuthResult(XNManager.getInstance().getToken(mContext), XNManager.getInstance().getAccountInfo(mContext)));
            PalmUtils.logChainInfo("Auth", "跳过完整授权流程", "本地会话已登录");
        } else {
            // 申请KEY
            if (isMainProcess) {
                // Only the main process applies the key before the flow starts.
                XNManager.getInstance().applyKey(mContext, mPalmAuthParam.getAppid(), mPalmAuthParam.getServerMode());
            }

            // The actual flow runs off the caller's thread and receives the resolved silence flag
            // and the auto-jump choice.
            TaskExecutor.getInstance().execute(new AuthStarter(this, authCallback, bundle, finalSilence, silenceLogin));
        }
    }

    @Override
    public void logout(boolean force, IPalmApiListener<Boolean> listener) {
        Bundle bundle = new Bundle();
        bundle.putString("appid", mPalmAuthParam.getAppid());
        bundle.putString("version", "2.0.1.32");
        new EventReporter("sdk_logout", 7710).putParams(bundle).report();

        // Secondary processes cannot log out; they get 40106 if a listener was given.
        if (!isMainProcess) {
            if (listener != null) {
                listener.onFailure(40106, "not main process");
            }
            return;
        }
        // force skips the network requirement; without force and without network the result is
        // 40103.
        if (force || CoreUtils.isNetworkAvailable(mContext)) {
            if (XNManager.getInstance().isLogged(mContext)) {
                if (listener != null) {
                    // 登出结果由状态接收器回调
                    mStatusReceiver.apiListener = listener;
                }
                PalmUtils.logChainInfo("Account", "登出请求已提交监听", "");
                // Without a listener the logout still runs, and its result is not delivered to
                // anyone.
                XNManager.getInstance().silentLogout(mContext, force);
            } else if (listener != null) {
                // Already logged out counts as success without contacting anything.
                listener.onSuccess(true);
            }
        } else if (listener != null) {
            listener.onFailure(40103, "network unavailable");
        }
    }

    @Override
    @Deprecated
    public void authorize(PalmAuthParam param, IPalmAuthListener authListener) {
        IPalmAuthListener onceAuthListener = OnceAuthListener.wrap(authListener);
        Bundle bundle = new Bundle();
        bundle.putString("appid", mPalmAuthParam.getAppid());
        // Both the instance appid and the appid of the passed param are recorded in the event.
        bundle.putString("appid_v", param.getAppid());
        bundle.putString("version", "2.0.1.32");
        EventReporter eventTracker = new EventReporter("sdk_start_auth", 7710);
        eventTracker.putParams(bundle);
        eventTracker.report();

        // net unavailable
        if (!CoreUtils.isNetworkAvailable(mContext)) {
            // This older path has no offline or silent handling; no network always fails with
            // 40103.
            if (onceAuthListener != null) {
                onceAuthListener.onFailure(40103, "network unavailable");
            }
            bundle.putString("ti_s_result", "failure");
            bundle.putInt("errcode", 40103);
            new EventReporter("sdk_start_auth_callback", 7710).putParams(bundle).report();
            return;
        }

        // check auth
        TaskExecutor.getInstance().execute(new LoginCheckAuthTask(this, param, onceAuthListener, bundle));
    }
}
