/*
 * A measure policy that places a bubble inside the incoming constraints. It caps the packed
 * maxSize to those constraints and picks a horizontal and a vertical side, either as given or by
 * the room available. From those sides it derives the area the bubble may use and writes the arrow
 * corner to arrowAlignState. It then trims 40px for the arrow, measures the child within what
 * remains, and hands placement to BubblePlacement with the untrimmed area and the same state
 * holders. arrowAlignState must be written before it is read when the area is trimmed.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import kotlin.math.max
import kotlin.math.min

class BubbleLayoutFunction(
	val maxSize: Long,
	val leftAligned: Boolean?,
	val topAligned: Boolean?,
	val constrainWidth: Boolean,
	val constrainHeight: Boolean,
	val arrowAlignState: MutableState<Alignment>,
	val tailShapeState: MutableState<Alignment>,
	val contentState: MutableState<Alignment>,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
	override fun invoke(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
		val maxW = constraints.maxWidth.toFloat()
		// maxSize packs two floats, the width in the high 32 bits and the height in the low 32
		// bits.
		val w = min(maxW, java.lang.Float.intBitsToFloat((maxSize shr 32).toInt()))
		val h = min(constraints.maxHeight.toFloat(), java.lang.Float.intBitsToFloat(maxSize.toInt()))
		val maxSize2 = Offset(w, h)
		// Without an explicit side, pick the one that has more room than the bubble needs
		val leftAligned2 = leftAligned ?: (constraints.maxWidth - maxSize2.x < maxSize2.x)
		val topAligned2 = topAligned ?: (constraints.maxHeight - maxSize2.y < maxSize2.y)
		// With constrainWidth the area spans the full width on either side, since x runs from 0 to
		// maxWidth. Without it the bubble width splits the row, giving 0..w for the left side or
		// w..maxWidth for the right.
		val maxWidth = if (constrainWidth) {
			if (leftAligned2) constraints.maxWidth.toFloat() else 0f
		} else maxSize2.x
		val maxHeight = if (constrainHeight) {
			if (topAligned2) constraints.maxHeight.toFloat() else 0f
		} else maxSize2.y
		val maxConstraints = Offset(maxWidth, maxHeight)

		// The quadrant the bubble occupies decides on which corner the arrow sits
		val pair = Pair(leftAligned2, topAligned2)
		val bounds = when (pair) {
			Pair(false, false) -> {
				arrowAlignState.value = Alignment.TopStart
				Rect(
					offset = maxConstraints,
					size = Size(constraints.maxWidth - maxConstraints.x, constraints.maxHeight - maxConstraints.y)
				)
			}
			Pair(true, false) -> {
				arrowAlignState.value = Alignment.TopEnd
				Rect(
					offset = Offset(0f, maxConstraints.y),
					size = Size(maxConstraints.x, constraints.maxHeight - maxConstraints.y)
				)
			}
			Pair(false, true) -> {
				arrowAlignState.value = Alignment.BottomStart
				Rect(
					offset = Offset(maxConstraints.x, 0f),
					size = Size(constraints.maxWidth - maxConstraints.x, maxConstraints.y)
				)
			}
			Pair(true, true) -> {
				arrowAlignState.value = Alignment.BottomEnd
				Rect(offset = Offset.Zero, size = Size(maxConstraints.x, maxConstraints.y))
			}
			else -> throw Exception()
		}

		// Leave 40px for the arrow on its side
		val boundOrPlace = when (arrowAlignState.value) {
			Alignment.TopStart, Alignment.TopEnd ->
				Rect(bounds.left, bounds.top + 40f, bounds.right, bounds.bottom)
			Alignment.BottomStart, Alignment.BottomEnd ->
				Rect(bounds.left, bounds.top, bounds.right, bounds.bottom - 40f)
			else -> throw Exception()
		}

		// Truncating and adding 1 rounds a fractional size up, so 299.6 becomes 300. minHeight is
		// kept as the lower limit.
		val maxHeightBounds = max(constraints.minHeight, (boundOrPlace.bottom - boundOrPlace.top).toInt() + 1)

		val placeable = measurable.measure(
			constraints.copy(
				maxWidth = max(constraints.minWidth, (boundOrPlace.right - boundOrPlace.left).toInt() + 1),
				maxHeight = maxHeightBounds
			)
		)

		// The layout takes the measured child's size, while BubblePlacement receives the area
		// before the arrow trim.
		return scope.layout(
			placeable.width,
			placeable.height,
			placementBlock = BubblePlacement(bounds, placeable, maxSize2, arrowAlignState, tailShapeState, contentState)
		)
	}
}
