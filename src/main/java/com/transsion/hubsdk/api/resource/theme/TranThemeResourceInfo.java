package com.transsion.hubsdk.api.resource.theme;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Theme resource information class
 *
 * <p>Contains all resource lists under each resource type:
 *
 * <ul>
 *   <li>Wallpaper resources (images, videos, dynamic, front wallpapers)
 *   <li>Preview resources (thumbnails, preview images)
 *   <li>I18n resources (language packs)
 *   <li>Personalization resources
 *   <li>Widget resources (quick entrances)
 * </ul>
 *
 */
public class TranThemeResourceInfo {

    /** Theme ID */
    @NonNull private final String mThemeId;

    /** Wallpaper resources list */
    @NonNull private final List<ResourceItem> mWallpaperResources = new ArrayList<>();

    /** Preview resources list */
    @NonNull private final List<ResourceItem> mPreviewResources = new ArrayList<>();

    /** I18n resources list */
    @NonNull private final List<ResourceItem> mI18nResources = new ArrayList<>();

    /** Personalization resources list */
    @NonNull private final List<ResourceItem> mPersonalizeResources = new ArrayList<>();

    /** Widget resources list */
    @NonNull private final List<ResourceItem> mWidgetResources = new ArrayList<>();

    /**
     * Resource type enumeration
     *
     * <p>Defines all standard resource types in the theme system
     */
    public enum ResourceType {
        // ========== Wallpaper Resources ==========

        // Common wallpapers - apply to both home and lock screens
        WALLPAPER_COMMON_IMAGE("wallpaper_common_image", "Shared wallpaper image", "wallpaper.png"),
        WALLPAPER_COMMON_VIDEO("wallpaper_common_video", "Shared wallpaper video", "wallpaper.mp4"),
        /**
         * Expected names ending in "/" denote directories. ResourceItem never compares its file
         * with these names; it takes the extension from the actual file instead.
         */
        WALLPAPER_COMMON_DYNAMIC_DIR(
                "wallpaper_common_dynamic_dir", "Shared dynamic wallpaper dir", "wallpaper/"),
        WALLPAPER_COMMON_DYNAMIC_CONFIG(
                "wallpaper_common_dynamic_config", "Shared dynamic wallpaper config", "wallpaper.json"),
        WALLPAPER_COMMON_FRONT_IMAGE(
                "wallpaper_common_front_image", "Shared front wallpaper image", "wallpaper-front.png"),
        WALLPAPER_COMMON_FRONT_VIDEO(
                "wallpaper_common_front_video", "Shared front wallpaper video", "wallpaper-front.mp4"),
        WALLPAPER_COMMON_FRONT_DIR(
                "wallpaper_common_front_dir", "Shared front wallpaper dir", "wallpaper-front/"),
        WALLPAPER_COMMON_FRONT_CONFIG(
                "wallpaper_common_front_config", "Shared front wallpaper config", "wallpaper-front.json"),

        // Home screen wallpapers
        WALLPAPER_HOME_IMAGE("wallpaper_home_image", "Home wallpaper image", "wallpaper-home.png"),
        WALLPAPER_HOME_VIDEO("wallpaper_home_video", "Home wallpaper video", "wallpaper-home.mp4"),
        WALLPAPER_HOME_DYNAMIC_DIR(
                "wallpaper_home_dynamic_dir", "Home dynamic wallpaper dir", "wallpaper-home/"),
        WALLPAPER_HOME_DYNAMIC_CONFIG(
                "wallpaper_home_dynamic_config", "Home dynamic wallpaper config", "wallpaper-home.json"),
        WALLPAPER_HOME_FRONT_IMAGE(
                "wallpaper_home_front_image", "Home front wallpaper image", "wallpaper-home-front.png"),
        WALLPAPER_HOME_FRONT_VIDEO(
                "wallpaper_home_front_video", "Home front wallpaper video", "wallpaper-home-front.mp4"),
        WALLPAPER_HOME_FRONT_DIR(
                "wallpaper_home_front_dir", "Home front wallpaper dir", "wallpaper-home-front/"),
        WALLPAPER_HOME_FRONT_CONFIG(
                "wallpaper_home_front_config", "Home front wallpaper config", "wallpaper-home-front.json"),

