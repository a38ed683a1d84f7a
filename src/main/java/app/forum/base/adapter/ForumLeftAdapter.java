/*
 * Binds each top-level forum's name into a row and marks the selected one with bold text and the
 * row's selected state.
 */
package app.forum.base.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.plate.Forums;

import java.util.List;

import app.recycler.adapter.base.core.BaseRecyclerAdapter;

/** The top-level forums; the selected one is marked. */
public class ForumLeftAdapter extends BaseRecyclerAdapter<Forums> {

    public ForumLeftAdapter(Context context, int layoutId, List<Forums> data) {
        super(context, layoutId, data);
    }

    @Override
    protected void convert(ViewHolder holder, Forums item, int position) {
        TextView name = holder.getView(R.id.tv_name);
        name.setText(item.getName());
        // The typeface and the selected state are both set on every bind, since a recycled row
        // keeps the previous item's style.
        name.setTypeface(null, item.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setSelected(item.isSelected());
    }
}
