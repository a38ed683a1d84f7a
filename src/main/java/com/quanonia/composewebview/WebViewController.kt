package com.quanonia.composewebview

import android.webkit.WebView
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * WebView controller for programmatic navigation and control.
 *
 * @property canGoBack Whether the WebView can navigate back
 * @property canGoForward Whether the WebView can navigate forward
 */
class WebViewController(private val coroutineScope: CoroutineScope) {
    /**
     * No replay or buffer: emit suspends until every collector has taken the command, and a
     * command emitted while nothing collects is dropped.
     */
    val events = MutableSharedFlow<Any>()
    val canGoBack = mutableStateOf(false)
    val canGoForward = mutableStateOf(false)

    fun reload() {
        coroutineScope.launch {
            events.emit(Reload)
        }
    }

    fun navigateBack() {
        coroutineScope.launch {
            events.emit(GoBack)
        }
    }

    // Collects navigation commands on the main thread until cancelled.
    suspend fun handleNavigationEvents(view: WebView): Nothing = withContext(Dispatchers.Main) {
        // Mode 1 makes the collector cast every value to NavigationCommand. collect never returns
        // normally, which is why the function returns Nothing.
        events.collect(WebViewCollector(view, 1))
    }
}
