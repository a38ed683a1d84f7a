/*
 * Runs once per measure pass with the tab list. It reads the selected tab's edges and keeps two
 * animation objects in startAnimatable and endAnimatable across passes. For each edge whose stored
 * value differs from the tab's edge, it starts a coroutine. The indicator is then measured from
 * the currently animated edges and placed by CenteredItemPlacer, so its width follows the
 * animation while the selected tab changes.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.material3.q3_2

// Measures the indicator between the animated start and end of the selected tab
// and animates both edges towards the tab's current bounds.
class TabIndicatorLayout2(
    val tabIndex: Int,
    val scope: kotlinx.coroutines.b0_2,
    val startAnimatable: androidx.compose.runtime.z0_2,
    val endAnimatable: androidx.compose.runtime.z0_2,
    val animationSpec: androidx.compose.animation.core.i_2,
    val isRtl: Boolean
) : (androidx.compose.ui.layout.p0_2, androidx.compose.ui.layout.m0_2, h3.a_2, List<q3_2>) -> Any {
    override fun invoke(
        layoutScope: androidx.compose.ui.layout.p0_2,
        measurable: androidx.compose.ui.layout.m0_2,
        measureParams: h3.a_2,
        tabPositions: List<q3_2>
    ): Any {
        val converter = androidx.compose.animation.core.c_2.l
        // A tabIndex outside tabPositions throws IndexOutOfBoundsException. The right edge is left
        // plus currentTab.b, so left 20 with b 60 gives right 80.
        val currentTab = tabPositions[tabIndex]
        val left = currentTab.a
        val right = currentTab.b + left
        // Each animation object is created lazily at the tab's current edge and written back to
        // its holder, so later passes reuse it.
        val startAnimState = startAnimatable.value as androidx.compose.animation.core.b?
            ?: androidx.compose.animation.core.b(h3.f_2(left), converter, null, 12).apply { startAnimatable.value = this }
        val endAnimState = endAnimatable.value as androidx.compose.animation.core.b?
            ?: androidx.compose.animation.core.b(h3.f_2(right), converter, null, 12).apply { endAnimatable.value = this }
        if (!h3.f_2.b(((endAnimState.e as androidx.compose.runtime.l2_2).value as h3.f_2).a, right)) {
            kotlinx.coroutines.d0.w(
                scope, null, null,
                FancyIndicatorRightAnimation(endAnimState, right, animationSpec, null),
                3
            )
        }
        if (!h3.f_2.b(((startAnimState.e as androidx.compose.runtime.l2_2).value as h3.f_2).a, left)) {
            kotlinx.coroutines.d0.w(
                scope, null, null,
                FancyIndicatorLeftAnimation(startAnimState, left, animationSpec, null),
                3
            )
        }
        val endOffset = layoutScope.y0((endAnimState.e() as h3.f_2).a)
        val startOffset = layoutScope.y0((startAnimState.e() as h3.f_2).a)
        // Both edges are clamped at zero before subtracting, so end 80 and start -10 give 80.
        // startOffset itself still goes unclamped to CenteredItemPlacer.
        val indicatorOffset: Int = endOffset.coerceAtLeast(0) - startOffset.coerceAtLeast(0)

        val indicatorPlaceable = measurable.t(
            h3.a_2.b(
                measureParams.a,
                indicatorOffset,
                indicatorOffset,
                0,
                0,
                12
            )
        )
        return androidx.compose.ui.layout.p0_2.A0(
            layoutScope,
            h3.a_2.i(measureParams.a),
            h3.a_2.h(measureParams.a),
            CenteredItemPlacer(
                tabPositions,
                tabIndex,
                isRtl,
                indicatorPlaceable,
                startOffset
            )
        )
    }
}
