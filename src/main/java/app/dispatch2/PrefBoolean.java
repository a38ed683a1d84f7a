package app.dispatch2;

import android.content.SharedPreferences;

/**
 * An object that wraps a named Boolean preference and allows for getting/setting it.
 * Reads of the preference are cached.
 */
public final class PrefBoolean {
  public final String key;
  public final boolean defaultValue;
  public final PrefsProvider owner;

  public boolean loaded;
  public boolean value;

  public PrefBoolean(PrefsProvider owner, String key, boolean defaultValue) {
    this.owner = owner;

    com.google.android.gms.common.internal.u_2.f(key);

    this.key = key;
    this.defaultValue = defaultValue;
  }

  /**
   * Sets the new value and writes it to the preferences.
   */
  public final void setValue(boolean newValue) {
    SharedPreferences.Editor editor = owner.getPreferences().edit();
    editor.putBoolean(key, newValue);
    // apply() writes asynchronously, but the cache is updated at once, so later reads see the new
    // value.
    editor.apply();
    this.value = newValue;
  }

  /**
   * Gets the value from the local cache or the preference if it has never been
   * accessed.
   */
  public final boolean getValue() {
    // Only the first read goes to the preferences. Later changes to the same key made outside this
    // object are never seen.
    if (!loaded) {
      loaded = true;
      // Returns the boolean value of preference with key or default value
      this.value = owner.getPreferences().getBoolean(key, defaultValue);
    }
    return value;
  }
}
