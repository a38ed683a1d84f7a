/*
 * Offers two fixed sort choices in a PopupList. Each tap closes the popup, then reports the
 * choice's position to the listener.
 */
package core.spot.app.popup;

import android.content.Context;

import com.transsion.tecnospot.R;

/** The order of a post's replies: 0 latest, 1 trending. */
public class SortPopupWindow extends PopupList {
    public interface OnSortSelectListener {
        void onSortSelect(int position);
    }

    private OnSortSelectListener onSortSelectListener;

    public SortPopupWindow(Context context) {
        super(context);
        add(context.getString(R.string.home_latest), () -> select(0));
        add(context.getString(R.string.home_trending), () -> select(1));
    }

    public void setOnSortSelectListener(OnSortSelectListener listener) {
        this.onSortSelectListener = listener;
    }

    private void select(int position) {
        // With no listener set, a tap only closes the popup.
        if (onSortSelectListener != null) onSortSelectListener.onSortSelect(position);
    }
}
