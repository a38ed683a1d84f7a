/*
 * Runs one of many unrelated single-argument operations, chosen by the integer kind given at
 * construction. Each branch casts its argument to the type it expects, so a wrong argument type
 * throws ClassCastException. The branch returns a value or Unit. Kinds 6 and 27 build further
 * ActionLambda instances and pass them to fillCommonArgs. Any kind without its own branch returns
 * Unit.
 */
package com.quanonia.composewebview

import android.content.Context
import android.content.Intent
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.TextureView
import android.view.View
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.graphics.t0
import androidx.compose.ui.platform.ComposeView
import com.transsion.tecnospot.MyApp
import com.transsion.tecnospot.RootPageLambda
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.CouponStatus
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.fillCommonArgs
import com.transsion.tecnospot.model.logEvent
import com.transsion.tecnospot.model.runInMutableSnapshot
import com.transsion.tecnospot.ui.ScreenScaleType
import com.transsion.tecnospot.ui.isPortrait
import com.transsion.tecnospot.ui.indep.DynamiteActionLambda
import io.ktor.client.plugins.l0_2
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import kotlin.math.max

// Runs one of several small single-argument functions, chosen by kind.
class ActionLambda(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            value as vr.h
            value.c = true
            value.a = true
            Unit
        }

        1 -> {
            // Rebuilds a PageState from a saved map. A missing or non-map "content", or an unknown
            // "type", falls back to NavigatorContent.
            val map = value as Map<String, Any?>
            val content = map["content"]
            val webContent = if (content is Map<*, *>) {
                // Headers keep only String-to-String entries, so a header map of {"a":"b", 1:"c",
                // "d":2} becomes {"a":"b"}.
                when (content["type"] as? String) {
                    "url" -> UrlContent(
                        url = content["url"] as? String ?: "",
                        additionalHttpHeaders = (content["headers"] as? Map<*, *>)
                            ?.filterKeys { it is String }
                            ?.filterValues { it is String }
                            ?.mapKeys { it.key as String }
                            ?.mapValues { it.value as String } ?: emptyMap()
                    )

                    "data" -> DataContent(
                        data = content["data"] as? String ?: "",
                        baseUrl = content["baseUrl"] as? String,
                        encoding = content["encoding"] as? String ?: "utf-8",
                        mimeType = content["mimeType"] as? String,
                        historyUrl = content["historyUrl"] as? String,
                    )

                    "post" -> PostContent(
                        url = content["url"] as? String ?: "",
                        postData = content["postData"] as? ByteArray ?: ByteArray(0)
                    )

                    "navigator" -> NavigatorContent

                    else -> NavigatorContent
                }
            } else NavigatorContent
            // Unlike the content fields, these use hard casts, so a non-null value of another type
            // throws instead of becoming null.
            PageState(webContent).apply {
                title = map["pagetitle"] as String?
                lastLoaded = map["lastloaded"] as String?
                bundle = map["bundle"] as Bundle?
            }
        }

        2 -> {
            val caps = value as NetworkCapabilities
            // Wi-Fi is checked first, so a network reporting both Wi-Fi and cellular counts as
            // Wifi.
            when {
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> SpecialModel.NetworkType.Wifi
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> SpecialModel.NetworkType.Mobile
                else -> SpecialModel.NetworkType.None
            }
        }

        3 -> {
            // Passes the network type to RootPageLambda kind 1 and runs it through
            // runInMutableSnapshot.
            runInMutableSnapshot(RootPageLambda(value as SpecialModel.NetworkType, 1))
            Unit
        }

        4 -> Unit
        5 -> {
            // Assigns the same 10000 value to both b and c, calling l0_2.a with it before each
            // assignment.
            val config = value as l0_2
            val timeout: Long? = 10000L
            l0_2.a(timeout)
            config.b = timeout
            l0_2.a(timeout)
            config.c = timeout
            Unit
        }

        6 -> {
            (value as Bundle).fillCommonArgs("newcategory", "newcategory_init", ActionLambda(7))
            Unit
        }

        7 -> {
            (value as Bundle).putString("referrer", "homepage")
            Unit
        }

        // apply returns the same Intent, now set up as a plain-text send.
        8 -> (value as Intent).apply {
            // 分享文本格式
            setType("text/plain")
            setAction(Intent.ACTION_SEND)
        }

        9 -> Unit
        10 -> TextureView(value as Context)
        11 -> Unit
        // True when the value is not portrait.
        12 -> !(value as Float).isPortrait
        // Creates the view with a software layer rather than a hardware one.
        13 -> ComposeView(value as Context).apply { setLayerType(View.LAYER_TYPE_SOFTWARE, null) }
        14 -> {
            (value as t0).e(1)
            Unit
        }

        15 -> {
            // Negative inputs are clamped to zero before formatting.
            val d = max(0.0, value as Double)
            // Throws if MyApp.instance is null.
            MyApp.instance!!.currentLocale.let { locale ->
                if (d == d.toLong().toDouble()) {
                    String.format(locale, "%d", d.toLong())
                } else {
                    // Other values keep one decimal, rounded down, with the locale's separator, so
                    // 4.79 gives "4.7".
                    val symbols = DecimalFormatSymbols(locale)
                    val formatPattern = "0.0"
                    DecimalFormat(formatPattern, symbols).apply {
                        roundingMode = RoundingMode.FLOOR
                    }.format(d)
                }
            }
        }

        // Escapes the string so it matches literally inside a Regex.
        16 -> Regex.escape(value as String)
        17 -> value as LoadingState
        18 -> {
            val input = value as String
            // Rebuilds a matched date as "year-month-day hour:minute:second"; missing time parts become "00"
            Regex("^(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[ T](\\d{1,2}):?(\\d{1,2}):?(\\d{1,2})?)?$").find(input)?.let {
                // Groups that did not take part in the match destructure as empty strings.
                val (y, M, d, h, m, s) = it.destructured
                val h2 = h.takeIf { it.isNotEmpty() }?.let { kotlin.text.n_2.w0(2, it) } ?: "00"
                val m2 = m.takeIf { it.isNotEmpty() }?.let { kotlin.text.n_2.w0(2, it) } ?: "00"
                val s2 = s.takeIf { it.isNotEmpty() }?.let { kotlin.text.n_2.w0(2, it) } ?: "00"
                "$y-${kotlin.text.n_2.w0(2, M)}-${kotlin.text.n_2.w0(2, d)} $h2:$m2:$s2"
            } ?: input
        }

        19 -> {
            // Both enter and exit use 500 ms tweens.
            val enter = androidx.compose.animation.z_2.b(tween(500), 2)
            val exit = androidx.compose.animation.z_2.c(tween(500), 2)
            ContentTransform(enter, exit)
        }

        // Landscape gives the pair 9/16 with true; any other orientation gives null.
        20 -> if (!(value as Float).isPortrait) 9f / 16f to true else null
        21 -> !(value as Float).isPortrait
        22 -> 1

        23 -> androidx.compose.ui.a_2.a(
            value as androidx.compose.ui.o_2,
            androidx.compose.material3.internal.a_2(11)
        )
        // Only a Square aspect ratio yields 9/16 with false; every other ratio gives null.
        24 -> if (ScreenScaleType.fromAspectRatio(value as Float) == ScreenScaleType.Square) {
            9f / 16f to false
        } else {
            null
        }

        // Throws ClassCastException unless the coupon's status is Received.
        25 -> ((value as Coupon).status as CouponStatus.Received).receivedTime
        26 -> (value as DisposableEffectScope).run {
            // Logs the exposure event once, when the effect enters; disposal does nothing.
            logEvent("tspot_common_exposure", DynamiteActionLambda(3))
            onDispose { }
        }

        27 -> {
            (value as Bundle).fillCommonArgs("homepage", "category_show", ActionLambda(29))
            Unit
        }

        28 -> Unit
        else -> Unit
    }
}
