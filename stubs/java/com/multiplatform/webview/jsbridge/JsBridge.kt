// Stand-in for the JS bridge of compose-webview-multiplatform (not served by any registry), written
// from the app's calls. A page calls native code with
// window.<jsBridgeName>.callNative(methodName, params, callbackId); the handler registered under
// that method name runs, and its answer goes back to window.<jsBridgeName>.onCallback(callbackId,
// answer).
package com.multiplatform.webview.jsbridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.multiplatform.webview.web.WebViewNavigator
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.json.JSONObject

/** One call from the page: which method, its parameters as JSON text, and where the answer goes. */
data class JsMessage(val callbackId: Int, val methodName: String, val params: String)

interface IJsMessageHandler {
    fun methodName(): String

    fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit)
}

open class WebViewJsBridge(
    var navigator: WebViewNavigator? = null,
    val jsBridgeName: String = "kmpJsBridge",
) {
    private val handlers = LinkedHashMap<String, IJsMessageHandler>()
    private var webView: WebView? = null
    private val main = Handler(Looper.getMainLooper())

    /** A later handler for the same method name replaces the earlier one. */
    fun register(handler: IJsMessageHandler) {
        handlers[handler.methodName()] = handler
    }

    /**
     * Registers a handler for [methodName] that takes the call's parameters decoded as [T] (empty
     * parameters give null) and answers with what [handler] returns when that is a boolean, number
     * or string.
     */
    inline fun <reified T> register(methodName: String, noinline handler: (T) -> Any?) {
        val input = serializer<T>()
        register(object : IJsMessageHandler {
            override fun methodName() = methodName

            override fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit) {
                @Suppress("UNCHECKED_CAST")
                val value = if (message.params.isEmpty()) null as T else Json.decodeFromString(input, message.params)
                when (val result = handler(value)) {
                    is Boolean, is Number -> callback(result.toString())
                    is String -> callback(Json.encodeToString(String.serializer(), result))
                }
            }
        })
    }

    fun unregister(handler: IJsMessageHandler) {
        handlers.remove(handler.methodName())
    }

    /** Runs the handler of the message's method; a method with no handler is ignored. */
    fun dispatch(message: JsMessage) {
        val handler = handlers[message.methodName] ?: return
        handler.handle(message, navigator) { answer -> answer(message.callbackId, answer) }
    }

    /** Makes the bridge reachable from the pages that [view] shows. */
    fun attach(view: WebView) {
        webView = view
        view.addJavascriptInterface(JsInterface(), jsBridgeName)
    }

    private fun answer(callbackId: Int, answer: String) {
        val view = webView ?: return
        val script = "window.$jsBridgeName && window.$jsBridgeName.onCallback && " +
            "window.$jsBridgeName.onCallback($callbackId, ${JSONObject.quote(answer)})"
        main.post { view.evaluateJavascript(script, null) }
    }

    private inner class JsInterface {
        /** Called from the page's JavaScript thread; the handler runs on the main thread. */
        @JavascriptInterface
        fun callNative(methodName: String, params: String?, callbackId: Int) {
            main.post { dispatch(JsMessage(callbackId, methodName, params ?: "")) }
        }
    }
}
