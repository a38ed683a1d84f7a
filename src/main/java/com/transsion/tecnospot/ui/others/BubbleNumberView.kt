package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme

/**
 * A count in a red bubble at the box's top end, moved out by [dimension] of the bubble's 16dp
 * height; nothing for a count of 0 or less, "99+" above 99, as the app's other badges show it.
 */
@Composable
fun BoxScope.BubbleNumberView(number: Number, dimension: Float) {
    val count = number.toInt()
    if (count <= 0) return
    val shift = (16 * dimension).dp
    Text(
        if (count > 99) "99+" else count.toString(),
        Modifier.align(Alignment.TopEnd).offset(x = shift, y = -shift)
            .sizeIn(minWidth = 16.dp, minHeight = 16.dp)
            .background(LocalOsColorScheme.current.textWarningPrimary, CircleShape)
            .padding(horizontal = 4.dp),
        color = Color.White,
        fontSize = 10.sp,
        lineHeight = 16.sp,
        textAlign = TextAlign.Center
    )
}
