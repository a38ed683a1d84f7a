/*
 * Shows a list of country names and, when a row is tapped, returns the held ResultInfo to the
 * calling Activity with its country id set to that row's position, then closes that Activity.
 * setResultInfo must be called before any row is tapped, and the Context must be an Activity,
 * because the click handler writes into resultInfo and casts mContext.
 */
package com.transsion.tecnospot.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.ResultInfo;

import java.util.ArrayList;

/**
 * Forum Country list adapter.
 */
public class ForumCountryItemViewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mCountryList;
    /**
     * The result object handed back to the caller; this class never creates it, and only
     * setResultInfo assigns it.
     */
    private ResultInfo resultInfo;

    public ForumCountryItemViewAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        this.mCountryList = list;
    }

    @Override
    public int getCount() {
        return mCountryList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCountryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setResultInfo(ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        String item =mCountryList.get(position);
        if (convertView == null) {
            holder = new ViewHolder() ;
            // Rows are recycled through the ViewHolder kept in the view's tag, so inflation and
            // the findViewById lookup run only when no convertView is offered.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.forum_simple_list_item ,null , false) ;
            holder.titleText = convertView.findViewById(R.id.forum_title_text) ;
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag() ;
        }
        holder.titleText.setText(mCountryList.get(position));
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The country id is the row index as a string, so the third row gives "2"; it only
                // matches a country while the list keeps the order it was passed in.
                resultInfo.setCountryId(position + "");
                intent.putExtra("com.vbulletin.activity.INTENT_EXTRA.resultinfo", resultInfo);
                ((Activity) mContext).setResult(Activity.RESULT_OK, intent);
                ((Activity) mContext).finish();
            }
        });
        return convertView;
    }
    protected class ViewHolder {
        TextView titleText;
    }
}
