/*
 * Wires the views of a fragment's inflated layout into its fields and later clears them. The
 * constructor looks up each view by resource id and stores it, cast to its declared widget type,
 * into the fragment's view fields. unbind() reverses this by setting every one of those fields to
 * null. The binding and the fragment are linked only through the shared target reference.
 */
package com.transsion.tecnospot.activity.home.topicdetail.fragment.child;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.home.topicdetail.textlink.AutoLinkTextView;
import com.transsion.tecnospot.activity.home.topicdetail.view.TopicListView;
import com.transsion.tecnospot.activity.home.topicdetail.view.UserListView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

public class ChildPostFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled in. It is set to null by unbind(), which is how a
   * second unbind() call is detected.
   */
  public ChildPostFragment target;

  /**
   * source must be the fragment's inflated root view. All lookups happen here, once, before the
   * fragment uses any bound field.
   */
  public ChildPostFragment_ViewBinding(ChildPostFragment target, View source) {
    this.target = target;

    // If the id is absent or the view is of another type, the ButterKnife helper throws an
    // exception that quotes the field name given in the string argument.
    target.article_banner = Utils.findRequiredViewAsType(source, R.id.article_banner, "field 'article_banner'", Banner.class);
    target.fl_picture = Utils.findRequiredViewAsType(source, R.id.fl_picture, "field 'fl_picture'", FrameLayout.class);
    target.fl_picture_01 = Utils.findRequiredViewAsType(source, R.id.fl_picture_01, "field 'fl_picture_01'", FrameLayout.class);
    target.iv_picture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'iv_picture'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_fidname = Utils.findRequiredViewAsType(source, R.id.tv_fidname, "field 'tv_fidname'", TextView.class);
    target.tv_activity_time = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tv_activity_time'", TextView.class);
    target.phoneModel = Utils.findRequiredViewAsType(source, R.id.phone_model, "field 'phoneModel'", TextView.class);
    target.tv_views = Utils.findRequiredViewAsType(source, R.id.tv_views, "field 'tv_views'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", AutoLinkTextView.class);
    target.ll_user = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'll_user'", UserListView.class);
    target.ll_topic = Utils.findRequiredViewAsType(source, R.id.ll_topic, "field 'll_topic'", TopicListView.class);
    target.ll_recommend_post = Utils.findRequiredViewAsType(source, R.id.ll_recommend_post, "field 'll_recommend_post'", LinearLayout.class);
  }

  /**
   * Drops the fragment's references to its views so they are not kept alive after the view
   * hierarchy is gone. It may be called only once per binding.
   */
  @Override
  public void unbind() {
    ChildPostFragment target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields, and the local copy is what is used below.
    this.target = null;

    target.article_banner = null;
    target.fl_picture = null;
    target.fl_picture_01 = null;
    target.iv_picture = null;
    target.indicator = null;
    target.tv_subject = null;
    target.tv_fidname = null;
    target.tv_activity_time = null;
    target.phoneModel = null;
    target.tv_views = null;
    target.tv_location = null;
    target.tv_content = null;
    target.ll_user = null;
    target.ll_topic = null;
    target.ll_recommend_post = null;
  }
}
