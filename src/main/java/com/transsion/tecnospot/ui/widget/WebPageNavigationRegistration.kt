/*
 * Adapts a WebPageNavigationHandler into a nullable-string function: a non-null parameter is
 * passed to bridge.a.B with Unit::class, a null one becomes Unit, the handler runs, and the string
 * from bridge.a.C applied to Unit is returned.
 */
package com.transsion.tecnospot.ui.widget

import com.quanonia.composewebview.WebViewJsBridge

class WebPageNavigationRegistration(
    private val bridge: WebViewJsBridge,
    private val handler: WebPageNavigationHandler,
) : (String?) -> String? {

    override fun invoke(param: String?): String? {
        val data = if (param != null) {
            bridge.a.B(param, Unit::class)
        } else {
            // This comparison is never true, so a null parameter reaches the handler as Unit.
            if (Unit::class != Unit::class) {
                throw IllegalArgumentException(
                    "Input data is null but type is not nullable. Use registerNullable<T, R>(...) for nullable payloads.",
                )
            }
            val nullData = Unit
            nullData
        }
        handler.invoke(data)
        return bridge.a.C(Unit, Unit::class)
    }
}
