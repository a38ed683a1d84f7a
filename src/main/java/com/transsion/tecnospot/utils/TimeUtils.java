package com.transsion.tecnospot.utils;

import java.util.Locale;

/** Times of the music player. */
public class TimeUtils {
    /** A position in milliseconds as minutes and seconds, for example 65000 as "01:05". */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
