package util;

import android.content.res.Resources;
import android.os.Environment;
import android.util.DisplayMetrics;

import gslb.GslbHelper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Converts dp to pixels with the display's density; needs no context. */
public final class DensityUtil {
    private DensityUtil() {
    }

    public static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** dp in pixels, rounded to the nearest pixel. */
    public static int dp2px(float dp) {
        return Math.round(dp * getDisplayMetrics().density);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int floatToPx(float dp) {
        return dp2px(dp);
    }

    /** The SIM operator's MCC and MNC (system property gsm.sim.operator.numeric), or null. */
    public static String getOperatorNumeric() {
        try {
            return (String) Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class).invoke(null, "gsm.sim.operator.numeric");
        } catch (Exception e) {
            return null;
        }
    }

    /** The device id kept in Documents/.sys_id.dat on shared storage, or null when there is none. */
    public static String getFallbackDeviceId() {
        try {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), ".sys_id.dat");
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The advertising id (Play services' AdvertisingIdClient, as CoreUtils reads it), or "" where
     * it can't be read: no Play services, no application context yet, or on the main thread.
     */
    public static String getGaid() {
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(GslbHelper.getContext()).getId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
