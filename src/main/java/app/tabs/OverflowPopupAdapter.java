/*
 * Feeds the tab layout's titles into an overflow popup list, one row per entry in tabTitles. The
 * row position serves as the item id and as the index into tabEnabled. Rows are recycled through a
 * holder kept in each view's tag.
 */
package app.tabs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.widgetslib.widget.tablayout.OSTabLayout;

public final class OverflowPopupAdapter extends BaseAdapter {
    public final OSTabLayout tabLayout;

    public OverflowPopupAdapter(OSTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.tabLayout.tabTitles.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return this.tabLayout.tabTitles.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup viewGroup) {
        PopupItemHolder popupItemHolder;
        OSTabLayout layout = this.tabLayout;
        // A fresh row is inflated only when no view is offered for reuse. The holder caches the
        // label lookup so later binds skip findViewById.
        if (view == null) {
            popupItemHolder = new PopupItemHolder();
            view = LayoutInflater.from(layout.getContext()).inflate(R.layout.os_tab_overflow_popup_item, viewGroup, false);
            popupItemHolder.label = (TextView) view.findViewById(R.id.os_tab_overflow_popup_item_text);
            view.setTag(popupItemHolder);
        } else {
            popupItemHolder = (PopupItemHolder) view.getTag();
        }
        view.setBackgroundResource(2131231558);
        popupItemHolder.label.setText((CharSequence) layout.tabTitles.get(position));
        // tabEnabled needs an entry for every title position, or this index throws.
        boolean enabled = layout.tabEnabled[position];
        view.setEnabled(enabled);
        // Disabled rows are marked disabled and drawn at 30% opacity. Enabled rows are drawn fully
        // opaque.
        view.setAlpha(enabled ? 1.0f : 0.3f);
        // A new listener is set on every bind, because a recycled row may now show a different
        // position.
        view.setOnClickListener(new PopupItemClickListener(this, position));
        return view;
    }
}
