package com.transsion.hubsdk.interfaces.service.dream;

import android.os.IBinder;

import com.transsion.hubsdk.aosp.dream.TranAospDreamServiceWrapperExt;

/**
 * Adapter for the dream calls of TranDreamService; the token is the dream's own, as the dream
 * manager gave it.
 */
public interface ITranDreamServiceAdapter {
    void startDozing(IBinder token, int screenState, int screenBrightness);

    void stopDozing(IBinder token);

    IBinder getTranDreamServiceWrapper(TranAospDreamServiceWrapperExt.ITranDreamService dreamService);

    void finishSelf(IBinder token, boolean immediate);
}
