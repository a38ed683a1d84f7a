/*
 * Wraps a VideoDetailPageModel so either of two actions on its statusState can be passed around as
 * a no-argument callback.
 */
package com.transsion.tecnospot.ui.video;

// Variant 0 hides and clears the model's status; the other reads its current value.
public final class VideoDetailPageAction implements xq.a_2 {
    public final int variant;
    public final VideoDetailPageModel $model;

    public VideoDetailPageAction(VideoDetailPageModel videoDetailPageModel, int variant) {
        this.variant = variant;
        this.$model = videoDetailPageModel;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    VideoDetailPageModel model = this.$model;
                    // Visibility is turned off before the state is cleared; this branch returns
                    // jq.v_2.a rather than a status value.
                    model.statusState.setVisible(false);
                    model.statusState.clear();
                    return jq.v_2.a;
                }
            default:
                // The result is whatever statusState.current() yields, not jq.v_2.a.
                return this.$model.statusState.current();
        }
    }
}
