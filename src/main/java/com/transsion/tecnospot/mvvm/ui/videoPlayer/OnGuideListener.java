package com.transsion.tecnospot.mvvm.ui.videoPlayer;

/**
 * Told when the video player's swipe guide (myview.GuideView) has finished its animation.
 */
public interface OnGuideListener {
    void listener();
}
