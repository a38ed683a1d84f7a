/*
 * Click listener made for each bound row that passes the click to the adapter's item listener,
 * along with the saved row view and position.
 */
package app.ui.list;

import android.view.View;
import android.widget.AdapterView;

public final class ItemClickHandler implements View.OnClickListener {
    public final BaseListAdapter adapter;
    public final View itemView;
    public final Object item;
    public final int position;

    public ItemClickHandler(BaseListAdapter adapter, View itemView, Object item, int position) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives clicks. The
        // parent is passed as null and the id as -1, so listeners should not rely on either.
        AdapterView.OnItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            listener.onItemClick(null, itemView, position, -1L);
        }
    }
}