        // Lock screen wallpapers
        WALLPAPER_LOCK_IMAGE("wallpaper_lock_image", "Lock wallpaper image", "wallpaper-lock.png"),
        WALLPAPER_LOCK_VIDEO("wallpaper_lock_video", "Lock wallpaper video", "wallpaper-lock.mp4"),
        WALLPAPER_LOCK_DYNAMIC_DIR(
                "wallpaper_lock_dynamic_dir", "Lock dynamic wallpaper dir", "wallpaper-lock/"),
        WALLPAPER_LOCK_DYNAMIC_CONFIG(
                "wallpaper_lock_dynamic_config", "Lock dynamic wallpaper config", "wallpaper-lock.json"),
        WALLPAPER_LOCK_FRONT_IMAGE(
                "wallpaper_lock_front_image", "Lock front wallpaper image", "wallpaper-lock-front.png"),
        WALLPAPER_LOCK_FRONT_VIDEO(
                "wallpaper_lock_front_video", "Lock front wallpaper video", "wallpaper-lock-front.mp4"),
        WALLPAPER_LOCK_FRONT_DIR(
                "wallpaper_lock_front_dir", "Lock front wallpaper dir", "wallpaper-lock-front/"),
        WALLPAPER_LOCK_FRONT_CONFIG(
                "wallpaper_lock_front_config", "Lock front wallpaper config", "wallpaper-lock-front.json"),

        // AOD (Always On Display) wallpapers
        WALLPAPER_AOD_IMAGE("wallpaper_aod_image", "AOD wallpaper image", "wallpaper-aod.png"),
        WALLPAPER_AOD_VIDEO("wallpaper_aod_video", "AOD wallpaper video", "wallpaper-aod.mp4"),
        WALLPAPER_AOD_DYNAMIC_DIR(
                "wallpaper_aod_dynamic_dir", "AOD dynamic wallpaper dir", "wallpaper-aod/"),
        WALLPAPER_AOD_CONFIG("wallpaper_aod_config", "AOD wallpaper config", "wallpaper-aod.json"),

        // Lock screen resources
        LOCK_SCREEN_DIR("lock_screen_dir", "Lock screen dir", "lock-screen/"),
        LOCK_SCREEN_CONFIG("lock_screen_config", "Lock screen config", "lock-screen.json"),

        // Special wallpaper resources
        WALLPAPER_LONGTAKE("wallpaper_longtake", "Wallpaper longtake config", "wallpaper_longtake.json"),
        WALLPAPER_LONGTAKE_DIR("wallpaper_longtake_dir", "Wallpaper longtake dir", "wallpaper_longtake/"),

        // ========== Preview Resources ==========

        PREVIEW_THUMBNAIL("preview_thumbnail", "Thumbnail", "thumbnail.png"),
        PREVIEW_UNLOCK("preview_unlock", "Unlock preview", "preview-unlock.png"),
        PREVIEW_LOCK("preview_lock", "Lock preview", "preview-lock.png"),
        PREVIEW_AOD("preview_aod", "AOD preview", "preview-aod.png"),
        PREVIEW_VIDEO("preview_video", "Preview video", "preview.mp4"),
        PREVIEW_GUIDE_DIR("preview_guide_dir", "Guide resources", "guide-resources/"),
        PREVIEW_GUIDE_CONFIG("preview_guide_config", "Guide config", "guide-config.json"),

        // ========== I18n Resources ==========

        I18N_DEFAULT("i18n_default", "Default i18n", "default.json"),
        /**
         * The expected name is a glob-style pattern covering any JSON language file. It is not a
         * literal file name, and nothing in this class matches it against real files.
         */
        I18N_LANGUAGE("i18n_language", "Localized strings", "*.json"),

        // ========== Personalization Resources ==========

        PERSONALIZE_RESOURCES_DIR("personalize_resources_dir", "Personalize resources", "resources/"),
        PERSONALIZE_CONFIG("personalize_config", "Personalize config", "config.json"),

        // ========== Widget Resources ==========

        WIDGET_QUICK_ENTER("widget_quick_enter", "Quick enter config", "quick_enter.json"),

        // ==========UNKNOWN==========

        /** Unknown type */
        UNKNOWN("unknown", "Unknown type", "");

