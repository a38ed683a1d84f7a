/*
 * Stand-in for the vendor app store's client SDK (not served, and no store here): the store's
 * config of an app, kept on this device. fetchConfig answers on its own thread, as the SDK does,
 * with the config kept for the package ("{}" while none is), and code 0.
 */
package store;

import android.content.Context;
import android.content.SharedPreferences;

public final class StoreClient {
  public static StoreClient instance;

  public interface ConfigListener {
    /** code 0 and the package's config, or a non-zero code and null. */
    void onResult(int code, String config);
  }

  private final SharedPreferences configs;

  private StoreClient(Context context) {
    configs = context.getApplicationContext().getSharedPreferences("store_client_configs", Context.MODE_PRIVATE);
  }

  public static synchronized void init(Context context) {
    if (instance == null) {
      instance = new StoreClient(context);
    }
  }

  public void fetchConfig(String packageName, ConfigListener listener) {
    new Thread(() -> {
      if (packageName == null || packageName.isEmpty()) {
        listener.onResult(1, null);
        return;
      }
      listener.onResult(0, configs.getString(packageName, "{}"));
    }).start();
  }
}
