/*
 * Forwards theme-element lookups, such as icons, fonts, wallpapers, previews and category maps, to
 * one of three backends that getService picks on every call. Each public method passes a core
 * version constant, either VERSION_33501 or VERSION_33511, to getService. getService returns the
 * Thub core provider when that version is integrated and the Android check passes. Otherwise it
 * returns the AOSP provider if the platform class can be loaded, or a shared no-op adapter if not.
 * The core and AOSP backends are created lazily and cached in instance fields. The no-op adapter
 * answers with null, 0.0F or an empty map.
 */
package com.transsion.hubsdk.api.resource.theme;

import android.graphics.Matrix;

import com.transsion.hubsdk.aosp.resource.theme.TranAospThemeFilesProvider;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranThubVersionUtil;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.resource.theme.TranThubThemeFilesProvider;
import com.transsion.hubsdk.interfaces.resource.theme.ITranThemeFilesProviderAdapter;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/*
This is an object to provide path(s) of theme element(s)
*/
public class TranThemeFilesProvider {
    /**
     * Log tag used only by getService when it reports which fallback branch it took.
     */
    private static final String TAG = "TranThemeFilesProvider";
    /**
     * Null until the first call that takes the core branch, then holds the instance returned by
     * TranThubThemeFilesProvider.getInstance() and is reused by later calls on this object.
     */
    private TranThubThemeFilesProvider mThubService;
    /**
     * Null until the first call that takes the AOSP branch, then holds a provider built with new
     * and reused for the life of this object; each TranThemeFilesProvider object builds its own.
     */
    private TranAospThemeFilesProvider mAospService;
    /**
     * One static instance shared by every TranThemeFilesProvider object, so getService never
     * returns null even when no real backend exists.
     */
    private static final ITranThemeFilesProviderAdapter NO_OP_SERVICE =
            new NoOpThemeFilesProviderAdapter();

    /**
     * Public constants with values 0 and 1; this class does not check the getWallpaper type
     * argument against them and forwards it unchanged.
     */
    public static final int WALLPAPER_HOME = 0;
    public static final int WALLPAPER_LOCK = 1;

    /*
    listener for theme update event
     */
    public interface Listener {

        /**
         * called when the theme content is updated
         */
        void onThemeUpdated();
    }

    // checks whether the platform theme files provider class is present
    private boolean hasAospThemeFilesProvider() {
        // Stays false unless Class.forName below completes, so any ClassNotFoundException simply
        // yields false.
        boolean flag = false;
        try {
            // Passing false for initialize only locates the class without running its static
            // initializers, using this class's own loader; the result is not cached, so the lookup
            // repeats on every getService call that reaches this branch.
            Class.forName("com.transsion.resource.theme.TranThemeFilesProvider",
                    false, TranThemeFilesProvider.class.getClassLoader());
            flag = true;
        } catch (ClassNotFoundException e) {
        }
        return flag;
    }

    /**
     * Chooses the backend afresh on each call, with no ordering requirement between calls. For
     * example, if the version is integrated but the Android check fails, control falls through to
     * the class lookup. If that lookup succeeds the AOSP provider is returned, and if it fails the
     * no-op adapter is.
     */
    public ITranThemeFilesProviderAdapter getService(String version) {
        // Both conditions must be true for the core branch; either one false sends control to the
        // AOSP class check.
        boolean isCoreVersionIntegrated = TranVersion.isIntegratedThubCore(version);
        boolean isAndroidRecentVersion = TranThubVersionUtil.isRecentAndroidC();
        if (isCoreVersionIntegrated && isAndroidRecentVersion) {
            // Lazy fetch; after the first core call the cached field is returned without calling
            // getInstance again.
            if (mThubService == null) {
                mThubService = TranThubThemeFilesProvider.getInstance();
            }
            return mThubService;
        } else if (hasAospThemeFilesProvider()) {
            // Logged on every call that takes this branch, not only the first, because the log
            // comes before the cache check.
            TranSdkLog.i(TAG, "TranAospThemeFilesProvider");
            if (mAospService == null) {
                mAospService = new TranAospThemeFilesProvider();
            }
            return mAospService;
        } else {
            // Also logged on every call that falls through to the no-op adapter, so frequent
            // lookups produce one log line each.
            TranSdkLog.i(TAG, "No TranAospThemeFilesProvider");
            return NO_OP_SERVICE;
        }
    }

