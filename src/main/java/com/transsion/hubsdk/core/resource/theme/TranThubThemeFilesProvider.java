/*
 * Adapts the implementation-side theme files provider to the hub SDK's
 * ITranThemeFilesProviderAdapter API, so that callers can get icons, fonts, previews, wallpapers
 * and category maps for the current theme or for a named one. Nearly every method passes its
 * arguments unchanged to a single delegate, taken at construction, and returns the delegate's
 * result as is. The only rewriting happens where the two sides use different types. Listener
 * callbacks are wrapped, and package and resource info objects are rebuilt as API-side objects by
 * the private convert helpers at the end. Most lookups come in pairs, one without a user id and
 * one that takes an explicit userId, and both go straight through.
 */
package com.transsion.hubsdk.core.resource.theme;

import android.graphics.Matrix;
import android.os.Bundle;

import com.transsion.hubsdk.api.resource.theme.TranThemePackageInfo;
import com.transsion.hubsdk.api.resource.theme.TranThemeResourceInfo;
import com.transsion.hubsdk.interfaces.resource.theme.ITranThemeFilesProviderAdapter;
import com.transsion.hubsdk.resource.theme.TranThemeFilesProvider;

import java.io.File;
import java.util.List;
import java.util.Map;

public class TranThubThemeFilesProvider implements ITranThemeFilesProviderAdapter {
    /**
     * Shared instance handed out by getInstance and created lazily on the first call; it is read
     * and written only under the class lock that the static synchronized method takes.
     */
    private static TranThubThemeFilesProvider sInstance;
    /**
     * The delegate that receives every call; it is final and set once in the constructor, so all
     * methods of one adapter reach the same provider object.
     */
    private final TranThemeFilesProvider mTranThemeFilesProvider;

    /**
     * The constructor is public, so instances other than the shared one can exist; each one asks
     * TranThemeFilesProvider.getInstance() for its delegate at the moment it is built.
     */
    public TranThubThemeFilesProvider() {
        mTranThemeFilesProvider = TranThemeFilesProvider.getInstance();
    }

    /**
     * Because the method is synchronized on the class, the null check and the assignment happen
     * together, so concurrent first calls still create one shared instance and later calls return
     * it.
     */
    public synchronized static TranThubThemeFilesProvider getInstance() {
        if (sInstance == null) {
            sInstance = new TranThubThemeFilesProvider();
        }
        return sInstance;
    }

    @Override
    public void registerListener(com.transsion.hubsdk.api.resource.theme.TranThemeFilesProvider.Listener callback) {
        // A null callback is dropped before wrapping, so the delegate is never given a wrapper
        // that would later call through a null reference.
        if (callback == null) {
            return;
        }
        // A new wrapper is built on every call, so registering the same callback twice hands the
        // delegate two distinct listener objects; the anonymous class can capture callback because
        // the parameter is effectively final.
        TranThemeFilesProvider.Listener listener = new TranThemeFilesProvider.Listener() {
            @Override
            public void onThemeUpdated() {
                // The update notification is forwarded with no arguments and no added work, on
                // whatever thread the delegate calls it from.
                callback.onThemeUpdated();
            }
        };
        mTranThemeFilesProvider.registerListener(listener);
    }