        /**
         * Each constant's values are fixed. ResourceItem.toString prints the key, and UNKNOWN
         * carries an empty expected file name, so it names no file or directory.
         */
        private final String mKey;
        private final String mDescription;
        private final String mExpectedFileName;

        ResourceType(String key, String description, String expectedFileName) {
            mKey = key;
            mDescription = description;
            mExpectedFileName = expectedFileName;
        }

        @NonNull
        public String getDescription() {
            return mDescription;
        }

        @NonNull
        public String getExpectedFileName() {
            return mExpectedFileName;
        }

        @NonNull
        public String getKey() {
            return mKey;
        }
    }

    /**
     * Single resource item
     *
     * <p>Contains all information about a resource file or directory
     */
    public static class ResourceItem {

        /** Resource type */
        @NonNull private final ResourceType mType;

        /** Resource file or directory */
        @Nullable private final File mFile;

        /** Path relative to theme resource directory */
        @NonNull private final String mRelativePath;

        /** Whether this is a directory */
        private final boolean mIsDirectory;

        /** File extension (lowercase) */
        @NonNull private final String mFileExtension;

        /**
         * Constructor
         *
         * @param type Resource type
         * @param file Resource file
         * @param relativePath Relative path
         */
        public ResourceItem(
                @NonNull ResourceType type, @Nullable File file, @NonNull String relativePath) {
            // Type, file and relative path are stored as given. Nothing checks that the file fits
            // the type or actually lies at the relative path.
            mType = type;
            mFile = file;
            mRelativePath = relativePath;
            // Directory status is read from the filesystem once, here. A null file, a path that
            // does not exist yet, or one replaced later by a directory counts as a plain file.
            mIsDirectory = file != null && file.isDirectory();
            // Directories always get an empty extension, so a directory named "wallpaper.d" is
            // never an image, JSON or video, and getResourcesByExtension("d") skips it.
            mFileExtension = mIsDirectory ? "" : extractFileExtension(file);
        }

        /**
         * Get absolute file path
         *
         * @return Absolute file path, null if there is no file
         */
        @Nullable
        public String getAbsolutePath() {
            // Returns null rather than an empty string when the item has no file; toString then
            // prints "null" for the path.
            return mFile != null ? mFile.getAbsolutePath() : null;
        }

        /**
         * Get resource file object
         *
         * @return File object
         */
        @Nullable
        public File getFile() {
            // The File is returned as held; apart from the directory check in the constructor, its
            // existence is never checked.
            return mFile;
        }

        /**
         * Get file extension (lowercase)
         *
         * @return File extension, returns empty string for directories or files without extension
         */
        @NonNull
        public String getFileExtension() {
            return mFileExtension;
        }

        /**
         * Get file name
         *
         * @return File name, null if there is no file
         */
        @Nullable
        public String getFileName() {
            // This is the last path component, with the extension still in its original case.
            return mFile != null ? mFile.getName() : null;
        }

        /**
         * Get relative path
         *
         * @return Path relative to theme resource directory
         */
        @NonNull
        public String getRelativePath() {
            return mRelativePath;
        }

        /**
         * Get resource type
         *
         * @return Resource type
         */
        @NonNull
        public ResourceType getType() {
            return mType;
        }

        /**
         * Whether this is a directory
         *
         * @return true means this is a directory, false means it's a file
         */
        public boolean isDirectory() {
            return mIsDirectory;
        }

        /**
         * Whether this is an image file (based on file extension)
         *
         * @return true means this is an image file
         */
        public boolean isImage() {
            // Classification uses the name only and never reads contents, so a renamed file still
            // counts as an image. Directories and extensionless files are never images.
            return "png".equals(mFileExtension)
                    || "jpg".equals(mFileExtension)
                    || "jpeg".equals(mFileExtension)
                    || "webp".equals(mFileExtension);
        }

        /**
         * Whether this is a JSON file (based on file extension)
         *
         * @return true means this is a JSON file
         */
        public boolean isJson() {
            return "json".equals(mFileExtension);
        }

        /**
         * Whether this is a video file (based on file extension)
         *
         * @return true means this is a video file
         */
        public boolean isVideo() {
            // Uses the same extension-only rule as isImage, so directories and extensionless files
            // are never videos.
            return "mp4".equals(mFileExtension)
                    || "avi".equals(mFileExtension)
                    || "mov".equals(mFileExtension)
                    || "mkv".equals(mFileExtension);
        }

