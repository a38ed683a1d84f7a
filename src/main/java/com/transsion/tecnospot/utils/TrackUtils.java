package com.transsion.tecnospot.utils;

import java.util.Map;

/**
 * The name the video and home screens report events under: each report goes through
 * EventTracker.
 */
public class TrackUtils {

    public static void track(String event, Map<String, ?> params) {
        EventTracker.track(event, params);
    }
}
