/*
 * Lazily creates one shared wrapper around the store from StoreManagerLite and reads strings from
 * it, clearing any value that looks corrupted before returning it.
 */
package app.palm.http;

import android.content.Context;
import android.text.TextUtils;

import app.log.PalmUtils;

import com.transsion.security.api.hap.StoreManagerLite;

import hyperion.hap.IStoreManager;

public final class SecureStorage {
    public static SecureStorage instance;
    public final IStoreManager store;

    public SecureStorage(Context context) {
        store = StoreManagerLite.Companion.getInstance(context, false);
    }

    /**
     * Only the first call uses its context; later calls return the existing instance whatever
     * context they pass.
     */
    public static SecureStorage getInstance(Context context) {
        if (instance == null) {
            synchronized (SecureStorage.class) {
                if (instance == null) {
                    instance = new SecureStorage(context);
                }
            }
        }
        return instance;
    }

    public String getString(String key) {
        String value = store.loadString(key);

        // Two consecutive replacement characters mean the stored value is corrupted.
        if (!TextUtils.isEmpty(value)) {
            int count = 0;
            for (int i = 0; i < value.length(); i++) {
                if (value.charAt(i) == '\uFFFD') {
                    count++;
                    if (count >= 2) {
                        PalmUtils.logWarn("Storage", "TEE数据损坏已自动清除，key=".concat(key));
                        store.saveString(key, "");
                        return null;
                    }
                } else {
                    count = 0;
                }
            }
        }
        return value;
    }
}
