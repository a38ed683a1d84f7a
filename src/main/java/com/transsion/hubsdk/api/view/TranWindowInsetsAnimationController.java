package com.transsion.hubsdk.api.view;

import android.graphics.Insets;
import android.view.WindowInsetsAnimationController;

import com.transsion.hubsdk.aosp.view.TranAospWindowInsetsAnimationController;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.view.TranThubWindowInsetsAnimationController;
import com.transsion.hubsdk.interfaces.view.ITranWindowInsetsAnimationControllerAdapter;

/**
 * Logs under the tag "TranViewRootImpl", the same tag string TranView uses.
 */
public class TranWindowInsetsAnimationController {
    private static final String TAG = "TranViewRootImpl";

    private TranAospWindowInsetsAnimationController mAospService;

    private TranThubWindowInsetsAnimationController mThubService;

    public TranWindowInsetsAnimationController() {
    }

    public ITranWindowInsetsAnimationControllerAdapter getService(String version) {
        ITranWindowInsetsAnimationControllerAdapter service;
        // Unlike the AOSP branch, this branch writes no log line.
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubWindowInsetsAnimationController();
            }
            service = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospWindowInsetsAnimationController");
            if (mAospService == null) {
                mAospService = new TranAospWindowInsetsAnimationController();
            }
            service = mAospService;
        }
        return service;
    }

    /**
     * Sets insets and alpha on the given insets animation controller.
     * @param insets The insets of the new control target.
     * @param fraction Transition progress of the inset animation.
     * @param alpha Alpha value of the new control target.
     * @param controller The {@link WindowInsetsAnimationController} to apply the values to.
	 * @param show Whether transition to show target insets
     * @param isTest passed through to the underlying implementation
     * @hide
     */
    public void setInsetsAndAlpha(WindowInsetsAnimationController controller, Insets insets, float fraction, float alpha, boolean show, boolean isTest) {
        // Only controller is checked. insets and the other values reach the adapter as given, so a
        // null insets is not rejected here.
        if (controller == null) {
            throw new IllegalArgumentException("controller cannot be null");
        }
        getService(TranVersion.Core.VERSION_33421).setInsetsAndAlpha(controller, insets, fraction, alpha, show, isTest);
    }

}
