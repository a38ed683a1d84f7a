package app.ui.list;

import android.view.View;

/**
 * Long-click listener made for each bound row. It keeps the adapter, view and item, and returns
 * false, so the long click is reported as not consumed.
 */
public final class ItemLongClickHandler implements View.OnLongClickListener {

    public final BaseListAdapter adapter;
    public final View view;
    public final Object item;

    public ItemLongClickHandler(BaseListAdapter adapter, View view, Object item, int position) {
        this.adapter = adapter;
        this.view = view;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }
}
