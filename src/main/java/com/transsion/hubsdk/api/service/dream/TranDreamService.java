/*
 * Front end for dream and doze calls; each public method picks a backend through getService and
 * forwards its arguments unchanged. getService returns the Thub backend when
 * TranVersion.isIntegratedThubCore is true for the version passed, otherwise the AOSP one,
 * creating each on first use and reusing it afterwards. getTranDreamServiceWrapper adapts a
 * caller's ITranDreamService to the wrapper interface the backend expects. It posts each incoming
 * callback to the main looper, so the caller's methods run on the main thread rather than on the
 * thread that delivered the call.
 */
package com.transsion.hubsdk.api.service.dream;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.transsion.hubsdk.aosp.dream.TranAospDreamServiceWrapperExt;
import com.transsion.hubsdk.aosp.service.dream.TranAospDreamService;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.service.dream.TranThubDreamService;
import com.transsion.hubsdk.interfaces.service.dream.ITranDreamServiceAdapter;

public class TranDreamService {
    private static final String TAG = TranDreamService.class.getSimpleName();

    /**
     * Created on the first non-Thub request and reused by later calls.
     */
    private TranAospDreamService mAospService;

    /**
     * Created on the first Thub request and reused by later calls.
     */
    private TranThubDreamService mThubService;

    /**
     * Bound to the main looper, so every posted callback runs on the main thread in the order it
     * was posted.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface ITranRemoteCallback {
        void sendResult(Bundle data);
    }

    public interface ITranDreamService {
        void attach(IBinder windowToken, boolean canDoze, ITranRemoteCallback callback);

        void detach();

        void wakeUp();

        void notifyAodAction(int state);
    }

    /**
     * Both branches log which backend was chosen before returning it.
     */
    public ITranDreamServiceAdapter getService(String version) {
        ITranDreamServiceAdapter mService;
        if (TranVersion.isIntegratedThubCore(version)) {
            TranSdkLog.i(TAG,"TranThubDreamService");
            if (mThubService == null) {
                mThubService = new TranThubDreamService();
            }
            mService = mThubService;
        } else {
            TranSdkLog.i(TAG,"TranAospDreamService");
            if (mAospService == null) {
                mAospService = new TranAospDreamService();
            }
            mService = mAospService;
        }
        return mService;
    }

    public void startDozing(IBinder token, int screenState, int screenBrightness) {
        // startDozing, stopDozing, the wrapper and finishSelf all pass VERSION_33181, so they
        // always resolve to the same backend.
        getService(TranVersion.Core.VERSION_33181).startDozing(token, screenState, screenBrightness);
    }

    public void stopDozing(IBinder token) {
        getService(TranVersion.Core.VERSION_33181).stopDozing(token);
    }

    public IBinder getTranDreamServiceWrapper(ITranDreamService iTranDreamService) {
        return getService(TranVersion.Core.VERSION_33181).getTranDreamServiceWrapper(new TranAospDreamServiceWrapperExt.ITranDreamService() {
            @Override
            public void attach(IBinder windowToken, boolean canDoze, TranAospDreamServiceWrapperExt.ITranRemoteCallback callback) {
                // With a null iTranDreamService every wrapper method returns without posting
                // anything, so the backend's calls are dropped.
                if (iTranDreamService != null) {
                    // The method reference callback::sendResult turns the backend's remote
                    // callback into an ITranRemoteCallback, so a Bundle the caller sends goes
                    // straight back to the backend's callback.
                    mHandler.post(() -> iTranDreamService.attach(windowToken, canDoze, callback::sendResult));
                }
            }
            @Override
            public void detach() {
                // DreamActionRunnable treats action 0 as detach; wakeUp below passes 1 to get the
                // other branch.
                if (iTranDreamService != null) mHandler.post(new DreamActionRunnable(iTranDreamService, 0));
            }
            @Override
            public void wakeUp() {
                if (iTranDreamService != null) mHandler.post(new DreamActionRunnable(iTranDreamService, 1));
            }
            @Override
            public void notifyAodAction(int state) {
                if (iTranDreamService != null) {
                    // The state is captured when the call arrives and delivered later on the main
                    // thread.
                    mHandler.post(() -> {
                        iTranDreamService.notifyAodAction(state);
                    });
                }
            }
        });
    }

    @TranLevel(level = 1)
    public void finishSelf(IBinder token, boolean immediate) {
        getService(TranVersion.Core.VERSION_33181).finishSelf(token, immediate);
    }
}
