/*
 * Serves the web page's loginForIndependentSite message by reading boolean flags from the JSON
 * params. A coroutine on the given scope then either returns cached login info or calls
 * MainLoginModel.login. Results go to the callback as strings, built by LoginPayloadBuilder on
 * success and by LocationResponseBuilder, with a code and a message, on errors.
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import co.touchlab.kermit.Severity
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.user.MainLoginModel
import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.jsbridge.JsMessage
import com.multiplatform.webview.web.WebViewNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive
import co.touchlab.kermit.Logger

class LoginJsHandler(
    private val json: Json, private val scope: CoroutineScope, private val context: Context,
    private val model: IndependentSiteModel?
) : IJsMessageHandler {
    override fun methodName() = "loginForIndependentSite"

    override fun handle(
        message: JsMessage, navigator: WebViewNavigator?, callback: (String) -> Unit
    ) {
        val logger = Logger
        val logMessage = "!!(h5)loginForIndependentSite(): ${message.params}"
        if (logger.config.minSeverity <= Severity.Debug) {
            logger.processLog(Severity.Debug, "", null, logMessage)
        }
        val buildOkResp = LoginPayloadBuilder(json, context, 2)
        val buildErrResp = LocationResponseBuilder(json, 3)
        try {
            val payload = json.decodeFromString<JsonObject>(message.params)

            // Absent flags default to false for useCacheOnly and to true for canRequireUserOperate
            // and requireTecnoId. fastLogin is true when neither fastLogin nor useCache is
            // present, and {"useCache":false} gives false.
            val useCacheOnly = payload["useCacheOnly"]?.jsonPrimitive?.boolean ?: false
            // falls back to "useCache" when "fastLogin" is absent
            val fastLogin = payload["fastLogin"]?.jsonPrimitive?.boolean
                ?: (payload["useCache"]?.jsonPrimitive?.boolean ?: true)
            val canRequireUserOperate = payload["canRequireUserOperate"]?.jsonPrimitive?.boolean
                ?: true
            val requireTecnoId = payload["requireTecnoId"]?.jsonPrimitive?.boolean ?: true

            // launch returns at once, so exceptions thrown inside this block escape the
            // surrounding try.
            scope.launch {
                if (useCacheOnly) {
                    // Cache-only mode makes no login call and sends whatever is cached, passing
                    // null to the success builder when no login info is stored.
                    val loginData = model?.loginModel?.loggedInInfo
                    callback.invoke(buildOkResp(loginData) as String)
                    return@launch
                }

                // runCatching turns a login exception into a failed Result, which is answered with
                // code -100 and a generic message, while the original text goes only to the debug
                // log.
                val result = runCatching {
                    MainLoginModel.login(
                        fastLogin, requireTecnoId, canRequireUserOperate
                    )
                }
                result.exceptionOrNull()?.let {
                    val errLogger = Logger
                    val errLogMessage = "!!(h5)loginForIndependentSite() err: ${it.message}"
                    if (errLogger.config.minSeverity <= Severity.Debug) {
                        errLogger.processLog(Severity.Debug, "", null, errLogMessage)
                    }
                    val errResp = buildErrResp(
                        -100, Exception("Unable to login at this time")
                    )
                    callback.invoke(errResp as String)
                }

                // A false result and a true result with no cached login info both report code 2,
                // so the page cannot tell them apart.
                result.onSuccess {
                    if (!it) {
                        val errResp = buildErrResp(
                            2, Exception("User canceled")
                        )
                        callback.invoke(errResp as String)
                    } else {
                        val loginData = model?.loginModel?.loggedInInfo
                        if (loginData == null) {
                            val errResp = buildErrResp(
                                2, Exception("User canceled")
                            )
                            callback.invoke(errResp as String)
                        } else {
                            callback.invoke(buildOkResp(loginData) as String)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            // Only failures before the launch reach here, such as malformed JSON params or a flag
            // that is not a JSON boolean primitive.
            e.printStackTrace()
            // Sent on the main dispatcher, immediately if already there, with code -1.
            scope.launch(Dispatchers.Main.immediate) {
                val errResp = buildErrResp(-1, Exception("App internal error"))
                callback.invoke(errResp as String)
            }
        }
    }

}
