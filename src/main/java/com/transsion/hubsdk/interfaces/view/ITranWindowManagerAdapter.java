/*
 * Declares window-manager-level queries and settings, most keyed by package name. They cover lists
 * of unsupported apps, ultra-small app modes, per-app refresh rates and refresh rate config
 * strings, picture modes, window scene hooks, and a switch mode with a matching getter. Several
 * methods modify a supplied WindowManager.LayoutParams: cutout mode, private flags, input
 * features, trusted overlay and full-dialog marking. Others report keyguard and occlusion state,
 * focused window title, top resumed and pinned task packages, and a locked wallpaper screenshot as
 * a Bitmap.
 */
package com.transsion.hubsdk.interfaces.view;

import android.graphics.Bitmap;
import android.view.WindowManager;

import java.util.List;
import java.util.Map;

public interface ITranWindowManagerAdapter {
    void updateNoSupportApplicationInfo(List<String> un_support_pkgs);

    List<String> getNoSupportApplicationInfo();

    boolean hasMultiWindowForXDR();

    String getTopResumedActivityPkgName();

    String getRootPinnedTaskPkgName();

    void setCutoutMode(WindowManager.LayoutParams lp, int mode);

    void setPrivateFlags(WindowManager.LayoutParams lp, int flags);

    int getPrivateFlags(WindowManager.LayoutParams lp);

    String getFocusedWindowTitle();

    void updateNonUltraSmallApps(Map<String, Integer> apps);

    Map<String, Integer> getNonUltraSmallApps();

    int getUltraSmallAppMode(String packageName);

    List<String> getSharedScreenPkgName();

    int getAppRefreshRate(String pkgName);

    void setRefreshRateConfigList(String pkgName);

    String getRefreshRateConfigList();

    String getDefaultRefreshRateConfigList();

    void setTranPictureMode(int mode, String pkg_name);

    int[] getTranPictureSupportMode();

    List<String> getTranPictureList(int mode);

    void hookWindowScene(int hookType, int actionType, int animationType);

    void switchMode(int status);

    int getSwitchMode();

    Bitmap tranScreenshotWallpaperLocked();

    void setTrustedOverlay(WindowManager.LayoutParams lp);

    boolean isKeyguardShowing();

    boolean isKeyguardShowingAndNotOccluded();

    boolean isOccluded();

    void setInputFeatures(WindowManager.LayoutParams lp, int inputFeatures);

    void setOSFullDialog(WindowManager.LayoutParams lp,boolean isDialog);
}
