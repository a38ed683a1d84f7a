/*
 * Adapts a MultiActionCallback into a nullable-string function: a non-null parameter is passed to
 * bridge.a.B with String::class, the handler receives that value, and the string from bridge.a.C
 * applied to Unit is returned.
 */
package com.transsion.tecnospot.ui.widget

import com.quanonia.composewebview.WebViewJsBridge

class MultiActionRegistration(
    private val bridge: WebViewJsBridge,
    private val handler: MultiActionCallback,
) : (String?) -> String? {

    override fun invoke(param: String?): String? {
        val data = if (param != null) {
            bridge.a.B(param, String::class)
        } else {
            // This comparison is always true, so a null parameter always ends in
            // IllegalArgumentException.
            if (String::class != Unit::class) {
                throw IllegalArgumentException(
                    "Input data is null but type is not nullable. Use registerNullable<T, R>(...) for nullable payloads.",
                )
            }
            val nullData = Unit as String
            nullData
        }
        handler.invoke(data)
        return bridge.a.C(Unit, Unit::class)
    }
}
