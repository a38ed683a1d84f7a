/*
 * Generated-style view binder that fills the activity's three section views and its video player
 * from the inflated layout, and clears them again on `unbind`. Each lookup is required and typed,
 * so a missing view or a wrong type fails at bind time. `unbind` may run only once: a second call
 * throws because the target has already been cleared.
 */
package com.transsion.tecnospot.activity.videodetail;

import android.view.View;

import butterknife.Unbinder;

import com.transsion.tecnospot.R;
import com.transsion.tecnospot.activity.videodetail.view.VideoDetailBottomView;
import com.transsion.tecnospot.activity.videodetail.view.VideoDetailHeaderView;
import com.transsion.tecnospot.activity.videodetail.view.VideoDetailMiddleView;

import butterknife.internal.Utils;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  public VideoDetailActivity target;

  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    target.ll_header =
        Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", VideoDetailHeaderView.class);
    target.ll_middle =
        Utils.findRequiredViewAsType(source, R.id.ll_middle, "field 'll_middle'", VideoDetailMiddleView.class);
    target.ll_bottom =
        Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", VideoDetailBottomView.class);
    target.gsyVideoPlayer =
        Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", SampleCoverVideo.class);
  }

  @Override public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first so that a repeated `unbind` hits the check above.
    this.target = null;

    target.ll_header = null;
    target.ll_middle = null;
    target.ll_bottom = null;
    target.gsyVideoPlayer = null;
  }
}
