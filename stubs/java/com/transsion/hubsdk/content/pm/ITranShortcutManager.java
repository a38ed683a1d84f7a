/*
 * Stand-in for the OS vendor's shortcut service interface (a binder interface of its framework,
 * which can't be had here). asInterface gives the service only where the binder is one in this
 * process, as no vendor service runs here.
 */
package com.transsion.hubsdk.content.pm;

import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITranShortcutManager extends IInterface {
    boolean requestPinShortcut(String callingPackage, ShortcutInfo shortcut, IntentSender resultIntent,
            int userId) throws RemoteException;

    abstract class Stub extends android.os.Binder implements ITranShortcutManager {
        private static final String DESCRIPTOR = "com.transsion.hubsdk.content.pm.ITranShortcutManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITranShortcutManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITranShortcutManager ? (ITranShortcutManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
