package com.transsion.hubsdk.aosp.content.pm;

import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.transsion.hubsdk.common.init.TranHubSdkManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.content.pm.ITranShortcutManagerAdapter;

/**
 * Pins a shortcut through the platform ShortcutManager, which asks the default launcher; the
 * shortcut is pinned for the calling app and the current user.
 */
public class TranAospShortcutManager implements ITranShortcutManagerAdapter {
    private static final String TAG = "TranAospShortcutManager";

    @Override
    public boolean requestPinShortcut(String callingPackage, ShortcutInfo shortcut,
            IntentSender resultIntent, int userId) {
        ShortcutManager manager = TranHubSdkManager.getContext().getSystemService(ShortcutManager.class);
        if (manager == null || !manager.isRequestPinShortcutSupported()) {
            TranSdkLog.i(TAG, "requestPinShortcut: the launcher pins no shortcuts");
            return false;
        }
        return manager.requestPinShortcut(shortcut, resultIntent);
    }
}
