/*
 * Draws a 3dp tall bar in the scheme's brandPrimary color along the bottom edge of the draw area.
 * Every kind except 1 centers a bar whose width is the area width minus twice spacing. That width
 * is capped at 48dp for kinds 0 and 5, and at 32dp for kinds 2, 3, 4, 6 and any other value. Kind
 * 1 instead stretches the bar from spacing to the width minus spacing. The large corner radius
 * gives the bar rounded ends.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.ui.post.tabNames
import com.transsion.tecnospot.ui.theme.OsColorScheme

/**
 * Draws the rounded bar of a FancyAnimatedIndicator at the bottom of its tab.
 * [kind] selects the variant: a centered bar capped at 48dp or 32dp, or (kind 1) a bar filling the tab minus [spacing].
 */
class FancyIndicatorDrawLambda(
    val spacing: Float,
    val colorScheme: OsColorScheme,
    val kind: Int,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        with(drawScope) {
            when (kind) {
                0 -> {
                    // The top edge sits at size.height minus 3dp, so the bar's bottom lies on the
                    // bottom of the draw area.
                    val height = 3.dp.toPx()
                    // spacing is read as dp. For example, at 2 px per dp with spacing 8, a 100px
                    // tab gives min(100 - 32, 96) = 68px placed at x = (100 - 68) / 2 = 16, while
                    // a 200px tab hits the cap and gives 96px at x = 52.
                    val width = minOf(size.width - Dp(spacing).toPx() * 2, 48.dp.toPx())
                    // 50dp far exceeds half of the 3dp height, so the corner radius is limited by
                    // the bar's own size and the ends come out round.
                    val radius = 50.dp.toPx()
                    // When the tab is narrower than twice spacing the width goes negative, and the
                    // size is clamped to 0 so nothing is filled, while the offset uses the
                    // unclamped value: a 20px tab with 16px spacing gives width -12 and x = 16.
                    drawRoundRect(
                        color = colorScheme.brandPrimary,
                        topLeft = Offset((size.width - width) / 2, size.height - height),
                        size = Size(maxOf(0f, width), height),
                        cornerRadius = CornerRadius(radius, radius),
                        style = Fill,
                    )
                }
                1 -> {
                    val height = 3.dp.toPx()
                    // The inset is applied on both sides with no cap: at 2 px per dp, spacing 8 on
                    // a 100px tab draws from x = 16 with width 68.
                    val inset = Dp(spacing).toPx()
                    val radius = 50.dp.toPx()
                    drawRoundRect(
                        color = colorScheme.brandPrimary,
                        topLeft = Offset(inset, size.height - height),
                        size = Size(size.width - 2 * inset, height),
                        cornerRadius = CornerRadius(radius, radius),
                        style = Fill,
                    )
                }
                2 -> {
                    val height = 3.dp.toPx()
                    // Same centering as kind 0 with a 32dp cap: at 2 px per dp, spacing 8 on a
                    // 100px tab gives min(68, 64) = 64px at x = 18.
                    val width = minOf(size.width - Dp(spacing).toPx() * 2, 32.dp.toPx())
                    val radius = 50.dp.toPx()
                    drawRoundRect(
                        color = colorScheme.brandPrimary,
                        topLeft = Offset((size.width - width) / 2, size.height - height),
                        size = Size(maxOf(0f, width), height),
                        cornerRadius = CornerRadius(radius, radius),
                        style = Fill,
                    )
                }
                3 -> {
                    val height = 3.dp.toPx()
                    // Same 32dp-capped centered bar as kind 2.
                    val width = minOf(size.width - Dp(spacing).toPx() * 2, 32.dp.toPx())
                    val radius = 50.dp.toPx()
                    drawRoundRect(
                        color = colorScheme.brandPrimary,
                        topLeft = Offset((size.width - width) / 2, size.height - height),
                        size = Size(maxOf(0f, width), height),
                        cornerRadius = CornerRadius(radius, radius),
                        style = Fill,
                    )
                }
                4 -> {
                    val height = 3.dp.toPx()
                    // Same 32dp-capped centered bar as kind 2.
                    val width = minOf(size.width - Dp(spacing).toPx() * 2, 32.dp.toPx())
                    val radius = 50.dp.toPx()
                    drawRoundRect(
                        color = colorScheme.brandPrimary,
                        topLeft = Offset((size.width - width) / 2, size.height - height),
                        size = Size(maxOf(0f, width), height),
                        cornerRadius = CornerRadius(radius, radius),
                        style = Fill,
                    )
                }
                5 -> {
                    val height = 3.dp.toPx()
                    // Same 48dp cap as kind 0.
                    val width = minOf(size.width - Dp(spacing).toPx() * 2, 48.dp.toPx())
                    val radius = 50.dp.toPx()
                    drawRoundRect(
                        color = colorScheme.brandPrimary,
                        topLeft = Offset((size.width - width) / 2, size.height - height),
                        size = Size(maxOf(0f, width), height),
                        cornerRadius = CornerRadius(radius, radius),
                        style = Fill,
                    )
                }
                6 -> {
                    tabNames
                    val height = 3.dp.toPx()
                    // Same 32dp-capped centered bar as kind 2.
                    val width = minOf(size.width - Dp(spacing).toPx() * 2, 32.dp.toPx())
                    val radius = 50.dp.toPx()
                    drawRoundRect(
                        color = colorScheme.brandPrimary,
                        topLeft = Offset((size.width - width) / 2, size.height - height),
                        size = Size(maxOf(0f, width), height),
                        cornerRadius = CornerRadius(radius, radius),
                        style = Fill,
                    )
                }
                else -> {
                    val height = 3.dp.toPx()
                    // Any kind not listed draws the 32dp-capped centered bar.
                    val width = minOf(size.width - Dp(spacing).toPx() * 2, 32.dp.toPx())
                    val radius = 50.dp.toPx()
                    drawRoundRect(
                        color = colorScheme.brandPrimary,
                        topLeft = Offset((size.width - width) / 2, size.height - height),
                        size = Size(maxOf(0f, width), height),
                        cornerRadius = CornerRadius(radius, radius),
                        style = Fill,
                    )
                }
            }
        }
    }
}
