package com.transsion.hubsdk.aosp.view;

import android.os.Looper;
import android.view.View;

import com.transsion.hubsdk.interfaces.view.ITranAsyncThreadAnimImplAdapter;

import java.util.function.Consumer;

/**
 * AOSP draws views on their own thread only: each property change is applied there (at once when
 * the caller is on it, else posted to the view), and a traversal is asked for on the next frame.
 */
public class TranAospAsyncThreadAnimImpl implements ITranAsyncThreadAnimImplAdapter {
    /** The changes run on each view's own thread, so the animation thread's looper is not kept. */
    @Override
    public void init(Looper looper) {
    }

    @Override
    public void release() {
    }

    @Override
    public boolean asyncAnimScheduleTraversals(View decorView) {
        decorView.postInvalidateOnAnimation();
        return true;
    }

    @Override
    public boolean setViewAlpha(View view, float value) {
        return apply(view, v -> v.setAlpha(value));
    }

    @Override
    public boolean setViewScaleX(View view, float value) {
        return apply(view, v -> v.setScaleX(value));
    }

    @Override
    public boolean setViewScaleY(View view, float value) {
        return apply(view, v -> v.setScaleY(value));
    }

    @Override
    public boolean setViewTranslationX(View view, float value) {
        return apply(view, v -> v.setTranslationX(value));
    }

    @Override
    public boolean setViewTranslationY(View view, float value) {
        return apply(view, v -> v.setTranslationY(value));
    }

    private boolean apply(View view, Consumer<View> change) {
        Looper viewLooper = view.getHandler() != null ? view.getHandler().getLooper() : Looper.getMainLooper();
        if (viewLooper.isCurrentThread()) {
            change.accept(view);
            return true;
        }
        return view.post(() -> change.accept(view));
    }
}
