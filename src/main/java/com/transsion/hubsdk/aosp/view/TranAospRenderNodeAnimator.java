package com.transsion.hubsdk.aosp.view;

import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.view.ITranRenderNodeAnimatorAdapter;

/**
 * AOSP's render node animators have no promoted mode: the animator is kept, and promotion
 * requests only log.
 */
public class TranAospRenderNodeAnimator implements ITranRenderNodeAnimatorAdapter {
    private static final String TAG = "TranAospRenderNodeAnimator";
    private Object mInstance;

    @Override
    public void setInstance(Object instance) {
        mInstance = instance;
    }

    @Override
    public void clearPromote() {
        TranSdkLog.e(TAG, "clearPromote not support");
    }

    @Override
    public void setPromote(boolean promote) {
        TranSdkLog.e(TAG, "setPromote not support for " + mInstance);
    }
}
