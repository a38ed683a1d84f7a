/*
 * String helpers for the app: a blank check, joining a list, a coarse elapsed-time label, reading
 * an asset as text, and extracting ids or dates from strings. getPostId also writes the shared
 * static notif, so callers that read notif must call getPostId first. Parsing helpers split on
 * fixed separators and expect input in the shapes their examples show.
 */
package com.transsion.tecnospot.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;

import org.json.JSONObject;

public class StringUtils {

	/**
	 * Set by getPostId to the JSON key whose value it returned; keeps its previous value when no
	 * key matches or parsing fails.
	 */
	public static String notif;

	public static boolean isEmpty(final String s) {
		// Whitespace-only input counts as empty, so "  " returns true.
		return ((s == null) || "".equals(s.trim()));
	}

	/**
	 * 格式化
	 * 
	 * @param list
	 * @return
	 */
	public static String listToString(List list) {
		// Each element is cast to String, so the list must hold only Strings; an empty list gives
		// "", and [a, b, c] gives "a, b, c".
		String result = "";
		for (int j = 0; j < list.size(); j++) {
			result += (String) list.get(j);
			if (j != list.size() - 1) {
				result += ", ";
			}
		}
		return result;
	}

	/**
	 * 　 * 时间戳转换成 x d x h x m
	 * 
	 * @param mss
	 * @return
	 */
	public static String formatElapsedTime(long mss) {
		// A year is taken as 365 days; each unit is the remainder after the larger unit,
		// truncated.
		long years = mss / (1000L * 60 * 60 * 24 * 365);
		long days = (mss % (1000L * 60 * 60 * 24 * 365)) / (1000 * 60 * 60 * 24);
		long hours = (mss % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
		long minutes = (mss % (1000 * 60 * 60)) / (1000 * 60);
		long seconds = (mss % (1000 * 60)) / 1000;

		// Only the largest nonzero unit is reported: 90,061,000 ms is 1 day 1 h 1 m 1 s, so "1 d"
		// is returned.
		if (years > 0) {
			return years + " y";
		} else if (days > 0) {
			return days + " d";
		} else if (hours > 0) {
			return hours + " h";
		} else if (minutes > 0) {
			return minutes + " m";
		} else {
			// Anything under one second gives "0 s".
			return seconds + " s";
		}
	}

	/**
	 * 文件中读取数据
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String getAssetAsString(Context context, String fileName) {
		try {
			InputStream ins = context.getAssets().open(fileName);
			// The "\\A" delimiter makes next() return the whole stream as one token; an empty
			// asset throws NoSuchElementException, which becomes "".
			Scanner s = new Scanner(ins).useDelimiter("\\A");
			try {
				return s.next();
			} catch (NoSuchElementException e) {
				return "";
			} finally {
				s.close();
			}
		} catch (IOException ex) {
			// A missing asset or a read error also yields "".
			return "";
		}
	}

	/**
	 * 从回复的 ID获取用户ID
	 * 
	 * @param replyId
	 * @return
	 */
	public static String getUserId(String replyId) {
		String userId = "";
		// Takes the last '/'-separated segment and keeps the text before its first '-':
		// "a/b/123-name" gives "123"; input without '/' uses the whole string.
		String[] keyValues = replyId.split("\\/");
		String idAndName = keyValues[keyValues.length - 1];
		userId = idAndName.split("-")[0];
		return userId;
	}

	/**
	 * 格式化html代码,增加新的标签
	 * @return
	 */
	public static String formatForumString(String key) {
		return "<font color=\"#0074c8\"> " + key + "</font>";
	}

	/**
	 * 从通知内容中解析帖子ID
	 * 
	 * @param str
	 * @return
	 */
	public static int getPostId(String str) {
		// Only the text before the first '.' is parsed as JSON.
		String[] keyValues = str.split("\\.");
		int result = 0;
		try {
			JSONObject json = new JSONObject(keyValues[0]);
			// Keys are checked in a fixed order and later matches override earlier ones, so
			// parentid wins over liked_nodeid, nodeid and starter; the result is 0 if none is
			// present or parsing fails.
			if (!json.isNull("starter")) {
				result = json.optInt("starter");
				notif = "starter";
			}

			if (!json.isNull("nodeid")) {
				result = json.optInt("nodeid");
				notif = "nodeid";
			}

			if (!json.isNull("liked_nodeid")) {
				result = json.optInt("liked_nodeid");
				notif = "liked_nodeid";
			}

			if (!json.isNull("parentid")) {
				result = json.optInt("parentid");
				notif = "parentid";
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 异常生日处理 birthday 14-5-1970年05月01日(45岁)
	 * 
	 * @param birthday
	 * @return
	 */
	private static String getBirthday(String birthday) {
		// Keeps the first two '-'-separated parts: "14-5-1970年05月01日" gives "14-5"; input without
		// '-' throws ArrayIndexOutOfBoundsException.
		String[] keyValues = birthday.split("-");
		return keyValues[0] + "-" + keyValues[1];
	}

	public static String getUserBirthday(String birthdate) {
		// "14-5-1970年05月01日(45岁)" loses "(45岁)" and is cut to "14-5"; input without '(' is
		// returned unchanged.
		if (birthdate.contains("(")) {
			String replaceStr = birthdate.substring(
					birthdate.indexOf("("), birthdate.indexOf(")") + 1);
			birthdate = birthdate.replace(replaceStr, "");
			return StringUtils.getBirthday(birthdate).trim();
		}
		return birthdate;
	}

	/**
	 * 解码生日,强行让生日属性类似for example {2012-2-2(26岁)}转换成 2012-2-2
	 * 
	 * @return
	 */
	public static String decodeBirthday(String birthdate) {
		// Unlike getUserBirthday this keeps the full date: "2012-2-2(26岁)" gives "2012-2-2";
		// replace removes every occurrence of the bracketed text.
		if (birthdate.contains("(") && birthdate.contains(")")) {
			String replaceStr = birthdate.substring(
					birthdate.indexOf("("), birthdate.indexOf(")") + 1);
			String result = birthdate.replace(replaceStr, "");
			return result.trim();
		} else {
			return birthdate;
		}

	}
}
