/*
 * Stand-in for the OS vendor's service registry (where its framework publishes the Thub core's
 * system services by name, which can't be had here). Only the Thub implementations ask it, and
 * the SDK picks those on the vendor's devices alone; this device publishes no such service.
 */
package com.transsion.hubsdk;

import android.os.IBinder;

public final class TranServiceManager {
    private TranServiceManager() {
    }

    /** The binder of the vendor's service of that name: none here. */
    public static IBinder getServiceIBinder(String name) {
        return null;
    }
}
