/*
 * Adapts the SDK theme-files interface to a platform class that is looked up by name and called
 * through reflection. The constructor resolves the target class and its nested listener interface
 * once. Each forwarding method hands a method name, an exact parameter-type array and the
 * arguments to invoke, which finds the matching method. Static methods are called directly, while
 * instance methods go to a singleton that getTarget fetches and caches. The current running theme
 * is converted field by field into a TranThemePackageInfo, and SDK listeners are wrapped in a
 * dynamic proxy that routes the target's callbacks back to them.
 */
package com.transsion.hubsdk.aosp.resource.theme;

import android.graphics.Matrix;
import android.os.Bundle;

import com.transsion.hubsdk.api.resource.theme.TranThemeFilesProvider;
import com.transsion.hubsdk.api.resource.theme.TranThemePackageInfo;
import com.transsion.hubsdk.api.resource.theme.TranThemeResourceInfo;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.resource.theme.ITranThemeFilesProviderAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Forwarding methods return null, or 0f for the float getters, when the target class, the method
 * or its instance cannot be obtained, so callers must accept empty results. The category getters
 * and the resource-info getters never reach the target at all.
 */
public class TranAospThemeFilesProvider implements ITranThemeFilesProviderAdapter {
    /**
     * Resolved once in the constructor; if lookup yields null, every invoke call returns null
     * straight away.
     */
    private static final String TARGET_CLASS = "com.transsion.resource.theme.TranThemeFilesProvider";
    /**
     * The binary name of the nested Listener interface. It is both the parameter type used to
     * select registerListener and the interface implemented by the proxy built in wrapListener.
     */
    private static final String TARGET_LISTENER_CLASS = "com.transsion.resource.theme.TranThemeFilesProvider$Listener";
    private final Class<?> mTargetClass;
    private final Class<?> mTargetListenerClass;
    /**
     * Not final because it is filled lazily by getTarget; it stays null while getInstance yields
     * null, so the next instance-method call retries the lookup.
     */
    private Object mTarget;

    public TranAospThemeFilesProvider() {
        // Both lookups run once per adapter, and either result may be null; later code checks for
        // that instead of failing here.
        mTargetClass = TranDoorMan.getClass(TARGET_CLASS);
        mTargetListenerClass = TranDoorMan.getClass(TARGET_LISTENER_CLASS);
    }