    /**
     * register listener for theme content update event.
     * @param listener callback for theme content update event
     */
    public void registerListener(Listener listener) {
        // With the no-op backend this call silently drops the listener, so onThemeUpdated is never
        // invoked for it.
        getService(TranVersion.Core.VERSION_33501).registerListener(listener);
    }

    public File getCurrentFontDescription() {
        // Returns whatever the chosen backend returns; with the no-op adapter this is null.
        return getService(TranVersion.Core.VERSION_33501).getCurrentFontDescription();
    }

    /**
     *  get application shortcut icon
     * @param PackageName which application's shortcut icon
     * @param ActivityName which activity of application's shortcut icon
     * @return File of the specific shortcut icon
     */
    public File getAppIcon(String PackageName, String ActivityName) {
        // Package and activity names are forwarded unchanged; with the no-op adapter the result is
        // null, so callers must handle a missing icon file.
        return getService(TranVersion.Core.VERSION_33501).getAppIcon(PackageName, ActivityName);
    }

    /**
     *  get icon mask
     * @return File which mask currently used
     */
    public File getCurrentIconMask() {
        return getService(TranVersion.Core.VERSION_33501).getCurrentIconMask();
    }

    /**
     *  get background of icon
     * @return Background of icon
     */
    public File getCurrentIconBackground() {
        return getService(TranVersion.Core.VERSION_33501).getCurrentIconBackground();
    }

    /**
     *  get foreground of icon
     * @return Foreground of icon
     */
    public File getCurrentIconForeground() {
        return getService(TranVersion.Core.VERSION_33501).getCurrentIconForeground();
    }

     /**
     *  get current icon saturation level
     * @return float value of current icon saturation level
     */
    public float getCurrentIconSaturationLevel() {
        // The no-op adapter returns 0.0F here, which a caller cannot tell apart from a real level
        // of zero.
        return getService(TranVersion.Core.VERSION_33501).getCurrentIconSaturationLevel();
    }

    /**
     *  get the current transformation matrix of icon
     * @return the current transformation matrix of icon
     */
    public Matrix getCurrentIconTransformMatrix() {
        // Null from the no-op adapter; callers applying the matrix must check before use.
        return getService(TranVersion.Core.VERSION_33501).getCurrentIconTransformMatrix();
    }

    /**
     *  get the list of the draggable icon
     * @param PackageName draggable icon pkg
     * @param name draggable icon name
     * @return file list of the draggable icon
     */
    public List<File> getDraggableIcons(String PackageName, String name) {
        return getService(TranVersion.Core.VERSION_33501).getDraggableIcons(PackageName, name);
    }

    public TranThemePackageInfo getCurrentRunningTheme(int state) {
        // The state argument is passed through without validation; with the no-op adapter the
        // result is null.
        return getService(TranVersion.Core.VERSION_33501).getCurrentRunningTheme(state);
    }

    public String getCurrentFontPath() {
        return getService(TranVersion.Core.VERSION_33501).getCurrentFontPath();
    }

    /**
     * Get preview images of theme.
     * @param pkgName  pkg name of subTheme
     */
    public List<File> getThemePreview(String pkgName) {
        // The no-op adapter returns null rather than an empty list, so iterating the result
        // without a null check fails in that case.
        return getService(TranVersion.Core.VERSION_33501).getThemePreview(pkgName);
    }

    public List<File> getThemeLockPreview(String pkgName) {
        return getService(TranVersion.Core.VERSION_33501).getThemeLockPreview(pkgName);
    }

