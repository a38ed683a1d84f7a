/*
 * Connects SelectTagActivity to its layout: required views are looked up by id and stored in the
 * activity's fields, and both tv_add_topic and tv_confirm forward clicks to the activity's onClick
 * through debouncing listeners. unbind clears the fields and listeners, and can run only once per
 * binding.
 */
package com.transsion.tecnospot.activity.topicpublic.selecttag;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.mentionedittext.MentionEditText;

public class SelectTagActivity_ViewBinding implements Unbinder {
  public SelectTagActivity target;

  public View tvAddTopicView;

  public View tvConfirmView;

  public SelectTagActivity_ViewBinding(final SelectTagActivity target, View source) {
    this.target = target;

    // Required lookups raise an error naming the field when the id is missing from the layout.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", MentionEditText.class);
    target.rv_recycler = Utils.findRequiredViewAsType(source, R.id.rv_recycler, "field 'rv_recycler'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_topic, "field 'tv_add_topic' and method 'onClick'");
    target.tv_add_topic = Utils.castView(view, R.id.tv_add_topic, "field 'tv_add_topic'", TextView.class);
    tvAddTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_confirm has no field in the activity, so only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectTagActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.rv_recycler = null;
    target.tv_add_topic = null;

    // The listeners are removed so the views no longer forward clicks to the activity.
    tvAddTopicView.setOnClickListener(null);
    tvAddTopicView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
