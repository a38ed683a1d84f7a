/*
 * Adapts Ktor upload progress to an optional callback that receives the fraction of bytes sent.
 */
package com.transsion.tecnospot.model

import io.ktor.client.content.ProgressListener

class RemoteApiUploadFileProgress(private val callback: ((Float) -> Unit)?) :
    ProgressListener {
    override suspend fun onProgress(bytesSent: Long, contentLength: Long?) {
        // An unknown or zero length is skipped, which avoids a NaN or infinite fraction. For
        // example, 512 of 2048 bytes reports 0.25.
        if (contentLength != null && contentLength != 0L) {
            callback?.invoke((bytesSent.toDouble() / contentLength.toDouble()).toFloat())
        }
    }
}
