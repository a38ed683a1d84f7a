/*
 * Adapts the ITranStreamingAnimProcessorAdapter interface onto one TranStreamingAnimProcessor
 * instance, forwarding each call unchanged with the same arguments in the same order and adding no
 * logic or state of its own.
 */
package com.transsion.hubsdk.core.text;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.transsion.hubsdk.interfaces.text.ITranStreamingAnimProcessorAdapter;
import com.transsion.hubsdk.text.TranStreamingAnimProcessor;

public class TranThubStreamingAnimProcessor implements ITranStreamingAnimProcessorAdapter {
    /**
     * Created once with the adapter and kept for its life, so the callbacks, input connection and
     * animation parameters set through separate calls all reach the same processor instance that
     * handleStreamingOutput uses.
     */
    private final TranStreamingAnimProcessor mProcessor = new TranStreamingAnimProcessor();

    @Override
    public void handleStreamingOutput(View view, int startXpos, CharSequence text) {
        mProcessor.handleStreamingOutput(view, startXpos, text);
    }

    @Override
    public void setAnimCallback(Runnable updateRunnable, Runnable endRunnable, Runnable cancelRunnable) {
        mProcessor.setAnimCallback(updateRunnable, endRunnable, cancelRunnable);
    }

    @Override
    public void setEndAnimParams(int duration) {
        mProcessor.setEndAnimParams(duration);
    }

    @Override
    public void setInputConnection(InputConnection inputConnection) {
        mProcessor.setInputConnection(inputConnection);
    }

    @Override
    public void setStartAnimParams(long duration, long endValueOfAlpha, int startValueOfY, int lineHeight) {
        mProcessor.setStartAnimParams(duration, endValueOfAlpha, startValueOfY, lineHeight);
    }

    @Override
    public void setUpdateAnimParams(int startXpos, int startYpos, long endValueOfAlpha, long startValueOfY, int lineHeight, float maxY, float minY, float baseLine) {
        // startValueOfY is a long here but an int in setStartAnimParams; each is handed on exactly
        // as declared.
        mProcessor.setUpdateAnimParams(startXpos, startYpos, endValueOfAlpha, startValueOfY, lineHeight, maxY, minY, baseLine);
    }
}
