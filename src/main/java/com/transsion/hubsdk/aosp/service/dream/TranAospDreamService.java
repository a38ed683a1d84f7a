/*
 * Drives dozing and finishing of a dream through the platform's dream manager binder, which each
 * call looks up afresh from ServiceManager. Each call returns quietly when the binder is missing
 * and logs any RemoteException instead of throwing, so callers see no failure.
 * getTranDreamServiceWrapper builds the IDreamService binder that forwards the platform's calls to
 * the given dream through TranAospDreamServiceWrapperExt.
 */
package com.transsion.hubsdk.aosp.service.dream;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.service.dreams.DreamService;
import android.service.dreams.IDreamManager;
import android.view.Display;

import com.transsion.hubsdk.aosp.dream.TranAospDreamServiceWrapperExt;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.service.dream.ITranDreamServiceAdapter;

/**
 * The dream calls on the platform's dream manager, as a DreamService makes them for itself.
 */
public class TranAospDreamService implements ITranDreamServiceAdapter {
    private static final String TAG = "TranAospDreamService";

    private IDreamManager getDreamManager() {
        // asInterface gives null when the service is not registered, and each caller checks for
        // that.
        return IDreamManager.Stub.asInterface(ServiceManager.getService(DreamService.DREAM_SERVICE));
    }

    @Override
    public void startDozing(IBinder token, int screenState, int screenBrightness) {
        IDreamManager manager = getDreamManager();
        if (manager == null) {
            TranSdkLog.w(TAG, "startDozing: no dream manager");
            return;
        }
        try {
            // The adapter's signature carries no reason, so the default policy reason is filled
            // in; the same token goes to stopDozing and finishSelf.
            manager.startDozing(token, screenState, Display.STATE_REASON_DEFAULT_POLICY, screenBrightness);
        } catch (RemoteException e) {
            TranSdkLog.w(TAG, "startDozing: ", e);
        }
    }

    @Override
    public void stopDozing(IBinder token) {
        IDreamManager manager = getDreamManager();
        if (manager == null) {
            TranSdkLog.w(TAG, "stopDozing: no dream manager");
            return;
        }
        try {
            manager.stopDozing(token);
        } catch (RemoteException e) {
            TranSdkLog.w(TAG, "stopDozing: ", e);
        }
    }

    @Override
    public IBinder getTranDreamServiceWrapper(TranAospDreamServiceWrapperExt.ITranDreamService dreamService) {
        return new TranAospDreamServiceWrapperExt(dreamService);
    }

    @Override
    public void finishSelf(IBinder token, boolean immediate) {
        IDreamManager manager = getDreamManager();
        if (manager == null) {
            TranSdkLog.w(TAG, "finishSelf: no dream manager");
            return;
        }
        try {
            manager.finishSelf(token, immediate);
        } catch (RemoteException e) {
            TranSdkLog.w(TAG, "finishSelf: ", e);
        }
    }
}
