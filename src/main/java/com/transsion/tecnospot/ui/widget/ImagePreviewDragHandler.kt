/*
 * Turns vertical drags on the image preview into a screen state. Each drag event adds its amount
 * to scrollerCurrent, and the size of that sum relative to scrollerTotal then picks Hidden or
 * Minimise.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.abs

class ImagePreviewDragHandler(
    private val screen: MutableState<Screen>,
    private val scrollerCurrent: MutableState<Float>,
    private val scrollerTotal: MutableState<Float>
) :
    PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // scrollerCurrent is the running sum of each event's dragAmount, clamped to ±scrollerTotal.
        // A negative scrollerTotal makes coerceIn throw.
        detectVerticalDragGestures { change, dragAmount ->
            scrollerCurrent.value = (scrollerCurrent.value + dragAmount).coerceIn(
                minimumValue = -scrollerTotal.value,
                maximumValue = scrollerTotal.value
            )
            // The threshold is 40% of scrollerTotal. For example, with a total of 500, a sum of
            // 250 gives 0.5. A zero total gives 0/0 = NaN, which fails the check and falls through
            // to Minimise.
            if (abs(scrollerCurrent.value / scrollerTotal.value) > .4f) {
                // Positive drag amounts point down in Compose, so only a downward sum past the
                // threshold hides the preview.
                if (scrollerCurrent.value > 0f)
                    screen.value = Screen.Hidden
                else
                    screen.value = Screen.Minimise
            } else {
                screen.value = Screen.Minimise
            }
            // Marks each change as consumed so other pointer handlers treat the drag as handled.
            change.consume()
        }
    }
}
