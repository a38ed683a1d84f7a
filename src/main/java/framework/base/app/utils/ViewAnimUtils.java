package framework.base.app.utils;

import android.content.Context;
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

    /** The same, the margins given in dp. */
    public static void setMargins(Context context, View view, int left, int top, int right, int bottom) {
        float density = context.getResources().getDisplayMetrics().density;
        setMargins(view, (int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
    }
}
