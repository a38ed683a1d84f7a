/*
 * Looks up a per-class object in one map, keyed by fully qualified class name and shared through
 * the single enum constant. A hit is cast and returned; a miss calls CameraUtils.throwError and
 * then throws, so the method never returns null.
 */
package com.transsion.camera.adapter;

import com.transsion.camera.utils.CameraUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public enum ImageryGuideAdapter {
    INSTANCE;

    private final Map<String, Object> mUIManagers = new HashMap<>();

    public <T> T getHelpGuideManagerFactory(Class<T> cls, Supplier<T> supplier, Object... args) {
        T t = (T) this.mUIManagers.get(cls.getName());
        if (t != null) {
            return t;
        }
        CameraUtils.throwError();
        throw null;
    }
}
