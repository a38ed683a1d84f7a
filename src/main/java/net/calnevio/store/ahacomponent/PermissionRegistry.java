/*
 * Keeps a static map from permission name to its callbacks. register appends to the list, and
 * getCallbacks returns a copy of it, or null when none was registered.
 */
package net.calnevio.store.ahacomponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The callbacks that wait for the answer to a permission, by the permission's name. */
public final class PermissionRegistry {
    private static final Map<String, List<PermissionCallback>> CALLBACKS = new HashMap<>();

    private PermissionRegistry() {
    }

    /**
     * Both methods lock on the class, so calls from different threads do not interleave, and
     * registering the same callback twice stores it twice.
     */
    public static synchronized void register(String permission, PermissionCallback callback) {
        List<PermissionCallback> list = CALLBACKS.get(permission);
        if (list == null) {
            list = new ArrayList<>();
            CALLBACKS.put(permission, list);
        }
        list.add(callback);
    }

    public static synchronized List<PermissionCallback> getCallbacks(String permission) {
        List<PermissionCallback> list = CALLBACKS.get(permission);
        return list == null ? null : new ArrayList<>(list);
    }
}
