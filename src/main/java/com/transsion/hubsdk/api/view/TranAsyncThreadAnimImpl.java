/*
 * Routes asynchronous view-animation calls (traversal scheduling, alpha, scale, translation,
 * looper setup and release) to one of two backends chosen by TranVersion.isIntegratedThubCore for
 * a fixed core version constant. Each public method that takes a view or looper first rejects null
 * with IllegalArgumentException. It then asks getService for the backend and forwards the call,
 * returning the backend's boolean result where there is one. Backends are created lazily on first
 * use and cached in instance fields, so repeated calls on one instance reuse the same backend
 * object.
 */
package com.transsion.hubsdk.api.view;

import android.os.Looper;
import android.view.View;

import com.transsion.hubsdk.aosp.view.TranAospAsyncThreadAnimImpl;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.view.TranThubAsyncThreadAnimImpl;
import com.transsion.hubsdk.interfaces.view.ITranAsyncThreadAnimImplAdapter;

public class TranAsyncThreadAnimImpl {

    private final static String TAG = "TranAsyncThreadAnimImpl";

    /**
     * Cached backends, each created at most once per instance by getService; each field stays null
     * until its branch is first taken.
     */
    private TranThubAsyncThreadAnimImpl mThubService;
    private TranAospAsyncThreadAnimImpl mAospService;

    /**
     * Picks the Thub backend when the version check passes and the AOSP one otherwise, logging
     * only on the AOSP branch; any version string is accepted, though every method here passes
     * VERSION_33451.
     */
    public ITranAsyncThreadAnimImplAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubAsyncThreadAnimImpl();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospAsyncThreadAnimImpl");
            if (mAospService == null) {
                mAospService = new TranAospAsyncThreadAnimImpl();
            }
            return mAospService;
        }
    }

    public boolean asyncAnimScheduleTraversals(View decorView) {
        if (decorView == null) {
            throw new IllegalArgumentException("target view cannot be null");
        }

        return getService(TranVersion.Core.VERSION_33451).asyncAnimScheduleTraversals(decorView);
    }

    public boolean setViewAlpha(View animTarget, float value) {
        if (animTarget == null) {
            throw new IllegalArgumentException("target view cannot be null");
        }


        return getService(TranVersion.Core.VERSION_33451).setViewAlpha(animTarget, value);
    }

    public boolean setViewScaleX(View animTarget, float value) {
        if (animTarget == null) {
            throw new IllegalArgumentException("target view cannot be null");
        }


        return getService(TranVersion.Core.VERSION_33451).setViewScaleX(animTarget, value);
    }

    public boolean setViewScaleY(View animTarget, float value) {
        if (animTarget == null) {
            throw new IllegalArgumentException("target view cannot be null");
        }


        return getService(TranVersion.Core.VERSION_33451).setViewScaleY(animTarget, value);
    }

    public boolean setViewTranslationX(View animTarget, float value) {
        if (animTarget == null) {
            throw new IllegalArgumentException("target view cannot be null");
        }


        return getService(TranVersion.Core.VERSION_33451).setViewTranslationX(animTarget, value);
    }

    public boolean setViewTranslationY(View animTarget, float value) {
        if (animTarget == null) {
            throw new IllegalArgumentException("target view cannot be null");
        }


        return getService(TranVersion.Core.VERSION_33451).setViewTranslationY(animTarget, value);
    }

    /**
     * A null looper is refused here, so the backend never receives it and no backend is created
     * for that call.
     */
    public void init(Looper looper) {
        if (looper == null) {
            throw new IllegalArgumentException("looper cannot be null");
        }
        getService(TranVersion.Core.VERSION_33451).init(looper);
    }

    public void release() {
        getService(TranVersion.Core.VERSION_33451).release();
    }
}
