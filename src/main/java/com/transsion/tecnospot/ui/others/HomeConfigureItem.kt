/*
 * Draws one row of the home-configuration list: an icon, the module's local name and a trailing
 * icon, laid out horizontally and centered vertically. The row is clickable only when a
 * handleUpDown callback is passed; with null it is display-only. Colors come from
 * LocalOsColorScheme, so the row follows the current theme.
 */
package com.transsion.tecnospot.ui.others

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.g_2
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import icons.trailingIcon

class HomeConfigureItem : @Composable (HomeConfigureBean, Int, (() -> Unit)?) -> Unit {
    @Composable
    override fun invoke(item: HomeConfigureBean, index: Int, handleUpDown: (() -> Unit)?) {
        var modifier = Modifier.fillMaxWidth()
        handleUpDown?.let {
            modifier = modifier.clickable {
                handleUpDown()
            }
        }
        // Padding is applied after clickable, so the touch and ripple area includes the 12 dp and
        // 4 dp insets; heightIn keeps the row at least 44 dp tall even with a small icon and one
        // text line.
        Row(
            modifier.padding(horizontal = 12.dp, vertical = 4.dp)
                .heightIn(min = 44.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checked icon is preferred; when iconChecked is null, the row falls back to
            // getIconUncheckedOrEmpty.
            val imageUrl = item.iconChecked ?: item.getIconUncheckedOrEmpty()
            AsyncImageEx(imageUrl, null, Modifier.size(30.dp), contentScale = g_2.b)

            Spacer(modifier = Modifier.width(6.dp))
            // weight(1f) gives the name all width left after the 30 dp icon and 6 dp spacer, which
            // pushes the trailing icon to the end; long names stay on one line and end in an
            // ellipsis.
            Text(
                text = item.moduleLocalName,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = CustomFont.body.copy(
                    color = LocalOsColorScheme.current.textSecondary,
                    fontWeight = CustomFontWeight.regular,
                )
            )

            val endImage = trailingIcon()
            // The trailing icon is decorative, so it has no content description and uses the
            // tertiary text tint.
            Icon(
                imageVector = endImage, contentDescription = null, modifier = Modifier.size(20.dp), tint = LocalOsColorScheme.current.textTertiary,
            )
        }

    }
}
