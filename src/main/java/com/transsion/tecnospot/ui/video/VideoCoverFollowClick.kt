/*
 * Reads the post's current followed flag from the item delegate and passes it with the index to
 * followUser.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.runtime.o2_2
import com.transsion.tecnospot.model.Post

suspend fun VideoCoverFollowClick(
    model: VideoDetailPageModel,
    index: Int,
    itemDelegate: o2_2
) {
    val followed = (itemDelegate.value as Post).followed
    model.followUser(index, followed)
}
