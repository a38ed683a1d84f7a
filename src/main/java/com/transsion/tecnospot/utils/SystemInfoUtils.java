/*
 * Reads memory figures from ActivityManager and the first line of /proc/meminfo. availableRunning
 * combines two of them, available system memory and the app process's dalvik private dirty size,
 * both in KB, to decide whether more than 1024 KB remains. Log output is written only when
 * TSManager.isLoggable() and isDebuggable() are both true.
 */
package com.transsion.tecnospot.utils;

import android.app.ActivityManager;
import android.content.Context;

import com.transsion.api.TLog;
import com.transsion.tecnospot.TSManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 系统信息辅助类
 */
public class SystemInfoUtils {

	private static final String TAG = "SystemInfoUtils";

	/**
	 * 获取TS进程所占的内存大小
	 * @param context
	 * @return
	 */
	public static int getTSProcessMemory(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
		if(list == null || (list != null && list.size() == 0)){
			// With no running-process list the fixed value 50000 is returned and nothing is
			// logged.
			return 50000;
		}
		int result = 0;
		for (ActivityManager.RunningAppProcessInfo process : list) {
			int pId = process.pid;
			// Matched by exact process name; if several entries match the last one wins, and with
			// no match the result stays 0.
			if ("com.transsion.tecnospot".equals(process.processName)) {
				// dalvikPrivateDirty is reported in KB, the same unit getAvailableRemainsMemory
				// returns.
				result = activityManager.getProcessMemoryInfo(new int[]{pId})[0].dalvikPrivateDirty;
			}
		}
		if (TSManager.isLoggable() && TSManager.isDebuggable()) {
			TLog.i(TAG, "TS Size : " + result);
		}
		return result;
	}

	/**
	 * 获取当前可用内存的大小
	 * @param context
	 * @return : 单位 KB
	 */
	public static long getAvailableRemainsMemory(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
		activityManager.getMemoryInfo(outInfo);
		if (TSManager.isLoggable() && TSManager.isDebuggable()) {
			TLog.i(TAG, "Ava Size : " + outInfo.availMem / 1024);
		}
		// availMem is in bytes; integer division by 1024 converts it to KB.
		return outInfo.availMem / 1024;
	}

	/**
	 * 判断系统总内存的大小
	 * @param context
	 * @return : 单位 B
	 */
	public static long getTotalRemainsMemoryCount(Context context) {
		long initial_memory = 0L;
		BufferedReader br = null;
		try {
			File file = new File("/proc/meminfo");
			FileInputStream fis = new FileInputStream(file);
			br = new BufferedReader(new InputStreamReader(fis));
			// Only the first line is read and every digit on it is concatenated: "MemTotal:
			// 2048000 kB" gives 2048000, and times 1024 that is 2,097,152,000 bytes.
			String size = br.readLine();
			StringBuffer sb = new StringBuffer();
			char[] chars = size.toCharArray();
			for (char c : chars) {
				if (c >= '0' && c <= '9') {
					sb.append(c);
				}
			}
			initial_memory = Integer.parseInt(sb.toString());
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including an empty file that makes size null, returns 0.
			return 0L;
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException ignored) {
				}
			}
		}
		return initial_memory * 1024;
	}

	/**
	 * 判断系统当前的剩余内存(除去TS所占内存)是否大于1024KB
	 * @param context
	 * @return
	 */
	public static boolean availableRunning(Context context) {
		// Both values are in KB; 300000 available minus 120000 used gives 180000, so true. Exactly
		// 1024 left returns false.
		if (getAvailableRemainsMemory(context) - getTSProcessMemory(context) > 1024) {
			return true;
		}
		return false;
	}

}
