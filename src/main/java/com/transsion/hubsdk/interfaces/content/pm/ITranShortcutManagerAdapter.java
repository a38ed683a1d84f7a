package com.transsion.hubsdk.interfaces.content.pm;

import android.content.IntentSender;
import android.content.pm.ShortcutInfo;

/**
 * Adapter for the shortcut calls of TranShortcutManager.
 */
public interface ITranShortcutManagerAdapter {
    boolean requestPinShortcut(String callingPackage, ShortcutInfo shortcut, IntentSender resultIntent,
            int userId);
}
