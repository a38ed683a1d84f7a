// Stand-in for the Compose web view of compose-webview-multiplatform (not served by any registry),
// written from the app's calls: the page shows in an android.webkit.WebView through AndroidView;
// the navigator loads and goes back, asking its request interceptor before each link opens; the
// state keeps the page's title; the JS bridge is attached to the view.
package com.multiplatform.webview.web

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.multiplatform.webview.jsbridge.WebViewJsBridge
import com.multiplatform.webview.request.RequestInterceptor
import com.multiplatform.webview.request.WebRequest
import com.multiplatform.webview.request.WebRequestInterceptResult
import com.multiplatform.webview.setting.WebSettings

sealed class WebContent {
    data class Url(val url: String, val additionalHttpHeaders: Map<String, String> = emptyMap()) : WebContent()
}

class WebViewState(webContent: WebContent) {
    var content: WebContent by mutableStateOf(webContent)
    var pageTitle: String? by mutableStateOf(null)
        internal set
    var lastLoadedUrl: String? by mutableStateOf(null)
        internal set
    val webSettings = WebSettings()
}

class WebViewNavigator(val requestInterceptor: RequestInterceptor? = null) {
    internal var webView: android.webkit.WebView? = null
    var canGoBack: Boolean by mutableStateOf(false)
        internal set

    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()) {
        webView?.loadUrl(url, additionalHttpHeaders)
    }

    fun navigateBack() {
        webView?.goBack()
    }

    /** Whether the link may open: the interceptor's answer, opening a modified request itself. */
    internal fun allows(request: WebRequest): Boolean =
        when (val result = requestInterceptor?.onInterceptUrlRequest(request, this) ?: WebRequestInterceptResult.Allow) {
            WebRequestInterceptResult.Allow -> true
            WebRequestInterceptResult.Reject -> false
            is WebRequestInterceptResult.Modify -> {
                loadUrl(result.request.url, result.request.headers)
                false
            }
        }
}

@Composable
fun rememberWebViewState(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()): WebViewState =
    remember { WebViewState(WebContent.Url(url, additionalHttpHeaders)) }

@Composable
fun rememberWebViewNavigator(requestInterceptor: RequestInterceptor? = null): WebViewNavigator =
    remember { WebViewNavigator(requestInterceptor) }

@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    navigator: WebViewNavigator = rememberWebViewNavigator(),
    webViewJsBridge: WebViewJsBridge? = null,
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            android.webkit.WebView(context).apply {
                val settings = state.webSettings
                this.settings.javaScriptEnabled = settings.isJavaScriptEnabled
                this.settings.setSupportZoom(settings.supportZoom)
                settings.customUserAgentString?.let { this.settings.userAgentString = it }
                this.settings.domStorageEnabled = settings.androidWebSettings.domStorageEnabled
                this.settings.allowFileAccess = settings.androidWebSettings.allowFileAccess
                this.settings.useWideViewPort = settings.androidWebSettings.useWideViewPort
                webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: android.webkit.WebView, request: WebResourceRequest): Boolean =
                        !navigator.allows(
                            WebRequest(request.url.toString(), HashMap(request.requestHeaders ?: emptyMap()),
                                request.isForMainFrame, request.isRedirect, request.method)
                        )

                    override fun onPageStarted(view: android.webkit.WebView, url: String?, favicon: Bitmap?) {
                        state.lastLoadedUrl = url
                    }

                    override fun onPageFinished(view: android.webkit.WebView, url: String?) {
                        state.pageTitle = view.title
                        navigator.canGoBack = view.canGoBack()
                    }
                }
                webChromeClient = object : WebChromeClient() {
                    override fun onReceivedTitle(view: android.webkit.WebView, title: String?) {
                        state.pageTitle = title
                    }
                }
                navigator.webView = this
                webViewJsBridge?.let {
                    it.navigator = navigator
                    it.attach(this)
                }
                // The content is read only when the view is made, so setting state.content later
                // loads nothing in this stub, unlike compose-webview-multiplatform, which loads
                // each new content the state is given.
                when (val content = state.content) {
                    is WebContent.Url -> loadUrl(content.url, content.additionalHttpHeaders)
                }
            }
        },
        onRelease = { view ->
            if (navigator.webView === view) navigator.webView = null
            view.destroy()
        },
    )
}
