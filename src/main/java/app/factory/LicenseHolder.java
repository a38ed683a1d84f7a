/*
 * Provides one process-wide LicenseHolder, created on the first getInstance call and kept in the
 * static ValueHolder cache. The first caller loads a class by name through this class's loader and
 * calls its no-argument static instance method. If that throws, or returns something that is not a
 * LicenseHolder, a plain LicenseHolder is stored instead. Later calls read the cached value
 * without taking the lock.
 */
package app.factory;

import android.util.Log;

import app.log.PalmUtils;

import ref.ValueHolder;

public final class LicenseHolder {
    /**
     * Holds the shared instance; value stays null until the first getInstance call fills it.
     */
    public static final ValueHolder cache;

    static {
        ValueHolder holder = new ValueHolder();
        holder.value = null;
        cache = holder;
    }

    // Double-checked lazy lookup of the remote implementation, falling back to a default instance.
    public static LicenseHolder getInstance() {
        ValueHolder holder = cache;
        Object result;
        if (holder.value != null) {
            result = holder.value;
        } else {
            Class clazz = LicenseHolder.class;
            // Locking on the class object makes sure only one thread runs the reflective lookup
            // and fills the cache.
            synchronized (clazz) {
                // Checked again under the lock because another thread may have filled the cache
                // while this one waited.
                if (holder.value != null) {
                    result = holder.value;
                } else {
                    Object impl = null;
                    try {
                        Class implClass = Class.forName("tech.belraria.cloud.RemoteManager", true, clazz.getClassLoader());
                        impl = implClass.getDeclaredMethod("instance", new Class[0]).invoke(implClass, new Object[0]);
                    } catch (Throwable throwable) {
                        Log.w("PalmSDK", PalmUtils.formatLog("Core",
                                "Lice\u5b9e\u4f8b\u5316\u5931\u8d25\uff0cimpl=tech.belraria.cloud.RemoteManager\uff0ccaller=" + clazz.getName()), throwable);
                    }
                    // isInstance is false for null, so a failed lookup and a result of the wrong
                    // type both fall through to the default instance.
                    if (clazz.isInstance(impl)) {
                        holder.value = impl;
                        PalmUtils.logInfo("Core", "Lice\u5b9e\u4f8b\u5316\u6210\u529f\uff0cimpl=" + impl.getClass().getName()
                                + "\uff0ccaller=" + clazz.getName());
                    } else {
                        holder.value = new LicenseHolder();
                        StringBuilder sb = new StringBuilder("Lice\u4f7f\u7528\u9ed8\u8ba4\u5b9e\u73b0\uff0cdefault=");
                        sb.append(holder.value.getClass().getName());
                        sb.append("\uff0ctarget=");
                        // When impl is null, the log names the class that was looked up.
                        sb.append(impl != null ? impl.getClass().getName() : "tech.belraria.cloud.RemoteManager");
                        sb.append("\uff0ccaller=");
                        sb.append(clazz.getName());
                        PalmUtils.logInfo("Core", sb.toString());
                    }
                }
            }
            result = holder.value;
        }
        return (LicenseHolder) result;
    }
}
