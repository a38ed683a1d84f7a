/*
 * Bridges the SDK's app-remote adapter interface to a platform class that is looked up by
 * reflection at runtime, so callers work the same way whether or not that class exists. The Class
 * objects for AppRemote and its nested AnimationCallback are resolved once, when this class
 * initializes. Each adapter method looks up its matching static method on first use, caches it in
 * a static field and invokes it with a null receiver. Every method checks the classes itself and
 * returns false, null or nothing when they or the method cannot be found. newAnimationCallback
 * creates instances of the nested callback class, and the overloads that take a callback pass that
 * object through untyped as Object.
 */
package com.transsion.hubsdk.aosp.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;
import android.view.View;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.app.ITranAppRemoteImplAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class TranAospAppRemoteImpl implements ITranAppRemoteImplAdapter {
    private static final String TAG = "TranAospAppRemoteImpl";
    private static final String CLASS_APP_REMOTE = "android.app.appremote.AppRemote";
    private static final String CLASS_ANIMATION_CALLBACK = "android.app.appremote.AppRemote$AnimationCallback";

    /**
     * Set only once, when this class initializes. If either lookup yields null, it is never tried
     * again, and every method that needs that class stays disabled for the life of the process.
     */
    private static Class<?> sAppRemoteClass = TranDoorMan.getClass(CLASS_APP_REMOTE);
    private static Class<?> sAnimationCallbackClass = TranDoorMan.getClass(CLASS_ANIMATION_CALLBACK);

    /**
     * These caches start empty and are filled by the first lookup that succeeds. While a field is
     * still null, each call repeats the lookup. Overloads that share a name, such as the two
     * startActivity variants, have different parameter lists and so need separate fields.
     */
    private static Method sFinishCurrentAnimationMethod;
    private static Method sSetAppRemoteViewMethod;
    private static Method sSkipBackAnimMethod;
    private static Method sStartActivityExMethod;
    private static Method sStartActivityAsUserExMethod;
    private static Method sStartActivityForResultExMethod;
    private static Method sStartActivityMethod;
    private static Method sStartActivityAsUserMethod;
    private static Method sStartActivityForResultMethod;

    @Override
    public boolean isSupported() {
        // Both classes must be present here. Even so, finishCurrentAnimation, skipBackAnim and the
        // shorter start overloads check only the AppRemote class.
        return sAppRemoteClass != null && sAnimationCallbackClass != null;
    }

    @Override
    public Object newAnimationCallback() {
        if (sAnimationCallbackClass == null) {
            return null;
        }
        try {
            // This needs a declared constructor with no arguments. Any failure, including errors
            // thrown by the constructor, is caught as Throwable and logged, and then null is
            // returned.
            Constructor<?> constructor = sAnimationCallbackClass.getDeclaredConstructor();
            return constructor.newInstance();
        } catch (Throwable t) {
            TranSdkLog.w(TAG, "newAnimationCallback failed", t);
        }
        return null;
    }

    @Override
    public boolean setAppRemoteView(View v, Context appContext, Bundle options, Object callback) {
        // The callback class is part of the parameter signature used for the lookup, so without it
        // setAppRemoteView cannot be resolved.
        if (sAppRemoteClass == null || sAnimationCallbackClass == null) {
            return false;
        }
        if (sSetAppRemoteViewMethod == null) {
            sSetAppRemoteViewMethod = TranDoorMan.getMethod(sAppRemoteClass, "setAppRemoteView",
                    View.class, Context.class, Bundle.class, sAnimationCallbackClass);
        }
        if (sSetAppRemoteViewMethod == null) {
            return false;
        }
        // With a null receiver, Java reflection can only call a static method. Its argument rules
        // also require callback to be null or an instance of the nested callback class.
        Object result = TranDoorMan.invokeMethod(sSetAppRemoteViewMethod, null, v, appContext,
                options, callback);
        // Boolean.TRUE.equals maps a null or non-Boolean result to false, so the caller gets true
        // only when the platform method actually returned true.
        return Boolean.TRUE.equals(result);
    }

    @Override
    public boolean finishCurrentAnimation() {
        if (sAppRemoteClass == null) {
            return false;
        }
        if (sFinishCurrentAnimationMethod == null) {
            sFinishCurrentAnimationMethod = TranDoorMan.getMethod(sAppRemoteClass,
                    "finishCurrentAnimation");
        }
        if (sFinishCurrentAnimationMethod == null) {
            return false;
        }
        // As with setAppRemoteView, any result other than Boolean.TRUE is reported as false.
        Object result = TranDoorMan.invokeMethod(sFinishCurrentAnimationMethod, null);
        return Boolean.TRUE.equals(result);
    }

    @Override
    public void skipBackAnim(Activity activity) {
        if (sAppRemoteClass == null) {
            return;
        }
        if (sSkipBackAnimMethod == null) {
            sSkipBackAnimMethod = TranDoorMan.getMethod(sAppRemoteClass, "skipBackAnim",
                    Activity.class);
        }
        if (sSkipBackAnimMethod != null) {
            // Any value the platform method returns is ignored.
            TranDoorMan.invokeMethod(sSkipBackAnimMethod, null, activity);
        }
    }

    @Override
    public void startActivity(Activity activity, Intent intent, Bundle options, View fromView,
            Bundle location, Object callback) {
        if (sAppRemoteClass == null || sAnimationCallbackClass == null) {
            return;
        }
        // This cache holds the six-argument overload that takes a callback. It is kept apart from
        // sStartActivityMethod, which holds the three-argument form.
        if (sStartActivityExMethod == null) {
            sStartActivityExMethod = TranDoorMan.getMethod(sAppRemoteClass, "startActivity",
                    Activity.class, Intent.class, Bundle.class, View.class, Bundle.class,
                    sAnimationCallbackClass);
        }
        if (sStartActivityExMethod != null) {
            TranDoorMan.invokeMethod(sStartActivityExMethod, null, activity, intent, options,
                    fromView, location, callback);
        }
    }

    @Override
    public void startActivity(Activity activity, Intent intent, View v) {
        // Only the AppRemote class is needed here, because this overload's signature does not
        // include the callback class.
        if (sAppRemoteClass == null) {
            return;
        }
        if (sStartActivityMethod == null) {
            sStartActivityMethod = TranDoorMan.getMethod(sAppRemoteClass, "startActivity",
                    Activity.class, Intent.class, View.class);
        }
        if (sStartActivityMethod != null) {
            TranDoorMan.invokeMethod(sStartActivityMethod, null, activity, intent, v);
        }
    }

    @Override
    public void startActivityAsUser(Activity activity, Intent intent, UserHandle userHandle,
            Bundle options, View fromView, Bundle location, Object callback) {
        if (sAppRemoteClass == null || sAnimationCallbackClass == null) {
            return;
        }
        if (sStartActivityAsUserExMethod == null) {
            // The lookup order must match the platform signature exactly: activity, intent, user,
            // options, source view, location bundle, then callback.
            sStartActivityAsUserExMethod = TranDoorMan.getMethod(sAppRemoteClass,
                    "startActivityAsUser", Activity.class, Intent.class, UserHandle.class,
                    Bundle.class, View.class, Bundle.class, sAnimationCallbackClass);
        }
        if (sStartActivityAsUserExMethod != null) {
            TranDoorMan.invokeMethod(sStartActivityAsUserExMethod, null, activity, intent,
                    userHandle, options, fromView, location, callback);
        }
    }

    @Override
    public void startActivityAsUser(Activity activity, Intent intent, UserHandle userHandle,
            View v) {
        if (sAppRemoteClass == null) {
            return;
        }
        if (sStartActivityAsUserMethod == null) {
            // This four-argument form matches only if the platform declares the View parameter
            // directly after the UserHandle.
            sStartActivityAsUserMethod = TranDoorMan.getMethod(sAppRemoteClass,
                    "startActivityAsUser", Activity.class, Intent.class, UserHandle.class,
                    View.class);
        }
        if (sStartActivityAsUserMethod != null) {
            TranDoorMan.invokeMethod(sStartActivityAsUserMethod, null, activity, intent, userHandle,
                    v);
        }
    }

    @Override
    public void startActivityForResult(Activity activity, Intent intent, int requestCode,
            Bundle options, View fromView, Bundle location, Object callback) {
        if (sAppRemoteClass == null || sAnimationCallbackClass == null) {
            return;
        }
        if (sStartActivityForResultExMethod == null) {
            // int.class, not Integer.class, must be used so that the lookup matches a primitive
            // requestCode parameter. When the method is invoked, reflection unboxes the argument
            // again.
            sStartActivityForResultExMethod = TranDoorMan.getMethod(sAppRemoteClass,
                    "startActivityForResult", Activity.class, Intent.class, int.class, Bundle.class,
                    View.class, Bundle.class, sAnimationCallbackClass);
        }
        if (sStartActivityForResultExMethod != null) {
            TranDoorMan.invokeMethod(sStartActivityForResultExMethod, null, activity, intent,
                    requestCode, options, fromView, location, callback);
        }
    }

    @Override
    public void startActivityForResult(Activity activity, Intent intent, int requestCode, View v) {

        if (sAppRemoteClass == null) {
            return;
        }
        if (sStartActivityForResultMethod == null) {
            // This shares its name with the cached seven-argument overload but is stored
            // separately, so resolving one does not affect the other.
            sStartActivityForResultMethod = TranDoorMan.getMethod(sAppRemoteClass,
                    "startActivityForResult", Activity.class, Intent.class, int.class, View.class);
        }
        if (sStartActivityForResultMethod != null) {
            // Like the other start methods, this has no result and gives no signal when the lookup
            // fails, so callers can only learn whether the feature is available through
            // isSupported.
            TranDoorMan.invokeMethod(sStartActivityForResultMethod, null, activity, intent,
                    requestCode, v);
        }
    }
}
