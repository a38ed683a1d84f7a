/*
 * Keeps one PushPreferences per file name in a static map; getInstance always uses the name
 * sp_push. On the first call it opens a private SharedPreferences from appContext and takes its
 * editor. appContext must be set before that first call. Otherwise the cached instance keeps null
 * prefs and editor, writes are dropped and reads return the default, and setting appContext later
 * does not change it.
 */
package push2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;

public final class PushPreferences {
    public static final HashMap instances = new HashMap();

    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;

    public static Context appContext;

    public void putString(String key, String value) {
        // Empty keys or values are ignored. apply() commits in the background without reporting
        // failure.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value) && editor != null) {
            editor.putString(key, value);
            editor.apply();
        }
    }

    public String getString(String key) {
        String empty = "";
        // Returns the stored value, or the default when the key is empty, prefs is null or the key
        // is absent.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(key) && prefs != null) {
            empty = prefs.getString(key, empty);
        }
        return empty;
    }

    public void putLong(String key, long value) {
        if (!TextUtils.isEmpty(key) && editor != null) {
            editor.putLong(key, value);
            editor.apply();
        }
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances for one name.
     */
    public static synchronized PushPreferences getInstance() {
        String name = "sp_push";
        if (TextUtils.isEmpty(name)) {
            throw new RuntimeException("please make sure you have valid file name");
        }
        PushPreferences instance = (PushPreferences) instances.get(name);
        if (instance == null) {
            instance = new PushPreferences();
            if (appContext != null) {
                instance.prefs = appContext.getSharedPreferences(name, Context.MODE_PRIVATE);

                if (instance.prefs != null) {
                    instance.editor = instance.prefs.edit();
                }
            }

            instances.put(name, instance);
        }

        return instance;
    }

    static {
        new HashSet(0);
        appContext = null;
    }
}
