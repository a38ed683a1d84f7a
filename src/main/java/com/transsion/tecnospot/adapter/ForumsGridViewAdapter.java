/*
 * Renders forum categories as grid cells whose text comes from either a Forum title or a plain
 * String, with a background that cycles through the drawable names in the category_color array.
 * getView sets the shared colorIndex field before it calls getBackgroudResources, which reads that
 * field, so this order must be kept. When the last entry is a Forum and gets bound, an empty
 * message 0 goes to the handler held by GuideManager, if one is set.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.model.beans.Forum;
import com.transsion.tecnospot.model.helper.GuideManager;

import java.util.ArrayList;

public class ForumsGridViewAdapter extends BaseAdapter {
    private Context context;
    private ArrayList list;
    private static final String TAG = "ForumsGridViewAdapter";
    /**
     * The index into colorSelectedList for the cell being bound; getView writes it and only
     * getBackgroudResources reads it.
     */
    private int colorIndex = 0;
    private String[] colorSelectedList;

    public ForumsGridViewAdapter(Context context, ArrayList list) {
        this.context = context;
        this.list = list;
        colorSelectedList = context.getResources().getStringArray(R.array.category_color);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.forum_category_item, null);
            holder.forumBtn = convertView.findViewById(R.id.category);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Object item = list.get(position);
        // Colors repeat by position: with 5 color names, position 7 gives index 2.
        colorIndex = position % colorSelectedList.length;
        if (item instanceof Forum) {
            Forum forum = (Forum) item;
            holder.forumBtn.setText(forum.getTitle());
            // The signal is sent only when the last entry is bound and that entry is a Forum; a
            // String in the last slot sends nothing.
            if (position == (list.size() - 1)) {
                Handler handler = GuideManager.getInstance().getHandler();
                if(handler != null)
                    handler.sendEmptyMessage(0);
            }
        } else {
            // Any item that is not a Forum is cast to String, so the list may hold only these two
            // types.
            String forum = (String) item;
            holder.forumBtn.setText(forum);
        }
        holder.forumBtn.setBackgroundResource(getBackgroudResources());
        return convertView;
    }

    private static class ViewHolder {
        TextView forumBtn;
    }

    /**
     * Looks up, by name, the drawable in this package named by the current colorIndex.
     * getIdentifier returns 0 when no such drawable exists, and 0 is also returned if the package
     * lookup throws.
     */
    private int getBackgroudResources() {
        int resources = 0;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            resources = context.getResources().getIdentifier(String.format("%s:drawable/%s", info.packageName, colorSelectedList[colorIndex]), null, null);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resources;
    }
}
