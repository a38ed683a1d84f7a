/*
 * Forwards a close-all request for a window token to a held TranWindowManagerGlobal, logging any
 * RuntimeException instead of passing it to the caller; a test can swap that delegate through
 * setService.
 */
package com.transsion.hubsdk.core.view;

import android.os.IBinder;

import com.android.internal.annotations.VisibleForTesting;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.view.ITranWindowManagerGlobalAdapter;
import com.transsion.hubsdk.view.TranWindowManagerGlobal;

public class TranThubWindowManagerGlobal implements ITranWindowManagerGlobalAdapter {
    private static final String TAG = TranThubWindowManagerGlobal.class.getSimpleName();
    private TranWindowManagerGlobal mService = new TranWindowManagerGlobal();

    @Override
    public void closeAll(IBinder windowToken, String packageName, String reason) {
        // Read once into a local so the null check and the call use the same reference; a null
        // delegate makes the request do nothing.
        TranWindowManagerGlobal tranWindowManagerGlobal = this.mService;
        if (tranWindowManagerGlobal != null) {
            try {
                tranWindowManagerGlobal.closeAll(windowToken, packageName, reason);
            } catch (RuntimeException e) {
                TranSdkLog.e(TAG, "captureDisplayAsBitmap: e = " + e);
            }
        }
    }

    @VisibleForTesting
    public void setService(TranWindowManagerGlobal service) {
        this.mService = service;
    }
}
