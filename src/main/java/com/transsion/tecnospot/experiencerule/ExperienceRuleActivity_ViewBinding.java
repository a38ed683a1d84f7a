/*
 * Binds the activity's view fields: the constructor looks up each id in the source view, checks
 * its type and stores it in the matching field, and unbind clears those fields and the target
 * reference. The constructor must run before the activity touches its views, and unbind may be
 * called only once.
 */
package com.transsion.tecnospot.experiencerule;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.androidkun.xtablayout.XTabLayout;
import com.transsion.tecnospot.R;

public class ExperienceRuleActivity_ViewBinding implements Unbinder {
  public ExperienceRuleActivity target;

  public ExperienceRuleActivity_ViewBinding(ExperienceRuleActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted field name appears in
    // that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", XTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewpager'", ViewPager.class);
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", CircleImageView.class);
    target.ivLevelIcon = Utils.findRequiredViewAsType(source, R.id.iv_level_icon, "field 'ivLevelIcon'", ImageView.class);
    target.tvExperience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tvExperience'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvPreLevel = Utils.findRequiredViewAsType(source, R.id.tv_pre_level, "field 'tvPreLevel'", TextView.class);
    target.tvNextLevel = Utils.findRequiredViewAsType(source, R.id.tv_next_level, "field 'tvNextLevel'", TextView.class);
  }

  @Override public void unbind() {
    ExperienceRuleActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
    target.ivUserHeader = null;
    target.ivLevelIcon = null;
    target.tvExperience = null;
    target.progressBar = null;
    target.tvPreLevel = null;
    target.tvNextLevel = null;
  }
}
