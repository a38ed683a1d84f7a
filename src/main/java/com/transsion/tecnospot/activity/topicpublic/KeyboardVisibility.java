package com.transsion.tecnospot.activity.topicpublic;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells a screen when the soft keyboard shows or hides: the window's visible frame shrinking by
 * more than a quarter of the content's height counts as the keyboard, and its height is handed on.
 */
public final class KeyboardVisibility {

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    private KeyboardVisibility() {
    }

    public static void setListener(Activity activity, final KeyboardListener listener) {
        final View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(new android.view.ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                content.getWindowVisibleDisplayFrame(frame);
                int hidden = content.getRootView().getHeight() - frame.bottom;
                boolean nowShown = hidden > content.getRootView().getHeight() / 4;
                if (nowShown != shown) {
                    shown = nowShown;
                    if (nowShown) {
                        listener.onKeyboardShown(hidden);
                    } else {
                        listener.onKeyboardHidden(hidden);
                    }
                }
            }
        });
    }
}
