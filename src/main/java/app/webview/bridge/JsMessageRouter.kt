/*
 * Routes a bridge message to the handler registered under its method name, passing the message and
 * a t0 built with this router. A later registration under the same key replaces the earlier one,
 * and a message with no matching handler is dropped.
 */
package app.webview.bridge

import androidx.compose.runtime.t0

import coil3.network.k

import com.multiplatform.webview.web.h

class JsMessageRouter {
    @JvmField val handlers: k = k()
    @JvmField var webView: h? = null

    fun dispatch(message: JsMessage) {
        val f = t0(7, this, message)
        val messageHandler = handlers.a[message.methodName] as JsMessageHandler?
        if (messageHandler != null) {
            messageHandler.handle(message, f)
        }
    }

    fun registerHandler(handler: JsMessageHandler) {
        handlers.a[handler.key()] = handler
    }
}
