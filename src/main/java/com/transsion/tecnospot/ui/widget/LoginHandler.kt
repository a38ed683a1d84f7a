/*
 * Handles a page's TecnoID login request. The incoming JSON is decoded into three flags, and a
 * coroutine then either returns the cached login info or calls loginOrCache, passing one JSON
 * string to t. LoginPayloadBuilder turns LoggedInInfo into a UserData and encodes it.
 * ErrorJsonMapper builds the failure reply. Both are created with target 1, so any failure replies
 * {"isLogin": false} without its message, and missing login info replies with a not-logged-in
 * UserData.
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import androidx.compose.runtime.t0
import app.webview.bridge.a_2
import app.webview.bridge.d_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonPrimitive

class LoginHandler (
    private val json: Json,
    private val scope: CoroutineScope,
    private val context: Context,
) : a_2 {
    override fun b() = "login"

    override fun a(message: d_2, t: t0) {
        val buildOkResp = LoginPayloadBuilder(json, context, 1)
        // With target 1 the error text is dropped and every failure encodes the same not-logged-in
        // JSON.
        val buildErrResp = ErrorJsonMapper(json, 1)

        fun onSuccess(loggedInInfo: TecnoIdLoginModel.LoggedInInfo?) {
            t(buildOkResp(loggedInInfo))
        }
        fun onFailed(err: Throwable) {
            t(buildErrResp(err))
        }

        try {

            val fields = json.decodeFromString(JsonObject.serializer(), message.c)
            // the useCacheOnly key priority is highest
            val isCacheOnly = fields["useCacheOnly"]?.jsonPrimitive?.boolean ?: false
            // fastLogin takes precedence over useCache, and both absent gives true; for example
            // {"fastLogin": true, "useCache": false} yields true, while {"useCache": false} yields
            // false.
            val useCache = fields["fastLogin"]?.jsonPrimitive?.boolean ?: fields["useCache"]?.jsonPrimitive?.boolean ?: true
            // Defaults to true when the key is absent, and is passed on unchanged to loginOrCache.
            val isRequireUserOperate = fields["canRequireUserOperate"]?.jsonPrimitive?.boolean ?: true

                scope.launch {
                    // The cache-only path never starts a login; with nothing cached, onSuccess
                    // gets null and replies UserData(false).
                    if (isCacheOnly){
                        onSuccess(TecnoIdLoginModel.instance.loggedInInfo)
                        return@launch
                    }
                    runCatching {
                        // A null result means the user gave up, which is handled in onSuccess
                        // below.
                        TecnoIdLoginModel.instance.loginOrCache(useCache, isRequireUserOperate)
                    }.onFailure {
                        it.printStackTrace()
                        // The real exception is only printed; with target 1 even this replacement
                        // message is not sent.
                        onFailed(Exception("Unable to login at this time"))
                    }.onSuccess{
                        if(it != null) {
                            onSuccess(it)
                        } else {
                            onFailed(Exception("User canceled"))
                        }
                    }

                }


        } catch (e: Exception) {
            e.printStackTrace()
            // Parse failures still reply from a coroutine; Main.immediate runs it at once when
            // already on the main thread.
            scope.launch(Dispatchers.Main.immediate){
                onFailed(Exception("App internal error"))
            }
        }
    }
}

/**
 * The TecnoID login result is decoded based on this data class
 * */
@Serializable
data class UserData (
    val isLogin: Boolean = false,
    val userType: String? = null, //"guest" | "permanent";
    @SerialName("credentialJwt")
    val credentialJwt: String? = null, // TecnoID token;
    val guestId: String? = null, // UUID;
    @SerialName("extraData")
    val extraData: ExtraData? = null,
)

/**
 * Contact details nested under extraData in the UserData reply.
 */
@Serializable
data class ExtraData (
    val fbId: String? = null,
    val googleId: String? = null,
    val phone: String? = null,
    val email: String? = null,
)

/**
 * Build TecnoID login response as [UserData] JSON
 * */
@Suppress("FunctionName")
private fun LoginPayloadBuilder(json: Json, context: Context, target: Int = 1) = { userInfo: TecnoIdLoginModel.LoggedInInfo? ->
    val bean = userInfo?.let {
        // The first component is the token and the second is the user info, which shadows the
        // lambda parameter inside this block.
        val (token, userInfo) = it

        // Any logged-in user is reported as "permanent" with no Facebook or Google id, and onlyId
        // serves as guestId.
        UserData(
            isLogin = true,
            credentialJwt = token,
            userType = "permanent",
            guestId = userInfo.onlyId,
            extraData = ExtraData(
                fbId = null,
                googleId = null,
                phone = userInfo.phone,
                email = userInfo.email,
            )
        )
    } ?: UserData(false)

    when (target) {
        // Targets 0 and 1 encode identically, and any other target gives "{}".
        0 -> json.encodeToString(UserData.serializer(), bean)

        1 -> json.encodeToString(UserData.serializer(), bean)
        else -> "{}"
    }

}

@Suppress("FunctionName")
internal fun ErrorJsonMapper(json: Json, target: Int = 1) = { e: Throwable ->
    when (target) {
        // Only target 0 carries the error message to the page.
        0 -> toWebviewWithMsgJsonStr(e, json)
        1 -> "{\"isLogin\": ${false}}"
        else -> "{}"
    }
}
