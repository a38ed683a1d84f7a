package com.transsion.tecnospot.utils;

import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The loading dialog shown over one screen at a time: show puts it over a screen, dismiss takes
 * it away from the screen it was last shown over.
 */
public class LoadingDialogUtils {
    private static WeakReference<Context> shownIn = new WeakReference<>(null);

    public static void show(Context context) {
        shownIn = new WeakReference<>(context);
        LoadingDialog.show(context);
    }

    public static void dismiss() {
        Context context = shownIn.get();
        if (context != null) {
            LoadingDialog.dismiss(context);
        }
    }
}
