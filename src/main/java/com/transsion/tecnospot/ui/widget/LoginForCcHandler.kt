/*
 * Answers a web page's Carlcare login request by running the Carlcare login and making sure a
 * TecnoID session exists, then sending one JSON reply through the callback t. handle parses the
 * params, then launches a coroutine in the given scope and runs the login steps there. On success,
 * CcLoginPayloadBuilder hands the tokens to toWebviewToCcSdkJsonStr, which encodes the reply.
 * Failures inside the login steps reply with their own message through buildErrResp. Failures
 * outside them, such as unparsable params, reply "App internal error".
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.jsbridge.JsMessage
import com.multiplatform.webview.web.WebViewNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.transsion.tecnospot.model.CarlcareLoginModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.jsonPrimitive

class LoginForCcHandler (
    private val format: Json,
    private val context: Context,
    private val scope: CoroutineScope,
) : IJsMessageHandler {

    override fun methodName() = "loginForCc"

    override fun handle(message: JsMessage, navigator: WebViewNavigator?, t: (String) -> Unit) {
        // Built once with format and context; it is called only after both logins have produced
        // their values.
        val buildOkResp = CcLoginPayloadBuilder(format, context)
        // The error reply carries code -100 and the throwable's message, so the messages thrown
        // below reach the page.
        val buildErrResp = { e: Throwable -> LocationResponseBuilder(format, 1)(-100, e) as String }
        scope.launch {
            try {
                // A malformed or non-object params string throws here and ends in the outer catch.
                val json = format.decodeFromString(JsonObject.serializer(), message.params)

                // An absent key means true; a value that is not a boolean primitive throws and
                // reaches the outer catch.
                val fastLogin = json["fastLogin"]?.jsonPrimitive?.boolean ?: true
                // runCatching catches every Throwable from these steps, so the messages thrown
                // below go to the page through buildErrResp instead of the outer catch.
                runCatching {
                    val holder = CarlcareLoginModel.lazyHolder.value
                    // A null login result is read as a cancel; otherwise the result splits into
                    // token and url.
                    val (token, url) = holder.login(fastLogin) ?: throw Exception("User canceled")

                    // Cached TecnoID info is reused, so a login is started only when none is held.
                    val loggedInInfo =
                        TecnoIdLoginModel.instance.loggedInInfo ?: run {
                            val isLoggedIn = try {
                                TecnoIdLoginModel.instance.logIn(false)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                // The cause is printed but replaced, so the page sees only this
                                // fixed message.
                                throw Exception("Unable to login at this time")
                            }
                            if (! isLoggedIn) throw Exception("User canceled")
                            // logIn may report success while the info is already null again; that
                            // case asks the user to retry.
                            TecnoIdLoginModel.instance.loggedInInfo ?: throw Exception("Log out rapidly when logged in, please try again")
                        }

                    // The uid of the TecnoID user becomes the reply's userId.
                    t(buildOkResp(loggedInInfo.tspotToken, token, url, loggedInInfo.userInfo.uid))
                }.exceptionOrNull()?.let { t(buildErrResp(it)) }

            } catch (e: Exception) {
                e.printStackTrace()
                t(buildErrResp(Exception("App internal error")))
            }
        }
    }

}

/**
 * Build the Carlcare login response from the TecnoID token, the Carlcare login pair and the user id
 * */
@Suppress("FunctionName")
private fun CcLoginPayloadBuilder(json: Json, context: Context) =
    { tecnoIdToken: String, token: String, url: String, userId: Long ->
        toWebviewToCcSdkJsonStr(
            tecnoIdToken,
            token,
            url,
            userId,
            context.packageName
        )
    }

/** The page's answer to loginForCc: code 0 and the sign-in's tokens, the service centre's address, the member and the app. */
private fun toWebviewToCcSdkJsonStr(tecnoIdToken: String, token: String, url: String, userId: Long, packageName: String) =
    Json.encodeToString(JsonObject.serializer(), buildJsonObject {
        // 0 marks success, while error replies carry -100.
        put("code", 0)
        put("tecnoIdToken", tecnoIdToken)
        put("token", token)
        put("url", url)
        put("userId", userId)
        put("packageName", packageName)
    })
