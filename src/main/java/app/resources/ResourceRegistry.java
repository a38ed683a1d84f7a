/*
 * Holds a c_2 named mutex, a map of bindings, an insertion-ordered set of closeables and a
 * volatile closed flag; closeQuietly closes one AutoCloseable through CommonUtils.
 */
package app.resources;

import com.transsion.hubsdk.aosp.trandreamanimation.CommonUtils;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kp.c_2;

public final class ResourceRegistry {
    public final c_2 mutex = new c_2(11);
    public final LinkedHashMap bindings = new LinkedHashMap<>();
    public final LinkedHashSet closeables = new LinkedHashSet<>();
    public volatile boolean closed;

    public static void closeQuietly(AutoCloseable autoCloseable) {
        // A null argument is ignored, and any Exception thrown by CommonUtils.closeQuietly is
        // rethrown wrapped in a RuntimeException.
        if (autoCloseable != null) {
            try {
                CommonUtils.closeQuietly(autoCloseable);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
