/*
 * Stand-in for the OS vendor's theme files service (the theme packages that its theme engine
 * installs and applies, which can't be had here). Only the hub SDK's Thub side calls it, and the
 * SDK picks that side on the vendor's devices alone; here no theme package is installed, so every
 * lookup finds nothing.
 */
package com.transsion.hubsdk.resource.theme;

import android.graphics.Matrix;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A process-wide singleton, created lazily under the class lock, whose every lookup ignores its
 * arguments. Each one returns an empty list or map, null, false or 0f. The lists and maps come
 * from Collections.emptyList and emptyMap, which are immutable, so a caller that adds to one gets
 * an UnsupportedOperationException. Callers must handle null files, matrices and infos.
 */
public class TranThemeFilesProvider {
    private static TranThemeFilesProvider sInstance;
    private final List<Listener> mListeners = new ArrayList<>();

    /** Told when the installed or applied themes change. */
    public interface Listener {
        void onThemeUpdated();
    }

    public static synchronized TranThemeFilesProvider getInstance() {
        if (sInstance == null) {
            sInstance = new TranThemeFilesProvider();
        }
        return sInstance;
    }

    public synchronized void registerListener(Listener listener) {
        mListeners.add(listener);
    }

    public List<TranThemePackageInfo> getCurrentRunningPackageInfoList(int userId) {
        return Collections.emptyList();
    }

    public List<TranThemePackageInfo> getInstalledPackageInfoList(int userId) {
        return Collections.emptyList();
    }

    public TranThemePackageInfo getPackageInfo(String themePackage, int userId) {
        return null;
    }

    public boolean isThemeRunning(int themeType, int userId) {
        return false;
    }

    public List<File> getDraggableIcons(String themePackage, String pkg) {
        return Collections.emptyList();
    }

    public List<File> getDraggableIcons(String themePackage, String pkg, int userId) {
        return Collections.emptyList();
    }

    public List<File> getDraggableIcons(String themePackage, String pkg, String activity) {
        return Collections.emptyList();
    }

    public List<File> getDraggableIcons(String themePackage, String pkg, String activity, int userId) {
        return Collections.emptyList();
    }

    public List<File> getCurrentDraggableIcons(String themePackage, String pkg) {
        return Collections.emptyList();
    }

    public List<File> getCurrentDraggableIcons(String themePackage, String pkg, int userId) {
        return Collections.emptyList();
    }

    public List<File> getCurrentDraggableIcons(String pkg) {
        return Collections.emptyList();
    }

    public List<File> getCurrentDraggableIcons(String pkg, int userId) {
        return Collections.emptyList();
    }

    public File getCurrentAppIcon(String themePackage, String pkg) {
        return null;
    }

    public File getCurrentAppIcon(String themePackage, String pkg, int userId) {
        return null;
    }

    public File getCurrentAppIcon(String pkg) {
        return null;
    }

    public File getCurrentAppIcon(String pkg, int userId) {
        return null;
    }

    public File getAppIcon(String themePackage, String pkg) {
        return null;
    }

    public File getAppIcon(String themePackage, String pkg, int userId) {
        return null;
    }

    public File getAppIcon(String themePackage, String pkg, String activity) {
        return null;
    }

    public File getAppIcon(String themePackage, String pkg, String activity, int userId) {
        return null;
    }

    public Matrix getIconTransformMatrix(String themePackage) {
        return null;
    }

    public Matrix getIconTransformMatrix(String themePackage, int userId) {
        return null;
    }

    public Matrix getCurrentIconTransformMatrix() {
        return null;
    }

    public Matrix getCurrentIconTransformMatrix(int userId) {
        return null;
    }

    public float getIconSaturationLevel(String themePackage) {
        return 0f;
    }

    public float getIconSaturationLevel(String themePackage, int userId) {
        return 0f;
    }

    public float getCurrentIconSaturationLevel() {
        return 0f;
    }

    public float getCurrentIconSaturationLevel(int userId) {
        return 0f;
    }

