/*
 * Content lambda for a BoxWithConstraints that renders a finite JWheelPicker with fixed grey 8.5sp
 * text, passing the click, label, selection and list-state arguments through unchanged.
 */
package com.transsion.tecnospot.ui.widget

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.ui.widget.picker.JWheelPicker
import kotlin.math.min

class WheelPickerBox(
  val onItemClick: () -> Unit,
  val itemLabel: (Int) -> String,
  val selectedIndex: Int,
  val onValueChange: (Int) -> Unit,
  val listState: LazyListState,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
  @Composable
  override operator fun invoke(p1: BoxWithConstraintsScope, p2: Composer, p3: Int) {
    // Picker height is capped at 550 px: an 800 px box gives 550, a 400 px box keeps 400, and an
    // unbounded box also yields 550.
    val maxHeightPx = min(550, p1.constraints.maxHeight)
    JWheelPicker(
      pickerHeightPx = maxHeightPx,
      isInfinite = false,
      textStyle = TextStyle(
        color = Color(0xFF333333),
        fontSize = 8.5.sp
      ),
      onItemClick = onItemClick,
      itemLabel = itemLabel,
      selectedIndex = selectedIndex,
      onValueChange = onValueChange,
      listState = listState
    )
  }
}
