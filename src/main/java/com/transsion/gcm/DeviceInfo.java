/*
 * Copies telephony identifiers (device id, subscriber id, line number, SIM serial and network
 * operator code) from the system TelephonyManager into public fields, and checks identifier
 * length.
 */
package com.transsion.gcm;

import android.content.Context;
import android.telephony.TelephonyManager;

public class DeviceInfo {
    public String mImei;
    public String mImsi;
    public String mSim;
    public String mSnNumber;
    public String mOperator;

    /**
     * Both checks accept any non-null string of at least 14 characters without looking at its
     * content.
     */
    public static boolean isImsiValid(String imsi) {
        return imsi != null && imsi.length() >= 14;
    }

    public static boolean isImeiValid(String imei) {
        return imei != null && imei.length() >= 14;
    }

    public static DeviceInfo getDeviceInfo(Context context) {
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                DeviceInfo dInfo = new DeviceInfo();
                dInfo.mImei = tm.getDeviceId();
                dInfo.mImsi = tm.getSubscriberId();
                dInfo.mSim = tm.getLine1Number();
                dInfo.mSnNumber = tm.getSimSerialNumber();
                dInfo.mOperator = tm.getNetworkOperator();
                return dInfo;
            }
        }
        // Null when the context is null or the telephony service is unavailable, so callers must
        // check.
        return null;
    }

}
