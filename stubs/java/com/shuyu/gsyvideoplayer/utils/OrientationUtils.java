/*
 * Stand-in for GSYVideoPlayer's screen rotation helper (not served by the registry): this
 * stand-in never turns the screen, so going back to portrait takes no time.
 */
package com.shuyu.gsyvideoplayer.utils;

public class OrientationUtils {
    public OrientationUtils() {
    }

    /** The helper of a player on an activity's screen. */
    public OrientationUtils(android.app.Activity activity, com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer player) {
    }

    /** How long (ms) the turn back to portrait takes. */
    public int backToProtVideo() {
        return 0;
    }

    /** Turning with the device: nothing to turn on or off here. */
    public void setEnable(boolean enable) {
    }

    public void releaseListener() {
    }
}
