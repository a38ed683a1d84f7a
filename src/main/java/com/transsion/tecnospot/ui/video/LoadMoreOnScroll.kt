/*
 * Asks the model to load more videos, always passing 1.
 */
package com.transsion.tecnospot.ui.video

//载入更多的视频
suspend fun loadMoreOnScroll(
    model: VideoDetailPageModel
) {
    model.loadMore(1)
}
