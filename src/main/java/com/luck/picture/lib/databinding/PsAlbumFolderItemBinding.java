/*
 * Binds one album folder row: a leading image, the folder name in a MediumBoldTextView, and a
 * select tag text. inflate creates the row, optionally adds it to a parent, and passes it to bind.
 * bind resolves the three children in order and fails on the first one that is missing.
 */
package com.luck.picture.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.MediumBoldTextView;

public final class PsAlbumFolderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final MediumBoldTextView tvFolderName;

  @NonNull
  public final TextView tvSelectTag;

  private PsAlbumFolderItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView firstImage, @NonNull MediumBoldTextView tvFolderName,
      @NonNull TextView tvSelectTag) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.tvFolderName = tvFolderName;
    this.tvSelectTag = tvSelectTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PsAlbumFolderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached with no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PsAlbumFolderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params even though attach is false, and the later
    // addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.ps_album_folder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PsAlbumFolderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_image;
      // The lookups run in field order, and each failure breaks with id naming that child. For
      // example, if first_image and tv_folder_name resolve but tv_select_tag does not, the
      // exception names tv_select_tag.
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.tv_folder_name;
      // The view found under this id must be a MediumBoldTextView, because the lookup's result is
      // assigned to that type.
      MediumBoldTextView tvFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvFolderName == null) {
        break missingId;
      }

      id = R.id.tv_select_tag;
      TextView tvSelectTag = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTag == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, so a row whose root is another type throws a
      // ClassCastException.
      return new PsAlbumFolderItemBinding((RelativeLayout) rootView, firstImage, tvFolderName,
          tvSelectTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
