/*
 * Plays a looping video from a resource URI or a path on this TextureView, which acts as its own
 * surface texture listener. The source comes from XML attributes read in the constructor or from
 * the setters. When the texture becomes available, the view wraps it in a Surface, and
 * startPlayback() builds a new player, prepares it asynchronously and starts it in the prepared
 * callback. With autoplay off, the player is paused straight after starting. Destroying the
 * texture clears the player and surface fields on the calling thread, and a NamedTask handed to
 * TaskRunner stops and releases the old player, Surface and texture.
 */
package com.transsion.camera.feature.imageryguide.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import executor.TaskRunner;

import logging.Logger;

import task.NamedTask;

import java.io.IOException;

import res.ResourceStyleables;

public class AutoPlayTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final Logger.LogTag logTag = new Logger.LogTag("Guide_AutoPlayTextureView");
    /**
     * Created in the constructor, replaced on each startPlayback() call, and set to null when the
     * texture is destroyed.
     */
    public MediaPlayer mediaPlayer;
    public String videoSource = null;
    public Surface surface = null;
    /**
     * When false, playback is started and then paused straight after preparing.
     */
    public boolean autoPlay = true;

    public AutoPlayTextureView(Context context) {
        this(context, null);
    }

    public AutoPlayTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPlayTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AutoPlayTextureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mediaPlayer = new MediaPlayer();
        readAttributes(attrs);
    }

    // 初始化读参数
    public final void readAttributes(AttributeSet attrs) {
        setSurfaceTextureListener(this);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceStyleables.ImageryGuideAutoPlayVideoView);
        // A missing id attribute gives 0, which leaves videoSource null, so no playback starts
        // when the texture becomes available.
        int videoId = typedArray.getResourceId(ResourceStyleables.ImageryGuideAutoPlayVideoView_imagery_video_id, 0);
        autoPlay = typedArray.getBoolean(ResourceStyleables.ImageryGuideAutoPlayVideoView_imagery_is_autoplay, true);
        if (videoId != 0) {
            videoSource = "android.resource://" + getContext().getPackageName() + "/" + videoId;
        }
        // The TypedArray is recycled once both attributes are read.
        typedArray.recycle();
    }

    public void setMediaPlayerListener(MediaPlayerListener listener) {
    }

    public final void startPlayback(Surface surface) {
        Logger.info(logTag, "startCodec surface : " + surface);
        if (surface == null) {
            return;
        }
        // The earlier player is released before it is replaced. On the first call this is the
        // player created in the constructor.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            Logger.info(logTag, "startCodec mVideoSource : " + videoSource);
            mediaPlayer.setDataSource(getContext(), Uri.parse(videoSource));
            mediaPlayer.setSurface(surface);
            // prepareAsync() returns at once. Starting happens only in the prepared listener,
            // which runs later.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                Logger.info(logTag, "onPrepared");
                // Starts only a player that is not already playing. Looping is turned on after
                // start, and with autoplay off the player is paused straight away.
                if (!mp.isPlaying()) {
                    mp.start();
                    mp.setLooping(true);
                    if (!autoPlay) {
                        mp.pause();
                    }
                }
            });
            mediaPlayer.setOnInfoListener((mp, what, extra) -> {
                // Returning true marks every info event as handled.
                return true;
            });
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // The Surface is wrapped even without a source, so a later setVideoSourceAndStart(String)
        // can start playback.
        surface = new Surface(surfaceTexture);
        if (videoSource != null) {
            startPlayback(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Logger.info(logTag, "onSurfaceTextureDestroyed");
        // The old player and Surface go to the background task as locals, so the fields can be
        // cleared on this thread before the slower stop and release run.
        final MediaPlayer player = mediaPlayer;
        final Surface oldSurface = surface;
        mediaPlayer = null;
        surface = null;
        TaskRunner.execute(new NamedTask("onSurfaceTextureDestroyed") {
            @Override
            public void perform() {
                try {
                    if (player != null) {
                        if (player.isPlaying()) {
                            player.stop();
                        }
                        player.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The surface is released only while still valid; the field was cleared above so
                // later start calls return early.
                if (oldSurface != null && oldSurface.isValid()) {
                    oldSurface.release();
                }
                // The texture is released here by hand, to match the false return below, which
                // tells TextureView not to release it itself.
                surfaceTexture.release();
            }
        });
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    public void setVideoSourceAndStart(int videoId) {
        // Only records the resource URI, in the same form as the XML attribute. Playback waits for
        // onSurfaceTextureAvailable(), which starts it when a source is set.
        videoSource = "android.resource://" + getContext().getPackageName() + "/" + videoId;
    }

    public void setVideoSourceAndStart(String videoPath) {
        videoSource = videoPath;
        // Starts at once when a surface exists. With no surface, startPlayback() returns early and
        // the next available texture starts playback.
        startPlayback(surface);
    }

    public interface MediaPlayerListener {
    }

}
