/*
 * Keeps typed key-value data in one SharedPreferences file named after the current process.
 * getInstance opens that file and creates the shared DataCache on first use. Every DataCache
 * method then reads or writes the static sp field, so getInstance must run before any of them, or
 * getSp returns null. Writes use apply(), which updates memory at once and writes to disk in the
 * background.
 */
package com.transsion.lib_domain;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

public class CacheUtils {
    private static DataCache dataCache;
    private static SharedPreferences sp;

    public static SharedPreferences getSp() {
        return sp;
    }

    // Name of the process this code runs in, or "" if it is not found.
    public static String getAppProcessName(Context context) {
        Context applicationContext = context.getApplicationContext();
        int myPid = android.os.Process.myPid();
        // "activity" is the ACTIVITY_SERVICE name. A null or empty list skips the loop, and the
        // method falls through to the return below.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) applicationContext.getSystemService("activity")).getRunningAppProcesses();
        if (runningAppProcesses != null && runningAppProcesses.size() > 0) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                if (runningAppProcessInfo.pid == myPid) {
                    return runningAppProcessInfo.processName;
                }
            }
        }
        return "";
    }

    public static DataCache getInstance(Context context) {
        // Both fields are rebuilt if either one is null, so sp and dataCache are always set
        // together.
        if (dataCache == null || sp == null) {
            // Mode 0 is MODE_PRIVATE. Because the file name comes from the process name, each
            // process of the app gets its own file.
            sp = context.getApplicationContext().getSharedPreferences(getAppProcessName(context), 0);
            dataCache = new DataCache();
        }
        return dataCache;
    }

    /**
     * DataCache holds no state of its own, and every method goes through CacheUtils.getSp(), so
     * all instances share one file.
     */
    public static class DataCache {
        public SharedPreferences sp() {
            return CacheUtils.getSp();
        }

        public void putString(String key, String value) {
            SharedPreferences.Editor edit = CacheUtils.getSp().edit();
            edit.putString(key, value);
            edit.apply();
        }

        public String getString(String key) {
            // Each getter returns a fixed default for a missing key: "" here, then false, 0, 0L
            // and 0.0f below. Reading a key that was stored as a different type throws
            // ClassCastException.
            return CacheUtils.getSp().getString(key, "");
        }

        public void putBoolean(String key, boolean value) {
            SharedPreferences.Editor edit = CacheUtils.getSp().edit();
            edit.putBoolean(key, value);
            edit.apply();
        }

        public boolean getBoolean(String key) {
            return CacheUtils.getSp().getBoolean(key, false);
        }

        public void putInt(String key, int value) {
            SharedPreferences.Editor edit = CacheUtils.getSp().edit();
            edit.putInt(key, value);
            edit.apply();
        }

        public int getInt(String key) {
            return CacheUtils.getSp().getInt(key, 0);
        }

        public void putLong(String key, long value) {
            SharedPreferences.Editor edit = CacheUtils.getSp().edit();
            edit.putLong(key, value);
            edit.apply();
        }

        public long getLong(String key) {
            return CacheUtils.getSp().getLong(key, 0L);
        }

        public void putFloat(String key, float value) {
            SharedPreferences.Editor edit = CacheUtils.getSp().edit();
            edit.putFloat(key, value);
            edit.apply();
        }

        public float getFloat(String key) {
            return CacheUtils.getSp().getFloat(key, 0.0f);
        }
    }
}