    public File getIconMask(String themePackage) {
        return null;
    }

    public File getIconMask(String themePackage, int userId) {
        return null;
    }

    public File getCurrentIconMask() {
        return null;
    }

    public File getCurrentIconMask(int userId) {
        return null;
    }

    public File getIconForeground(String themePackage) {
        return null;
    }

    public File getIconForeground(String themePackage, int userId) {
        return null;
    }

    public File getCurrentIconForeground() {
        return null;
    }

    public File getCurrentIconForeground(int userId) {
        return null;
    }

    public File getIconBackground(String themePackage) {
        return null;
    }

    public File getIconBackground(String themePackage, int userId) {
        return null;
    }

    public File getCurrentIconBackground() {
        return null;
    }

    public File getCurrentIconBackground(int userId) {
        return null;
    }

    public List<File> getThemePreview(String themePackage) {
        return Collections.emptyList();
    }

    public List<File> getThemePreview(String themePackage, int userId) {
        return Collections.emptyList();
    }

    public List<File> getThemeThumbPreview(String themePackage) {
        return Collections.emptyList();
    }

    public List<File> getThemeThumbPreview(String themePackage, int userId) {
        return Collections.emptyList();
    }

    public List<File> getThemeLockPreview(String themePackage) {
        return Collections.emptyList();
    }

    public List<File> getThemeLockPreview(String themePackage, int userId) {
        return Collections.emptyList();
    }

    public File getFontDescription(String themePackage) {
        return null;
    }

    public File getFontDescription(String themePackage, int userId) {
        return null;
    }

    public File getCurrentFontDescription() {
        return null;
    }

    public Map<String, String> getThemeCategoryTitles() {
        return Collections.emptyMap();
    }

    public Map<String, String> getThemeCategoryTitles(String themePackage) {
        return Collections.emptyMap();
    }

    public Map<String, String> getThemeCategoryDescs() {
        return Collections.emptyMap();
    }

    public Map<String, String> getThemeCategoryDescs(String themePackage) {
        return Collections.emptyMap();
    }

    public Map<String, List<String>> getThemeCategories() {
        return Collections.emptyMap();
    }

    public Map<String, List<String>> getThemeCategories(String themePackage) {
        return Collections.emptyMap();
    }

    public Map<String, String> getWallpaperCategoryTitles() {
        return Collections.emptyMap();
    }

    public Map<String, String> getWallpaperCategoryTitles(String themePackage) {
        return Collections.emptyMap();
    }

    public Map<String, String> getWallpaperCategoryDescs() {
        return Collections.emptyMap();
    }

    public Map<String, String> getWallpaperCategoryDescs(String themePackage) {
        return Collections.emptyMap();
    }

    public Map<String, List<String>> getWallpaperCategories() {
        return Collections.emptyMap();
    }

    public Map<String, List<String>> getWallpaperCategories(String themePackage) {
        return Collections.emptyMap();
    }

    public File getWallpaper(int screen, String resRelPath) {
        return null;
    }

    public File getWallpaper(int screen, String resRelPath, int userId) {
        return null;
    }

    public String getFontPath(String themePackage) {
        return null;
    }

    public String getFontPath(String themePackage, int userId) {
        return null;
    }

    public String getCurrentFontPath() {
        return null;
    }

    public List<File> getFonts(String themePackage) {
        return Collections.emptyList();
    }

    public List<File> getFonts(String themePackage, int userId) {
        return Collections.emptyList();
    }

    public File getCurrentThemeRootFile(int userId) {
        return null;
    }

    public File getCurrentThemeRootFile(int userId, int displayId) {
        return null;
    }

    public TranThemeResourceInfo getCurrentThemeResources() {
        return null;
    }

    public TranThemePackageInfo getCurrentRunningTheme(int userId) {
        return null;
    }

    public TranThemeResourceInfo getThemeResources(String themePackage) {
        return null;
    }

    public TranThemeResourceInfo getThemeResources(String themePackage, int userId) {
        return null;
    }
}