        /**
         * Whether this is an XML file (based on file extension)
         *
         * @return true means this is an XML file
         */
        public boolean isXml() {
            return "xml".equals(mFileExtension);
        }

        /**
         * Extract file extension
         *
         * @param file File object
         * @return File extension (lowercase), returns empty string if no extension
         */
        @NonNull
        private String extractFileExtension(@Nullable File file) {
            // A null file, allowed by the constructor, means no extension rather than an error.
            if (file == null) {
                return "";
            }

            String fileName = file.getName();
            // Only the final suffix is kept, so "theme.tar.gz" yields "gz".
            int dotIndex = fileName.lastIndexOf('.');

            // A leading dot (".json") or a trailing dot ("wallpaper.") yields no extension,
            // because dotIndex 0 and dotIndex length-1 are both excluded.
            if (dotIndex > 0 && dotIndex < fileName.length() - 1) {
                // Lowercased so that "Wallpaper.PNG" gives "png" and matches the lowercase
                // literals in isImage, isVideo, isJson and isXml.
                return fileName.substring(dotIndex + 1).toLowerCase();
            }

            return "";
        }

        @Override
        public String toString() {
            // The extension and the directory flag are the values captured at construction, not
            // the current file state.
            return "ResourceItem{"
                    + "type="
                    + mType.getKey()
                    + ", path="
                    + getAbsolutePath()
                    + ", relativePath="
                    + mRelativePath
                    + ", extension="
                    + mFileExtension
                    + ", isDirectory="
                    + mIsDirectory
                    + '}';
        }
    }

    /**
     * Constructor
     *
     * @param themeId Theme ID
     */
    public TranThemeResourceInfo(@NonNull String themeId) {
        mThemeId = themeId;
    }

    /**
     * Add i18n resource
     *
     * @param item i18n resource item
     */
    public void addI18nResource(@NonNull ResourceItem item) {
        // Applies to every add method: nothing checks that the item's type belongs to this
        // category, and duplicates are kept, so getAllResources can return the same item twice.
        mI18nResources.add(item);
    }

    /**
     * Add personalization resource
     *
     * @param item Personalization resource item
     */
    public void addPersonalizeResource(@NonNull ResourceItem item) {
        mPersonalizeResources.add(item);
    }

    /**
     * Add preview resource
     *
     * @param item Preview resource item
     */
    public void addPreviewResource(@NonNull ResourceItem item) {
        mPreviewResources.add(item);
    }

    /**
     * Add wallpaper resource
     *
     * @param item Wallpaper resource item
     */
    public void addWallpaperResource(@NonNull ResourceItem item) {
        mWallpaperResources.add(item);
    }

    /**
     * Add widget resource
     *
     * @param item Widget resource item
     */
    public void addWidgetResource(@NonNull ResourceItem item) {
        mWidgetResources.add(item);
    }

    /**
     * Get all resources
     *
     * @return Complete list of all resource items
     */
    @NonNull
    public List<ResourceItem> getAllResources() {
        // Builds a new list on every call, in a fixed order: wallpaper, preview, i18n,
        // personalization, widget. getResourcesByType and getResourcesByExtension inherit this
        // order and pay for the copy each time.
        List<ResourceItem> all = new ArrayList<>();
        all.addAll(mWallpaperResources);
        all.addAll(mPreviewResources);
        all.addAll(mI18nResources);
        all.addAll(mPersonalizeResources);
        all.addAll(mWidgetResources);
        return all;
    }

    /**
     * Get i18n resources
     *
     * @return Copy of i18n resources list
     */
    @NonNull
    public List<ResourceItem> getI18nResources() {
        // Shallow copy: changing the returned list leaves this object unchanged, but the
        // ResourceItem objects are shared with it.
        return new ArrayList<>(mI18nResources);
    }

    /**
     * Get personalization resources
     *
     * @return Copy of personalization resources list
     */
    @NonNull
    public List<ResourceItem> getPersonalizeResources() {
        return new ArrayList<>(mPersonalizeResources);
    }

