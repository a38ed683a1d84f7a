/*
 * Adapts the theme-manager interface onto a platform class that is looked up by name at run time,
 * so every operation becomes a reflective call. Each call goes through invoke, which finds a
 * method on the target class by name and exact parameter types, lazily builds one shared instance
 * from the application context for non-static methods, and returns null whenever the class, a
 * parameter type, the method or the instance cannot be obtained. Package records returned by the
 * platform are copied field by field into TranThemePackageInfo. Callbacks are wrapped in dynamic
 * proxies that implement the platform callback type and forward each call to the caller's
 * ResultCallback by matching method name and parameter types.
 */
package com.transsion.hubsdk.aosp.resource.theme;

import android.annotation.NonNull;
import android.app.ActivityThread;
import android.content.Context;
import android.os.Handler;

import com.transsion.hubsdk.api.resource.theme.TranThemeManager;
import com.transsion.hubsdk.api.resource.theme.TranThemeManager.ResultCallback;
import com.transsion.hubsdk.api.resource.theme.TranThemePackageInfo;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.resource.theme.ITranThemeManagerAdapter;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class TranAospThemeManager implements ITranThemeManagerAdapter {

    private static final String TAG = "TranAospThemeManager";

    private static final String TARGET_CLASS = "com.transsion.resource.theme.TranThemeManager";

    private static final String TARGET_CALLBACK_CLASS = TARGET_CLASS + "$ResultCallback";

    /**
     * Null when the class cannot be resolved, in which case invoke returns null for every
     * operation.
     */
    private final Class<?> mTargetClass = TranDoorMan.getClass(TARGET_CLASS);

    /**
     * When this is null, every callback-taking operation does nothing, because its parameter-type
     * array then contains null and containsNull rejects it.
     */
    private final Class<?> mTargetCallbackClass = TranDoorMan.getClass(TARGET_CALLBACK_CLASS);

    /**
     * Built on the first non-static call by getTarget and reused afterwards; it stays null while
     * creation fails, so a later call tries again.
     */
    private Object mTarget;

    /**
     * Sits behind the proxies made by wrapCallback and maps platform callback calls onto a
     * TranThemeManager.ResultCallback.
     */
    public static class CallbackHandler implements InvocationHandler {

        private final TranThemeManager.ResultCallback mCallback;

        public CallbackHandler(TranThemeManager.ResultCallback callback) {
            mCallback = callback;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The proxy passes null for a method with no arguments, so it is swapped for an empty
            // array before being passed on.
            if (args == null) {
                args = new Object[0];
            }

            // Methods declared on Object, such as toString or hashCode, run directly on the
            // wrapped callback instead of being looked up by name.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(mCallback, args);
            }

            // Searches the callback's runtime class for a method with the same name and parameter
            // types, so forwarding works only where both callback types declare identical
            // signatures.
            final Method targetMethod = TranDoorMan.getMethod(
                    mCallback.getClass(),
                    method.getName(),
                    method.getParameterTypes());
            // A platform callback method with no match is ignored and the proxy returns null for
            // it.
            if (targetMethod == null) {
                return null;
            }
            return TranDoorMan.invokeMethod(targetMethod, mCallback, args);
        }
    }

    /**
     * The unchecked cast lets the caller's variable choose the type; a field holding a different
     * type fails at that assignment, for example an Integer variable receiving a String.
     */
    private <T> T getFieldValue(Object object, String fieldName) {
        if (object == null) {
            return null;
        }

        // The field is looked up by name on the object's runtime class, not on a fixed type.
        final Field field = TranDoorMan.getField(object.getClass(), fieldName);
        if (field == null) {
            return null;
        }
        return (T) TranDoorMan.getFieldValue(field, object);
    }

    /**
     * A null object, a missing field or a null value all give 0, so such a record does not fail
     * conversion.
     */
    private int getIntFieldValue(Object object, String fieldName) {
        final Integer result = getFieldValue(object, fieldName);
        if (result == null) {
            return 0;
        }
        return result;
    }

    private boolean getBooleanFieldValue(Object object, String fieldName) {
        final Boolean result = getFieldValue(object, fieldName);
        if (result == null) {
            return false;
        }
        return result;
    }

    /**
     * Copies eight named fields, in the order the constructor expects; absent fields become null,
     * 0 or false rather than causing an error.
     */
    private TranThemePackageInfo convertPackageInfo(Object packageInfo) {
        if (packageInfo == null) {
            return null;
        }
        TranSdkLog.d(TAG, "convertPackageInfo");

        return new TranThemePackageInfo(
                getFieldValue(packageInfo, "id"),
                getFieldValue(packageInfo, "author"),
                getIntFieldValue(packageInfo, "version"),
                getIntFieldValue(packageInfo, "type"),
                getFieldValue(packageInfo, "appDir"),
                getFieldValue(packageInfo, "description"),
                getBooleanFieldValue(packageInfo, "running"),
                getIntFieldValue(packageInfo, "targetUserId"));
    }

    /**
     * A null list stays null, while an empty list gives a new empty list; null elements become
     * null entries, so the sizes match.
     */
    private List<TranThemePackageInfo> convertPackageInfoList(List<?> packageInfoList) {
        if (packageInfoList == null) {
            return null;
        }

        final List<TranThemePackageInfo> resultList = new ArrayList<>();
        for (Object packageInfo : packageInfoList) {
            resultList.add(convertPackageInfo(packageInfo));
        }
        return resultList;
    }

    /**
     * Takes the context from the current application, so callers never pass one; it is null when
     * no application exists in the process.
     */
    private Context getApplicationContext() {
        final Context context = ActivityThread.currentApplication();
        if (null == context) {
            return null;
        }
        return context.getApplicationContext();
    }

    /**
     * A null entry can only come from mTargetCallbackClass in this class, and it means that method
     * cannot be looked up.
     */
    private boolean containsNull(Class<?>[] argsType) {
        for (Class<?> argType : argsType) {
            if (argType == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the constructor that takes one Context; any exception thrown by construction is
     * swallowed and gives null, leaving mTarget unset.
     */
    private Object getTarget() {
        if (mTarget == null && mTargetClass != null) {
            final Context context = getApplicationContext();
            if (context == null) {
                return null;
            }

            final Constructor constructor = TranDoorMan.getConstructor(
                    mTargetClass,
                    new Class[] {Context.class});
            if (constructor == null) {
                return null;
            }

            try {
                mTarget = constructor.newInstance(context);
            } catch (Exception e) {
                return null;
            }
        }
        return mTarget;
    }

    /**
     * Parameters are passed through unchanged, so their count and order must match argsType, and
     * the return value is cast to whatever type the caller assigns it to.
     */
    private <T> T invoke(String methodName, Class<?>[] argsType, Object... params) {
        if (mTargetClass == null || containsNull(argsType)) {
            return null;
        }

        final Method method = TranDoorMan.getMethod(mTargetClass, methodName, argsType);
        if (method == null) {
            return null;
        }

        // Static methods run with a null receiver and never force creation of the target instance.
        final Object target = Modifier.isStatic(method.getModifiers()) ? null : getTarget();
        if (!Modifier.isStatic(method.getModifiers()) && target == null) {
            return null;
        }
        return (T) TranDoorMan.invokeMethod(method, target, params);
    }

    /**
     * The result is dropped, so a void operation gives no sign that it could not run, and its
     * callback is then never called.
     */
    private void invokeVoid(String methodName, Class<?>[] argsType, Object... params) {
        invoke(methodName, argsType, params);
    }

    /**
     * The proxy is defined in the callback class's loader and implements only that type, so the
     * platform method's parameter check accepts it; a new proxy is made on each call.
     */
    private Object wrapCallback(TranThemeManager.ResultCallback callback) {
        if (callback == null || mTargetCallbackClass == null) {
            return null;
        }
        return Proxy.newProxyInstance(
                mTargetCallbackClass.getClassLoader(),
                new Class[]{mTargetCallbackClass},
                new CallbackHandler(callback));
    }

    @Override
    public List<TranThemePackageInfo> getInstalledPackageInfoList(int type) {
        // The overload is chosen through argsType: here the one-int version, with the int boxed
        // into the varargs array.
        return convertPackageInfoList((List<?>) invoke(
                "getInstalledPackageInfoList", new Class[]{int.class}, type));
    }

    @Override
    public List<TranThemePackageInfo> getInstalledPackageInfoList() {
        // An empty type array selects the overload with no arguments.
        return convertPackageInfoList((List<?>) invoke(
                "getInstalledPackageInfoList", new Class[]{}));
    }

    @Override
    public List<TranThemePackageInfo> getCurrentRunningPackageInfoList() {
        return convertPackageInfoList((List<?>) invoke(
                "getCurrentRunningPackageInfoList", new Class[]{}));
    }

    @Override
    public TranThemePackageInfo getCurrentRunningTheme(int userId) {
        // invoke's result type is inferred as Object here, because convertPackageInfo takes
        // Object.
        return convertPackageInfo(invoke(
                "getCurrentRunningTheme", new Class[]{int.class}, userId));
    }

    @Override
    public TranThemePackageInfo getPackageInfo(@NonNull String packageName) {
        return convertPackageInfo(invoke(
                "getPackageInfo", new Class[]{String.class}, packageName));
    }

    @Override
    public File getThemeFile(String type, String path, int userId) {
        // Returns null when the three-argument method is missing; otherwise the result is cast to
        // File.
        return (File) invoke(
                "getThemeFile", new Class[]{String.class, String.class, int.class} , type, path, userId);
    }

    @Override
    public boolean isThemeRunning(int type, int userId) {
        final Boolean result = (Boolean) invoke(
                "isThemeRunning", new Class[]{int.class, int.class}, type, userId);
        // A null result, meaning the call could not be made, is reported as false.
        return result != null && result;
    }

    @Override
    public boolean isIconThemeRunning() {
        final Boolean result = (Boolean) invoke("isIconThemeRunning", new Class[]{});
        return result != null && result;
    }

    @Override
    public void install(@NonNull File packageFile, boolean isPriv,
                        @NonNull ResultCallback callback,
                        @NonNull Handler handler) {
        // The platform callback class is given as the parameter type so that lookup matches the
        // platform signature, while the argument is the proxy that wraps the caller's callback.
        invokeVoid("install", new Class[]{File.class, boolean.class, mTargetCallbackClass, Handler.class},
                packageFile, isPriv, wrapCallback(callback), handler);
    }

    @Override
    public void uninstall(@NonNull String packageName,
                          @NonNull ResultCallback callback,
                          @NonNull Handler handler) {
        invokeVoid("uninstall", new Class[]{String.class, mTargetCallbackClass, Handler.class}, packageName, wrapCallback(callback), handler);
    }

    @Override
    public void enable(@NonNull String packageName,
                       @NonNull ResultCallback callback,
                       @NonNull Handler handler) {
        invokeVoid("enable", new Class[]{String.class, mTargetCallbackClass, Handler.class}, packageName, wrapCallback(callback), handler);
    }

    @Override
    public void disable(@NonNull String packageName,
                        @NonNull ResultCallback callback,
                        @NonNull Handler handler) {
        invokeVoid("disable", new Class[]{String.class, mTargetCallbackClass, Handler.class}, packageName, wrapCallback(callback), handler);
    }

    @Override
    public Object getAospPackageInfo(@NonNull String packageName) {
        // Returns the platform record as it is, without the conversion done by getPackageInfo.
        return invoke("getPackageInfo", new Class[]{String.class}, packageName);
    }

    @Override
    public void operate(@NonNull String packageName, int operateType,
                        @NonNull ResultCallback callback,
                        @NonNull Handler handler) {
        invokeVoid("operate", new Class[]{String.class, int.class, mTargetCallbackClass, Handler.class}, packageName, operateType, wrapCallback(callback), handler);
    }

    @Override
    public boolean isThemeRunning(int userId) {
        // The one-argument overload, selected by the single int in the type array.
        final Boolean result = (Boolean) invoke(
                "isThemeRunning", new Class[]{int.class}, userId);
        return result != null && result;
    }

    @Override
    public boolean isIconThemeRunning(int userId) {
        final Boolean result = (Boolean) invoke("isIconThemeRunning", new Class[]{int.class}, userId);
        return result != null && result;
    }

    @Override
    public File getThemeFile(String type, String path) {
        return (File) invoke(
                "getThemeFile", new Class[]{String.class, String.class} , type, path);
    }

    @Override
    public File getThemeFile(@NonNull TranThemePackageInfo tranThemePackageInfo, String path) {
        // The lookup uses the SDK's own TranThemePackageInfo type as the parameter, so it succeeds
        // only if the target class declares getThemeFile with exactly that type.
        return (File) invoke(
                "getThemeFile", new Class[]{TranThemePackageInfo.class, String.class}, tranThemePackageInfo, path);
    }

    @Override
    public TranThemePackageInfo getPackageInfo(@NonNull String packageName, int type) {
        // The two-argument overload is selected by the String and int entries in the type array.
        return convertPackageInfo(invoke( "getPackageInfo", new Class[]{String.class, int.class}, packageName, type));
    }

    @Override
    public void disable(@NonNull String packageName, int type, String path,
                        @NonNull ResultCallback callback,
                        @NonNull Handler handler) {
        // The five-entry type array must line up with the five arguments in order, including the
        // proxy in the fourth position.
        invokeVoid("disable", new Class[]{String.class, int.class, String.class, mTargetCallbackClass, Handler.class}, packageName, type, path, wrapCallback(callback), handler);
    }

    @Override
    public void enable(@NonNull String packageName, int type, String path,
                       @NonNull ResultCallback callback,
                       @NonNull Handler handler) {
        invokeVoid("enable", new Class[]{String.class, int.class, String.class, mTargetCallbackClass, Handler.class}, packageName, type, path, wrapCallback(callback), handler);
    }

    @Override
    public void disableOne(@NonNull String packageName,
                        @NonNull ResultCallback callback,
                        @NonNull Handler handler) {
        invokeVoid("disableOne", new Class[]{String.class, mTargetCallbackClass, Handler.class}, packageName, wrapCallback(callback), handler);
    }

    @Override
    public void disableAll(@NonNull ResultCallback callback,
                           @NonNull Handler handler) {
        // Takes no package name, so the type array starts with the callback class.
        invokeVoid("disableAll", new Class[]{mTargetCallbackClass, Handler.class}, wrapCallback(callback), handler);
    }

    @Override
    public void toggle(@NonNull String packageName, int type, String path, boolean priv,
                       @NonNull ResultCallback callback,
                       @NonNull Handler handler) {
        // The six types and six arguments must stay aligned; a mismatch makes the lookup or the
        // invocation fail, and nothing is run.
        invokeVoid("toggle", new Class[]{String.class, int.class, String.class, boolean.class, mTargetCallbackClass, Handler.class}, packageName, type, path, priv, wrapCallback(callback), handler);
    }
}
