/*
 * Applies the page's setNavbarVisibility request to two Compose states that control the navbar and
 * its title. Each flag that is missing, JSON null or not a boolean becomes null, and its state is
 * left unchanged. If the params cannot be parsed, the navbar is shown and the title hidden.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.MutableState
import jsbridge.JsBridgeHandler
import app.webview.bridge.JsMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 控制Navbar显示隐藏。
 */
class NavbarVisibilityHandler(
    private val scope: CoroutineScope,
    private val json: Json,
    private val showNavbar: MutableState<Boolean>,
    private val showNavbarTitle: MutableState<Boolean>
) : JsBridgeHandler {

    override val name: String
        get() = "setNavbarVisibility"

    override fun handle(message: JsMessage, callback: (response: String) -> Unit) {
        // 参数是 jsonString。
        // {"visible": false, "showTitle": false }
        val (visible, showTitle) = runCatching {
            val params =
                json.decodeFromString(JsonElement.serializer(), message.params).jsonObject
            // For example, {"visible": true} yields (true, null), so only showNavbar changes,
            // while unparseable text yields the fallback (true, false).
            params["visible"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.booleanOrNull to
                    params["showTitle"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.booleanOrNull
        }.getOrDefault(true to false) // 在 H5 层面，获取失败，显示出Navbar。

        // Main.immediate keeps the state writes on the main thread and skips a re-dispatch when
        // the caller is already there.
        scope.launch(Dispatchers.Main.immediate) {
            visible?.let { showNavbar.value = it }
            showTitle?.let { showNavbarTitle.value = it }
            // The reply is sent only after both writes, so the page sees the new visibility when
            // it gets "{}".
            callback("{}")
        }
    }
}
