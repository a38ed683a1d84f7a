/*
 * A slider for a slide captcha. A block is dragged horizontally with ViewDragHelper, a progress
 * bar follows the block's centre, and each redraw passes the block's left edge to the dialog's
 * image view so the puzzle piece moves with it. When the block is released, its offset is turned
 * into a percentage of the image width and sent as the answer, and dragging is switched off until
 * setDragEnable(true) is called. The block and the progress bar are found in onFinishInflate, and
 * resetSlideView restores their drawables.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import account.SlideListener;

import androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha;
import androidx.customview.widget.ViewDragHelper;

import com.transsion.tecnospot.R;

import org.json.JSONArray;
import org.json.JSONObject;

import ui2.BehaviorDialog;
import ui2.BehaviorDialogCallback;

public class BehaviorSlideView extends FrameLayout {
    public static final int INITIAL_VALUE = 0;

    public final ViewDragHelper dragHelper;
    public ImageView slideBlock;
    public ProgressBar progressBar;
    public SlideListener slideListener;
    public boolean completed = false;
    public boolean dragEnabled = true;

    @Override
    public final void computeScroll() {
        super.computeScroll();
        // This drives any settling the drag helper has started and redraws until it finishes.
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (slideBlock != null) {
            final int currentX = slideBlock.getLeft();
            final int slideBlockWidth = slideBlock.getWidth();
            final int parentViewWidth = getWidth();

            if (progressBar != null) {
                // 按滑块中心位置计算进度
                final int fCenterX = currentX + slideBlockWidth / 2;

                // Integer arithmetic: a width of 400 with the block's left at 100 and a block
                // width of 40 puts the centre at 120, so the progress is 120 * 100 / 400 = 30.
                final int progress = fCenterX * 100 / parentViewWidth;
                progressBar.setProgress(progress);
            }
            if (slideListener != null) {
                ((BehaviorDialogCallback) slideListener).behavior.imageView.setXPos(currentX);
            }
        }
    }

    public BehaviorSlideView(Context context) {
        this(context, null);
    }

    public BehaviorSlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BehaviorSlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A sensitivity of 0.2 is below the helper's normal 1.0, so a longer move is needed before
        // a drag starts.
        dragHelper = ViewDragHelper.create(this, 0.2f, new ViewDragHelper.Callback() {
            // Only the block moves, and only while dragging is on (off while a slide is judged).
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return child == slideBlock && dragEnabled;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Example: a width of 400, paddings of 10 and a 40-px block keep the left edge
                // between 10 and 350.
                return Math.max(getPaddingStart(), Math.min(left, getWidth() - getPaddingEnd() - child.getWidth()));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return child.getTop();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper capture horizontal drags of the block.
                return getWidth();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                invalidate();
            }

            // Let go: the block's place, as a percentage of the picture's width, is the answer.
            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (slideListener == null) {
                    return;
                }
                BehaviorDialog dialog = ((BehaviorDialogCallback) slideListener).behavior;
                // If any of these is missing, dragging stays enabled and no answer is sent.
                if (dialog.reporter == null || dialog.behaviorRes == null || dialog.imageView == null || dialog.imageView.getWidth() == 0) {
                    return;
                }
                dragEnabled = false;
                try {
                    // Example: the block's left at 110, a start padding of 10 and an image width
                    // of 250 give 40.0; the y value is taken from behaviorRes rather than from the
                    // drag.
                    float xPercent = (releasedChild.getLeft() - getPaddingStart()) * 100.0f / dialog.imageView.getWidth();
                    String points = new JSONArray().put(new JSONObject().put("xPos", xPercent).put("yPos", dialog.behaviorRes.ypos)).toString();
                    SlideCaptcha.sendAnswer(dialog.reporter.session, dialog.behaviorRes, points);
                } catch (Exception e) {
                    android.util.Log.d("com.palm.id.log", android.util.Log.getStackTraceString(e));
                }
            }
        });
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        slideBlock = findViewById(R.id.slideBlock);

        progressBar = findViewById(R.id.progressBar);

        if (progressBar != null) {
            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            if (layerDrawable != null) {
                ClipDrawable clipDrawable = (ClipDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);
                if (clipDrawable != null) {
                    // An alpha of 25 out of 255 draws the progress fill faintly.
                    clipDrawable.setAlpha(25);
                }
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this view so the helper sees
        // every move and the release.
        return true;
    }

    public void setDragEnable(boolean value) {
        this.dragEnabled = value;
    }

    /**
     * This clears completed and swaps the drawables back, but it neither moves the block nor
     * re-enables dragging.
     */
    public static void resetSlideView(BehaviorSlideView slideView) {
        slideView.completed = false;
        if (slideView.progressBar != null) {
            slideView.progressBar.setProgressDrawable(slideView.getContext().getDrawable(2131231763));
            LayerDrawable layerDrawable = (LayerDrawable) slideView.progressBar.getProgressDrawable();
            if (layerDrawable != null) {
                ClipDrawable clipDrawable = (ClipDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);
                if (clipDrawable != null) {
                    clipDrawable.setAlpha(25);
                }
            }
        }
        if (slideView.slideBlock != null) {
            slideView.slideBlock.setImageResource(2131231837);
        }
    }

    public void setSlideListener(SlideListener value) {
        this.slideListener = value;
    }
}
