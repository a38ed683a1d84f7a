/*
 * Checks the arguments of window-manager calls and hands each call to an
 * ITranWindowManagerExtAdapter. The public getService(String) picks TranThubWindowManagerExt when
 * TranVersion.isIntegratedThubCore accepts the version and TranAospWindowManagerExt otherwise,
 * creating each on first use and caching it in a field. Most methods pass a fixed TranVersion.Core
 * constant. The scroll-capture methods use the private no-argument getService instead, which
 * returns the cached Aosp adapter directly. The nested interfaces define the callbacks that
 * callers supply for keyguard dismissal, fold changes, gesture-exclusion changes and scroll
 * capture.
 */
package com.transsion.hubsdk.api.window;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.IBinder;
import android.view.Surface;

import com.transsion.hubsdk.aosp.view.TranScrollCaptureResponseExt;
import com.transsion.hubsdk.aosp.window.TranAospWindowManagerExt;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.window.TranThubWindowManagerExt;
import com.transsion.hubsdk.interfaces.window.ITranWindowManagerExtAdapter;

import java.util.List;

public class TranWindowManagerExt {
    final private static String TAG = TranWindowManagerExt.class.getSimpleName();
    /**
     * Both fields stay null until getService first needs them. mAospService is shared by both
     * getService overloads.
     */
    private TranAospWindowManagerExt mAospService;
    private TranThubWindowManagerExt mThubService;

    /**
     * Dismiss the keyguard.
     *
     * @param callback notified of the dismiss result
     * @param message  message passed along with the request
     */
    public void dismissKeyguard(TranKeyguardDismissCallback callback, CharSequence message) {
        // The callback and message are passed on without a null check.
        getService(TranVersion.Core.VERSION_33151).dismissKeyguard(callback, message);
    }

    public void endCapture(TranScrollCaptureResponseExt tranScrollCaptureResponseExt) {
        if (null == tranScrollCaptureResponseExt) {
            throw new IllegalArgumentException(
                    "TranScrollCaptureResponseExt is null.");
        }
        // The no-argument getService is used here, so this call goes to the Aosp adapter whatever
        // the version.
        getService().endCapture(tranScrollCaptureResponseExt);
    }


    /**
     * 获取对应display的图像buffer
     *
     * @param displayId 副屏id
     * @return 图像
     * @hide
     */
    public TranScreenshotHardwareBuffer getBuffer(int displayId, Rect bounds) {
        // Only the two extreme int values are rejected. Integer.MIN_VALUE and Integer.MAX_VALUE
        // throw, while any other id, including a negative one such as -1, reaches the adapter.
        if (displayId <= Integer.MIN_VALUE || displayId >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException("displayId is wrong");
        }
        return getService(TranVersion.Core.VERSION_33201).getBuffer(displayId, bounds);
    }

    /**
     * Return dock on which we are docked.
     *
     * @hide
     */
    public int getDockedStackSide() {
        return getService(TranVersion.Core.VERSION_33311).getDockedStackSide();
    }

    /**
     * 查询显示器的密度
     *
     * @hide
     */
    public int getInitialDisplayDensity(int displayId) {
        return getService(TranVersion.Core.VERSION_33281).getInitialDisplayDensity(displayId);
    }

    /**
     * 根据版本获取对应处理类
     */
    public ITranWindowManagerExtAdapter getService(String version) {
        ITranWindowManagerExtAdapter iTran;
        // Each method's branch depends only on what TranVersion reports for the constant it passes
        // in.
        if (TranVersion.isIntegratedThubCore(version)) {
            if (mThubService == null) {
                mThubService = new TranThubWindowManagerExt();
            }
            iTran = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospWindowManagerExtra");
            if (mAospService == null) {
                mAospService = new TranAospWindowManagerExt();
            }
            iTran = mAospService;
        }
        return iTran;
    }

    /**
     * 通知截屏
     *
     * @param displayId displayid
     * @return list
     */
    public List<ComponentName> notifyScreenshotListeners(int displayId) {
        // This uses the same bounds check as getBuffer: only Integer.MIN_VALUE and
        // Integer.MAX_VALUE are refused.
        if (displayId <= Integer.MIN_VALUE || displayId >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException("displayId is wrong");
        }
        return getService(TranVersion.Core.VERSION_33211).notifyScreenshotListeners(displayId);
    }

    /**
     * set DisplayFold 的回调
     *
     * @hide
     */
    public void registerDisplayFoldListener(TranDisplayFoldListener displayFoldListener) {
        // Null listeners are rejected with NullPointerException, whereas the scroll-capture
        // methods use IllegalArgumentException for null arguments.
        if (displayFoldListener == null) {
            throw new NullPointerException("parameter TranDisplayFoldListener is null!!!");
        }
        // Register and unregister pass the same version constant, so on a given manager both calls
        // go to the same cached adapter.
        getService(TranVersion.Core.VERSION_33181).registerDisplayFoldListener(displayFoldListener);
    }

