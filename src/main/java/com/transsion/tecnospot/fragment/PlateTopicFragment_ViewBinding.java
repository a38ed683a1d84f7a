/*
 * Binds PlateTopicFragment's tab layout and pager to the views with ids tabs and view_pager.
 * Binding fails at once if either view is missing or is of another type.
 */
package com.transsion.tecnospot.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.MyTabLayout2;

public class PlateTopicFragment_ViewBinding implements Unbinder{
    private PlateTopicFragment target;
    public PlateTopicFragment_ViewBinding(PlateTopicFragment target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", MyTabLayout2.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind throw; the two view fields are set to null
        // afterwards.
        PlateTopicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
    }
}
