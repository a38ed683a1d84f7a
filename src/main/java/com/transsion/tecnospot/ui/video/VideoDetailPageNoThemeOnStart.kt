/*
 * On start, keeps the screen on unless a network warning is showing, then loads videos in either
 * case.
 */
package com.transsion.tecnospot.ui.video

suspend fun VideoDetailPageNoThemeOnStart(
    model: VideoDetailPageModel
) {
    if (!(model.playerModel.showNetworkWarning.value as Boolean)) {
        model.playerModel.setKeepScreenOn(true)
    }
    model.loadVideos()
}
