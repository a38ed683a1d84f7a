/*
 * Bound service that returns the binder held by AppContext.instance to any client, ignoring the
 * intent.
 */
package net.calnevio.store.runtime.process;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class ProcessManagerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return AppContext.instance.get();
    }
}
