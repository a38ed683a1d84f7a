/*
 * Formats an offset from UTC in milliseconds as text such as "GMT+5:30" or "-8", with an optional
 * "GMT" prefix and an optional ":mm" part.
 */
package com.transsion.tecnospot.utils;

public class TimeZoneUtil {

	public static String createGmtOffsetString(boolean includeGmt,
			boolean includeMinuteSeparator, int offsetMillis) {
		// Division truncates toward zero: 19,800,000 ms is 330 minutes, giving "GMT+5:30"; an
		// offset under one minute either way prints '+'.
		int offsetMinutes = offsetMillis / 60000;
		char sign = '+';

		if (offsetMinutes < 0) {
			sign = '-';
			offsetMinutes = -offsetMinutes;
		}
		StringBuilder builder = new StringBuilder(9);
		if (includeGmt) {
			builder.append("GMT");
		}
		builder.append(sign);
		appendNumber(builder, 1, offsetMinutes / 60);
		if (includeMinuteSeparator) {
			builder.append(':');
			appendNumber(builder, 2, offsetMinutes % 60);
		}
		return builder.toString();

	}

	/**
	 * Left-pads with zeros up to count digits, so minute 5 becomes "05"; longer values are never
	 * cut, and hours use count 1, so they are never padded.
	 */
	private static void appendNumber(StringBuilder builder, int count, int value) {
		String string = Integer.toString(value);
		for (int i = 0; i < count - string.length(); i++) {
			builder.append('0');
		}
		builder.append(string);
	}

}
