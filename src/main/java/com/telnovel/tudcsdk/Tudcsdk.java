/*
 * Holds process-wide static configuration for the SDK: app id, key and secret, third-party client
 * ids, channel id, login-sharing flags and the initialization callback. sdkInitialize publishes
 * the context to AppContext and a static field, marks the SDK initialized, reads manifest
 * meta-data through loadDefaultsFromMetadata and then has MidCoreWrapper obtain the mid-core
 * instance. The app id, key and secret getters reread the manifest lazily while their value is
 * still empty, using AppContext, so they only find values once a context has been set there.
 * Environment, debug and release-signature settings are passed on to BuildApkConfig rather than
 * stored in this class.
 */
package com.telnovel.tudcsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.telnovel.tudcsdk.constant.BuildApkConfig;
import com.telnovel.tudcsdk.internal.MidCoreWrapper;
import com.telnovel.tudcsdk.utils.ValidateUtil;

import sdk.common.core.AppContext;
import logging.Logger;

public final class Tudcsdk {

    /**
     * These ints are what callers are expected to hand to setRuntimeEnvironment, which passes any
     * int to BuildApkConfig without comparing it against them.
     */
    public static int RUN_ENVIRONMENT_TEST  = 0;  // 测试
    public static int RUN_ENVIRONMENT_PROD  = 2;  // 生产环境
    public static int RUN_ENVIRONMENT_PRE_PROD = 3;  // 预发布环境
    public static int RUN_ENVIRONMENT_MUTIDATA = 4 ; // 多数据环境.

    /**
     * Returned by getAllowToLoginBySharedTgtStatus; stays true unless
     * setAllowToLoginBySharedTgt(false) is called.
     */
    private static boolean allowToLoginByShareTgt = true; //默认启动共享认证功能

    /**
     * Replaced on every sdkInitialize call and may be null; this class only stores it and hands it
     * out through getInitializeCallback, it never invokes it.
     */
    private static InitializeCallback mInitializeCallback;

    /**
     * Returned as is by getCallbackRequestCodeOffset; nothing in this class changes it.
     */
    private static int callbackRequestCodeOffset = 44976;

    public interface InitializeCallback {
        void onInitialized();

        void onPermissionError(String[] permissions);

    }

    /**
     * Only ever set to true, by sdkInitialize; nothing here resets it.
     */
    private static Boolean sdkInitialized = false;

    private static Context applicationConext;
    /**
     * An empty string means "not loaded yet": loadDefaultsFromMetadata fills each of these fields
     * only while it is empty, so a value once read is kept and a later manifest read never
     * overwrites it.
     */
    private static String mUserApp_Id = "";//获取appid
    private static String mUserApp_Key = "";//获取app key
    private static String mUserApp_Secret = "";//获取app 密钥
    private static String mGoogleServerClientId = "";//获取谷歌后台appid
    private static String mFaceBookAppId = "";//获取faceBook 后台appid
    private static String mTwitterKey = "";//获取Twitter Key
    private static String mTwitterSecret = "";//获取Twitter secret
    private static String mChannelId = "";

    /**
     * 调用SDK初始化入口
     * @param applicationContext 当前的applicationContext
     * @param initializeCallback SDK初始化回调
     */
    public synchronized static void sdkInitialize(
            final Context applicationContext, InitializeCallback initializeCallback) {

        // The context goes into AppContext first so the lazy getters and getApplicationContext can
        // reach it even through code that only knows AppContext.
        AppContext.set(applicationContext);
        mInitializeCallback = initializeCallback;

        sdkInitialized = true;
        applicationConext = applicationContext;
        ValidateUtil.notNull(applicationContext, "applicationContext");
        // Manifest values are loaded before the mid core is obtained, so they are already in place
        // when initMidCore runs.
        loadDefaultsFromMetadata(applicationContext);
        MidCoreWrapper.initMidCore(applicationContext);
    }



    /**
     * 设置频道id
     *
     * @param channelid
     */
    public static synchronized void setChannelId(String channelid) {
        mChannelId = channelid;
    }

     /**
     * 调试模式 true 值是输出所有log，对正式环境关毕
     */
    public static synchronized void setDebugModel(boolean mode) {
        BuildApkConfig.setDebugMode(mode);
    }

    /**
     * 指定当前环境的发布情况 true 值是..release...
     */
    public static synchronized void setIsReleaseSignature(boolean isRelease) {
        BuildApkConfig.setIsReleaseSignature(isRelease);
    }

    /**
     * 用户设置当前环境对应的服务器
     * <br>Tudcsdk.RUN_ENVIRONMENT_TEST 对应测试环境url
     * <br>Tudcsdk.RUN_ENVIRONMENT_PROD 对应生成环境url
     */
    public static void setRuntimeEnvironment(int envType) {
        BuildApkConfig.setRuntimeEnvironment(envType);
    }

    /**
     * 获取当前使用的环境对应的服务器
     * <br>Tudcsdk.RUN_ENVIRONMENT_TEST 对应测试环境url
     * <br>Tudcsdk.RUN_ENVIRONMENT_PROD 对应生成环境url
     */
    public static int getRuntimeEnvironment() {
        return BuildApkConfig.getServerType();
    }


    public static InitializeCallback getInitializeCallback() {
        return mInitializeCallback;
    }

    public synchronized static void setAllowToLoginBySharedTgt(boolean value) {
        allowToLoginByShareTgt = value;
    }

    public static boolean getAllowToLoginBySharedTgtStatus() {
        return allowToLoginByShareTgt;
    }

    private static boolean toShareTgtByAuthorize = false;

