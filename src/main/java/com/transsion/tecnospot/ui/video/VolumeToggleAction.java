/*
 * A no-argument action on the model's video player, chosen by kind. Kind 0 flips the volume state
 * between 0 and 1 and passes the new value to the player's s0. Any other kind prints a pause
 * message, turns auto-play off, clears keep-screen-on and releases the player.
 */
package com.transsion.tecnospot.ui.video;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.l2_2;

public final class VolumeToggleAction implements xq.a_2 {
    public final int kind;
    public final FollowingContentPageModel model;

    public VolumeToggleAction(FollowingContentPageModel followingContentPageModel, int kind) {
        this.kind = kind;
        this.model = followingContentPageModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                VideoPlayerModel videoPlayerModel = this.model.videoPlayer;
                MutableState mutableState = videoPlayerModel.volume;
                // Only an exact 0 counts as muted, so any other level, such as 0.4, becomes 0
                // rather than 1. The player gets the value read back after setValue.
                if (((Number) ((l2_2) mutableState).getValue()).floatValue() == 0.0f) {
                    ((l2_2) mutableState).setValue(Float.valueOf(1.0f));
                } else {
                    ((l2_2) mutableState).setValue(Float.valueOf(0.0f));
                }
                ((androidx.media3.exoplayer.e0) videoPlayerModel.getOrCreatePlayer()).s0(((Number) ((l2_2) mutableState).getValue()).floatValue());
                break;
            default:
                System.out.println((Object) "!!FollowingContentPage::onPause()");
                FollowingContentPageModel followingContentPageModel = this.model;
                // Auto-play and the screen flag are both cleared before release.
                followingContentPageModel.setAutoPlay(false);
                followingContentPageModel.videoPlayer.setKeepScreenOn(false);
                followingContentPageModel.videoPlayer.release();
                break;
        }
        return jq.v_2.a;
    }
}