    public List<File> getThemeThumbPreview(String pkgName) {
        return getService(TranVersion.Core.VERSION_33501).getThemeThumbPreview(pkgName);
    }

    /**
     * get file root path of the current theme
     */
    public File getCurrentThemeRootFile(int index) {
        // The index is forwarded unchecked; the other overload further down also takes a userId.
        return getService(TranVersion.Core.VERSION_33501).getCurrentThemeRootFile(index);
    }

    public TranThemeResourceInfo getCurrentThemeResources() {
        // This method and the category and resource methods below pass VERSION_33511 instead of
        // VERSION_33501. If isIntegratedThubCore answers differently for the two constants, these
        // calls can reach a different backend than the icon and font calls on the same device.
        return getService(TranVersion.Core.VERSION_33511).getCurrentThemeResources();
    }

    public TranThemeResourceInfo getThemeResources(String pkgName) {
        return getService(TranVersion.Core.VERSION_33511).getThemeResources(pkgName);
    }

    public List<File> getCurrentDraggableIcons(String pkg) {
        return getService(TranVersion.Core.VERSION_33501).getCurrentDraggableIcons(pkg);
    }

    public File getCurrentAppIcon(String pkg) {
        return getService(TranVersion.Core.VERSION_33501).getCurrentAppIcon(pkg);
    }

    public Map<String, List<String>> getThemeCategories(String pkg) {
        // The no-op adapter returns Collections.EMPTY_MAP, which is empty and immutable, so
        // callers get no null here but must not add entries to the result.
        return getService(TranVersion.Core.VERSION_33511).getThemeCategories(pkg);
    }

    public Map<String, List<String>> getThemeCategories() {
        // Same 33511 routing as the package-specific overload above, but without a package
        // argument.
        return getService(TranVersion.Core.VERSION_33511).getThemeCategories();
    }

    public Map<String, String> getThemeCategoryTitles() {
        return getService(TranVersion.Core.VERSION_33511).getThemeCategoryTitles();
    }

    public Map<String, String> getThemeCategoryDescs() {
        return getService(TranVersion.Core.VERSION_33511).getThemeCategoryDescs();
    }

    public Map<String, String> getThemeCategoryTitles(String pkg) {
        return getService(TranVersion.Core.VERSION_33511).getThemeCategoryTitles(pkg);
    }

    public Map<String, String> getThemeCategoryDescs(String pkg) {
        return getService(TranVersion.Core.VERSION_33511).getThemeCategoryDescs(pkg);
    }

    public Map<String, List<String>> getWallpaperCategories() {
        // Wallpaper category maps follow the same pattern as theme categories: 33511 routing and
        // an immutable empty map from the no-op adapter.
        return getService(TranVersion.Core.VERSION_33511).getWallpaperCategories();
    }

    public Map<String, String> getWallpaperCategoryTitles() {
        return getService(TranVersion.Core.VERSION_33511).getWallpaperCategoryTitles();
    }

    public Map<String, String> getWallpaperCategoryDescs() {
        return getService(TranVersion.Core.VERSION_33511).getWallpaperCategoryDescs();
    }

    public Map<String, List<String>> getWallpaperCategories(String pkg) {
        return getService(TranVersion.Core.VERSION_33511).getWallpaperCategories(pkg);
    }

    public Map<String, String> getWallpaperCategoryTitles(String pkg) {
        return getService(TranVersion.Core.VERSION_33511).getWallpaperCategoryTitles(pkg);
    }

    public Map<String, String> getWallpaperCategoryDescs(String pkg) {
        return getService(TranVersion.Core.VERSION_33511).getWallpaperCategoryDescs(pkg);
    }

    /*
        ==========================multitheme============================
     */

    public File getAppIcon(String PackageName, String ActivityName, int index) {
        // The multitheme overloads add an index that is passed straight to the backend; no range
        // check is made here, so an invalid index is handled or rejected by the backend alone.
        return getService(TranVersion.Core.VERSION_33501).getAppIcon(PackageName, ActivityName, index);
    }

