package app.dialog;

import android.view.View;
import android.widget.CheckedTextView;

import app.ui.list.ClickableViewHolder;

/**
 * A row of the OS dialog's choice list: the checked text that shows the item, and the divider
 * under it (null where the row has none).
 */
public final class CheckableItemHolder extends ClickableViewHolder {
    public final CheckedTextView checkedTextView;
    public final View divider;

    public CheckableItemHolder(View itemView, View divider) {
        super(itemView);
        this.checkedTextView = itemView.findViewById(android.R.id.text1);
        this.divider = divider;
    }
}
