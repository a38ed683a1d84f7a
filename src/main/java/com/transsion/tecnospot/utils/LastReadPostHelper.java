/*
 * Keeps each topic's last read position in one stored map under the "lastReadPosts" preference, as
 * a "page-floor" string per topic id, with "0-0" meaning no position yet.
 */
package com.transsion.tecnospot.utils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class LastReadPostHelper {

	public static String getLastReadPost(Context context, String topicId) {
		Map<String, String> map = (Map<String, String>) SharedPreferencesHelper.getObjectPreference(
				context.getApplicationContext(), "lastReadPosts", null);
		if (map != null) {
			String str = map.get(topicId);
			return str == null ? "0-0" : str;
		} else {
			// The first read with no stored map saves an empty one, so later lookups find a map.
			SharedPreferencesHelper.setPreference(context.getApplicationContext(), "lastReadPosts",
					new HashMap<String, String>());
		}
		return "0-0";
	}

	public static String setLastReadPost(Context context, String topicId, int pageNo, String floorId) {
		Map<String, String> map = (Map<String, String>) SharedPreferencesHelper.getObjectPreference(
				context.getApplicationContext(), "lastReadPosts", null);
		if (map == null) {
			map = new HashMap<String, String>();
		}
		// For example, page 3 and floor "12" give "3-12"; a repeated topic id overwrites its
		// earlier value.
		String str = pageNo + "-" + floorId;
		map.put(topicId, str);
		SharedPreferencesHelper.setPreference(context.getApplicationContext(), "lastReadPosts", (HashMap<String, String>) map);
		return str;
	}

}
