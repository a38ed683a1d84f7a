/*
 * Shows a fixed drawable and, while visible, draws a slanted, half-transparent band that sweeps
 * left to right across it on an endless 1.3-second linear loop. The band's color comes from the
 * nearest ancestor ColorDrawable background or, failing that, the activity theme's color window
 * background, with its alpha forced to 0x80. The animation starts lazily from onDraw. It stops on
 * detach or when the view is hidden, and restarts on a later draw while visible.
 */
package net.calnevio.store.ahacomponent.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import net.calnevio.store.ahacomponent.DimenRes;
import net.calnevio.store.ahacomponent.DrawableRes;

/**
 * An ImageView that sweeps a translucent light band across its image.
 *
 */
public class LightningImageView extends AppCompatImageView {

    private Rect shineRect;
    private Paint shinePaint;
    private ValueAnimator shineAnimator;
    private float shineX = 0;
    private int topOffset;
    private boolean running = false;

    public LightningImageView(Context context) {
        this(context, null);
    }

    public LightningImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LightningImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        shineRect = new Rect();
        shinePaint = new Paint();
        setImageResource(DrawableRes.vector_game_pad2);

        topOffset = getResources().getDimensionPixelSize(DimenRes.dp_16);
        // The top is inset by dp_16 here, and onLayout subtracts the same offset from the bottom,
        // so the band is inset equally at both ends.
        shineRect.top = topOffset;
    }

    private void setupAnimator() {
        // Values from 0 to 2 are multiplied by the view width, so the band travels to twice the
        // width before restarting. For example, a width of 200 moves it from x = 0 to x = 400.
        shineAnimator = ValueAnimator.ofFloat(0, 2);
        shineAnimator.setDuration(1300);
        shineAnimator.setRepeatMode(ValueAnimator.RESTART);
        shineAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shineAnimator.setInterpolator(new LinearInterpolator());
    }

    private void startAnimation() {
        // onDraw calls this on every frame while not running. The flag stops a second animator
        // from being built.
        if (running) {
            return;
        }
        running = true;
        setupAnimator();
        shineAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();
                if (!(value instanceof Float)) {
                    return;
                }
                float fraction = (float) value;
                // For example, an animated value of 0.5 on a 200 px wide view places the band at x
                // = 100.
                shineX = getWidth() * fraction;
                invalidate();
            }
        });
        shineAnimator.start();
    }

    private void stopAnimation() {
        // Removing the listeners and dropping the animator lets startAnimation build a fresh one
        // on the next visible draw.
        if (running && shineAnimator != null) {
            running = false;
            shineAnimator.cancel();
            shineAnimator.removeAllUpdateListeners();
            shineAnimator = null;
        }
    }

    private int findBackgroundColor() {
        ViewParent vp = getParent();
        int color = 0;
        Drawable drawable;
        // Walks up the parents to the first View whose background is a ColorDrawable. Other
        // drawable types are skipped. A ColorDrawable whose color is 0 stops the walk but still
        // counts as not found.
        while (vp instanceof View) {
            drawable = ((View) vp).getBackground();
            if (drawable instanceof ColorDrawable) {
                color = ((ColorDrawable) drawable).getColor();
                break;
            } else {
                vp = vp.getParent();
            }
        }
        if (color == 0) {
            Context context = getContext();
            // The theme is consulted only when the context is an Activity. Only color-typed
            // windowBackground values are used, so a drawable resource leaves the color at 0.
            if (context instanceof Activity) {
                ContextThemeWrapper ctw = (ContextThemeWrapper) context;
                TypedValue value = new TypedValue();
                if (ctw.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true)
                        && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                        && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    color = value.data;
                }
            }
        }
        return color;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        int bgColor = findBackgroundColor();

        if (bgColor == 0) {
            bgColor = Color.parseColor("#80eeeeee");
        } else {
            // Keeps the RGB bits and replaces the alpha with 0x80. For example, 0xFFFFFFFF becomes
            // 0x80FFFFFF. The fallback above already uses alpha 0x80 over light grey.
            bgColor = bgColor & 0x00ffffff | 0x80000000;
        }
        shinePaint.setColor(bgColor);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (running) {
            // Horizontal skew shifts each point left by 0.56 times its y, so the band leans. For
            // example, a point at y = 100 moves 56 px left.
            canvas.skew(-0.56f, 0);
            canvas.translate(shineX, 0);
            canvas.drawRect(shineRect, shinePaint);
        } else if (getVisibility() == VISIBLE) {
            startAnimation();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The band's height is the view height minus twice topOffset, and its width is one eighth
        // of the view width. For example, a 400 px wide view gives a 50 px band.
        shineRect.bottom = bottom - top - topOffset;
        shineRect.right = (right - left) / 8 ;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only the hidden states stop the animation. Becoming VISIBLE leaves the restart to the
        // next onDraw.
        if (visibility == GONE || visibility == INVISIBLE) {
            stopAnimation();
        }
    }
}
