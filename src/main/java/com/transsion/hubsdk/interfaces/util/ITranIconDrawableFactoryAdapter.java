/*
 * Declares icon factories: badged and unbadged app icons built from package item and application
 * info, and globally themed icons built from a Drawable or a Bitmap. Most overloads differ only by
 * an optional leading Context, an optional package name or an optional isInMultiwindow flag.
 */
package com.transsion.hubsdk.interfaces.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageItemInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface ITranIconDrawableFactoryAdapter {
    Drawable getBadgedIcon(PackageItemInfo itemInfo, ApplicationInfo appInfo, int userId);
    Drawable getBadgedIcon(PackageItemInfo itemInfo, ApplicationInfo appInfo, int userId, boolean isInMultiwindow);
    Drawable getBadgedIcon(Context context,PackageItemInfo itemInfo, ApplicationInfo appInfo, int userId);
    Drawable getBadgedIcon(Context context,PackageItemInfo itemInfo, ApplicationInfo appInfo, int userId, boolean isInMultiwindow);
    /**
     * Application-only overloads take neither a userId nor a separate PackageItemInfo.
     */
    Drawable getBadgedIcon(ApplicationInfo applicationInfo);
    Drawable getBadgedIcon(Context context, ApplicationInfo applicationInfo);
    Drawable getBadgedIcon(ApplicationInfo applicationInfo, boolean isInMultiwindow);
    Drawable getBadgedIcon(Context context, ApplicationInfo applicationInfo, boolean isInMultiwindow);

    /**
     * Themed icons accept either a Drawable or a Bitmap source, with the package name optional.
     */
    Drawable getGlobalThemedIcon(Context context,Drawable drawable, String pkg);
    Drawable getGlobalThemedIcon(Drawable drawable, String pkg);
    Drawable getGlobalThemedIcon(Drawable drawable);
    Drawable getGlobalThemedIcon(Context context,Bitmap bitmap, String pkg);
    Drawable getGlobalThemedIcon(Bitmap bitmap, String pkg);
    Drawable getGlobalThemedIcon(Bitmap bitmap);
    Drawable getGlobalThemedIcon(Context context,Drawable drawable);
    Drawable getGlobalThemedIcon(Context context,Bitmap bitmap);

    /**
     * Takes a useVaFuncion flag ahead of the item and application info, and unlike getBadgedIcon
     * takes no userId.
     */
    Drawable getUnbadgedIcon(Context context,boolean useVaFuncion
            , PackageItemInfo itemInfo, ApplicationInfo appInfo);
    Drawable getUnbadgedIcon(boolean useVaFuncion
            , PackageItemInfo itemInfo, ApplicationInfo appInfo);
}
