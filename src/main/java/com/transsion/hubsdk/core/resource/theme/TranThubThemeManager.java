/*
 * Adapts theme-package management to the hub SDK API. Changes such as install, enable, disable,
 * uninstall and per-layer toggle are forwarded to an internal TranThemeManager. Read-only queries
 * (installed, running, per-package info, running checks) are served from the
 * TranThemeFilesProvider. Provider records are copied into API-level TranThemePackageInfo objects
 * by convertPackageInfo, and API result callbacks are wrapped into the manager's callback type
 * before being handed on. The name-only disable, disableAll, disableOne, enable and uninstall
 * calls funnel into operate with an OP_ code, while the layer-aware overloads go through toggle.
 * Overloads without a user id fill in UserHandle.USER_CURRENT.
 */
package com.transsion.hubsdk.core.resource.theme;

import android.annotation.NonNull;
import android.app.ActivityThread;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemProperties;
import android.os.UserHandle;

import com.transsion.hubsdk.api.resource.theme.TranThemePackageInfo;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.resource.theme.ITranThemeManagerAdapter;
import com.transsion.hubsdk.resource.theme.TranThemeFilesProvider;
import com.transsion.hubsdk.resource.theme.TranThemeManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TranThubThemeManager implements ITranThemeManagerAdapter {
    private static final String TAG = "TranThubThemeManager";
    public static final String FEATURE_NAME = "tran_theme";
    public static final boolean IS_MP_RELEASE = false;
    public static final String VERSION_CODE = TranThemeManager.VERSION_CODE;
    public static final String VERSION_NAME = TranThemeManager.VERSION_CODE;

    /**
     * Operation codes passed through operate; OP_ENABLE is declared here while the remaining
     * codes, 1 through 4, are declared further down.
     */
    public static final int OP_ENABLE = 0;
    /**
     * Status codes are plain ints; this class never produces one itself and only relays whatever
     * status reaches onResult.
     */
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_FAIL = 1;
    public static final int STATUS_PERMISSION_DENIED = 2;
    public static final int STATUS_ILLEGAL_STATE = 3;
    public static final int STATUS_ILLEGAL_ARGUMENT = 4;
    public static final int STATUS_TIMEOUT = 5;
    public static final int STATUS_PACKAGE_FILE_NOT_FOUND = 6;
    public static final int STATUS_PACKAGE_NOT_FOUND = 7;
    public static final int STATUS_PACKAGE_FORMAT_ERROR = 8;
    public static final int STATUS_DUP_ENABLE = 9;
    public static final int STATUS_DUP_DISABLE = 10;
    public static final int STATUS_FEATURE_NOT_SUPPORTED = 11;
    public static final int STATUS_FORBID_UNCHANGED = 12;
    public static final int STATUS_MAGICFONT_NOT_INSTALLED = 13;
    public static final int STATUS_MAGICFONT_DISABLED = 14;
    /**
     * Transfer-file failures start at 256, so the two variants below evaluate to 257 and 258 and
     * stay clear of the 0 to 14 range above.
     */
    public static final int STATUS_FAIL_TRANSFER_FILE = 256;
    public static final int STATUS_FAIL_TRANSFER_FILE_PERMISSION_DENIED =
            STATUS_FAIL_TRANSFER_FILE + 1;
    public static final int STATUS_FAIL_TRANSFER_FILE_NOT_FOUND =
            STATUS_FAIL_TRANSFER_FILE + 2;
    /**
     * Read once when the class is initialized, so a later change to the property is not seen by
     * this process's already-initialized class.
     */
    private static final boolean IS_FORCE_DISABLE = SystemProperties.getBoolean(
            "persist.sys.override_resource.force_disable", false);
    public static final boolean IS_FEATURE_ENABLED = SystemProperties.getBoolean(
            "ro.system_theme_241204_sr_sa_0006_0001_support", false);
    /**
     * The feature is on only when the support property is true and the force-disable property is
     * false; for example force_disable=true yields false whatever the support flag says.
     */
    public static final boolean ENABLED = !IS_FORCE_DISABLE && IS_FEATURE_ENABLED;
    /**
     * Source for every read-only query below; the mutating calls never touch it.
     */
    private final TranThemeFilesProvider mTranThemeFilesProvider;
    private TranThemeManager mThemeManager;
    /**
     * Package name sent with OP_DISABLE_ALL, since operate always takes a package name even when
     * no single package is targeted.
     */
    private static final String ALL_PACKAGE = "all";
    public static final int OP_DISABLE = 1;
    public static final int OP_UNINSTALL = 2;
    public static final int OP_DISABLE_ALL = 3;
    public static final int OP_DISABLE_ONE = 4;

    public TranThubThemeManager(@NonNull Context context) {
        mTranThemeFilesProvider = TranThemeFilesProvider.getInstance();
        // The application context is preferred over the one passed in; when the caller passes null
        // or the context has no application context, the current process application is used
        // instead.
        Context ctx = context == null ? null : context.getApplicationContext();
        if (ctx == null) {
            ctx = ActivityThread.currentApplication().getApplicationContext();
        }
        mThemeManager = new TranThemeManager(ctx);
    }

    /**
     * Copies an internal package record into the API type field by field, turning the root
     * directory into its path string; null in gives null out, so lists built from it can carry
     * null entries.
     */
    private TranThemePackageInfo convertPackageInfo(
            com.transsion.hubsdk.resource.theme.TranThemePackageInfo info) {
        if (info == null) {
            return null;
        }
        TranSdkLog.d(TAG,"convertPackageInfo");
        // The bundle is copied into a new Bundle rather than shared, so later puts or removes on
        // either side do not show in the other; a null bundle stays null.
        Bundle bundle = info.getBundle() != null ? new Bundle(info.getBundle()) : null;
        return new TranThemePackageInfo(
                info.mId, info.mAuthor, info.mVersion, info.mType, info.mAppDir,
                info.mDescription, info.getRootDir().getPath(), bundle, info.mRunning,
                info.mTargetUserId, info.mTypeFlags, info.mEnabledOrder
        );
    }

    /**
     * Reports the value fixed at class initialization by ENABLED; no property is read again here.
     */
    public static boolean isSupported() {
        return ENABLED;
    }

    /**
     * Adapts the API callback to the manager's callback interface by relaying the status
     * unchanged; a null callback is passed on as null rather than wrapped.
     */
    private TranThemeManager.ResultCallback wrapCallback(
            com.transsion.hubsdk.api.resource.theme.TranThemeManager.ResultCallback apiCallback) {
        if (apiCallback == null) {
            return null;
        }
        return new TranThemeManager.ResultCallback() {
            @Override
            public void onResult(int status) {
                apiCallback.onResult(status);
            }
        };
    }

    /**
     * Disables by package name via OP_DISABLE; the overload taking userId and layerName goes
     * through toggle instead.
     */
    @Override
    public void disable(@NonNull String packageName,
                        @NonNull com.transsion.hubsdk.api.resource.theme.TranThemeManager.ResultCallback callback,
                        @NonNull Handler handler) {
        operate(packageName, OP_DISABLE, callback, handler);
    }

    /**
     * Sends OP_DISABLE_ALL together with the ALL_PACKAGE name.
     */
    @Override
    public void disableAll(@NonNull com.transsion.hubsdk.api.resource.theme.TranThemeManager.ResultCallback callback,
                           @NonNull Handler handler) {
        operate(ALL_PACKAGE, OP_DISABLE_ALL, callback, handler);
    }

    @Override
    public void disableOne(@NonNull String packageName,
                           @NonNull com.transsion.hubsdk.api.resource.theme.TranThemeManager.ResultCallback callback,
                           @NonNull Handler handler) {
        operate(packageName, OP_DISABLE_ONE, callback, handler);
    }

    @Override
    public void enable(@NonNull String packageName,
                       @NonNull com.transsion.hubsdk.api.resource.theme.TranThemeManager.ResultCallback callback,
                       @NonNull Handler handler) {
        operate(packageName, OP_ENABLE, callback, handler);
    }

    @Override
    public Object getAospPackageInfo(String s) {
        return null;
    }

    /**
     * Queries the current user's running packages and converts each one; a null provider result
     * becomes an empty list, so callers never get null back.
     */
    @Override
    public List<TranThemePackageInfo> getCurrentRunningPackageInfoList() {
        List<com.transsion.hubsdk.resource.theme.TranThemePackageInfo> resultList =
                mTranThemeFilesProvider.getCurrentRunningPackageInfoList(UserHandle.USER_CURRENT);
        List<TranThemePackageInfo> list = new ArrayList<>();
        if (resultList != null) {
            for (com.transsion.hubsdk.resource.theme.TranThemePackageInfo info : resultList) {
                list.add(convertPackageInfo(info));
            }
        }
        return list;
    }

    @Override
    public TranThemePackageInfo getCurrentRunningTheme(int userId) {
        com.transsion.hubsdk.resource.theme.TranThemePackageInfo packageInfo =
                mTranThemeFilesProvider.getCurrentRunningTheme(userId);
        return  convertPackageInfo(packageInfo);
    }

    /**
     * Same conversion pattern as above for an explicit user id; a null provider result again
     * yields an empty list.
     */
    @Override
    public List<TranThemePackageInfo> getInstalledPackageInfoList(int userId) {
        List<com.transsion.hubsdk.resource.theme.TranThemePackageInfo> resultList =
                mTranThemeFilesProvider.getInstalledPackageInfoList(userId);
        List<TranThemePackageInfo> list = new ArrayList<>();
        if (resultList != null) {
            for (com.transsion.hubsdk.resource.theme.TranThemePackageInfo info : resultList) {
                list.add(convertPackageInfo(info));
            }
        }
        return list;
    }

    @Override
    public TranThemePackageInfo getPackageInfo(@NonNull String packageName) {
        return getPackageInfo(packageName, UserHandle.USER_CURRENT);
    }

    /**
     * Resolves the package for the given user first; an unknown package yields null instead of a
     * File.
     */
    @Override
    public File getThemeFile(String packageName, String fileFullPath, int userId) {
        TranThemePackageInfo packageInfo = getPackageInfo(packageName, userId);
        if (packageInfo != null) {
            return getThemeFile(packageInfo, fileFullPath);
        }
        return null;
    }

    @Override
    public void install(@NonNull File packageFile,
                        boolean overwrite,
                        @NonNull com.transsion.hubsdk.api.resource.theme.TranThemeManager.ResultCallback callback,
                        @NonNull Handler handler) {
        // Install does not go through operate; it calls the manager directly, carrying the
        // overwrite flag.
        mThemeManager.install(packageFile, overwrite, wrapCallback(callback), handler);

    }

    @Override
    public boolean isIconThemeRunning() {
        // Passes theme type 1 as is, for the current user.
        return isThemeRunning(1, UserHandle.USER_CURRENT);
    }

    @Override
    public boolean isThemeRunning(int themeType, int userId) {
        return mTranThemeFilesProvider.isThemeRunning(themeType, userId);
    }

    /**
     * Shared path for every code-based operation here: the package name, OP_ code and handler go
     * to the manager unchanged, and only the callback is wrapped.
     */
    @Override
    public void operate(@NonNull String packageName,
                        int operation,
                        @NonNull com.transsion.hubsdk.api.resource.theme.TranThemeManager.ResultCallback callback,
                        @NonNull Handler handler) {
        mThemeManager.operate(packageName, operation, wrapCallback(callback), handler);
    }

    /**
     * Layer-level switch; the two layer-aware enable and disable overloads below call this with
     * toEnable set to true or false.
     */
    @Override
    public void toggle(@NonNull String packageName,
                       int userId,
                       String layerName,
                       boolean toEnable,
                       @NonNull com.transsion.hubsdk.api.resource.theme.TranThemeManager.ResultCallback callback,
                       @NonNull Handler handler) {
        mThemeManager.toggle(packageName, userId, layerName, toEnable, wrapCallback(callback), handler);
    }

    @Override
    public void uninstall(@NonNull String packageName,
                          @NonNull com.transsion.hubsdk.api.resource.theme.TranThemeManager.ResultCallback callback,
                          @NonNull Handler handler) {
        operate(packageName, OP_UNINSTALL, callback, handler);
    }

    @Override
    public void disable(@NonNull String packageName,
                        int userId,
                        String layerName,
                        @NonNull com.transsion.hubsdk.api.resource.theme.TranThemeManager.ResultCallback callback,
                        @NonNull Handler handler) {
        toggle(packageName, userId, layerName, false, callback, handler);
    }

    @Override
    public void enable(@NonNull String packageName, int userId, String layerName,
                       @NonNull com.transsion.hubsdk.api.resource.theme.TranThemeManager.ResultCallback callback,
                       @NonNull Handler handler) {
        toggle(packageName, userId, layerName, true, callback, handler);
    }

    /**
     * Target of the single-argument getPackageInfo and of both getThemeFile overloads that take a
     * package name.
     */
    @Override
    public TranThemePackageInfo getPackageInfo(@NonNull String packageName, int userId) {
        com.transsion.hubsdk.resource.theme.TranThemePackageInfo packageInfo =
                mTranThemeFilesProvider.getPackageInfo(packageName, userId);
        return convertPackageInfo(packageInfo);
    }

    @Override
    public boolean isIconThemeRunning(int userId) {
        return isThemeRunning(1, userId);
    }

    @Override
    public boolean isThemeRunning(int themeType) {
        return isThemeRunning(themeType, UserHandle.USER_CURRENT);
    }

    /**
     * Behaves like the three-argument form called with UserHandle.USER_CURRENT.
     */
    @Override
    public File getThemeFile(String packageName, String fileFullPath) {
        TranThemePackageInfo packageInfo = getPackageInfo(packageName, UserHandle.USER_CURRENT);
        if (packageInfo != null) {
            return getThemeFile(packageInfo, fileFullPath);
        }
        return null;
    }

    @Override
    public List<TranThemePackageInfo> getInstalledPackageInfoList() {
        return getInstalledPackageInfoList(UserHandle.USER_CURRENT);
    }

    /**
     * Joins the package root with the given relative path without checking that the file exists;
     * e.g. root /x/theme and path icons/a.png give /x/theme/icons/a.png. A null packageInfo throws
     * NullPointerException here.
     */
    @Override
    public File getThemeFile(TranThemePackageInfo packageInfo, String fileFullPath) {
        return new File(packageInfo.getRootDir(), fileFullPath);
    }
}
