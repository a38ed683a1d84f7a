/*
 * Binds one image-select item to typed final fields: a RelativeLayout root with a
 * SynthesizedImageView, a Button, a RoundCornerImageView and an inner RelativeLayout. Either
 * inflate overload inflates R.layout.core_select_image_item_layout and passes the root to bind.
 * bind looks up four children and reuses the root itself as itemContent. It builds the holder only
 * if all four lookups succeed; otherwise it throws the first missing child's resource name.
 */
package com.tencent.qcloud.tuicore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.tuicore.R;
import com.tencent.qcloud.tuicore.component.RoundCornerImageView;
import com.tencent.qcloud.tuicore.component.gatherimage.SynthesizedImageView;

import o7.ViewBinding;
import o7.ViewBindings;

public final class CoreSelectImageItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SynthesizedImageView contentImage;

  @NonNull
  public final Button defaultImageLayout;

  /**
   * Always the same object as rootView, so getRoot and itemContent return one view.
   */
  @NonNull
  public final RelativeLayout itemContent;

  @NonNull
  public final RoundCornerImageView selectBorder;

  @NonNull
  public final RelativeLayout selectedBorderArea;

  private CoreSelectImageItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull SynthesizedImageView contentImage, @NonNull Button defaultImageLayout,
      @NonNull RelativeLayout itemContent, @NonNull RoundCornerImageView selectBorder,
      @NonNull RelativeLayout selectedBorderArea) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.defaultImageLayout = defaultImageLayout;
    this.itemContent = itemContent;
    this.selectBorder = selectBorder;
    this.selectedBorderArea = selectedBorderArea;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreSelectImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreSelectImageItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, parent only supplies layout parameters. A null parent with
    // attachToParent true throws at addView below.
    View root = inflater.inflate(R.layout.core_select_image_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreSelectImageItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its ID in id.
    int id;
    missingId: {
      id = R.id_2.content_image;
      SynthesizedImageView contentImage = (SynthesizedImageView) ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id_2.default_image_layout;
      Button defaultImageLayout = (Button) ViewBindings.findChildViewById(rootView, id);
      if (defaultImageLayout == null) {
        break missingId;
      }

      // The root layout itself serves as the item content.
      RelativeLayout itemContent = (RelativeLayout) rootView;

      // The itemContent step does no lookup and never changes id, so its ID can never be the one
      // reported on failure.
      id = R.id_2.select_border;
      RoundCornerImageView selectBorder = (RoundCornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectBorder == null) {
        break missingId;
      }

      // Example: if select_border and selected_border_area are both missing, the break above fires
      // first and only R.id_2.select_border is reported.
      id = R.id_2.selected_border_area;
      RelativeLayout selectedBorderArea = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectedBorderArea == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout twice, once for itemContent and once here. Both casts
      // throw ClassCastException for any other root type.
      return new CoreSelectImageItemLayoutBinding((RelativeLayout) rootView, contentImage,
          defaultImageLayout, itemContent, selectBorder, selectedBorderArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