    public float getCurrentIconSaturationLevel(int index) {
        return getService(TranVersion.Core.VERSION_33501).getCurrentIconSaturationLevel(index);
    }

    public Matrix getCurrentIconTransformMatrix(int index) {
        return getService(TranVersion.Core.VERSION_33501).getCurrentIconTransformMatrix(index);
    }

    public File getWallpaper(int type, String pkg) {
        // The type argument is not checked against WALLPAPER_HOME or WALLPAPER_LOCK before
        // forwarding.
        return getService(TranVersion.Core.VERSION_33501).getWallpaper(type, pkg);
    }

    public List<File> getFonts(String pkg) {
        return getService(TranVersion.Core.VERSION_33501).getFonts(pkg);
    }

    public File getFontDescription(String pkg) {
        return getService(TranVersion.Core.VERSION_33501).getFontDescription(pkg);
    }

    public File getAppIcon(String PackageName, String ActivityName, String pkg) {
        // Overload keyed by an extra theme package string, distinct from the (String, String, int)
        // overload above; Java picks between them by the static type of the third argument.
        return getService(TranVersion.Core.VERSION_33501).getAppIcon(PackageName, ActivityName, pkg);
    }

    public File getIconMask(String pkg) {
        return getService(TranVersion.Core.VERSION_33501).getIconMask(pkg);
    }

    public File getIconBackground(String pkg) {
        return getService(TranVersion.Core.VERSION_33501).getIconBackground(pkg);
    }

    public File getIconForeground(String pkg) {
        return getService(TranVersion.Core.VERSION_33501).getIconForeground(pkg);
    }

    public float getIconSaturationLevel(String pkg) {
        // Like the current-level method, the no-op adapter yields 0.0F for any package.
        return getService(TranVersion.Core.VERSION_33501).getIconSaturationLevel(pkg);
    }

    public Matrix getIconTransformMatrix(String pkg) {
        return getService(TranVersion.Core.VERSION_33501).getIconTransformMatrix(pkg);
    }

    public String getFontPath(String pkg) {
        return getService(TranVersion.Core.VERSION_33501).getFontPath(pkg);
    }

    public List<File> getThemePreview(String pkgName, int index) {
        return getService(TranVersion.Core.VERSION_33501).getThemePreview(pkgName, index);
    }

    public List<File> getThemeLockPreview(String pkgName, int index) {
        return getService(TranVersion.Core.VERSION_33501).getThemeLockPreview(pkgName, index);
    }

    public List<File> getThemeThumbPreview(String pkgName, int index) {
        return getService(TranVersion.Core.VERSION_33501).getThemeThumbPreview(pkgName, index);
    }

    public File getCurrentThemeRootFile(int index, int userId) {
        // Both index and userId are forwarded unchanged; the no-op adapter returns null.
        return getService(TranVersion.Core.VERSION_33501).getCurrentThemeRootFile(index,userId);
    }

    public TranThemeResourceInfo getThemeResources(String pkgName, int index) {
        // Uses VERSION_33511 like the other resource-info lookups, unlike most indexed overloads
        // that use 33501.
        return getService(TranVersion.Core.VERSION_33511).getThemeResources(pkgName, index);
    }

    public List<File> getCurrentDraggableIcons(String pkg, int index) {
        return getService(TranVersion.Core.VERSION_33501).getCurrentDraggableIcons(pkg, index);
    }

    public File getCurrentAppIcon(String pkg, int index) {
        return getService(TranVersion.Core.VERSION_33501).getCurrentAppIcon(pkg, index);
    }

    public File getAppIcon(String PackageName, String ActivityName, String pkg,int index) {
        // Four-argument form combining a package string and an index; it is forwarded the same way
        // as the simpler overloads.
        return getService(TranVersion.Core.VERSION_33501).getAppIcon(PackageName, ActivityName, pkg ,index);
    }

