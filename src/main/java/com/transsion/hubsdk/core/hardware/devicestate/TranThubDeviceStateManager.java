/*
 * Reports the current device state from a remote service bound by the name "device_state".
 * getCurrentState hands a lambda to the timeout-or-exception executor. The lambda calls the static
 * invokeGetCurrentState with this manager, which calls getCurrentStateChecked and lets any
 * RemoteException escape unwrapped through rethrow. setService can replace the service reference.
 */
package com.transsion.hubsdk.core.hardware.devicestate;

import android.os.RemoteException;

import com.android.internal.annotations.VisibleForTesting;
import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.aosp.hardware.devicestate.TranAospDeviceStateManagerExt;
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.hardware.devicestate.ITranDeviceStateManager;
import com.transsion.hubsdk.interfaces.hardware.devicestate.ITranDeviceStateManagerAdapter;

import java.util.concurrent.Executor;

public class TranThubDeviceStateManager implements ITranDeviceStateManagerAdapter {

    private static final String TAG = TranThubDeviceStateManager.class.getSimpleName();

    private ITranDeviceStateManager mService = ITranDeviceStateManager.Stub.asInterface(
            TranServiceManager.getServiceIBinder("device_state"));

    @Override
    public int getCurrentState() {
        return new TranTimeOutOrExceptionExecute<Integer>().timeOutAndExceptionRun(
                () -> TranThubDeviceStateManager.invokeGetCurrentState(this), "device_state");
    }

    @Override
    public void registerCallback(Executor executor,
            TranAospDeviceStateManagerExt.ITranDeviceStateCallback callback) {

    }

    @Override
    public void unregisterCallback(
            TranAospDeviceStateManagerExt.ITranDeviceStateCallback callback) {

    }

    /**
     * Static, with the manager passed explicitly, so the lambda reaches the instance method
     * through an argument; any checked exception it catches is passed on unchanged.
     */
    private static Integer invokeGetCurrentState(TranThubDeviceStateManager manager) {
        try {
            return manager.getCurrentStateChecked();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private Integer getCurrentStateChecked() throws RemoteException {
        ITranDeviceStateManager service = mService;
        // The field is read once into a local so the null check and the call see the same service;
        // with none bound, 0 is returned without a remote call.
        return service != null ? service.getCurrentState() : 0;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @VisibleForTesting
    public void setService(ITranDeviceStateManager service) {
        mService = service;
    }
}
