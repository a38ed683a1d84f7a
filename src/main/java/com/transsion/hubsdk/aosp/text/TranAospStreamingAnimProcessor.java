/*
 * Forwards each streaming-animation adapter call, through reflection, to one instance of a class
 * that is looked up by name. The class and its methods are resolved once, into static fields, when
 * this class loads. The constructor gets the instance from the class's obtain method, and every
 * later call passes that instance along with its arguments. The setters and handleStreamingOutput
 * share only mInstance, and nothing here enforces an order between the calls.
 */
package com.transsion.hubsdk.aosp.text;

import android.view.View;
import android.view.inputmethod.InputConnection;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.text.ITranStreamingAnimProcessorAdapter;

import java.lang.reflect.Method;

/**
 * AOSP层ITranStreamingAnimProcessorAdapter接口的实现，通过反射调用StreamingAnimProcessor
 *
 */
public class TranAospStreamingAnimProcessor implements ITranStreamingAnimProcessorAdapter {
    /**
     * This is the receiver for every forwarded call; the constructor sets it once and nothing
     * replaces it.
     */
    private final Object mInstance;
    private static final Class<?> CLASS = TranDoorMan
            .getClass("com.transsion.text.StreamingAnimProcessor");
    /**
     * The lookup gives no parameter types, so it matches only an obtain that takes no arguments.
     */
    private static final Method METHOD_obtain = TranDoorMan
            .getMethod(CLASS, "obtain");
    private static final Method METHOD_handleStreamingOutput = TranDoorMan
            .getMethod(CLASS, "handleStreamingOutput", View.class, int.class, CharSequence.class);
    private static final Method METHOD_setInputConnection = TranDoorMan
            .getMethod(CLASS, "setInputConnection", InputConnection.class);
    private static final Method METHOD_setAnimCallback = TranDoorMan
            .getMethod(CLASS, "setAnimCallback", Runnable.class, Runnable.class, Runnable.class);
    private static final Method METHOD_setStartAnimParams = TranDoorMan
            .getMethod(CLASS, "setStartAnimParams", long.class, long.class, int.class, int.class);
    /**
     * These parameter types must match the target signature exactly and in this order: two ints,
     * two longs, an int, then three floats.
     */
    private static final Method METHOD_setUpdateAnimParams = TranDoorMan
            .getMethod(CLASS, "setUpdateAnimParams", int.class, int.class, long.class, long.class, int.class,
                    float.class, float.class, float.class);
    private static final Method METHOD_setEndAnimParams = TranDoorMan
            .getMethod(CLASS, "setEndAnimParams", int.class);

    public TranAospStreamingAnimProcessor(){
        // The null receiver means obtain is invoked as a static method.
        mInstance = TranDoorMan.invokeMethod(METHOD_obtain,null);
    }

    @Override
    public void handleStreamingOutput(View view, int offset, CharSequence content) {
        // Nothing here checks view, offset or content; the target gets them exactly as given.
        TranDoorMan.invokeMethod(METHOD_handleStreamingOutput,mInstance,view,offset,content);
    }

    @Override
    public void setInputConnection(InputConnection inputConnection) {
        TranDoorMan.invokeMethod(METHOD_setInputConnection,mInstance,inputConnection);
    }

    @Override
    public void setAnimCallback(Runnable onStartAnimation, Runnable onUpdateAnimation, Runnable onEndAnimation) {
        TranDoorMan.invokeMethod(METHOD_setAnimCallback,mInstance,onStartAnimation,onUpdateAnimation,onEndAnimation);
    }

    @Override
    public void setStartAnimParams(long startDelay, long startDuration, int startTranslationY, int startAlpha) {
        TranDoorMan.invokeMethod(METHOD_setStartAnimParams,mInstance,startDelay,startDuration,startTranslationY,startAlpha);
    }

    @Override
    public void setUpdateAnimParams(int headStartTranslationY, int tailStartTranslationY, long startDelay, long startDuration, int requiredSpacing, float startFromAlpha, float translationAlpha, float alphaWithDelay) {
        // The arguments are passed in the same order as the parameter types in the lookup, so
        // reordering either side alone would mismatch them.
        TranDoorMan.invokeMethod(METHOD_setUpdateAnimParams,mInstance,headStartTranslationY,tailStartTranslationY,startDelay,startDuration,requiredSpacing,startFromAlpha,translationAlpha,alphaWithDelay);
    }

    @Override
    public void setEndAnimParams(int endTranslationY) {
        TranDoorMan.invokeMethod(METHOD_setEndAnimParams,mInstance,endTranslationY);
    }
}
