/*
 * Draws a circular progress ring: a full background circle in one colour, then an arc in another
 * colour that sweeps clockwise from the top by the share of progress over maxProgress. The
 * constructor reads colours, radius, stroke width, progress and maximum from XML attributes once,
 * and one Paint is reconfigured on each draw. onMeasure sizes the view to the ring's diameter plus
 * stroke unless the size is exact. setProgress clamps the value and posts a redraw, so it can be
 * called from a non-UI thread.
 */
package net.calnevio.store.runtime.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import core.base.app.res.ResStyleable;
import core.base.app.util.DimenUtils;

public class CustomCircleProgressBar extends View {

    /**
     * 外部圆环的颜色
     */
    private int outsideColor;

    /**
     * 外部圆环的半径
     */
    private float outsideRadius;

    /**
     * 内部背景色
     */
    private int insideColor;

    /**
     * 圆环的宽度
     */
    private float progressWidth;

    /**
     * 当前进度
     */
    private float progress;

    /**
     * 最大进度
     */
    private int maxProgress;

    /**
     * 画笔对象
     */
    private Paint paint;

    /**
     * Built once from the width seen on the first pre-Lollipop draw, then reused on later draws.
     */
    private RectF arcRect;

    /**
     * Android arc angles run clockwise from three o'clock, so 270 degrees starts the arc at twelve
     * o'clock.
     */
    private float startAngle = 270f;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each value below falls back to its default when the attribute is absent from the XML and
        // the theme.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, ResStyleable.CustomCircleProgressBar, defStyleAttr, 0);
        outsideColor = ta.getColor(ResStyleable.CustomCircleProgressBar_outside_color, Color.parseColor("#22c007"));
        outsideRadius = ta.getDimension(ResStyleable.CustomCircleProgressBar_outside_radius,
                DimenUtils.dpToPx(getResources(), 49f));

        insideColor = ta.getColor(ResStyleable.CustomCircleProgressBar_inside_color, Color.parseColor("#33FFFFFF"));
        progressWidth = ta.getDimension(ResStyleable.CustomCircleProgressBar_progress_width,
                DimenUtils.dpToPx(getResources(), 10f));

        progress = ta.getFloat(ResStyleable.CustomCircleProgressBar_progress, 50);
        maxProgress = ta.getInt(ResStyleable.CustomCircleProgressBar_max_progress, 100);

        ta.getInt(ResStyleable.CustomCircleProgressBar_direction, 3);
        // The TypedArray must be recycled only after every read above.
        ta.recycle();

        paint = new Paint();

    }

    public synchronized float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both centre coordinates come from the width, so the ring is centred at (w/2, w/2)
        // whatever the height.
        int halfWidth = getWidth() / 2;

        paint.setColor(insideColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(progressWidth);
        paint.setAntiAlias(true);
        // A full circle in the inside colour forms the unfilled track under the progress arc.
        canvas.drawCircle(halfWidth, halfWidth, outsideRadius, paint);

        paint.setColor(outsideColor); //设置进度颜色
        // The drawArc overload taking four float bounds exists only from API 21, so older devices
        // go through a RectF.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // progress is a float, so the division keeps fractions: progress 25 of max 100 gives
            // 0.25 * 360 = 90 degrees, a quarter ring.
            canvas.drawArc(halfWidth - outsideRadius, halfWidth - outsideRadius,
                    halfWidth + outsideRadius, halfWidth + outsideRadius, startAngle, progress / maxProgress * 360, false, paint);
        } else {

            if (arcRect == null) {
                arcRect = new RectF(halfWidth - outsideRadius, halfWidth - outsideRadius,
                        halfWidth + outsideRadius, halfWidth + outsideRadius);
            }
            canvas.drawArc(arcRect, startAngle, progress / maxProgress * 360, false, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The stroke is centred on the circle, so half of it lies outside the radius on each side:
        // 49dp * 2 + 10dp gives 108dp with the defaults.
        int minValue = (int) (outsideRadius * 2 + progressWidth);
        int finalWidth = widthSize;
        int finalHeight = heightSize;

        // AT_MOST and UNSPECIFIED both take minValue, even if AT_MOST allows less.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            finalWidth = minValue;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            finalHeight = minValue;
        }
        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * A negative value throws, and a value above maxProgress is stored as maxProgress.
     * postInvalidate schedules onDraw from any thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress should not be less than 0");
        }
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        this.progress = progress;
        postInvalidate();
    }
}
