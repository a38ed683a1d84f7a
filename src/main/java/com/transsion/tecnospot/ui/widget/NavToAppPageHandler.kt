/*
 * Turns the page's navToAppPage request into an app link, opens it through SpecialUtil.handleLink,
 * and replies with an empty JSON object. A pageId takes precedence over composeClazz and
 * composePageFn, and two specific targets are redirected to other pages.
 */
package com.transsion.tecnospot.ui.widget

import android.content.Context
import com.transsion.tecnospot.model.SpecialUtil
import com.multiplatform.webview.jsbridge.IJsMessageHandler
import com.multiplatform.webview.jsbridge.JsMessage
import com.multiplatform.webview.web.WebViewNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import java.net.URLEncoder

class NavToAppPageHandler(
    private val json: Json,
    private val scope: CoroutineScope,
    private val navigator: NavigatorController,
    private val context: Context
) : IJsMessageHandler {
    override fun methodName(): String = "navToAppPage"
    override fun handle(message: JsMessage, webNavigator: WebViewNavigator?, t: (String) -> Unit) {
        // Decoding runs before the coroutine starts, so malformed params throw from handle itself
        // and nothing is launched or replied.
        val data = json.decodeFromString(NavToAppPageParams.serializer(), message.params)
        scope.launch {
            // When pageId is null, the elvis branch below needs both composeClazz and
            // composePageFn. A null in either throws inside the coroutine, so no link is opened
            // and the callback is never invoked. The point mall home page is swapped for
            // PointMallHomePage2 with a fixed args of [true], and any composeArgs are ignored.
            val link = data.pageId?.let {
                val args = when {
                    // composeArgs is written as a JSON array and URL-encoded in UTF-8, so it
                    // travels as a single query parameter.
                    data.composeArgs == null -> ""
                    else -> "&args=${
                        URLEncoder.encode(
                            SpecialUtil.json.encodeToString(
                                ListSerializer(JsonElement.serializer()),
                                data.composeArgs
                            ),
                            "UTF-8"
                        )
                    }"
                }
                if (it == "com.transsion.tecnospot.mvvm.ui.task.TaskActivity") {
                    //任务页跳转至积分页
                    "app://pages.example/?id=com.transsion.tecnospot.ui.member.SignPageKt.SignPage${args}"
                } else {
                    "app://pages.example/?isComposePage=false&id=${it}${args}"
                }
            } ?: when (data.composeClazz!! + "." + data.composePageFn!!) {
                "com.transsion.tecnospot.ui.point_mall.PointMallHomePageKt.PointMallHomePage" -> {
                    "app://pages.example/?id=com.transsion.tecnospot.ui.point_mall.PointMallHomePage2Kt.PointMallHomePage2&args=[true]"
                }
                else -> {
                    "app://pages.example/?id=${data.composeClazz}.${data.composePageFn}${
                        when {
                            data.composeArgs == null -> ""
                            else -> "&args=${
                                URLEncoder.encode(
                                    SpecialUtil.json.encodeToString(
                                        ListSerializer(JsonElement.serializer()),
                                        data.composeArgs
                                    ),
                                    "UTF-8"
                                )
                            }"
                        }
                    }"
                }
            }
            SpecialUtil.handleLink(
                controller = navigator,
                url = link,
                context = context
            )
            // The reply is sent only after handleLink returns and carries no result.
            t.invoke("{}")
        }
    }
}
