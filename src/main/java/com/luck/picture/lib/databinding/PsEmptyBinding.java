/*
 * Binds the empty layout. It has no child fields, so only its FrameLayout root is kept.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.luck.picture.lib.R;

public final class PsEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private PsEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ps_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsEmptyBinding bind(@NonNull View rootView) {
    // Only the root is needed, so a null value is rejected here with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or the cast throws a ClassCastException.
    return new PsEmptyBinding((FrameLayout) rootView);
  }
}
