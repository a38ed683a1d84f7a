/*
 * Shows each CmsSection as a category_item row, the same layout CmsCategoryViewAdapter uses, with
 * only its title text set. It sets no click listener.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.CmsSection;

public class CmsSectionViewAdapter extends ViewAdapter {

    public CmsSectionViewAdapter(Context context) {
        super(R.layout.category_item, context);
    }

    @Override
    protected BaseViewHolder buildViewHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.titleText = convertView.findViewById(R.id.title_text);
        return holder;
    }

    @Override
    protected View fillView(Object data, BaseViewHolder viewHolder, View convertView) {
        // The cast requires every item handed to this adapter to be a CmsSection. Any other type
        // throws ClassCastException.
        CmsSection section= (CmsSection) data;
        ViewHolder holder = (ViewHolder)viewHolder;
        holder.titleText.setText(section.getTitle());
        return convertView;
    }

    /**
     * Holds the single title view so that recycled rows skip the lookup.
     */
    protected class ViewHolder extends BaseViewHolder {
        TextView titleText;
    }
}
