/*
 * Listener bound to a StyledPlayerView: a click calls the view's f(), and a layout change hands
 * the changed view to the static StyledPlayerView.a. ControlsVisibilityManager reaches instances
 * through the control view's listener list and calls d() on playerView.
 */
package app.listeners;

import android.view.TextureView;
import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import playback.PlayerConstants;

public final class StyledPlayerViewListener
        implements View.OnLayoutChangeListener,
        View.OnClickListener,
        FacebookSdkHolder,
        ControlViewCallback {
    public final StyledPlayerView playerView;

    public StyledPlayerViewListener(StyledPlayerView playerView) {
        this.playerView = playerView;
        int level = PlayerConstants.level;
    }

    @Override
    public void onClick(View v) {
        int i = StyledPlayerView.A;
        playerView.f();
    }

    @Override
    public final void onLayoutChange(
            View view,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        // The cast is unchecked, so this listener must only be registered on a TextureView.
        StyledPlayerView.a((TextureView) view);
    }
}
