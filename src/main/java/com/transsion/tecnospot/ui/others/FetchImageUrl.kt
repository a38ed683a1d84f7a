/*
 * Sends the image's file path to the remote avatar call and returns the string it gives back,
 * which updateAvatar keeps as the avatar URL.
 */
package com.transsion.tecnospot.ui.others

import com.transsion.tecnospot.model.ImageItem
import com.transsion.tecnospot.model.RemoteApi

internal suspend fun fetchImageUrl(image: ImageItem): String {
    return RemoteApi.getInstance().modifyUserAvatar(image.filePath)
}
