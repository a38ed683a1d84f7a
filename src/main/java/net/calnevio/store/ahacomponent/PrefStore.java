/*
 * Reads and writes boolean flags in the private preferences file "game_store", which is opened
 * through AppManager's context on each call.
 */
package net.calnevio.store.ahacomponent;

import android.content.Context;
import android.content.SharedPreferences;

import net.calnevio.store.ahacomponent.manager.AppManager;

/** The game store's own flags, kept in the app's preferences. */
public final class PrefStore {

    private PrefStore() {
    }

    private static SharedPreferences prefs() {
        return AppManager.getContext().getSharedPreferences("game_store", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getBoolean already sees the value.
        prefs().edit().putBoolean(key, value).apply();
    }
}
