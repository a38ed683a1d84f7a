/*
 * Initializable component that builds an elapsed-time timer wired back to this host and its app
 * context, plus a dispatcher bound to itself. It creates a main-looper handler only on demand.
 * isInitSkipped returns false, so initialize() always counts and marks it.
 */
package app.dispatch2;

import android.os.Looper;
import android.os.SystemClock;

import app.concurrent.LooperHandler;
import notification.MergedIntoNotificationParams;
import task.ChoreographerHolder;
import timing.ElapsedTimer;

/**
 * Component that owns an elapsed-time timer, a dispatcher and a lazily created
 * main-looper handler.
 */
public final class MeasurementHost
    extends InitializableComponent
{
    public final ElapsedTimer clock;

    public final ChoreographerHolder dispatcher;

    public MeasurementHost(AppContext context) {
        super(context);
        ElapsedTimer clock = new ElapsedTimer();
        clock.owner = this;
        clock.task = new TimerRunnable(clock, (AppContext) host, 0);
        // Start and last time share one elapsedRealtime reading, so the timer shows zero elapsed
        // time at construction.
        clock.lastTime = clock.startTime = SystemClock.elapsedRealtime();
        this.clock = clock;
        dispatcher = new ChoreographerHolder(this);
    }

    public final void ensureHandler() {
        // The handler is created after the thread check and only once; later calls reuse it.
        checkThread();
        if (handler == null) {
            handler = new LooperHandler(Looper.getMainLooper(), 3);
        }
    }

    public boolean enabled = true;
    public final MergedIntoNotificationParams retryTask = new MergedIntoNotificationParams(this, 24);

    /**
     * Created on first call of ensureHandler().
     */
    public LooperHandler handler;

    @Override
    public final boolean isInitSkipped() {
        return false;
    }
}
