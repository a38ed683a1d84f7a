/*
 * Adapts a WebAppActionHandler into a nullable-string function: a non-null parameter is passed to
 * bridge.a.B with String::class, the handler receives that payload, and its result is passed to
 * bridge.a.C with String::class and returned.
 */
package com.transsion.tecnospot.ui.widget

import com.quanonia.composewebview.WebViewJsBridge

/**
 * WebViewJsBridge 注册 包装类
 */
class WebAppActionRegistration(
    private val bridge: WebViewJsBridge,
    private val handler: WebAppActionHandler,
) : (String?) -> String? {

    override fun invoke(param: String?): String? {
        val payload = if (param != null) {
            bridge.a.B(param, String::class)
        } else {
            // This comparison is always true, so a null payload always ends in
            // IllegalArgumentException before the handler runs.
            if (String::class != Unit::class) {
                throw IllegalArgumentException(
                    "Input data is null but type is not nullable. Use registerNullable<T, R>(...) for nullable payloads.",
                )
            }
            val nullPayload = Unit as String
            nullPayload
        }
        val result = handler.invoke(payload)
        return bridge.a.C(result, String::class)
    }
}
