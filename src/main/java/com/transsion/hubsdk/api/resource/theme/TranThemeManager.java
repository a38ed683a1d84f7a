/*
 * Routes every theme operation (install, enable, disable, toggle, uninstall and the package and
 * running-state queries) through one adapter chosen by getService, and passes arguments and return
 * values through unchanged. Each public call asks getService with the fixed VERSION_33501 code, so
 * the choice is made again on every call, but each adapter object is built once per manager and
 * cached in mThubService or mAospService. The Thub-core adapter is chosen when the version check
 * and isRecentAndroidC both pass. Otherwise the AOSP adapter is used if its class can be loaded,
 * and failing that a shared no-op adapter that returns null or false and never answers callbacks.
 */
package com.transsion.hubsdk.api.resource.theme;

import android.content.Context;
import android.os.Handler;

import com.transsion.hubsdk.aosp.resource.theme.TranAospThemeManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranThubVersionUtil;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.resource.theme.TranThubThemeManager;
import com.transsion.hubsdk.interfaces.resource.theme.ITranThemeManagerAdapter;

import java.io.File;
import java.util.List;

public class TranThemeManager {
    private static final String TAG = "TranThemeManager";

    /**
     * Codes 0 to 14 are small distinct integers; the transfer-failure codes below sit at bit
     * 0x100, so they never collide with these.
     */
    public static final int STATUS_SUCCESS = 0; // 成功
    public static final int STATUS_FAIL = 1; // 失败
    public static final int STATUS_PERMISSION_DENIED = 2; // 权限拒绝
    public static final int STATUS_ILLEGAL_STATE = 3; // 状态非法
    public static final int STATUS_ILLEGAL_ARGUMENT = 4; // 参数非法
    public static final int STATUS_TIMEOUT = 5; // 运行超时
    public static final int STATUS_PACKAGE_FILE_NOT_FOUND = 6; // 主题包文件没找到
    public static final int STATUS_PACKAGE_NOT_FOUND = 7; // 主题包packageinfo没找到
    public static final int STATUS_PACKAGE_FORMAT_ERROR = 8; // 主题包格式错误
    public static final int STATUS_DUP_ENABLE = 9; // 重复enable
    public static final int STATUS_DUP_DISABLE = 10; // 重复disable
    public static final int STATUS_FEATURE_NOT_SUPPORTED = 11; /*feature not support*/
    public static final int STATUS_FORBID_UNCHANGED = 12; //Forbid to disable magicfont
    public static final int STATUS_MAGICFONT_NOT_INSTALLED = 13; //MagicFont theme not installed
    public static final int STATUS_MAGICFONT_DISABLED = 14; //MagicFont theme already disabled
    /**
     * Transfer-failure base; the variants OR a reason into the low bits, so this is 256,
     * PERMISSION_DENIED is 257 and FILE_NOT_FOUND is 258, and (status & 0x100) != 0 picks out any
     * of the three.
     */
    public static final int STATUS_FAIL_TRANSFER_FILE = 0x100; // 文件传输失败（未知原因失败）
    public static final int STATUS_FAIL_TRANSFER_FILE_PERMISSION_DENIED =
        STATUS_FAIL_TRANSFER_FILE | 1; // 文件传输失败（权限拒绝）
    public static final int STATUS_FAIL_TRANSFER_FILE_NOT_FOUND =
        STATUS_FAIL_TRANSFER_FILE | 2; // 文件传输失败（文件不存在）


    /**
     * Used only when TranThubThemeManager is first built; the AOSP and no-op adapters never
     * receive it.
     */
    private Context mContext;
    /**
     * Built on the first call that selects the Thub-core path and reused afterwards; it keeps the
     * Context passed to that first call.
     */
    private TranThubThemeManager mThubService;
    /**
     * Built on the first call that finds the AOSP theme class and reused afterwards.
     */
    private TranAospThemeManager mAospService;
    /**
     * Static, so every TranThemeManager shares this one stateless instance.
     */
    private static final ITranThemeManagerAdapter NO_OP_SERVICE = new NoOpThemeManagerAdapter();

    /**
     * Invoked by the selected adapter; when the no-op adapter is in use nothing calls onResult, so
     * code waiting for a status must not assume one will arrive.
     */
    public interface ResultCallback {
        /**
         * @param status 0: 成功，非0代表失败
         */
        void onResult(int status);
    }

    public TranThemeManager(Context context) {
        mContext = context;
    }

