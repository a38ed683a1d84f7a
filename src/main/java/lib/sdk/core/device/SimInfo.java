package lib.sdk.core.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import sdk.common.core.AppContext;

/** The SIM card in the device. */
public final class SimInfo {
    private SimInfo() {
    }

    /** The SIM's subscriber id (its first three digits are the country's MCC), or null without a SIM or the phone permission. */
    public static String getImsi() {
        try {
            TelephonyManager manager = (TelephonyManager) AppContext.get().getSystemService(Context.TELEPHONY_SERVICE);
            return manager == null ? null : manager.getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }
}
