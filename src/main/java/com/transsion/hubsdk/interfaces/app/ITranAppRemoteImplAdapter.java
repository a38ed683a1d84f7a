/*
 * Declares activity launches that carry a View for remote animation. It also declares calls to
 * finish or skip those animations and a support check through isSupported. Each of the three
 * launch styles has a short overload and a long one that adds Bundles and an untyped Object
 * callback.
 */
package com.transsion.hubsdk.interfaces.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;
import android.view.View;

public interface ITranAppRemoteImplAdapter {

    boolean finishCurrentAnimation();

    /**
     * The callback is returned as Object, which matches the Object callback parameter of the long
     * start overloads. Callers therefore pass it through without knowing its concrete type.
     */
    Object newAnimationCallback();

    void startActivity(Activity activity, Intent intent, View remoteAnimationView);

    void skipBackAnim(Activity activity);

    boolean setAppRemoteView(View bottomSheet, Context context, Bundle bundle, Object CompatLeashUtil);

    void startActivity(Activity activity, Intent intent, Bundle bundle, View remoteAnimationView, Bundle bundle1, Object callback);

    void startActivityForResult(Activity activity, Intent intent, int requestCode, View view);

    void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle bundle, View view, Bundle options, Object callback);

    void startActivityAsUser(Activity activity, Intent intent, UserHandle user, View view);

    void startActivityAsUser(Activity activity, Intent intent, UserHandle user, Bundle bundle, View view, Bundle options, Object callback);

    boolean isSupported();
}
