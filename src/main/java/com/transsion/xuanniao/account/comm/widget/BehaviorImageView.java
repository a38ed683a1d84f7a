/*
 * An image view for a picture captcha. It draws a base bitmap scaled to fit inside the view, then
 * an overlay bitmap at a horizontal pixel position set from outside and at a vertical position
 * given as a percentage of the base height. setData supplies the mode, percent and both bitmaps,
 * and setXPos moves the overlay; BehaviorSlideView calls setXPos while its block is dragged. The
 * size recorded in layout is used by both onDraw and onTouchEvent. In mode 0, lifting a finger
 * sends the touched point as the answer through the dialog held by clickListener.
 */
package com.transsion.xuanniao.account.comm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import account.ClickListener;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.foundation.lazy.staggeredgrid.SlideCaptcha;

import com.transsion.widgetslib.widget.shadow.ShadowOutlineProvider;
import com.transsion.xuanniao.account.model.data.BehaviorRes;

import util.DensityUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import ui2.BehaviorDialog;
import ui2.BehaviorDialogHolder;

import behavior.BehaviorReporter;

public class BehaviorImageView extends AppCompatImageView {

    public int radius;
    public Path clipPath;
    public RectF rect;
    /**
     * -1 until setData runs; only mode 0 turns a finger lift into an answer.
     */
    public int mode = -1;
    public Bitmap overlayBitmap;
    public ClickListener clickListener;
    public Bitmap baseBitmap;
    public float percent;
    public float xPos;
    public float yPos;
    public int viewWidth;
    public int viewHeight;


    public final Matrix matrix = new Matrix();
    public final Paint paint = new Paint();

    @Override
    public final void layout(int left, int top, int right, int bottom) {
        super.layout(left, top, right, bottom);
        viewWidth = right - left;
        viewHeight = bottom - top;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        if (viewHeight == 0 || viewWidth == 0) {
            return;
        }


        if (baseBitmap == null) {
            return;
        }

        matrix.reset();
        // The smaller of the two ratios keeps the whole bitmap inside the view. Example: a 300x150
        // view and a 600x200 bitmap give min(0.75, 0.5) = 0.5, so the bitmap is drawn 300x100 from
        // the top-left corner.
        final float scale = Math.min(viewHeight * 1.0f / baseBitmap.getHeight(), viewWidth * 1.0f / baseBitmap.getWidth());
        matrix.setScale(scale, scale);
        canvas.drawBitmap(baseBitmap, matrix, paint);
        if (overlayBitmap != null) {
            // With the scale above, percent 40 gives yPos = 0.4 * 200 * 0.5 = 40 px. xPos is added
            // unscaled, so it is already in view pixels.
            yPos = percent / 100 * baseBitmap.getHeight() * scale;
            matrix.reset();
            matrix.setScale(scale, scale);
            matrix.postTranslate(xPos, yPos);
            canvas.drawBitmap(overlayBitmap, matrix, paint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null && mode == 0) {
            // The tap is expressed as a fraction of the whole view, not of the drawn bitmap, and
            // is sent multiplied by 100.
            final float xPercent = event.getX() / viewWidth;
            final float yPercent = event.getY() / viewHeight;
            // clickListener has to be a BehaviorDialogHolder here, because its dialog carries the
            // reporter, the captcha data and the click time.
            BehaviorDialog dialog = ((BehaviorDialogHolder) clickListener).behavior;
            if (dialog.behaviorRes != null && dialog.reporter != null) {
                try {
                    long now = SystemClock.elapsedRealtime();
                    long lastClickTime = dialog.lastClickTime;
                    // 1 秒内只上报一次点击
                    if (lastClickTime == 0L || now - lastClickTime >= 1000L) {
                        dialog.lastClickTime = now;
                        String points = new JSONArray()
                                .put(new JSONObject().put("xPos", xPercent * 100.0f).put("yPos", yPercent * 100.0f)).toString();
                        BehaviorReporter reporter = dialog.reporter;
                        BehaviorRes behaviorRes = dialog.behaviorRes;
                        SlideCaptcha.sendAnswer(reporter.session, behaviorRes, points);
                    }
                } catch (Exception e) {
                    Log.d("com.palm.id.log", Log.getStackTraceString(e));
                }
            }
        }
        // The touch is still passed to the image view's own handling after any answer is sent.
        return super.onTouchEvent(event);
    }

    public BehaviorImageView(Context context) {
        this(context, null);
    }

    public BehaviorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BehaviorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        setRadius(DensityUtil.dp2px(6f));
    }

    public ShadowOutlineProvider outlineProvider;

    public void setRadius(int radius) {
        final boolean update = radius != this.radius;
        this.radius = radius;
        if (clipPath == null) {
            clipPath = new Path();
        }
        if (rect == null) {
            rect = new RectF();
        }
        if (this.radius != 0) {
            if (outlineProvider == null) {
                outlineProvider = new ShadowOutlineProvider(this, 1);
            }
            setOutlineProvider(outlineProvider);
            setClipToOutline(true);

            // The rectangle uses the current size, which is 0 when this is called from the
            // constructor.
            rect.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(rect, this.radius, this.radius, Path.Direction.CW);
        } else {
            setClipToOutline(false);
        }
        // The outline is only invalidated when the radius actually changes.
        if (update) {
            invalidateOutline();
        }
    }


    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(int mode, float percent, Bitmap overlayBitmap, Bitmap baseBitmap) {
        this.mode = mode;
        this.overlayBitmap = overlayBitmap;
        this.baseBitmap = baseBitmap;
        this.percent = percent;
        invalidate();
    }

    public void setXPos(float xPos) {
        this.xPos = xPos;
        invalidate();
    }
}
