/*
 * Measures one child with constraints.a and reports it at full width with a height reduced by k,
 * where k is p0.y0 of the negated value in offsetState. Example: a placeable b_3 of 100 and a k of
 * 20 give a reported height of 80.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.runtime.MutableState

/**
 * Layout that shrinks the measured height by the current offset.
 */
class OffsetLayoutMeasure(
    private val offsetState: MutableState<h3.f_2>,
    private val alignment: Int
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o2: Any?, o3: Any?): Any? {
        val p0 = o as androidx.compose.ui.layout.p0_2
        val receiver = o2 as androidx.compose.ui.layout.m0_2
        val constraints = o3 as h3.a_2
        // The two branches differ only in the 4 or 5 passed with k and the placeable to
        // internal.b.
        when (alignment) {
            0 -> {
                val placeable = receiver.t(constraints.a)
                val k = p0.y0(-offsetState.value.a)
                return androidx.compose.ui.layout.p0_2.A0(
                    p0,
                    placeable.a,
                    placeable.b_3 - k,
                    androidx.compose.material3.internal.b(k, 4, placeable)
                )
            }

            else -> {
                val placeable = receiver.t(constraints.a)
                val k = p0.y0(-offsetState.value.a)
                return androidx.compose.ui.layout.p0_2.A0(
                    p0,
                    placeable.a,
                    placeable.b_3 - k,
                    androidx.compose.material3.internal.b(k, 5, placeable)
                )
            }
        }
    }
}
