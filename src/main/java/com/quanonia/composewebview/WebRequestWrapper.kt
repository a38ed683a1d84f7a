/*
 * Wraps a WebResourceRequest and exposes its URL as a string, recomputed on every read.
 */
package com.quanonia.composewebview

import android.webkit.WebResourceRequest

class WebRequestWrapper(
    val request: WebResourceRequest
) {
    val urlString: String
        get() = request.url.toString()
}
