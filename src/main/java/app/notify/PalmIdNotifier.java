/*
 * Posts palm id change notices as in-process broadcasts through LocalBroadcastManager, copying the
 * caller's extras and marking the intent as local.
 */
package app.notify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.HashMap;

public abstract class PalmIdNotifier {
    public static final int version;

    static {
        version = 0;
        new HashMap();
    }

    // Broadcasts locally unless the bundle explicitly disables notification
    public static void sendPalmIdChange(Context context, Bundle bundle) {
        // A null bundle always broadcasts; a non-null bundle needs notify set to true, since
        // getBoolean returns false when the key is absent.
        if (bundle == null || bundle.getBoolean("notify")) {
            Intent intent = new Intent("intent.action.PALM_ID_CHANGE");
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Put after the extras, so it overrides any is_local value the bundle carried.
            intent.putExtra("is_local", true);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
