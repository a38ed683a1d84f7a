/*
 * Connects MineFragment to its inflated layout through ButterKnife's Unbinder contract. The
 * constructor looks up every view the fragment uses by resource id, stores typed references in the
 * fragment's package-visible fields, and sets a debouncing click listener on each clickable view
 * that forwards to MineFragment.onClick. The clickable views are also kept in private fields so
 * that unbind can remove the listeners later. unbind nulls the fragment's fields and the
 * listeners, which is what the fragment's null checks on tvTopics, tvAccount and tvRegistration
 * detect.
 */
package com.transsion.tecnospot.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.transsion.tecnospot.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses the null value to reject a second
   * call.
   */
  private MineFragment target;

  /**
   * Holds each view that got a click listener so unbind can detach it; none of these are fields on
   * the fragment.
   */
  private View ivMyEditView;

  private View rlMyMessageView;

  private View tvRegistrationView;

  private View llUserView;

  private View llMembershipView;

  private View tvAboutView;

  private View tvQuestionFeedbackView;

  private View tvSettingView;

  private View llTopicView;

  private View llFavoritesView;

  private View llFollowingView;

  private View llFollowersView;

  /**
   * ButterKnife's findRequiredView and findRequiredViewAsType throw when an id is absent from
   * source or has the wrong type, so a layout missing any of these ids fails at bind time rather
   * than on a later tap; the quoted strings name the field or method in that error.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.tvTopics = Utils.findRequiredViewAsType(source, R.id.tv_topics, "field 'tvTopics'", TextView.class);
    target.tvFavorites = Utils.findRequiredViewAsType(source, R.id.tv_favorites, "field 'tvFavorites'", TextView.class);
    target.tvFollowing = Utils.findRequiredViewAsType(source, R.id.tv_following, "field 'tvFollowing'", TextView.class);
    target.tvFollowers = Utils.findRequiredViewAsType(source, R.id.tv_followers, "field 'tvFollowers'", TextView.class);
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", CircleImageView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.ivMyMessage = Utils.findRequiredViewAsType(source, R.id.iv_my_message, "field 'ivMyMessage'", ImageView.class);
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_my_edit, "field 'ivMyEdit' and method 'onClick'");
    target.ivMyEdit = Utils.castView(view, R.id.iv_my_edit, "field 'ivMyEdit'", ImageView.class);
    ivMyEditView = view;
    // DebouncingOnClickListener drops taps that come in straight after one it has just accepted,
    // so a fast double tap does not start the same activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_message, "field 'rlMyMessage' and method 'onClick'");
    target.rlMyMessage = Utils.castView(view, R.id.rl_my_message, "field 'rlMyMessage'", RelativeLayout.class);
    rlMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_level_icon, "field 'ivLevelIcon'", ImageView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.llUserImg = Utils.findRequiredViewAsType(source, R.id.ll_user_img, "field 'llUserImg'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_registration, "field 'tvRegistration' and method 'onClick'");
    target.tvRegistration = Utils.castView(view, R.id.tv_registration, "field 'tvRegistration'", TextView.class);
    tvRegistrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_user and the views bound after it have no field on the fragment and are found only to
    // carry a click listener.
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onClick'");
    llUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_membership, "method 'onClick'");
    llMembershipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_feedback, "method 'onClick'");
    tvQuestionFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onClick'");
    llTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_favorites, "method 'onClick'");
    llFavoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_following, "method 'onClick'");
    llFollowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_followers, "method 'onClick'");
    llFollowersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // The check comes before target is cleared, so a second unbind fails loudly instead of
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these makes the fragment's view references drop the layout, and it is what lets
    // refreshRegistrationText, setUserVisibleHint and the member-info reply see that the view is
    // gone.
    target.tvTopics = null;
    target.tvFavorites = null;
    target.tvFollowing = null;
    target.tvFollowers = null;
    target.ivUserHeader = null;
    target.tvAccount = null;
    target.tvRemark = null;
    target.ivMyMessage = null;
    target.ivMyEdit = null;
    target.tvMessageCount = null;
    target.rlMyMessage = null;
    target.ivLevelIcon = null;
    target.tvPoints = null;
    target.llUserImg = null;
    target.tvRegistration = null;

    // Removing each listener drops the anonymous class's reference to target, so a retained view
    // no longer holds the fragment.
    ivMyEditView.setOnClickListener(null);
    ivMyEditView = null;
    rlMyMessageView.setOnClickListener(null);
    rlMyMessageView = null;
    tvRegistrationView.setOnClickListener(null);
    tvRegistrationView = null;
    llUserView.setOnClickListener(null);
    llUserView = null;
    llMembershipView.setOnClickListener(null);
    llMembershipView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvQuestionFeedbackView.setOnClickListener(null);
    tvQuestionFeedbackView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    llFavoritesView.setOnClickListener(null);
    llFavoritesView = null;
    llFollowingView.setOnClickListener(null);
    llFollowingView = null;
    llFollowersView.setOnClickListener(null);
    llFollowersView = null;
  }
}
