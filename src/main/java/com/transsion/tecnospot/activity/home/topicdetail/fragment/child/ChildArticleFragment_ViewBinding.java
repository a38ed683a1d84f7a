/*
 * Looks up the three views by id under the given root and stores them in the fragment's fields;
 * findRequiredViewAsType throws when a view is absent or has another type. unbind sets them back
 * to null, so the fragment's network callbacks that null-check ll_recommend_post do nothing after
 * that.
 */
package com.transsion.tecnospot.activity.home.topicdetail.fragment.child;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.topicdetail.view.TopicDetailArticleView;
import com.transsion.tecnospot.activity.home.topicdetail.view.TopicListView;

import butterknife.internal.Utils;

public class ChildArticleFragment_ViewBinding implements Unbinder {
  public ChildArticleFragment target;

  public ChildArticleFragment_ViewBinding(ChildArticleFragment target, View source) {
    this.target = target;

    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", TopicDetailArticleView.class);
    target.ll_topic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'll_topic'", TopicListView.class);
    target.ll_recommend_post = Utils.findRequiredViewAsType(source, R.id.ll_recommend_post, "field 'll_recommend_post'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChildArticleFragment target = this.target;
    // The target is cleared on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.ll_topic = null;
    target.ll_recommend_post = null;
  }
}
