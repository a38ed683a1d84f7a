/*
 * Runs one of five click actions, chosen by kind, and reads its three untyped slots as the types
 * that action needs. Kinds 0 and 1 launch a coroutine in the given scope. Kind 2 opens a member
 * benefit web page. Kind 3 pushes a page for a URL or shows a toast. Any other kind pushes a cart
 * page and records a click. The secondary constructor fixes kind 1 and orders the slots as scope,
 * sign info, model.
 */
package com.transsion.tecnospot.ui.member

import android.content.Context
import android.widget.Toast
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.DailySignInfo
import com.transsion.tecnospot.model.MemberBenefit
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.indep.ProductSelectorLambda
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.CoroutineScope
import java.util.Locale

/**
 * What first, second and third mean depends on kind. A value of the wrong type fails with
 * ClassCastException when invoke runs, not when the object is built.
 */
class MemberActionLambda(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : () -> Unit {

    constructor(info: DailySignInfo, scope: CoroutineScope, model: SignPageModel) : this(scope, 1, info, model)

    override fun invoke() {
        when (kind) {
            0 -> {
                val scope = first as CoroutineScope
                @Suppress("UNCHECKED_CAST")
                val callback = second as (Any?) -> Any?
                val state = third as androidx.compose.runtime.z0_2
                kotlinx.coroutines.d0.w(
                    scope, null, null,
                    `BadgeSelectorPageKt$BadgeSelectorPage$2$2$1$4$1$1`(callback, state, null), 3)
            }
            1 -> {
                val signInfo = second as DailySignInfo
                val scope = first as CoroutineScope
                val model = third as SignPageModel
                // When the user is already signed in, nothing is launched, so taps after signing
                // do no work.
                if (signInfo.isSignIn) return
                kotlinx.coroutines.d0.w(
                    scope, null, null,
                    `SignPageKt$SignCard$2$1$4$1$1`(model, null), 3)
            }
            2 -> {
                val benefit = first as MemberBenefit
                val ctx = second as Context
                val controller = third as NavigatorController
                val lang = Locale.getDefault().language
                val countryCode = SpecialModel.getInstance().region().countryCode
                // The language is read from the default locale and the country from the
                // SpecialModel region on each tap. Both therefore reflect settings at click time,
                // not at construction.
                val url = "https://members.example/modelActive/memberdetail?code=" + benefit.code + "&lang=" + lang + "&countryCode=" + countryCode
                SpecialUtil.openWebLink(url, ctx, controller)
            }
            3 -> {
                val url = first as String?
                val controller = second as NavigatorController
                val ctx = third as Context
                // A null URL means there is no page to open, so the user sees the in-store inquiry
                // tip instead.
                if (url != null) {
                    NavigatorController.push(
                        controller, null, null,
                        androidx.compose.runtime.internal.a_2(-549994966, UrlContentLambda(url, 0), true),
                        63)
                } else {
                    Toast.makeText(ctx, ctx.getString(R.string.tip_in_store_inquiry), Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                val url = first as String
                val controller = second as NavigatorController
                val page = third as String
                val urlWithParams = nm.a_2.l(url, "/h5/pages/cart/cart")
                NavigatorController.push(
                    controller, null, null,
                    androidx.compose.runtime.internal.a_2(-165783165, UrlContentLambda(urlWithParams, 3), true),
                    63)
                // The click is tracked after the push, with the page name and the same URL that
                // was pushed.
                trackClick(page, "header_click", ProductSelectorLambda(1, "cart", urlWithParams))
            }
        }
    }
}
