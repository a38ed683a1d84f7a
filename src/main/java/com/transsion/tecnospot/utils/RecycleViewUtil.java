package com.transsion.tecnospot.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Frees the views that the BBCode converter makes for post texts: each, with the link spans it
 * holds, is noted in weakList (held weakly, so one that is gone anyway drops out), and recycleList
 * empties the views when a screen closes.
 */
public class RecycleViewUtil {
    public static final Set<Object> weakList = Collections.newSetFromMap(new WeakHashMap<Object, Boolean>());

    /** Empties each noted view and forgets them all. */
    public static void recycleList() {
        for (Object item : weakList.toArray()) {
            if (item instanceof View) {
                recycle((View) item, false, true);
            }
        }
        weakList.clear();
    }

    /**
     * Empties the view before it is filled again: a ViewGroup loses its children, an ImageView
     * its picture (whose bitmap is recycled when recycleBitmap is set); removeSelf takes the view
     * from its parent too.
     */
    public static void recycle(View view, boolean recycleBitmap, boolean removeSelf) {
        if (view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                recycle(group.getChildAt(i), recycleBitmap, false);
            }
            group.removeAllViews();
        } else if (view instanceof ImageView) {
            ImageView image = (ImageView) view;
            Drawable drawable = image.getDrawable();
            image.setImageDrawable(null);
            if (recycleBitmap && drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
        if (removeSelf && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
