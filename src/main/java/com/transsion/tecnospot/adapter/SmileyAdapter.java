/*
 * Supplies emoticons from two resource arrays and gives the length of each entry's string as its
 * cursor offset, so a three-character value gives 3.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;

import com.transsion.tecnospot.R;

public class SmileyAdapter extends BalloonBaseAdapter {

    public SmileyAdapter(Context context) {
        super(context, R.array.emoticons_images, R.array.emoticons_values);
    }

    @Override
    public int getCursorOffset(int position) {
        return ((String) getItem(position)).length();
    }
}
