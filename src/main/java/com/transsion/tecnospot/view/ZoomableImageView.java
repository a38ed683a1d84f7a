/*
 * Keeps a zoom matrix and a running scale that pinch gestures update, and concatenates that matrix
 * onto the canvas before the ImageView draws. The zoom therefore sits on top of whatever scaling
 * the ImageView itself applies. Every touch is fed to the ScaleGestureDetector and consumed.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView the user can pinch to zoom between its fitted size and four times that, around the
 * fingers' focus.
 */
public class ZoomableImageView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;

    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Clamps the running scale to 1..4 and then applies only the ratio to the matrix.
                // At scale 3, a gesture factor of 2 gives next 4 and factor 4/3, so the matrix
                // lands exactly on 4.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * d.getScaleFactor()));
                float factor = next / scale;
                scale = next;
                zoom.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                // At the minimum the matrix is cleared, which drops any translation left over from
                // zooming around different focus points, so the image returns to its unzoomed
                // position.
                if (scale == 1f) {
                    zoom.reset();
                }
                invalidate();
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true claims the whole gesture, so the detector keeps receiving the later move
        // events.
        return true;
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        canvas.save();
        canvas.concat(zoom);
        super.onDraw(canvas);
        canvas.restore();
    }
}
