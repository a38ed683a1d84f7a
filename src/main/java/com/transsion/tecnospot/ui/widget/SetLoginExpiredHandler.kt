/*
 * Handles the page's setLoginExpired request, which asks to expire the TecnoId login, the model's
 * login, or both. Each flag counts as false when it is missing, JSON null, not a boolean or
 * unparseable, so bad input expires nothing. The flags are logged before the expiry calls run in a
 * coroutine, and "{}" is always sent afterwards.
 */
package com.transsion.tecnospot.ui.widget

import co.touchlab.kermit.Logger
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import jsbridge.JsBridgeHandler
import app.webview.bridge.JsMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * 设置登录状态过期。
 */
class SetLoginExpiredHandler(
    private val model: IndependentSiteModel?,
    private val scope: CoroutineScope,
    private val json: Json
) : JsBridgeHandler {

    override val name: String
        get() = "setLoginExpired"

    override fun handle(message: JsMessage, callback: (response: String) -> Unit) {
        // 参数是 jsonString。
        // {"forIndependentSite": true, "forTecnoId": true }
        val (forIndependentSite, forTecnoId) = runCatching {
            val params =
                json.decodeFromString(JsonElement.serializer(), message.params).jsonObject
            (params["forIndependentSite"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.booleanOrNull ?: false) to
                    (params["forTecnoId"]?.takeIf { it !is JsonNull }?.jsonPrimitive?.booleanOrNull ?: false)
        }.getOrDefault(false to false) // 在 H5 层面，获取失败，不必清除本地登录信息。

        Logger.d { "!!(h5) setLoginExpired(): $forIndependentSite, $forTecnoId" }

        scope.launch {
            // Failures are swallowed so the callback still runs, but if the TecnoId call throws,
            // the independent-site call is skipped.
            runCatching {
                if (forTecnoId) {
                    TecnoIdLoginModel.instance.setLoginExpired(null)
                }

                // With a null model, the forIndependentSite flag has no effect.
                if (forIndependentSite && model != null) {
                    model.loginModel.setLoginExpired(null)
                }
            }

            // -----end of runCatching block-----

            callback("{}")
        }
    }
}
