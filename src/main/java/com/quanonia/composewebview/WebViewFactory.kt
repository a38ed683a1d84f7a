/*
 * Builds the WebView for AndroidView, or reuses one, and configures it from WebViewSettings on
 * every invocation. It also attaches the two clients, the JS bridge and a scroll listener that
 * writes to state. Under KeepAlive the WebView stored in state is reused: settings and listeners
 * are applied again, but no content is loaded and onCreated is not called. A new WebView restores
 * the saved state if it can, otherwise loads state.content, and then calls onCreated. The result
 * is always written back to state.webView, which is where the next reuse reads it from.
 */
package com.quanonia.composewebview

import android.content.Context
import android.os.Build
import android.webkit.WebView
import android.widget.FrameLayout
import client.ComposeWebChromeClient
import client.ComposeWebViewClient
import java.lang.ref.WeakReference

internal class WebViewFactory(
    private val releaseStrategy: WebViewReleaseStrategy,
    private val state: WebViewState,
    private val layoutParams: FrameLayout.LayoutParams,
    private val settings: WebViewSettings,
    private val webViewClient: ComposeWebViewClient,
    private val webChromeClient: ComposeWebChromeClient,
    private val headers: Map<String, String>,
    private val jsBridge: WebViewJsBridge?,
    scope: androidx.compose.foundation.layout.y_2,
    private val onCreated: (WebView) -> Unit,
) : (Context) -> WebView {
    override fun invoke(ctx: Context): WebView {
        // Only KeepAlive reuses the stored WebView. Under any other strategy a fresh WebView is
        // built even when state.webView is set.
        val cached = if (releaseStrategy == WebViewReleaseStrategy.KeepAlive) state.webView else null

        val isNewWebView = cached == null
        val webView = cached ?: object : WebView(ctx) {}

        // A reused WebView may still be attached to an earlier parent. A View can have only one
        // parent, so it is detached here before AndroidView adds it again.
        webView.layoutParams = layoutParams

        (webView.parent as? android.view.ViewGroup)?.removeView(webView)

        val appContext = ctx.applicationContext
        val contextRef = WeakReference(appContext.applicationContext)

        webView.settings.apply {
            this.javaScriptEnabled = settings.javaScriptEnabled
            this.domStorageEnabled = settings.domStorageEnabled
            // This when has no else branch, so each CacheMode value maps to exactly one
            // WebSettings LOAD_ constant.
            this.cacheMode = when (settings.cacheMode) {
                CacheMode.DEFAULT -> android.webkit.WebSettings.LOAD_DEFAULT
                CacheMode.CACHE_ELSE_NETWORK -> android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK
                CacheMode.NO_CACHE -> android.webkit.WebSettings.LOAD_NO_CACHE
                CacheMode.CACHE_ONLY -> android.webkit.WebSettings.LOAD_CACHE_ONLY
            }
            this.allowFileAccess = settings.allowFileAccess
            this.allowContentAccess = settings.allowContentAccess
            this.setSupportZoom(settings.supportZoom)
            // Built-in zoom follows supportZoom. Hiding the zoom display controls keeps pinch zoom
            // without showing on-screen buttons.
            this.builtInZoomControls = settings.supportZoom
            this.displayZoomControls = false
            this.loadWithOverviewMode = settings.loadWithOverviewMode
            this.useWideViewPort = settings.useWideViewPort
            this.allowFileAccessFromFileURLs = settings.allowFileAccessFromFileURLs
            this.allowUniversalAccessFromFileURLs = settings.allowUniversalAccessFromFileURLs
            this.mediaPlaybackRequiresUserGesture = settings.mediaPlaybackRequiresUserAction
            // A null userAgent leaves the WebView's existing user agent string unchanged.
            settings.userAgent?.let { this.userAgentString = it }

            // Dark mode
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33, both AUTO and DARK only allow algorithmic darkening; whether pages
                // are darkened also depends on the app theme.
                this.isAlgorithmicDarkeningAllowed = when (settings.darkMode) {
                    DarkMode.LIGHT -> false
                    DarkMode.DARK, DarkMode.AUTO -> true
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // API 29 to 32 use the older forceDark setting instead. Below API 29 no dark-mode
                // setting is applied at all.
                @Suppress("DEPRECATION")
                this.forceDark = when (settings.darkMode) {
                    DarkMode.AUTO -> android.webkit.WebSettings.FORCE_DARK_AUTO
                    DarkMode.LIGHT -> android.webkit.WebSettings.FORCE_DARK_OFF
                    DarkMode.DARK -> android.webkit.WebSettings.FORCE_DARK_ON
                }
            }
        }

        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient
        webView.configure(headers)

        // The bridge gets its WebView reference before it is exposed to page JavaScript as
        // AppBridgeNative. The interface is registered before any content is loaded below, so the
        // first page can see it.
        if (jsBridge != null) {
            jsBridge.webView = webView
            webView.addJavascriptInterface(jsBridge, "AppBridgeNative")
        }

        // A new listener is set on each invocation and replaces the one from any earlier run on a
        // reused WebView.
        webView.setOnScrollChangeListener(ScrollListener(state))

        // Content is loaded only for a new WebView. A reused one keeps whatever page it already
        // shows.
        if (isNewWebView) {
            val savedState = state.savedState
            // restoreState returns null when nothing could be restored. So content is loaded when
            // there is no saved state or the restore fails, and is skipped only after a successful
            // restore.
            if (savedState == null || webView.restoreState(savedState) == null) {
                when (val content = state.content) {
                    is UrlContent -> {
                        if (content.url.isNotEmpty()) {
                            webView.loadUrl(content.url, content.headers)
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
            // Called once per newly built WebView, after loading has started, so the callback sees
            // the configured view.
            onCreated.invoke(webView)
        }

        // Written on every invocation, so a later factory run under KeepAlive finds this instance
        // to reuse.
        state.webView = webView

        return webView
    }
}
