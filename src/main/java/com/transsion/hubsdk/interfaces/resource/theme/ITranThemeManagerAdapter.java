/*
 * Declares theme-package lifecycle operations: install from a zip File, uninstall, enable,
 * disable, disableAll, disableOne, toggle and a generic operate. Each operation takes a
 * ResultCallback and a Handler. These methods return void, so the callback is their only declared
 * channel back to the caller. Read-only queries return package info by name or display, installed
 * and running lists, theme files by relative path, and running-state checks per display.
 */
package com.transsion.hubsdk.interfaces.resource.theme;

import android.annotation.NonNull;
import android.os.Handler;

import com.transsion.hubsdk.api.resource.theme.TranThemeManager;
import com.transsion.hubsdk.api.resource.theme.TranThemePackageInfo;

import java.io.File;
import java.util.List;

public interface ITranThemeManagerAdapter {

    void uninstall(@NonNull String themePackage, @NonNull TranThemeManager.ResultCallback callback,
                   @NonNull Handler resultCallbackHandler);
    /**
     * forceInstall is a plain boolean passed with the zip File; this contract does not define what
     * it overrides.
     */
    void install(@NonNull File themePackageZip, boolean forceInstall, @NonNull TranThemeManager.ResultCallback callback,
                 @NonNull Handler resultCallbackHandler);
    void enable(@NonNull String themePackage, @NonNull TranThemeManager.ResultCallback callback,
                @NonNull Handler resultCallbackHandler);
    void enable(@NonNull String themePackage, int displayId, String displayName, @NonNull TranThemeManager.ResultCallback callback,
                @NonNull Handler resultCallbackHandler);
    void disable(@NonNull String themePackage, @NonNull TranThemeManager.ResultCallback callback,
                 @NonNull Handler resultCallbackHandler);
    void disable(@NonNull String themePackage, int displayId, String displayName, @NonNull TranThemeManager.ResultCallback callback,
                 @NonNull Handler resultCallbackHandler);
    void disableAll(@NonNull TranThemeManager.ResultCallback callback,
                    @NonNull Handler resultCallbackHandler);
    void disableOne(@NonNull String themePackage, @NonNull TranThemeManager.ResultCallback callback,
                    @NonNull Handler resultCallbackHandler);
    /**
     * Folds enable and disable into one call selected by shouldBeEnable, with the same display
     * arguments.
     */
    void toggle(@NonNull String themePackage, int displayId, String displayName, boolean shouldBeEnable, @NonNull TranThemeManager.ResultCallback callback,
                @NonNull Handler resultCallbackHandler);
    /**
     * Takes a free-form operation String and an int id instead of a theme package.
     */
    void operate(@NonNull String operation, int operationId, @NonNull TranThemeManager.ResultCallback callback,
                 @NonNull Handler resultCallbackHandler);
    TranThemePackageInfo getPackageInfo(@NonNull String themePackage);
    TranThemePackageInfo getPackageInfo(@NonNull String themePackage, int displayId);
    List<TranThemePackageInfo> getCurrentRunningPackageInfoList();
    List<TranThemePackageInfo> getInstalledPackageInfoList();
    List<TranThemePackageInfo> getInstalledPackageInfoList(int displayId);
    /**
     * Returns Object, so callers must cast the result themselves.
     */
    Object getAospPackageInfo(String themePackage);
    File getThemeFile(String themePackage, String fileRelPath);
    File getThemeFile(String themePackage, String fileRelPath, int displayId);
    /**
     * Overload that takes an already fetched TranThemePackageInfo instead of a package name.
     */
    File getThemeFile(@NonNull TranThemePackageInfo themePackageInfo, String fileRelPath);
    boolean isThemeRunning(int displayId);
    /**
     * Adds an int flags argument to the display check; the flag values are not defined here.
     */
    boolean isThemeRunning(int displayId, int flags);
    boolean isIconThemeRunning();
    boolean isIconThemeRunning(int displayId);
    /**
     * Same name as the files provider's getCurrentRunningTheme, but here the int is a displayId
     * rather than a userId.
     */
    TranThemePackageInfo getCurrentRunningTheme(int displayId);
}
