package tudc.sdk.support.util;

import android.content.Context;
import android.content.SharedPreferences;

import sdk.common.core.AppContext;

/** A named preferences file of the TUDC UI kit (such as "TUDC", where the last login name stays). */
public class PrefsUtils {
    private final SharedPreferences prefs;

    private PrefsUtils(String name) {
        prefs = AppContext.get().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsUtils getInstance(String name) {
        return new PrefsUtils(name);
    }

    public static PrefsUtils getPrefs(String name) {
        return new PrefsUtils(name);
    }

    /** The value under key, or "" when there is none. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
