/*
 * Maps an integer kind to one of eight small actions over an untyped payload and argument. Kinds 1
 * and 3 write strings into a Bundle, kind 4 builds a sized loading view, and kind 5 tints an
 * existing one. Kinds 0, 2 and 6 wrap the argument in new lambdas and hand them on, and any other
 * kind forwards a Long to a LongValueCallback. Payload and argument are cast without checks, so
 * each kind works only with the types its branch expects.
 */
package com.transsion.tecnospot.ui.others

import android.content.Context
import android.os.BaseBundle
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.SiteItem
import com.transsion.tecnospot.model.UserInfo
import com.transsion.tecnospot.ui.indep.ScreenContentLambda
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.widgetslib.view.OSLoadingView

// Several small callbacks share this class; [kind] selects which one runs.
class DispatchingLambda(
    val payload: Any?,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * The flag argument is not kept; this constructor always builds a kind-5 instance that tints a
     * loading view from the given color.
     */
    constructor(color: androidx.compose.ui.graphics.v_2?, flag: Boolean) : this(color, 5)

    /**
     * Returns Unit for every kind except 4, which returns the view it creates; a payload or param
     * of the wrong type throws ClassCastException.
     */
    override fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = payload as kotlinx.coroutines.b0_2
                val state = param as com.lt.compose_views.refresh_layout.h
                kotlinx.coroutines.d0.w(
                    scope, null, null,
                    `ComposableSingletons$MinePageKt$lambda$2079386670$1$1$1$1`(state, null), 3
                )
            }
            1 -> {
                val siteItem = payload as SiteItem
                val bundle: BaseBundle = param as Bundle
                // Only the site's country is written, and the result value is always the literal
                // confirm.
                bundle.putString("site", siteItem.country)
                bundle.putString("result", "confirm")
            }
            2 -> {
                val controller = payload as NavigatorController
                val booleanValue = param as Boolean
                val content = ScreenContentLambda(booleanValue, 7)
                NavigatorController.navigate(
                    controller, null, null,
                    androidx.compose.runtime.internal.a_2(815902746, content, true), 63
                )
            }
            3 -> {
                val bean = payload as HomeConfigureBean
                val bundle: BaseBundle = param as Bundle
                val elementName = bean.elementName
                // A null element name is stored as an empty string, so the key is always present
                // in the bundle.
                bundle.putString("elemnt_nm", elementName ?: "")
            }
            4 -> {
                val density = payload as h3.c_2
                val context = param as Context
                val view: View = OSLoadingView(context, null, 0, 14)
                // The same value is used for width and height, giving a square view whose side
                // comes from density.l0 applied to 30.
                val size = zq.a_2.Q(density.l0(30))
                view.layoutParams = ViewGroup.LayoutParams(size, size)
                return view
            }
            5 -> {
                val color = payload as androidx.compose.ui.graphics.v_2?
                val view = param as OSLoadingView
                val referenceColor = androidx.compose.ui.graphics.v_2.f
                view.setDotColor(
                    if (color != null && androidx.compose.ui.graphics.v_2.c(color.a, referenceColor)) R.color.white
                    else R.color.os_loading_view_dot_color
                )
            }
            6 -> {
                val userInfo = payload as UserInfo
                val scope = param as androidx.compose.foundation.lazy.l_2
                // The count passed on equals userInfo.items.size, so an empty item list gives zero
                // entries.
                val size = userInfo.items.size
                val itemContent = RowItemContent(userInfo, 4)
                androidx.compose.foundation.lazy.l_2.s(
                    scope, size, null, null,
                    androidx.compose.runtime.internal.a_2(-1456065226, itemContent, true), 6
                )
            }
            else -> (payload as LongValueCallback).invoke(param as Long)
        }
        return Unit
    }
}
