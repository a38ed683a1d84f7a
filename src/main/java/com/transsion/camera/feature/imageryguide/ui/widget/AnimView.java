/*
 * Plays a looping video from a file path on a TextureView inside this frame, with a cover image
 * view over it that starts hidden and is hidden again when rendering begins. The texture listener
 * wraps the available SurfaceTexture in a Surface and calls prepareAndPlay(), which setVideoFile()
 * also calls. Playback therefore starts from whichever of the two arrives second, because
 * prepareAndPlay() returns early without a surface. Detaching from the window or destroying the
 * texture releases the player. The detached flag keeps a texture that arrives after detach from
 * starting a new player. The layout must contain child views with the cover and texture ids, which
 * are looked up after inflation.
 */
package com.transsion.camera.feature.imageryguide.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import logging.Logger;

import res.ResourceIds;

public class AnimView extends FrameLayout {
    public static final Logger.LogTag logTag = new Logger.LogTag("Guide_AnimView");
    public final Context context;
    public String videoFile;
    public Surface surface;
    public ImageView coverView;
    public MediaPlayer mediaPlayer;
    public Bitmap imageCover;

    /**
     * True while the view is off the window. Checked when a surface texture arrives, so no player
     * is created after onDetachedFromWindow() has already released.
     */
    public boolean detached;

    public AnimView(Context context) {
        this(context, null);
    }

    public AnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    /**
     * Stops only a playing player, then releases it and clears the field. Later calls do nothing
     * until prepareAndPlay() builds a new player.
     */
    public final void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public final void prepareAndPlay() {
        if (surface == null) {
            return;
        }
        // Any earlier player is released first, so two players are not left attached to the same
        // surface.
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        mediaPlayer.setSurface(surface);
        // Hide the cover once the first video frame is rendered.
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
                coverView.setVisibility(View.GONE);
            }
            return false;
        });
        try {
            // prepare() is synchronous and blocks the calling thread until the file is ready. A
            // path that cannot be opened or prepared ends in the catch block.
            mediaPlayer.setDataSource(videoFile);
            mediaPlayer.prepare();
            mediaPlayer.start();
            Logger.debug(logTag, "start");
        } catch (Exception e) {
            Logger.debug(logTag, "play video anim exception: " + e.getMessage());
            // On failure the half-built player is released and the field returns to null, so the
            // cover view's visibility is left as it was.
            releasePlayer();
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.debug(logTag, "onAttachedToWindow : ");
        detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is set before the release, so a texture callback that comes later is ignored.
        detached = true;
        Logger.debug(logTag, "onDetachedFromWindow mMediaPlayer: " + mediaPlayer);
        releasePlayer();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        coverView = findViewById(ResourceIds.detail_guide_pager_item_anim_cover);
        coverView.setVisibility(GONE);
        TextureView textureView = findViewById(ResourceIds.detail_guide_pager_item_anim_texture);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                Logger.debug(logTag, "onSurfaceTextureAvailable");
                // A texture that becomes ready after detach is not used, because no later detach
                // callback would release a player started here.
                if (detached) {
                    Logger.warn(logTag, "onSurfaceTextureAvailable view has detached");
                    return;
                }
                surface = new Surface(surfaceTexture);
                prepareAndPlay();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // Returning true tells TextureView to release the SurfaceTexture itself.
                releasePlayer();
                // The player is released before its Surface, so it is not left holding a released
                // Surface.
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
    }

    public void setImageCover(Bitmap bitmap) {
        imageCover = bitmap;
    }

    public void setVideoFile(String videoFile) {
        // Starts playback at once if a surface already exists. Otherwise the texture callback
        // starts it once the surface arrives.
        this.videoFile = videoFile;
        prepareAndPlay();
    }

}
