/*
 * Watches emitted player states and keeps the screen on once playback reaches Ended, while any
 * other state changes nothing.
 */
package com.transsion.tecnospot.ui.video

import kotlinx.coroutines.flow.FlowCollector

class PlayerStateCollector(
    private val model: VideoDetailPageModel
) : FlowCollector<VideoPlayerState> {
    override suspend fun emit(state: VideoPlayerState) {
        if (state == VideoPlayerState.Ended) {
            model.playerModel.setKeepScreenOn(true)
        }
    }
}
