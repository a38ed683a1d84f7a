/*
 * Declares wallpaper operations: dimming, setting a wallpaper component with or without flags, and
 * per-user bitmap and WallpaperInfo queries.
 */
package com.transsion.hubsdk.interfaces.wallpaper;

import android.app.WallpaperInfo;
import android.content.ComponentName;
import android.graphics.Bitmap;

public interface ITranWallpaperManagerAdapter {
    void animateWallpaperToDim(float dimAmount);

    void setWallpaperComponentWithFlags(ComponentName name, int which);

    void setWallpaperComponent(ComponentName name);

    Bitmap getBitmapAsUser(int userId, boolean hardware, int which);

    WallpaperInfo getWallpaperInfo(int userId);
}
