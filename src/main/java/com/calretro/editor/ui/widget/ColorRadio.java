/*
 * A radio button drawn as a filled colour circle inside a ring, both of which grow when it is
 * checked. setChecked runs a 200 ms animator from 0 to 1 or back. Each frame stores the value in
 * progress and redraws, and draw turns progress into radii scaled by the shorter half-size. A
 * transparent colour is shown as a five-by-five checkerboard cut to a circle.
 */
package com.calretro.editor.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import res.Styleable;

public class ColorRadio extends AppCompatRadioButton implements ValueAnimator.AnimatorUpdateListener {
    /**
     * The fill colour. Color.TRANSPARENT selects the checkerboard path in draw.
     */
    public int color = Color.WHITE;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator animator;
    public int ringColor = Color.WHITE;
    /**
     * The animation position, from 0 when unchecked to 1 when checked.
     */
    public float progress = 0;

    public ColorRadio(@NonNull Context context) {
        this(context, null, 0);
    }

    public ColorRadio(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ColorRadio(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // Index 0 is the fill colour and index 1 is the ring colour, both white when missing. The
        // array is recycled right after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.colorRadio);
        color = a.getColor(0, Color.WHITE);
        ringColor = a.getColor(1, Color.WHITE);
        a.recycle();
        // Removing the button drawable leaves only the circles painted in draw.
        setButtonDrawable(null);
        setColor(color);
        paint.setStrokeWidth(5);
        // The software layer gives the view its own bitmap, so the CLEAR mode in draw works on
        // this view's pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public final void draw(@NonNull Canvas canvas) {
        super.draw(canvas);
        float half = getWidth() / 2f;
        float halfY = getHeight() / 2f;
        // Radii scale with the shorter half-size so the circles fit non-square views. Example: a
        // 100 by 80 view gives min 40, so the ring radius runs from 28 at progress 0 to about 36
        // at progress 1.
        float min = Math.min(half, halfY);
        canvas.save();
        paint.setStyle(Paint.Style.FILL);
        if (color == Color.TRANSPARENT) {
            // Transparent: draw a checkerboard and clear everything outside the inner circle
            int each = 5;
            // The checkerboard half-size grows from 0.7 to 0.9 of min, which matches the ring
            // radius drawn at the end.
            float spaceInner = (progress * 0.19999999F + 0.7F) * min;
            // Each row is drawn as horizontal segments whose stroke width equals the cell size,
            // centred on the row, so each segment is a square. Example: spaceInner 28 gives cells
            // 11.2 wide.
            float width = spaceInner * 2 / each;
            paint.setStrokeWidth(width);
            float sx = half - spaceInner;
            float sy = halfY - spaceInner;
            for (int i = 0; i < each; i++) {
                float y = sy + width * (0.5f + i);
                for (int j = 0; j < each; j++) {
                    float x = sx + j * width;
                    paint.setColor((i + j) % 2 == 0 ? Color.WHITE : Color.BLACK);
                    canvas.drawLine(x, y, x + width, y, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(half);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // A stroke of width half, centred at spaceInner plus half/2, covers the band from
            // spaceInner out to spaceInner plus half. It clears the board's corners outside the
            // circle, along with anything super.draw painted there.
            canvas.drawCircle(half, halfY, spaceInner + half / 2f, paint);
            // Resets the mode to SRC and the stroke to 5 so the ring drawn next paints normally.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setStrokeWidth(5);
        } else {
            paint.setStrokeWidth(5);
            paint.setColor(this.color);
            // The fill grows only from 0.7 to 0.75 of min, so it stays inside the ring.
            canvas.drawCircle(half, halfY, (progress * 0.050000012F + 0.7F) * min, paint);
        }
        // The ring is drawn last, over the fill, with the 5 px stroke.
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(half, halfY, (progress * 0.19999999F + 0.7F) * min, paint);
        canvas.restore();
    }


    public int getColor() {
        return color;
    }

    public void setColor(@ColorInt int color) {
        this.color = color;
        paint.setColor(color);
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real state change animates. Checking an already checked button starts nothing.
        boolean change = checked != isChecked();
        super.setChecked(checked);
        if (change) {
            ValueAnimator animator = getAnimator();
            if (checked) {
                animator.start();
            } else {
                // reverse runs the animation backwards to 0, which shrinks the circles again.
                animator.reverse();
            }
        }
    }

    private ValueAnimator getAnimator() {
        if (null == animator) {
            // The animator is created on the first state change and reused afterwards.
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.addUpdateListener(this);
            animator.setDuration(200);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        return animator;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animation) {
        progress = (float) animation.getAnimatedValue();
        invalidate();
    }
}
