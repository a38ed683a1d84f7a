/*
 * On API levels 26 and 27 only, passes an exception to the handler returned by Thread's
 * getUncaughtExceptionPreHandler, which is looked up by reflection. The lookup runs at most once
 * per instance. Its result is cached in _preHandler, and the instance itself marks "not looked up
 * yet", because null already means "not found".
 */
package app.crash;

import android.os.Build;

import coroutinecontext.AbstractElement;
import coroutinecontext.ElementContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlinx.coroutines.x_2;
import kotlinx.coroutines.y_2;

public final class UncaughtExceptionDispatcher extends AbstractElement implements y_2 {

    // Holds this instance until the lookup has run, then the found method or null
    private volatile Object _preHandler = this;

    public UncaughtExceptionDispatcher() {
        super(x_2.a);
    }

    @Override
    public final void r(Throwable exception, ElementContext context) throws IllegalAccessException, InvocationTargetException {
        int sdkInt = Build.VERSION.SDK_INT;
        // Only 26 and 27 pass this check; every other level returns without doing anything.
        if (!(26 <= sdkInt && sdkInt < 28)) return;
        Method getHandler;
        Object preHandler = _preHandler;
        // Any value other than the sentinel is a cached result, which may be null.
        if (preHandler != this) {
            getHandler = (Method) preHandler;
        } else {
            getHandler = null;
            try {
                Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // The method must be public and static, because invoke(null) below passes no
                // receiver.
                if (Modifier.isPublic(declaredMethod.getModifiers()) && Modifier.isStatic(declaredMethod.getModifiers())) {
                    getHandler = declaredMethod;
                } else {
                    getHandler = null;
                }
            } catch (Throwable e) {
                getHandler = null;
            }
            _preHandler = getHandler;
        }
        Object removeHandler = null;
        if (getHandler != null) {
            removeHandler = getHandler.invoke(null);
        }
        // This test is also false when no method was found or the call returned null.
        if (removeHandler instanceof Thread.UncaughtExceptionHandler) {
            Thread.UncaughtExceptionHandler originHandler = (Thread.UncaughtExceptionHandler) removeHandler;
            originHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
