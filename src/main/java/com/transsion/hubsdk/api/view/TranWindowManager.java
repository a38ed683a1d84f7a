package com.transsion.hubsdk.api.view;

import android.graphics.Bitmap;
import android.view.WindowManager;

import com.transsion.hubsdk.aosp.view.TranAospWindowManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranThubVersionUtil;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.view.TranThubWindowManager;
import com.transsion.hubsdk.interfaces.view.ITranWindowManagerAdapter;

import java.util.List;
import java.util.Map;

/**
 * Facade over the window-manager adapters. Each method passes the core version its feature needs,
 * and arguments are checked only where a null check is shown.
 */
public class TranWindowManager {
    private static final String TAG = TranWindowManager.class.getSimpleName();

    private TranAospWindowManager mAospService;

    private TranThubWindowManager mThubService;

    public TranWindowManager() {
    }

    /**
     * Builds each adapter at most once and reuses it. The version string decides which adapter is
     * returned.
     */
    public ITranWindowManagerAdapter getService(String version) {
        ITranWindowManagerAdapter service;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG, "TranThubWindowManager");
            if (mThubService == null) {
                mThubService = new TranThubWindowManager();
            }
            service = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospWindowManager");
            if (mAospService == null) {
                mAospService = new TranAospWindowManager();
            }
            service = mAospService;
        }
        return service;
    }

    /**
     * @hide
     */
    public static final int TRANSIT_THUNDER_BACK_CLOSE = 33;
    /** @hide */
    public static final int TRANSIT_FIRST_CUSTOM = 12;

    /**
     * First system window type.
     * @hide
     */
    public static final int FIRST_SYSTEM_WINDOW              = 2000;

    /**
     * @hide
     */
    public final static int TYPE_SYSTEM_DIALOG      = FIRST_SYSTEM_WINDOW+8;

    /**
     * @hide
     */
    public static final int TYPE_KEYGUARD_DIALOG =
            FIRST_SYSTEM_WINDOW+9;

    /**
     * The normal display mode.
     * @hide
     */
    public final static int NORMAL_DISPLAY_MODE = 1;

    /**
     * The display mode which is processed by ultra small
     * @hide
     */
    public final static int ULTRA_SMALL_DISPLAY_MODE = 2;

    /**
     * Window type: application overlay.
     * @hide
     */
    public static final int TYPE_APPLICATION_OVERLAY  = FIRST_SYSTEM_WINDOW+38;

    /**
     * Returns the Tran picture list for the given type.
     *
     * @hide
     */
    public List<String> getTranPictureList(int type) {
        return getService(TranVersion.Core.VERSION_33141).getTranPictureList(type);
    }

    /**
     * Returns the supported Tran picture modes.
     *
     * @hide
     */
    public int[] getTranPictureSupportMode() {
        return getService(TranVersion.Core.VERSION_33141).getTranPictureSupportMode();
    }

    /**
     * Sets the Tran picture mode.
     *
     * @param type picture type
     * @param mod picture mode value
     * @hide
     */
    public void setTranPictureMode(int type, String mod) {
        getService(TranVersion.Core.VERSION_33141).setTranPictureMode(type, mod);
    }

    /** @hide */
    public void setCutoutMode(WindowManager.LayoutParams lp, int cutoutMode) {
        getService(TranVersion.Core.VERSION_33231).setCutoutMode(lp, cutoutMode);
    }

    /**
     * @return a screenshot of the wallpaper
     * @hide
     */
    @TranLevel(level = 1)
    public Bitmap tranScreenshotWallpaperLocked() {
        return getService(TranVersion.Core.VERSION_33181).tranScreenshotWallpaperLocked();
    }

    /**
     * Set current user app mode.
     *
     * @see #NORMAL_DISPLAY_MODE
     * @see #ULTRA_SMALL_DISPLAY_MODE
     * @param mode current app mode
     * @hide
     */
    public void switchMode(int mode) {
        // mode is passed on as given. NORMAL_DISPLAY_MODE (1) and ULTRA_SMALL_DISPLAY_MODE (2) are
        // the listed values, and nothing here rejects others.
        getService(TranVersion.Core.VERSION_33451).switchMode(mode);
    }

    /**
     * Get user setting app mode.
     * @hide
     */
    public int getSwitchMode() {
        return getService(TranVersion.Core.VERSION_33451).getSwitchMode();
    }


    /**
     * Updates the list of apps that do not support ultra small mode.
     * @hide
     */
    public void updateNoSupportApplicationInfo(List<String> list) {
        // A null list is rejected before dispatch, but an empty list is passed through.
        if (list == null) {
            throw new IllegalArgumentException("appList is null");
        }
        getService(TranVersion.Core.VERSION_33451).updateNoSupportApplicationInfo(list);
    }

     /**
      * Gets the list of apps that do not support ultra small mode.
      * @hide
      * */
    public List<String> getNoSupportApplicationInfo() {
        return getService(TranVersion.Core.VERSION_33451).getNoSupportApplicationInfo();
    }

    /**
     * @hide
     */
    public void updateNonUltraSmallApps(Map<String, Integer> map) {
        // A null map is rejected before dispatch, but an empty map is passed through.
        if (map == null) {
            throw new IllegalArgumentException("appList is null");
        }
        getService(TranVersion.Core.VERSION_33451).updateNonUltraSmallApps(map);
    }

    /**
     * @hide
     */
    public Map<String, Integer> getNonUltraSmallApps() {
        return getService(TranVersion.Core.VERSION_33451).getNonUltraSmallApps();
    }

    /**
     * Set flag OS full dialog on the given layout params.
     * @param lp the WindowManager.LayoutParams
     * @param value true to set the flag, false to clear it
     * @hide
     */
    public void setOSFullDialog(WindowManager.LayoutParams lp, boolean value) {
        getService(TranVersion.Core.VERSION_33461).setOSFullDialog(lp, value);
    }

    /**
     * Get the name of the package of the top resumed activity.
     *
     * @return The package name or null.
     * @hide
     */
    public String getTopResumedActivityPkgName() {
        return getService(TranVersion.Core.VERSION_33461).getTopResumedActivityPkgName();
    }

    /** @hide */
    public int getUltraSmallAppMode(String pkgName) {
        // pkgName is passed on without a null check, unlike in getAppRefreshRate.
        return getService(TranVersion.Core.VERSION_33461).getUltraSmallAppMode(pkgName);
    }

    /** @hide */
    public void hookWindowScene(int windowId, int newState, int changes) {
        getService(TranVersion.Core.VERSION_33461).hookWindowScene(windowId, newState, changes);
    }

    /** @hide */
    public String getFocusedWindowTitle() {
        return getService(TranVersion.Core.VERSION_33461).getFocusedWindowTitle();
    }

    /** @hide */
    public boolean isKeyguardShowing() {
        return getService(TranVersion.Core.VERSION_33461).isKeyguardShowing();
    }

    /** @hide */
    public boolean isKeyguardShowingAndNotOccluded() {
        return getService(TranVersion.Core.VERSION_33461).isKeyguardShowingAndNotOccluded();
    }

    /**
     * Get the package names of the shared screen.
     *
     * @return The package names
     * @hide
     */
    public List<String> getSharedScreenPkgName() {
        return getService(TranVersion.Core.VERSION_33471).getSharedScreenPkgName();
    }

    /** @hide */
    public boolean hasMultiWindowForXDR() {
        return getService(TranVersion.Core.VERSION_33441).hasMultiWindowForXDR();
    }

    /** @hide */
    public boolean isOccluded() {
        return getService(TranVersion.Core.VERSION_33371).isOccluded();
    }

    /**
     * Get the refresh rate override configuration info for SF in custom platform
     * @return refresh rate override configuration info.
     * @hide
     */
    public String getRefreshRateConfigList() {
        // When isRecentAndroidU is false, the refresh-rate methods return "", return 0 or do
        // nothing, without creating or asking any adapter.
        if (!TranThubVersionUtil.isRecentAndroidU()){
            return "";
        }
        return getService(TranVersion.Core.VERSION_33361).getRefreshRateConfigList();
    }

    /**
     * Set the refresh rate override configuration info for SF in custom platform
     * @param data refresh rate override configuration info.
     * @hide
     */
    public void setRefreshRateConfigList(String data) {
        if (!TranThubVersionUtil.isRecentAndroidU()){
            return;
        }
        getService(TranVersion.Core.VERSION_33361).setRefreshRateConfigList(data);
    }

    /**
     * Get default refresh rate override configuration info for SF in custom platform
     * @return default refresh rate override configuration info.
     * @hide
     */
    public String getDefaultRefreshRateConfigList() {
        if (!TranThubVersionUtil.isRecentAndroidU()){
            return "";
        }
        return getService(TranVersion.Core.VERSION_33361).getDefaultRefreshRateConfigList();
    }

    /**
     * Get the refresh rate of the given app
     * @param pkgName package name of the app
     * @return the app's refresh rate, or 0 on older platforms.
     * @hide
     */
    public int getAppRefreshRate(String pkgName) {
        // The platform check runs before the null check, so on older platforms a null pkgName
        // returns 0 instead of throwing.
        if (!TranThubVersionUtil.isRecentAndroidU()){
            return 0;
        }
        if (pkgName == null) {
            throw new IllegalArgumentException("pkgName is null");
        }
        return getService(TranVersion.Core.VERSION_33361).getAppRefreshRate(pkgName);
    }

    /** @hide */
    public void setInputFeatures(WindowManager.LayoutParams lp, int inputFeature) {
        // lp is checked before dispatch; inputFeature is passed on as given.
        if (lp == null) {
            throw new IllegalArgumentException("layoutParams is null");
        }
        getService(TranVersion.Core.VERSION_33311).setInputFeatures(lp, inputFeature);
    }

    /** @hide */
    public int getPrivateFlags(WindowManager.LayoutParams lp) {
        if (lp == null) {
            throw new IllegalArgumentException("layoutParams is null");
        }
        return getService(TranVersion.Core.VERSION_33311).getPrivateFlags(lp);
    }

    /**
     * @hide
     */
    public void setTrustedOverlay(WindowManager.LayoutParams lp) {
        if (lp == null) {
            throw new IllegalArgumentException("WindowManager.LayoutParams is null.");
        }
        // setTrustedOverlay and setPrivateFlags pass VERSION_33211, while getPrivateFlags passes
        // VERSION_33311. Reading and writing the flags can therefore go through different
        // adapters.
        getService(TranVersion.Core.VERSION_33211).setTrustedOverlay(lp);
    }

    /** @hide */
    public void setPrivateFlags(WindowManager.LayoutParams lp, int privateFlags) {
        if (lp == null) {
            throw new IllegalArgumentException("LayoutParams is null.");
        }
        // privateFlags is handed over as given. Whether it replaces or adds to the flags already
        // on lp is decided by the adapter.
        getService(TranVersion.Core.VERSION_33211).setPrivateFlags(lp, privateFlags);
    }

    /**
     * Get the name of the package of the root pinned task.
     *
     * @return The package name or null.
     * @hide
     */
    public String getRootPinnedTaskPkgName() {
        return getService(TranVersion.Core.VERSION_33461).getRootPinnedTaskPkgName();
    }

    /**
     * @hide
     */
    public static class TranLayoutParams {
        /**
         * A separate constant from the outer FIRST_SYSTEM_WINDOW, with the same value 2000.
         * Changing one does not change the other or the types built on it.
         */
        public static final int FIRST_SYSTEM_WINDOW = 2000;
        /**
         * 2000 + 14 = 2014.
         */
        public static final int TYPE_STATUS_BAR_PANEL =
                FIRST_SYSTEM_WINDOW + 14;
        public static final int PRIVATE_FLAG_SHOW_FOR_ALL_USERS =
                0x00000010;
        /**
         * The PRIVATE_FLAG_* values are distinct single bits and can be combined with OR. For
         * example, SHOW_FOR_ALL_USERS | TRUSTED_OVERLAY = 0x00000010 | 0x20000000 = 0x20000010.
         */
        public static final int PRIVATE_FLAG_TRUSTED_OVERLAY =
                0x20000000;
        public static final int PRIVATE_FLAG_IS_ROUNDED_CORNERS_OVERLAY =
                0x00100000;
        /**
         * 2000 + 36 = 2036; TYPE_BOOT_PROGRESS below is 2000 + 21 = 2021.
         */
        public static final int TYPE_SCREENSHOT = FIRST_SYSTEM_WINDOW + 36;
        public static final int TYPE_BOOT_PROGRESS = FIRST_SYSTEM_WINDOW + 21;
    }
}
