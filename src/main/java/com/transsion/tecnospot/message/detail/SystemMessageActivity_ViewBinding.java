/*
 * Connects the activity's six view fields to views in its layout, looking them up under a given
 * root view or under the window's decor view, and clears the fields again on unbind.
 */
package com.transsion.tecnospot.message.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;
import com.transsion.tecnospot.myview.MyRecycleView;

import butterknife.internal.Utils;

/**
 * Assigns each view field of the activity by id, and sets them back to null in unbind().
 */
public class SystemMessageActivity_ViewBinding implements Unbinder {
  public SystemMessageActivity target;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    this.target = target;

    // Each lookup is required and typed: a missing or wrongly typed view fails here, and the
    // quoted field name identifies which one.
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", MyRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etMessgae = Utils.findRequiredViewAsType(source, R.id.et_messgae, "field 'etMessgae'", EditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageActivity target = this.target;
    // A second unbind call fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so after this point the binding no longer holds the
    // activity.
    this.target = null;

    target.rvMessage = null;
    target.refreshLayout = null;
    target.etMessgae = null;
    target.ivSend = null;
    target.llBottom = null;
    target.contentLayout = null;
  }
}