    /**
     * Every public operation from here on looks the adapter up again with VERSION_33501 and
     * forwards its arguments as they are, so changes to routing belong in getService, not in these
     * wrappers.
     */
    public void disable(String id, ResultCallback callback, Handler handler) {
        getService(TranVersion.Core.VERSION_33501, mContext).disable(id, callback, handler);
    }

    public void disableAll(ResultCallback callback, Handler handler) {
        getService(TranVersion.Core.VERSION_33501, mContext).disableAll(callback, handler);
    }

    public void disableOne(String type, ResultCallback callback, Handler handler) {
        getService(TranVersion.Core.VERSION_33501, mContext).disableOne(type, callback, handler);
    }

    public void enable(String id, ResultCallback callback, Handler handler) {
        getService(TranVersion.Core.VERSION_33501, mContext).enable(id, callback, handler);
    }

    /**
     * Under the no-op adapter, lists and package info come back null rather than empty, so callers
     * must check for null.
     */
    public List<TranThemePackageInfo> getCurrentRunningPackageInfoList() {
        return getService(TranVersion.Core.VERSION_33501, mContext).getCurrentRunningPackageInfoList();
    }

    public TranThemePackageInfo getCurrentRunningTheme(int type) {
        return getService(TranVersion.Core.VERSION_33501, mContext).getCurrentRunningTheme(type);
    }

    public List<TranThemePackageInfo> getInstalledPackageInfoList(int flags) {
        return getService(TranVersion.Core.VERSION_33501, mContext).getInstalledPackageInfoList(flags);
    }

    public TranThemePackageInfo getPackageInfo(String id) {
        return getService(TranVersion.Core.VERSION_33501, mContext).getPackageInfo(id);
    }

    /**
     * Order matters: the Thub-core adapter wins only when the version code is integrated and
     * isRecentAndroidC is true. Failing either check, control falls through to the AOSP probe. The
     * context argument is read only while mThubService is still null.
     */
    public ITranThemeManagerAdapter getService(String versionCode, Context context) {
        if (TranVersion.isIntegratedThubCore(versionCode)) {
            if (TranThubVersionUtil.isRecentAndroidC()) {
                if (mThubService == null) {
                    mThubService = new TranThubThemeManager(context);
                }
                return mThubService;
            }
        }
        // The probe and its log line run on every call that reaches here, even after mAospService
        // is cached, because the cache is checked only after the probe.
        if (hasAospThemeManager()) {
            TranSdkLog.i(TAG, "TranAospThemeManager");
            if (mAospService == null) {
                mAospService = new TranAospThemeManager();
            }
            return mAospService;
        } else {
            TranSdkLog.i(TAG, "No TranAospThemeManager");
            // Used when neither adapter applies; every method on it is empty or returns null or
            // false.
            return NO_OP_SERVICE;
        }
    }

