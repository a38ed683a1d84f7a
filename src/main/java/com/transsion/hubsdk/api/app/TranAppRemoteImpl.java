/*
 * Forwards remote-view animation and activity-launch requests to one of two backends, picked per
 * call by getService, and returns their results unchanged. Every public method asks getService for
 * the same core version constant. Each backend is built on first request and kept in its field, so
 * later calls reuse that instance. Methods that take an activity, intent, user handle, view or
 * context check them with requireNonNull first, so a null argument throws IllegalArgumentException
 * before any backend is created or called.
 */
package com.transsion.hubsdk.api.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.UserHandle;
import android.view.View;

import com.transsion.hubsdk.aosp.app.TranAospAppRemoteImpl;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.app.TranThubAppRemoteImpl;
import com.transsion.hubsdk.interfaces.app.ITranAppRemoteImplAdapter;

/**
 * Transsion application remote support interface
 */
public class TranAppRemoteImpl {
    private static final String TAG = "TranAppRemoteImpl";

    private TranAospAppRemoteImpl mAospService;
    private TranThubAppRemoteImpl mThubService;

    /**
     * Stops at the first null and throws; each caller lists only the arguments it requires, so
     * bundles, request codes and the trailing Object may be null.
     */
    private static void requireNonNull(Object... objArr) {
        for (Object obj : objArr) {
            if (obj == null) {
                throw new IllegalArgumentException("argument cannot be null");
            }
        }
    }

    public boolean finishCurrentAnimation() {
        return getService(TranVersion.Core.VERSION_33511).finishCurrentAnimation();
    }

    /**
     * Returns the Thub backend when TranVersion reports the given version as integrated, otherwise
     * the AOSP backend; only the AOSP branch logs.
     */
    public ITranAppRemoteImplAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubAppRemoteImpl();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospAppRemoteImpl");
            if (mAospService == null) {
                mAospService = new TranAospAppRemoteImpl();
            }
            return mAospService;
        }
    }

    public boolean isSupported() {
        return getService(TranVersion.Core.VERSION_33511).isSupported();
    }

    public Object newAnimationCallback() {
        return getService(TranVersion.Core.VERSION_33511).newAnimationCallback();
    }

    /**
     * Only view and context are required here; bundle and obj are forwarded as given, null
     * included.
     */
    public boolean setAppRemoteView(View view, Context context, Bundle bundle, Object obj) {
        requireNonNull(view, context);
        return getService(TranVersion.Core.VERSION_33511).setAppRemoteView(view, context, bundle, obj);
    }

    public void skipBackAnim(Activity activity) {
        requireNonNull(activity);
        getService(TranVersion.Core.VERSION_33511).skipBackAnim(activity);
    }

    public void startActivity(Activity activity, Intent intent, View view) {
        requireNonNull(activity, intent, view);
        getService(TranVersion.Core.VERSION_33511).startActivity(activity, intent, view);
    }

    public void startActivityAsUser(Activity activity, Intent intent, UserHandle userHandle, View view) {
        requireNonNull(activity, intent, userHandle, view);
        getService(TranVersion.Core.VERSION_33511).startActivityAsUser(activity, intent, userHandle, view);
    }

    /**
     * The request code i is forwarded unchanged; it is not checked.
     */
    public void startActivityForResult(Activity activity, Intent intent, int i, View view) {
        requireNonNull(activity, intent, view);
        getService(TranVersion.Core.VERSION_33511).startActivityForResult(activity, intent, i, view);
    }

    /**
     * Besides activity, intent and view, the two bundles and obj go to the backend untouched, so
     * each may be null.
     */
    public void startActivity(Activity activity, Intent intent, Bundle bundle, View view, Bundle bundle2, Object obj) {
        requireNonNull(activity, intent, view);
        getService(TranVersion.Core.VERSION_33511).startActivity(activity, intent, bundle, view, bundle2, obj);
    }

    /**
     * The user handle is required here as in the shorter overload; the bundles and obj are not
     * checked.
     */
    public void startActivityAsUser(Activity activity, Intent intent, UserHandle userHandle, Bundle bundle, View view, Bundle bundle2, Object obj) {
        requireNonNull(activity, intent, userHandle, view);
        getService(TranVersion.Core.VERSION_33511).startActivityAsUser(activity, intent, userHandle, bundle, view, bundle2, obj);
    }

    public void startActivityForResult(Activity activity, Intent intent, int i, Bundle bundle, View view, Bundle bundle2, Object obj) {
        requireNonNull(activity, intent, view);
        getService(TranVersion.Core.VERSION_33511).startActivityForResult(activity, intent, i, bundle, view, bundle2, obj);
    }
}
