/*
 * Binds the camera choice dialog: photo, video and cancel text views plus three line views, under
 * a RelativeLayout root. The inflate overloads create the layout and pass it to bind. bind checks
 * all six children in order and throws a NullPointerException naming the first one not found.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;

public final class PsDialogCameraSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bottomLine;

  @NonNull
  public final TextView psTvCancel;

  @NonNull
  public final TextView psTvPhoto;

  @NonNull
  public final TextView psTvVideo;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView videoLine;

  private PsDialogCameraSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bottomLine, @NonNull TextView psTvCancel, @NonNull TextView psTvPhoto,
      @NonNull TextView psTvVideo, @NonNull View topLine, @NonNull TextView videoLine) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.psTvCancel = psTvCancel;
    this.psTvPhoto = psTvPhoto;
    this.psTvVideo = psTvVideo;
    this.topLine = topLine;
    this.videoLine = videoLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsDialogCameraSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root for the caller to place into a dialog or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsDialogCameraSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the call returns the new root; addView below then needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ps_dialog_camera_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsDialogCameraSelectedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_line;
      // bottom_line and video_line must be TextViews, while top_line can be any View. Changing a
      // line's view class in the layout must keep it within these types.
      TextView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.ps_tv_cancel;
      // Each missing child breaks out with id set. For example, if ps_tv_photo is absent, the
      // error names ps_tv_photo, and the video and line lookups are skipped.
      TextView psTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (psTvCancel == null) {
        break missingId;
      }

      id = R.id.ps_tv_photo;
      TextView psTvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (psTvPhoto == null) {
        break missingId;
      }

      id = R.id.ps_tv_video;
      TextView psTvVideo = ViewBindings.findChildViewById(rootView, id);
      if (psTvVideo == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.video_line;
      // Last of the six checks; only after all of them succeed is the binding built.
      TextView videoLine = ViewBindings.findChildViewById(rootView, id);
      if (videoLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new PsDialogCameraSelectedBinding((RelativeLayout) rootView, bottomLine, psTvCancel,
          psTvPhoto, psTvVideo, topLine, videoLine);
    }
    // Reached only through a break, and reports the id held when the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
