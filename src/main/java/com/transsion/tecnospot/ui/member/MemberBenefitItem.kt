/*
 * Draws one member benefit as a tappable tile: a 40 dp icon loaded from the icon string, with the
 * benefit name centred below it on at most two lines. The colour scheme is fixed when the object
 * is built, and each call of invoke renders one tile. The enable flag only changes how the tile
 * looks, dimming both icon and text to half alpha, and onClick is wired the same way in both
 * cases.
 */
package com.transsion.tecnospot.ui.member

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx

class MemberBenefitItem(val colors: OsColorScheme) {

    @Composable
    operator fun invoke(name: String, icon: String, enable: Boolean, onClick: () -> Unit) {
        val url = icon
        // Clipping comes before clickable so the press ripple stays inside the rounded corners.
        // Padding comes after clickable, so the 4 dp border is still part of the touch target.
        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .clickable { onClick.invoke() }
                .padding(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Disabled benefits keep their colours but are drawn at half opacity
            val colorFilter = if (enable) {
                // A null filter draws the image with its own colours.
                null
            } else {
                ColorFilter.colorMatrix(ColorMatrix().apply {
                    // The scale keeps red, green and blue at 1 and multiplies only alpha by 0.5,
                    // so a fully opaque pixel is drawn at 0.5.
                    setToScale(1f, 1f, 1f, 0.5f)
                })
            }
            AsyncImageEx(
                model = url, contentDescription = null,
                modifier = Modifier.size(40.dp),
                contentScale = ContentScale.Fit,
                colorFilter = colorFilter
            )
            Spacer(Modifier.height(9.dp))
            // Long names are cut to two lines with an ellipsis. The text colour is the theme's
            // primary text colour, at alpha 0.5 when the tile is disabled.
            Text(
                name,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = TextStyle(
                    color = if (enable) colors.textPrimary else colors.textPrimary.copy(
                        alpha = 0.5f
                    ),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            )
        }
    }
}
