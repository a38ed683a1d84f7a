/*
 * A text view that can draw a 2dp line under its text in the current text colour, toggled by
 * setShowUnderLine. The line sits on the bottom padding edge. Its width is estimated as character
 * count times text size, centred on the view.
 */
package net.quamebex.base.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import util.DensityUtils;

public class SelectTextView extends AppCompatTextView {
    // 画笔
    public Paint paint;
    // 是否显示下划线
    public boolean showUnderLine = false;

    public SelectTextView(Context context) {
        super(context);
        initPaint(context);
    }

    public SelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public SelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    /**
     * 初始化画笔
     */
    public final void initPaint(Context context) {
        paint = new Paint();
        // The paint copies the colour at construction; the setTextColor(int) override keeps it in
        // step with later changes.
        paint.setColor(getCurrentTextColor());
        paint.setAntiAlias(true);
        paint.setStrokeWidth(DensityUtils.dp2px(context, 2.0F));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showUnderLine) {
            canvas.drawLine(getLineStartX(), getLineStartY(), getLineStopX(), getLineStopY(), paint);
        }
    }

    /**
     * 是否显示下划线
     *
     * @param b
     */
    public void setShowUnderLine(boolean b) {
        showUnderLine = b;
        // Redraws so the line appears or disappears at once.
        invalidate();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        paint.setColor(color);
    }

    /**
     * 下划线起点x坐标
     *
     * @return
     */
    private float getLineStartX() {
        // Half the estimate goes either side of centre. Width 200, 4 characters and size 30px give
        // x from 40 to 160. Long text can push the line past the view's edges.
        float x = getWidth() / 2.0f - getText().toString().length() * getTextSize() / 2;
        return x;
    }

    /**
     * 下划线起点y坐标
     *
     * @return
     */
    private float getLineStartY() {
        return getHeight() - getPaddingBottom();
    }

    /**
     * 下划线终点x坐标
     *
     * @return
     */
    private float getLineStopX() {
        return getWidth() / 2.0f + getText().toString().length() * getTextSize() / 2;
    }

    /**
     * 下划线终点y坐标
     *
     * @return
     */
    private float getLineStopY() {
        return getHeight() - getPaddingBottom();
    }
}
