/*
 * Every instance opens the same private "default_preferences" file through the application
 * context, so all instances share their values. Each put and remove opens its own editor and
 * applies it: the value is in memory at once, and the disk write happens later.
 */
package storage.preference.app;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's default preferences file, by key: strings, ints and longs. */
public class DefaultPreferences {
    private final SharedPreferences prefs;

    public DefaultPreferences(Context context) {
        // The application context ties the file to the app rather than to whichever screen built
        // this object.
        prefs = context.getApplicationContext().getSharedPreferences("default_preferences", Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public String getString(String key, String defaultValue) {
        // A key stored under another type throws ClassCastException rather than returning the
        // default.
        return prefs.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
