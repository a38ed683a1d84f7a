/*
 * Packs many small one-argument function bodies into a single Function1 class, where the
 * constructor id chooses which body runs on invoke and ids outside 0 through 28 fall to a default
 * body. Each body casts the argument to the type it expects, such as Bundle, DrawScope,
 * GraphicsLayerScope, Float, Modifier or CommunityMessage. It then either changes that object and
 * ends with Unit, or returns a value of its own. Callers must pass the type their id expects, or
 * the cast throws ClassCastException.
 */
package com.transsion.tecnospot.ui.indep

import android.os.Bundle
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.ColorPainter
import com.transsion.tecnospot.model.CommunityMessage
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.logEvent
import com.transsion.tecnospot.model.fillCommonArgs
import com.transsion.tecnospot.ui.ScreenScaleType
import com.transsion.tecnospot.ui.isPortrait
import com.transsion.tecnospot.ui.member.defaultIndex

// Several one-argument lambda bodies sharing one class; the id selects the body.
class DynamiteActionLambda(@JvmField val id: Int) :
    Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // The id is not checked when the object is built, so the choice of body happens only here,
        // on every call.
        when (id) {
            // A new instance with id 1 is handed over as the Bundle receiver lambda. That cast
            // passes at run time because the function type is erased to Function1, and the id 1
            // body does nothing.
            0 -> {
                (value as Bundle).let { bundle ->
                    bundle.fillCommonArgs("homepage", "homepage_init", DynamiteActionLambda(1) as Bundle.() -> Unit)
                }
            }

            1 -> {
            }

            // The exposure event is logged once when the effect starts, and the empty onDispose
            // gives the DisposableEffect the result it requires.
            2 -> {
                (value as DisposableEffectScope).let { disposableEffectScope ->
                    logEvent("tspot_common_exposure", com.quanonia.composewebview.n_2(27))
                    // The early return hands back the dispose result instead of the Unit at the
                    // end.
                    return disposableEffectScope.onDispose { }
                }
            }

            3 -> {
                (value as Bundle).let { bundle ->
                    bundle.fillCommonArgs("homepage", "store_show", com.quanonia.composewebview.n_2(28))
                }
            }

            // The argument is ignored, and every call builds a new painter at 30% white.
            4 -> {
                return ColorPainter(Color.White.copy(alpha = 0.3f))
            }

            5 -> {
                (value as DrawScope).let { drawScope ->
                    val primaryColor = Color(0xFF0995FB).copy(alpha = 0.1f)
                    // Example: a 400 by 300 area has a minDimension of 300, so each corner glow
                    // spans 90 px along both axes.
                    val gradientSize = drawScope.size.minDimension * 0.3f
                    // The gradient runs from the top-left corner (0,0) to (90,90) in the example.
                    // The default clamp tiling paints the rest of this full-size rectangle with
                    // the end colour, Transparent.
                    drawScope.drawRect(brush = Brush.linearGradient(
                                // Start with low opacity of primary color, fade to transparent
                                listOf(primaryColor, Color.Transparent),
                                start = Offset(0f, 0f),
                                end = Offset(gradientSize, gradientSize)
                        ))
                    // This is the mirror glow, running from the bottom-right corner (400,300) back
                    // to (310,210) in the example. It is drawn over the first rectangle.
                    drawScope.drawRect(brush = Brush.linearGradient(
                                // Start with low opacity of primary color, fade to transparent
                                listOf(primaryColor, Color.Transparent),
                                start = Offset(drawScope.size.width, drawScope.size.height),
                                end = Offset(
                                    drawScope.size.width - gradientSize,
                                    drawScope.size.height - gradientSize))
                        )
                }
            }

            // The argument is ignored. The returned transform fades the old and new content over
            // the same 300 ms at once.
            6 -> {
                val fadeInFadeOut = fadeIn(animationSpec = tween(300)) togetherWith
                    fadeOut(animationSpec = tween(300))

                return fadeInFadeOut
            }

            // A pair of 0.5625 (9/16) and true comes back only when the ratio maps to Square; any
            // other scale type gives null. Ids 9 and 10 repeat this body.
            7 -> {
                (value as Float).let { aspectRatio ->
                val scaleType = ScreenScaleType.toScreenScaleType(aspectRatio)
                return if (scaleType == ScreenScaleType.Square) 0.5625f to true else null }
            }

            // A horizontal scale of -1 mirrors the layer left to right about its transform origin.
            8 -> {
                (value as GraphicsLayerScope).let { graphicsLayerScope ->
                    graphicsLayerScope.scaleX = -1f
                }
            }

            9 -> {
                (value as Float).let { aspectRatio ->
                val scaleType = ScreenScaleType.toScreenScaleType(aspectRatio)
                return if (scaleType == ScreenScaleType.Square) 0.5625f to true else null }
            }

            10 -> {
                (value as Float).let { aspectRatio ->
                val scaleType = ScreenScaleType.toScreenScaleType(aspectRatio)
                return if (scaleType == ScreenScaleType.Square) 0.5625f to true else null }
            }

            11 -> {
                (value as Modifier).let { modifier ->
                    return androidx.compose.ui.a_2.a(modifier, androidx.compose.material3.internal.a_2(26))
                }
            }

            // This test is based on isPortrait, not on the scale type: any ratio that is not
            // portrait gets the 0.5625 pair, and portrait ratios get null. Id 15 does the same.
            12 -> {
                (value as Float)
                    .let { aspectRatio ->
                        return if (!aspectRatio.isPortrait()) 0.5625f to true else null
                    }
            }

            13 -> {
            }

            14 -> {
            }

            15 -> {
                (value as Float)
                    .let { aspectRatio ->
                        val index = defaultIndex
                        return if (!aspectRatio.isPortrait()) 0.5625f to true else null
                    }
            }

            16 -> {
                (value as Bundle).let { bundle ->
                    val index = defaultIndex
                    // putString replaces any value already stored under "elemnt_nm". Ids 23 and 26
                    // write the same entry.
                    bundle.putString("elemnt_nm", "memberrights")
                }
            }

            // Offscreen compositing is what makes a DstIn blend, like the one in ids 18 and 20,
            // cut only this layer's own pixels and not what lies beneath. Id 19 sets the same
            // strategy.
            17 -> {
                (value as GraphicsLayerScope).let { graphicsLayerScope ->
                val index = defaultIndex
                    graphicsLayerScope.compositingStrategy = CompositingStrategy.Offscreen }
            }

            18 -> {
                (value as ContentDrawScope).let { contentDrawScope ->
                val index = defaultIndex
                    val gradientColors = listOf(Color.Black, Color.Transparent)
                    // The content is drawn first, so the masking rectangle below has destination
                    // pixels to work on.
                    contentDrawScope.drawContent()
                    // With DstIn, content stays visible in proportion to the mask's alpha, which
                    // goes from black at the top to transparent at the bottom. For a height of
                    // 200, content at y = 100 keeps half its opacity. createShader gets the
                    // current size, so the fade always spans the full height.
                    contentDrawScope.drawRect(brush = object : ShaderBrush() {
                        override fun createShader(size: Size): Shader =
                            LinearGradientShader(from = Offset(0f, 0f), to = Offset(0f, size.height), colors = gradientColors)
                    }, blendMode = BlendMode.DstIn)
                }
            }

            19 -> {
                (value as GraphicsLayerScope).let { graphicsLayerScope ->
                val index = defaultIndex
                    graphicsLayerScope.compositingStrategy = CompositingStrategy.Offscreen }
            }

            20 -> {
                (value as ContentDrawScope).let { contentDrawScope ->
                val index = defaultIndex
                    val gradientColors = listOf(Color.Black, Color.Transparent)
                    contentDrawScope.drawContent()
                    contentDrawScope.drawRect(brush = object : ShaderBrush() {
                        override fun createShader(size: Size): Shader =
                            LinearGradientShader(from = Offset(0f, 0f), to = Offset(0f, size.height), colors = gradientColors)
                    }, blendMode = BlendMode.DstIn)
                }
            }

            21 -> {
            }

            // The layer is fully opaque when the site item reports isIndiaSiteRemote, and 0.27
            // alpha otherwise. Id 27 matches this.
            22 -> {
                (value as GraphicsLayerScope).let {
                            val alphabetAlpha = if (SpecialModel.getInstance().siteItem.isIndiaSiteRemote) 1f else 0.27f
                            it.alpha = alphabetAlpha
                        }
            }

            23 -> {
                (value as Bundle).let { bundle -> bundle.putString("elemnt_nm", "memberrights") }
            }

            // Each call stores a single "redirect_to" target, record_orders here and morepoints
            // for id 25.
            24 -> {
                (value as Bundle).let { bundle -> bundle.putString("redirect_to", "record_orders") }
            }

            25 -> {
                (value as Bundle).let { bundle -> bundle.putString("redirect_to", "morepoints") }
            }

            26 -> {
                (value as Bundle).let { bundle -> bundle.putString("elemnt_nm", "memberrights") }
            }

            27 -> {
                (value as GraphicsLayerScope).let {
                            val alphabetAlpha = if (SpecialModel.getInstance().siteItem.isIndiaSiteRemote) 1f else 0.27f
                            it.alpha = alphabetAlpha
                        }
            }

            28 -> {
                // This returns the message's timestamp directly, so the Unit at the end is
                // skipped.
                return (value as CommunityMessage).let { message ->
                    message.timestamp
                }
            }

            else -> {
                (value as Bundle).let { bundle ->
                    bundle.putString("elemnt_nm", "setting")
                    // show_cnt is stored as the string "0", not as a number.
                    bundle.putString("show_cnt", "0")
                }
            }
        }
        // Bodies that only change their argument, along with the empty bodies for ids 1, 13, 14
        // and 21, all end here with Unit.
        return Unit
    }
}
