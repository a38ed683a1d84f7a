/*
 * Runs one deferred callback chosen by the integer type, casting target to the class that branch
 * expects and passing value to it, so a target of the wrong class throws ClassCastException when
 * the runnable executes.
 */
package app.tasks

import android.view.View

import androidx.media3.exoplayer.k0_2

import app.audio.FocusChangeHandler
import app.events.EventAction

import com.google.android.material.sidesheet.SideSheetBehavior
import com.transsion.widgetslib.flipper.FlipperLayout

/**
 * Runs one of several posted callbacks, selected by [type], on [target] with [value].
 */
class CallbackRunnable(val target: Any?, val value: Int, val type: Int): Runnable {
    /**
     * Always selects branch 1; the Boolean is accepted but not stored, so only target and value
     * reach run().
     */
    constructor(target: k0_2, value: Int, flag: Boolean): this(target, value, 1)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> (target as TypefaceCallback).onTypefaceFailed(value)
            2 -> {
                val behavior = target as SideSheetBehavior<View>
                // The call on behavior is skipped when r.get() yields null.
                val view = behavior.r.get()
                if (view != null) {
                    behavior.z(view, value, false)
                }
            }
            3 -> (target as FlipperLayout).flipTo(value)
            1 -> {
                val player = target as k0_2
                val analyticsListener = player.C
                val listener = (player.a[value].e as androidx.media3.exoplayer.e_2).b_3
                // The event goes out with code 1033 and EventAction(16), stamped with the
                // listener's reading event time.
                analyticsListener.sendEvent(
                    analyticsListener.readingEventTime(),
                    1033,
                    EventAction(16)
                )
            }
            else -> (target as FocusChangeHandler).listener.onAudioFocusChange(value)
        }
    }
}
