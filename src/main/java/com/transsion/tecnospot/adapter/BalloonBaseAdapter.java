/*
 * Grid adapter built from two string arrays in resources: image names, turned into drawables of
 * the app's own package when constructed, and text values returned by getItem. The item count
 * comes from the image array, and getItem reads the text array at the same index. getView shows
 * the preloaded drawable for each position. Subclasses supply getCursorOffset, which gives the
 * cursor position inside the text an item inserts.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.transsion.tecnospot.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BalloonBaseAdapter extends BaseAdapter {

    private String[] mStrings;
    private String[] mImageIds;
    private Context mContext;
    /**
     * Holds one entry per image name, in the same order, with null where no drawable was found.
     */
    private List mDrawable;

    public BalloonBaseAdapter(Context context, int imagesResourceId, int textsResourceId) {
        super();
        this.mContext = context;
        this.mImageIds = context.getResources().getStringArray(imagesResourceId);
        this.mStrings = context.getResources().getStringArray(textsResourceId);

        // The capacity is only a sizing hint; entries are appended in the loop below.
        this.mDrawable = new ArrayList(mImageIds.length);

        final PackageManager packageManager = context.getPackageManager();
        try {
            // The package info is used only for its package name, to build qualified resource
            // names.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            for (int i = 0; i < mImageIds.length; i++) {
                final Resources resources = context.getResources();
                // Each name is looked up as a drawable of this app's package. getIdentifier gives
                // 0 when there is no match, and such names keep a null entry in mDrawable.
                int resourceId = resources.getIdentifier(
                        String.format("%s:drawable/%s", packageInfo.packageName, mImageIds[i]), null, null);
                if (resourceId > 0) {
                    mDrawable.add(resources.getDrawable(resourceId));
                } else {
                    mDrawable.add(null);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // drawables are left unloaded
        }
    }

    @Override
    public int getCount() {
        // The count follows the image array, so the text array needs at least as many entries for
        // getItem to succeed.
        return mImageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the text value at this index; subclasses may wrap it.
        return mStrings[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the raw image name, not the drawable.
     */
    public Object getImagesItemId(int position) {
        return mImageIds[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new item view is inflated on every call.
        View view = LayoutInflater.from(mContext).inflate(R.layout.expression_item, null);
        ((ImageView) view.findViewById(R.id.exp_image)).setImageDrawable((Drawable) mDrawable.get(position));
        return view;
    }

    /**
     * 根据索引推算出用于设置光标的偏移
     * @param position 当前选中项
     * @return 光标偏移
     */
    public abstract int getCursorOffset(int position);
}
