/*
 * Renders one of two tap targets inside a layout scope, chosen by variant: 0 pairs an
 * ExpandIndicatorTapAction built with index 0 with the content
 * `ComposableSingletons$PointMallHomePageKt`.c, and any other value pairs index 1 with content d.
 * Both branches run the same flag arithmetic, the same cached-handler lookup and the same call to
 * androidx.compose.material3.m_2.f. The expandedState given at construction is handed unchanged to
 * whichever tap action is created.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.layout.n2_2

/**
 * Both fields are fixed at construction, and variant is read only to pick the branch in invoke.
 */
class ExpandIndicatorContent(
    val expandedState: androidx.compose.runtime.z0_2,
    val variant: Int
) : xq.o_2<androidx.compose.foundation.layout.b1_2, androidx.compose.runtime.j_2, Int, jq.v_2> {
    override fun invoke(
        scope: androidx.compose.foundation.layout.b1_2,
        composer: androidx.compose.runtime.j_2,
        flags: Int
    ): jq.v_2 {
        when (variant) {
            0 -> {
                var dirty = flags
                // The bits under mask 6 are filled in only when the caller left them clear: 4 when
                // composer.f(scope) returns true, 2 otherwise.
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.g0_2).f(scope)) 4 else 2)
                }
                // Example: flags 0 with f returning false gives dirty 2, and 2 and 0x13 is 2, so
                // shouldRun is true; only when the masked bits equal exactly 18 (16 plus 2) is it
                // false.
                val shouldRun = (dirty and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(dirty and 1, shouldRun)) {
                    val modifier = n2_2.j(scope.a.b(), 24f)
                    // The handler is read from com.transsion.tecnospot.R(), and a new
                    // ExpandIndicatorTapAction is made and passed to o0 only when that value is
                    // the very object i_2.a, so any other value is reused as it is.
                    var handleExpandTap = com.transsion.tecnospot.R()
                    if (handleExpandTap === androidx.compose.runtime.i_2.a) {
                        handleExpandTap = ExpandIndicatorTapAction(expandedState, 0)
                        composerImpl.o0(handleExpandTap)
                    }
                    androidx.compose.material3.m_2.f(
                        handleExpandTap as xq.a_2<*>,
                        modifier,
                        false,
                        null,
                        null,
                        `ComposableSingletons$PointMallHomePageKt`.c,
                        composer,
                        1572870,
                        60
                    )
                } else {
                    // Reached when U returns false, in which case no modifier, handler or m_2.f
                    // call is made.
                    composerImpl.X()
                }
                return jq.v_2.a
            }

            else -> {
                // These are the same steps as variant 0, differing only in action index 1 and
                // content d, so edits to the shared steps have to be made in both branches to keep
                // them alike.
                var dirty = flags
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if ((composer as androidx.compose.runtime.g0_2).f(scope)) 4 else 2)
                }
                val shouldRun = (dirty and 0x13) != 18
                val composerImpl = composer as androidx.compose.runtime.g0_2
                if (composerImpl.U(dirty and 1, shouldRun)) {
                    val modifier = n2_2.j(scope.a.b(), 24f)
                    var handleCollapseTap = com.transsion.tecnospot.R()
                    if (handleCollapseTap === androidx.compose.runtime.i_2.a) {
                        handleCollapseTap = ExpandIndicatorTapAction(expandedState, 1)
                        composerImpl.o0(handleCollapseTap)
                    }
                    androidx.compose.material3.m_2.f(
                        handleCollapseTap as xq.a_2<*>,
                        modifier,
                        false,
                        null,
                        null,
                        `ComposableSingletons$PointMallHomePageKt`.d,
                        composer,
                        1572870,
                        60
                    )
                } else {
                    composerImpl.X()
                }
                return jq.v_2.a
            }
        }
    }
}
