/*
 * Runnable that does one of two jobs chosen by kind. For kind 0 it applies the Bundle in owner
 * through the ConsentHandler in payload. For any other kind it hands the EventData in payload to
 * the Drawer in owner, clears that Drawer's pending slot and enqueues a follow-up task on the
 * measurement service.
 */
package app.dispatch2;

import android.os.Bundle;
import android.text.TextUtils;

import app.pager.TaskRunnable;

/**
 * Applies consent from a bundle when no Google app id is set, or hands an event to a Drawer.
 */
public final class ConsentTask
    implements Runnable
{
    public ConsentTask() {
        kind = 0;
    }

    public ConsentTask(Drawer drawer, EventData callback, long timeout) {
        kind = 1;
        this.payload = callback;
        this.timestamp = timeout;
        this.owner = drawer;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 0:
            ConsentHandler section = (ConsentHandler) payload;
            Bundle data = (Bundle) owner;
            long now = timestamp;

            // Consent from the bundle is applied only when the app info has an empty Google app
            // id; otherwise the bundle is just logged past.
            if (TextUtils.isEmpty(((AppContext) section.host).appInfo().getGoogleAppId())) {
                section.applyConsent(data, 0, now);
            } else {
                section.logger().debug.log("Using developer consent only; google app id found");
            } break;

        default:
            Drawer drawer = (Drawer) owner;
            long timestamp = this.timestamp;

            drawer.applyEvent((EventData) payload, false, timestamp);
            drawer.pending = null;

            MeasurementService service = ((AppContext) drawer.host).measurementService();
            // Both checks run before enqueue, so a failing check stops the follow-up task from
            // being queued.
            service.checkThread();
            service.checkInitialized();
            service.enqueue(new TaskRunnable(22, service, null));
        }
    }

    public final int kind;

    public Object payload;

    public long timestamp;
    
    public Object owner;

}
