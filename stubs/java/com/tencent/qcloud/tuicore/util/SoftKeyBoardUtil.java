/*
 * Stand-in for the chat UI kit's soft keyboard helper (its core module is served by no registry).
 * It hides or shows the input method of a window through the platform's insets controller, on the
 * view that has the focus.
 */
package com.tencent.qcloud.tuicore.util;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

public final class SoftKeyBoardUtil {
    private SoftKeyBoardUtil() {
    }

    public static void hideKeyBoard(Window window) {
        WindowCompat.getInsetsController(window, focused(window)).hide(WindowInsetsCompat.Type.ime());
    }

    public static void showKeyBoard(Window window) {
        WindowCompat.getInsetsController(window, focused(window)).show(WindowInsetsCompat.Type.ime());
    }

    private static View focused(Window window) {
        View view = window.getCurrentFocus();
        return view != null ? view : window.getDecorView();
    }
}
