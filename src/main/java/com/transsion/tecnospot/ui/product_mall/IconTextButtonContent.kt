/*
 * Draws a full-width title bar at least 54dp tall beneath the status bar. The bar holds an
 * optional start icon, a single-line title and any trailing content the caller supplies. After
 * each placement, the title's laid-out bounds are compared with the full bar width, and the
 * difference is stored in titleOffset. A graphicsLayer then applies titleOffset as a horizontal
 * translation, so the title appears centred over the whole bar rather than only over the space the
 * icon and trailing content leave.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.mirrorForRtl
import com.transsion.tecnospot.ui.debounceClickable
import com.transsion.tecnospot.ui.widget.LocalNavigatorController

@Composable
fun IconTextButtonContent(
    color: Color,
    showIcon: Boolean,
    textColor: Color,
    onClick: (() -> Unit)?,
    horizontalAlignment: Alignment.Horizontal,
    text: String,
    innerContent: (@Composable RowScope.() -> Unit)?
) {
    // BoxWithConstraints supplies the bar's maximum width in pixels, which is the span the title
    // is centred against.
    BoxWithConstraints {
        val maxWidthPx = constraints.maxWidth
        val direction = LocalLayoutDirection.current
        Row(
            modifier = Modifier.background(color = color, shape = RectangleShape).statusBarsPadding()
                .fillMaxWidth().heightIn(min = 54.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Horizontal shift that centres the title across the whole bar width
            val titleOffset = remember { mutableFloatStateOf(0f) }
            // The start icon is drawn only when showIcon is false. Tapping it runs onClick if one
            // is given, and otherwise pops the navigator.
            if (!showIcon) {
                val controller = LocalNavigatorController.current
                Text(
                    text = "\ue907",
                    modifier = Modifier.padding(start = 12.dp)
                        .sizeIn(minWidth = 40.dp, minHeight = 40.dp)
                        .mirrorForRtl()
                        .clip(CircleShape)
                        .debounceClickable(onClick = { if (onClick != null) onClick() else controller.pop() })
                        .padding(4.dp)
                        .wrapContentSize(Alignment.Center),
                    style = TextStyle(color = textColor, fontSize = 22.5.sp, fontFamily = TranIconFont.fontFamily)
                )
            }
            val centered = horizontalAlignment == Alignment.CenterHorizontally
            // When centred, the title takes all the width the other Row children leave. Each time
            // it is positioned, its start edge is compared with where a fully centred title would
            // begin.
            var titleModifier = (if (centered) Modifier.weight(1f, fill = true) else Modifier)
                .onGloballyPositioned { coordinates ->
                    val bounds = coordinates.boundsInParent()
                    val start = if (direction == LayoutDirection.Rtl) maxWidthPx - bounds.right else bounds.left
                    // This is the gap between the title's actual start and its start if it were
                    // centred in the full width. For example, width 1080, title 600 and start 200
                    // give (1080 - 600) / 2 - 200 = 40 px.
                    val shift = (maxWidthPx - bounds.width) / 2f - start
                    // In RTL the start is measured from the right edge, so the shift is negated to
                    // turn it into a screen-space x translation.
                    titleOffset.floatValue = if (direction == LayoutDirection.Rtl) -shift else shift
                }
            // Any alignment other than Start is shifted by the measured offset. With Start, the
            // title stays where the Row placed it.
            if (horizontalAlignment != Alignment.Start) {
                titleModifier = titleModifier.graphicsLayer { translationX = titleOffset.floatValue }
            }
            Text(
                text = text,
                modifier = titleModifier,
                color = textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                textAlign = if (centered) TextAlign.Center else TextAlign.Start,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // Trailing content goes after the title in the same Row, which narrows the title's
            // weighted slot.
            innerContent?.invoke(this)
        }
    }
}
