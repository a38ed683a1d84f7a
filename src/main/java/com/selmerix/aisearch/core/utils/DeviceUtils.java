/*
 * Caches device facts in static fields, filled lazily from the application context that
 * GlobalData.init sets. getDeviceId returns the cached advertising id at once and, while that is
 * empty, starts a background fetch on the shared pool, so early calls return an empty value and a
 * later call sees the fetched id.
 */
package com.selmerix.aisearch.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("StaticFieldLeak")
public final class DeviceUtils {
	public static final DeviceUtils instance = new DeviceUtils();
	public static Context appContext;

	private DeviceUtils() {
	}

	// Static state
	public static String deviceModel = "";
	public static String packageName = "";
	public static String osVersion = "";
	public static String deviceId = "";
	/**
	 * Guards the fetch so that overlapping tasks skip instead of querying Play services a second
	 * time.
	 */
	public static final AtomicBoolean fetching = new AtomicBoolean(false);
	public static String manufacturer = "";

	public static String getDeviceId() {
		String cur = DeviceUtils.deviceId;
		if (cur == null || cur.length() == 0) {
			ThreadPoolExecutor exec = ThreadPoolUtil.threadPoolExecutor;
			if (exec != null) {
				exec.execute(() -> {
				// One fetch at a time: the advertising id from Play services.
				if (fetching.compareAndSet(false, true)) {
					try {
						DeviceUtils.deviceId = AdvertisingIdClient.getAdvertisingIdInfo(appContext).getId();
					} catch (Throwable t) {
						LogUtil.error("DeviceUtils", "advertising id: " + t);
					} finally {
						// Cleared in finally, so after a failed fetch deviceId stays empty and the
						// next call can try again.
						fetching.set(false);
					}
				}
			});
			}
		}
		return DeviceUtils.deviceId;
	}

	/**
	 * 获取包名
	 */
	public static String getPackageName() {
		 try {
             String pkg = DeviceUtils.packageName;
             if (pkg == null || pkg.length() == 0) {
                 Context ctx = DeviceUtils.appContext;
                 // With no context, packageName becomes null and the next call repeats the lookup.
                 DeviceUtils.packageName = ctx != null ? ctx.getPackageName() : null;
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
         return DeviceUtils.packageName;
	}

}
