/*
 * A draw-with-content step that paints the content first and then a scrollbar track and thumb for
 * a lazy list. Both are drawn only while a scroll is running or alphaState is above zero, and
 * alphaState is their alpha. The thumb's position and length are estimated from the item count and
 * the size of the last visible item.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.unit.Dp

class LazyScrollbarDrawer(
	val listState: LazyListState,
	val isHorizontal: Boolean,
	val thumbThickness: Dp,
	val thumbFixedLength: Float?,
	val reverseLayout: Boolean,
	val trackInset: Dp,
	val cornerRadius: Dp,
	val thumbColor: Color,
	val trackRadius: Dp,
	val trackColor: Color,
	val alphaState: State<Float>
) : (ContentDrawScope) -> Unit {
	override fun invoke(drawScope: ContentDrawScope) {
		with(drawScope) {
			drawContent()
			// With no visible items, only the content is drawn.
			val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull() ?: return
			val hasScrolled = listState.isScrollInProgress || alphaState.value > 0f
			if (hasScrolled) {
				val scrollLength = if (isHorizontal) size.width else size.height
				// thumbThickness serves as the inset at both ends of the scroll axis, while
				// trackInset sets the thickness across it.
				val inset = thumbThickness.toPx()
				val totalLength = scrollLength - inset * 2
				// Every item is assumed to be as large as the last visible one
				val itemSize = lastVisible.size
				val totalSize = listState.layoutInfo.totalItemsCount * itemSize
				val scrolledSize = listState.firstVisibleItemIndex * itemSize + listState.firstVisibleItemScrollOffset
				// For example, with a scroll length of 1000 and an inset of 10, totalLength is
				// 980. With 50 items of 100px, totalSize is 5000. At index 10 with offset 20,
				// scrolledSize is 1020, so the offset is 10 + 980/5000*1020 = 209.92.
				val computedThumbOffset = thumbThickness.toPx() + totalLength / totalSize * scrolledSize
				// thumbFixedLength is a fraction of totalLength. Without it, the length is
				// 980*980/5000 = 192.08 in the example above.
				val computedThumbLength = thumbFixedLength?.let { it * totalLength }
					?: (totalLength * totalLength / totalSize)

				val crossSize = trackInset.toPx()
				val trackTopLeft = if (isHorizontal) {
					// reverseLayout moves the track to the far edge, the bottom for a horizontal
					// bar and the right for a vertical one.
					Offset(x = inset, y = if (reverseLayout) size.height - crossSize else 0f)
				} else {
					Offset(x = if (reverseLayout) size.width - crossSize else 0f, y = inset)
				}
				val trackSize = if (isHorizontal) {
					Size(width = size.width - thumbThickness.toPx() * 2, height = crossSize)
				} else {
					Size(width = crossSize, height = size.height - thumbThickness.toPx() * 2)
				}
				// The track is drawn before the thumb, so the thumb paints over it.
				drawRoundRect(
					color = trackColor,
					topLeft = trackTopLeft,
					size = trackSize,
					cornerRadius = CornerRadius(x = trackRadius.toPx(), y = trackRadius.toPx()),
					alpha = alphaState.value
				)

				val thumbTopLeft = if (isHorizontal) {
					Offset(x = computedThumbOffset, y = if (reverseLayout) size.height - crossSize else 0f)
				} else {
					Offset(x = if (reverseLayout) size.width - crossSize else 0f, y = computedThumbOffset)
				}
				val thumbSize = if (isHorizontal) {
					Size(width = computedThumbLength, height = crossSize)
				} else {
					Size(width = crossSize, height = computedThumbLength)
				}
				drawRoundRect(
					color = thumbColor,
					topLeft = thumbTopLeft,
					size = thumbSize,
					cornerRadius = CornerRadius(x = cornerRadius.toPx(), y = cornerRadius.toPx()),
					alpha = alphaState.value
				)
			}
		}
	}
}