    public List<File> getDraggableIcons(String pkg, String name, int index) {
        return getService(TranVersion.Core.VERSION_33501).getDraggableIcons(pkg, name, index);
    }

    public File getCurrentIconBackground(int index) {
        return getService(TranVersion.Core.VERSION_33501).getCurrentIconBackground(index);
    }

    public File getCurrentIconForeground(int index) {
        return getService(TranVersion.Core.VERSION_33501).getCurrentIconForeground(index);
    }

    public File getCurrentIconMask(int index) {
        return getService(TranVersion.Core.VERSION_33501).getCurrentIconMask(index);
    }

    public File getFontDescription(String pkg, int index) {
        return getService(TranVersion.Core.VERSION_33501).getFontDescription(pkg, index);
    }

    public String getFontPath(String pkg, int index) {
        return getService(TranVersion.Core.VERSION_33501).getFontPath(pkg, index);
    }

    public List<File> getFonts(String pkg, int index) {
        return getService(TranVersion.Core.VERSION_33501).getFonts(pkg, index);
    }

    public File getIconBackground(String pkg, int index) {
        return getService(TranVersion.Core.VERSION_33501).getIconBackground(pkg, index);
    }

    public File getIconForeground(String pkg, int index) {
        return getService(TranVersion.Core.VERSION_33501).getIconForeground(pkg, index);
    }

    public File getIconMask(String pkg, int index) {
        return getService(TranVersion.Core.VERSION_33501).getIconMask(pkg, index);
    }

    public float getIconSaturationLevel(String pkg, int index) {
        return getService(TranVersion.Core.VERSION_33501).getIconSaturationLevel(pkg, index);
    }

    public Matrix getIconTransformMatrix(String pkg, int index) {
        return getService(TranVersion.Core.VERSION_33501).getIconTransformMatrix(pkg, index);
    }

    public File getWallpaper(int type, String pkg, int index) {
        // Indexed wallpaper lookup; type and index both pass through unchecked.
        return getService(TranVersion.Core.VERSION_33501).getWallpaper(type, pkg, index);
    }

    public File getCurrentAppIcon(String PackageName, String ActivityName) {
        // Two-string overload of getCurrentAppIcon, separate from the single-package form above;
        // both route through VERSION_33501.
        return getService(TranVersion.Core.VERSION_33501).getCurrentAppIcon(PackageName, ActivityName);
    }

    public List<File> getCurrentDraggableIcons(String pkg, String name) {
        return getService(TranVersion.Core.VERSION_33501).getCurrentDraggableIcons(pkg, name);
    }

    public List<File> getDraggableIcons(String PackageName, String name, String pkg) {
        return getService(TranVersion.Core.VERSION_33501).getDraggableIcons(PackageName, name, pkg);
    }

    public File getCurrentAppIcon(String PackageName, String ActivityName, int index) {
        return getService(TranVersion.Core.VERSION_33501).getCurrentAppIcon(PackageName, ActivityName, index);
    }

    public List<File> getCurrentDraggableIcons(String pkg, String name, int index) {
        return getService(TranVersion.Core.VERSION_33501).getCurrentDraggableIcons(pkg, name, index);
    }

    public List<File> getDraggableIcons(String PackageName, String name, String pkg, int index) {
        // Last forwarder; like the rest, it re-runs the backend choice before delegating.
        return getService(TranVersion.Core.VERSION_33501).getDraggableIcons(PackageName, name, pkg, index);
    }

    // fallback used when no theme files provider is available
    public static final class NoOpThemeFilesProviderAdapter implements ITranThemeFilesProviderAdapter {
        /**
         * Private constructor, so within this file only the static NO_OP_SERVICE instance is ever
         * created.
         */
        private NoOpThemeFilesProviderAdapter() {}

        @Override
        public File getAppIcon(String PackageName, String ActivityName) {
            // Every File-returning method in this adapter returns null, never a placeholder file.
            return null;
        }

