package core.spot.app.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A popup holding a column of choices, each a line of text; the popups of the post page. */
public class PopupList extends PopupWindow {
    protected final LinearLayout column;

    protected PopupList(Context context) {
        super(context);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        setContentView(column);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Adds a choice; a tap closes the popup and runs the action. */
    protected TextView add(CharSequence text, Runnable action) {
        TextView item = new TextView(column.getContext());
        int pad = (int) (12 * column.getResources().getDisplayMetrics().density);
        item.setPadding(pad * 2, pad, pad * 2, pad);
        item.setTextColor(0xFF222222);
        item.setText(text);
        item.setOnClickListener(v -> {
            dismiss();
            action.run();
        });
        column.addView(item);
        return item;
    }
}
