package device.base.info;

import android.provider.Settings;

import sdk.common.core.AppContext;

/** This device's id as apps read it (its Android id). */
public final class DeviceIdProvider {
    private DeviceIdProvider() {
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(AppContext.get().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
