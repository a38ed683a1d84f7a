/*
 * Fills in the window manager SDK calls with platform means alone. The layout params calls write
 * fields of the params object the caller passes, and the flag setters OR their bits in, so they
 * add flags and never clear them. The keyguard and top-task queries fetch system services from
 * TranHubSdkManager's context and answer false or null when that context or service is missing.
 * The remaining vendor features log an error, return fixed empty values (empty collections, empty
 * strings, an empty array, zero, false, null or the normal display mode), or both. Nothing is kept
 * between calls.
 */
package com.transsion.hubsdk.aosp.view;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.WindowManager;

import com.transsion.hubsdk.api.view.TranWindowManager;
import com.transsion.hubsdk.common.init.TranHubSdkManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.view.ITranWindowManagerAdapter;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The window manager extras on AOSP. Layout params flags, the cutout mode, the keyguard state
 * and this app's top task are the platform's own; ultra small mode, picture modes, refresh rate
 * overrides, screen sharing and window scene hooks exist only in the vendor's window manager, so
 * those calls log and answer that nothing is set (every app in the normal display mode).
 */
public class TranAospWindowManager implements ITranWindowManagerAdapter {
    private static final String TAG = "TranAospWindowManager";

    @Override
    public void setCutoutMode(WindowManager.LayoutParams lp, int mode) {
        // Assigned outright, so this replaces any mode set before.
        lp.layoutInDisplayCutoutMode = mode;
    }

    @Override
    public void setPrivateFlags(WindowManager.LayoutParams lp, int flags) {
        // Bits are added, not replaced: privateFlags 0x4 with flags 0x10 gives 0x14, and the 0x4
        // stays; nothing here clears a bit.
        lp.privateFlags |= flags;
    }

    @Override
    public int getPrivateFlags(WindowManager.LayoutParams lp) {
        // The whole field, including bits set by setTrustedOverlay or already set on the params.
        return lp.privateFlags;
    }

    @Override
    public void setTrustedOverlay(WindowManager.LayoutParams lp) {
        // The same OR with one fixed bit, so calling it twice changes nothing.
        lp.privateFlags |= TranWindowManager.TranLayoutParams.PRIVATE_FLAG_TRUSTED_OVERLAY;
    }

    @Override
    public void setInputFeatures(WindowManager.LayoutParams lp, int inputFeatures) {
        // Input features pile up the same way as the private flags.
        lp.inputFeatures |= inputFeatures;
    }

    @Override
    public void setOSFullDialog(WindowManager.LayoutParams lp, boolean isDialog) {
        // The params are left untouched whichever value isDialog has.
        TranSdkLog.e(TAG, "setOSFullDialog not support");
    }

    @Override
    public boolean isKeyguardShowing() {
        // Null when there is no context or no such service.
        KeyguardManager keyguardManager = keyguardManager();
        // Locked stands in for showing; with no manager the answer is false.
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    /** AOSP tells no app whether another window occludes the keyguard: a locked one shows. */
    @Override
    public boolean isKeyguardShowingAndNotOccluded() {
        return isKeyguardShowing();
    }

    @Override
    public boolean isOccluded() {
        // Always false, so isKeyguardShowingAndNotOccluded and isKeyguardShowing always agree.
        return false;
    }

    /** The package of the top activity among this app's own tasks, the only ones AOSP shows it. */
    @Override
    public String getTopResumedActivityPkgName() {
        Context context = TranHubSdkManager.getContext();
        // With no context the service lookup is skipped and the method answers null.
        ActivityManager activityManager = context == null ? null : context.getSystemService(ActivityManager.class);
        if (activityManager == null) {
            return null;
        }
        // Asks for one task only, the top one; the list may still come back empty.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        // A null list, an empty list or a task without a top activity each answer null rather than
        // throw.
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return tasks.get(0).topActivity.getPackageName();
    }

    @Override
    public String getRootPinnedTaskPkgName() {
        TranSdkLog.e(TAG, "getRootPinnedTaskPkgName not support");
        return null;
    }

    @Override
    public String getFocusedWindowTitle() {
        TranSdkLog.e(TAG, "getFocusedWindowTitle not support");
        return null;
    }

    @Override
    public void updateNoSupportApplicationInfo(List<String> un_support_pkgs) {
        TranSdkLog.e(TAG, "updateNoSupportApplicationInfo not support");
    }

    @Override
    public List<String> getNoSupportApplicationInfo() {
        // Empty whatever updateNoSupportApplicationInfo was given, since that call keeps nothing.
        return Collections.emptyList();
    }

    @Override
    public boolean hasMultiWindowForXDR() {
        return false;
    }

    @Override
    public void updateNonUltraSmallApps(Map<String, Integer> apps) {
        TranSdkLog.e(TAG, "updateNonUltraSmallApps not support");
    }

    @Override
    public Map<String, Integer> getNonUltraSmallApps() {
        // Empty regardless of updateNonUltraSmallApps, which only logs.
        return Collections.emptyMap();
    }

    @Override
    public int getUltraSmallAppMode(String packageName) {
        // Every package, known or not, is in the normal display mode.
        return TranWindowManager.NORMAL_DISPLAY_MODE;
    }

    @Override
    public void switchMode(int status) {
        TranSdkLog.e(TAG, "switchMode not support");
    }

    @Override
    public int getSwitchMode() {
        // switchMode stores nothing, so this answers the normal mode after any call to it.
        return TranWindowManager.NORMAL_DISPLAY_MODE;
    }

    @Override
    public List<String> getSharedScreenPkgName() {
        return Collections.emptyList();
    }

    @Override
    public int getAppRefreshRate(String pkgName) {
        TranSdkLog.e(TAG, "getAppRefreshRate not support");
        // Zero stands for no per-app rate.
        return 0;
    }

    @Override
    public void setRefreshRateConfigList(String pkgName) {
        TranSdkLog.e(TAG, "setRefreshRateConfigList not support");
    }

    @Override
    public String getRefreshRateConfigList() {
        // Empty for the current list, and likewise for the default list below.
        return "";
    }

    @Override
    public String getDefaultRefreshRateConfigList() {
        return "";
    }

    @Override
    public void setTranPictureMode(int mode, String pkg_name) {
        TranSdkLog.e(TAG, "setTranPictureMode not support");
    }

    @Override
    public int[] getTranPictureSupportMode() {
        // A fresh empty array, so a caller can loop over it without a null check.
        return new int[0];
    }

    @Override
    public List<String> getTranPictureList(int mode) {
        return Collections.emptyList();
    }

    @Override
    public void hookWindowScene(int hookType, int actionType, int animationType) {
        TranSdkLog.e(TAG, "hookWindowScene not support");
    }

    @Override
    public Bitmap tranScreenshotWallpaperLocked() {
        TranSdkLog.e(TAG, "tranScreenshotWallpaperLocked not support");
        return null;
    }

    /**
     * Fetched on each call; null when the context or the service is missing.
     */
    private KeyguardManager keyguardManager() {
        Context context = TranHubSdkManager.getContext();
        return context == null ? null : context.getSystemService(KeyguardManager.class);
    }
}
