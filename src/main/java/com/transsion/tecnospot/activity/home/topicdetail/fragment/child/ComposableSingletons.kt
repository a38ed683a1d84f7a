/*
 * Defines a reusable composable value that draws one string as a small rounded grey label,
 * declared as an extension on f3_2 so it can only be invoked with that receiver.
 */
package com.transsion.tecnospot.activity.home.topicdetail.fragment.child

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.f3_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Small rounded grey tag showing a single label
val labelComposable: @Composable f3_2.(String) -> Unit = { text ->
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xFFF5F5F5))
            .padding(5.dp)
    ) {
        // Line height equals the 10sp font size, so the tag's height is one text line plus 5dp
        // padding on each side.
        Text(
            text = text,
            color = Color(0xFF555555),
            fontSize = 10.sp,
            fontWeight = FontWeight.Companion.g(),
            lineHeight = 10.sp
        )
    }
}
