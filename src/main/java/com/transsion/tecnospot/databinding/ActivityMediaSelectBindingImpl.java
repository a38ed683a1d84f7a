/*
 * Concrete binding for the media-select layout, which has no variables or expressions. Each
 * binding hook is a no-op that reports no variable set and nothing pending, and the constructor
 * only tags the root view.
 */
package com.transsion.tecnospot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.transsion.tecnospot.R;

public class ActivityMediaSelectBindingImpl extends ActivityMediaSelectBinding {

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    public long dirtyFlags;

    public ActivityMediaSelectBindingImpl(View view, LinearLayout linearLayout, FragmentContainerView fragmentContainerView, LinearLayout linearLayout2, TextView textView, TextView textView2, View view2, View view3) {
        super(view, linearLayout, fragmentContainerView, linearLayout2, textView, textView2, view2, view3);
        // Tags the root so that the data binding library can later find this binding from the
        // view.
        setRootTag(view);
    }

    // The layout has no variables, so there is nothing to bind.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, which tells the caller that this binding has no variable by
        // that id.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags under the lock on this is the whole binding pass, because there
            // are no views to update.
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    static {
        // Gives each bound view id a fixed small index, from 1 to 7.
        VIEW_ID_MAP.put(R.id.fragment_container, 1);
        VIEW_ID_MAP.put(R.id.bottom_bar, 2);
        VIEW_ID_MAP.put(R.id.ll_bottom, 3);
        VIEW_ID_MAP.put(R.id.view_photo, 4);
        VIEW_ID_MAP.put(R.id.tv_photo, 5);
        VIEW_ID_MAP.put(R.id.view_video, 6);
        VIEW_ID_MAP.put(R.id.tv_video, 7);
    }
}
