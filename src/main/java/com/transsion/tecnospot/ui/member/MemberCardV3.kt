/*
 * Draws a member card whose tappable upper part opens the member rights page, and a gradient strip
 * below it with two buttons that open the points tasks and the records and orders pages. The upper
 * part stacks a background SVG, a column with the member header and a thin line, and an icon that
 * sticks out above and past the card. The content column records its measured height in
 * cardHeight, and both the custom layout and the background image read it, so the background fits
 * the content one layout pass later. Each navigation goes through a private NavigatorController
 * extension that pushes a page.
 */
package com.transsion.tecnospot.ui.member

import android.graphics.Shader
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.LinearGradientShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.I18nUtil
import com.transsion.tecnospot.model.MemberClass2
import com.transsion.tecnospot.ui.mirrorForRtl
import com.transsion.tecnospot.ui.point_mall.RecordsAndOrdersPage2
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavigatorHandler
import com.transsion.tecnospot.ui.widget.NavigatorController
import imaging.sizeOfWidth

// 会员卡片 V3
@Composable
fun MemberCardV3(
    modifier: Modifier = Modifier,
    memberClass: MemberClass2,
    points: Int,
) {
    val colorScheme = LocalOsColorScheme.current

    // Supplies the NavigatorController that the three private open helpers push pages onto.
    val navController = LocalNavigatorHandler.current
    // Only the bottom strip's gradient reads this; the header and icon rely on mirrorForRtl and
    // the RTL-aware offset instead.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl

    val cardContentColor = Color.White

    val memberNameString = I18nUtil.stringForMemberClassName(memberClass)
    // Caps points at pointsToUpgrade when it is set, e.g. points 1200 with pointsToUpgrade 1000
    // gives 1000; with no threshold it stays 1200.
    val detailPoints = memberClass.pointsToUpgrade?.let {Math.min(points, it)} ?: points

    // Receives the uncapped points value, not detailPoints.
    val memberHeader: @Composable (Modifier) -> Unit = { headerModifier ->
        MemberPointsRow(
            modifier = headerModifier,
            memberClass = memberClass,
            points = points,
            color = cardContentColor,
            text = memberNameString,
        )
    }

    // Thin line in the card's content colour
    val contentLine: @Composable (Modifier) -> Unit = { lineModifier ->
        Box(modifier = lineModifier.height(1.dp).background(cardContentColor))
    }

    // Holds only a full-width one-dp line, as contentLine takes weight 1f of the row.
    val progressSection: @Composable (Modifier) -> Unit = { sectionModifier ->
        Row(modifier = sectionModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            contentLine(Modifier.weight(1f))
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Icon sticks out above the top edge of the card by this amount
        val iconOffsetY = -47.dp
        // Measured height of the card content, used to size the background image
        var cardHeight by remember { mutableStateOf(0) }

        // The Box is both the layout anchor for the overhanging icon and the tap target for the
        // member rights page; the clickable has no indication, so a tap shows no ripple.
        Box(
            modifier = Modifier
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    // Converts the 47dp icon overhang to pixels, e.g. 94px at density 2, so space
                    // above the card can be reserved for the icon.
                    val overhang = -iconOffsetY.roundToPx()
                    // Height is the larger of the Box's own measurement and the last recorded
                    // content height, plus the overhang; placing the Box at y = overhang pushes
                    // the card down so the icon's negative offset lands in that reserved band
                    // instead of over whatever sits above.
                    layout(placeable.width, maxOf(placeable.height, cardHeight) + overhang) {
                        placeable.place(0, overhang)
                    }
                }
                .clickable(
                    interactionSource = null,
                    indication = null,
                    onClick = { navController.openMemberLevel() },
                )
        ) {
            // Height follows cardHeight, which is 0 until onSizeChanged first reports, so the
            // background has no height on the first frame; FillBounds stretches the SVG to
            // whatever width and height result, while the size argument is fixed from 330dp.
            AsyncImageEx(
                "file:///android_asset/vector/level_card_v3/bg_all.svg",
                contentDescription = null,
                modifier = Modifier
                    .mirrorForRtl()
                    .fillMaxWidth()
                    .height(with(LocalDensity.current) { cardHeight.toDp() }),
                contentScale = ContentScale.FillBounds,
                size = sizeOfWidth(with(LocalDensity.current) { 330.dp.roundToPx() }),
            )

            // onSizeChanged comes before padding, so the reported height includes the 14dp top and
            // 8dp bottom padding and the background covers them.
            Column(
                modifier = Modifier
                    .onSizeChanged { cardHeight = it.height }
                    .fillMaxWidth()
                    .padding(top = 14.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                memberHeader(Modifier.padding(horizontal = 14.dp))

                Spacer(modifier = Modifier.height(10.dp))

                // Offscreen compositing draws the progress section into its own layer before it is
                // blended onto the background.
                progressSection(
                    Modifier
                        .padding(horizontal = 10.dp)
                        .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                )
            }

            // Aligned to the top end, then shifted 34dp toward the end and 47dp up; offset does
            // not change layout size, so the icon spills outside the Box and relies on the
            // overhang band reserved above.
            AsyncImage(
                model = "file:///android_asset/bitmap/level_card_v3/member_card_v3_icon.png",
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(34.dp, iconOffsetY)
                    .mirrorForRtl()
                    .size(159.dp),
            )
        }

        // 卡片下方的内容
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 36.dp)
                .clip(
                    RoundedCornerShape(
                        bottomEnd = 6.dp,
                        bottomStart = 6.dp,
                    )
                )
                .background(
                    // Horizontal gradient, reversed in RTL
                    object : ShaderBrush() {
                        // Called with the strip's drawn size, so the gradient runs from x 0 to the
                        // full width along a horizontal line.
                        override fun createShader(size: Size): Shader {
                            val colors = listOf(
                                Color(0xFF0264FA),
                                Color(0xFF8874FF),
                            )
                            // In RTL the colour list is reversed, so the first colour always sits
                            // at the start edge.
                            return LinearGradientShader(
                                from = Offset(0f, 0f),
                                to = Offset(size.width, 0f),
                                colors = if (isRtl) colors.reversed() else colors,
                            )
                        }
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding comes after clickable, so the ten-dp side padding is part of each button's
            // touch area.
            val actionItem: @Composable (String, String, () -> Unit) -> Unit = { iconUrl, label, onClick ->
                Row(
                    modifier = Modifier
                        .clickable(onClick = onClick)
                        .padding(horizontal = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Each button shows a 16dp icon next to a white label, and the whole row is
                    // the tap target.
                    AsyncImageEx(iconUrl, contentDescription = null, modifier = Modifier.size(16.dp))
                    Text(text = label, color = Color.White)
                }
            }

            // 如何积累更多分
            actionItem(
                "file:///android_asset/vector/level_card_v3/for_more_points.svg",
                stringResource(R.string.for_more_points),
                { navController.openPointsTasks() },
            )

            // Fills the strip's height, at least 36dp from heightIn, between the two buttons.
            VerticalDivider(modifier = Modifier.fillMaxHeight(), thickness = 0.5.dp, color = cardContentColor.copy(alpha = 0.1f))

            // 兑换记录与订单
            actionItem(
                "file:///android_asset/vector/level_card_v3/records_and_orders.svg",
                stringResource(R.string.records_and_orders),
                { navController.openRecordsAndOrders() },
            )
        }
    }
}

/** The member's level and its rights. */
private fun NavigatorController.openMemberLevel() = push { MemberRightsPage() }

/** The daily check-in and the tasks that earn points. */
private fun NavigatorController.openPointsTasks() = push { SignPage() }

/** The member's points records and redemption orders. */
private fun NavigatorController.openRecordsAndOrders() = push { RecordsAndOrdersPage2() }
