package com.transsion.tecnospot.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.transsion.tecnospot.ui.widget.NavigatorController
import io.ktor.http.Url
import java.io.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Opens the page that an app page link names (app://pages.example, appnav://pages.example, the
 * app's own scheme's pages host): `id` is a Compose page as `<file class>.<function>` with its `args` as a
 * JSON array, or with `isComposePage=false` an activity with its `args` as key/value objects put on
 * the intent.
 */
class HandleLinkAction(
    private val navUrl: Url,
    private val context: Context,
    private val navigatorController: NavigatorController?,
) {
    operator fun invoke() {
        val shortId = navUrl.parameters["shortId"]
        if (shortId != null) {
            // Short ids name pages outside the app's own; none is known here.
            return
        }
        val id = navUrl.parameters["id"]!!
        val isComposePageStr = navUrl.parameters["isComposePage"]
        val isComposePage = isComposePageStr?.toBoolean() ?: true
        val navigate = { pageId: String, args: List<Any?>? ->
            SpecialUtil.openComposePage(context, navigatorController, pageId, args.orEmpty())
        }

        // Some legacy pages are redirected to their compose replacements
        fun getComposeMapping(id: String): Pair<String, List<Any?>?>? {
            return when (id) {
                "com.transsion.tecnospot.mvvm.ui.task.TaskActivity" -> Pair(
                    "com.transsion.tecnospot.ui.member.SignPageKt.SignPage",
                    null
                )
                // The web pages' navToAppPage names the older variant, PointMallHomePage2, which the
                // tree holds only as compiler output; PointMallHomePage3 is the page in its place.
                "com.transsion.tecnospot.ui.point_mall.PointMallHomePageKt.PointMallHomePage",
                "com.transsion.tecnospot.ui.point_mall.PointMallHomePage2Kt.PointMallHomePage2" -> Pair(
                    "com.transsion.tecnospot.ui.point_mall.PointMallHomePage3Kt.PointMallHomePage3",
                    listOf(true)
                )
                else -> null
            }
        }

        fun navigateToActivity(id: String, argsJson: String?) {
            val args = argsJson?.let {
                SpecialUtil.json.decodeFromString(ListSerializer(JsonElement.serializer()), it)
            }?.map {
                val key = it.jsonObject["key"]!!.jsonPrimitive.content
                val value = Util.toPlainValue(it.jsonObject["value"]!!)
                Arg(key, value)
            } ?: emptyList()
            val clazz = Class.forName(id)
            if (Activity::class.java.isAssignableFrom(clazz)) {
                val intent = Intent(context, clazz)
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                for (arg in args) {
                    when (val value = arg.value) {
                        null, is Boolean -> intent.putExtra(arg.key, value as Serializable?)
                        is String -> intent.putExtra(arg.key, value.toString())
                        is Int -> intent.putExtra(arg.key, value.toInt())
                        is Long -> intent.putExtra(arg.key, value.toLong())
                        is Float -> intent.putExtra(arg.key, value.toFloat())
                        is Double -> intent.putExtra(arg.key, value.toDouble())
                    }
                }
                context.startActivity(intent)
            }
        }

        val mapping = getComposeMapping(id)
        when {
            mapping != null -> {
                navigate.invoke(mapping.first, mapping.second)
            }
            !isComposePage -> {
                val argsJson = navUrl.parameters["args"]
                navigateToActivity(id, argsJson)
            }
            else -> {
                val argsJson = navUrl.parameters["args"]
                val args = argsJson?.let {
                    SpecialUtil.json.decodeFromString(ListSerializer(JsonElement.serializer()), it)
                }?.map { Util.toPlainValue(it) } ?: emptyList()
                navigate.invoke(id, args)
            }
        }
    }
}
