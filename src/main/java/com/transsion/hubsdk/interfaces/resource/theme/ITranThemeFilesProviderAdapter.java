/*
 * Declares lookups for theme resources: icons, icon layers, transform matrices, saturation levels,
 * previews, fonts, wallpapers and category maps. Most lookups come as a pair: one form takes a
 * named theme package, and a getCurrent form takes no package. Many of them also have an overload
 * with a trailing int userId. Results are Files or lists of Files, with a Matrix, float, String or
 * String-keyed Map where the data is not a file.
 */
package com.transsion.hubsdk.interfaces.resource.theme;

import android.graphics.Matrix;

import com.transsion.hubsdk.api.resource.theme.TranThemeFilesProvider;
import com.transsion.hubsdk.api.resource.theme.TranThemePackageInfo;
import com.transsion.hubsdk.api.resource.theme.TranThemeResourceInfo;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface ITranThemeFilesProviderAdapter {

    /**
     * Draggable-icon lookups by theme package and app package, optionally narrowed by an activity
     * name, each with or without a trailing userId.
     */
    List<File> getDraggableIcons(String themePackage, String pkg);
    List<File> getDraggableIcons(String themePackage, String pkg, int userId);
    List<File> getDraggableIcons(String themePackage, String pkg, String activity);
    List<File> getDraggableIcons(String themePackage, String pkg, String activity, int userId);

    /**
     * Current-theme variants: two still accept a theme package, two take only the app package, and
     * each pair adds an optional userId.
     */
    List<File> getCurrentDraggableIcons(String themePackage, String pkg);
    List<File> getCurrentDraggableIcons(String themePackage, String pkg, int userId);
    List<File> getCurrentDraggableIcons(String pkg);
    List<File> getCurrentDraggableIcons(String pkg, int userId);

    /**
     * App-icon lookups return a single File rather than a list, unlike the draggable-icon lookups.
     */
    File getCurrentAppIcon(String themePackage, String pkg);
    File getCurrentAppIcon(String themePackage, String pkg, int userId);
    File getCurrentAppIcon(String pkg);
    File getCurrentAppIcon(String pkg, int userId);

    File getAppIcon(String themePackage, String pkg);
    File getAppIcon(String themePackage, String pkg, int userId);
    File getAppIcon(String themePackage, String pkg, String activity);
    File getAppIcon(String themePackage, String pkg, String activity, int userId);

    /**
     * Icon transform data comes back as an android.graphics.Matrix, for a named theme or the
     * current one.
     */
    Matrix getIconTransformMatrix(String themePackage);
    Matrix getIconTransformMatrix(String themePackage, int userId);
    Matrix getCurrentIconTransformMatrix();
    Matrix getCurrentIconTransformMatrix(int userId);

    /**
     * Saturation is returned as a float; this contract fixes no range for it.
     */
    float getIconSaturationLevel(String themePackage);
    float getIconSaturationLevel(String themePackage, int userId);
    float getCurrentIconSaturationLevel();
    float getCurrentIconSaturationLevel(int userId);

    /**
     * Mask, foreground and background each resolve to one File, following the same named, current
     * and userId overload pattern.
     */
    File getIconMask(String themePackage);
    File getIconMask(String themePackage, int userId);
    File getCurrentIconMask();
    File getCurrentIconMask(int userId);
    File getIconForeground(String themePackage);
    File getIconForeground(String themePackage, int userId);
    File getCurrentIconForeground();
    File getCurrentIconForeground(int userId);

    File getIconBackground(String themePackage);
    File getIconBackground(String themePackage, int userId);
    File getCurrentIconBackground();
    File getCurrentIconBackground(int userId);

    /**
     * Preview lookups return lists of files for full, thumbnail and lock-screen previews of a
     * named theme.
     */
    List<File> getThemePreview(String themePackage);
    List<File> getThemePreview(String themePackage, int userId);
    List<File> getThemeThumbPreview(String themePackage);
    List<File> getThemeThumbPreview(String themePackage, int userId);
    List<File> getThemeLockPreview(String themePackage);
    List<File> getThemeLockPreview(String themePackage, int userId);
    /**
     * Font description has a current-theme form with no userId overload, unlike the icon-layer
     * lookups.
     */
    File getFontDescription(String themePackage);
    File getFontDescription(String themePackage, int userId);
    File getCurrentFontDescription();
    /**
     * Category maps are keyed by String, and none of these overloads take a userId; the
     * no-argument forms take no theme package either.
     */
    Map<String, String> getThemeCategoryTitles();
    Map<String, String> getThemeCategoryTitles(String themePackage);
    Map<String, String> getThemeCategoryDescs();
    Map<String, String> getThemeCategoryDescs(String themePackage);
    Map<String, List<String>> getThemeCategories();
    Map<String, List<String>> getThemeCategories(String themePackage);
    Map<String, String> getWallpaperCategoryTitles();
    Map<String, String> getWallpaperCategoryTitles(String themePackage);
    Map<String, String> getWallpaperCategoryDescs();
    Map<String, String> getWallpaperCategoryDescs(String themePackage);

    Map<String, List<String>> getWallpaperCategories();
    Map<String, List<String>> getWallpaperCategories(String themePackage);
    /**
     * Wallpaper lookup is keyed by an int screen and a relative resource path, not by a theme
     * package.
     */
    File getWallpaper(int screen, String resRelPath);
    File getWallpaper(int screen, String resRelPath, int userId);
    /**
     * The font path comes back as a String, while getFonts returns the font files themselves.
     */
    String getFontPath(String themePackage);
    String getFontPath(String themePackage, int userId);
    String getCurrentFontPath();
    List<File> getFonts(String themePackage);
    List<File> getFonts(String themePackage, int userId);


    /**
     * The theme root lookup requires a userId and can be narrowed further by a display id.
     */
    File getCurrentThemeRootFile(int userId);
    File getCurrentThemeRootFile(int userId, int displayId);
    TranThemeResourceInfo getCurrentThemeResources();
    TranThemePackageInfo getCurrentRunningTheme(int userId);

    void registerListener(TranThemeFilesProvider.Listener listener);
    /**
     * Returns the same TranThemeResourceInfo type as getCurrentThemeResources, but for a named
     * theme.
     */
    TranThemeResourceInfo getThemeResources(String themePackage);

    TranThemeResourceInfo getThemeResources(String themePackage, int userId);
}
