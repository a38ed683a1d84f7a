/*
 * Serves two lambdas chosen by the private kind value, which only the secondary constructors set:
 * a layout step that measures content and hands A0 a value derived from state, and a refresh
 * header that picks one of two text labels from a state built on PullRefreshProgress. target holds
 * either the layout state or the refresh state h, so its cast is only valid for the matching kind.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.ui.unit.Constraints
import com.lt.compose_views.refresh_layout.h
import com.transsion.tecnospot.ui.coupon.PullRefreshProgress

// kind 0: layout lambda that offsets and clips the measured content,
// kind 1: refresh header showing "Ok" once the drag passes the threshold.
class DragHintLambda private constructor(
    val kind: Int,
    val offset: Float,
    val target: Any?,
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Passing an offset and a state selects kind 0; passing a target and an offset selects kind 1.
     */
    constructor(offset: Float, state: androidx.compose.runtime.z0_2) : this(0, offset, state)
    constructor(target: h, offset: Float) : this(1, offset, target)

    override fun invoke(
        p0: Any?,
        p1: Any?,
        p2: Any?,
    ): Any? = when (kind) {
        0 -> {
            val state: androidx.compose.runtime.o2_2 = target as androidx.compose.runtime.z0_2
            val layoutScope = p0 as androidx.compose.ui.layout.p0_2
            val measurable = p1 as androidx.compose.ui.layout.m0_2
            val constraints = p2 as Constraints
            val placeable = measurable.t(constraints.value)
            layoutScope.y0(-offset)
            // The state value is truncated to Int and floored at 0, so -12.7 becomes 0 and 40.9
            // becomes 40.
            androidx.compose.ui.layout.p0_2.A0(
                layoutScope,
                placeable.a,
                (state.value as Number).toInt().coerceAtLeast(0),
                PlaceLayoutLambda(placeable, 0),
            )
        }
        else -> {
            val refreshState = target as h
            val composer = p1 as androidx.compose.runtime.j_2
            val changed = p2 as Int
            val composerImpl = composer as androidx.compose.runtime.g0_2
            if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                // The progress state is created with p_2.o and passed to o0 only when R reads back
                // the sentinel i_2.a; there is no changed-input test, so later values of
                // refreshState or offset do not rebuild it.
                var reached = composerImpl.R()
                if (reached === androidx.compose.runtime.i_2.a) {
                    reached = androidx.compose.runtime.p_2.o(PullRefreshProgress(refreshState, offset, 1))
                    composerImpl.o0(reached)
                }
                if ((reached as androidx.compose.runtime.o2_2).value as Boolean) {
                    // Each branch opens a group under its own key and closes it with p(false), so
                    // the "Ok" and "Drag..." text calls stay in separate groups.
                    composerImpl.d0(1846039454)
                    androidx.compose.material3.s4.b(
                        "Ok", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 262142,
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(1846086233)
                    androidx.compose.material3.s4.b(
                        "Drag...", null, 0L, null, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 6, 0, 262142,
                    )
                    composerImpl.p(false)
                }
            } else {
                composerImpl.X()
            }
            Unit
        }
    }
}