    /**
     * 设置不响应手势区域监听
     *
     * @param listener   监听实例对象
     * @param displayId  显示屏ID
     * @hide
     */
    public void registerSystemGestureExclusionListener(
            TranSystemGestureExclusionListener listener, int displayId) {
        // displayId is not range-checked here, unlike in getBuffer and notifyScreenshotListeners.
        if (listener == null) {
            throw new NullPointerException("listener cannot be null !!!");
        }
        getService(TranVersion.Core.VERSION_33141).
                registerSystemGestureExclusionListener(listener, displayId);
    }

    public void requestImage(
            TranScrollCaptureResponseExt tranScrollCaptureResponseExt, Rect rect) {
        if (null == tranScrollCaptureResponseExt) {
            throw new IllegalArgumentException(
                    "TranScrollCaptureResponseExt is null.");
        }
        // This goes through the no-argument getService, so it is handled by the Aosp adapter
        // regardless of version.
        getService().requestImage(tranScrollCaptureResponseExt, rect);
    }

    public void requestScrollCapture(Context context, int displayId, IBinder windowToken,
                                     int flags, TranAospWindowManagerExt.ITranScrollCaptureResponseListener listener) {
        // Unlike the other scroll-capture methods, this one checks no argument before delegating.
        // The listener type is declared on TranAospWindowManagerExt.
        getService().requestScrollCapture(context, displayId, windowToken, flags, listener);
    }

    public void startCapture(TranScrollCaptureResponseExt tranScrollCaptureResponseExt,
                             Surface surface,
                             ITranScrollCaptureCallbacks listener) {
        // All three arguments are checked before anything is delegated, so a failing check leaves
        // the adapter untouched.
        if (null == tranScrollCaptureResponseExt) {
            throw new IllegalArgumentException("TranScrollCaptureResponseExt is null.");
        }
        if (null == surface) {
            throw new IllegalArgumentException("Surface is null.");
        }
        if (null == listener) {
            throw new IllegalArgumentException("ITranScrollCaptureCallbacks is null.");
        }
        getService().startCapture(tranScrollCaptureResponseExt, surface, listener);
    }

    /**
     * unset DisplayFold 的回调
     *
     * @hide
     */
    public void unregisterDisplayFoldListener(TranDisplayFoldListener displayFoldListener) {
        // This mirrors the register check, so null is refused in both directions.
        if (displayFoldListener == null) {
            throw new NullPointerException("parameter TranDisplayFoldListener is null!!!");
        }
        getService(TranVersion.Core.VERSION_33181).unregisterDisplayFoldListener(displayFoldListener);
    }

    /**
     * 取消设置不响应手势区域监听
     *
     * @param listener   监听实例对象
     * @param displayId  显示屏ID
     * @hide
     */
    public void unregisterSystemGestureExclusionListener(
            TranSystemGestureExclusionListener listener, int displayId) {
        // The same version constant as the register call is used, so both reach the same adapter
        // instance.
        if (listener == null) {
            throw new NullPointerException("listener cannot be null !!!");
        }
        getService(TranVersion.Core.VERSION_33141).
                unregisterSystemGestureExclusionListener(listener, displayId);
    }

    /**
     * Supplied to startCapture, which refuses a null instance.
     */
    public interface ITranScrollCaptureCallbacks {

        void onCaptureStarted();

        void onCaptureEnded();

        void onImageRequestCompleted(int flags, Rect r);

    }

    /**
     * kg dismiss callback
     */
    public interface TranKeyguardDismissCallback {
        void onDismissError();

        void onDismissSucceeded();

        void onDismissCancelled();
    }

    /**
     * Display fold state change listener
     */
    public interface TranDisplayFoldListener {
        /**
         * This is the listener type accepted by registerDisplayFoldListener and
         * unregisterDisplayFoldListener.
         */
        void onDisplayFoldChanged(int displayId, boolean folded);
    }

    /**
     * 手势区域监听
     *
     * @hide
     */
    public interface TranSystemGestureExclusionListener {
        /**
         * Both regions are delivered together with the display id they belong to.
         */
        void onSystemGestureExclusionChanged(int display,
                                             Region systemGestureExclusion,
                                             Region systemGestureExclusionUnrestricted);
    }

    /**
     * Returns only the Aosp adapter, creating it on first use. It shares mAospService with
     * getService(String), so both overloads reuse one instance.
     */
    private ITranWindowManagerExtAdapter getService() {
        if (mAospService == null) {
            mAospService = new TranAospWindowManagerExt();
        }
        return mAospService;
    }


}
