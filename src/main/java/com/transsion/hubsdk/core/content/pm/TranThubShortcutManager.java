/*
 * Forwards pin-shortcut requests to a remote service bound by the name "shortcut", running each
 * call through the timeout-or-exception executor and reducing its outcome to a plain boolean.
 */
package com.transsion.hubsdk.core.content.pm;

import android.content.IntentSender;
import android.content.pm.ShortcutInfo;

import com.android.internal.annotations.VisibleForTesting;
import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.common.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.content.pm.ITranShortcutManager;
import com.transsion.hubsdk.interfaces.content.pm.ITranShortcutManagerAdapter;

public class TranThubShortcutManager implements ITranShortcutManagerAdapter {
    private static final String TAG = TranThubShortcutManager.class.getSimpleName();
    private ITranShortcutManager mService = ITranShortcutManager.Stub.asInterface(
            TranServiceManager.getServiceIBinder("shortcut"));


    @Override
    public boolean requestPinShortcut(String callingPackage, ShortcutInfo shortcut,
                                      IntentSender resultIntent, int launcherUserId) {
        Boolean result = new TranTimeOutOrExceptionExecute<Boolean>()
                .timeOutAndExceptionRun(() -> {
                    // Reading the field into a local once means the null check and the call use
                    // the same service, even if setService swaps the field meanwhile.
                    ITranShortcutManager service = mService;
                    if (service != null) {
                        return service.requestPinShortcut(callingPackage, shortcut,
                                resultIntent, launcherUserId);
                    }
                    return false;
                }, "shortcut");
        TranSdkLog.d(TAG, "requestPinShortcut result:" + result);
        // A null result from the executor counts as false, so the caller always gets a primitive
        // answer.
        return result != null && result;
    }


    @VisibleForTesting
    public void setService(ITranShortcutManager service) {
        mService = service;
    }
}
