/*
 * Routes each frame of a ValueAnimator to one of nine kinds of view or drawable, chosen by the
 * kind given at construction. The target is cast to that kind's type on every frame, so a target
 * of the wrong type throws ClassCastException at the first update. Most branches read
 * animatedValue as a Float, store it on the target and ask for a redraw. Any kind outside 0 to 8
 * falls through to the fade overlay branch.
 */
package app.listeners

import android.animation.ValueAnimator
import android.graphics.Path
import androidx.drawerlayout.widget.DrawerLayout
import app.color.ColorAlpha
import app.drawables.ProgressDrawable
import app.motion.Interpolation
import app.overlay.FadeOverlay
import com.airbnb.lottie.AsyncUpdates
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.transsion.widgetslib.widget.OSMaskImageView
import com.transsion.widgetslib.widget.seekbar.OSSectionSeekbar

/**
 * Animator update listener shared by several views; [kind] selects how [target] is updated.
 */
class ViewAnimationUpdater(
    val target: Any,
    val kind: Int,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Called once per animation frame. No state is kept between calls, so each frame's value comes
     * only from the animator passed in.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val progress = animation.animatedValue as Float
                val timeBar = target as DefaultTimeBar
                timeBar.T = progress
                timeBar.invalidate(timeBar.a)
            }

            1 -> {
                val lottie = target as com.airbnb.lottie.x_2
                // When the async setting resolves to ENABLED, only invalidateSelf is called.
                // Otherwise the value is pushed straight into the composition layer, and that step
                // is skipped while the layer is null.
                if ((lottie.Z ?: com.airbnb.lottie.c_2.a) == AsyncUpdates.ENABLED) {
                    lottie.invalidateSelf()
                } else {
                    val compositionLayer = lottie.r
                    if (compositionLayer != null) {
                        val value = lottie.b_3.a()
                        compositionLayer.setProgress(value)
                    }
                }
            }

            2 -> {
                val frac = animation.animatedFraction
                val drawerLayout = target as DrawerLayout
                // The scrim colour is rebuilt on every frame from the same base colour, with an
                // alpha from Interpolation.lerp over the animated fraction and 0 as its second
                // bound.
                val scrimColor = ColorAlpha.withAlpha(
                    -1728053248,
                    Interpolation.lerp(com.google.android.material.navigation.b.a, 0, frac),
                )
                drawerLayout.setScrimColor(scrimColor)
            }
            3 -> {
                val factor = animation.animatedValue as Float
                val stateListDrawable = target as ProgressDrawable
                // Comparing first skips the redraw when the animator sends the same value twice in
                // a row.
                if (stateListDrawable.progress != factor) {
                    stateListDrawable.progress = factor
                    stateListDrawable.invalidateSelf()
                }
            }
            4 -> {
                val progress = animation.animatedValue as Float
                (target as com.google.android.material.internal.e_2).a(progress)
            }
            5 -> {
                val progress = animation.animatedValue as Float
                val hintMaterialAnimator = target as com.google.android.material.textfield.h
                hintMaterialAnimator.d.setAlpha(progress)
            }
            6 -> {
                val view = target as OSMaskImageView
                val progress = animation.animatedValue
                // A value that is not a Float is ignored rather than cast, so this branch cannot
                // throw on the animator's value type.
                if (progress is Float) {
                    val pathBuilder = view.mPath
                    pathBuilder.reset()
                    val circlePathProgress: Float = progress
                    // The circle is centred at the rect's horizontal middle, at a y equal to the
                    // rect's height, and its radius follows the animated value.
                    view.mPath.addCircle(
                        view.mRectF.centerX(),
                        view.mRectF.height(),
                        circlePathProgress.toFloat(),
                        Path.Direction.CCW,
                    )
                    view.invalidate()
                }
            }
            7 -> {
                val progress = animation.animatedValue as Float
                val clippableRoundedCornerLayout = target as ClippableRoundedCornerLayout
                // The current bounds are passed unchanged, so only the progress argument differs
                // from frame to frame.
                clippableRoundedCornerLayout.a(
                    clippableRoundedCornerLayout.left,
                    clippableRoundedCornerLayout.top,
                    clippableRoundedCornerLayout.right,
                    clippableRoundedCornerLayout.bottom,
                    progress,
                )
            }
            8 -> {
                val value = animation.animatedValue as Float
                val seekbar = target as OSSectionSeekbar
                seekbar.animationProgress = value
                seekbar.invalidate()
            }
            else -> {
                // The 0..1 fraction is scaled to the 0..255 alpha range.
                val alpha = animation.animatedValue as Float
                val overlay = target as FadeOverlay
                // For example, 0.5 gives 127, because toInt truncates 127.5. The unscaled fraction
                // is kept alongside it on the next line.
                overlay.alphaTarget.setAlpha((alpha * 255f).toInt())
                overlay.alphaFraction = alpha.toFloat()
            }
        }
    }
}
