/*
 * Suspends a coroutine until the media-selection activity reports the picked URIs, turning its
 * callback into a suspending call with a CompletableDeferred. pickMedias starts
 * SelectMediaFileActivity and waits for its result; pickMedia wraps each returned URI in an
 * ImageItem. Both return null when the picker fails to launch.
 */
package com.transsion.tecnospot.model

import android.content.Context
import android.net.Uri
import com.transsion.tecnospot.mediafile.SelectMediaFileActivity
import kotlinx.coroutines.CompletableDeferred
import picker.MediaOptions

abstract class MediaPicker {
    companion object {
        /**
         * @param maxCount 最大可选[媒体]数量
         * @return 如果返回null，说明媒体选择器未能启动
         */
        suspend fun Context.pickMedias(
            options: MediaOptions,
            maxCount: Int,
        ): List<Uri>? {
            // Completed from the activity's callback; the await below suspends until that happens.
            val deferred = CompletableDeferred<List<Uri>>()
            val launchSuccess =
                SelectMediaFileActivity.launch(this, options, maxCount) {
                    deferred.complete(it)
                }
            // Checked before awaiting, so a failed launch returns null at once instead of
            // suspending.
            if (!launchSuccess) {
                return null
            }
            return deferred.await()
        }

        /** The picked files as items (path and uri); null when the picker could not start. */
        suspend fun pickMedia(context: Context, options: MediaOptions, maxCount: Int): List<ImageItem>? =
            context.pickMedias(options, maxCount)?.map { uri ->
                ImageItem(uri.lastPathSegment.orEmpty(), false, 0, uri.toString(), uri.path.orEmpty())
            }
    }
}
