/*
 * Process-wide static settings for network monitoring: context, channel, cache version and one
 * shared NetworkConfigData, all reassignable except the config reference.
 */
package com.velrenix.util;

import android.content.Context;

import com.velrenix.networkmonitor.config.NetworkConfigData;

public abstract class NetworkMonitorConfig {

	public static Context appContext;
	public static String appChannel = "";
	public static int cacheVersion = 0;
	public static final NetworkConfigData networkConfig = new NetworkConfigData();

}
