/*
 * Draws the point mall's pieces in Compose: the balance area of a grid, one row for a point change
 * event, and one row for a redeemed product with a button that opens its details. The renderer
 * keeps only the NumberFormat and OsColorScheme given to its constructor, and all three
 * composables read them. As a result, balances, point changes and order costs share one number
 * style and one palette. Each composable takes a model object and only displays it. The top-level
 * handleOrderNavigation function handles the click that leaves the list.
 */
package com.transsion.tecnospot.ui.point_mall

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.I18nUtil
import com.transsion.tecnospot.model.PointChangeEvent
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.formatDateTime
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.formatTime
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavigator
import com.transsion.tecnospot.ui.widget.drawDiagonalLabel
import java.text.NumberFormat
import unnamed.GridScope

/**
 * Holds no state beyond the formatter and color scheme passed in, so one instance can be kept and
 * reused as the composables recompose.
 */
class PointMallRenderer(
    private val numberFormat: NumberFormat,
    private val colorScheme: OsColorScheme
) {

    /**
     * 渲染网格区域：积分图标、当前积分余额和“我的积分”文案
     */
    @Composable
    fun GridScope.GridContent() {
        // 1. 积分图标
        AsyncImageEx(
            "file:///android_asset/vector/points/point.svg",
            null,
            Modifier
                .align(Alignment.CenterEnd)
                .width(18.5.dp),
            contentScale = ContentScale.FillWidth,
        )
        // 未登录时显示 "-"
        val userInfo = TecnoIdLoginModel.getInstance().loggedInInfo
        // With no loggedInInfo the balance shows "-". Otherwise tPoints from the nested userInfo
        // goes through the shared formatter, so 12345 becomes "12,345" under a grouping formatter.
        // The login lookup runs again on every recomposition of this content.
        val safeNumberFormatter = userInfo?.let { numberFormat.format(it.userInfo.tPoints) } ?: "-"
        Text(
            safeNumberFormatter,
            modifier = Modifier.align(Alignment.CenterStart),
            style = TextStyle(
                color = colorScheme.textPrimary,
                fontSize = 32.sp,
                fontWeight = FontWeight.Normal,
                letterSpacing = 0.32.sp,
            ),
        )
        // Spacer with a bare Modifier has no size, so it adds no gap.
        Spacer(Modifier)
        Text(
            stringResource(R.string.my_points),
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 2.dp),
            style = CustomFont.bodyStyle.copy(
                color = colorScheme.textPrimary,
            ),
        )
    }


    /**
     * 渲染单条积分变动记录
     */
    @Composable
    fun PointChangeItem(event: PointChangeEvent) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this column only the width left after the points text and the 12dp
            // icon are measured, so a long event name cannot push the value off the row's end.
            Column(modifier = Modifier.weight(1f)) {
                // The title comes from I18nUtil mapping rawEventType, not from a display field on
                // the event.
                Text(
                    text = I18nUtil.stringForPointsChangeEvent(event.rawEventType),
                    style = CustomFont.titleStyle.copy(
                        color = colorScheme.textPrimary,
                        fontWeight = FontWeight(450),
                    ),
                )
                Spacer(modifier = Modifier.height(2.dp))
                // 变动时间
                val context = LocalContext.current
                // The millisecond timestamp goes straight to formatDateTime with the context.
                // RedemptionItem instead divides its date by 1000 before formatting.
                val time = event.eventTimeMillis
                Text(
                    text = formatDateTime(context, time),
                    style = CustomFont.bodyStyle.copy(
                        color = colorScheme.textSecondary,
                        fontSize = 11.sp,
                    ),
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            // 积分值
            val points = event.points
            // Zero counts as a gain: 50 shows "+50" and 0 shows "+0". For -20 the prefix is empty
            // and the formatter's own minus sign produces "-20".
            val prefix = if (points >= 0) "+" else ""
            val formattedPoints = numberFormat.format(points)
            Text(
                text = prefix + formattedPoints,
                textAlign = TextAlign.End,
                style = CustomFont.bodyStyle.copy(
                    color = colorScheme.textPrimary,
                    fontWeight = FontWeight.Normal,
                ),
            )
            Spacer(modifier = Modifier.width(4.dp))
            AsyncImageEx(
                "file:///android_asset/vector/points/point.svg",
                null,
                Modifier.width(12.dp),
                contentScale = ContentScale.Fit,
            )
        }
    }

    /**
     * 渲染兑换商品记录
     */
    @Composable
    fun RedemptionItem(order: RedemptionOrder) {
        // These sizes are declared once here. imageSize also sets the text column's minimum
        // height, so that column is never shorter than the picture.
        val maxWeight = 1f
        val imageSize = 96.dp
        val borderRadius = 12.dp
        val labelWidth = 50.dp
        val labelHeight = 14.dp
        val imagePadding = 8.dp
        val typeHorizontalPadding = 16.dp
        val typeVerticalPadding = 10.dp

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = typeHorizontalPadding, vertical = typeVerticalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 已使用的订单在图片角上显示 "Used" 标签，否则标签透明
            val (labelText, labelBackgroundColor, labelTextColor) = if (order.orderCompleted) {
                // Completed orders get a visible band with the "Used" text on the image's
                // top-start corner.
                Triple("Used", Color(0xFFD62D24), Color.White)
            } else {
                // Open orders pass empty text and transparent colors, so the same
                // drawDiagonalLabel chain runs in both states and draws nothing that can be seen.
                Triple("", Color.Transparent, Color.Transparent)
            }
            val labelTextStyle = TextStyle(
                color = labelTextColor,
                fontSize = 9.sp,
                fontWeight = FontWeight.Bold,
            )
            val context = LocalContext.current
            // Coil loads productImg with crossfade on. The builder needs the Android context read
            // from LocalContext during composition.
            val imageRequest = ImageRequest.Builder(context)
                .data(order.productImg)
                .crossfade(true)
                .build()
            // Modifier order matters here. size fixes the box at 96dp. The clip shapes it, the
            // background fills the clipped area and the label is drawn over that. padding(8dp)
            // comes last and insets only the loaded picture, so the picture is 96 - 2×8 = 80dp
            // across.
            AsyncImage(
                model = imageRequest,
                contentDescription = null,
                modifier = Modifier.size(imageSize).clipWithShape(cornerShape())
                        .background(colorScheme.brandPrimaryDarker).drawDiagonalLabel(
                    text = labelText,
                    color = labelBackgroundColor,
                    textStyle = labelTextStyle,
                    bandWidth = labelWidth,
                    alignment = Alignment.TopStart,
                ).padding(imagePadding),
            )
            Spacer(modifier = Modifier.width(10.dp))
            // With heightIn(min = imageSize), SpaceBetween pins the name to the top and the cost
            // row to the bottom of a column at least 96dp tall, lining both up with the image
            // edges.
            Column(
                modifier = Modifier
                    .weight(maxWeight)
                    .heightIn(min = imageSize),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(
                    text = order.productName,
                    modifier = Modifier.fillMaxWidth(),
                    style = CustomFont.titleStyle.copy(
                        color = colorScheme.textPrimary,
                        fontWeight = FontWeight.Medium,
                    ),
                )
                Spacer(modifier = Modifier.height(4.dp))
                // redeemDate is divided by 1000 before it is formatted, so 1700000000000 becomes
                // 1700000000. The second argument is passed as true.
                Text(
                    text = formatTime(order.redeemDate.toLong() / 1000, true),
                    style = CustomFont.bodyStyle.copy(
                        color = colorScheme.textSecondary,
                        fontSize = 11.sp,
                    ),
                )
                Spacer(modifier = Modifier.height(imagePadding))
                // SpaceBetween puts the cost on the left and the view button on the far right,
                // whatever the cost's width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The icon reuses labelHeight (14dp) for its height, with a width of 13dp.
                        AsyncImageEx(
                            "file:///android_asset/vector/points/point.svg",
                            null,
                            Modifier
                                .width(13.dp)
                                .height(labelHeight),
                            contentScale = ContentScale.Fit,
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(
                            text = numberFormat.format(order.points).toString(),
                            style = CustomFont.titleStyle.copy(
                                color = colorScheme.textPrimary,
                                fontWeight = FontWeight.Normal,
                            ),
                        )
                    }
                    // The navigator is read here because a CompositionLocal can only be read
                    // during composition, not inside the click lambda. The lambda captures this
                    // value instead.
                    val navigator = LocalNavigator.current
                    // clickable comes after background but before padding, so the whole 56×22dp
                    // minimum area, padding included, responds to taps. RoundedCornerShape(3) uses
                    // a 3 percent corner radius.
                    Box(
                        modifier = Modifier
                            .widthIn(min = 56.dp)
                            .heightIn(min = 22.dp)
                            .background(colorScheme.brandPrimary, RoundedCornerShape(3))
                            .clickable {
                                handleOrderNavigation(navigator, order)
                            }
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(R.string.view_button_text),
                            style = CustomFont.bodyStyle.copy(
                                color = Color.White,
                            ),
                        )
                    }
                }
            }
        }
    }
}

/** Opens a redemption order in its detail page. */
fun handleOrderNavigation(navigator: com.transsion.tecnospot.ui.widget.NavigatorController, order: RedemptionOrder) {
    // Only orderId reaches the detail page. Any other order fields the page shows must come from
    // that id.
    navigator.push { RedemptionOrderDetailPage(order.orderId) }
}
