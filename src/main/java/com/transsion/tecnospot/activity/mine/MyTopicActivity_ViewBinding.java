package com.transsion.tecnospot.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.c.c_2;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

/**
 * Binds the list, the refresh layout and the content container by id. unbind clears the same three
 * fields.
 */
public class MyTopicActivity_ViewBinding implements Unbinder {
  private MyTopicActivity target;

  public MyTopicActivity_ViewBinding(MyTopicActivity target, View source) {
    this.target = target;

    target.rvTopic = c_2.c(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    target.refreshLayout = c_2.c(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.contentLayout = c_2.c(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
  }

  @Override
  public void unbind() {
    MyTopicActivity target = this.target;
    // Unbinding a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTopic = null;
    target.refreshLayout = null;
    target.contentLayout = null;
  }
}
