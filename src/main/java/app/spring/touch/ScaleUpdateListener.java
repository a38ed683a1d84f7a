/*
 * Applies each spring update value to the owner's view as both its X and Y scale, then passes the
 * value, the velocity and the springAnimation to the owner's scaleListener. Mode 0 is attached by
 * createStartAnimation and passes true; any other mode, attached as 1 by createEndAnimation,
 * passes false. When the weak view reference is null or cleared, every mode ends in the shared
 * code after the switch, which calls b() on the springAnimation when its f flag is set.
 */
package app.spring.touch;

import android.view.View;

import app.pool3.MergedIntoTaggedDispatcher;

import java.lang.ref.WeakReference;

import wl.e_2;
import wl.f_2;

public final class ScaleUpdateListener
implements e_2 {
    public final int mode;
    public final SpringPressTouchListener owner;

    public ScaleUpdateListener(SpringPressTouchListener springPressTouchListener, int mode) {
        this.mode = mode;
        this.owner = springPressTouchListener;
    }

    @Override
    public final void a(f_2 springAnimation, float value, float velocity) {
        switch (this.mode) {
            default: {
                SpringPressTouchListener springPressTouchListener = this.owner;
                WeakReference weakReference = springPressTouchListener.viewRef;
                // A missing view is handled below by cancelling the animation
                if (weakReference == null || weakReference.get() == null) break;
                View view = (View)springPressTouchListener.viewRef.get();
                // X and Y get the same value, so the view scales evenly; 0.9 gives 90% on both
                // axes.
                view.setScaleX(value);
                view.setScaleY(value);
                MergedIntoTaggedDispatcher taggedDispatcher = springPressTouchListener.scaleListener;
                if (taggedDispatcher == null) return;
                taggedDispatcher.dispatchTouch(value, velocity, springAnimation, false);
                return;
            }
            case 0: 
        }
        SpringPressTouchListener springPressTouchListener = this.owner;
        WeakReference weakReference = springPressTouchListener.viewRef;
        if (weakReference == null || weakReference.get() == null) {
            if (!springAnimation.f) return;
            springAnimation.b();
            return;
        }
        View view = (View)springPressTouchListener.viewRef.get();
        view.setScaleX(value);
        view.setScaleY(value);
        MergedIntoTaggedDispatcher taggedDispatcher = springPressTouchListener.scaleListener;
        if (taggedDispatcher == null) return;
        taggedDispatcher.dispatchTouch(value, velocity, springAnimation, true);
    }
}
