/*
 * Starts the component as a plain service and keeps the device awake with two partial wake locks.
 * The launch lock covers the time from enqueue until processing starts, and the run lock covers
 * processing itself. The enqueued and running flags, guarded by this object's monitor, choose
 * which lock is held: serviceProcessingStarted swaps launch for run, serviceProcessingFinished
 * takes launch again if more work was queued, and clearEnqueued resets enqueued.
 */
package jobs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

public final class WakeLockWorkEnqueuer extends WorkEnqueuer {

    public final Context context;
    public boolean enqueued;
    public boolean running;
    public final PowerManager.WakeLock launchWakeLock;
    public final PowerManager.WakeLock runWakeLock;

    public WakeLockWorkEnqueuer(Context context, ComponentName component) {

        super(component);

        // Keeps the application context rather than the caller's context.
        this.context = context.getApplicationContext();

        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        this.launchWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, component.getClassName() + ":launch");
        // A non-reference-counted lock is freed by one release however many acquire calls came
        // before, so repeated acquires here do not stack.
        this.launchWakeLock.setReferenceCounted(false);
        this.runWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, component.getClassName() + ":run");
        this.runWakeLock.setReferenceCounted(false);
    }

    @Override
    public void enqueueWork(Intent intent) {
        Intent intent2 = new Intent(intent);
        intent2.setComponent(this.component);
        // startService returns null when the service was not found; then no flag is set and no
        // lock is taken.
        if (this.context.startService(intent2) != null) {
            synchronized (this) {
                if (!this.enqueued) {
                    this.enqueued = true;
                    if (!this.running) {
                        // The 60000 ms timeout releases the launch lock if processing never
                        // starts.
                        this.launchWakeLock.acquire(60000);
                    }
                }
            }
        }
    }

    @Override
    public void serviceProcessingStarted() {
        synchronized (this) {
            if (!this.running) {
                this.running = true;
                // Processing may hold the run lock for up to 600000 ms (ten minutes) before it
                // times out.
                this.runWakeLock.acquire(10 * 60 * 1000L);
                this.launchWakeLock.release();
            }
        }
    }

    @Override
    public void serviceProcessingFinished() {
        synchronized (this) {
            if (this.running) {
                if (this.enqueued) {
                    // Work was queued while processing, so the launch lock bridges the gap until
                    // the next run starts.
                    this.launchWakeLock.acquire(60000);
                }
                this.running = false;
                this.runWakeLock.release();
            }
        }
    }

    @Override
    public void clearEnqueued() {
        synchronized (this) {
            this.enqueued = false;
        }
    }
}
