/*
 * Reads the post's current liked flag from the item delegate and hands it with the index to
 * likeVideo.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.runtime.o2_2
import com.transsion.tecnospot.model.Post

suspend fun VideoCoverLikeClick(
    model: VideoDetailPageModel,
    index: Int,
    itemDelegate: o2_2
) {
    val liked = (itemDelegate.value as Post).liked
    model.likeVideo(index, liked)
}
