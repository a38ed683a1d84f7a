package app.listeners;

import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerControlView;

import media.TimeFormat;

public final class PlayerControlViewRunnable implements Runnable {
    public final PlayerControlView playerControlView;

    public final int taskType;

    public PlayerControlViewRunnable(PlayerControlView playerControlView, int taskType) {
        this.taskType = taskType;
        this.playerControlView = playerControlView;
    }

    @Override
    public final void run() {
        int i = this.taskType;
        PlayerControlView playerControlView = this.playerControlView;
        switch (i) {
            case 0:
                int controlViewValue = PlayerControlView.y1;
                PlaybackPositionSink player = playerControlView.l;
                if (playerControlView.c() && playerControlView.H) {
                    // Compared before x1 is cleared, so the text is redrawn only when the value
                    // actually changed.
                    boolean offsetChanged = 0L != playerControlView.x1;
                    playerControlView.x1 = 0L;
                    TextView durationView = playerControlView.k;
                    if (durationView != null && !playerControlView.I && offsetChanged) {
                        durationView.setText(TimeFormat.format(playerControlView.n, playerControlView.p, 0L));
                    }
                    if (player != null) {
                        player.setPosition(0L);
                        player.setBufferedPosition(0L);
                    }
                    playerControlView.removeCallbacks(playerControlView.q);
                }
                return;
            default:
                playerControlView.a();
        }
    }
}
