/*
 * Records where a spring stopped and which way the next one should go. Mode 0 finishes the press
 * spring: currentScale becomes endValue, or the stopped value if canceled, and targetScale flips
 * to 1.0. Mode 1 finishes the release spring and flips them back, so with endValue 0.9 a full
 * cycle runs 1.0 to 0.9, then 0.9 to 1.0. Mode 0 reports true to springListener and mode 1 reports
 * false.
 */
package app.spring.touch;

import notification.MergedIntoNotificationParams;
import app.ui2.IntTracker;

import wl.d_2;
import wl.f_2;

public final class SpringFinishListener
implements d_2 {
    public final int mode;
    public final Object owner;

    public SpringFinishListener(Object object, int mode) {
        this.mode = mode;
        this.owner = object;
    }

    @Override
    public final void a(float value, float velocity, f_2 springAnimation, boolean canceled) {
        switch (this.mode) {
            default: {
                // Any other mode treats the owner as an IntTracker; the int cast truncates, so 3.7
                // is stored as 3.
                IntTracker intTracker = (IntTracker)this.owner;
                intTracker.stop();
                intTracker.state = 0;
                intTracker.value = (int)value;
                return;
            }
            case 1: {
                SpringPressTouchListener springPressTouchListener = (SpringPressTouchListener)this.owner;
                if (canceled) {
                    // A canceled release keeps its partway scale, so the next press springs on
                    // from there instead of jumping to 1.0.
                    springPressTouchListener.currentScale = value;
                } else {
                    springPressTouchListener.currentScale = 1.0f;
                }
                springPressTouchListener.targetScale = springPressTouchListener.endValue;
                MergedIntoNotificationParams notificationParams = springPressTouchListener.springListener;
                if (notificationParams == null) return;
                notificationParams.setSpringState(false, springAnimation, canceled, springPressTouchListener.dragged, value, velocity);
                return;
            }
            case 0: 
        }
        SpringPressTouchListener springPressTouchListener = (SpringPressTouchListener)this.owner;
        if (canceled) {
            springPressTouchListener.currentScale = value;
        } else {
            springPressTouchListener.currentScale = springPressTouchListener.endValue;
        }
        springPressTouchListener.targetScale = 1.0f;
        MergedIntoNotificationParams notificationParams = springPressTouchListener.springListener;
        if (notificationParams == null) return;
        notificationParams.setSpringState(true, springAnimation, canceled, springPressTouchListener.dragged, value, velocity);
    }
}
