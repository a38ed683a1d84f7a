/*
 * Binds PersonalProfileActivity's profile views from a source view and wires eight clickable rows
 * to the activity's onClick. The ten display views are assigned to activity fields. The eight row
 * layouts get no activity field; they are stored only in this binding so unbind can detach their
 * listeners. unbind nulls the activity fields, removes each row listener and may run only once.
 */
package com.transsion.tecnospot.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.liuzhuang.rcimageview.CircleImageView;
import com.transsion.tecnospot.R;

public class PersonalProfileActivity_ViewBinding implements Unbinder {
  public PersonalProfileActivity target;

  /**
   * One field per clickable row (header, name, real name, mobile, email, address, gender,
   * signature); none of these views is exposed on the activity.
   */
  public View userHeaderView;
  public View userNameView;
  public View userRealnameView;
  public View userMobileView;
  public View userEmailView;
  public View userAddressView;
  public View userGenderView;
  public View userSignatureView;

  @UiThread
  public PersonalProfileActivity_ViewBinding(PersonalProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalProfileActivity_ViewBinding(final PersonalProfileActivity target, View source) {
    this.target = target;

    View view;
    // tv_user_id and tv_user_regdate are bound for display only; no click listener is attached to
    // them or to their rows here.
    target.tvUserId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserId'", TextView.class);
    // The header image must be a CircleImageView, otherwise findRequiredViewAsType throws.
    target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserRealname = Utils.findRequiredViewAsType(source, R.id.tv_user_realname, "field 'tvUserRealname'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    target.tvUserEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'tvUserEmail'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvUserGender = Utils.findRequiredViewAsType(source, R.id.tv_user_gender, "field 'tvUserGender'", TextView.class);
    target.tvUserSignature = Utils.findRequiredViewAsType(source, R.id.tv_user_signature, "field 'tvUserSignature'", TextView.class);
    target.tvUserRegdate = Utils.findRequiredViewAsType(source, R.id.tv_user_regdate, "field 'tvUserRegdate'", TextView.class);
    // The description mentions only the method, since this row is looked up for its click and not
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_user_header, "method 'onClick'");
    userHeaderView = view;
    // Every row gets its own debouncing listener, and all eight call the same target.onClick with
    // the clicked row view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_name, "method 'onClick'");
    userNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_realname, "method 'onClick'");
    userRealnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_mobile, "method 'onClick'");
    userMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_email, "method 'onClick'");
    userEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_address, "method 'onClick'");
    userAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_gender, "method 'onClick'");
    userGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_signature, "method 'onClick'");
    userSignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalProfileActivity target = this.target;
    // Calling unbind twice throws here instead of reaching the already-nulled row fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so the local copy is what the following lines
    // write through.
    this.target = null;

    target.tvUserId = null;
    target.ivUserHeader = null;
    target.tvUserName = null;
    target.tvUserRealname = null;
    target.tvUserMobile = null;
    target.tvUserEmail = null;
    target.tvUserAddress = null;
    target.tvUserGender = null;
    target.tvUserSignature = null;
    target.tvUserRegdate = null;

    // Detaching each listener drops the view's reference to the anonymous listener, which captured
    // target. The field is then set to null.
    userHeaderView.setOnClickListener(null);
    userHeaderView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    userRealnameView.setOnClickListener(null);
    userRealnameView = null;
    userMobileView.setOnClickListener(null);
    userMobileView = null;
    userEmailView.setOnClickListener(null);
    userEmailView = null;
    userAddressView.setOnClickListener(null);
    userAddressView = null;
    userGenderView.setOnClickListener(null);
    userGenderView = null;
    userSignatureView.setOnClickListener(null);
    userSignatureView = null;
  }
}
