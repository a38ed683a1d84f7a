/*
 * Binds PlateFragment's six view fields to views found by id in the inflated layout, and clears
 * them again. Every lookup is required: findRequiredViewAsType and findRequiredView throw when the
 * id is missing or the view has the wrong type, and the quoted field name goes into that error
 * message.
 */
package com.transsion.tecnospot.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

public class PlateFragment_ViewBinding implements Unbinder {
    private PlateFragment target;

    public PlateFragment_ViewBinding(PlateFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // target is set to null before the fields are cleared, so a second unbind throws
        // IllegalStateException instead of clearing twice. Afterwards the fragment's view fields
        // are null.
        PlateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvLeft = null;
        target.rvRight = null;
        target.viewStatusBar = null;
        target.contentLayout = null;
        target.refreshLayout = null;
    }
}
