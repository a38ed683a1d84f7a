package app.listeners;

import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerControlView;

import media.TimeFormat;

/**
 * Start sets I, which keeps PlayerControlViewRunnable from rewriting the duration text. Stop
 * clears it. Start and move both show the scrubbed position.
 */
public final class PlayerControlViewListener implements ScrubListener, View.OnClickListener {
    public final PlayerControlView playerControlView;

    public PlayerControlViewListener(PlayerControlView playerControlView) {
        this.playerControlView = playerControlView;
    }

    @Override
    public final void onScrubMove(long position) {
        PlayerControlView view = this.playerControlView;
        TextView textView = view.k;
        if (textView != null) {
            textView.setText(TimeFormat.format(view.n, view.p, position));
        }
    }

    @Override
    public final void onScrubStart(long position) {
        PlayerControlView view = this.playerControlView;
        view.I = true;
        TextView textView = view.k;
        if (textView != null) {
            textView.setText(TimeFormat.format(view.n, view.p, position));
        }
    }

    @Override
    public final void onScrubStop(boolean canceled) {
        PlayerControlView view = this.playerControlView;
        view.I = false;
    }

    @Override
    public void onClick(View clickedView) {
        int controlViewValue = PlayerControlView.y1;
    }
}
