package com.transsion.hubsdk.api.text;

import android.view.View;
import android.view.inputmethod.InputConnection;

import androidx.annotation.IntDef;

import com.transsion.hubsdk.aosp.text.TranAospStreamingAnimProcessor;
import com.transsion.hubsdk.common.api.TranAdapter;
import com.transsion.hubsdk.core.text.TranThubStreamingAnimProcessor;
import com.transsion.hubsdk.interfaces.text.ITranStreamingAnimProcessorAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TranStreamingAnimProcessor {

    /**
     * Static, so every TranStreamingAnimProcessor instance goes through one adapter; the two
     * constructor references let the adapter build either implementation.
     */
    private static final TranAdapter<ITranStreamingAnimProcessorAdapter> ADAPTER = new TranAdapter<ITranStreamingAnimProcessorAdapter>(
            TranAospStreamingAnimProcessor::new, TranThubStreamingAnimProcessor::new);

    /**
     * Source retention means the annotation only lets tools check that an argument is one of the
     * four constants below; nothing of it remains at runtime.
     */
    @IntDef(value = {
            STREAMING_STATE_START,
            STREAMING_STATE_UPDATE,
            STREAMING_STATE_CANCEL, STREAMING_STATE_END})
    @Retention(RetentionPolicy.SOURCE)
    public @interface STREAMING_STATE {}

    public static final int STREAMING_STATE_START = 0;
    public static final int STREAMING_STATE_UPDATE = 1;
    public static final int STREAMING_STATE_CANCEL = 2;
    public static final int STREAMING_STATE_END = 3;

    public void setInputConnection(InputConnection inputConnection) {
        ADAPTER.getImpl("37.5.1.1").setInputConnection(inputConnection);
    }

    public void handleStreamingOutput(View view, @STREAMING_STATE int streamingState,
                                      CharSequence streamingOutputStr) {
        // The int state passes through unchanged; because the check is compile-time only, a value
        // outside 0 to 3 still reaches the implementation.
        ADAPTER.getImpl("37.5.1.1").handleStreamingOutput(view, streamingState,
                streamingOutputStr);
    }

    public void setAnimCallback(Runnable startRunnable, Runnable endRunnable, Runnable cancelRunnable) {
        // The runnables are passed in start, end, cancel order, which differs from the constant
        // order of start, update, cancel, end.
        ADAPTER.getImpl("37.5.1.1").setAnimCallback(startRunnable, endRunnable,
                cancelRunnable);
    }

    public void setEndAnimParams(int resId) {
        ADAPTER.getImpl("37.5.1.1").setEndAnimParams(resId);
    }

    public void setStartAnimParams(long duration, long interval, int width, int height) {
        ADAPTER.getImpl("37.5.1.1").setStartAnimParams(duration, interval, width, height);
    }

    public void setUpdateAnimParams(int front_duration, int back_duration, long cursor_duration, long cursor_interval,
                                    int back_radius, float cursor_width, float cursor_height, float cursor_default_color) {
        // All eight values are forwarded in the order received, with no range checks here.
        ADAPTER.getImpl("37.5.1.1").setUpdateAnimParams(front_duration,
                back_duration, cursor_duration, cursor_interval, back_radius, cursor_width, cursor_height, cursor_default_color);
    }
}
