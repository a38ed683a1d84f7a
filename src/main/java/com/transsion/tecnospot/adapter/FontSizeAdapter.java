/*
 * Font size picker whose items wrap each size value in a SIZE tag around a %s placeholder, with
 * the cursor offset pointing at that placeholder.
 */
package com.transsion.tecnospot.adapter;

import android.content.Context;

import com.transsion.tecnospot.R;

/**
 * 字号样式
 */
public class FontSizeAdapter extends BalloonBaseAdapter {


    public FontSizeAdapter(Context context) {
        super(context, R.array.font_size_images, R.array.font_size_values);
    }

    @Override
    public Object getItem(int i) {
        // "%%s" in the format becomes a literal "%s", so value 3 gives "[SIZE=3]%s[/SIZE]".
        return String.format("[SIZE=%s]%%s[/SIZE]", (String) super.getItem(i));
    }

    @Override
    public int getCursorOffset(int position) {
        // "%s[/SIZE]" is 9 characters, so "[SIZE=3]%s[/SIZE]" (17) gives 8, the index where "%s"
        // starts.
        return ((String) getItem(position)).length() - 9;
    }
}
