/*
 * Font style picker using the style image and value arrays, whose cursor offset is the item's
 * length minus 6.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;

import com.transsion.tecnospot.R;

/**
 * 字体样式
 *
 */
public class FontStyleAdapter extends BalloonBaseAdapter {

    public FontStyleAdapter(Context context) {
        super(context, R.array.font_style_images, R.array.font_style_values);
    }

    @Override
    public int getCursorOffset(int position) {
        // getItem is not overridden, so the raw value from the array is measured; a value shorter
        // than 6 characters gives a negative offset.
        return ((String) getItem(position)).length() - 6;
    }
}
