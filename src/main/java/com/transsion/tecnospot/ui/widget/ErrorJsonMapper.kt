/*
 * Turns a throwable into an encoded error object. Both kinds build a vr.a0_2 with code -100 and
 * the throwable's message, then return what json.d gives for it with the vr.z_2 serializer. Input
 * that is not a Throwable throws ClassCastException.
 */
package com.transsion.tecnospot.ui.widget

class ErrorJsonMapper(
    val json: vr.b,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val throwable = p1 as Throwable
        return when (kind) {
            0 -> {
                val builder = vr.a0_2()
                builder.b("code", vr.n_2.a(-100))
                te.a_2.H(builder, "message", throwable.message)
                json.d(vr.z_2.Companion.serializer(), builder.a())
            }
            else -> {
                val builder = vr.a0_2()
                builder.b("code", vr.n_2.a(-100))
                te.a_2.H(builder, "message", throwable.message)
                json.d(vr.z_2.Companion.serializer(), builder.a())
            }
        }
    }
}
