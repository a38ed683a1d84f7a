/*
 * Binds the four view fields of MusicTrendFragment from an inflated layout, and unbind clears them
 * again.
 */
package com.transsion.tecnospot.homeframent.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.homeframent.view.NewFocusHeaderView;
import com.transsion.tecnospot.myview.ContentLayout;

import butterknife.internal.Utils;

public class MusicTrendFragment_ViewBinding implements Unbinder {
    private MusicTrendFragment target;

    public MusicTrendFragment_ViewBinding(MusicTrendFragment target, View source) {
        this.target = target;

        // Each id is looked up in source and cast to the field's type. A layout missing any of
        // these ids fails here, at bind time.
        target.common_topic_recyclerview = Utils.findRequiredViewAsType(source, R.id.common_topic_recyclerview, "field 'common_topic_recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
        target.new_header_view = Utils.findRequiredViewAsType(source, R.id.new_header_view, "field 'new_header_view'", NewFocusHeaderView.class);
    }

    @Override
    public void unbind() {
        MusicTrendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target makes a second unbind throw. Nulling the fields lets the fragment's own
        // null checks skip view work once the views are gone.
        this.target = null;

        target.common_topic_recyclerview = null;
        target.refreshLayout = null;
        target.contentLayout = null;
        target.new_header_view = null;

    }
}
