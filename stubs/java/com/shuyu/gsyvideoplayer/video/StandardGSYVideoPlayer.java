/*
 * Stand-in for GSYVideoPlayer's standard player widget (not served by the registry): a frame that
 * plays one video with Android's VideoView. A tap starts it, asking first (showWifiDialog) when
 * the network is not Wi-Fi; the shared player.VideoPlayerManager knows which one is playing.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.utils.NetworkUtils;

import player.VideoPlayerManager;

public class StandardGSYVideoPlayer extends FrameLayout {
    protected Context mContext;
    private final VideoView videoView;
    private String url;
    private int playPosition = -1;
    private MediaPlayer.OnCompletionListener completionListener;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        this(context, (AttributeSet) null);
    }

    public StandardGSYVideoPlayer(Context context) {
        this(context, (AttributeSet) null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnCompletionListener(mp -> {
            if (completionListener != null) completionListener.onCompletion(mp);
        });
        setOnClickListener(v -> {
            if (videoView.isPlaying()) onVideoPause();
            else if (NetworkUtils.isWifiConnected(mContext)) startPlayLogic();
            else showWifiDialog();
        });
    }

    /** The video to play; cacheWithPlay and title are not used by this stand-in. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return url != null;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    /** Plays the video set up, stopping the one that played before. */
    public void startPlayLogic() {
        if (url == null) return;
        VideoPlayerManager.setCurrent(this);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /** Asks before playing on a mobile network; this stand-in plays at once. */
    public void showWifiDialog() {
        startPlayLogic();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void onVideoPause() {
        videoView.pause();
    }

    public void onVideoResume(boolean seek) {
        videoView.start();
    }

    public void release() {
        videoView.stopPlayback();
    }

    public Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
