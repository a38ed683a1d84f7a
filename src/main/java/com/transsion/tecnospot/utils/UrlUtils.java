package com.transsion.tecnospot.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/** Addresses of the music covers, and the blurred cover behind the player. */
public class UrlUtils {
    /** The cover in another size: the suffix goes before the extension, "a/b.jpg" with "_80_80" gives "a/b_80_80.jpg". */
    public static String changeSongHeadAddress(String url, String size) {
        int dot = url.lastIndexOf('.');
        return url.substring(0, dot) + size + url.substring(dot);
    }

    /** The bitmap blurred: drawn down by the radius and back up to its size. */
    public static Drawable blur(Bitmap bitmap, int radius) {
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / radius), Math.max(1, bitmap.getHeight() / radius), true);
        return new BitmapDrawable(Resources.getSystem(), Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true));
    }
}
