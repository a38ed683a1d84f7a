/*
 * Forwards shortcut pin requests to one of two adapters chosen per call by
 * TranVersion.isIntegratedThubCore. getService creates the TranThub or TranAosp adapter on first
 * use of its branch and caches it in this instance. requestPinShortcut is the only public
 * operation besides getService.
 */
package com.transsion.hubsdk.api.content.pm;

import android.content.IntentSender;
import android.content.pm.ShortcutInfo;

import com.transsion.hubsdk.aosp.content.pm.TranAospShortcutManager;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.content.pm.TranThubShortcutManager;
import com.transsion.hubsdk.interfaces.content.pm.ITranShortcutManagerAdapter;

public class TranShortcutManager {
    private static final String TAG = TranShortcutManager.class.getSimpleName();

    private TranAospShortcutManager mAospService;
    private TranThubShortcutManager mThubService;

    /**
     * Logs on every call, and returns the cached adapter for the chosen branch, creating it if
     * needed.
     */
    public ITranShortcutManagerAdapter getService(String apiVersion){
        if(TranVersion.isIntegratedThubCore(apiVersion)) {
            TranSdkLog.i(TAG, "TranThubShortcutManager");
            if(mThubService == null) {
                mThubService = new TranThubShortcutManager();
            }
            return mThubService;
        }else {
            TranSdkLog.i(TAG, "TranAospShortcutManager");
            if(mAospService == null){
                mAospService = new TranAospShortcutManager();
            }
            return mAospService;
        }
    }

    /**
     * All four arguments go to the adapter unchanged, with no null checks here.
     */
    @TranLevel(level = 1)
    public boolean requestPinShortcut(String shortcutId, ShortcutInfo linkInfo,
            IntentSender callback, int userId) {
        return getService(TranVersion.Core.VERSION_33171)
               .requestPinShortcut(shortcutId, linkInfo, callback, userId);
    }
}