        @Override
        public File getCurrentAppIcon(String pkg) {
            return null;
        }

        @Override
        public List<File> getCurrentDraggableIcons(String pkg) {
            return null;
        }

        @Override
        public File getCurrentFontDescription() {
            return null;
        }

        @Override
        public String getCurrentFontPath() {
            return null;
        }

        @Override
        public File getCurrentIconBackground() {
            return null;
        }

        @Override
        public File getCurrentIconForeground() {
            return null;
        }

        @Override
        public File getCurrentIconMask() {
            return null;
        }

        @Override
        public float getCurrentIconSaturationLevel() {
            // Float-returning methods cannot return null, so this adapter uses 0.0F for all
            // saturation levels.
            return 0.0F;
        }

        @Override
        public Matrix getCurrentIconTransformMatrix() {
            return null;
        }

        @Override
        public TranThemePackageInfo getCurrentRunningTheme(int state) {
            // Null package info; callers of getCurrentRunningTheme must check before reading
            // fields.
            return null;
        }

        @Override
        public TranThemeResourceInfo getCurrentThemeResources() {
            return null;
        }

        @Override
        public File getCurrentThemeRootFile(int index) {
            return null;
        }

        @Override
        public List<File> getDraggableIcons(String PackageName, String name) {
            return null;
        }

        @Override
        public File getFontDescription(String pkg) {
            return null;
        }

        @Override
        public String getFontPath(String pkg) {
            return null;
        }

        @Override
        public List<File> getFonts(String pkg) {
            return null;
        }

        @Override
        public File getIconBackground(String pkg) {
            return null;
        }

        @Override
        public File getIconForeground(String pkg) {
            return null;
        }

        @Override
        public File getIconMask(String pkg) {
            return null;
        }

        @Override
        public float getIconSaturationLevel(String pkg) {
            return 0.0F;
        }

        @Override
        public Matrix getIconTransformMatrix(String pkg) {
            return null;
        }

        @Override
        public Map<String, List<String>> getThemeCategories() {
            // Collections.EMPTY_MAP is raw-typed, so returning it as a typed Map is an unchecked
            // conversion; the shared instance is immutable.
            return Collections.EMPTY_MAP;
        }

        @Override
        public Map<String, String> getThemeCategoryDescs() {
            return Collections.EMPTY_MAP;
        }

        @Override
        public Map<String, String> getThemeCategoryTitles() {
            return Collections.EMPTY_MAP;
        }

        @Override
        public List<File> getThemeLockPreview(String pkgName) {
            // List-returning methods return null rather than an empty list, unlike the map
            // methods, which return EMPTY_MAP.
            return null;
        }

        @Override
        public List<File> getThemePreview(String pkgName) {
            return null;
        }

        @Override
        public TranThemeResourceInfo getThemeResources(String pkgName) {
            return null;
        }

        @Override
        public List<File> getThemeThumbPreview(String pkgName) {
            return null;
        }

        @Override
        public File getWallpaper(int type, String pkg) {
            // The wallpaper type is ignored, so home and lock requests both give null.
            return null;
        }

        @Override
        public Map<String, List<String>> getWallpaperCategories() {
            return Collections.EMPTY_MAP;
        }

        @Override
        public Map<String, String> getWallpaperCategoryDescs() {
            return Collections.EMPTY_MAP;
        }

        @Override
        public Map<String, String> getWallpaperCategoryTitles() {
            return Collections.EMPTY_MAP;
        }

        /**
         * Empty body: the listener is neither stored nor called.
         */
        @Override
        public void registerListener(Listener listener) {}

        @Override
        public File getAppIcon(String PackageName, String ActivityName, int index) {
            return null;
        }

        @Override
        public File getCurrentAppIcon(String pkg, int index) {
            return null;
        }

        @Override
        public List<File> getCurrentDraggableIcons(String pkg, int index) {
            return null;
        }