    @Override
    public File getCurrentAppIcon(final String packageName, final String activityName) {
        return mTranThemeFilesProvider.getCurrentAppIcon(packageName, activityName);
    }
    @Override
    public File getCurrentAppIcon(final String packageName, final String activityName,
                                  final int userId) {
        return mTranThemeFilesProvider.getCurrentAppIcon(packageName, activityName, userId);
    }
    @Override
    public File getCurrentAppIcon(final String packageName) {
        return mTranThemeFilesProvider.getCurrentAppIcon(packageName);
    }
    @Override
    public File getCurrentAppIcon(final String packageName, final int userId) {
        return mTranThemeFilesProvider.getCurrentAppIcon(packageName, userId);
    }
    @Override
    public List<File> getCurrentDraggableIcons(final String packageName, final String activityName) {
        return mTranThemeFilesProvider.getCurrentDraggableIcons(packageName, activityName);
    }
    @Override
    public List<File> getCurrentDraggableIcons(final String packageName, final String activityName,
                                               final int userId) {
        return mTranThemeFilesProvider.getCurrentDraggableIcons(packageName, activityName, userId);
    }
    @Override
    public List<File> getCurrentDraggableIcons(final String packageName) {
        return mTranThemeFilesProvider.getCurrentDraggableIcons(packageName);
    }
    @Override
    public List<File> getCurrentDraggableIcons(final String packageName, final int userId) {
        return mTranThemeFilesProvider.getCurrentDraggableIcons(packageName, userId);
    }
    @Override
    public File getCurrentFontDescription() {
        return mTranThemeFilesProvider.getCurrentFontDescription();
    }
    @Override
    public String getCurrentFontPath() {
        return mTranThemeFilesProvider.getCurrentFontPath();
    }
    @Override
    public File getCurrentIconBackground() {
        return mTranThemeFilesProvider.getCurrentIconBackground();
    }
    @Override
    public File getCurrentIconBackground(final int userId) {
        return mTranThemeFilesProvider.getCurrentIconBackground(userId);
    }
    @Override
    public File getCurrentIconForeground() {
        return mTranThemeFilesProvider.getCurrentIconForeground();
    }
    @Override
    public File getCurrentIconForeground(final int userId) {
        return mTranThemeFilesProvider.getCurrentIconForeground(userId);
    }
    @Override
    public File getCurrentIconMask() {
        return mTranThemeFilesProvider.getCurrentIconMask();
    }
    @Override
    public File getCurrentIconMask(final int userId) {
        return mTranThemeFilesProvider.getCurrentIconMask(userId);
    }
    @Override
    public float getCurrentIconSaturationLevel() {
        return mTranThemeFilesProvider.getCurrentIconSaturationLevel();
    }
    @Override
    public float getCurrentIconSaturationLevel(final int userId) {
        return mTranThemeFilesProvider.getCurrentIconSaturationLevel(userId);
    }
    @Override
    public Matrix getCurrentIconTransformMatrix() {
        return mTranThemeFilesProvider.getCurrentIconTransformMatrix();
    }
    @Override
    public Matrix getCurrentIconTransformMatrix(final int userId) {
        return mTranThemeFilesProvider.getCurrentIconTransformMatrix(userId);
    }
    @Override
    public TranThemePackageInfo getCurrentRunningTheme(final int userId) {
        return convertPackageInfo(mTranThemeFilesProvider.getCurrentRunningTheme(userId));
    }
    @Override
    public TranThemeResourceInfo getCurrentThemeResources() {
        // The delegate's resource info is rebuilt as the API type by convertResourcesInfo, which
        // copies the items of all five resource categories.
        return convertResourcesInfo(mTranThemeFilesProvider.getCurrentThemeResources());
    }
    @Override
    public File getCurrentThemeRootFile(final int type) {
        return mTranThemeFilesProvider.getCurrentThemeRootFile(type);
    }
    @Override
    public File getCurrentThemeRootFile(final int userId, final int type) {
        return mTranThemeFilesProvider.getCurrentThemeRootFile(userId, type);
    }
    @Override
    public List<File> getDraggableIcons(final String themeId, final String packageName,
                                        final String activityName) {
        return mTranThemeFilesProvider.getDraggableIcons(themeId, packageName, activityName);
    }
    @Override
    public List<File> getDraggableIcons(final String themeId, final String packageName,
                                        final String activityName, final int userId) {
        return mTranThemeFilesProvider.getDraggableIcons(themeId, packageName, activityName, userId);
    }
    @Override
    public File getAppIcon(final String themeId, final String packageName,
                           final String activityName) {
        return mTranThemeFilesProvider.getAppIcon(themeId, packageName, activityName);
    }
    @Override
    public File getAppIcon(final String themeId, final String packageName, final String activityName,
                           final int userId) {
        return mTranThemeFilesProvider.getAppIcon(themeId, packageName, activityName, userId);
    }
    @Override
    public File getAppIcon(final String themeId, final String packageName) {
        return mTranThemeFilesProvider.getAppIcon(themeId, packageName);
    }
    @Override
    public File getAppIcon(final String themeId, final String packageName, final int userId) {
        return mTranThemeFilesProvider.getAppIcon(themeId, packageName, userId);
    }
    @Override
    public List<File> getDraggableIcons(final String themeId, final String packageName) {
        return mTranThemeFilesProvider.getDraggableIcons(themeId, packageName);
    }
    @Override
    public List<File> getDraggableIcons(String themeId, final String packageName, final int userId) {
        return mTranThemeFilesProvider.getDraggableIcons(themeId, packageName, userId);
    }
    @Override
    public File getFontDescription(final String themeId) {
        return mTranThemeFilesProvider.getFontDescription(themeId);
    }
    @Override
    public File getFontDescription(final String themeId, final int userId) {
        return mTranThemeFilesProvider.getFontDescription(themeId, userId);
    }
    @Override
    public String getFontPath(final String themeId) {
        return mTranThemeFilesProvider.getFontPath(themeId);
    }
    @Override
    public String getFontPath(final String themeId, final int userId) {
        return mTranThemeFilesProvider.getFontPath(themeId, userId);
    }
    @Override
    public List<File> getFonts(final String themeId) {
        return mTranThemeFilesProvider.getFonts(themeId);
    }
    @Override
    public List<File> getFonts(final String themeId, final int userId) {
        return mTranThemeFilesProvider.getFonts(themeId, userId);
    }
    @Override
    public File getIconBackground(final String themeId) {
        return mTranThemeFilesProvider.getIconBackground(themeId);
    }
    @Override
    public File getIconBackground(final String themeId, final int userId) {
        return mTranThemeFilesProvider.getIconBackground(themeId, userId);
    }
    @Override
    public File getIconForeground(final String themeId) {
        return mTranThemeFilesProvider.getIconForeground(themeId);
    }
    @Override
    public File getIconForeground(final String themeId, final int userId) {
        return mTranThemeFilesProvider.getIconForeground(themeId, userId);
    }
    @Override
    public File getIconMask(final String themeId) {
        return mTranThemeFilesProvider.getIconMask(themeId);
    }
    @Override
    public File getIconMask(final String themeId, final int userId) {
        return mTranThemeFilesProvider.getIconMask(themeId, userId);
    }
    @Override
    public float getIconSaturationLevel(final String themeId) {
        return mTranThemeFilesProvider.getIconSaturationLevel(themeId);
    }
    @Override
    public float getIconSaturationLevel(final String themeId, final int userId) {
        return mTranThemeFilesProvider.getIconSaturationLevel(themeId, userId);
    }
    @Override
    public Matrix getIconTransformMatrix(final String themeId) {
        return mTranThemeFilesProvider.getIconTransformMatrix(themeId);
    }
    @Override
    public Matrix getIconTransformMatrix(final String themeId, final int userId) {
        return mTranThemeFilesProvider.getIconTransformMatrix(themeId, userId);
    }
    @Override
    public Map<String, List<String>> getThemeCategories() {
        return mTranThemeFilesProvider.getThemeCategories();
    }
    @Override
    public Map<String, List<String>> getThemeCategories(String themeId) {
        return mTranThemeFilesProvider.getThemeCategories(themeId);
    }
    @Override
    public Map<String, String> getThemeCategoryDescs() {
        return mTranThemeFilesProvider.getThemeCategoryDescs();
    }
    @Override
    public Map<String, String> getThemeCategoryDescs(String themeId) {
        return mTranThemeFilesProvider.getThemeCategoryDescs(themeId);
    }
    @Override
    public Map<String, String> getThemeCategoryTitles() {
        return mTranThemeFilesProvider.getThemeCategoryTitles();
    }
    @Override
    public Map<String, String> getThemeCategoryTitles(String themeId) {
        return mTranThemeFilesProvider.getThemeCategoryTitles(themeId);
    }
    @Override
    public List<File> getThemeLockPreview(String themeId) {
        return mTranThemeFilesProvider.getThemeLockPreview(themeId);
    }

