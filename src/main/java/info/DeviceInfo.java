package info;

import android.content.Context;

import com.velrenix.util.NetworkMonitorConfig;

import java.util.Locale;

/** The app version and country that the network monitor's sample rates are picked by. */
public final class DeviceInfo {

    private DeviceInfo() {
    }

    /** The app's version name; empty before the monitor has the app's context. */
    public static String getAppVersion() {
        Context context = NetworkMonitorConfig.appContext;
        if (context == null) {
            return "";
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }
}
