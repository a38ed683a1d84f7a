/*
 * Reloads the page by asking the model to load videos again.
 */
package com.transsion.tecnospot.ui.video

suspend fun VideoDetailPageNoThemeReload(
    model: VideoDetailPageModel
) = model.loadVideos()
