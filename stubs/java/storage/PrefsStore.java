/* Stand-in for the analytics (Athena) SDK's stored values (see handler.TrackHandler): strings kept in the app's shared preferences. */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    private static volatile PrefsStore instance;
    private final SharedPreferences prefs;

    private PrefsStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("athena", Context.MODE_PRIVATE);
    }

    public static PrefsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                if (instance == null) {
                    instance = new PrefsStore(context);
                }
            }
        }
        return instance;
    }

    public String readString(String key) {
        return prefs.getString(key, "");
    }
}
