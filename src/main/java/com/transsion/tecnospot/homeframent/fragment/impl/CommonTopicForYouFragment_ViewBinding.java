/*
 * Looks up the list, refresh and content views of CommonTopicForYouFragment by resource id and
 * assigns them to its fields. Each lookup fails fast when the view is missing or has the wrong
 * type. unbind sets those fields back to null.
 */
package com.transsion.tecnospot.homeframent.fragment.impl;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

public class CommonTopicForYouFragment_ViewBinding implements Unbinder {
    public CommonTopicForYouFragment target;

    @UiThread
    public CommonTopicForYouFragment_ViewBinding(CommonTopicForYouFragment target, View source) {
        this.target = target;

        target.common_topic_recyclerview = Utils.findRequiredViewAsType(source, R.id.common_topic_recyclerview, "field 'common_topic_recyclerview'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonTopicForYouFragment target = this.target;
        // Because target is cleared on the first call, calling unbind a second time throws instead
        // of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.common_topic_recyclerview = null;
        target.refreshLayout = null;
        target.contentLayout = null;
    }
}
