/*
 * Every public name leads into the two private toast methods. Calls that pass text go straight to
 * the three-argument one. Calls that pass a resource go through the two-argument one, which looks
 * up the string first and then hands it on. Only showLong uses the long duration, and every other
 * variant is short. The error, success, failure, warning, tip and hint variants differ from show
 * only in name, so they look the same on screen.
 */
package common;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.transsion.tecnospot.MyApp;

/**
 * The app's toast helper. Every variant shows the message as a toast; the calls without a
 * context use the application's. An empty message shows nothing.
 */
public final class ToastUtils {
    /**
     * The constructor is private, so no instance is ever made and every member is used statically.
     */
    private ToastUtils() {
    }

    /**
     * The emptiness check comes first, so a null or empty message returns before any context is
     * chosen.
     */
    private static void toast(Context context, CharSequence message, int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        Context ctx = context != null ? context : MyApp.Companion.getInstance();
        // The toast is made with getApplicationContext() of the chosen context, not with the
        // passed context itself.
        Toast.makeText(ctx.getApplicationContext(), message, duration).show();
    }

    /**
     * Looking up the resource needs a context, so the fallback to the application repeats here. An
     * id that names no string makes getString throw. An id whose string is empty shows nothing,
     * because the three-argument step skips it.
     */
    private static void toast(Context context, int resId) {
        Context ctx = context != null ? context : MyApp.Companion.getInstance();
        toast(ctx, ctx.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence message) { toast(context, message, Toast.LENGTH_SHORT); }
    public static void show(Context context, int resId) { toast(context, resId); }
    public static void show(CharSequence message) { toast(null, message, Toast.LENGTH_SHORT); }
    public static void show(int resId) { toast(null, resId); }

    public static void showError(Context context, CharSequence message) { show(context, message); }
    public static void showError(Context context, int resId) { toast(context, resId); }
    public static void showError(CharSequence message) { show(message); }
    public static void showError(int resId) { toast(null, resId); }

    public static void showMessage(Context context, CharSequence message) { show(context, message); }
    public static void showMessage(CharSequence message) { show(message); }
    public static void showMessageRes(int resId) { toast(null, resId); }

    public static void showToast(Context context, CharSequence message) { show(context, message); }
    public static void showToast(Context context, int resId) { toast(context, resId); }
    public static void showToast(CharSequence message) { show(message); }

    public static void showTip(Context context, CharSequence message) { show(context, message); }
    public static void showSuccess(Context context, CharSequence message) { show(context, message); }
    public static void showSuccess(CharSequence message) { show(message); }
    public static void showFailure(Context context, CharSequence message) { show(context, message); }
    public static void showWarning(Context context, CharSequence message) { show(context, message); }
    public static void showSuccessToast(Context context, CharSequence message) { show(context, message); }
    public static void showHintToast(Context context, CharSequence message) { show(context, message); }
    /**
     * This is the only variant that passes Toast.LENGTH_LONG.
     */
    public static void showLong(Context context, CharSequence message) { toast(context, message, Toast.LENGTH_LONG); }

    public static void showText(CharSequence message) { show(message); }
    public static void showRes(int resId) { toast(null, resId); }
    public static void showResource(int resId) { toast(null, resId); }
    public static void showTextRes(int resId) { toast(null, resId); }
}
