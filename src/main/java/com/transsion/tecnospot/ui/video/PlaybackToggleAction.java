/*
 * Decides whether a video keeps the screen on and reports visibility to an optional callback. When
 * the video was playing and is visible, it reports true and keeps the screen on. Otherwise it
 * reports isVisible, then clears keep-screen-on only if the player passes the checks below.
 */
package com.transsion.tecnospot.ui.video;

import androidx.media3.exoplayer.e0;

public final class PlaybackToggleAction implements xq.a_2 {
    public final boolean wasPlaying;
    public final boolean isVisible;
    public final xq.k onChanged;
    public final VideoPlayerModel playerModel;

    public PlaybackToggleAction(boolean wasPlaying, boolean isVisible, xq.k onChanged, VideoPlayerModel videoPlayerModel) {
        this.wasPlaying = wasPlaying;
        this.isVisible = isVisible;
        this.onChanged = onChanged;
        this.playerModel = videoPlayerModel;
    }

    @Override
    public final Object invoke() {
        boolean wasPlaying = this.wasPlaying;
        boolean isVisible = this.isVisible;
        xq.k onChanged = this.onChanged;
        VideoPlayerModel videoPlayerModel = this.playerModel;
        // Starts true so that any failed check leaves the screen on; only a full pass sets it to
        // false.
        boolean notPlaying = true;
        if (wasPlaying && isVisible) {
            // onChanged may be null; the screen flag is set in both branches regardless.
            if (onChanged != null) {
                onChanged.invoke(Boolean.TRUE);
            }
            videoPlayerModel.setKeepScreenOn(true);
        } else {
            if (onChanged != null) {
                onChanged.invoke(Boolean.valueOf(isVisible));
            }
            // cleared only when the player is ready, set to play and not suppressed
            if (((e0) videoPlayerModel.getOrCreatePlayer()).h0()) {
                e0 player = (e0) videoPlayerModel.getOrCreatePlayer();
                player.x0();
                // 3 is the same number VideoPlayerState.Ready uses. h0 is checked again after x0,
                // before the second field is read.
                if (player.J1.e == 3 && player.h0()) {
                    player.x0();
                    if (player.J1.n == 0) {
                        notPlaying = false;
                    }
                }
            }
            videoPlayerModel.setKeepScreenOn(notPlaying);
        }
        return jq.v_2.a;
    }
}