    @Override
    public List<File> getThemeLockPreview(String themeId, int userId) {
        return mTranThemeFilesProvider.getThemeLockPreview(themeId, userId);
    }
    @Override
    public List<File> getThemePreview(String themeId) {
        return mTranThemeFilesProvider.getThemePreview(themeId);
    }
    @Override
    public List<File> getThemePreview(String themeId, int userId) {
        return mTranThemeFilesProvider.getThemePreview(themeId, userId);
    }
    @Override
    public TranThemeResourceInfo getThemeResources(String themeId) {
        // Both getThemeResources overloads route through convertResourcesInfo, so they return the
        // API type and a null result stays null.
        return convertResourcesInfo(mTranThemeFilesProvider.getThemeResources(themeId));
    }

    @Override
    public TranThemeResourceInfo getThemeResources(String themeId, int userId) {
        return convertResourcesInfo(mTranThemeFilesProvider.getThemeResources(themeId, userId));
    }

    @Override
    public List<File> getThemeThumbPreview(String themeId) {
        return mTranThemeFilesProvider.getThemeThumbPreview(themeId);
    }

    @Override
    public List<File> getThemeThumbPreview(String themeId, int userId) {
        return mTranThemeFilesProvider.getThemeThumbPreview(themeId, userId);
    }

