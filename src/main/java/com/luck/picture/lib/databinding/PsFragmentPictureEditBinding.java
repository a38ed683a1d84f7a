/*
 * Binds the picture edit fragment layout: a PictureEditView canvas and a ViewSwitcher inside a
 * FrameLayout root. The inflate overloads pass the new root to bind, which checks both children
 * and throws naming the first one missing. The same root FrameLayout is held twice: once in the
 * private root field returned by getRoot, and once in the public rootView field.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;
import com.calretro.editor.ui.PictureEditView;

public final class PsFragmentPictureEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * The canvas view is a type from another package, so the view under image_canvas must be a
   * PictureEditView.
   */
  @NonNull
  public final PictureEditView imageCanvas;

  /**
   * Always the same object as root, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewSwitcher vsOp;

  private PsFragmentPictureEditBinding(@NonNull FrameLayout root,
      @NonNull PictureEditView imageCanvas, @NonNull FrameLayout rootView,
      @NonNull ViewSwitcher vsOp) {
    this.root = root;
    this.imageCanvas = imageCanvas;
    this.rootView = rootView;
    this.vsOp = vsOp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PsFragmentPictureEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the fragment's view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsFragmentPictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching returns the new root for bind; parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.ps_fragment_picture_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsFragmentPictureEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_canvas;
      PictureEditView imageCanvas = ViewBindings.findChildViewById(rootView, id);
      if (imageCanvas == null) {
        break missingId;
      }

      // Casts the root before vs_op is checked, so a root that is not a FrameLayout throws a
      // ClassCastException even when vs_op is missing.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.vs_op;
      // If image_canvas resolves but vs_op does not, id is left at R.id.vs_op, and the exception
      // names it.
      ViewSwitcher vsOp = ViewBindings.findChildViewById(rootView, id);
      if (vsOp == null) {
        break missingId;
      }

      // The same FrameLayout is passed as both root and rootView.
      return new PsFragmentPictureEditBinding((FrameLayout) rootView, imageCanvas, rootView_, vsOp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
