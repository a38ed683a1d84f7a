/*
 * Stand-in for the OS vendor's list of a theme package's resources (its theme engine's, which
 * can't be had here), grouped as the hub SDK's Thub side reads them.
 */
package com.transsion.hubsdk.resource.theme;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TranThemeResourceInfo {
    private final String mThemeId;
    private final List<ResourceItem> mWallpaperResources = new ArrayList<>();
    private final List<ResourceItem> mPreviewResources = new ArrayList<>();
    private final List<ResourceItem> mI18nResources = new ArrayList<>();
    private final List<ResourceItem> mPersonalizeResources = new ArrayList<>();
    private final List<ResourceItem> mWidgetResources = new ArrayList<>();

    public TranThemeResourceInfo(String themeId) {
        mThemeId = themeId;
    }

    public String getThemeId() {
        return mThemeId;
    }

    public List<ResourceItem> getWallpaperResources() {
        return mWallpaperResources;
    }

    public List<ResourceItem> getPreviewResources() {
        return mPreviewResources;
    }

    public List<ResourceItem> getI18nResources() {
        return mI18nResources;
    }

    public List<ResourceItem> getPersonalizeResources() {
        return mPersonalizeResources;
    }

    public List<ResourceItem> getWidgetResources() {
        return mWidgetResources;
    }

    /** One resource file of a theme package, by its kind and its path inside the package. */
    public static class ResourceItem {
        private final com.transsion.hubsdk.api.resource.theme.TranThemeResourceInfo.ResourceType mType;
        private final File mFile;
        private final String mRelativePath;

        public ResourceItem(com.transsion.hubsdk.api.resource.theme.TranThemeResourceInfo.ResourceType type,
                            File file, String relativePath) {
            mType = type;
            mFile = file;
            mRelativePath = relativePath;
        }

        public com.transsion.hubsdk.api.resource.theme.TranThemeResourceInfo.ResourceType getType() {
            return mType;
        }

        public File getFile() {
            return mFile;
        }

        public String getRelativePath() {
            return mRelativePath;
        }
    }
}
