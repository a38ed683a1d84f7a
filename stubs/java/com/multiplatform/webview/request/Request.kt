// Stand-in for the request interception of compose-webview-multiplatform (not served by any
// registry): the web view asks the interceptor before it opens a link.
package com.multiplatform.webview.request

import com.multiplatform.webview.web.WebViewNavigator

data class WebRequest(
    val url: String,
    val headers: MutableMap<String, String> = mutableMapOf(),
    val isForMainFrame: Boolean = true,
    val isRedirect: Boolean = false,
    val method: String = "GET",
)

sealed class WebRequestInterceptResult {
    /** The web view opens the link itself. */
    data object Allow : WebRequestInterceptResult()

    /** The link is not opened. */
    data object Reject : WebRequestInterceptResult()

    /** The web view opens [request] in place of the one asked for. */
    data class Modify(val request: WebRequest) : WebRequestInterceptResult()
}

interface RequestInterceptor {
    fun onInterceptUrlRequest(request: WebRequest, navigator: WebViewNavigator): WebRequestInterceptResult
}
