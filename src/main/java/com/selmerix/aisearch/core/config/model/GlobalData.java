/*
 * Holds process-wide defaults, a single instance and a fixed online WorkMode, and hands the
 * application context to DeviceUtils.
 */
package com.selmerix.aisearch.core.config.model;

import android.content.Context;

import com.selmerix.aisearch.core.WorkMode;
import com.selmerix.aisearch.core.utils.DeviceUtils;

public final class GlobalData {
	public static final GlobalData instance = new GlobalData();
	public static final WorkMode workMode =
			WorkMode.MODE_ONLINE;
	private GlobalData() {
	}

	/** Gives the device helpers the application's context. */
	public static void init(Context context) {
		// Keeps the application context rather than the one passed in, so a passed Activity is not
		// held in the static field; DeviceUtils lookups need this call first.
		DeviceUtils.appContext = context.getApplicationContext();
	}


}
