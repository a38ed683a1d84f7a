/*
 * Places the stored placeable through f1_2.h at offset 0, 0; every marker value runs the same
 * call.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.ui.layout.f1_2
import androidx.compose.ui.layout.g1_2

class PlaceLayoutLambda(private val placeable: g1_2, private val marker: Int) : (f1_2) -> Unit {
    override fun invoke(p1: f1_2) {
        when (marker) {
            0 -> {
                f1_2.h(p1, placeable, 0, 0)
            }
            else -> {
                f1_2.h(p1, placeable, 0, 0)
            }
        }
    }
}
