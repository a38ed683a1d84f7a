/*
 * Looks up the three views CommonTopicFragment needs by resource id and assigns them to its
 * fields. Each lookup fails at once if the layout lacks that id or holds the wrong view type.
 * unbind nulls the same fields and drops the reference to the fragment.
 */
package com.transsion.tecnospot.homeframent.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

public class CommonTopicFragment_ViewBinding implements Unbinder {
    public CommonTopicFragment target;

    @UiThread
    public CommonTopicFragment_ViewBinding(CommonTopicFragment target, View source) {
        this.target = target;

        target.common_topic_recyclerview = Utils.findRequiredViewAsType(source, R.id.common_topic_recyclerview, "field 'common_topic_recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonTopicFragment target = this.target;
        // unbind can run only once per binding; a second call finds target already null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.common_topic_recyclerview = null;
        target.refreshLayout = null;
        target.contentLayout = null;
    }
}
