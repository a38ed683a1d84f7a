/*
 * Extracts one video frame as a Coil image by opening the video with MediaMetadataRetriever on the
 * IO dispatcher. A semaphore shared by every fetcher instance limits concurrent extractions, and
 * each extraction is bounded by a timeout. A timeout yields a null result, while exceptions are
 * logged and rethrown. The frame is returned unsampled and tagged as network-sourced.
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import coil3.asImage
import coil3.decode.DataSource
import coil3.fetch.FetchResult
import coil3.fetch.Fetcher
import coil3.fetch.ImageFetchResult
import coil3.video.videoFrameMicros
import coil3.request.Options
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

object Ext {
    class VideoFrameNetworkFetcher(
        private val context: Context,
        private val data: VideoPath,
        private val options: Options
    ) : Fetcher {

        // 全局并发控制，限制 2 个并发
        companion object {
            private val semaphore = Semaphore(2)
        }

        override suspend fun fetch(): FetchResult? {
            // 在调用实际逻辑前先获取信号量
            semaphore.acquire()
            try {
                return withContext(Dispatchers.IO) {
                    try {
                        // A negative requested time such as -1 becomes 0.
                        val frameAtTimeUs = max(0L, options.videoFrameMicros)
                        // The value is in milliseconds: after 20 s, withTimeoutOrNull returns
                        // null, so fetch returns null instead of a result.
                        val duration = 20000L

                        withTimeoutOrNull(duration) {
                            val videoUri = data.path
                            try {
                                println("!!fetching video cover url: $videoUri")
                                val retriever = MediaMetadataRetriever()
                                try {
                                    // The path is tried first as a Uri with the context. If that
                                    // throws, it is retried as a plain string with empty headers,
                                    // and a failure there propagates.
                                    kotlin.runCatching {
                                        val v = Uri.Builder().path(videoUri).build()
                                        retriever.setDataSource(context, v)
                                    }.onFailure {
                                        retriever.setDataSource(videoUri, HashMap());
                                    }
                                    // Without a frame at the requested time, the retriever's
                                    // default frame is used. A null from both calls becomes an
                                    // exception.
                                    val bm = retriever.getFrameAtTime(frameAtTimeUs) ?: retriever.getFrameAtTime() ?:
                                    throw RuntimeException("mediaMetadataRetriever returns null")

                                    println("!!fetching video cover ok: $videoUri")
                                    BitmapDrawable(context.resources, bm)
                                } finally {
                                    // close() is available only from API 29. Either call runs even
                                    // after a failure, so the retriever is always freed.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        retriever.close()
                                    } else {
                                        retriever.release()
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                throw ex
                            }
                        }?.let { drawable ->
                            ImageFetchResult(
                                drawable.asImage(),
                                isSampled = false,
                                DataSource.NETWORK
                            )
                        }
                    } catch (e: Exception) {
                        // Rethrowing passes the failure on to Coil, and the outer finally still
                        // releases the permit.
                        println("!!Ext.VideoFrameNetworkFetcher error: ${e.message}")
                        throw e
                    }
                }
            } finally {
                // 无论成功与失败，都要释放信号量
                semaphore.release()
            }
        }
    }
}