    /**
     * Get preview resources
     *
     * @return Copy of preview resources list
     */
    @NonNull
    public List<ResourceItem> getPreviewResources() {
        return new ArrayList<>(mPreviewResources);
    }

    /**
     * Get resources by extension
     *
     * @param extension File extension (e.g., "png", "json")
     * @return List of resources matching the extension
     */
    @NonNull
    public List<ResourceItem> getResourcesByExtension(@Nullable String extension) {
        List<ResourceItem> result = new ArrayList<>();
        // A null extension becomes "", which matches directories, extensionless files and items
        // with no file. Pass the bare suffix, because ".png" matches nothing when stored
        // extensions lack the dot.
        String targetExt = extension != null ? extension.toLowerCase() : "";

        for (ResourceItem item : getAllResources()) {
            if (targetExt.equals(item.getFileExtension())) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Get resources by type
     *
     * @param type Resource type
     * @return List of resources matching the specified type
     */
    @NonNull
    public List<ResourceItem> getResourcesByType(@NonNull ResourceType type) {
        List<ResourceItem> result = new ArrayList<>();
        for (ResourceItem item : getAllResources()) {
            if (item.getType() == type) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Get theme ID
     *
     * @return Theme ID
     */
    @NonNull
    public String getThemeId() {
        return mThemeId;
    }

    /**
     * Get wallpaper configuration files
     *
     * @return List of wallpaper configuration files (JSON/XML formats)
     */
    @NonNull
    public List<ResourceItem> getWallpaperConfigs() {
        // Selection goes by extension, not by ResourceType. A config item whose file has another
        // extension is left out, and any JSON or XML wallpaper item is included.
        List<ResourceItem> result = new ArrayList<>();
        for (ResourceItem item : mWallpaperResources) {
            if (item.isJson() || item.isXml()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Get wallpaper subdirectories
     *
     * @return Wallpaper subdirectories list
     */
    @NonNull
    public List<ResourceItem> getWallpaperDirectories() {
        List<ResourceItem> result = new ArrayList<>();
        for (ResourceItem item : mWallpaperResources) {
            // Relies on the directory flag captured when each item was built, not on the current
            // filesystem.
            if (item.isDirectory()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Get wallpaper image files
     *
     * @return List of wallpaper image files
     */
    @NonNull
    public List<ResourceItem> getWallpaperImages() {
        List<ResourceItem> result = new ArrayList<>();
        for (ResourceItem item : mWallpaperResources) {
            if (item.isImage()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Get wallpaper resources list
     *
     * @return Copy of wallpaper resources list
     */
    @NonNull
    public List<ResourceItem> getWallpaperResources() {
        return new ArrayList<>(mWallpaperResources);
    }

    /**
     * Get wallpaper resources by extension
     *
     * @param extension File extension
     * @return List of wallpaper resources matching the extension
     */
    @NonNull
    public List<ResourceItem> getWallpaperResourcesByExtension(@Nullable String extension) {
        List<ResourceItem> result = new ArrayList<>();
        // Follows the same null-to-"" rule as getResourcesByExtension, limited to wallpaper items.
        String targetExt = extension != null ? extension.toLowerCase() : "";

        for (ResourceItem item : mWallpaperResources) {
            if (targetExt.equals(item.getFileExtension())) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Get wallpaper video files
     *
     * @return List of wallpaper video files
     */
    @NonNull
    public List<ResourceItem> getWallpaperVideos() {
        List<ResourceItem> result = new ArrayList<>();
        for (ResourceItem item : mWallpaperResources) {
            if (item.isVideo()) {
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Get widget resources list
     *
     * @return Copy of widget resources list
     */
    @NonNull
    public List<ResourceItem> getWidgetResources() {
        return new ArrayList<>(mWidgetResources);
    }

    @Override
    public String toString() {
        // Reports only per-category counts; duplicates added twice are counted twice.
        return "TranThemeResourceInfo{"
                + "themeId='"
                + mThemeId
                + "', wallpaperCount="
                + mWallpaperResources.size()
                + ", previewCount="
                + mPreviewResources.size()
                + ", i18nCount="
                + mI18nResources.size()
                + ", personalizeCount="
                + mPersonalizeResources.size()
                + ", widgetCount="
                + mWidgetResources.size()
                + '}';
    }
}
