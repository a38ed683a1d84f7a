/*
 * One bridge call: a callback id, the target method name and a params string.
 */
package app.webview.bridge

import serialization.Serializable

@Serializable
data class JsMessage(
    val callbackId: Int,
    val methodName: String,
    val params: String,
)
