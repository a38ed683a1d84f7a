/*
 * Draws one horizontal row holding a 24 dp image loaded from the icon string and a one-line text
 * label, both centered vertically. The label color is set once when the class is built, so one
 * instance can draw many rows with different text and icons.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.widget.AsyncImageEx

class IconTextRowContent(private val textColor: Color) {

    /**
     * As an operator, invoke lets a caller use an instance like a composable function, passing the
     * modifier through to the Row.
     */
    @Composable
    operator fun invoke(
        modifier: Modifier,
        text: String,
        icon: String,
        scope: Any
    ) {
        Row(
            modifier = modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Fit scales the whole image to lie inside the fixed 24 dp box without cropping.
            AsyncImageEx(
                icon,
                null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit
            )

            // Keeps a 5 dp gap between icon and label.
            Spacer(Modifier.width(5.dp))

            // Long labels are cut to one line with an ellipsis; copy() applies this row's color
            // without changing the shared style10.
            Text(
                text = text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = CustomFont.style10.copy(color = textColor)
            )
        }

    }
}
