/*
 * Binds the four views of PlateTopicListFragment from its inflated layout and clears them again on
 * unbind.
 */
package com.transsion.tecnospot.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

import net.quamebex.base.myview.MyScrollView;

public class PlateTopicListFragment_ViewBinding implements Unbinder {
    private PlateTopicListFragment target;

    public PlateTopicListFragment_ViewBinding(PlateTopicListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout or the view has
        // another type. The quoted field name goes into that error.
        target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
        target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.svDataError = Utils.findRequiredViewAsType(source, R.id.sv_data_error, "field 'svDataError'", MyScrollView.class);
    }

    @Override
    public void unbind() {
        PlateTopicListFragment target = this.target;
        // A second unbind throws, because target is nulled on the first call before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTopic = null;
        target.ivContent = null;
        target.tvTitle = null;
        target.svDataError = null;
    }
}
