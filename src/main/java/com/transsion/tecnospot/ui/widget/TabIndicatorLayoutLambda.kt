/*
 * Measures a tab indicator that follows a pager. The current page and its offset fraction pick two
 * tabs, and k9.a_2.F combines their edges with the absolute fraction to get a left edge and a
 * width. The measured placeable goes to TabIndicatorPlacementLambda, and the layout takes its size
 * from the constraints.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.material3.q3_2
import kotlin.math.abs

class TabIndicatorLayoutLambda(
	val pagerState: androidx.compose.foundation.pager.h0_2,
	val indicatorFlag: Boolean
) : Function4<Any?, Any?, Any?, Any?, Any?> {
	override operator fun invoke(
		p1: Any?,
		p2: Any?,
		p3: Any?,
		p4: Any?
	): Any? {
		val scope = p1 as androidx.compose.ui.layout.p0_2
		val measurable = p2 as androidx.compose.ui.layout.m0_2
		val constraints = p3 as h3.a_2
		@Suppress("UNCHECKED_CAST")
		val tabPositions = p4 as List<q3_2>
		val scrollPosition = this.pagerState.d
		val pagerCurrentTabPosition = scrollPosition.e()
		val currentPageOffsetFraction = scrollPosition.f()
		// A fraction above 0 moves to the next tab unless the pager is on the last one, and a
		// fraction below 0 moves to the previous tab unless it is on the first. For example, page
		// 2 with fraction 0.3 and five tabs gives 3.
		val pagerOffsetToNewTabPosition = if (currentPageOffsetFraction > 0.0f &&
			pagerCurrentTabPosition < tabPositions.size - 1
		) {
			pagerCurrentTabPosition + 1
		} else {
			if (currentPageOffsetFraction < 0.0f &&
				pagerCurrentTabPosition > 0
			) {
				pagerCurrentTabPosition - 1
			} else {
				pagerCurrentTabPosition
			}
		}

		// tabPositions must hold an entry for the current page, otherwise this throws
		// IndexOutOfBoundsException.
		val currentTabPosition = tabPositions[pagerCurrentTabPosition]
		val nextTabPosition = tabPositions[pagerOffsetToNewTabPosition]
		val absoluteOffset = abs(currentPageOffsetFraction)
		val indicatorLeft = k9.a_2.F(
			currentTabPosition.a, nextTabPosition.a,
			absoluteOffset
		)

		val i = scope.y0(
			k9.a_2.F(
				currentTabPosition.a + currentTabPosition.b,
				nextTabPosition.a + nextTabPosition.b, absoluteOffset
			) - indicatorLeft
		)
		val constraintsValue = constraints.a
		val b = h3.a_2.b(constraintsValue, i, i, 0, 0, 12)
		val placeable = measurable.t(b)
		val placement = TabIndicatorPlacementLambda(
			tabPositions,
			pagerCurrentTabPosition,
			indicatorFlag,
			placeable,
			indicatorLeft
		)
		return androidx.compose.ui.layout.p0_2.A0(
			scope,
			h3.a_2.i(constraintsValue),
			h3.a_2.h(constraintsValue),
			placement
		)
	}
}
