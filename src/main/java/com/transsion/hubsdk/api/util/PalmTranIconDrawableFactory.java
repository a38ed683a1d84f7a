/*
 * Loads an application's icon through the context's package manager, returning null when either
 * argument is null or loading throws, so callers must handle null.
 */
package com.transsion.hubsdk.api.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;

public class PalmTranIconDrawableFactory {

    public Drawable getBadgedIcon(Context context, ApplicationInfo applicationInfo){
      if (context == null || applicationInfo == null)
         return null;
        try {
            return applicationInfo.loadIcon(context.getPackageManager());
        } catch (Exception e) {
            return null;
        }
    }
}
