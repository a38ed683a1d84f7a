/*
 * Video player view that shows a cover image until video frames arrive, and keeps its bottom bar
 * and start button hidden during preparing, playing and buffering until the user taps or starts
 * dragging the seek bar. The `userTouched` flag carries that state: touch handlers set it and a
 * return to the normal state clears it. The cover comes from `loadThumb` (a URL through Glide) or
 * from `setThumbResource` (a drawable), and the chosen source is stored so that the fullscreen
 * copy of the player can load the same image. The cover is hidden by the surface callbacks,
 * because `setViewShowState` is overridden to refuse any hide request for the cover layout.
 */
package com.transsion.tecnospot.activity.videodetail;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.mvvm.ui.videoPlayer.StandardGSYVideoPlayerFixed;

import event.VideoPlayingEvent;

import org.greenrobot.eventbus.EventBus;

import logging.LogUtils;

import util.StatusBarHelper;

/**
 * 带封面的播放器
 */
public class SampleCoverVideo extends StandardGSYVideoPlayerFixed {

  /**
   * Placeholder and error drawable for the cover, kept so the fullscreen copy can reuse it.
   */
  public int placeholderRes;

  public SampleCoverVideo(Context context, Boolean fullFlag) {
    super(context, fullFlag);
  }

  public SampleCoverVideo(Context context) {
    super(context);
  }

  public SampleCoverVideo(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public int getLayoutId() {
    return R.layout.video_layout_cover;
  }

  /**
   * Cover URL set by `loadThumb`. When it is non-null it wins over `thumbResId` in
   * `startWindowFullscreen`.
   */
  public String imageUrl;

  /**
   * Drawable cover set by `setThumbResource`. Zero means no resource was given.
   */
  public int thumbResId = 0;

  public ImageView thumbImage;
  /**
   * While false, the playing and buffering states keep the bottom bar and start button hidden.
   */
  public boolean userTouched;

  @Override public void init(Context context) {
    super.init(context);
    StatusBarHelper.applyInsetsPadding(findViewById(R.id.layout_bottom), false, false, false, true);
    thumbImage = findViewById(R.id.thumbImage);
    // Shows the cover only when the player has not started or has failed, so a player rebuilt
    // mid-playback does not cover the video.
    if (mThumbImageViewLayout != null && (mCurrentState == -1
        || mCurrentState == CURRENT_STATE_NORMAL
        || mCurrentState == CURRENT_STATE_ERROR)) {
      mThumbImageViewLayout.setVisibility(VISIBLE);
    }
  }

  @Override public void changeUiToNormal() {
    super.changeUiToNormal();
    userTouched = false;
  }

  @Override public void changeUiToPreparingShow() {
    super.changeUiToPreparingShow();
    setViewShowState(mBottomContainer, INVISIBLE);
    setViewShowState(mStartButton, INVISIBLE);
  }

  @Override public void changeUiToPlayingShow() {
    super.changeUiToPlayingShow();
    // Auto-playing video stays free of controls until the user has tapped or started seeking.
    if (!userTouched) {
      setViewShowState(mBottomContainer, INVISIBLE);
      setViewShowState(mStartButton, INVISIBLE);
    }
    // Each entry into the playing UI posts an event on the default EventBus.
    EventBus.getDefault().post(new VideoPlayingEvent());
  }

  @Override public void changeUiToPauseClear() {
    super.changeUiToPauseClear();
  }

  @Override public void changeUiToPlayingClear() {
    super.changeUiToPlayingClear();
  }

  @Override public void changeUiToPlayingBufferingShow() {
    super.changeUiToPlayingBufferingShow();
    if (!userTouched) {
      setViewShowState(mBottomContainer, INVISIBLE);
      setViewShowState(mStartButton, INVISIBLE);
    }
  }

  @Override public void onStartTrackingTouch(SeekBar seekBar) {
    // Set before the superclass call so that any playing UI it shows keeps the controls visible.
    userTouched = true;
    super.onStartTrackingTouch(seekBar);
  }

  @Override public void onClickUiToggle(MotionEvent e) {
    LogUtils.log("onClickUiToggle");
    // While the fullscreen screen is locked, a tap only shows the lock button and does not toggle
    // the other controls.
    if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
      setViewShowState(mLockScreen, VISIBLE);
      return;
    }
    userTouched = true;
    super.onClickUiToggle(e);
  }

