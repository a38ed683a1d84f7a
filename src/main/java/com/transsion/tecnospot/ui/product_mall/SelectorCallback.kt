/*
 * Picks one of several small callbacks by an integer kind, so one class can stand in for many
 * lambdas. Kind 0 and kind 1 are the label extractors used by the state and city columns. Every
 * kind that reads item casts it to the type that kind needs, and a mismatch throws.
 */
package com.transsion.tecnospot.ui.product_mall

import android.os.Bundle
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.painter.ColorPainter
import com.transsion.tecnospot.model.CityOfStore
import com.transsion.tecnospot.model.ProvinceOfStore

class SelectorCallback(
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? {
        when (kind) {
            0 -> return (item as ProvinceOfStore).stateName
            1 -> return (item as CityOfStore).name
            2 -> return ColorPainter(
                androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.e, 0.3F)
            )
            3 -> {
                // The caller's Bundle is changed in place and Unit is returned, so the write is
                // the only effect of this kind.
                val arguments = item as Bundle
                arguments.putString("tab_name", "store")
                return Unit
            }
            4 -> {
                // Both arguments are built from 300 ms tweens.
                return androidx.compose.animation.t_2(
                    androidx.compose.animation.z_2.b(tween(300), 2),
                    androidx.compose.animation.z_2.c(tween(300), 2)
                )
            }
            5 -> return Unit
            6 -> {
                val graphicsLayerScope = item as androidx.compose.ui.graphics.t0
                graphicsLayerScope.j(-1.0F)
                return Unit
            }
            else -> return false
        }
    }
}
