/*
 * Adapts a PageConfigLoader into a nullable-string function: a non-null parameter is passed to
 * bridge.a.B with Unit::class, a null one becomes Unit, and the loader's result is passed to
 * bridge.a.C with String::class and returned.
 */
package com.transsion.tecnospot.ui.widget

import com.quanonia.composewebview.WebViewJsBridge

class PageConfigRegistration(
    private val bridge: WebViewJsBridge,
    private val loader: PageConfigLoader,
) : (String?) -> String? {

    override fun invoke(param: String?): String? {
        val data = if (param != null) {
            bridge.a.B(param, Unit::class)
        } else {
            // This comparison is never true, so a null parameter reaches the loader as Unit.
            if (Unit::class != Unit::class) {
                throw IllegalArgumentException(
                    "Input data is null but type is not nullable. Use registerNullable<T, R>(...) for nullable payloads.",
                )
            }
            val nullData = Unit
            nullData
        }
        val result = loader.invoke(data)
        return bridge.a.C(result, String::class)
    }
}
