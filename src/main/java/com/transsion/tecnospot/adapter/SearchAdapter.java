/*
 * Shows stored search entries in a grid or list, each entry's content in a single-line TextView
 * built in code rather than inflated from a layout. The list is never null, because both the
 * constructor and refresh replace null with an empty list, so getCount and getItem need no guard.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.transsion.tecnospot.model.beans.HistoryShowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The search history grid: one text a stored search.
 */
public class SearchAdapter extends BaseAdapter {

    private List<HistoryShowBean> data;
    private final Context context;

    public SearchAdapter(List<HistoryShowBean> data, Context context) {
        this.data = data == null ? new ArrayList<>() : data;
        this.context = context;
    }

    public void refresh(List<HistoryShowBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HistoryShowBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names a different entry after refresh reorders
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is a TextView; otherwise a new one is created.
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 8 dp converted to pixels: at density 2.0 that is 16 px, at 1.5 it is 12 px.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setSingleLine(true);
        text.setText(getItem(position).getContent());
        return text;
    }
}
