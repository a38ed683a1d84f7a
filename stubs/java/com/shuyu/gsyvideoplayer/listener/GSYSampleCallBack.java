/*
 * Stand-in for GSYVideoPlayer's player callback (not served by the registry): the player tells it
 * when the video is ready and when it enters or leaves full screen, with the title and the player
 * as the extra arguments. Each does nothing until overridden.
 */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack {
    public void onPrepared(String url, Object... objects) {
    }

    public void onEnterFullscreen(String url, Object... objects) {
    }

    public void onQuitFullscreen(String url, Object... objects) {
    }
}
