/*
 * Bridge handler that casts the raw payload to String?, hands it with String::class to bridge.a.B,
 * passes that result to handleMessage and returns bridge.a.C(Unit, Unit::class).
 */
package com.transsion.tecnospot.ui.widget

import com.quanonia.composewebview.WebViewJsBridge
import kotlin.reflect.KClass

class WebPage2Kt_WebPage2_5_1_invokeSuspend_inlined_register_2(
    val bridge: WebViewJsBridge,
    val handleMessage: WebAppActionHandler,
) : (Any?) -> Any? {
    /**
     * A payload that is not a String fails the cast with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val data = p1 as String?
        val inputClass: KClass<*> = String::class
        val value = if (data != null) {
            bridge.a.B(data, inputClass)
        } else {
            // A null payload is only accepted when the input type is Unit
            if (inputClass != Unit::class) {
                throw IllegalArgumentException("Input data is null but type is not nullable. Use registerNullable<T, R>(...) for nullable payloads.")
            }
            Unit as String
        }
        handleMessage.invoke(value)
        return bridge.a.C(Unit, Unit::class)
    }
}
