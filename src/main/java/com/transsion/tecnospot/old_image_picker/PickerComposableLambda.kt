/*
 * Picks one of six behaviours from a fixed arity and runs it with six untyped arguments. Arity 0
 * shows a confirmation dialog. Arities 1 to 4 render tab or chip items, and any other arity
 * renders a full-width option row. Each item lambda keeps the same argument order, so the
 * dispatcher can pass its arguments through unchanged. Selection state only changes colors,
 * weights, the indicator fill and whether a tap is handled.
 */
package com.transsion.tecnospot.old_image_picker

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.n0_2
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.CustomFontWeight
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.others.OsButtonColor
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme

// At runtime a composable lambda takes the composer and the changed flags as two trailing arguments.
private typealias ComposableInvoker = (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?

private val tabWithIconItem: @Composable (String, Boolean, Modifier, () -> Unit) -> Unit =
  { optionName, isSelected, backgroundModifier, onOptionSelected ->
    var textColor = if (isSelected) {
        // The selected color is a fixed ARGB literal shared with the underline below; unselected
        // labels follow the theme's secondary text color.
        Color(0xFF0166FF)
    } else {
        LocalOsColorScheme.current.textSecondary
    }

    Box(modifier = backgroundModifier.clickable { onOptionSelected() }) {
        Row(
            modifier = Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = optionName,
                style = TextStyle(
                    color = textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.13.sp,
                ),
            )
            Spacer(modifier = Modifier.width(6.dp))
            // The icon uses the same tint as the label, so both switch color together.
            Icon(
                imageVector = wb.g_2.M(),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = textColor,
            )
        }
        // The underline is always laid out and is only Transparent when unselected, so the tab
        // keeps its height when the selection changes.
        Box(
            modifier = Modifier.width(60.dp).height(2.dp).align(Alignment.BottomCenter)
                .background(if (isSelected) Color(0xFF0166FF) else Color.Transparent),
        )
    }
  }

/**
 * Same layout as the icon tab without the icon and spacer, with the label centred directly in the
 * box.
 */
private val underlinedTabItem: @Composable (String, Boolean, Modifier, () -> Unit) -> Unit =
  { text, isSelected, modifier, onClick ->
    val selectedColor = Color(0xFF0166FF)
    Box(modifier = modifier.clickable { onClick() }) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = if (isSelected) selectedColor else LocalOsColorScheme.current.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.13.sp,
            ),
        )
        Box(
            modifier = Modifier.width(60.dp).height(2.dp).align(Alignment.BottomCenter)
                .background(if (!isSelected) Color.Transparent else selectedColor),
        )
    }
  }

private val textTabItem: @Composable (String, Boolean, Modifier, () -> Unit) -> Unit =
  { text, isSelected, modifier, onClick ->
    var textColor = LocalOsColorScheme.current.primary
    Box(modifier = Modifier.clickable { onClick() }.then(modifier), contentAlignment = Alignment.Center) {
        var style = CustomFont.body
        var fontWeight = if (isSelected) CustomFontWeight.bold else CustomFontWeight.regular
        if (!isSelected) {
            // textColor starts as the theme primary and is replaced only when unselected. Selected
            // text is primary and bold; unselected is tertiary and regular.
            textColor = LocalOsColorScheme.current.textTertiary
        }
        Text(text = text, style = style.copy(color = textColor, fontWeight = fontWeight))
    }
  }

private val chipItem: @Composable (String, Boolean, Modifier, () -> Unit) -> Unit =
  { text, isSelected, modifier, onClick ->
    val shape = RoundedCornerShape(4.dp)
    val scheme = LocalOsColorScheme.current
    val backgroundColor = if (isSelected) {
        // Only the selected chip gets a fill, a translucent black passed through
        // autoDarkModeColor2; unselected chips show nothing behind the text.
        OsColorScheme.autoDarkModeColor2(Color(0x0A000000))
    } else {
        Color.Transparent
    }
    Box(
        modifier = modifier.clip(shape).background(backgroundColor, shape)
            .clickable { onClick() }
            .padding(horizontal = 8.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = CustomFont.caption.copy(
                color = scheme.textPrimary,
                fontWeight = CustomFontWeight.regular,
                letterSpacing = 0.11.sp,
            ),
        )
    }
  }

private val optionItem: @Composable (String, Boolean, Boolean, (() -> Unit)?) -> Unit =
  { option, isSelected, isEnabled, onClick ->
    var colorPrimary: Color = if (isEnabled && isSelected) Color(0xFF008BFF) else Color.White
    var textColor: Color = if (!isSelected) Color.Gray else if (isEnabled) Color.White else Color(0xFF0166FF)
    val shape = RoundedCornerShape(6.dp)
    var boxModifier = Modifier.fillMaxWidth().heightIn(min = 44.dp)
        .padding(horizontal = 12.dp)
        .background(colorPrimary, shape)
        .clip(shape)
    if (!isEnabled) {
        // Disabled rows add a 1 dp border in the same shape, whether or not they are selected.
        boxModifier = boxModifier.border(1.dp, Color(0xFF0166FF), shape)
    }
    if (isSelected && onClick != null) {
        // Taps are handled only on selected rows with a non-null callback. Other rows ignore
        // clicks.
        boxModifier = boxModifier.clickable { onClick() }
    }
    Box(modifier = boxModifier.padding(12.dp), contentAlignment = Alignment.Center) {
        Text(
            text = option,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TextStyle(
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.11.sp,
                lineHeight = 16.sp,
            ),
        )
    }
  }

/**
 * The arity is fixed at construction, so every invoke on one instance takes the same branch.
 */
class PickerComposableLambda(private val `$arity`: Int) : (Any?, Any?, Any?, Any?, Any?, Any?) -> Any? {
  @Suppress("UNCHECKED_CAST")
  public override fun invoke(
    p0: Any?,
    p1: Any?,
    p2: Any?,
    p3: Any?,
    p4: Any?,
    p5: Any?,
  ): Any? {
    // 0 is the dialog and 1 to 4 are the tab and chip items. Any other value, including negatives,
    // falls to optionItem.
    when (`$arity`) {
      0 -> {
        // Each cast throws ClassCastException if the caller passes another type. Only p2 and p4
        // may be null here.
        var fragmentManager = p0 as n0_2
        var option = p1 as String
        var optionDescription = p2 as String?
        var confirm = p3 as String
        var cancel = p4 as String?
        var onResult = p5 as (Int) -> Unit
        // A null description becomes an empty string, while a null cancel label is passed through.
        // The button color is always Highlight, and the dialog call's result is returned.
        return DialogUtil.showConfirmDialog(
            fragmentManager,
            option,
            if (optionDescription == null) "" else optionDescription,
            confirm,
            cancel,
            OsButtonColor.Highlight,
            onResult,
        )
      }
      1 -> {
        // The cast drops compile-time checking. Callers must supply the four declared values in
        // order, then the two runtime arguments.
        return (tabWithIconItem as ComposableInvoker).invoke(p0, p1, p2, p3, p4, p5)
      }
      2 -> {
        return (underlinedTabItem as ComposableInvoker).invoke(p0, p1, p2, p3, p4, p5)
      }
      3 -> {
        return (textTabItem as ComposableInvoker).invoke(p0, p1, p2, p3, p4, p5)
      }
      4 -> {
        return (chipItem as ComposableInvoker).invoke(p0, p1, p2, p3, p4, p5)
      }
      else -> {
        return (optionItem as ComposableInvoker).invoke(p0, p1, p2, p3, p4, p5)
      }
    }
   }
  }
