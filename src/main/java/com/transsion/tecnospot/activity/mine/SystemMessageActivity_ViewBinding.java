package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.MyRecycleView;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  /**
   * Fills five view fields of the activity from source; note that rvMessage is bound to
   * R.id.rv_topic.
   */
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    this.target = target;

    target.rvMessage = Utils.c(source, R.id.rv_topic, "field 'rvMessage'", MyRecycleView.class);
    target.refreshLayout = Utils.c(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etMessgae = Utils.c(source, R.id.et_messgae, "field 'etMessgae'", EditText.class);
    target.ivSend = Utils.c(source, R.id.iv_send, "field 'ivSend'", ImageView.class);
    target.llBottom = Utils.c(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SystemMessageActivity target = this.target;
    // Unbind works only once: target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessage = null;
    target.refreshLayout = null;
    target.etMessgae = null;
    target.ivSend = null;
    target.llBottom = null;
  }
}
