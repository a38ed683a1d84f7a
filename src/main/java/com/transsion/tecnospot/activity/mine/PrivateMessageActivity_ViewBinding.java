/*
 * Finds each required view in the inflated layout and assigns it to the matching
 * PrivateMessageActivity field. It also routes clicks on iv_send and iv_pic to the activity's
 * onClick through debouncing listeners. unbind reverses this, and calling it a second time throws.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.MyRecycleView;

public class PrivateMessageActivity_ViewBinding implements Unbinder {
  private PrivateMessageActivity target;

  /**
   * Kept so unbind can remove this click listener.
   */
  private View sendView;

  private View picView;

  public PrivateMessageActivity_ViewBinding(final PrivateMessageActivity target, View source) {
    this.target = target;

    View view;
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", MyRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etMessgae = Utils.findRequiredViewAsType(source, R.id.et_messgae, "field 'etMessgae'", EditText.class);
    // iv_send is both a bound field and a click source, while iv_pic below only gets a listener.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onClick'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "method 'onClick'");
    picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PrivateMessageActivity target = this.target;
    // The target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.refreshLayout = null;
    target.etMessgae = null;
    target.ivSend = null;

    sendView.setOnClickListener(null);
    sendView = null;
    picView.setOnClickListener(null);
    picView = null;
  }
}
