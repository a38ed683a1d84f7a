/*
 * Covers the window manager extras on devices without the Thub core. Keyguard dismissal and
 * density lookups use system services from TranHubSdkManager's context, falling back to the error
 * callback or -1 when the context, service or display is missing. Scroll capture goes only as far
 * as a refusal: requestScrollCapture answers at once with an unconnected response, startCapture
 * ends the session at once, and the image and end calls just log. The rest log or return empty
 * values, and the class keeps no state.
 */
package com.transsion.hubsdk.aosp.window;

import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;

import com.transsion.hubsdk.aosp.view.TranScrollCaptureResponseExt;
import com.transsion.hubsdk.api.window.TranScreenshotHardwareBuffer;
import com.transsion.hubsdk.api.window.TranWindowManagerExt;
import com.transsion.hubsdk.common.init.TranHubSdkManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.window.ITranWindowManagerExtAdapter;

import java.util.Collections;
import java.util.List;

/**
 * The window manager extras on AOSP. The keyguard state and display densities are the platform's
 * own; display buffers, fold and gesture exclusion listeners, screenshot listeners and scroll
 * capture of other windows are the system's alone, so those calls log and answer that there is
 * nothing (no buffer, no listener, a capture that does not connect).
 */
public class TranAospWindowManagerExt implements ITranWindowManagerExtAdapter {
    /**
     * One tag for every unsupported call in this adapter.
     */
    private static final String TAG = "TranAospWindowManagerExt";
    /** The window manager's answer when no task is docked. */
    private static final int DOCKED_INVALID = -1;

    /** Told whether a scroll capture request connected. */
    public interface ITranScrollCaptureResponseListener {
        /**
         * Called synchronously from requestScrollCapture, before that method returns.
         */
        void onScrollCaptureResponse(TranScrollCaptureResponseExt response);
    }

    /** Only an activity may ask AOSP to dismiss the keyguard: an unlocked one counts as dismissed. */
    @Override
    public void dismissKeyguard(TranWindowManagerExt.TranKeyguardDismissCallback callback, CharSequence message) {
        Context context = TranHubSdkManager.getContext();
        KeyguardManager keyguardManager = context == null ? null : context.getSystemService(KeyguardManager.class);
        // Success needs a context, the service and an unlocked keyguard; any gap, or a locked
        // keyguard, goes to onDismissError, and message is not used.
        if (keyguardManager != null && !keyguardManager.isKeyguardLocked()) {
            // The callback is used without a null check, so the caller must pass one.
            callback.onDismissSucceeded();
        } else {
            callback.onDismissError();
        }
    }

    @Override
    public TranScreenshotHardwareBuffer getBuffer(int displayId, Rect bounds) {
        TranSdkLog.e(TAG, "getBuffer not support");
        return null;
    }

    @Override
    public int getDockedStackSide() {
        // The same answer whether or not the screen is split.
        return DOCKED_INVALID;
    }

    @Override
    public int getInitialDisplayDensity(int displayId) {
        // The default display answers the device's stable density straight away, which display
        // size settings do not change, with no service lookup.
        if (displayId == Display.DEFAULT_DISPLAY) {
            return DisplayMetrics.DENSITY_DEVICE_STABLE;
        }
        Context context = TranHubSdkManager.getContext();
        DisplayManager displayManager = context == null ? null : context.getSystemService(DisplayManager.class);
        Display display = displayManager == null ? null : displayManager.getDisplay(displayId);
        if (display == null) {
            // Any missing context, service or display ends here with -1.
            return -1;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        // For other displays the answer is the density of the display as it is now, read from its
        // real metrics.
        display.getRealMetrics(metrics);
        return metrics.densityDpi;
    }

    @Override
    public List<ComponentName> notifyScreenshotListeners(int displayId) {
        // Empty: no screenshot listener was told.
        return Collections.emptyList();
    }

    @Override
    public void registerDisplayFoldListener(TranWindowManagerExt.TranDisplayFoldListener listener) {
        // The listener is not kept, so it never fires; unregistering likewise has nothing to
        // remove.
        TranSdkLog.e(TAG, "registerDisplayFoldListener not support");
    }

    @Override
    public void unregisterDisplayFoldListener(TranWindowManagerExt.TranDisplayFoldListener listener) {
        TranSdkLog.e(TAG, "unregisterDisplayFoldListener not support");
    }

    @Override
    public void registerSystemGestureExclusionListener(
            TranWindowManagerExt.TranSystemGestureExclusionListener listener, int displayId) {
        TranSdkLog.e(TAG, "registerSystemGestureExclusionListener not support");
    }

    @Override
    public void unregisterSystemGestureExclusionListener(
            TranWindowManagerExt.TranSystemGestureExclusionListener listener, int displayId) {
        TranSdkLog.e(TAG, "unregisterSystemGestureExclusionListener not support");
    }

    @Override
    public void requestScrollCapture(Context context, int displayId, IBinder windowToken, int flags,
                                     ITranScrollCaptureResponseListener listener) {
        // A null listener makes the call do nothing; otherwise the answer is an unconnected
        // response, so a caller checking isConnected stops here.
        if (listener != null) {
            listener.onScrollCaptureResponse(new TranScrollCaptureResponseExt(false,
                    "scroll capture of a system window is not support"));
        }
    }

    @Override
    public void startCapture(TranScrollCaptureResponseExt response, Surface surface,
                             TranWindowManagerExt.ITranScrollCaptureCallbacks callbacks) {
        TranSdkLog.e(TAG, "startCapture not support");
        // The session is closed at once with no image; callbacks is used without a null check.
        callbacks.onCaptureEnded();
    }

    @Override
    public void requestImage(TranScrollCaptureResponseExt response, Rect rect) {
        // No image follows, since no session is ever open.
        TranSdkLog.e(TAG, "requestImage not support");
    }

    @Override
    public void endCapture(TranScrollCaptureResponseExt response) {
        // There is nothing to release, so ending only logs.
        TranSdkLog.e(TAG, "endCapture not support");
    }
}
