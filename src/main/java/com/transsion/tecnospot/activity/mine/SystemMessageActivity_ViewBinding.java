/*
 * Assigns five view fields of SystemMessageActivity from views found by id inside the source view,
 * and sets them back to null on unbind. The constructor stores the target that unbind later reads,
 * so unbind works once per binding and a second call throws IllegalStateException.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.MyRecycleView;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  /** Fills five view fields of the activity from source. */
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    this.target = target;

    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", MyRecycleView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etMessgae = Utils.findRequiredViewAsType(source, R.id.et_messgae, "field 'etMessgae'", EditText.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so a repeated call fails at the check above
    // instead of touching the activity again.
    this.target = null;

    target.rvMessage = null;
    target.refreshLayout = null;
    target.etMessgae = null;
    target.ivSend = null;
    target.llBottom = null;
  }
}
