package app.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.BaseListAdapter;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The OS dialog's item list: each item a checked text row. choiceMode 1 checks the one row at the
 * controller's checkedItem, 2 the rows set in its checkedItems, 6 shows plain rows with a divider
 * under each but the last.
 */
public final class SelectableListAdapter extends BaseListAdapter {
    public final Reference controllerRef;
    public final int choiceMode;

    public SelectableListAdapter(DialogController controller, List items, int choiceMode) {
        super(items);
        this.controllerRef = new WeakReference<>(controller);
        this.choiceMode = choiceMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = choiceMode == 2 ? android.R.layout.simple_list_item_multiple_choice
                : choiceMode == 1 ? android.R.layout.simple_list_item_single_choice
                : android.R.layout.simple_list_item_1;
        View row = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        View divider = null;
        if (choiceMode == 6) {
            // The row and a one-pixel line under it.
            android.widget.LinearLayout box = new android.widget.LinearLayout(parent.getContext());
            box.setOrientation(android.widget.LinearLayout.VERTICAL);
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            box.addView(row);
            divider = new View(parent.getContext());
            divider.setBackgroundColor(0x1F000000);
            box.addView(divider, new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            row = box;
        }
        CheckableItemHolder holder = new CheckableItemHolder(row, divider);
        holder.setSetOnClickListener(true);
        return holder;
    }

    /** Marks the tapped row: the single choice moves to it, a multiple choice row toggles. */
    public void setSelectedPst(int position) {
        DialogController controller = (DialogController) controllerRef.get();
        if (controller == null) {
            return;
        }
        if (choiceMode == 1) {
            controller.checkedItem = position;
        } else if (choiceMode == 2 && controller.checkedItems != null) {
            controller.checkedItems[position] = !controller.checkedItems[position];
        }
        notifyDataSetChanged();
    }
}