        @Override
        public File getCurrentIconBackground(int index) {
            return null;
        }

        @Override
        public File getCurrentIconForeground(int index) {
            return null;
        }

        @Override
        public File getCurrentIconMask(int index) {
            return null;
        }

        @Override
        public float getCurrentIconSaturationLevel(int index) {
            // The indexed saturation overload also returns 0.0F whatever the index.
            return 0.0F;
        }

        @Override
        public Matrix getCurrentIconTransformMatrix(int index) {
            return null;
        }

        @Override
        public File getCurrentThemeRootFile(int index, int userId) {
            // Ignores both index and userId.
            return null;
        }

        @Override
        public List<File> getDraggableIcons(String pkg, String name, int index) {
            return null;
        }

        @Override
        public File getFontDescription(String pkg, int index) {
            return null;
        }

        @Override
        public String getFontPath(String pkg, int index) {
            return null;
        }

        @Override
        public List<File> getFonts(String pkg, int index) {
            return null;
        }

        @Override
        public File getIconBackground(String pkg, int index) {
            return null;
        }

        @Override
        public File getIconForeground(String pkg, int index) {
            return null;
        }

        @Override
        public File getIconMask(String pkg, int index) {
            return null;
        }

        @Override
        public float getIconSaturationLevel(String pkg, int index) {
            return 0.0F;
        }

        @Override
        public Matrix getIconTransformMatrix(String pkg, int index) {
            return null;
        }

        @Override
        public Map<String, List<String>> getThemeCategories(String pkg) {
            // Package-specific category maps also come back as the shared immutable empty map.
            return Collections.EMPTY_MAP;
        }

        @Override
        public Map<String, String> getThemeCategoryDescs(String pkg) {
            return Collections.EMPTY_MAP;
        }

        @Override
        public Map<String, String> getThemeCategoryTitles(String pkg) {
            return Collections.EMPTY_MAP;
        }

        @Override
        public List<File> getThemeLockPreview(String pkgName, int index) {
            return null;
        }

        @Override
        public List<File> getThemePreview(String pkgName, int index) {
            return null;
        }

        @Override
        public TranThemeResourceInfo getThemeResources(String pkgName, int index) {
            return null;
        }

        @Override
        public List<File> getThemeThumbPreview(String pkgName, int index) {
            return null;
        }

        @Override
        public File getWallpaper(int type, String pkg, int index) {
            // Indexed wallpaper lookup: null for any type, package and index.
            return null;
        }

        @Override
        public Map<String, List<String>> getWallpaperCategories(String pkg) {
            return Collections.EMPTY_MAP;
        }

        @Override
        public Map<String, String> getWallpaperCategoryDescs(String pkg) {
            return Collections.EMPTY_MAP;
        }

        @Override
        public Map<String, String> getWallpaperCategoryTitles(String pkg) {
            // Last map method in the adapter; like every map method here, it returns EMPTY_MAP and
            // never null.
            return Collections.EMPTY_MAP;
        }

        @Override
        public File getAppIcon(String PackageName, String ActivityName, String pkg) {
            return null;
        }

        @Override
        public File getCurrentAppIcon(String PackageName, String ActivityName) {
            return null;
        }

        @Override
        public List<File> getCurrentDraggableIcons(String pkg, String name) {
            return null;
        }

        @Override
        public List<File> getDraggableIcons(String PackageName, String name, String pkg) {
            return null;
        }

        @Override
        public File getAppIcon(String PackageName, String ActivityName, String pkg, int index) {
            return null;
        }

        @Override
        public File getCurrentAppIcon(String PackageName, String ActivityName, int index) {
            return null;
        }

        @Override
        public List<File> getCurrentDraggableIcons(String pkg, String name, int index) {
            return null;
        }

        @Override
        public List<File> getDraggableIcons(String PackageName, String name, String pkg, int index) {
            // Final overload; with all arguments ignored it returns null, matching the other list
            // methods.
            return null;
        }
    }
}
