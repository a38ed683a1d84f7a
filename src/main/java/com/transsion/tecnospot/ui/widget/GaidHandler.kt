/*
 * Answers the web page's getGaid bridge call with a JSON string built in a coroutine on the given
 * scope, so the reply reaches the callback after handle has returned. The reply always carries
 * code 0.
 */
package com.transsion.tecnospot.ui.widget

import com.transsion.tecnospot.model.SpecialModel
import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.jsbridge.JsMessage
import com.multiplatform.webview.web.WebViewNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class GaidHandler(private val scope: CoroutineScope, private val json: Json) : IJsMessageHandler {
    override fun methodName(): String = "getGaid"
    override fun handle(message: JsMessage, navigator: WebViewNavigator?, t: (String) -> Unit) {
        scope.launch {
            SpecialModel.getInstance().run {
                buildJsonObject {
                    put("code", JsonPrimitive(0))
                    // The gaid key is added only when resolveGoogleId returns non-null; otherwise
                    // the page receives just {"code":0}.
                    resolveGoogleId()?.let {
                        put("gaid", it)
                    }
                }
            }.let { m ->
                t.invoke(json.encodeToString(JsonObject.serializer(), m))
            }
        }
    }
}
