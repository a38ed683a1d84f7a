/*
 * Implements a one-argument function whose behaviour is picked by type. Codes 0 to 3 cast the
 * argument to a graphics layer type and call its b twice with the result of k9.a_2.F on two fixed
 * end points and the fraction clamped into 0..1. Codes 0 and 3 pass 1.0f then 0.0f, while codes 1
 * and 2 pass them in reverse order. Any other code checks the fraction itself and returns a
 * Boolean instead of Unit.
 */
package com.transsion.tecnospot.ui.product_mall

class FadeAnimationLambda(
    private val fraction: Float,
    private val type: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                val src = p1 as androidx.compose.ui.graphics.f0_2
                // Clamping means a fraction of 1.5 reaches F as 1.0, and -0.2 reaches it as 0.0.
                val value = k9.a_2.F(1.0f, 0.0f, fraction.coerceIn(0.0f, 1.0f))
                val layer = src as androidx.compose.ui.graphics.t0
                layer.b(value)
                layer.b(value)
            }
            1 -> {
                val src = p1 as androidx.compose.ui.graphics.f0_2
                val value = k9.a_2.F(0.0f, 1.0f, fraction.coerceIn(0.0f, 1.0f))
                val layer = src as androidx.compose.ui.graphics.t0
                layer.b(value)
                layer.b(value)
            }
            2 -> {
                val src = p1 as androidx.compose.ui.graphics.f0_2
                val value = k9.a_2.F(0.0f, 1.0f, fraction.coerceIn(0.0f, 1.0f))
                val layer = src as androidx.compose.ui.graphics.t0
                layer.b(value)
                layer.b(value)
            }
            3 -> {
                val src = p1 as androidx.compose.ui.graphics.f0_2
                val value = k9.a_2.F(1.0f, 0.0f, fraction.coerceIn(0.0f, 1.0f))
                val layer = src as androidx.compose.ui.graphics.t0
                layer.b(value)
                layer.b(value)
            }
            else -> {
                // Throws ClassCastException unless the argument is a Float, although its value is
                // not used afterwards.
                p1 as Float
                // A fraction of 0.5 gives true, while 0.0 or 1.0 give false through the contains
                // check; NaN fails both comparisons and also gives false.
                val target = fraction.toDouble()
                // true only strictly between the two ends
                return 0.0 <= target && target <= 1.0 && !arrayOf(0.0f, 1.0f).contains(fraction)
            }
        }

        return Unit
    }
}
