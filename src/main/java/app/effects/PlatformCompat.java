/*
 * Static pass-throughs to platform APIs for notification delegation, typeface fallback chains,
 * insets and typed asset opening. The typeface helpers are used together: build a FontFamily from
 * the builder that createFontFamilyBuilder returns, pass it to createFallbackBuilder, add further
 * families with addCustomFallback, and name the system fallback with setSystemFallback.
 */
package app.effects;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.Insets;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

public abstract class PlatformCompat {
    public static void disableNotificationDelegate(NotificationManager notificationManager) {
        // A null delegate clears any delegate that was set before, for example by
        // setGmsNotificationDelegate.
        notificationManager.setNotificationDelegate(null);
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        // Lets the named Google Play services package post notifications on this app's behalf.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void resetHook() {
    }

    public static void releaseHook() {
    }

    public static void addCustomFallback(Typeface.CustomFallbackBuilder customFallbackBuilder, FontFamily fontFamily) {
        customFallbackBuilder.addCustomFallback(fontFamily);
    }

    public static Typeface.CustomFallbackBuilder createFallbackBuilder(FontFamily fontFamily) {
        return new Typeface.CustomFallbackBuilder(fontFamily);
    }

    public static FontFamily.Builder createFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    public static void setSystemFallback(Typeface.CustomFallbackBuilder customFallbackBuilder, String systemFallbackName) {
        customFallbackBuilder.setSystemFallback(systemFallbackName);
    }

    public static Insets createTopRightInsets(int top, int right) {
        // Only top and right are set, and left and bottom stay 0; for example, (24, 48) gives
        // Insets(0, 24, 48, 0).
        return Insets.of(0, top, right, 0);
    }

    public static AssetFileDescriptor openImageAsset(ContentResolver contentResolver, Uri uri, Bundle opts) throws FileNotFoundException {
        // Asks the provider for any image MIME type, with no cancellation signal. It throws
        // FileNotFoundException when no matching stream is available.
        return contentResolver.openTypedAssetFile(uri, "image/*", opts, null);
    }
}
