/*
 * ButterKnife binder for PictureDisplayFragment. The constructor fills six view fields on the
 * fragment from the source layout, and each lookup throws if its id is absent or has another view
 * type. unbind then nulls those fields and the stored target, so the fragment no longer holds the
 * views once unbound.
 */
package com.transsion.tecnospot.activity.topicpublic.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;

import butterknife.internal.Utils;

public class PictureDisplayFragment_ViewBinding implements Unbinder {
  public PictureDisplayFragment target;

  public PictureDisplayFragment_ViewBinding(PictureDisplayFragment target, View source) {
    this.target = target;

    target.rc_view = Utils.findRequiredViewAsType(source, R.id.rc_view, "field 'rc_view'", RecyclerView.class);
    target.rl_uploading = Utils.findRequiredViewAsType(source, R.id.rl_uploading, "field 'rl_uploading'", RelativeLayout.class);
    target.tv_up_load_failed = Utils.findRequiredViewAsType(source, R.id.tv_up_load_failed, "field 'tv_up_load_failed'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
  }

  @Override
  public void unbind() {
    PictureDisplayFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binder can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, so a field added there needs a
    // matching line here.
    target.rc_view = null;
    target.rl_uploading = null;
    target.tv_up_load_failed = null;
    target.tv_progress = null;
    target.progress = null;
    target.iv_video = null;
  }
}
