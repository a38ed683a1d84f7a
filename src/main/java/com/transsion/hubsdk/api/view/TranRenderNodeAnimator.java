/*
 * Forwards render-node animator calls to a backend chosen by TranVersion.isIntegratedThubCore for
 * VERSION_33461: attaching an instance object, and setting or clearing a promote flag. getService
 * creates the Thub or AOSP backend lazily and caches it per instance. As a result, setInstance and
 * later promote calls reach the same backend object whenever the version check gives the same
 * answer.
 */
package com.transsion.hubsdk.api.view;

import com.transsion.hubsdk.aosp.view.TranAospRenderNodeAnimator;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.view.TranThubRenderNodeAnimator;
import com.transsion.hubsdk.interfaces.view.ITranRenderNodeAnimatorAdapter;

public class TranRenderNodeAnimator {

    private final static String TAG = "TranRenderNodeAnimator";

    private TranThubRenderNodeAnimator mThubService;
    private TranAospRenderNodeAnimator mAospService;

    public ITranRenderNodeAnimatorAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubRenderNodeAnimator();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospRenderNodeAnimator");
            if (mAospService == null) {
                mAospService = new TranAospRenderNodeAnimator();
            }
            return mAospService;
        }
    }

    /**
     * The instance is untyped and this method hands it to the backend unchanged.
     */
    public void setInstance(Object instance) {
        getService(TranVersion.Core.VERSION_33461).setInstance(instance);
    }

    public void clearPromote() {
        getService(TranVersion.Core.VERSION_33461).clearPromote();
    }

    public void setPromote(boolean value) {
        getService(TranVersion.Core.VERSION_33461).setPromote(value);
    }
}
