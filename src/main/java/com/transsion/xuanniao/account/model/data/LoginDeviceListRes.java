/*
 * Serializable list of signed-in devices, where each LoginDevice holds model, name, id, refresh
 * time, token, OS and Android version; myDevice fills one entry from the running device.
 */
package com.transsion.xuanniao.account.model.data;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import app.core.CoreUtils;

import sysprop.SystemPropertyUtils;

public class LoginDeviceListRes implements Serializable {

    public ArrayList<LoginDevice> deviceList;

    public static class LoginDevice implements Serializable {

        public String deviceModel;
        public String deviceName;

        public String deviceId;
        public String lastRefreshTime;
        public boolean currentDevice;
        public long lastRefreshTimestamp;
        public String deviceToken;
        public String deviceOs;

        public String androidVersion;

        /**
         * Builds the entry for this device: currentDevice is true, the timestamp is the current
         * epoch milliseconds, and lastRefreshTime and deviceToken stay null.
         */
        public static LoginDevice myDevice(Context context) {
            LoginDevice device = new LoginDevice();
            device.currentDevice = true;
            device.deviceId = CoreUtils.getDeviceId(context);
            device.deviceModel = Build.MODEL;
            device.deviceName = Settings.Global.getString(context.getContentResolver(), Settings.Global.DEVICE_NAME);
            device.lastRefreshTimestamp = System.currentTimeMillis();
            // The OS version comes from the first system property, and the second property is read
            // only when the first is empty.
            String osVersion = SystemPropertyUtils.get("ro.tranos.version");
            device.deviceOs = TextUtils.isEmpty(osVersion) ? SystemPropertyUtils.get("ro.os_product.version") : osVersion;
            device.androidVersion = Build.VERSION.RELEASE;
            return device;
        }

        /**
         * Prints deviceId alone, so two devices with the same id print the same.
         */
        @Override
        public String toString() {
            return deviceId;
        }
    }
}
