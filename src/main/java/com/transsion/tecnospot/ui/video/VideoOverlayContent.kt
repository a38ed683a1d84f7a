/*
 * Chooses overlay content by mode. Mode 0 emits d1_2.b with the value of ff.e_2.u() and the color
 * v_2.f. Mode 1 shows an OsTextAlertDialog with the tips_not_wifi2 text and its confirm and cancel
 * strings, whose callbacks are bound to the current Screen. Any other mode only casts its two
 * arguments and emits nothing. Modes 0 and 1 render only when U accepts the changed mask;
 * otherwise they call X.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.material3.d1_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.others.OsTextAlertDialog
import com.transsion.tecnospot.ui.widget.LocalScreen
import com.transsion.tecnospot.ui.widget.Screen

class VideoOverlayContent(private val mode: Int) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    d1_2.b(ff.e_2.u(), null, null, androidx.compose.ui.graphics.v_2.f, composer, 3120, 4)
                } else {
                    composerImpl.X()
                }
            }
            1 -> {
                val composer = p1 as j_2
                val changed = p2 as Int
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // The Screen is read from LocalScreen at this point in the composition, so
                    // both dialog callbacks act on the Screen provided by the nearest provider.
                    val screen = composerImpl.j(LocalScreen) as Screen
                    val text = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tips_not_wifi2)
                    val confirmText = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tips_not_wifi_confirm2)
                    val dismissText = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.tips_not_wifi_cancel2)
                    // Each callback is rebuilt only when h reports a change for the screen or when
                    // the value returned by R is identical to i_2.a; otherwise that returned value
                    // is reused. The screen is checked once per callback, so each callback gets
                    // its own decision.
                    val confirmScreenChanged = composerImpl.h(screen)
                    var onConfirm = com.transsion.tecnospot.R()
                    val empty = androidx.compose.runtime.i_2.a
                    if (confirmScreenChanged || onConfirm === empty) {
                        // ScreenFlagAction with 0 is passed as the confirm action and with 1 as
                        // the dismiss action; both act on the same screen.
                        onConfirm = ScreenFlagAction(screen, 0)
                        composerImpl.o0(onConfirm)
                    }
                    val dismissScreenChanged = composerImpl.h(screen)
                    var onDismiss = com.transsion.tecnospot.R()
                    if (dismissScreenChanged || onDismiss === empty) {
                        onDismiss = ScreenFlagAction(screen, 1)
                        composerImpl.o0(onDismiss)
                    }
                    // Both casts require each stored value to be a function that takes no
                    // arguments.
                    @Suppress("UNCHECKED_CAST")
                    OsTextAlertDialog(
                        null,
                        text,
                        confirmText,
                        dismissText,
                        null,
                        onConfirm as () -> Unit,
                        onDismiss as () -> Unit,
                        false,
                        false,
                        false,
                        composer,
                        6,
                        912
                    )
                } else {
                    composerImpl.X()
                }
            }
            else -> {
                // This mode only performs the casts: a p1 of another type, or a non-null p2 of
                // another type, throws ClassCastException; otherwise the call returns Unit.
                p1 as androidx.compose.ui.input.pointer.r
                p2 as j2.a_2?
            }
        }

        return Unit
    }
}
