/*
 * Sizes composable content inside a BoxWithConstraints so that one axis takes the
 * container-to-child size ratio and the other fills fully, with the box centered. invoke picks the
 * axis from the mapping type and ratio, unpacks both packed Long sizes, then builds a centered Box
 * around the content.
 */
package com.transsion.tecnospot.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlin.Pair

class AspectRatioBoxContent(
    private val mappingType: ScriptMappingType,
    private val sizeRatio: Pair<Float, Float>,
    private val containerSize: Long,
    private val childSize: Long,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        // ByWidth always maps by width; other types map by width only when the first ratio part is
        // below 1, e.g. 0.5 picks width and 1.5 picks height.
        val isMinWidthMapping = when (mappingType) {
            is ScriptMappingType.ByWidth -> true
            else -> sizeRatio.first < 1f
        }

        // 获取宽高对象
        val containerWidth = Float.fromBits((containerSize shr 32).toInt())
        val childWidth = Float.fromBits((childSize shr 32).toInt())
        // The low 32 bits hold the height's Float bits, while the high 32 bits read above hold the
        // width.
        val containerHeight = Float.fromBits((containerSize and 0xFFFFFFFF).toInt())
        val childHeight = Float.fromBits((childSize and 0xFFFFFFFF).toInt())
        // fill the mapped axis by the container/child ratio and center the box
        Box(
            modifier = with(boxWithConstraintsScope) {
                // Example: container width 200 and child width 400 give fillMaxWidth(0.5) with
                // full height.
                if (isMinWidthMapping) {
                    Modifier
                        .fillMaxWidth(containerWidth / childWidth)
                        .fillMaxHeight(1f)
                } else {
                    Modifier
                        .fillMaxHeight(containerHeight / childHeight)
                        .fillMaxWidth(1f)
                }.align(Alignment.Center)
            }
        ) {
            content()
        }
    }
}
