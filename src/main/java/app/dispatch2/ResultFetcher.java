/*
 * Runnable whose kind picks a lookup run for a ConsentHandler. Kind 0 reads the stored consent
 * bundle and enqueues a service task that carries the result reference, fresh metadata and that
 * bundle. Every other kind asks the host's manager for a config value under the app's package
 * name, typed as string, long, int, boolean or double. It stores the value in result while holding
 * its monitor, then notifies one waiter.
 */
package app.dispatch2;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzo;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs one of several lookups for its owner and stores the result in a shared reference,
 * notifying waiters on that reference.
 */
public final class ResultFetcher
    implements Runnable
{
    public ResultFetcher() {
        kind = 0;
    }

    public ResultFetcher(ConsentHandler owner, AtomicReference result, int kind) {
        this.kind = kind;
        this.result = result;
        this.owner = owner;
    }

    @Override
    public final void run() {
        IManager manager;

        switch (kind) {
        case 0: {
            ConsentHandler params = owner;
            AtomicReference result = this.result;
            Bundle ownerApp = params.storage().consent.getBundle();
            MeasurementService service = ((AppContext) params.host).measurementService();
            // A missing stored bundle becomes an empty one, so the enqueued task is never given
            // null.
            if (ownerApp == null) ownerApp = new Bundle();
            service.checkThread();
            service.checkInitialized();
            zzo metadata = service.createMetadata(false);
            service.enqueue(new com.transsion.widgetslib.widget.h(service, result, metadata, ownerApp, 6));
            break;
        }

        case 1:
            // The lookup runs inside the monitor of result. The finally block calls notify even
            // when the lookup throws, so a thread waiting on result is woken either way.
            synchronized (result) {
                try {
                    AtomicReference result = this.result;
                    AppContext appContext = (AppContext) owner.host;
                    manager = appContext.manager;
                    String packageName = appContext.appInfo().getPackageName();
                    ConfigFlags param = ConfigFlags.STRING;

                    result.set(manager.getString(packageName, param));
                } finally {
                    result.notify();
                }
            }
            break;

        case 2:
            synchronized (result) {
                try {
                    AtomicReference result = this.result;
                    AppContext appContext = (AppContext) owner.host;
                    manager = appContext.manager;
                    String packageName = appContext.appInfo().getPackageName();
                    ConfigFlags param = ConfigFlags.LONG;

                    result.set(manager.getLong(packageName, param));
                } finally {
                    result.notify();
                }
            }
            break;

        case 3:
            synchronized (result) {
                try {
                    AtomicReference result = this.result;
                    AppContext appContext = (AppContext) owner.host;
                    manager = appContext.manager;
                    String packageName = appContext.appInfo().getPackageName();
                    ConfigFlags param = ConfigFlags.INT;

                    result.set(manager.getInt(packageName, param));
                } finally {
                    result.notify();
                }
            }
            break;

        // Kind 4 is the boolean lookup, done in fetchResult with the same lock-set-notify pattern.
        case 4:
            fetchResult();
            break;

        // Any kind above 4, or a negative kind, lands here and fetches a double.
        default:
            synchronized (result) {
                try {
                    AtomicReference result = this.result;
                    AppContext appContext = (AppContext) owner.host;
                    manager = appContext.manager;
                    String packageName = appContext.appInfo().getPackageName();
                    ConfigFlags param = ConfigFlags.DOUBLE;

                    result.set(manager.getDouble(packageName, param));
                } finally {
                    result.notify();
                }
            }
            break;
        }
    }

    /**
     * Holds the monitor of result, stores the manager's boolean for the package and notifies in
     * finally, like the other typed branches.
     */
    private final void fetchResult() {
        synchronized (result) {
            try {
                AtomicReference result = this.result;
                AppContext appContext = (AppContext) owner.host;
                IManager manager = appContext.manager;
                String packageName = appContext.appInfo().getPackageName();

                result.set(manager.getBoolean(packageName, ConfigFlags.BOOLEAN));
            } finally {
                result.notify();
            }
        }
    }

    /**
     * Set at construction; the no-argument constructor fixes it at 0.
     */
    public final int kind;

    /**
     * Serves both as the lock and as the holder of the looked-up value; notify is called on its
     * monitor.
     */
    public AtomicReference result;
    
    public ConsentHandler owner;
}
