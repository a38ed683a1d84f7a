/*
 * Loads typefaces from asset font files and caches each one by file name in a static map. Each
 * asset font is created once per process and reused by the setters that apply it to text views.
 */
package com.transsion.tecnospot.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CustomUiUtils {
    // 字体
    public static final String HELVETICA_NEUE = "HelveticaNeue.ttf"; //UI设计基础字体

    private static Map fonts = new HashMap();

    /**
     * On a cache miss, creates the typeface from the given context's assets and stores it under
     * the same name; later calls return the stored instance.
     */
    public static Typeface getTypeface(Context context, String ttf) {
        Typeface tf = (Typeface) fonts.get(ttf);
        if (tf == null) {
            tf = Typeface.createFromAsset(context.getAssets(), ttf);
            fonts.put(ttf, tf);
        }
        return tf;
    }

    public static void setFont(TextView tv, String ttf, int style) {
        Typeface tf = getTypeface(tv.getContext(), ttf);
        if (tf != null) {
            tv.setTypeface(tf, style);
        }
    }

    public static void setHelveticaNeueFont(TextView tv) {
        Typeface tf =  getTypeface(tv.getContext(), HELVETICA_NEUE);
        if (tf != null) {
            tv.setTypeface(tf);
        }
    }

}