    /**
     * Looks the class up by name without running its static initializer (second argument false),
     * using this class's own loader. Only ClassNotFoundException becomes false; other loading
     * errors propagate.
     */
    private boolean hasAospThemeManager() {
        try {
            Class.forName(
                "com.transsion.resource.theme.TranThemeManager", false,
                TranThemeManager.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            return false;
        }
        return true;
    }

    public File getThemeFile(String id, String fileName, int type) {
        return getService(TranVersion.Core.VERSION_33501, mContext).getThemeFile(id, fileName, type);
    }

    public void install(File sourceFile, boolean autoEnable, ResultCallback callback,
                        Handler handler) {
        getService(TranVersion.Core.VERSION_33501, mContext).install(sourceFile, autoEnable, callback,
            handler);
    }

    public boolean isIconThemeRunning() {
        return getService(TranVersion.Core.VERSION_33501, mContext).isIconThemeRunning();
    }

    public boolean isThemeRunning(int type, int flags) {
        return getService(TranVersion.Core.VERSION_33501, mContext).isThemeRunning(type, flags);
    }

    public void operate(String id, int type, ResultCallback callback, Handler handler) {
        getService(TranVersion.Core.VERSION_33501, mContext).operate(id, type, callback, handler);
    }

    /**
     * This overload and the userId variants below carry an explicit user id and theme-type string
     * through to the adapter.
     */
    public void toggle(String id, int userId, String themeType, boolean prebuilt,
                       ResultCallback callback, Handler handler) {
        getService(TranVersion.Core.VERSION_33501, mContext).toggle(id, userId, themeType, prebuilt,
            callback, handler);
    }

    public void uninstall(String id, ResultCallback callback, Handler handler) {
        getService(TranVersion.Core.VERSION_33501, mContext).uninstall(id, callback, handler);
    }

    public void disable(String id, int userId, String themeType, ResultCallback callback,
                        Handler handler) {
        getService(TranVersion.Core.VERSION_33501, mContext).disable(id, userId, themeType, callback,
            handler);
    }

    public void enable(String id, int userId, String themeType, ResultCallback callback,
                       Handler handler) {
        getService(TranVersion.Core.VERSION_33501, mContext).enable(id, userId, themeType, callback,
            handler);
    }

    public List<TranThemePackageInfo> getInstalledPackageInfoList() {
        return getService(TranVersion.Core.VERSION_33501, mContext).getInstalledPackageInfoList();
    }

    public TranThemePackageInfo getPackageInfo(String id, int type) {
        return getService(TranVersion.Core.VERSION_33501, mContext).getPackageInfo(id, type);
    }

    public File getThemeFile(String id, String fileName) {
        return getService(TranVersion.Core.VERSION_33501, mContext).getThemeFile(id, fileName);
    }

    public boolean isIconThemeRunning(int flags) {
        return getService(TranVersion.Core.VERSION_33501, mContext).isIconThemeRunning(flags);
    }

    public boolean isThemeRunning(int type) {
        return getService(TranVersion.Core.VERSION_33501, mContext).isThemeRunning(type);
    }

    public File getThemeFile(TranThemePackageInfo packageInfo, String fileName) {
        return getService(TranVersion.Core.VERSION_33501, mContext).getThemeFile(packageInfo, fileName);
    }

    /**
     * Every query method here answers null or false, and every action method returns without
     * invoking the callback or using the handler.
     */
    public static final class NoOpThemeManagerAdapter implements ITranThemeManagerAdapter {
        private NoOpThemeManagerAdapter() {
        }

        @Override
        public void disable(String id, ResultCallback callback, Handler handler) {

        }

        @Override
        public void disableAll(ResultCallback callback, Handler handler) {

        }

        @Override
        public void disableOne(String type, ResultCallback callback, Handler handler) {

        }

        @Override
        public void enable(String id, ResultCallback callback, Handler handler) {

        }

        @Override
        public List<TranThemePackageInfo> getCurrentRunningPackageInfoList() {
            return null;
        }

        @Override
        public TranThemePackageInfo getCurrentRunningTheme(int type) {
            return null;
        }

        @Override
        public List<TranThemePackageInfo> getInstalledPackageInfoList(int flags) {
            return null;
        }

        /**
         * TranThemeManager has no forwarding method for getAospPackageInfo; TranThemePackageInfo
         * reaches it through its own TranAospThemeManager instead.
         */
        @Override
        public Object getAospPackageInfo(String id) {
            return null;
        }

        @Override
        public TranThemePackageInfo getPackageInfo(String id) {
            return null;
        }

        @Override
        public File getThemeFile(String id, String fileName, int replaceMode) {
            return null;
        }

        /**
         * The install request is dropped and callback is never called, so the caller gets neither
         * a success nor a failure status.
         */
        @Override
        public void install(File sourceFile, boolean autoEnable, ResultCallback callback,
        Handler handler) {

        }

        @Override
        public boolean isIconThemeRunning() {
            return false;
        }

        @Override
        public boolean isThemeRunning(int type, int flags) {
            return false;
        }

        @Override
        public void operate(String id, int type, ResultCallback callback, Handler handler) {

        }

        @Override
        public void toggle(String id, int userId, String themeType, boolean prebuilt, ResultCallback callback, Handler handler) {

        }

        @Override
        public void uninstall(String id, ResultCallback callback, Handler handler) {

        }

        @Override
        public void disable(String id, int userId, String themeType, ResultCallback callback, Handler handler) {

        }

        @Override
        public void enable(String id, int userId, String themeType, ResultCallback callback, Handler handler) {

        }

        @Override
        public List<TranThemePackageInfo> getInstalledPackageInfoList() {
            return null;
        }

        @Override
        public TranThemePackageInfo getPackageInfo(String id, int targetUserId) {
            return null;
        }

        @Override
        public File getThemeFile(String id, String fileName) {
            return null;
        }

        /**
         * false here means there is no backend, not that the icon theme is known to be off.
         */
        @Override
        public boolean isIconThemeRunning(int userId) {
            return false;
        }

        @Override
        public boolean isThemeRunning(int type) {
            return false;
        }

        @Override
        public File getThemeFile(TranThemePackageInfo packageInfo, String fileName) {
            return null;
        }
    }
}
