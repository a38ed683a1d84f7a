/*
 * Turns touch gestures into spring animations that move and shape the light shader. onDown clears
 * the scroll offsets, restarts the animators and writes the touch point into the shader. The first
 * onScroll of a gesture switches the y spring to the slow config and animates scale toward 0.5.
 * Every onScroll then moves the light to the start point plus the accumulated offset. Animator
 * values reach the shader through LightAnimCallback and animListener.
 */
package app.liquid;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.app.v_2;

import app.task.TaskRunner;

import spring.SpringAnimator;
import spring.SpringConfig;

public final class LiquidGestureHandler implements GestureDetector.OnGestureListener {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Becomes true at the first onScroll and is cleared by the next onDown, so the one-time scroll
     * setup runs once per gesture.
     */
    public boolean scrolling = false;

    public final GestureDetector gestureDetector;
    public final SpringAnimator xAnimator;
    public final SpringAnimator yAnimator;
    public final SpringAnimator scaleAnimator;
    /**
     * onDown uses springDefault, with finalPosition 1.0; onScroll uses springSlow, with
     * finalPosition 1.5.
     */
    public final SpringConfig springDefault;
    public final SpringConfig springSlow;
    public final SpringConfig springFast;
    //X轴偏移量
    public float offsetX;
    //Y轴偏移量
    public float offsetY;
    public AnimValueListener animListener;
    /**
     * Removed from mainHandler at every onDown, so a pending run cannot fire during a new gesture.
     */
    public final TaskRunner resetRunnable = new TaskRunner(this, 1);

    public LiquidGestureHandler(Context context) {
        gestureDetector = new GestureDetector(context, this, new Handler(Looper.getMainLooper()));
        // With long press enabled, GestureDetector stops reporting scrolls after a long press;
        // turning it off keeps onScroll coming while the finger is held.
        gestureDetector.setIsLongpressEnabled(false);

        xAnimator = new SpringAnimator(new androidx.compose.foundation.layout.f_2(6, false));
        yAnimator = new SpringAnimator(new androidx.compose.foundation.layout.f_2(6, false));
        scaleAnimator = new SpringAnimator(new androidx.compose.foundation.layout.f_2(6, false));

        xAnimator.setMinimumVisibleChange(0.001f);
        yAnimator.setMinimumVisibleChange(0.001f);
        scaleAnimator.setMinimumVisibleChange(0.001f);

        // type 0, 1 and 2 route x, y and scale values to different shader setters.
        xAnimator.addUpdateListener(new LightAnimCallback(this, 0));
        yAnimator.addUpdateListener(new LightAnimCallback(this, 1));
        scaleAnimator.addUpdateListener(new LightAnimCallback(this, 2));

        springDefault = new SpringConfig();
        springDefault.setStiffness(250f);
        springDefault.setDampingRatio(0.99f);
        springDefault.finalPosition = 1.0f;
        springSlow = new SpringConfig();
        springSlow.setStiffness(100f);
        springSlow.setDampingRatio(0.99f);
        springSlow.finalPosition = 1.5f;
        springFast = new SpringConfig();
        springFast.setStiffness(250f);
        springFast.setDampingRatio(0.99f);
        springFast.finalPosition = 2.0f;

        SpringConfig xSpring = new SpringConfig();
        xSpring.setStiffness(250f);
        xSpring.setDampingRatio(0.99f);
        // No finalPosition is set here; onDown supplies 1.0 through animateToFinalPosition.
        xAnimator.spring = xSpring;

        SpringConfig scaleSpring = new SpringConfig();
        scaleSpring.setStiffness(100f);
        scaleSpring.setDampingRatio(0.99f);
        // Its target comes from onScroll, which animates scale toward 0.5.
        scaleAnimator.spring = scaleSpring;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
    }

    @Override
    public final void onShowPress(MotionEvent e) {
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Consumes the fling without starting any animation.
        return true;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        scrolling = false;
        mainHandler.removeCallbacks(resetRunnable);
        offsetX = 0.0f;
        offsetY = 0.0f;

        // Cancel comes first, so the spring config and start value are swapped on a stopped
        // animator; y then runs from 0.5 under springDefault.
        yAnimator.cancel();
        yAnimator.spring = springDefault;
        yAnimator.setStartValue(0.5f);
        yAnimator.start();

        xAnimator.cancel();
        xAnimator.setStartValue(0.0f);
        xAnimator.animateToFinalPosition(1.0f);

        // Scale is reset but not started, so no callback fires; the value of 1.0 is written
        // directly below through the same call the scale callback uses.
        scaleAnimator.cancel();
        scaleAnimator.setStartValue(1.0f);

        if (animListener != null) {
            LightRenderer lightRenderer = (LightRenderer) animListener;
            if (Build.VERSION.SDK_INT >= 33 && lightRenderer.view != null) {
                v_2.y(lightRenderer.shader, 1.0f);
                lightRenderer.view.invalidate();
            }
        }
        if (animListener != null) {
            float x = e.getX();
            float y = e.getY();
            LightRenderer lightRenderer = (LightRenderer) animListener;
            if (Build.VERSION.SDK_INT >= 33 && lightRenderer.view != null) {
                // Places the light at the raw touch point.
                v_2.p(lightRenderer.shader, x, y);
                lightRenderer.view.invalidate();
            }
        }
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!scrolling) {
            scrolling = true;
            yAnimator.spring = springSlow;
            yAnimator.start();
            scaleAnimator.animateToFinalPosition(0.5f);
        }
        // distanceX is the previous x minus the current x, so subtracting accumulates movement
        // since onDown. A finger moving right by 10 px gives distanceX -10 and offsetX +10.
        offsetX -= distanceX;
        offsetY -= distanceY;
        // e1 can be null, in which case only the offsets are updated.
        if (animListener != null && e1 != null) {
            // The start point plus the accumulated offset follows the current finger position.
            float x = e1.getX() + offsetX;
            float y = e1.getY() + offsetY;
            LightRenderer lightRenderer = (LightRenderer) animListener;
            if (Build.VERSION.SDK_INT >= 33 && lightRenderer.view != null) {
                v_2.p(lightRenderer.shader, x, y);
                lightRenderer.view.invalidate();
            }
        }
        return true;
    }

    public void setAnimValueListener(AnimValueListener listener) {
        this.animListener = listener;
    }
}
