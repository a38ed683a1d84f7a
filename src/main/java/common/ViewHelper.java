package common;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

/** Settings the older screens give their lists and dialogs. */
public class ViewHelper {

    /** A list inside another scrolling view or sheet: its nested scrolling, size, item animations and overscroll glow. */
    public static void configRecyclerView(RecyclerView view, boolean nestedScrolling, boolean fixedSize,
                                          boolean animateItems, boolean noOverScroll) {
        view.setNestedScrollingEnabled(nestedScrolling);
        view.setHasFixedSize(fixedSize);
        if (!animateItems) {
            view.setItemAnimator(null);
        }
        view.setOverScrollMode(noOverScroll ? View.OVER_SCROLL_NEVER : View.OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    /** Whether the screen behind the dialog dims, and whether a tap outside it closes it. */
    public static void configDialog(Dialog dialog, boolean dimBehind, boolean cancelOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        if (window != null && !dimBehind) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
