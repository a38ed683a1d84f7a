/*
 * Binds the common header layout, a RelativeLayout root holding one AppCompatImageView, to a typed
 * holder. Both inflate overloads inflate R.layout.im_common_header and pass the root to bind. bind
 * throws with the image view's resource name when that view is absent.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.qcloud.tuicore.R;

import o7.ViewBinding;
import o7.ViewBindings;

public final class ImCommonHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  private ImCommonHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivBack) {
    this.rootView = rootView;
    this.ivBack = ivBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImCommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImCommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the inflater never attaches and
    // addView is called on parent below.
    View root = inflater.inflate(R.layout.im_common_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImCommonHeaderBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its ID in id.
    int id;
    missingId: {
      id = R.id_2.iv_back;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The only lookup passed; the root cast throws ClassCastException if the root is not a
      // RelativeLayout.
      return new ImCommonHeaderBinding((RelativeLayout) rootView, ivBack);
    }
    // id can only be R.id_2.iv_back at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
