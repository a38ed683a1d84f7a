/*
 * Refills the inherited popup column from a list of strings on every show call and anchors the
 * popup, full width, at the bottom of the activity's window. setItems must be called before show.
 * A tapped row closes the popup and reports its index and view to the listener.
 */
package core.spot.app.popup;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import common.kit.android.listener.ItemClickListener;

/**
 * A column of choices at the foot of the screen, such as a reply and the action to delete it; the
 * warning choice (a deletion) is drawn in red.
 */
public class SelectPopupWindow extends PopupList {
    private final Activity activity;
    private List<String> items;
    /**
     * -1 matches no row, so by default no row is drawn in red.
     */
    private int warningIndex = -1;
    private ItemClickListener onItemClickListener;

    public SelectPopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setWarningIndex(int warningIndex) {
        this.warningIndex = warningIndex;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void show() {
        // Clearing first keeps the rows of repeated show calls from piling up.
        column.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            // The action is passed as null and add's click listener is replaced right after,
            // because this listener also needs the tapped view.
            TextView item = add(items.get(i), null);
            item.setOnClickListener(v -> {
                dismiss();
                if (onItemClickListener != null) onItemClickListener.onItemClick(position, v);
            });
            if (i == warningIndex) item.setTextColor(0xFFD32F2F);
        }
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
