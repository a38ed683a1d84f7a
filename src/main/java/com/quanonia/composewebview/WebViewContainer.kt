/*
 * Places a WebView in composition through AndroidView and then draws loading, error and dialog
 * content over it, chosen from the shared WebViewState. The WebViewFactory that creates or reuses
 * the WebView is remembered against every input it captures. The release callback forwards the
 * view to onRelease. The overlay content is read from state after the AndroidView call, so it is
 * emitted after the view.
 */
package com.quanonia.composewebview

import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import client.ComposeWebChromeClient
import client.ComposeWebViewClient

internal class WebViewContainerContent(
    private val releaseStrategy: WebViewReleaseStrategy,
    private val state: WebViewState,
    private val settings: WebViewSettings,
    private val webViewClient: ComposeWebViewClient,
    private val webChromeClient: ComposeWebChromeClient,
    private val headers: Map<String, String>,
    private val jsBridge: WebViewJsBridge?,
    private val onCreated: (WebView) -> Unit,
    private val onRelease: (WebView) -> Unit,
    private val loadingContent: @Composable () -> Unit,
    private val errorContent: @Composable (List<WebViewError>) -> Unit,
    private val customViewContent: @Composable (WebViewCustomView) -> Unit,
    private val confirmContent: @Composable (JsConfirm) -> Unit,
    private val promptContent: @Composable (JsPrompt) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: androidx.compose.foundation.layout.y_2,
        layoutParams: FrameLayout.LayoutParams,
    ) {
        val effectiveLayoutParams = layoutParams
        val effectiveSettings = settings
        val effectiveWebViewClient = webViewClient
        val effectiveWebChromeClient = webChromeClient
        val effectiveHeaders = headers
        val effectiveJsBridge = jsBridge

        // Each key is compared with equals, so a new factory is built only when one of them
        // changes. The new factory then captures the current settings, clients, headers, bridge
        // and callbacks instead of stale ones.
        val webViewFactory =
            remember(
                releaseStrategy,
                state,
                effectiveLayoutParams,
                effectiveSettings,
                effectiveWebViewClient,
                effectiveWebChromeClient,
                effectiveHeaders,
                effectiveJsBridge,
                scope,
                onCreated
            ) {
                WebViewFactory(
                    releaseStrategy,
                    state,
                    effectiveLayoutParams,
                    effectiveSettings,
                    effectiveWebViewClient,
                    effectiveWebChromeClient,
                    effectiveHeaders,
                    effectiveJsBridge,
                    scope,
                    onCreated
                )
            }

        // Remembered so that AndroidView gets the same lambda instance across recompositions until
        // onRelease, the strategy or the state changes.
        val webViewReleaseAction =
            remember(onRelease, releaseStrategy, state) {
                { webView: WebView ->
                    onRelease(webView)
                }
            }

        val webViewUpdateAction = remember {
            { _: WebView -> }
        }

        AndroidView(
            factory = webViewFactory,
            modifier = Modifier,
            onRelease = webViewReleaseAction,
            update = webViewUpdateAction
        )

        val loadingState = state.loadingState
        // The loading content stays visible for every loading state except Finish, including the
        // state before any page has started.
        if (loadingState !is Finish) {
            loadingContent()
        }

        val errorState = state.errors
        // An empty list means no errors. Otherwise the whole accumulated list is passed in one
        // call rather than one call per error.
        if (errorState.isNotEmpty()) {
            errorContent(errorState)
        }

        // Only one of these can show at a time, because they share a single state value. A null
        // value shows nothing.
        when (val dialogState = state.jsDialogState) {
            null -> {
            }
            is WebViewCustomView -> {
                customViewContent(dialogState)
            }
            is JsConfirm -> {
                confirmContent(dialogState)
            }
            is JsPrompt -> {
                promptContent(dialogState)
            }
        }

        // Reads the custom view state so that composition observes it.
        if (state.customViewState != null) {
        }
    }
}
