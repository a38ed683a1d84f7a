/*
 * Draws the text part of a received coupon: its name, its validity range and, unless expired, a
 * round button labelled by R.string.use_now that pushes CouponDetailPage for the coupon. The
 * caller supplies the padding, colours and the expired flag. Both text lines go through
 * CouponInfoText, which only switches between the primary and secondary text colour.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.CouponStatus
import com.transsion.tecnospot.ui.formatTime
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.NavigatorController

/**
 * The caller must pass a coupon whose status is CouponStatus.Received. isExpired is taken as given
 * and is not worked out from the dates shown.
 */
@Composable
internal fun CouponDetailsContent(
    horizontalPadding: Dp,
    verticalPadding: Dp,
    isExpired: Boolean,
    colorScheme: OsColorScheme,
    coupon: Coupon,
    navigator: NavigatorController
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // title
        val received = coupon.status as CouponStatus.Received
        // The cast just above throws ClassCastException during composition for any status other
        // than Received.
        CouponInfoText(coupon.name, false, colorScheme)

        // validity date
        val start = formatTime(received.startTime / 1000)
        // Both times are divided by 1000 in integer arithmetic before formatTime, so 5999 becomes
        // 5 and the remainder is dropped. expiredTime is converted to Long first.
        val end = formatTime(received.expiredTime.toLong() / 1000)
        // Start and end are joined with a tilde and drawn in the secondary colour.
        CouponInfoText("$start ~ $end", true, colorScheme)

        // use button
        if (!isExpired) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                val text = stringResource(R.string.use_now)
                val style = CustomFont.defaultStyle.copy(color = Color.White)

                // The layer block is remembered per isExpired, so the same block is reused across
                // recompositions while that flag is unchanged.
                val layerBlock = remember(isExpired) { stableTimePeriodGraphicsLayerAlpha(isExpired, 0) }
                // graphicsLayer wraps everything, and clip and background shape the circle.
                // clickable is added after the clip, so its ripple stays inside the circle. The
                // padding added in Text lies inside the tap area.
                var buttonModifier = Modifier
                    .graphicsLayer(layerBlock)
                    .clip(CircleShape)
                    .background(colorScheme.brandPrimary, CircleShape)
                if (!isExpired) {
                    // Opens the coupon's detail.
                    val onClick = remember(navigator, coupon) { { navigator.push { CouponDetailPage(coupon) } } }
                    // The handler is remembered per navigator and coupon, so a different coupon
                    // gets a handler that pushes its own page.
                    buttonModifier = buttonModifier.clickable(onClick = onClick)
                }

                Text(
                    text,
                    buttonModifier.padding(horizontal = 12.dp, vertical = 6.dp),
                    style = style
                )
            }
        }
    }
}

/** One line of the coupon's details: its name, or with [secondary] a fainter line such as its dates. */
@Composable
private fun CouponInfoText(text: String, secondary: Boolean, colorScheme: OsColorScheme) {
    Text(text, style = CustomFont.defaultStyle.copy(color = if (secondary) colorScheme.textSecondary else colorScheme.textPrimary))
}
