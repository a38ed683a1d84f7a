/*
 * An animator made on attach and cancelled on detach drives phase from 0 to 3 every 900 ms and
 * invalidates on each frame. onDraw lights the dot whose index is the whole part of phase. The
 * released flag stops later attaches from making a new animator, so after release the dots stay
 * drawn but still.
 */
package com.transsion.widgetslib.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The OS widget library's loading indicator: three dots that light up in turn while the view is
 * shown. {@link #release()} stops the animation for good.
 */
public class OSLoadingView extends View {
    /**
     * The dot count is also the animator's end value, so phase sweeps exactly one slot per dot.
     */
    private static final int DOTS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null whenever nothing is animating.
     */
    private ValueAnimator animator;
    /**
     * From 0 to 3; 1.4 lights the middle dot.
     */
    private float phase;
    private boolean released;

    public OSLoadingView(Context context) {
        this(context, null);
    }

    public OSLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OSLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public OSLoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Grey until setDotColor is called.
        paint.setColor(0xFF808080);
    }

    /** The colour of the dots, as a colour resource. */
    public void setDotColor(int colorRes) {
        // Takes a resource id, not a colour value; an unknown id makes getColor throw.
        paint.setColor(getContext().getColor(colorRes));
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (released) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, DOTS);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelled on detach so a view off screen doesn't keep redrawing; the next attach builds
        // a fresh animator.
        stopAnimation();
        super.onDetachedFromWindow();
    }

    /** Stops the animation; the view stays still from then on. */
    public void release() {
        released = true;
        stopAnimation();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float step = w / DOTS;
        // A quarter of the smaller of slot width and height: 120 px wide and 20 px tall gives a 40
        // px step and a 5 px radius.
        float radius = Math.min(step, h) / 4f;
        // The alpha is saved and restored, so the per-dot alpha doesn't stay on the paint after
        // drawing.
        int alpha = paint.getAlpha();
        for (int i = 0; i < DOTS; i++) {
            boolean lit = (int) phase == i;
            paint.setAlpha(lit ? 255 : 90);
            // Each dot sits in the middle of its slot, at i + 0.5 steps from the left padding, and
            // is centred vertically.
            canvas.drawCircle(getPaddingLeft() + step * (i + 0.5f), getPaddingTop() + h / 2f, radius, paint);
        }
        paint.setAlpha(alpha);
    }
}
