/*
 * Binds the views of a user home page layout to fields of HomePageActivity and sends clicks on ten
 * of them to the activity's single onClick(View) handler. The constructor looks up each view by
 * resource id inside source, casts it to the field's type and assigns it to the activity. Each
 * clickable view is also kept in a field of this object so its listener can be removed later.
 * unbind undoes this: it clears every activity field the constructor set, removes the ten
 * listeners and drops its own references, and it may run only once.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.transsion.tecnospot.R;
import com.transsion.tecnospot.myview.ContentLayout;

import net.quamebex.base.myview.MyScrollView;
import com.transsion.tecnospot.myview.MyRecycleView;

public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private HomePageActivity target;

  /**
   * This and the fields below hold only the views that got click listeners, so unbind can detach
   * them without a new lookup.
   */
  private View ivUserHeaderView;

  private View llTopicView;

  private View llFavoritesView;

  private View llPointsView;

  private View llFollowersView;

  private View ivMoreView;

  private View llEditView;

  private View tvFollowView;

  private View tvSendPmView;

  private View llBackView;

  /**
   * Runs every lookup against source, which must already contain all the ids used here.
   * Utils.findRequiredView throws if an id is missing, so the activity is never left with a
   * required field silently null.
   */
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // For clickable fields the raw view is fetched once, then cast for the field and reused for
    // the listener and the saved reference. The quoted text only names the field and method in the
    // exception message when lookup or cast fails.
    view = Utils.findRequiredView(source, R.id.iv_user_header, "field 'ivUserHeader' and method 'onClick'");
    target.ivUserHeader = Utils.castView(view, R.id.iv_user_header, "field 'ivUserHeader'", CircleImageView.class);
    ivUserHeaderView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Every listener
    // here forwards to the same target.onClick, so that method must tell the views apart by the
    // View it receives, for example by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only display data are fetched and cast in one call and get no listener or saved
    // reference.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'tvUserIdentity'", TextView.class);
    target.tvUserRemark = Utils.findRequiredViewAsType(source, R.id.tv_user_remark, "field 'tvUserRemark'", TextView.class);
    target.tvTopics = Utils.findRequiredViewAsType(source, R.id.tv_topics, "field 'tvTopics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_topic, "field 'llTopic' and method 'onClick'");
    target.llTopic = Utils.castView(view, R.id.ll_topic, "field 'llTopic'", LinearLayout.class);
    llTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFavorites = Utils.findRequiredViewAsType(source, R.id.tv_favorites, "field 'tvFavorites'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_favorites, "field 'llFavorites' and method 'onClick'");
    target.llFavorites = Utils.castView(view, R.id.ll_favorites, "field 'llFavorites'", LinearLayout.class);
    llFavoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFollowing = Utils.findRequiredViewAsType(source, R.id.tv_following, "field 'tvFollowing'", TextView.class);
    // The view found under R.id.ll_points fills the activity field llFollowing, and its reference
    // is kept as llPointsView. Renaming either side means changing this line and the matching line
    // in unbind together.
    view = Utils.findRequiredView(source, R.id.ll_points, "field 'llFollowing' and method 'onClick'");
    target.llFollowing = Utils.castView(view, R.id.ll_points, "field 'llFollowing'", LinearLayout.class);
    llPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvFollowers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'tvFollowers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_followers, "field 'llFollowers' and method 'onClick'");
    target.llFollowers = Utils.castView(view, R.id.ll_followers, "field 'llFollowers'", LinearLayout.class);
    llFollowersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvBadge = Utils.findRequiredViewAsType(source, R.id.rv_badge, "field 'rvBadge'", MyRecycleView.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
    // These containers come from several libraries but are bound the same way.
    // findRequiredViewAsType fails here if the layout's view is not an instance of the given
    // class.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", ContentLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'onClick'");
    target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    llEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llHomeBar = Utils.findRequiredViewAsType(source, R.id.ll_home_bar, "field 'llHomeBar'", LinearLayout.class);
    target.tvTopicsName = Utils.findRequiredViewAsType(source, R.id.tv_topics_name, "field 'tvTopicsName'", TextView.class);
    target.tvFavoritesName = Utils.findRequiredViewAsType(source, R.id.tv_favorites_name, "field 'tvFavoritesName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_pm, "field 'tvSendPm' and method 'onClick'");
    target.tvSendPm = Utils.castView(view, R.id.tv_send_pm, "field 'tvSendPm'", TextView.class);
    tvSendPmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_level_icon, "field 'ivLevelIcon'", ImageView.class);
    target.llBadge = Utils.findRequiredViewAsType(source, R.id.ll_badge, "field 'llBadge'", LinearLayout.class);
    target.ivUserImg = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'ivUserImg'", ImageView.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    // This back view only gets a click listener and fills no activity field. llBackView is
    // therefore its only reference, and unbind uses it to remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Call once, when the activity's views are no longer used. The listeners capture target, so
   * detaching them keeps the views from holding the activity.
   */
  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first and the local copy is used for the rest of the method, so a call
    // that throws partway still counts as unbound.
    this.target = null;

    // Clears the same 28 activity fields the constructor assigned. Any field added to the
    // constructor needs a matching line here.
    target.ivUserHeader = null;
    target.tvUserName = null;
    target.tvUserIdentity = null;
    target.tvUserRemark = null;
    target.tvTopics = null;
    target.llTopic = null;
    target.tvFavorites = null;
    target.llFavorites = null;
    target.tvFollowing = null;
    target.llFollowing = null;
    target.tvFollowers = null;
    target.llFollowers = null;
    target.rvBadge = null;
    target.ivMore = null;
    target.rvTopic = null;
    target.contentLayout = null;
    target.scrollView = null;
    target.refreshLayout = null;
    target.llEdit = null;
    target.llHomeBar = null;
    target.tvTopicsName = null;
    target.tvFavoritesName = null;
    target.tvFollow = null;
    target.tvSendPm = null;
    target.ivLevelIcon = null;
    target.llBadge = null;
    target.ivUserImg = null;
    target.llUserName = null;

    // Each saved clickable view has its listener set to null before the reference is dropped. The
    // ten pairs match the ten setOnClickListener calls in the constructor.
    ivUserHeaderView.setOnClickListener(null);
    ivUserHeaderView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    llFavoritesView.setOnClickListener(null);
    llFavoritesView = null;
    llPointsView.setOnClickListener(null);
    llPointsView = null;
    llFollowersView.setOnClickListener(null);
    llFollowersView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    llEditView.setOnClickListener(null);
    llEditView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvSendPmView.setOnClickListener(null);
    tvSendPmView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
