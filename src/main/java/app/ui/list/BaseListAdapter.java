/*
 * RecyclerView adapter over a plain List that binds each row's text and check state and attaches
 * click handlers to each row. onBindViewHolder casts itself to SelectableListAdapter and the
 * holder to CheckableItemHolder, so binding works only for those subtypes. Check state is read
 * from a DialogController held through a Reference. Clicks are passed through ItemClickHandler to
 * the listener given to setOnItemClickListener.
 */
package app.ui.list;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.Reference;
import java.util.List;

import app.dialog.CheckableItemHolder;
import app.dialog.DialogController;
import app.dialog.SelectableListAdapter;

public abstract class BaseListAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then reports 0 rows.
     */
    public final List dataList;
    public AdapterView.OnItemClickListener itemClickListener;


    public BaseListAdapter(List dataList) {
        this.dataList = dataList;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ClickableViewHolder mHolder = (ClickableViewHolder) holder;
        Object data = dataList.get(position);
        // A null item leaves the row unbound, so a recycled view keeps its earlier text and
        // listeners.
        if (data != null) {
            SelectableListAdapter selectableAdapter = (SelectableListAdapter) this;
            CheckableItemHolder itemHolder = (CheckableItemHolder) mHolder;
            CheckedTextView textView = itemHolder.checkedTextView;
            List items = selectableAdapter.dataList;
            // Each item must be a CharSequence, or this cast throws ClassCastException.
            textView.setText((CharSequence) items.get(position));
            Reference controllerRef = selectableAdapter.controllerRef;
            // If the controller is gone, no check or divider state is applied and only text and
            // listeners are set.
            if (controllerRef != null && controllerRef.get() != null) {
                // 1: single checked item, 2: array of checked items, 6: no divider under the last item
                int choiceMode = selectableAdapter.choiceMode;
                if (choiceMode == 1) {
                    // With checkedItem 2, only the row at position 2 shows as checked.
                    textView.setChecked(((DialogController) selectableAdapter.controllerRef.get()).checkedItem == position);
                } else if (choiceMode == 2) {
                    boolean[] checkedItems = ((DialogController) selectableAdapter.controllerRef.get()).checkedItems;
                    // A null checkedItems array leaves every row unchecked.
                    textView.setChecked(checkedItems != null && checkedItems[position]);
                } else if (choiceMode == 6) {
                    View divider = itemHolder.divider;
                    if (divider != null) {
                        // With 5 items, the row at position 4 hides its divider and rows 0 to 3
                        // show theirs.
                        divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
                    }
                }
            }
            View itemView = mHolder.itemView;
            if (mHolder.clickEnabled) {
                // A new handler is made on each bind, so it holds the position from the latest
                // bind of this row.
                itemView.setOnClickListener(new ItemClickHandler(this, itemView, data, position));
            }
            if (mHolder.longClickEnabled) {
                itemView.setOnLongClickListener(new ItemLongClickHandler(this, itemView, data, position));
            }
        }
    }

    public List<Object> getDataList() {
        return dataList;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return (dataList == null) ? 0 : dataList.size();
    }
}
