/*
 * Declares a processor that animates streaming text into a View. Setters cover start, update and
 * end animation parameters, three Runnable callbacks and an InputConnection. handleStreamingOutput
 * receives the output text along with the line it starts at.
 */
package com.transsion.hubsdk.interfaces.text;

import android.view.View;
import android.view.inputmethod.InputConnection;

public interface ITranStreamingAnimProcessorAdapter {
    /**
     * Timing values such as updateTypeTextInterval and animDuration are longs, distances and batch
     * size are ints, and the ratios are floats.
     */
    void setUpdateAnimParams(int moveCursorDistance, int batchSize, long updateTypeTextInterval,
            long animDuration, int scrollCursorDistance, float topRatio, float bottomRatio, float rollingRatio);

    /**
     * Unlike the update ratios, the start ratios here are ints.
     */
    void setStartAnimParams(long startDelay, long animDuration, int fromRatio, int toRatio);

    void setEndAnimParams(int startTopRatio);

    void setAnimCallback(Runnable startAnimCallback, Runnable updateAnimCallback,
            Runnable endAnimCallback);

    void handleStreamingOutput(View textView, int startLine, CharSequence outputText);

    void setInputConnection(InputConnection inputConnection);
}