    @Override
    public File getWallpaper(int type, String wallpaperId) {
        return mTranThemeFilesProvider.getWallpaper(type, wallpaperId);
    }

    @Override
    public File getWallpaper(int type, String wallpaperId, int userId) {
        return mTranThemeFilesProvider.getWallpaper(type, wallpaperId, userId);
    }

    @Override
    public Map<String, List<String>> getWallpaperCategories() {
        return mTranThemeFilesProvider.getWallpaperCategories();
    }

    @Override
    public Map<String, List<String>> getWallpaperCategories(String themeId) {
        return mTranThemeFilesProvider.getWallpaperCategories(themeId);
    }

    @Override
    public Map<String, String> getWallpaperCategoryDescs() {
        return mTranThemeFilesProvider.getWallpaperCategoryDescs();
    }

    @Override
    public Map<String, String> getWallpaperCategoryDescs(String themeId) {
        return mTranThemeFilesProvider.getWallpaperCategoryDescs(themeId);
    }

    @Override
    public Map<String, String> getWallpaperCategoryTitles() {
        return mTranThemeFilesProvider.getWallpaperCategoryTitles();
    }

    @Override
    public Map<String, String> getWallpaperCategoryTitles(String themeId) {
        return mTranThemeFilesProvider.getWallpaperCategoryTitles(themeId);
    }

    /**
     * The implementation-side package info is rebuilt by reading its public fields and passing
     * them by position to the API constructor, so the argument order here must match that
     * constructor's parameter order exactly.
     */
    private TranThemePackageInfo convertPackageInfo(com.transsion.hubsdk.resource.theme.TranThemePackageInfo themePackageInfo) {
        if (themePackageInfo == null) {
            return null;
        }
        Bundle bundle = null;
        // new Bundle(Bundle) copies the mappings into a separate Bundle. Keys added or removed on
        // the API object therefore do not change the source, although the values themselves are
        // shared. A null bundle stays null.
        if (themePackageInfo.getBundle() != null) {
            bundle = new Bundle(themePackageInfo.getBundle());
        }
        // The root directory crosses over as a path string taken from getRootDir().getPath(), so
        // getRootDir() must be non-null here, or a NullPointerException reaches the caller.
        return new TranThemePackageInfo(themePackageInfo.mId,
                themePackageInfo.mAuthor,
                themePackageInfo.mVersion,
                themePackageInfo.mType,
                themePackageInfo.mAppDir,
                themePackageInfo.mDescription,
                themePackageInfo.getRootDir().getPath(),
                bundle,
                themePackageInfo.mRunning,
                themePackageInfo.mTargetUserId,
                themePackageInfo.mTypeFlags,
                themePackageInfo.mEnabledOrder
        );
    }

