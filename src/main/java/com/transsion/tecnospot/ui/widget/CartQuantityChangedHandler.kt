/*
 * Handles the page's notifyCartQuantityChanged bridge message by reading an integer totalQuantity
 * from the JSON params. When a quantity is found, it is written into the model's cart state on the
 * main dispatcher. Otherwise the model's updateUserCartInfo is called instead. Both paths reply
 * "{}" through the callback once their work finishes, even when model is null.
 */
package com.transsion.tecnospot.ui.widget

import co.touchlab.kermit.Logger
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.indep.UserCartInfo
import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.jsbridge.JsMessage
import com.multiplatform.webview.web.WebViewNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class CartQuantityChangedHandler(
    private val model: IndependentSiteModel?,
    private val scope: CoroutineScope,
    private val json: Json
) : IJsMessageHandler {

    override fun methodName() = "notifyCartQuantityChanged"

    override fun handle(message: JsMessage, navigator: WebViewNavigator?, callback: (response: String) -> Unit) {
        // 参数是 jsonString。
        // {"totalQuantity": 1}
        val totalQuantity = runCatching {
            val params =
                json.decodeFromString(JsonElement.serializer(), message.params).jsonObject
            // Malformed JSON, a missing key, JSON null or a non-integer value all give null. For
            // example, {} sends the message down the updateUserCartInfo path.
            return@runCatching params["totalQuantity"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.intOrNull
        }.getOrNull()

        Logger.d { "!!(h5) notifyCartQuantityChanged(): $totalQuantity" }

        totalQuantity?.let { q ->
            // 设置购物车数量。
            scope.launch(Dispatchers.Main.immediate) {
                model?.let { m ->
                    val state = m.userCartInfoState
                    // Only an existing cart info is replaced, so a null state stays null. For
                    // example, with a null state, {"totalQuantity": 3} leaves it null.
                    state.value = if (state.value != null) UserCartInfo(q) else null
                }
                callback("{}")
            }
        } ?: scope.launch {
            // 获取不到购物车数量时，访问后台更新数量。
            model?.updateUserCartInfo()
            // Unlike the quantity path, this coroutine runs on the scope's own dispatcher, and it
            // replies only after updateUserCartInfo returns.
            callback("{}")
        }
    }
}
