/*
 * Applies each value emitted by a flow to one WebView. In mode 0 every value must be a WebContent
 * and is loaded as page content. In any other mode every value must be a NavigationCommand, either
 * going back or reloading. A value of the wrong type fails the cast with a ClassCastException.
 * WebViewController collects its command flow with mode 1 on the main thread.
 */
package com.quanonia.composewebview

import android.webkit.WebView
import kotlinx.coroutines.flow.FlowCollector

internal class WebViewCollector(
    private val webView: WebView,
    private val mode: Int
) : FlowCollector<Any> {
    override suspend fun emit(webContent: Any) {
        when (mode) {
            0 -> {
                when (val content = webContent as WebContent) {
                    is UrlContent -> {
                        // An empty URL is ignored, and a URL equal to webView.url is not loaded
                        // again, so re-emitting the page already shown does not reload it.
                        if (content.url.isNotEmpty()) {
                            if (content.url != webView.url) {
                                webView.loadUrl(content.url, content.headers)
                            }
                        }
                    }
                    is DataContent -> {
                        webView.loadDataWithBaseURL(
                            content.baseUrl,
                            content.data,
                            content.mimeType,
                            content.encoding,
                            content.historyUrl
                        )
                    }
                    is PostContent -> {
                        webView.postUrl(content.url, content.postData)
                    }
                    is NavigatorContent -> {
                    }
                }
            }
            else -> {
                when (val command = webContent as NavigationCommand) {
                    is GoBack -> {
                        webView.goBack()
                    }
                    is Reload -> {
                        webView.reload()
                    }
                }
            }
        }
    }
}
