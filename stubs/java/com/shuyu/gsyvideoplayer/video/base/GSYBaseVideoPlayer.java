/*
 * Stand-in for GSYVideoPlayer's base player (not served by the registry): the player's state, its
 * own controls (title, back, full screen, start, bottom bar, lock) over a cover layout, and the
 * hooks that the standard player calls as the state changes, for a subclass to override. A
 * subclass's layout (getLayoutId) is laid over the controls. Full screen and the small window are
 * a copy of the player over the activity's content.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYBaseVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;
    private static final int FULL_ID = View.generateViewId();
    private static final int SMALL_ID = View.generateViewId();

    protected Context mContext;
    protected int mCurrentState = -1;
    protected ViewGroup mThumbImageViewLayout;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;
    protected ImageView mStartButton;
    protected ViewGroup mBottomContainer;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mLockCurScreen;
    protected boolean mNeedLockFull;
    protected boolean mShowFullAnimation;
    protected boolean mFullAnimEnd = true;
    protected OrientationUtils mOrientationUtils;
    protected String mUrl;
    protected String mTitle;
    protected GSYSampleCallBack mVideoAllCallBack;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        this(context, (AttributeSet) null);
        mIfCurrentIsFullscreen = fullFlag;
    }

    public GSYBaseVideoPlayer(Context context) {
        this(context, (AttributeSet) null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The subclass's layout laid over the player's own controls; 0 for none. */
    public int getLayoutId() {
        // The library declares this method abstract and builds the player's controls by inflating
        // that layout; in this stub the controls are built in code, and the default of 0 lays
        // nothing over them.
        return 0;
    }

    protected void init(Context context) {
        mContext = context;
        mThumbImageViewLayout = control(new FrameLayout(context), Gravity.FILL);
        mTitleTextView = control(new TextView(context), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mBackButton = control(new ImageView(context), Gravity.TOP | Gravity.START);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        mStartButton = control(new ImageView(context), Gravity.CENTER);
        mStartButton.setImageResource(android.R.drawable.ic_media_play);
        mStartButton.setOnClickListener(v -> performClick());
        mLockScreen = control(new ImageView(context), Gravity.CENTER_VERTICAL | Gravity.START);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        mLockScreen.setVisibility(GONE);
        mLockScreen.setOnClickListener(v -> mLockCurScreen = !mLockCurScreen);
        mBottomContainer = control(new FrameLayout(context), Gravity.BOTTOM);
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        mFullscreenButton.setOnClickListener(v -> startWindowFullscreen(context, false, false));
        mBottomContainer.addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END));
        mBottomProgressBar = control(new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal), Gravity.BOTTOM);
        if (getLayoutId() != 0) inflate(context, getLayoutId(), this);
    }

    private <T extends View> T control(T view, int gravity) {
        boolean fill = gravity == Gravity.FILL || gravity == Gravity.BOTTOM;
        addView(view, new LayoutParams(fill ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                gravity == Gravity.FILL ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    /** Whether full screen offers the lock button. */
    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
        setViewShowState(mLockScreen, needLockFull && mIfCurrentIsFullscreen ? VISIBLE : GONE);
    }

    /** Whether swipes on the player seek and change the volume; this player has no such gestures. */
    public void setIsTouchWiget(boolean isTouchWiget) {
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** The player that shows now: the full-screen copy while there is one, else this one. */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        View full = CommonUtil.scanForActivity(getContext()).findViewById(getFullId());
        return full instanceof GSYBaseVideoPlayer ? (GSYBaseVideoPlayer) full : this;
    }

    public int getFullId() {
        return FULL_ID;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    protected void changeUiToNormal() {
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mBottomContainer, VISIBLE);
    }

    protected void changeUiToPlayingBufferingShow() {
        setViewShowState(mStartButton, INVISIBLE);
    }

    protected void changeUiToPauseClear() {
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    protected void changeUiToPlayingClear() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    /** A tap on the video shows the controls, or hides them while they show. */
    protected void onClickUiToggle(MotionEvent e) {
        if (mBottomContainer.getVisibility() == VISIBLE) changeUiToPlayingClear();
        else changeUiToPlayingShow();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onSurfaceAvailable(Surface surface) {
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    /** Called once the video is ready and plays: the cover goes. */
    protected void startAfterPrepared() {
        setViewShowState(mThumbImageViewLayout, INVISIBLE);
    }

    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mTitleTextView.setText(from.mTitle);
    }

    /** A copy of this player over the activity's content, at the given size (full screen without one). */
    private GSYBaseVideoPlayer copyOver(Context context, int id, Point size) {
        try {
            GSYBaseVideoPlayer copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, size == null);
            copy.setId(id);
            cloneParams(this, copy);
            ViewGroup content = CommonUtil.scanForActivity(context).findViewById(android.R.id.content);
            content.addView(copy, size == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    : new LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The library uses actionBar and statusBar to decide whether to hide the action bar and status
     * bar in full screen; this stub ignores both, and it plays no enter animation even when
     * mShowFullAnimation is set.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mIfCurrentIsFullscreen = true;
        GSYBaseVideoPlayer full = copyOver(context, getFullId(), null);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        return full;
    }

    /**
     * As in startWindowFullscreen, this stub ignores actionBar and statusBar, which in the library
     * control whether the action bar and status bar are hidden.
     */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return copyOver(getContext(), SMALL_ID, size);
    }

    /** Leaves full screen: the copy goes and this player shows again. */
    protected void clearFullscreenLayout() {
        mIfCurrentIsFullscreen = false;
        backToNormal();
    }

    protected void backToNormal() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        ViewGroup content = activity.findViewById(android.R.id.content);
        View full = content.findViewById(getFullId());
        if (full != null) {
            content.removeView(full);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }
}