    public synchronized static void setToShareTgtByAuthorize(boolean mode) {
        toShareTgtByAuthorize = mode;
    }

    public synchronized static boolean getToShareTgtByAuthorizeState() {
        return toShareTgtByAuthorize;
    }

    public static String getChannelId() {
        return mChannelId;
    }

    public static String getUserApp_Id() {
        // If the manifest has no usable value the field stays empty, so every call repeats the
        // package-manager lookup; the lookup can also throw TudcsdkException when the meta-data
        // value is an Integer.
        if (TextUtils.isEmpty(mUserApp_Id)) {
            Tudcsdk.loadDefaultsFromMetadata(AppContext.get());
        }
        return mUserApp_Id;
    }


    public static String getUserApp_Key() {
        if (TextUtils.isEmpty(mUserApp_Key)) {
            Tudcsdk.loadDefaultsFromMetadata(AppContext.get());
        }
        return mUserApp_Key;
    }


    public static String getmUserApp_Secret() {
        if (TextUtils.isEmpty(mUserApp_Secret)) {
            Tudcsdk.loadDefaultsFromMetadata(AppContext.get());
        }
        return mUserApp_Secret;
    }

    public static Context getApplicationContext() {
        // Prefers the context stored by sdkInitialize and falls back to AppContext, so it can
        // return null only if neither has been set.
        return null == applicationConext ? AppContext.get() : applicationConext;
    }

    /**
     * Logs a warning on every call that finds the SDK uninitialized; the login methods of
     * TUDCSdk3rdInnerManager use this as their gate.
     */
    public synchronized static boolean isInitialized() {
        if (!sdkInitialized) {
            Logger.w("sdkInitialized is false");
        }
        return sdkInitialized;
    }

    public static String getGoogleServerClientId() {
        return mGoogleServerClientId;
    }

    public static String getFaceBookAppId() {
        return mFaceBookAppId;
    }

    public static String getTwitterKey() {
        return mTwitterKey;
    }

    public static String getTwitterSecret() {
        return mTwitterSecret;
    }

    public static boolean isReleaseSignature() {
        return BuildApkConfig.isReleaseSignature();
    }

    public static int getCallbackRequestCodeOffset() {
        return callbackRequestCodeOffset;
    }

    /**
     *
     * 读取清单文件中的appId 等信息
     */
    public static void loadDefaultsFromMetadata(Context applicationContext) {
        // A null context returns silently and leaves every field as it was, which is what the lazy
        // getters get if AppContext holds nothing.
        if (null == applicationContext) {
            return;
        }

        ApplicationInfo ai = null;
        try {
            // GET_META_DATA is needed for ai.metaData to be filled; without it metaData is null
            // and the method returns below without reading anything.
            ai = applicationContext.getPackageManager().getApplicationInfo(
                    applicationContext.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }

        if (ai == null || ai.metaData == null) {
            return;
        }

        // A String value is taken; an Integer throws TudcsdkException; any other type or a missing
        // key leaves the field empty. For example android:value="12345" reaches the Bundle as an
        // Integer and throws, while android:value="@string/app_id" is resolved to a String and
        // accepted.
        if (TextUtils.isEmpty(mUserApp_Id)) {
            Object appId = ai.metaData.get("com.telnovel.tudc.APPID");
            if (appId instanceof String) {
                mUserApp_Id = (String) appId;
            } else if (appId instanceof Integer) {
                throw new TudcsdkException(
                        "App Ids cannot be directly placed in the manifest."
                                +"They must be placed in the string resource file.");
            }
        }

        if (TextUtils.isEmpty(mUserApp_Key)) {
            Object appKey = ai.metaData.get("com.telnovel.tudc.APPKEY");
            if (appKey instanceof String) {
                mUserApp_Key = (String) appKey;
            } else if (appKey instanceof Integer) {
                throw new TudcsdkException(
                        "App Ids cannot be directly placed in the manifest."
                                +"They must be placed in the string resource file.");
            }
        }

        if (TextUtils.isEmpty(mUserApp_Secret)) {
            Object appSecret = ai.metaData.get("com.telnovel.tudc.APPSECRET");
            if (appSecret instanceof String) {
                mUserApp_Secret = (String) appSecret;
            } else if (appSecret instanceof Integer) {
                throw new TudcsdkException(
                        "App Ids cannot be directly placed in the manifest."
                                +"They must be placed in the string resource file.");
            }
        }

        //获取谷歌配置
        if (TextUtils.isEmpty(mGoogleServerClientId)) {
            // The third-party ids follow the same only-while-empty rule but simply ignore
            // non-String values instead of throwing.
            Object appSecret = ai.metaData.get("com.google.server.clientId");
            if (appSecret instanceof String) {
                mGoogleServerClientId = (String) appSecret;
            }
        }

        //获取faceBook配置
        if (TextUtils.isEmpty(mFaceBookAppId)) {
            Object appSecret = ai.metaData.get("com.facebook.sdk.ApplicationId");
            if (appSecret instanceof String) {
                mFaceBookAppId = (String) appSecret;
            }
        }

        //获取twitterKey配置
        if (TextUtils.isEmpty(mTwitterKey)) {
            Object appSecret = ai.metaData.get("com.twitter.sdk.twitterKey");
            if (appSecret instanceof String) {
                mTwitterKey = (String) appSecret;
            }
        }

        //获取twitterSecret配置
        if (TextUtils.isEmpty(mTwitterSecret)) {
            Object appSecret = ai.metaData.get("com.twitter.sdk.twitterSecret");
            if (appSecret instanceof String) {
                mTwitterSecret = (String) appSecret;
            }
        }

    }
}
