/*
 * Binds the views of PlateDetailActivity1 for Butterknife. The constructor finds each required
 * view in source, casts it into the matching activity field, and wires five clickable views to
 * activity.onClick through debouncing listeners. The clickable views are also kept here so that
 * unbind can detach their listeners after it nulls every activity field. unbind may run once; a
 * second call throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.MyTabLayout;

public class PlateDetailActivity1_ViewBinding implements Unbinder {
  /**
   * The target activity; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private PlateDetailActivity1 activity;

  /**
   * The views that received click listeners, held only so that unbind can remove those listeners.
   */
  private View iconClickView;
  private View followClickView;
  private View addClickView;
  private View myMessageClickView;
  private View backClickView;

  public PlateDetailActivity1_ViewBinding(final PlateDetailActivity1 activity, View source) {
    this.activity = activity;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error message.
    activity.llHomeBar = Utils.findRequiredViewAsType(source, R.id.ll_home_bar, "field 'llHomeBar'", LinearLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
    activity.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    activity.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", MyTabLayout.class);
    activity.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    activity.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    // A view that is both a field and a click target is found once, cast, stored and given a
    // listener that forwards to activity.onClick with the clicked view, and onClick switches on
    // its id.
    View view = Utils.findRequiredView(source, R.id.iv_icon, "field 'ivIcon' and method 'onClick'");
    activity.ivIcon = Utils.castView(view, R.id.iv_icon, "field 'ivIcon'", RoundCornerImageView.class);
    iconClickView = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession after one it
    // has accepted, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    activity.tvTopics = Utils.findRequiredViewAsType(source, R.id.tv_topics, "field 'tvTopics'", TextView.class);
    activity.tvFollowers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'tvFollowers'", TextView.class);
    activity.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    View view2 = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    activity.tvFollow = Utils.castView(view2, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    followClickView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.tvModerator = Utils.findRequiredViewAsType(source, R.id.tv_moderator, "field 'tvModerator'", TextView.class);
    View view3 = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onClick'");
    activity.llAdd = Utils.castView(view3, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    addClickView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    activity.ivMyMessage = Utils.findRequiredViewAsType(source, R.id.iv_my_message, "field 'ivMyMessage'", ImageView.class);
    activity.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    View view4 = Utils.findRequiredView(source, R.id.rl_my_message, "field 'rlMyMessage' and method 'onClick'");
    activity.rlMyMessage = Utils.castView(view4, R.id.rl_my_message, "field 'rlMyMessage'", RelativeLayout.class);
    myMessageClickView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
    // ll_back has no field, only a click handler, so it is found as a plain View and never cast.
    View view5 = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    backClickView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        activity.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PlateDetailActivity1 target = this.activity;
    // Clearing activity first makes any later unbind fail this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields drops the activity's references to the view tree.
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

    // Each listener is detached before its reference is dropped, so these views no longer call
    // back into the activity.
    iconClickView.setOnClickListener(null);
    iconClickView = null;
    followClickView.setOnClickListener(null);
    followClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    myMessageClickView.setOnClickListener(null);
    myMessageClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
