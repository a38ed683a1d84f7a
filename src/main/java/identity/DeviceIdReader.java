package identity;

import android.content.Context;
import android.provider.Settings;

/** Reads the device's own id when the device-info provider has none: the platform's ANDROID_ID. */
public final class DeviceIdReader {
    private DeviceIdReader() {
    }

    public static String readId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
