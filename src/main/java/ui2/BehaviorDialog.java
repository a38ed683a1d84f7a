/*
 * Holds the views and state of a verification dialog with a slide or tap challenge, and offers
 * dismiss, isShowing and showFailure on it. The fields are public and none is assigned in this
 * class. Each method first checks that dialog is non-null and showing before touching any view.
 * showFailure reveals the result area and a fading failure text. For a SLIDE challenge it also
 * marks the slider completed, swaps its drawables and slides its block back to the start padding.
 */
package ui2;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.transsion.tecnospot.R;
import com.transsion.xuanniao.account.comm.widget.BehaviorImageView;
import com.transsion.xuanniao.account.comm.widget.BehaviorSlideView;
import com.transsion.xuanniao.account.model.data.BehaviorRes;

import androidx.customview.widget.ViewDragHelper;

import app.ui.common.DelayedAction;
import behavior.BehaviorReporter;

public final class BehaviorDialog {

    /** The tip above the picture (drag the slider, or tap). */
    public TextView titleView;
    public TextView resultText;
    public BehaviorImageView imageView;
    public View resultLayout;
    public View contentView;
    public BehaviorRes behaviorRes;
    public BehaviorImageView behaviorImageView;
    public BehaviorSlideView behaviorSlideView;
    public Dialog dialog;
    public BehaviorReporter reporter;
    public long startTime;
    /** The refresh button, the loading cover, and when the picture was last tapped. */
    public ImageView refreshView;
    public View loadingView;
    public long lastClickTime;

    /**
     * Hides resultLayout, which showFailure makes visible, before closing the dialog.
     */
    public final void dismiss() {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            View view = this.resultLayout;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            this.dialog.dismiss();
        }
    }

    public final boolean isShowing() {
        Dialog dialog = this.dialog;
        return dialog != null && dialog.isShowing();
    }

    /**
     * Does nothing unless the dialog is showing; resultLayout, resultText, behaviorRes and
     * behaviorSlideView may each be null and are then skipped.
     */
    public final void showFailure() {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            View view = this.resultLayout;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            if (this.resultText != null) {
                this.resultText.setVisibility(View.VISIBLE);
                this.resultText.setText(R.string.xn_behavior_fail);
                // The failure text shows for the animation's second, then goes.
                this.resultText.animate().setDuration(1000L)
                        .withEndAction(() -> this.resultText.setVisibility(View.GONE)).start();
            }
            if (this.behaviorRes != null) {
                String verificationType = this.behaviorRes.verificationType;
                // Only the SLIDE type changes the slider; for other types only the shared failure
                // text and result area are shown.
                if ("SLIDE".equals(verificationType)) {
                    BehaviorSlideView behaviorSlideView = this.behaviorSlideView;
                    if (behaviorSlideView != null) {
                        behaviorSlideView.completed = true;
                        if (behaviorSlideView.progressBar != null) {
                            behaviorSlideView.progressBar.setProgressDrawable(behaviorSlideView.getContext().getDrawable(2131231762));
                        }
                        if (behaviorSlideView.slideBlock != null) {
                            behaviorSlideView.slideBlock.setImageResource(2131231836);
                            ViewDragHelper imageRecycler = behaviorSlideView.dragHelper;
                            if (imageRecycler != null) {
                                // smoothSlideViewTo starts moving the block to the start padding
                                // and returns true while movement remains, so the view is
                                // invalidated to draw the next step. When it returns false, a
                                // DelayedAction is posted to run after one second.
                                if (imageRecycler.smoothSlideViewTo(behaviorSlideView.slideBlock, behaviorSlideView.getPaddingStart(), 0)) {
                                    behaviorSlideView.invalidate();
                                } else {
                                    behaviorSlideView.postDelayed(new DelayedAction(behaviorSlideView, 0), 1000L);
                                }
                            }
                        }
                    }
                } else if ("SINGLE_CLICK".equals(verificationType)) {
                }
            }
        }
    }
}