  @Override public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
    super.cloneParams(from, to);
    SampleCoverVideo sf = (SampleCoverVideo) from;
    SampleCoverVideo st = (SampleCoverVideo) to;
    // Copies the fullscreen animation flag, which `clearFullscreenLayout` reads on the copy when
    // choosing a delay.
    st.mShowFullAnimation = sf.mShowFullAnimation;
  }

  @Override public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar,
      boolean statusBar) {
    SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.showSmallVideo(size, actionBar,
        statusBar);
    // The small-window copy gets no start button: it is hidden and the reference is dropped.
    sampleCoverVideo.mStartButton.setVisibility(GONE);
    sampleCoverVideo.mStartButton = null;
    return sampleCoverVideo;
  }

  @Override public void clearFullscreenLayout() {
    // Leaving fullscreen is ignored until the enter animation has finished.
    if (!mFullAnimEnd) {
      return;
    }
    int delay = 0;
    mIfCurrentIsFullscreen = false;
    if (mOrientationUtils != null) {
      // Delay returned by the orientation helper when rotating back to portrait, used to wait
      // before restoring the normal layout.
      delay = mOrientationUtils.backToProtVideo();
      mOrientationUtils.setEnable(false);
      if (mOrientationUtils != null) {
        mOrientationUtils.releaseListener();
        mOrientationUtils = null;
      }
    }
    if (!mShowFullAnimation) {
      delay = 0;
    }
    final ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);

    // The fullscreen copy is found by its id under the activity content view and marked as no
    // longer fullscreen.
    final View oldF = vp.findViewById(getFullId());
    if (oldF != null) {
      SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) oldF;
      sampleCoverVideo.mIfCurrentIsFullscreen = false;
    }
    if (delay == 0) {
      backToNormal();
    } else {
      // With a nonzero delay, for example while rotation runs, `backToNormal` is posted to run
      // after that many milliseconds.
      postDelayed(this::restoreNormal, delay);
    }
  }

  public final void restoreNormal() {
    backToNormal();
  }

  @Override public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar,
      boolean statusBar) {
    GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar,
        statusBar);
    SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) gsyBaseVideoPlayer;
    // Copies the cover into the new fullscreen player, preferring the URL over the drawable
    // resource.
    if (imageUrl != null) {
      sampleCoverVideo.loadThumb(imageUrl, placeholderRes);
    } else if (thumbResId != 0) {
      sampleCoverVideo.setThumbResource(thumbResId, placeholderRes);
    }
    return gsyBaseVideoPlayer;
  }

  @Override public void onSurfaceAvailable(Surface surface) {
    super.onSurfaceAvailable(surface);
    // For render types other than texture, the cover is hidden as soon as the surface exists. For
    // texture rendering it waits for `onSurfaceUpdated`.
    if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
      if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
        mThumbImageViewLayout.setVisibility(INVISIBLE);
      }
    }
  }

  @Override public void onSurfaceUpdated(Surface surface) {
    super.onSurfaceUpdated(surface);
    // Hides the cover directly with `setVisibility`, because `setViewShowState` refuses to hide
    // it.
    if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
      mThumbImageViewLayout.setVisibility(INVISIBLE);
    }
  }

  @Override public void startPlayLogic() {
    super.startPlayLogic();
  }

  @Override public void startAfterPrepared() {
    super.startAfterPrepared();
    setViewShowState(mBottomContainer, INVISIBLE);
    setViewShowState(mStartButton, INVISIBLE);
    // After preparation the controls are hidden and only the thin bottom progress bar is shown.
    setViewShowState(mBottomProgressBar, VISIBLE);
  }

  @Override public void setViewShowState(View view, int visibility) {
    // Visibility changes other than VISIBLE are dropped for the cover layout, so base-class state
    // changes cannot hide it early.
    if (view == mThumbImageViewLayout && visibility != View.VISIBLE) {
      return;
    }
    super.setViewShowState(view, visibility);
  }

  public void loadThumb(String imageUrl, int placeholderResId) {
    this.imageUrl = imageUrl;
    this.placeholderRes = placeholderResId;
    Glide.with(getContext().getApplicationContext())
        .load(imageUrl)
        .apply(new RequestOptions().frame(1000_000L).centerCrop().error(placeholderResId).placeholder(
            placeholderResId))
        .into(thumbImage);
  }

  public void setThumbResource(int resId, int placeholderResId) {
    this.thumbResId = resId;
    this.placeholderRes = placeholderResId;
    // Only `thumbResId` is updated here, so a URL stored earlier still wins in
    // `startWindowFullscreen`.
    thumbImage.setImageResource(resId);
  }
}
