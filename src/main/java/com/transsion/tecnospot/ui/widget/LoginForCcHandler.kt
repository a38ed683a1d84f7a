package com.transsion.tecnospot.ui.widget

import android.content.Context
import androidx.compose.runtime.t0
import app.webview.bridge.a_2
import app.webview.bridge.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.transsion.tecnospot.model.CarlcareLoginModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive

class LoginForCcHandler (
    private val format: Json,
    private val context: Context,
    private val scope: CoroutineScope,
) : a_2 {

    override fun b() = "loginForCc"

    override fun a(message: d_2, t: t0) {
        val buildOkResp = CcLoginPayloadBuilder(format, context)
        // Target 0 builds the error reply from the throwable, so the messages thrown below are
        // passed to toWebviewWithMsgJsonStr.
        val buildErrResp = ErrorJsonMapper(format, 0)
        scope.launch {
            try {
                // A malformed body, or a fastLogin value that is not a boolean, lands in the outer
                // catch as a generic internal error.
                val json = format.decodeFromString(JsonObject.serializer(), message.c)

                val fastLogin = json["fastLogin"]?.jsonPrimitive?.boolean ?: true
                runCatching {
                    val holder = CarlcareLoginModel.lazyHolder.value
                    // A null login result is treated as the user backing out.
                    val (token, url) = holder.login(fastLogin) ?: throw Exception("User canceled")

                    val loggedInInfo =
                        TecnoIdLoginModel.instance.loggedInInfo ?: run {
                            val isLoggedIn = try {
                                TecnoIdLoginModel.instance.logIn(false)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                throw Exception("Unable to login at this time")
                            }
                            if (! isLoggedIn) throw Exception("User canceled")
                            // The session can end between logIn returning true and this read, so
                            // null is checked again.
                            TecnoIdLoginModel.instance.loggedInInfo ?: throw Exception("Log out rapidly when logged in, please try again")
                        }

                    t(buildOkResp(loggedInInfo.tspotToken, token, url, loggedInInfo.userInfo.id))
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
