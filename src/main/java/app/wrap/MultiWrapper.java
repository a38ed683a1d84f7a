package app.wrap;

import android.app.Activity;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * The account screens' insets listener when they draw edge to edge: the content keeps clear of
 * the status bar and of the navigation bar, which with gesture navigation is only the handle.
 */
public final class MultiWrapper implements OnApplyWindowInsetsListener {

    public final Activity activity;
    public final boolean gestureNavigation;
    public final int type;

    public MultiWrapper(Activity activity, boolean gestureNavigation, int type) {
        this.activity = activity;
        this.gestureNavigation = gestureNavigation;
        this.type = type;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        }
        return insets;
    }
}
