/*
 * Emits a single text label, choosing the done or go string resource from the done flag and
 * styling it with CustomFont.defaultStyle copied with color v_2.f.
 */
package com.transsion.tecnospot.ui.member

import com.transsion.hubsdk.aosp.trandreamanimation.ComposeStringHelper
import com.transsion.tecnospot.R
import com.transsion.tecnospot.ui.others.CustomFont

class DoneOrGoLabelContent(
    val done: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ): Any? {
        val composer = p1 as androidx.compose.runtime.j_2
        val changed = p2 as Int
        val composerImpl = composer as androidx.compose.runtime.g0_2
        // U receives the low bit of changed and whether the 0x11 bits differ from 16; when it
        // returns false, no label is emitted and X is called instead. p0 is never read.
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            val groupKey: Int
            val labelRes: Int
            // Each string resource is paired with its own group key, and that key is passed to
            // stringResourceInGroup together with the resource.
            if (done) {
                groupKey = -1558128456
                labelRes = R.string.done
            } else {
                groupKey = -1558025350
                labelRes = R.string.go
            }
            androidx.compose.material3.s4.b(
                ComposeStringHelper.stringResourceInGroup(composerImpl, groupKey, labelRes, composer, false),
                null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                CustomFont.defaultStyle.copy(color = androidx.compose.ui.graphics.v_2.f),
                composer, 0, 0, 131070,
            )
        } else {
            composerImpl.X()
        }
        return Unit
    }
}
