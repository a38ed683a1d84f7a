/*
 * Reads the post's current favorited flag from the item delegate and sends it with the index to
 * toggleFavorite.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.runtime.o2_2
import com.transsion.tecnospot.model.Post

suspend fun VideoCoverFavoriteClick(
    model: VideoDetailPageModel,
    index: Int,
    itemDelegate: o2_2
) {
    val favorited = (itemDelegate.value as Post).favorited
    model.toggleFavorite(index, favorited)
}
