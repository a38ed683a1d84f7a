/*
 * Connects a PlateDetailActivity to the views in its inflated layout. The constructor finds each
 * view by id under source, casts it to the field's type and stores it on the activity. It also
 * hooks five clickable views to the activity's single onClick method. unbind reverses this by
 * nulling every bound field and removing the five listeners. Build it once per inflated layout and
 * call unbind at most once; the activity's fields are valid only between those two calls.
 */
package com.transsion.tecnospot.activity.plate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.MyTabLayout;

public class PlateDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled. unbind nulls it, and a null here is how unbind
   * detects a second call.
   */
  private PlateDetailActivity target;

  /**
   * These are kept only so unbind can remove each view's click listener. ll_back has no activity
   * field, so llBackView is its only reference.
   */
  private View ivIconView;
  private View tvFollowView;
  private View llAddView;
  private View rlMyMessageView;
  private View llBackView;

  public PlateDetailActivity_ViewBinding(PlateDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws, quoting the field description, if the id is missing
    // under source or the view is of another class. A layout mismatch therefore fails at bind time
    // rather than as a later null.
    target.llHomeBar = Utils.findRequiredViewAsType(source, R.id.ll_home_bar, "field 'llHomeBar'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", MyTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    View view;
    // A clickable view is found untyped first, so the same View can be cast for the field, saved
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    target.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", RoundCornerImageView.class);
    ivIconView = view;
    // The listener captures the constructor's target parameter, not this.target, so nulling the
    // field does not stop it from calling the activity. Only removing the listener in unbind
    // breaks that link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All five views call the same onClick, which has to tell them apart, for example by view
        // id.
        target.onClick(view);
      }
    });
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvTopics = Utils.findRequiredViewAsType(source, R.id.tv_topics, "field 'tvTopics'", TextView.class);
    target.tvFollowers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'tvFollowers'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvModerator = Utils.findRequiredViewAsType(source, R.id.tv_moderator, "field 'tvModerator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.ivMyMessage = Utils.findRequiredViewAsType(source, R.id.iv_my_message, "field 'ivMyMessage'", ImageView.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_message, "field 'rlMyMessage' and method 'onClick'");
    target.rlMyMessage = Utils.castView(view, R.id.rl_my_message, "field 'rlMyMessage'", RelativeLayout.class);
    rlMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // ll_back is looked up only for its click handler, but a missing id still throws here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read and cleared before anything else, so a second call sees null and throws.
    PlateDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llHomeBar = null;
    target.toolbar = null;
    target.collapsing_toolbar = null;
    target.appbar = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.refreshLayout = null;
    target.ivBanner = null;
    target.ivIcon = null;
    target.tvToday = null;
    target.tvTopics = null;
    target.tvFollowers = null;
    target.tvName = null;
    target.tvFollow = null;
    target.tvModerator = null;
    target.llAdd = null;
    target.ivMyMessage = null;
    target.tvMessageCount = null;
    target.rlMyMessage = null;

    // Each anonymous listener holds the activity, so a view that outlives it would keep it
    // reachable until its listener is removed.
    ivIconView.setOnClickListener(null);
    ivIconView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    rlMyMessageView.setOnClickListener(null);
    rlMyMessageView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
