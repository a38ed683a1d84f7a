/*
 * ButterKnife binding for UserCenterActivity. It fills the six @BindView fields from a view tree
 * by id, and findRequiredViewAsType throws if any id is missing or its view has the wrong type.
 * unbind clears the target reference first, then sets each of the six fields back to null. Calling
 * unbind a second time throws IllegalStateException.
 */
package com.transsion.tecnospot.activity.usercenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.minefragment.view.UserHeaderViewNew;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class UserCenterActivity_ViewBinding implements Unbinder {
  public UserCenterActivity target;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    // Binds against the window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target, View source) {
    this.target = target;

    // Each lookup casts the found view to the field's type. The quoted string names the field in
    // the exception message if the lookup fails.
    target.ll_user_header = Utils.findRequiredViewAsType(source, R.id.ll_user_header, "field 'll_user_header'", UserHeaderViewNew.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.ll_body = Utils.findRequiredViewAsType(source, R.id.ll_body, "field 'll_body'", LinearLayout.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.ll_back_new = Utils.findRequiredViewAsType(source, R.id.ll_back_new, "field 'll_back_new'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity target = this.target;
    // A null target means these bindings were already cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_user_header = null;
    target.magic_indicator = null;
    target.view_pager = null;
    target.ll_body = null;
    target.rl_empty = null;
    target.ll_back_new = null;
  }
}
