package com.transsion.hubsdk.interfaces.view;

import android.os.Looper;
import android.view.View;

/**
 * Adapter contract for animating view properties off the view's own frame schedule.
 */
public interface ITranAsyncThreadAnimImplAdapter {
    void init(Looper looper);

    void release();

    boolean asyncAnimScheduleTraversals(View decorView);

    boolean setViewAlpha(View view, float value);

    boolean setViewScaleX(View view, float value);

    boolean setViewScaleY(View view, float value);

    boolean setViewTranslationX(View view, float value);

    boolean setViewTranslationY(View view, float value);
}
