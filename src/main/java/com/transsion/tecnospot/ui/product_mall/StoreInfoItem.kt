/*
 * Lays out one store row, vertically centred at the start of a Box. The row shows a title, a phone
 * icon and a phone number that opens the dialer when tapped. When requested, it is followed by a
 * "more" link that opens the store's detail page through the navigator. A missing title or number
 * is shown as "-". Only a present number is drawn in the brand colour, underlined and made
 * tappable.
 */
package com.transsion.tecnospot.ui.product_mall

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.mirrorForRtl
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.NavigatorController
import androidx.compose.ui.res.stringResource

@Composable
fun BoxScope.StoreInfoItem(
    navigator: NavigatorController,
    store: Store,
    textStyle: TextStyle,
    maxTextWidth: Float,
    courseHint: Color,
    colorScheme: OsColorScheme,
    context: Context,
    title: String?,
    link: String?,
    showMore: Boolean
) {
    Row(
        modifier = Modifier.align(Alignment.CenterStart),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This inner row takes all the width the "more" link does not use. The title and the
        // number both use weight with fill = false, so each is capped at an equal share of the
        // space left after the icon and ellipsizes beyond it, but may be narrower.
        Row(
            modifier = Modifier.weight(1f, fill = true),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = if (title.isNullOrEmpty()) "-" else title,
                modifier = Modifier.weight(1f, fill = false),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle
            )
            // The phone icon is a square whose side is maxTextWidth taken as dp, tinted with
            // courseHint.
            AsyncImageEx(
                "file:///android_asset/vector/store/v3/store_contact_phone.svg",
                null,
                Modifier.size(maxTextWidth.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(courseHint)
            )
            // An empty link is treated like null, so only a non-empty number becomes tappable and
            // link-styled.
            val phone = link?.takeIf { it.isNotEmpty() }
            val phoneModifier = Modifier.weight(1f, fill = false)
            Text(
                text = phone ?: "-",
                modifier = if (phone != null) {
                    phoneModifier.clickable(interactionSource = null, indication = null) {
                        // ACTION_DIAL opens the dialer with the number filled in; it does not
                        // place the call itself.
                        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                    }
                } else phoneModifier,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = if (phone != null) textStyle.copy(
                    color = colorScheme.brandPrimary,
                    fontWeight = FontWeight.Medium,
                    textDecoration = TextDecoration.Underline
                ) else textStyle
            )
        }

        // When showMore is set, a 4dp gap and a tappable label with an icon glyph follow the
        // number block.
        if (showMore) {
            Spacer(modifier = Modifier.width(4.dp))
            Row(
                modifier = Modifier.clickable(interactionSource = null, indication = null) {
                    // The label and the glyph form one tap target that passes the whole Store to
                    // openStoreDetail.
                    navigator.openStoreDetail(store)
                },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.more),
                    style = textStyle.copy(color = colorScheme.brandPrimary) // 设置文本颜色
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The glyph comes from the icon font and is mirrored in RTL layouts.
                Text(
                    text = "\ue905", modifier = Modifier.mirrorForRtl(), fontFamily = TranIconFont.fontFamily,
                    style = TextStyle(color = colorScheme.brandPrimary, fontSize = 12.sp)
                )
            }
        }
    }
}
