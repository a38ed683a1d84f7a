/*
 * Records tracking events: once the SDK has set initialized, logEvent checks the tag and hands
 * work to the shared thread pool, where a LogBean is built and passed to AIDataReportManager.
 * toJsonPrimitive turns any value into a Gson primitive.
 */
package com.selmerix.aisearch.core.utils;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.selmerix.aisearch.core.bean.LogBean;
import com.selmerix.aisearch.core.config.ConfigManager;
import com.selmerix.aisearch.core.report.AIDataReportManager;

import java.util.concurrent.ThreadPoolExecutor;


public final class AIDataLogUtils {
	/**
	 * Must be true before logEvent does anything; until then each call logs an error and returns.
	 */
	public static boolean initialized;
	public static final AIDataLogUtils instance = new AIDataLogUtils();
	private AIDataLogUtils() {
	}

	/**
	 * 记录用户埋点
	 */
	public static void logEvent(String eventTag, JsonObject params) {
		try {
			if (!initialized) {
				LogUtil.error("AIDataSDK", "AIDataSDK not init.");
				return;
			}

			// A null eventTag throws here and is caught below, so it is logged with its exception
			// message, not with the empty-tag message.
			if (eventTag.length() == 0) {
				LogUtil.error("AIDataSDK", "eventTag or msg is null or empty.");
				return;
			}
			boolean isDebug = ConfigManager.INSTANCE.getDefaultConfig().uploadDebugLog;
			ThreadPoolExecutor threadPool = ThreadPoolUtil.threadPoolExecutor;
			// When no pool exists the event is dropped without any log.
			if (threadPool != null) {
				// The bean is built on the worker thread, so its timestamps record when the task
				// runs, not when logEvent was called.
				threadPool.execute(() -> {
					LogBean bean = new LogBean();
					bean.setEventId(eventTag);
					bean.setAttributes(params);
					AIDataReportManager.INSTANCE.reportLog(bean);
				});
			}
		} catch (Throwable e) {
			// Any failure here, including a task the pool rejects, is reduced to its message; a
			// null message becomes an empty string.
			LogUtil.error("AIDataLogUtils", e.getMessage() != null ? e.getMessage() : "");
		}
	}
	public static JsonPrimitive toJsonPrimitive(Object value) {
		// Null becomes an empty string, not JSON null; values that are not String, Number or
		// Boolean use toString, so a Character 'x' gives "x".
		if (value == null) {
			return new JsonPrimitive("");
		} else if (value instanceof String) {
			return new JsonPrimitive((String) value);
		} else if (value instanceof Number) {
			return new JsonPrimitive((Number) value);
		} else if (value instanceof Boolean) {
			return new JsonPrimitive((Boolean) value);
		}
		return new JsonPrimitive(value.toString());
	}

}
