package com.transsion.tecnospot.utils;

import android.content.Context;
import android.text.TextUtils;

import com.transsion.tecnospot.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of posts and messages from the server's time stamps, which come as text in seconds
 * (the forum's dateline) or in milliseconds (times made on the device).
 */
public class DateFormatUtils {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    /** The time stamp in the pattern (DEFAULT_PATTERN when null); "" when it is no number. */
    public static String formatDate(String timestamp, String pattern) {
        long millis = toMillis(timestamp);
        if (millis < 0) {
            return "";
        }
        return new SimpleDateFormat(pattern != null ? pattern : DEFAULT_PATTERN, Locale.getDefault())
                .format(new Date(millis));
    }

    /** How long ago: just now, minutes, hours or days ago within a week, the date after that. */
    public static String formatTime(Context context, String timestamp) {
        long millis = toMillis(timestamp);
        if (millis < 0) {
            return "";
        }
        long minutes = (System.currentTimeMillis() - millis) / 60000L;
        if (minutes < 1) {
            return context.getString(R.string.time_just_now);
        } else if (minutes < 60) {
            return context.getString(R.string.time_minutes_ago, minutes);
        } else if (minutes < 24 * 60) {
            return context.getString(R.string.time_hours_ago, minutes / 60);
        } else if (minutes < 7 * 24 * 60) {
            return context.getString(R.string.time_days_ago, minutes / (24 * 60));
        }
        return formatDate(timestamp, "yyyy-MM-dd");
    }

    /** Ten digits or fewer are seconds, more are milliseconds; -1 for no number. */
    static long toMillis(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) {
            return -1;
        }
        try {
            long value = Long.parseLong(timestamp.trim());
            return timestamp.trim().length() <= 10 ? value * 1000L : value;
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
