/*
 * Binds ShareActivity's views for ButterKnife. The constructor looks up each required view by id
 * in source, assigns the six view fields on target, and attaches a debouncing listener to five
 * views that forwards every click to target.onClick. Those five views are kept in fields so unbind
 * can remove their listeners and clear every reference.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;

public class ShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private ShareActivity target;

  private View activeView;

  private View detailView;

  private View fbView;

  private View whatsappView;

  private View twitterView;

  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvInviteMsg1 = Utils.findRequiredViewAsType(source, R.id.tv_invite_msg1, "field 'tvInviteMsg1'", TextView.class);
    target.tvInviteMsg2 = Utils.findRequiredViewAsType(source, R.id.tv_invite_msg2, "field 'tvInviteMsg2'", TextView.class);
    // tv_active is both a field and a click source, so it is found once, then cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_active, "field 'tvActive' and method 'onClick'");
    target.tvActive = Utils.castView(view, R.id.tv_active, "field 'tvActive'", TextView.class);
    activeView = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvInviteUser = Utils.findRequiredViewAsType(source, R.id.rv_invite_user, "field 'rvInviteUser'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fb, "method 'onClick'");
    fbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_whatsapp, "method 'onClick'");
    whatsappView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_twitter, "method 'onClick'");
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntroduce = null;
    target.tvCode = null;
    target.tvInviteMsg1 = null;
    target.tvInviteMsg2 = null;
    target.tvActive = null;
    target.rvInviteUser = null;

    // Each listener is detached before its view reference is dropped, so the views no longer point
    // back to the activity.
    activeView.setOnClickListener(null);
    activeView = null;
    detailView.setOnClickListener(null);
    detailView = null;
    fbView.setOnClickListener(null);
    fbView = null;
    whatsappView.setOnClickListener(null);
    whatsappView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
  }
}
