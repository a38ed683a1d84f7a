/*
 * Static helper that reports whether a view currently holds accessibility focus.
 */
package app.listeners;

import android.view.View;

public abstract class AccessibilityUtils {
    public static boolean hasAccessibilityFocus(View view) {
        return view.isAccessibilityFocused();
    }
}
