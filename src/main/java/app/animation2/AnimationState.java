/*
 * Holds one instance's frame-scheduling state: a map and a list, a frame callback and a notifier
 * each built around this instance, the scheduler given at construction, the last frame time and a
 * running flag.
 */
package app.animation2;

import android.util.ArrayMap;

import app.dispatch.DispatchRunnable;

import java.util.ArrayList;

import task.ChoreographerHolder;

public final class AnimationState {
    public static final ThreadLocal threadLocal = new ThreadLocal();
    public final ArrayMap callbacks = new ArrayMap();
    public final ArrayList pendingList = new ArrayList();
    public final org.jetbrains.compose.resources.vector.a_2 frameCallback = new org.jetbrains.compose.resources.vector.a_2(this);
    public final DispatchRunnable frameNotifier = new DispatchRunnable(this, 26);
    public final ChoreographerHolder scheduler;
    public long lastFrameTime = 0L;
    public boolean running = false;

    public AnimationState(ChoreographerHolder scheduler) {
        this.scheduler = scheduler;
    }
}
