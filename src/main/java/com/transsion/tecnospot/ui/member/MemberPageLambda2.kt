/*
 * Holds a kind number and two captured values, and when invoked with one receiver it runs one of
 * four behaviours chosen by kind. The receiver and both captured values are cast to whatever that
 * kind needs: a graphics layer with size and progress states, a lazy grid with a list and an item
 * renderer, a draw scope with a layout direction and gradient colours, or a navigator with a URL.
 * Any kind other than 0, 1 or 2 takes the navigation branch.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import com.transsion.tecnospot.model.MemberInfo
import com.transsion.tecnospot.ui.widget.NavigatorController

class MemberPageLambda2(kind: Int, state1: Any?, state2: Any?) : Function1<Any?, Unit> {
    private val `$kind`: Int = kind
    private val `$state1`: Any? = state1
    private val `$state2`: Any? = state2

    override fun invoke(`$this$drawWithCache`: Any?) {
        when (`$kind`) {
            0 -> {
                `$this$drawWithCache` as GraphicsLayerScope

                val page = (`$state1` as State<IntSize?>).value
                // While the size is still null, the layer's translation is left unchanged.
                if (page != null) {
                    // Slides the layer down by the remaining part of its height
                    val interpolatedFraction = 1 - (`$state2` as State<Number>).value.toFloat()
                    // With progress 0.25 and height 400 px, the offset is 0.75 × 400 = 300 px. At
                    // progress 1 the layer sits at 0, and at progress 0 it is pushed down by its
                    // full height.
                    val offset = interpolatedFraction * page.height
                    `$this$drawWithCache`.translationY = offset
                }
            }
            1 -> {
                `$this$drawWithCache` as LazyGridScope

                val list = `$state1` as List<*>
                val composable = `$state2` as @Composable (Any?) -> Unit
                // Registers list.size grid items, and each one renders its own entry through the
                // captured composable.
                `$this$drawWithCache`.items(list.size) { index ->
                    composable(list[index])
                }
            }
            2 -> {
                `$this$drawWithCache` as DrawScope

                val ld = `$state1` as LayoutDirection
                val list = `$state2` as List<Color>

                `$this$drawWithCache`.withTransform({
                    // In right-to-left layouts the drawing is mirrored horizontally about the
                    // centre before the gradient rectangle is drawn.
                    if (ld == LayoutDirection.Rtl) {
                        scale(-1f, 1f)
                    }
                }) {
                    drawRect(
                        brush = Brush.verticalGradient(colors = list),
                        size = size
                    )
                }
            }
            else -> {
                `$this$drawWithCache` as MemberInfo

                val component = `$state1` as NavigatorController
                val url = `$state2` as String
                // The content lambda builds WebPageLambda from the captured URL with kind 2 and
                // invokes it to draw the pushed page.
                component.push(content = { WebPageLambda(url, 2)() })
            }
        }
    }
}
