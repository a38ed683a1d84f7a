/*
 * Packs six unrelated callbacks into one function object, with kind choosing the branch and arg
 * cast to what that branch needs. Kind 0 answers a file chooser from an activity result, 1 copies
 * focus into a menu's expanded flag, and 2 pops a screen. Kind 3 fills four handler fields of an
 * ok.c_2, 4 feeds an animation value to a graphics layer, and any other kind writes locale fields
 * into a builder. Each branch returns Unit, and a mismatched arg or p1 throws ClassCastException.
 */
package com.transsion.tecnospot.ui.widget

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResult
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.ui.member.ComposeLambdaDispatcher
import java.util.Locale

class WebViewCallbackLambda(
    val arg: Any,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val res = Unit
        when (kind) {
            0 -> {
                val client = arg as WebViewUtils.Companion.FileChoosableWebChromeClient
                val activityResult = p1 as ActivityResult
                // Failures inside are caught and cancel the chooser. The returns inside leave
                // invoke directly because runCatching is inline.
                runCatching {
                    if (activityResult.resultCode != Activity.RESULT_OK) {
                        client.cancelFileChooser()
                        return res
                    }
                    val intent = activityResult.data
                    if (intent == null) {
                        client.cancelFileChooser()
                        return res
                    }

                    val resultUri: Uri? = intent.data
                    val clipData = intent.clipData
                    var resultUris: List<Uri>? = null
                    if (clipData != null) {
                        // Each clip item contributes its URI, in clip order; two items give a
                        // two-element array even when intent.data is also set.
                        resultUris = (0 until clipData.itemCount).map {
                            clipData.getItemAt(it).uri
                        }
                    }

                    // A non-empty clipData takes precedence over a single intent.data URI. An empty
                    // clipData still delivers an empty array rather than cancelling.
                    if (resultUri != null && resultUris.isNullOrEmpty()) {
                        val uriArray = arrayOf(resultUri)
                        client.filePathCallback?.onReceiveValue(uriArray)
                        // The callback is cleared after delivery, so a later delivery on this
                        // client finds null and the ?. skips it.
                        client.filePathCallback = null
                    } else if (resultUris != null) {
                        val uriArray = resultUris.toTypedArray()
                        client.filePathCallback?.onReceiveValue(uriArray)
                        client.filePathCallback = null
                    } else {
                        // Reached only when neither intent.data nor clipData yields anything.
                        client.cancelFileChooser()
                    }
                }.onFailure {
                    client.cancelFileChooser()
                }
                return res
            }

            1 -> {
                val scope = arg as MenuScope
                val isFocus = p1 as androidx.compose.ui.focus.a0_2
                val state = scope.getState()
                val hasFocus = isFocus.hasFocus
                // Expanded follows focus, so it becomes false as soon as the menu area loses
                // focus.
                state.expanded.value = hasFocus
                return res
            }

            2 -> {
                val screen = arg as Screen
                screen.pop(null)
                return res
            }
            3 -> {
                val context = arg as Context
                val c = p1 as ok.c_2
                // Only the fourth handler captures the context; the other three are built from
                // fixed arguments.
                c.c = ComposeLambdaDispatcher(25)
                c.d = WidgetLambda(0.toByte(), 3)
                c.e = ComposeLambdaDispatcher(26)
                c.f = WidgetDispatchLambda(context, 4)
                return res
            }
            4 -> {
                val anim = arg as androidx.compose.animation.core.b<*, *>
                val f0 = p1 as androidx.compose.ui.graphics.f0_2
                // anim.e() must be a Number; it is narrowed to Float before t0.b receives it.
                val animVal = (anim.e() as Number).toFloat()
                (f0 as androidx.compose.ui.graphics.t0).b(animVal)
                return res
            }
            else -> {
                val local = arg as Locale
                val builder = p1 as vr.a0_2
                val language = local.language
                val country = AndroidUtil.getCountryOrDefault(local)
                // Upper-casing with Locale.ROOT keeps the result independent of the device locale,
                // so en and us become EN and US everywhere. The country comes from
                // AndroidUtil.getCountryOrDefault rather than straight from the locale.
                te.a_2.H(builder, "language", language.uppercase(Locale.ROOT))
                te.a_2.H(builder, "countryCode", country.uppercase(Locale.ROOT))
                return res
            }
        }
    }
}
