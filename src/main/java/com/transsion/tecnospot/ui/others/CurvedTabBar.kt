/*
 * Lays out a tab bar: a row of small buttons with a gap in the middle for one big button, on a
 * background shape that curves around that big button. The measure policy measures the big button
 * first and splits the remaining width evenly among the small buttons. It then places everything
 * and writes the big button's x position, width and overhang into a shared TabBarCanvasData.
 * TabBarShape is built from that data and drives the shadow, clip and background. The last three
 * composables are sample content for a preview.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import co.touchlab.kermit.Logger
import com.transsion.tecnospot.ui.clipWithShape

@Composable
fun CurvedTabBar(
    modifier: Modifier = Modifier,
    color: Color = Color.White,
    enabled: Boolean = false,
    widthDp: Float = 0.5f,
    heightDp: Float = 0.6f,
    shape: Dp? = null,
    alignment: Alignment.Vertical = Alignment.CenterVertically,
    spacing: Dp = 12.dp,
    bigButton: @Composable () -> Unit,
    smallButtons: @Composable () -> Unit
) {
    // This instance is remembered once, so the measure policy and the shape share the same data
    // across recompositions.
    val canvasData = remember { TabBarCanvasData() }
    Logger.d { "!!CurvedTabBar(): Recompose" }

    // The keys include the values the measure policy writes, so a changed offset, width or
    // overhang read here yields a new TabBarShape.
    val tabShape = remember(
        heightDp,
        widthDp,
        shape,
        canvasData.tabOffset.value,
        canvasData.tabWidth.value,
        canvasData.tabAlpha.value
    ) {
        TabBarShape(canvasData, widthDp, heightDp, shape)
    }

    val measurePolicy = remember(alignment, spacing) {
        // Measurable order comes from the content lambda below, which emits smallButtons before
        // bigButton. At least one measurable is needed, because last() fails on an empty list.
        MeasurePolicy { measurables, constraints ->

            // Small buttons come first; the big button is the last measurable.
            val tabCount = measurables.size - 1
            // Index of the first small button placed after the big button. With 4 tabs, middle is
            // 2 and the gap falls after the second button. With 3 tabs, middle is 1, giving one
            // button on the left and two on the right.
            val middle = tabCount / 2
            val smallButtonMeasurables = measurables.subList(0, tabCount)
            val bigButtonMeasurables = measurables.last()

            val bigPlaceable = bigButtonMeasurables.measure(
                constraints.copy(minWidth = 0, minHeight = 0, maxHeight = Constraints.Infinity)
            )
            val bigButtonWidth: Int = bigPlaceable.width
            val bigButtonHeight: Int = bigPlaceable.height
            val spacingDp: Int = spacing.toPx().toInt()

            // Width left for the small buttons after the big button and spacing at both ends,
            // floored at 0. For example, 400 - 63 - 2*12 = 313 px, split as 313 / 4 = 78 px per
            // tab, with the remainder dropped.
            val buttonWidth: Int = (constraints.maxWidth - bigButtonWidth - 2 * spacingDp)
                .takeIf { it > 0 } ?: 0
            val buttonSpacing = if (tabCount > 0) buttonWidth / tabCount else 0
            val smallPlaceables = smallButtonMeasurables.map { measurable ->
                measurable.measure(
                    Constraints(
                        minWidth = buttonSpacing,
                        maxWidth = buttonSpacing,
                        minHeight = if (constraints.hasBoundedWidth) constraints.minHeight else 0,
                        maxHeight = constraints.maxHeight
                    )
                )
            }
            val smallButtonHeightBase =
                smallPlaceables.maxOfOrNull { it.height } ?: 0

            // The tallest small button, kept within the incoming height constraints; with no small
            // buttons this starts from 0.
            val smallButtonHeight =
                smallButtonHeightBase.coerceIn(constraints.minHeight, constraints.maxHeight)

            // With small buttons 48 px tall and a big button 63 px tall, this is -15. The clamped
            // overhang is then 15, and the bar height becomes 63.
            val bigButtonOverflow = smallButtonHeight - bigButtonHeight

            // How far the big button sticks out above the small buttons.
            val bigButtonOverflowClamped = if(bigButtonOverflow<0){
                -bigButtonOverflow.toFloat()
            }  else 0f

            val height: Int = smallButtonHeight + bigButtonOverflowClamped.toInt()
            val pos: Int = spacingDp + middle * buttonSpacing
            // Both rows are bottom-aligned, so any overhang shows as space above the small
            // buttons.
            val bigButtonYPosition: Int = height - bigButtonHeight
            val smallButtonYPosition: Int = height  - smallButtonHeight

            Logger.d { "!!CurvedTabBar(): Relayout" }

            // The shape reads these to draw the curve around the big button.
            canvasData.tabOffset.value = pos.toFloat()
            canvasData.tabWidth.value = bigButtonWidth.toFloat()
            canvasData.tabAlpha.value = bigButtonOverflowClamped

            layout(constraints.maxWidth, height) {

                bigPlaceable.placeRelative(pos, bigButtonYPosition)

                var x = spacingDp
                smallPlaceables.forEachIndexed { index, placeable ->

                    // Leave room for the big button in the middle.
                    if (index == middle) {
                        // Skips over the big button's width so the small buttons after it don't
                        // overlap it.
                        x += bigButtonWidth
                    }
                    placeable.placeRelative(
                        x,
                        smallButtonYPosition + alignment.align(placeable.height, smallButtonHeight)
                    )
                    x += buttonSpacing
                }
            }
        }
    }

    // Passes measurement through unchanged and places the content at the origin.
    val finalModifier = Modifier
        .layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            layout(placeable.width, placeable.height) {
                placeable.placeRelative(0, 0)
            }
        }
        .dropShadow(
            tabShape,
            Shadow(
                radius = 10.dp,
                color = (if (enabled) Color.White else Color.Black).copy(alpha = 0.3f),
                offset = DpOffset(0.dp, 4.dp)
            )
        )
        .clipWithShape(tabShape)
        .background(color)
        .then(modifier)

    Layout(
        content = { smallButtons(); bigButton() },
        modifier = finalModifier,
        measurePolicy = measurePolicy
    )
}

@Composable
fun TestCurvedTabBar() {
    // Preview content: four text tabs around a 59 dp circle.
    CurvedTabBar(
        bigButton = { TabBarDivider() },
        smallButtons = { repeat(4) { TabLabel("Tab $it") } }
    )
}

@Composable
fun TabBarDivider() {
    Box(
        modifier = Modifier
            .padding(2.dp)
            .size(59.dp)
            .clip(CircleShape)
            .background(Color.Blue),
    ) { }
}

@Composable
fun TabLabel(label: String) {
    Text(
        text = label,
        modifier = Modifier
            .padding(2.dp)
            .height(48.dp)
            .clip(CircleShape)
            .background(Color.Yellow)
    )
}
