package helper;

import android.content.Context;

import com.transsion.tecnospot.utils.DataCleanUtils;

/**
 * The app's cache as the settings screen shows and clears it: the size of the internal and
 * external cache folders (DataCleanUtils), and their clearing on a worker thread.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The cache's size as text (such as "1.5MB"), or "" when it can't be read. */
    public String getCacheSize(Context context) {
        try {
            return DataCleanUtils.getTotalCacheSize();
        } catch (Exception e) {
            return "";
        }
    }

    /** Clears the cache on a worker thread, then runs onCleared there. */
    public void clearCache(Context context, Runnable onCleared) {
        new Thread(() -> {
            DataCleanUtils.cleanInternalCache();
            onCleared.run();
        }).start();
    }
}
