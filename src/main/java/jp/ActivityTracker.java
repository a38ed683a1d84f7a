/*
 * Tells whether a screen's soft keyboard is showing and hides it; a null activity is a no-op for
 * both, and the query then answers false. Visibility comes from the root window insets' IME type,
 * not from the input method manager.
 */
package jp;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/** The soft keyboard of a screen: whether it shows, and hiding it. */
public final class ActivityTracker {
    private ActivityTracker() {
    }

    public static boolean isSoftInputShown(Activity activity) {
        if (activity == null) {
            return false;
        }
        // The insets are null before the decor view is attached, and that reads as not shown.
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView());
        return insets != null && insets.isVisible(WindowInsetsCompat.Type.ime());
    }

    public static void hideSoftInput(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's window token is used, so the hide request still
        // targets this window.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
