/*
 * Binds child forums into rows, with an optional header text above the first row. Each setter
 * redraws the whole list so that the header change shows at once.
 */
package app.forum.base.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.bean.plate.Forums;

import java.util.List;

import app.recycler.adapter.base.core.BaseRecyclerAdapter;

/** A top-level forum's child forums, under its name when the header is shown. */
public class ForumRightAdapter extends BaseRecyclerAdapter<Forums> {
    /**
     * False by default, so the header stays hidden until it is turned on.
     */
    private boolean showHeader;
    private String headerTitle;

    public ForumRightAdapter(Context context, int layoutId, List<Forums> data) {
        super(context, layoutId, data);
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
        notifyDataSetChanged();
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolder holder, Forums item, int position) {
        TextView header = holder.getView(R.id.tv_header);
        // Only position 0 can show the header; every other row hides it explicitly, because a
        // recycled row may have shown it.
        header.setVisibility(showHeader && position == 0 ? View.VISIBLE : View.GONE);
        // The text is set even while hidden, so a null title just leaves the header empty.
        header.setText(headerTitle);
        TextView name = holder.getView(R.id.tv_name);
        name.setText(item.getName());
    }
}
