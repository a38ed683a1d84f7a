package framework.base.app.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout helpers for a view already placed in its parent.
 */
public class ViewAnimUtils {

    /** Sets the view's margins, in pixels, where its parent gives it margins. */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }
}