    /**
     * Converts one resource item. The File and the relative path are passed through, and only the
     * type enum is translated.
     */
    private TranThemeResourceInfo.ResourceItem convertResourceItem(com.transsion.hubsdk.resource.theme.TranThemeResourceInfo.ResourceItem resourceItem) {
        if (resourceItem == null) {
            return null;
        }
        // The two enums are matched by constant name. A source constant with no API constant of
        // the same name makes valueOf throw IllegalArgumentException, and getType() must be
        // non-null.
        TranThemeResourceInfo.ResourceType resourceType = TranThemeResourceInfo.ResourceType
                .valueOf(resourceItem.getType().name());
        final TranThemeResourceInfo.ResourceItem item = new TranThemeResourceInfo.ResourceItem(
                resourceType,
                resourceItem.getFile(),
                resourceItem.getRelativePath()
        );
        return item;
    }

    /**
     * Builds a new API-side info carrying the same theme id, then copies each of the five item
     * lists into the matching add method, keeping the source order.
     */
    private TranThemeResourceInfo convertResourcesInfo(com.transsion.hubsdk.resource.theme.TranThemeResourceInfo resourceInfo) {
        if (resourceInfo == null) {
            return null;
        }
        final TranThemeResourceInfo info = new TranThemeResourceInfo(resourceInfo.getThemeId());
        // Each getter's list is cast through raw List to read it as a typed list, which is an
        // unchecked view rather than a copy. Each list must be non-null for the for-each loop to
        // run.
        for (com.transsion.hubsdk.resource.theme.TranThemeResourceInfo.ResourceItem resourceItem : (List<com.transsion.hubsdk.resource.theme.TranThemeResourceInfo.ResourceItem>) (List) resourceInfo.getWallpaperResources()) {
            // A null entry in the source list becomes null through convertResourceItem and is
            // still passed to addWallpaperResource.
            info.addWallpaperResource(convertResourceItem(resourceItem));
        }

        // For example, a source with three wallpaper items, one preview item and the remaining
        // lists empty gives an info with three wallpaper entries and one preview entry; the loops
        // over empty lists add nothing.
        for (com.transsion.hubsdk.resource.theme.TranThemeResourceInfo.ResourceItem resourceItem : (List<com.transsion.hubsdk.resource.theme.TranThemeResourceInfo.ResourceItem>) (List) resourceInfo.getPreviewResources()) {
            info.addPreviewResource(convertResourceItem(resourceItem));
        }
        for (com.transsion.hubsdk.resource.theme.TranThemeResourceInfo.ResourceItem resourceItem : (List<com.transsion.hubsdk.resource.theme.TranThemeResourceInfo.ResourceItem>) (List) resourceInfo.getI18nResources()) {
            info.addI18nResource(convertResourceItem(resourceItem));
        }
        for (com.transsion.hubsdk.resource.theme.TranThemeResourceInfo.ResourceItem resourceItem : (List<com.transsion.hubsdk.resource.theme.TranThemeResourceInfo.ResourceItem>) (List) resourceInfo.getPersonalizeResources()) {
            info.addPersonalizeResource(convertResourceItem(resourceItem));
        }
        for (com.transsion.hubsdk.resource.theme.TranThemeResourceInfo.ResourceItem resourceItem : (List<com.transsion.hubsdk.resource.theme.TranThemeResourceInfo.ResourceItem>) (List) resourceInfo.getWidgetResources()) {
            info.addWidgetResource(convertResourceItem(resourceItem));
        }
        // The returned info is a new object, so later changes to the delegate's resource info are
        // not reflected in it.
        return info;
    }

}
