/*
 * Shows each CmsCategory as a category_item row with only its title text set. It sets no click
 * listener and loads no images.
 */
package com.transsion.tecnospot.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.CmsCategory;

public class CmsCategoryViewAdapter extends ViewAdapter {

    public CmsCategoryViewAdapter(Context context) {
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
        // The cast requires every item handed to this adapter to be a CmsCategory. Any other type
        // throws ClassCastException.
        CmsCategory category = (CmsCategory) data;
        ViewHolder holder = (ViewHolder)viewHolder;
        holder.titleText.setText(category.getTitle());
        return convertView;
    }

    /**
     * Holds the single title view so that recycled rows skip the lookup.
     */
    protected class ViewHolder extends BaseViewHolder {
        TextView titleText;
    }
}
