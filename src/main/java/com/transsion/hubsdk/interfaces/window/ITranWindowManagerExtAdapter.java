/*
 * Contract that the window manager extension facade delegates to. It covers dismissing the
 * keyguard with a callback and a message, and reading a display's screenshot buffer for given
 * bounds. It also reads the docked stack side and a display's initial density, notifies screenshot
 * listeners and returns a list of component names. Finally, it registers fold and gesture
 * exclusion listeners and drives scroll capture through a response object.
 */
package com.transsion.hubsdk.interfaces.window;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.Surface;

import com.transsion.hubsdk.aosp.view.TranScrollCaptureResponseExt;
import com.transsion.hubsdk.aosp.window.TranAospWindowManagerExt;
import com.transsion.hubsdk.api.window.TranScreenshotHardwareBuffer;
import com.transsion.hubsdk.api.window.TranWindowManagerExt;

import java.util.List;

/**
 * Adapter contract for the window manager extras: keyguard dismissal, display buffers and
 * density, fold and gesture exclusion listeners, screenshot listeners and scroll capture.
 */
public interface ITranWindowManagerExtAdapter {
    void dismissKeyguard(TranWindowManagerExt.TranKeyguardDismissCallback callback, CharSequence message);

    TranScreenshotHardwareBuffer getBuffer(int displayId, Rect bounds);

    int getDockedStackSide();

    int getInitialDisplayDensity(int displayId);

    List<ComponentName> notifyScreenshotListeners(int displayId);

    void registerDisplayFoldListener(TranWindowManagerExt.TranDisplayFoldListener listener);

    void unregisterDisplayFoldListener(TranWindowManagerExt.TranDisplayFoldListener listener);

    /**
     * Unlike the fold listener pair, this pair is per display: both calls take a displayId along
     * with the listener.
     */
    void registerSystemGestureExclusionListener(
            TranWindowManagerExt.TranSystemGestureExclusionListener listener, int displayId);

    void unregisterSystemGestureExclusionListener(
            TranWindowManagerExt.TranSystemGestureExclusionListener listener, int displayId);

    void requestScrollCapture(Context context, int displayId, IBinder windowToken, int flags,
                              TranAospWindowManagerExt.ITranScrollCaptureResponseListener listener);

    /**
     * The capture calls after requestScrollCapture all take a TranScrollCaptureResponseExt;
     * startCapture also hands over a Surface and a callbacks object.
     */
    void startCapture(TranScrollCaptureResponseExt response, Surface surface,
                      TranWindowManagerExt.ITranScrollCaptureCallbacks callbacks);

    void requestImage(TranScrollCaptureResponseExt response, Rect rect);

    void endCapture(TranScrollCaptureResponseExt response);
}
