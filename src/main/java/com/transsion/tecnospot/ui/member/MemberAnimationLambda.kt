/*
 * Packs several small layer and drawing blocks into one callable object that picks its behavior by
 * kind and reads two floats. Kinds 0 and 2 set layer translations. Kind 1 strokes corner brackets
 * behind the content. Kinds 3 and 4 scale and fade a layer between 1 and startValue. Any other
 * kind returns an integer offset. The receiver must be the type that the chosen kind casts it to,
 * or the cast throws.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

internal class MemberAnimationLambda(
    private val startValue: Float,
    private val progress: Float,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(receiver: Any?): Any {
        when (kind) {
            0 -> {
                val graphicsLayerScope = receiver as GraphicsLayerScope
                // Kind 0 shifts the layer left by startValue and down by progress; kind 2 uses the
                // same two values with the axes swapped.
                graphicsLayerScope.translationX = -startValue
                graphicsLayerScope.translationY = progress
            }

            1 -> {
                val drawScope = receiver as ContentDrawScope
                // Corner brackets at the four corners of the content.
                val path = Path()
                // Each corner is an L with two arms of length startValue; this one runs from (0,
                // startValue) up to the origin and then right to (startValue, 0).
                path.moveTo(0f, startValue)
                path.relativeLineTo(0f, -startValue)
                path.relativeLineTo(startValue, 0f)
                path.moveTo(
                    drawScope.size.width - startValue,
                    0f
                )
                path.relativeLineTo(startValue, 0f)
                path.relativeLineTo(0f, startValue)
                path.moveTo(
                    drawScope.size.width,
                    drawScope.size.height - startValue
                )
                path.relativeLineTo(0f, startValue)
                path.relativeLineTo(-startValue, 0f)
                path.moveTo(startValue, drawScope.size.height)
                path.relativeLineTo(-startValue, 0f)
                path.relativeLineTo(0f, -startValue)
                // Here progress is the stroke width in pixels, not a fraction.
                drawScope.drawPath(
                    path,
                    SolidColor(Color(4283995634L)),
                    style = Stroke(width = progress)
                )
                // Content is drawn after the path, so it paints over the brackets wherever they
                // overlap.
                drawScope.drawContent()
            }

            2 -> {
                val graphicsLayerScope2 = receiver as GraphicsLayerScope
                graphicsLayerScope2.translationY = startValue
                graphicsLayerScope2.translationX = -progress
            }

            3 -> {
                val graphicsLayerScope3 = receiver as GraphicsLayerScope
                val coerceIn = progress.coerceIn(0f, 1f)
                // Scale grows from startValue to 1 while alpha falls from 1 to 0; with startValue
                // 0.8 and progress 0.5, scale is 0.9 and alpha is 0.5.
                val lerp = startValue + ((1f - startValue) * coerceIn)
                graphicsLayerScope3.scaleX = lerp
                graphicsLayerScope3.scaleY = lerp
                graphicsLayerScope3.alpha =
                    1f + ((0f - 1f) * progress.coerceIn(0f, 1f))
            }

            4 -> {
                val graphicsLayerScope4 = receiver as GraphicsLayerScope
                val coerceIn2 = progress.coerceIn(0f, 1f)
                // The reverse of kind 3: scale moves from 1 toward startValue while alpha rises
                // from 0 to 1, so startValue 0.8 at progress 0.5 gives scale 0.9 and alpha 0.5.
                val lerp2 = 1f + ((startValue - 1f) * coerceIn2)
                graphicsLayerScope4.scaleX = lerp2
                graphicsLayerScope4.scaleY = lerp2
                graphicsLayerScope4.alpha =
                    0f + ((1f - 0f) * progress.coerceIn(0f, 1f))
            }

            else -> return IntOffset(startValue.roundToInt(), progress.roundToInt())
        }
        // Each layer or drawing kind returns Unit; only the fallback kind returns a value, where
        // for example 2.6 and -1.4 round to IntOffset(3, -1).
        return Unit
    }
}
