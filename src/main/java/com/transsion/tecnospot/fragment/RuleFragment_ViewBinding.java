/*
 * Binds RuleFragment's list, content layout, refresh layout and title row from the inflated view,
 * and nulls them on unbind.
 */
package com.transsion.tecnospot.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

public class RuleFragment_ViewBinding implements Unbinder {
    private RuleFragment target;

    public RuleFragment_ViewBinding(RuleFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent or the view has another type. The quoted field
        // name is used in that error.
        target.rvRule = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvRule'", RecyclerView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RuleFragment target = this.target;
        // Target is cleared first, so a second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRule = null;
        target.contentLayout = null;
        target.refreshLayout = null;
        target.llTitle = null;
    }
}
