/*
 * Collapses the expanded controls after a 3.5 second wait, unless a playback speed has been set.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

//自动隐藏控制条
suspend fun dismissControlsAfterDelay(
    videoModel: VideoPlayerModel,
    isExpanded: MutableState<Boolean>,
) {
    if (isExpanded.value) {
        delay(3500)
        if (videoModel.isSpeedSet.value) {
            // With a speed set, the controls stay open and only isPlaying is refreshed from the
            // player.
            videoModel.isPlaying.value = videoModel.isPlayingNow()
        } else {
            isExpanded.value = false
        }
    }
}