    /**
     * These twelve category getters do no forwarding and always return the immutable empty map, so
     * a caller cannot add entries to the result.
     */
    @Override
    public Map<String, List<String>> getThemeCategories() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getThemeCategoryDescs() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getThemeCategoryTitles() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getWallpaperCategoryDescs() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getWallpaperCategoryTitles() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, List<String>> getWallpaperCategories() {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, List<String>> getThemeCategories(String themeId) {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getThemeCategoryDescs(String themeId) {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getThemeCategoryTitles(String themeId) {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getWallpaperCategoryDescs(String packageName) {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, String> getWallpaperCategoryTitles(String packageName) {
        return Collections.emptyMap();
    }

    @Override
    public Map<String, List<String>> getWallpaperCategories(String packageName) {
        return Collections.emptyMap();
    }

    @Override
    public List<File> getThemeLockPreview(String themeId) {
        // The Class array picks the exact overload on the target, and the return type T is
        // inferred from this method's declared return type through an unchecked cast.
        return invoke("getThemeLockPreview", new Class[]{String.class}, themeId);
    }

    @Override
    public List<File> getThemePreview(String themeId) {
        return invoke("getThemePreview", new Class[]{String.class}, themeId);
    }

    @Override
    public TranThemePackageInfo getCurrentRunningTheme(int userHandle) {
        // invoke yields the target's own package-info object, or null, and convertPackageInfo maps
        // null to null.
        return convertPackageInfo(invoke("getCurrentRunningTheme", new Class[]{int.class}, userHandle));
    }

    @Override
    public File getCurrentThemeRootFile(int userHandle) {
        return invoke("getCurrentThemeRootFile", new Class[]{int.class}, userHandle);
    }

    /**
     * Returns null without consulting the target, the same as both getThemeResources overloads.
     */
    @Override
    public TranThemeResourceInfo getCurrentThemeResources() {
        return null;
    }

    @Override
    public String getCurrentFontPath() {
        // An empty type array selects the no-argument overload, and the varargs array is then
        // empty as well.
        return invoke("getCurrentFontPath", new Class[]{});
    }

    @Override
    public List<File> getCurrentDraggableIcons(String packageName) {
        return invoke("getCurrentDraggableIcons", new Class[]{String.class}, packageName);
    }

    @Override
    public List<File> getCurrentDraggableIcons(String packageName, String className) {
        return invoke("getCurrentDraggableIcons", new Class[]{String.class, String.class},
                packageName, className);
    }

    @Override
    public List<File> getCurrentDraggableIcons(String packageName, String className,
            int targetUserHandle) {
        // int.class selects the overload taking a primitive int. targetUserHandle is boxed into an
        // Integer inside the varargs array, and reflection unboxes it again when calling.
        return invoke("getCurrentDraggableIcons", new Class[]{String.class, String.class, int.class},
                packageName, className, targetUserHandle);
    }

    @Override
    public File getCurrentAppIcon(String packageName) {
        return invoke("getCurrentAppIcon", new Class[]{String.class}, packageName);
    }

    @Override
    public File getCurrentAppIcon(String packageName, String className) {
        return invoke("getCurrentAppIcon", new Class[]{String.class, String.class}, packageName,
                className);
    }

    @Override
    public File getCurrentAppIcon(String packageName, String className, int targetUserHandle) {
        return invoke("getCurrentAppIcon", new Class[]{String.class, String.class, int.class},
                packageName, className, targetUserHandle);
    }

    @Override
    public File getCurrentIconMask() {
        return invoke("getCurrentIconMask", new Class[]{});
    }

    @Override
    public File getCurrentIconBackground() {
        return invoke("getCurrentIconBackground", new Class[]{});
    }

    @Override
    public File getCurrentIconForeground() {
        return invoke("getCurrentIconForeground", new Class[]{});
    }

    @Override
    public Matrix getCurrentIconTransformMatrix() {
        return invoke("getCurrentIconTransformMatrix", new Class[]{});
    }

    @Override
    public float getCurrentIconSaturationLevel() {
        // A null result becomes 0f. For example, if the target class was not found, invoke returns
        // null and this yields 0f, which callers cannot tell apart from a real level of zero.
        Float result = invoke("getCurrentIconSaturationLevel", new Class[]{});
        return result == null ? 0f : result;
    }

    @Override
    public File getCurrentThemeRootFile(int userHandle, int targetUserHandle) {
        return invoke("getCurrentThemeRootFile", new Class[]{int.class, int.class}, userHandle,
                targetUserHandle);
    }

    @Override
    public List<File> getCurrentDraggableIcons(String packageName, int targetUserHandle) {
        return invoke("getCurrentDraggableIcons", new Class[]{String.class, int.class}, packageName,
                targetUserHandle);
    }

    @Override
    public File getCurrentAppIcon(String packageName, int targetUserHandle) {
        return invoke("getCurrentAppIcon", new Class[]{String.class, int.class}, packageName,
                targetUserHandle);
    }

    @Override
    public File getCurrentIconMask(int targetUserHandle) {
        return invoke("getCurrentIconMask", new Class[]{int.class}, targetUserHandle);
    }

    @Override
    public File getCurrentIconBackground(int targetUserHandle) {
        return invoke("getCurrentIconBackground", new Class[]{int.class}, targetUserHandle);
    }

    @Override
    public File getCurrentIconForeground(int targetUserHandle) {
        return invoke("getCurrentIconForeground", new Class[]{int.class}, targetUserHandle);
    }

    @Override
    public Matrix getCurrentIconTransformMatrix(int targetUserHandle) {
        return invoke("getCurrentIconTransformMatrix", new Class[]{int.class}, targetUserHandle);
    }

    @Override
    public float getCurrentIconSaturationLevel(int targetUserHandle) {
        Float result = invoke("getCurrentIconSaturationLevel", new Class[]{int.class},
                targetUserHandle);
        // Same null-to-0f mapping as the no-argument overload.
        return result == null ? 0f : result;
    }

    @Override
    public File getCurrentFontDescription() {
        return invoke("getCurrentFontDescription", new Class[]{});
    }

    /**
     * Returns null without forwarding, whatever themeId is.
     */
    @Override
    public TranThemeResourceInfo getThemeResources(String themeId) {
        return null;
    }

    @Override
    public TranThemeResourceInfo getThemeResources(String themeId, int targetUserHandle) {
        return null;
    }

    @Override
    public File getAppIcon(String packageName, String className) {
        return invoke("getAppIcon", new Class[]{String.class, String.class}, packageName, className);
    }

    @Override
    public File getAppIcon(String packageName, String className, int targetUserHandle) {
        return invoke("getAppIcon", new Class[]{String.class, String.class, int.class}, packageName,
                className, targetUserHandle);
    }

    @Override
    public File getAppIcon(String packageName, String themeId, String className) {
        return invoke("getAppIcon", new Class[]{String.class, String.class, String.class},
                packageName, themeId, className);
    }

    @Override
    public File getAppIcon(String packageName, String themeId, String className,
            int targetUserHandle) {
        return invoke("getAppIcon", new Class[]{String.class, String.class, String.class, int.class},
                packageName, themeId, className, targetUserHandle);
    }

    @Override
    public List<File> getDraggableIcons(String packageName, String className) {
        return invoke("getDraggableIcons", new Class[]{String.class, String.class}, packageName,
                className);
    }

    @Override
    public List<File> getDraggableIcons(String packageName, String className,
            int targetUserHandle) {
        return invoke("getDraggableIcons", new Class[]{String.class, String.class, int.class},
                packageName, className, targetUserHandle);
    }

    @Override
    public List<File> getDraggableIcons(String packageName, String themeId, String className) {
        return invoke("getDraggableIcons", new Class[]{String.class, String.class, String.class},
                packageName, themeId, className);
    }

    @Override
    public List<File> getDraggableIcons(String packageName, String themeId, String className,
            int targetUserHandle) {
        return invoke("getDraggableIcons",
                new Class[]{String.class, String.class, String.class, int.class}, packageName,
                themeId, className, targetUserHandle);
    }

    @Override
    public File getIconMask(String packageName) {
        return invoke("getIconMask", new Class[]{String.class}, packageName);
    }

    @Override
    public File getIconMask(String packageName, int targetUserHandle) {
        return invoke("getIconMask", new Class[]{String.class, int.class}, packageName,
                targetUserHandle);
    }

    @Override
    public File getIconBackground(String packageName) {
        return invoke("getIconBackground", new Class[]{String.class}, packageName);
    }

    @Override
    public File getIconBackground(String packageName, int targetUserHandle) {
        return invoke("getIconBackground", new Class[]{String.class, int.class}, packageName,
                targetUserHandle);
    }

    @Override
    public File getIconForeground(String packageName) {
        return invoke("getIconForeground", new Class[]{String.class}, packageName);
    }

    @Override
    public File getIconForeground(String packageName, int targetUserHandle) {
        return invoke("getIconForeground", new Class[]{String.class, int.class}, packageName,
                targetUserHandle);
    }

    @Override
    public Matrix getIconTransformMatrix(String packageName) {
        return invoke("getIconTransformMatrix", new Class[]{String.class}, packageName);
    }

    @Override
    public Matrix getIconTransformMatrix(String packageName, int targetUserHandle) {
        return invoke("getIconTransformMatrix", new Class[]{String.class, int.class}, packageName,
                targetUserHandle);
    }

    @Override
    public float getIconSaturationLevel(String packageName) {
        Float result = invoke("getIconSaturationLevel", new Class[]{String.class}, packageName);
        // Same null-to-0f rule as the current-theme saturation getters.
        return result == null ? 0f : result;
    }

    @Override
    public float getIconSaturationLevel(String packageName, int targetUserHandle) {
        Float result = invoke("getIconSaturationLevel", new Class[]{String.class, int.class},
                packageName, targetUserHandle);
        return result == null ? 0f : result;
    }

    @Override
    public List<File> getFonts(String packageName) {
        return invoke("getFonts", new Class[]{String.class}, packageName);
    }

    @Override
    public List<File> getFonts(String packageName, int targetUserHandle) {
        return invoke("getFonts", new Class[]{String.class, int.class}, packageName,
                targetUserHandle);
    }

    @Override
    public String getFontPath(String packageName) {
        return invoke("getFontPath", new Class[]{String.class}, packageName);
    }

    @Override
    public String getFontPath(String packageName, int targetUserHandle) {
        return invoke("getFontPath", new Class[]{String.class, int.class}, packageName,
                targetUserHandle);
    }

    @Override
    public File getFontDescription(String packageName) {
        return invoke("getFontDescription", new Class[]{String.class}, packageName);
    }

    @Override
    public File getFontDescription(String packageName, int targetUserHandle) {
        return invoke("getFontDescription", new Class[]{String.class, int.class}, packageName,
                targetUserHandle);
    }

    @Override
    public List<File> getThemeThumbPreview(String packageName) {
        return invoke("getThemeThumbPreview", new Class[]{String.class}, packageName);
    }

    @Override
    public List<File> getThemeThumbPreview(String packageName, int targetUserHandle) {
        return invoke("getThemeThumbPreview", new Class[]{String.class, int.class}, packageName,
                targetUserHandle);
    }

    @Override
    public List<File> getThemeLockPreview(String packageName, int targetUserHandle) {
        return invoke("getThemeLockPreview", new Class[]{String.class, int.class}, packageName,
                targetUserHandle);
    }

    @Override
    public List<File> getThemePreview(String packageName, int targetUserHandle) {
        return invoke("getThemePreview", new Class[]{String.class, int.class}, packageName,
                targetUserHandle);
    }

    @Override
    public File getWallpaper(int which, String uri) {
        // which and uri are passed through unchanged, and the target's result or null is returned
        // as is.
        return invoke("getWallpaper", new Class[]{int.class, String.class}, which, uri);
    }

    @Override
    public File getWallpaper(int which, String uri, int targetUserHandle) {
        return invoke("getWallpaper", new Class[]{int.class, String.class, int.class}, which, uri,
                targetUserHandle);
    }

    @Override
    public void registerListener(TranThemeFilesProvider.Listener l) {
        // The SDK listener is wrapped before registration. If the listener interface was not
        // found, the type array holds null and invoke makes no call. If l is null but the
        // interface exists, a null argument is forwarded.
        invokeVoid("registerListener", new Class[]{mTargetListenerClass}, wrapListener(l));
    }

    /**
     * Builds the SDK package info by reading the target object's fields by name. Missing fields
     * become null, 0 or false rather than causing a failure.
     */
    private TranThemePackageInfo convertPackageInfo(Object packageInfo) {
        if (packageInfo == null) {
            return null;
        }

        // The Bundle is read on its own so it can be copied below. A new Bundle holds the same
        // mappings, so adding or removing keys on the returned info does not change the target's
        // bundle, although the values themselves are shared.
        Bundle bundle = getFieldValue(packageInfo, "mBundle");
        // Argument order must match the TranThemePackageInfo constructor. The string literals are
        // the target object's field names, so renaming a field on either side silently turns that
        // value into its default.
        return new TranThemePackageInfo(getFieldValue(packageInfo, "id"),
                getFieldValue(packageInfo, "author"), getIntFieldValue(packageInfo, "version"),
                getIntFieldValue(packageInfo, "type"), getFieldValue(packageInfo, "appDir"),
                getFieldValue(packageInfo, "description"), getFieldValue(packageInfo, "mRootDir"),
                bundle == null ? null : new Bundle(bundle),
                getBooleanFieldValue(packageInfo, "running"),
                getIntFieldValue(packageInfo, "targetUserId"),
                getIntFieldValue(packageInfo, "typeFlags"),
                getIntFieldValue(packageInfo, "enabledOrder"));
    }

    /**
     * Looks up the field on the object's runtime class and returns its value through an unchecked
     * cast. If the value is of a different type than the caller's variable, a ClassCastException
     * is raised at the caller's assignment.
     */
    private <T> T getFieldValue(Object obj, String fieldName) {
        if (obj == null) {
            return null;
        }

        Field field = TranDoorMan.getField(obj.getClass(), fieldName);
        if (field == null) {
            return null;
        }

        return (T) TranDoorMan.getFieldValue(field, obj);
    }

    private int getIntFieldValue(Object obj, String fieldName) {
        Integer i = getFieldValue(obj, fieldName);
        // A missing field or a null value gives 0, so "version", for example, reads as 0 when the
        // target lacks it.
        return (i == null) ? 0 : i;
    }

    private boolean getBooleanFieldValue(Object obj, String fieldName) {
        Boolean b = getFieldValue(obj, fieldName);
        // A missing or null value reads as false; the Boolean is only unboxed after the null
        // check.
        return (b != null && b);
    }

    /**
     * Supplies the receiver for non-static target methods. It calls a static getInstance once and
     * reuses the cached result on later calls.
     */
    private Object getTarget() {
        if (mTarget == null && mTargetClass != null) {
            Method method = TranDoorMan.getMethod(mTargetClass, "getInstance");
            // Only a static getInstance is accepted, because it is invoked with a null receiver
            // below.
            if (method == null || !Modifier.isStatic(method.getModifiers())) {
                return null;
            }
            // Cached only when non-null in effect: a null result leaves mTarget null, so the next
            // call repeats the lookup.
            mTarget = TranDoorMan.invokeMethod(method, null);
        }
        return mTarget;
    }

    /**
     * A null entry means a class lookup failed, such as mTargetListenerClass. invoke checks this
     * before getMethod, so no lookup is ever attempted with a null parameter type.
     */
    private boolean containsNull(Class<?>[] classes) {
        for (Class<?> clazz : classes) {
            if (clazz == null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reaches the result in three guarded steps: resolve the method by name and exact types, pick
     * the receiver, then invoke. Any failed step returns null instead of throwing.
     */
    private <T> T invoke(String name, Class<?>[] parameterTypes, Object... args) {
        if (mTargetClass == null || containsNull(parameterTypes)) {
            return null;
        }

        Method method = TranDoorMan.getMethod(mTargetClass, name, parameterTypes);
        if (method == null) {
            return null;
        }

        // Static methods get a null receiver and never trigger the singleton lookup, while
        // instance methods need getTarget to succeed.
        Object instance = Modifier.isStatic(method.getModifiers()) ? null : getTarget();
        if (!Modifier.isStatic(method.getModifiers()) && instance == null) {
            return null;
        }

        // The cast is unchecked, so T comes from the call site; a float getter, for example,
        // receives the result as a Float.
        return (T) TranDoorMan.invokeMethod(method, instance, args);
    }

    private void invokeVoid(String name, Class<?>[] parameterTypes, Object... args) {
        // Reuses the same lookup and guards, and simply discards the result.
        invoke(name, parameterTypes, args);
    }

    /**
     * Returns a proxy implementing the target Listener interface that delegates to l, or null when
     * either l or the interface is absent.
     */
    private Object wrapListener(TranThemeFilesProvider.Listener l) {
        if (l == null || mTargetListenerClass == null) {
            return null;
        }
        // The interface's own class loader is used so the proxy class is defined where the
        // target's Listener type is visible.
        return Proxy.newProxyInstance(mTargetListenerClass.getClassLoader(),
                new Class[]{mTargetListenerClass}, new ListenerHandler(l));
    }

    /**
     * Receives every call the target makes on the proxy and forwards it to the SDK listener it
     * wraps.
     */
    public static class ListenerHandler implements InvocationHandler {
        private final TranThemeFilesProvider.Listener mListener;

        public ListenerHandler(TranThemeFilesProvider.Listener l) {
            mListener = l;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Proxy passes null for methods without parameters. Swapping in an empty array lets
            // the length check below and the forwarded calls always work with an array.
            if (args == null) {
                args = new Object[0];
            }

            // equals, hashCode and toString go straight to the wrapped listener, so the proxy
            // reports the listener's identity and text. An equals argument that is itself such a
            // proxy is compared by its wrapped listener.
            if (method.getDeclaringClass() == Object.class) {
                if ("equals".equals(method.getName()) && args.length == 1 && args[0] != null
                        && Proxy.isProxyClass(args[0].getClass())
                        && Proxy.getInvocationHandler(args[0]) instanceof ListenerHandler) {
                    args = new Object[]{
                            ((ListenerHandler) Proxy.getInvocationHandler(args[0])).mListener};
                }
                // For Object methods the wrapped listener answers directly, so hashCode and
                // toString come from the listener itself.
                return method.invoke(mListener, args);
            }

            // The listener method is found by the same name and by the target interface method's
            // parameter types, on the listener's runtime class. A callback only reaches the
            // listener when those types match exactly; for example, a target method taking one
            // String maps to a listener method of the same name taking one String.
            Method tranMethod = TranDoorMan.getMethod(mListener.getClass(), method.getName(),
                    method.getParameterTypes());
            if (tranMethod == null) {
                // A callback with no matching listener method is ignored, and null goes back to
                // the target.
                return null;
            }
            // The listener's return value, or null, is handed back to the target as the proxy
            // call's result.
            return TranDoorMan.invokeMethod(tranMethod, mListener, args);
        }
    }
}
