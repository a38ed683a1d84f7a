package com.transsion.hubsdk.common.reflect;

import com.transsion.hubsdk.common.util.TranSdkLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The SDK's reflection helper: the AOSP adapters reach hidden framework classes through it. A
 * class or method that the device lacks gives null, and a call through a null method or one that
 * throws gives null too, so an adapter on a device without the class does nothing.
 */
public final class TranDoorMan {
    private static final String TAG = "TranDoorMan";

    private TranDoorMan() {
    }

    public static Class<?> getClass(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            TranSdkLog.i(TAG, "no class " + className);
            return null;
        }
    }

    public static Method getMethod(Class<?> clazz, String name, Class<?>... parameterTypes) {
        if (clazz == null) {
            return null;
        }
        try {
            Method method = clazz.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            TranSdkLog.i(TAG, "no method " + clazz.getName() + "." + name);
            return null;
        }
    }

    public static Object invokeMethod(Method method, Object receiver, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            return method.invoke(receiver, args);
        } catch (Throwable e) {
            TranSdkLog.i(TAG, "call failed " + method.getName() + ": " + e);
            return null;
        }
    }

    public static Constructor<?> getConstructor(Class<?> clazz, Class<?>... parameterTypes) {
        if (clazz == null) {
            return null;
        }
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor(parameterTypes);
            constructor.setAccessible(true);
            return constructor;
        } catch (Throwable e) {
            TranSdkLog.i(TAG, "no constructor of " + clazz.getName());
            return null;
        }
    }

    /** The field of the class or of one of its superclasses. */
    public static Field getField(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (Throwable e) {
                // look in the superclass
            }
        }
        TranSdkLog.i(TAG, "no field " + name);
        return null;
    }

    public static Object getFieldValue(Field field, Object receiver) {
        if (field == null) {
            return null;
        }
        try {
            return field.get(receiver);
        } catch (Throwable e) {
            TranSdkLog.i(TAG, "read failed " + field.getName() + ": " + e);
            return null;
        }
    }
}
