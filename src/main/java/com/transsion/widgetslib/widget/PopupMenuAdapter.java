/*
 * List adapter that backs the foot bar's overflow popup straight from the bar's popupItems list
 * and popupItemEnabled array, reading both on each call. Rows are inflated once, tagged with a
 * holder and reused. Each bind sets the label, the enabled look and a click listener that
 * dismisses the popup.
 */
package com.transsion.widgetslib.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.transsion.tecnospot.R;

public final class PopupMenuAdapter extends BaseAdapter {
    public final FootOperationBar bar;

    public PopupMenuAdapter(FootOperationBar footOperationBar) {
        super();
        this.bar = footOperationBar;
    }

    @Override
    public int getCount() {
        return this.bar.popupItems.size();
    }

    @Override
    public final Object getItem(int index) {
        return this.bar.popupItems.get(index);
    }

    @Override
    public final long getItemId(int index) {
        // Position doubles as the id, so ids are not stable across item changes.
        return (long) index;
    }

    @Override
    public final View getView(int index, View convertView, ViewGroup parent) {
        PopupItemHolder holder;
        FootOperationBar bar = this.bar;
        if (convertView == null) {
            convertView = LayoutInflater.from(bar.getContext()).inflate(R.layout.os_foot_opt_bar_popup_item, parent, false);
            holder = new PopupItemHolder();
            holder.label = (TextView) convertView.findViewById(R.id.os_foot_opt_bar_popup_item_text);
            convertView.setTag(holder);
        } else {
            holder = (PopupItemHolder) convertView.getTag();
        }
        TextView label = holder.label;
        label.setText(((CharSequence) bar.popupItems.get(index)));
        // popupItemEnabled must have an entry for every index in popupItems, or binding throws.
        boolean enabled = ((boolean) bar.popupItemEnabled[index]);
        // When the row has an os_fob_layout child, that child takes the enabled state and alpha;
        // otherwise the whole row does. Disabled rows show at 0.4 alpha.
        View content = convertView.findViewById(R.id.os_fob_layout);
        if (content == null) {
            convertView.setEnabled(enabled);
            convertView.setAlpha(enabled ? 1.0f : 0.4f);
        } else {
            content.setEnabled(enabled);
            content.setAlpha(enabled ? 1.0f : 0.4f);
        }
        // A new listener is set on each bind, carrying popupIndexOffset plus the row index.
        convertView.setOnClickListener(new PopupItemClickListener(this, bar.popupIndexOffset + index));
        return convertView;
    }
}
