package com.telnovel.tudcsdk.constant;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.telnovel.tudcsdk.Tudcsdk;

/**
 * The TUDC SDK's build settings: debug logging, release signature and the server environment.
 * The account server's address is the manifest meta-data com.telnovel.tudc.SERVER_URL, read on
 * first use; serverUrl can be set instead.
 */
public final class BuildApkConfig {
    private static boolean debugMode;
    private static boolean releaseSignature;
    private static int serverType = Tudcsdk.RUN_ENVIRONMENT_PROD;
    public static String serverUrl;

    private BuildApkConfig() {
    }

    public static void setDebugMode(boolean mode) {
        debugMode = mode;
    }

    public static void setIsReleaseSignature(boolean isRelease) {
        releaseSignature = isRelease;
    }

    public static boolean isReleaseSignature() {
        return releaseSignature;
    }

    public static void setRuntimeEnvironment(int envType) {
        serverType = envType;
    }

    public static int getServerType() {
        return serverType;
    }

    /** The server's base address, ending in a slash, or null where none is set. */
    public static String getServerUrl() {
        if (serverUrl == null) {
            Context context = Tudcsdk.getApplicationContext();
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), PackageManager.GET_META_DATA);
                serverUrl = ai.metaData == null ? null : ai.metaData.getString("com.telnovel.tudc.SERVER_URL");
            } catch (PackageManager.NameNotFoundException | RuntimeException e) {
                return null;
            }
        }
        return serverUrl == null || serverUrl.endsWith("/") ? serverUrl : serverUrl + "/";
    }
}
