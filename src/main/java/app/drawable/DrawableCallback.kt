/*
 * Routes a drawable's invalidate and scheduling callbacks by type, either to a wrapper drawable
 * that re-issues them on itself or to a painter whose state values are updated and whose runnables
 * go to the handler held by PainterUtils.mainHandler.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import androidx.compose.runtime.l2_2
import geometry.PackedSize
import holder.LazyHolder
import painter.DrawableStatePainter
import painter.PainterUtils

/**
 * Type 0 forwards callbacks to a [WrapperDrawable]; any other type drives the state of a
 * [DrawableStatePainter].
 */
class DrawableCallback(@JvmField val target: Any, @JvmField val type: Int) : Drawable.Callback {

    override fun invalidateDrawable(d: Drawable) {
        when (type) {
            0 -> (target as WrapperDrawable).invalidateSelf()
            else -> {
                // Every type except 0 expects target to be a DrawableStatePainter, or the cast
                // throws ClassCastException.
                val painter = target as DrawableStatePainter
                val tick = painter.invalidateTick as l2_2
                // Bumping the counter stores a new value on each invalidation, e.g. 3 becomes 4.
                tick.value = (tick.value as Number).toInt() + 1
                // Re-reads the intrinsic size so the stored packed size follows the drawable's
                // current dimensions.
                val size = PainterUtils.intrinsicSize(painter.drawable)
                (painter.sizeState as l2_2).value = PackedSize(size)
            }
        }
    }

    override fun scheduleDrawable(d: Drawable, what: Runnable, `when`: Long) {
        when (type) {
            0 -> (target as WrapperDrawable).scheduleSelf(what, `when`)
            else -> ((PainterUtils.mainHandler as LazyHolder).value as Handler).postAtTime(what, `when`)
        }
    }

    override fun unscheduleDrawable(d: Drawable, what: Runnable) {
        when (type) {
            0 -> (target as WrapperDrawable).unscheduleSelf(what)
            else -> ((PainterUtils.mainHandler as LazyHolder).value as Handler).removeCallbacks(what)
        }
    }
}
