/*
 * Adapts the platform dream binder to the ITranDreamService interface. attach, detach and wakeUp
 * each go straight to the single dream given at construction. The start result travels back
 * through an ITranRemoteCallback that relays it to the platform callback, and no other state is
 * kept.
 */
package com.transsion.hubsdk.aosp.dream;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IRemoteCallback;
import android.os.RemoteException;
import android.service.dreams.IDreamService;

import com.transsion.hubsdk.common.util.TranSdkLog;

/**
 * The binder the platform's dream manager talks to in place of a DreamService's own: each call
 * it makes is handed to the caller's dream.
 */
public class TranAospDreamServiceWrapperExt extends IDreamService.Stub {
    private static final String TAG = "TranAospDreamServiceWrapperExt";

    public interface ITranRemoteCallback {
        void sendResult(Bundle data);
    }

    public interface ITranDreamService {
        void attach(IBinder windowToken, boolean canDoze, ITranRemoteCallback callback);

        void detach();

        void wakeUp();

        void notifyAodAction(int state);
    }

    private final ITranDreamService mDreamService;

    public TranAospDreamServiceWrapperExt(ITranDreamService dreamService) {
        mDreamService = dreamService;
    }

    @Override
    public void attach(IBinder windowToken, boolean canDoze, boolean isPreviewMode,
            IRemoteCallback started) {
        // isPreviewMode is dropped. If the platform side is gone when the dream reports, the
        // RemoteException is logged rather than thrown into the dream.
        mDreamService.attach(windowToken, canDoze, data -> {
            try {
                started.sendResult(data);
            } catch (RemoteException e) {
                TranSdkLog.w(TAG, "attach: ", e);
            }
        });
    }

    @Override
    public void detach() {
        mDreamService.detach();
    }

    @Override
    public void wakeUp() {
        mDreamService.wakeUp();
    }

    @Override
    public void comeToFront() {
    }
}
