/*
 * Stand-in for GSYVideoPlayer's standard player widget (not served by the registry): plays one
 * video with Android's VideoView (a MediaPlayer) under the base player's controls. A tap starts
 * it, asking first (showWifiDialog) when the network is not Wi-Fi; the shared
 * player.VideoPlayerManager knows which one is playing. The state hooks of the base player run as
 * the video prepares, plays, pauses and is released.
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.Map;

import player.VideoPlayerManager;

public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {
    private VideoView videoView;
    private MediaPlayer mediaPlayer;
    private int playPosition = -1;
    private boolean looping;
    private boolean mute;
    private Map<String, String> headers;
    private MediaPlayer.OnCompletionListener completionListener;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        videoView = new VideoView(context);
        addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            mp.setLooping(looping);
            setMute(mute);
            mCurrentState = CURRENT_STATE_PLAYING;
            startAfterPrepared();
            changeUiToPlayingShow();
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        });
        videoView.setOnErrorListener((mp, what, extra) -> {
            mCurrentState = CURRENT_STATE_ERROR;
            changeUiToNormal();
            return true;
        });
        videoView.setOnCompletionListener(mp -> {
            if (completionListener != null) completionListener.onCompletion(mp);
        });
        setOnClickListener(v -> {
            if (videoView.isPlaying()) onVideoPause();
            else if (NetworkUtils.isWifiConnected(mContext)) startPlayLogic();
            else showWifiDialog();
        });
    }

    /** The video to play; cacheWithPlay is not used by this stand-in. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        mCurrentState = CURRENT_STATE_NORMAL;
        changeUiToNormal();
        return url != null;
    }

    /** The request headers sent for the video. */
    public void setMapHeadData(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (mediaPlayer != null) mediaPlayer.setLooping(looping);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (mediaPlayer != null) mediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    /** Puts the cover view (shown until the video plays) in the cover layout. */
    public void setThumbImageView(android.view.View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageViewLayout.addView(view);
    }

    public void setVideoAllCallBack(com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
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
        if (mUrl == null) return;
        VideoPlayerManager.setCurrent(this);
        mCurrentState = CURRENT_STATE_PREPAREING;
        changeUiToPreparingShow();
        videoView.setVideoURI(Uri.parse(mUrl), headers);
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
        if (mCurrentState == CURRENT_STATE_PLAYING) mCurrentState = CURRENT_STATE_PAUSE;
        changeUiToPauseClear();
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        videoView.start();
        if (mCurrentState == CURRENT_STATE_PAUSE) mCurrentState = CURRENT_STATE_PLAYING;
    }

    public void release() {
        videoView.stopPlayback();
        mediaPlayer = null;
        mCurrentState = CURRENT_STATE_NORMAL;
        changeUiToNormal();
    }

    public Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }
}
