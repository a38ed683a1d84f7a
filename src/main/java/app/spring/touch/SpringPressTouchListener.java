/*
 * Gives a view a springy press effect: on touch down it shrinks the view toward endValue, and on
 * release or cancel it springs back to 1.0, while still passing each event to the view's own
 * onTouchEvent. The two springs are built by createStartAnimation and createEndAnimation. Their
 * listeners write the scale to the view and, when a spring finishes, update currentScale and
 * targetScale, the shared state that onTouch uses as the start and end of the next spring. Before
 * starting one spring, onTouch calls b() on the other when its f flag is set.
 */
package app.spring.touch;

import app.effects.AccessibilityConfig;
import app.listeners.MergedIntoViewClickDispatcher;
import notification.MergedIntoNotificationParams;
import app.pool3.MergedIntoTaggedDispatcher;
import app.util2.AndroidUtils;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.widget.b2_2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class SpringPressTouchListener
implements View.OnTouchListener {
    /**
     * Touch-down position in view coordinates, the origin for the drag-distance check.
     */
    public float downX;
    public float downY;
    public wl.f_2 pressAnimation;
    public wl.f_2 releaseAnimation;
    /**
     * Set on cancel or when a move leaves the view or the slop radius; it suppresses a later
     * release spring and the release callback.
     */
    public boolean dragged = false;
    public float endValue;
    public float endStiffness;
    public float startStiffness;
    /**
     * The press spring uses endDamping and the release spring uses startDamping; with bouncy set,
     * that is 0.99 for the press and 0.4 for the release.
     */
    public float endDamping;
    public float startDamping;
    public final androidx.compose.foundation.layout.f_2 host;
    public final WeakReference viewRef;
    public SpringPressListener clickListener;
    public final b2_2 touchListener;
    public final MergedIntoNotificationParams springListener;
    public final MergedIntoTaggedDispatcher scaleListener;
    public final boolean dynamic;
    public float touchSlop;
    /**
     * Scale at which the last spring finished, written by SpringFinishListener; it starts at 1.0
     * and is the start value of each new spring.
     */
    public float currentScale;
    /**
     * Destination of the next spring: endValue while the view is at rest, 1.0 once a press has
     * finished.
     */
    public float targetScale;

    public SpringPressTouchListener(SpringViewParams params) {
        this.endValue = params.endValue;
        this.endStiffness = 400.0f;
        this.startStiffness = 400.0f;
        this.endDamping = 0.89f;
        this.startDamping = 0.89f;
        this.host = params.context;
        this.viewRef = params.viewRef;
        this.clickListener = params.clickListener;
        this.touchListener = params.touchListener;
        this.springListener = params.springListener;
        this.scaleListener = params.scaleListener;
        this.dynamic = false;
        boolean bouncy = params.bouncy;
        // Unit 1 is dip, so on a density-3 screen the slop is 60 px, truncated to whole pixels;
        // without a view it stays 0.
        if (this.viewRef != null) {
            // 20dp movement limit before a press counts as a drag
            this.touchSlop = (int)TypedValue.applyDimension(1, 20.0f, Resources.getSystem().getDisplayMetrics());
        }
        this.currentScale = 1.0f;
        this.targetScale = this.endValue;
        if (this.viewRef != null && this.viewRef.get() != null) {
            View view = (View)this.viewRef.get();
            boolean useTouch = false;
            // With AccessibilityConfig.clickOnly set, useTouch stays false, so only the click
            // dispatcher is attached and onTouch never runs.
            if (!AccessibilityConfig.clickOnly) {
                AccessibilityManager accessibilityManager = (AccessibilityManager)view.getContext().getSystemService("accessibility");
                // With touch exploration active the view only gets a click listener
                useTouch = !accessibilityManager.isEnabled() || !accessibilityManager.isTouchExplorationEnabled();
            }
            if (useTouch) {
                view.setOnTouchListener(this);
            } else {
                view.setOnClickListener(new MergedIntoViewClickDispatcher(this, 23));
            }
            new Handler(Looper.getMainLooper());
            new WeakReference<>(view);
            new WeakReference<>(this);
        }
        // bouncy replaces the 400 and 0.89 defaults with stiffness 250 and damping values of 0.99
        // and 0.4.
        if (!bouncy) return;
        this.endDamping = 0.99f;
        this.startDamping = 0.4f;
        this.endStiffness = 250.0f;
        this.startStiffness = 250.0f;
    }

    /**
     * Builds the release spring with mode-1 listeners; onTouch passes currentScale and
     * targetScale, so after a finished press it runs from endValue to 1.0.
     */
    public final wl.f_2 createEndAnimation(float startValue, float finalPosition) {
        float f3;
        wl.f_2 springAnimation;
        wl.g_2 springConfig = new wl.g_2();
        f3 = this.endStiffness;
        AndroidUtils.log("OSSpringPressSealAnimat", "createEndAnimation: use default param, stiffness=" + f3 + ", enableDynamic=false");
        springConfig.b(f3);
        f3 = this.startDamping;
        springConfig.a(f3);
        springConfig.i = finalPosition;
        springAnimation = new wl.f_2(this.host);
        springAnimation.m = springConfig;
        springAnimation.b_3 = startValue;
        springAnimation.c = true;
        springAnimation.a = 0.0f;
        springAnimation.e(0.002f);
        springAnimation.a(new ScaleUpdateListener(this, 1));
        // SpringFinishListener keeps Object's identity equals, so this check only skips the very
        // same instance.
        SpringFinishListener springFinishListener = new SpringFinishListener(this, 1);
        ArrayList arrayList = springAnimation.j;
        if (!arrayList.contains(springFinishListener)) {
            arrayList.add(springFinishListener);
        }
        return springAnimation;
    }

    /**
     * Builds the press spring with mode-0 listeners; from rest, onTouch makes it run from 1.0
     * toward endValue.
     */
    public final wl.f_2 createStartAnimation(float startValue, float finalPosition) {
        float f3;
        wl.f_2 springAnimation;
        wl.g_2 springConfig = new wl.g_2();
        f3 = this.startStiffness;
        AndroidUtils.log("OSSpringPressSealAnimat", "createStartAnimation: use default param, stiffness=" + f3 + ", finalPosition=" + finalPosition + ", enableDynamic=false");
        springConfig.b(f3);
        f3 = this.endDamping;
        springConfig.a(f3);
        springConfig.i = finalPosition;
        springAnimation = new wl.f_2(this.host);
        springAnimation.m = springConfig;
        springAnimation.b_3 = startValue;
        springAnimation.c = true;
        springAnimation.a = 0.0f;
        springAnimation.e(0.002f);
        springAnimation.a(new ScaleUpdateListener(this, 0));
        SpringFinishListener springFinishListener = new SpringFinishListener(this, 0);
        ArrayList arrayList = springAnimation.j;
        if (!arrayList.contains(springFinishListener)) {
            arrayList.add(springFinishListener);
        }
        return springAnimation;
    }

    public float getEndValue() {
        return this.endValue;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean handled;
        wl.f_2 springAnimation;
        // The extra touchListener sees every event first, and its return value is ignored.
        b2_2 touchListener = this.touchListener;
        if (touchListener != null) {
            touchListener.onTouch(view, motionEvent);
        }
        // Action 0 is ACTION_DOWN; a release spring with f set gets b() before the press spring is
        // built.
        if (motionEvent.getAction() == 0) {
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
            springAnimation = this.releaseAnimation;
            if (springAnimation != null && springAnimation.f) {
                springAnimation.b();
            }
            this.pressAnimation = springAnimation = this.createStartAnimation(this.currentScale, this.targetScale);
            springAnimation.g();
            SpringPressListener springPressListener = this.clickListener;
            if (springPressListener != null && view != null) {
                springPressListener.onPressChanged(view, true);
            }
            this.dragged = false;
        } else if (motionEvent.getAction() != 1 && motionEvent.getAction() != 3) {
            if (motionEvent.getAction() == 2) {
                boolean movedOut;
                // dynamic is final and set to false by this class's constructor, so move events
                // return here with the view's own result.
                if (!this.dynamic) {
                    handled = view.onTouchEvent(motionEvent);
                    if (handled) {
                        return true;
                    }
                    return false;
                }
                // A move counts as out when it leaves the view bounds or its straight-line
                // distance from the down point exceeds touchSlop; from (10,10) to (22,26) the
                // distance is 20, which is inside a 60 px slop.
                if (motionEvent.getX() < 0.0f || motionEvent.getY() < 0.0f || motionEvent.getX() > (float)view.getWidth() || motionEvent.getY() > (float)view.getHeight()) {
                    movedOut = true;
                } else {
                    double dx2 = Math.pow(motionEvent.getX() - this.downX, 2.0);
                    movedOut = Math.sqrt(Math.pow(motionEvent.getY() - this.downY, 2.0) + dx2) > this.touchSlop;
                }
                if (movedOut) {
                    if (!this.dragged) {
                        this.dragged = true;
                        springAnimation = this.pressAnimation;
                        if (springAnimation != null && springAnimation.f) {
                            springAnimation.b();
                        }
                        if (this.currentScale != 1.0f) {
                            this.releaseAnimation = springAnimation = this.createEndAnimation(this.currentScale, this.targetScale);
                            springAnimation.g();
                        }
                    }
                }
            }
        } else {
            if (!this.dragged) {
                // On cancel, dragged becomes true, and springListener later receives it when the
                // release spring finishes.
                boolean canceled = motionEvent.getAction() == 3;
                this.dragged = canceled;
                springAnimation = this.pressAnimation;
                if (springAnimation != null && springAnimation.f) {
                    springAnimation.b();
                }
                if (this.currentScale != 1.0f) {
                    this.releaseAnimation = springAnimation = this.createEndAnimation(this.currentScale, this.targetScale);
                    springAnimation.g();
                }
            }
            if (motionEvent.getAction() == 1) {
                SpringPressListener springPressListener = this.clickListener;
                // The release callback fires only on an undragged up, after the release spring has
                // been started.
                if (springPressListener != null && view != null && !this.dragged) {
                    springPressListener.onPressChanged(view, false);
                }
            }
        }
        handled = view.onTouchEvent(motionEvent);
        if (!handled) {
            return false;
        }
        return true;
    }

    public void setEndValue(float endValue) {
        this.endValue = endValue;
        this.targetScale = endValue;
    }

    public void setOnSpringClickListener(SpringPressListener springPressListener) {
        this.clickListener = springPressListener;
    }
}
