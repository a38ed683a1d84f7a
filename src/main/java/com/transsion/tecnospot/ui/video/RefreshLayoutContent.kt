/*
 * Shows AnimatedLoadingContent for a refresh-layout state, with the composer and the changed mask
 * passed in as untyped arguments. When the bits of changed under 6 are zero, they are filled with
 * 4 or 2 depending on f(layoutState). The content is emitted only when U accepts; otherwise X is
 * called.
 */
package com.transsion.tecnospot.ui.video

import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import com.transsion.tecnospot.ui.widget.AnimatedLoadingContent

class RefreshLayoutContent : (Any?, Any?, Any?) -> Any? {
    override fun invoke(state: Any?, p2: Any?, p3: Any?): Any? {
        val layoutState = state as com.lt.compose_views.refresh_layout.h
        val composer = p2 as j_2
        var changed = p3 as Int
        if ((changed and 6) == 0) {
            changed = changed or (if ((composer as g0_2).f(layoutState)) 4 else 2)
        }
        val shouldRun = (changed and 0x13) != 18
        val composerImpl = composer as g0_2
        if (composerImpl.U(changed and 1, shouldRun)) {
            AnimatedLoadingContent(layoutState, null, composer, changed and 0xe, 1)
        } else {
            composerImpl.X()
        }
        return Unit
    }
}
