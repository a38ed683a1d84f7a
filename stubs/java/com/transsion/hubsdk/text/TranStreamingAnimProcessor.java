/*
 * Stand-in for the OS vendor's streaming-text animation (its framework's animator of text that
 * arrives piece by piece, which can't be had here). Only the Thub implementation calls it, and the
 * SDK picks that one on the vendor's devices alone; here the text is set on the view as it comes,
 * without animation, and the callbacks run at the start and at the end.
 */
package com.transsion.hubsdk.text;

import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

public class TranStreamingAnimProcessor {
    private Runnable startRunnable;
    private Runnable endRunnable;
    private Runnable cancelRunnable;

    public void handleStreamingOutput(View view, int streamingState, CharSequence text) {
        if (streamingState == 0 && startRunnable != null) {
            startRunnable.run();
        }
        if (view instanceof TextView && text != null) {
            ((TextView) view).setText(text);
        }
        if (streamingState == 2 && cancelRunnable != null) {
            cancelRunnable.run();
        }
        if (streamingState == 3 && endRunnable != null) {
            endRunnable.run();
        }
    }

    public void setAnimCallback(Runnable startRunnable, Runnable endRunnable, Runnable cancelRunnable) {
        this.startRunnable = startRunnable;
        this.endRunnable = endRunnable;
        this.cancelRunnable = cancelRunnable;
    }

    public void setEndAnimParams(int duration) {
    }

    public void setInputConnection(InputConnection inputConnection) {
    }

    public void setStartAnimParams(long duration, long interval, int width, int height) {
    }

    public void setUpdateAnimParams(int frontDuration, int backDuration, long cursorDuration, long cursorInterval,
                                    int backRadius, float cursorWidth, float cursorHeight, float cursorDefaultColor) {
    }
}
