/*
 * Binds the ten view fields of MembershipCenterActivity and routes clicks on six views to its
 * onClick; unbind reverses both. The header image is both a field and a click target, so it is
 * found once as a plain view, cast to CircleImageView for the field, and given a listener. Every
 * lookup is required, so a layout missing any of these IDs fails when the binding is made.
 */
package com.transsion.tecnospot.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.transsion.tecnospot.R;

import com.transsion.tecnospot.myview.MyRecycleView;

public class MembershipCenterActivity_ViewBinding implements Unbinder {
  private MembershipCenterActivity target;

  /**
   * Clicked views are held here so that unbind can detach their listeners after the activity's
   * fields have been nulled.
   */
  private View viewUserHeader;

  private View viewQa;

  private View viewBadgeRule;

  private View viewPointsRule;

  private View viewSignIn;

  private View viewUserLevel;

  public MembershipCenterActivity_ViewBinding(final MembershipCenterActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing or wrongly
    // typed view points to both.
    view = Utils.findRequiredView(source, R.id.iv_user_header, "field 'ivUserHeader' and method 'onClick'");
    // castView checks the type of the view already found instead of looking it up a second time.
    target.ivUserHeader = Utils.castView(view, R.id.iv_user_header, "field 'ivUserHeader'", CircleImageView.class);
    viewUserHeader = view;
    // Debouncing listeners drop a tap that follows a just-handled one too closely, so a double tap
    // opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are bound by ID and type, without listeners.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvAlias = Utils.findRequiredViewAsType(source, R.id.tv_alias, "field 'tvAlias'", TextView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.rvBadge = Utils.findRequiredViewAsType(source, R.id.rv_badge, "field 'rvBadge'", MyRecycleView.class);
    target.ivLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_level_icon, "field 'ivLevelIcon'", ImageView.class);
    target.tvCheckIn = Utils.findRequiredViewAsType(source, R.id.tv_check_in, "field 'tvCheckIn'", TextView.class);
    // view is reused for each click target, and each value is copied into its own field before the
    // next lookup.
    view = Utils.findRequiredView(source, R.id.iv_qa, "method 'onClick'");
    viewQa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_points_rule, "method 'onClick'");
    viewPointsRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_badge_rule, "method 'onClick'");
    viewBadgeRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_in, "method 'onClick'");
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_level, "method 'onClick'");
    viewUserLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MembershipCenterActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no view references after unbind.
    target.ivUserHeader = null;
    target.tvUserName = null;
    target.tvAlias = null;
    target.tvExperience = null;
    target.tvPoints = null;
    target.tvLevel = null;
    target.progressBar = null;
    target.rvBadge = null;
    target.ivLevelIcon = null;
    target.tvCheckIn = null;

    // Listeners are removed so the views stop calling into the activity, and then the references
    // are dropped.
    viewUserHeader.setOnClickListener(null);
    viewUserHeader = null;
    viewQa.setOnClickListener(null);
    viewQa = null;
    viewPointsRule.setOnClickListener(null);
    viewPointsRule = null;
    viewBadgeRule.setOnClickListener(null);
    viewBadgeRule = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewUserLevel.setOnClickListener(null);
    viewUserLevel = null;
  }
}
