/*
 * Repeating task for a LoginView. While the Athena SDK flag is on, it opens the MMKV store with ID
 * "AthenaKV" and passes it to the view's saveKeys when the store has keys. It then reposts itself
 * on the view's handler every 300000 ms (five minutes).
 */
package location;

import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.mmkv.MMKV;

import athena.AthenaConfig;
import logging.Logger2;

public final class AthenaCheckRunnable implements Runnable {

    @NonNull
    public final LoginView owner;

    public AthenaCheckRunnable(@NonNull LoginView fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {

        if (!AthenaConfig.athenaEnabled) {
            Logger2.info("Athena SDK isAthenaEnable = false");
            // Returning here without reposting ends the repeating cycle.
            return;
        }


        MMKV mmkv = null;

        String[] keys = null;

        try {
            mmkv = MMKV.mmkvWithID("AthenaKV", 2);

            keys = mmkv.allKeys();

        } catch (Exception e) {
            Logger2.error(Log.getStackTraceString(e));
            // A store that cannot be opened or read also ends the cycle.
            return;
        }

        LoginView fragment = owner;

        try {
            // An empty or null key list only skips saveKeys; the repost below still happens.
            if (keys != null && keys.length > 0) {
                fragment.saveKeys(mmkv);
            }

            ((Handler) fragment.handler).postDelayed(this, 300000L);

        } catch (Exception e) {
            Logger2.error(Log.getStackTraceString(e));
        }
    }
}
