/*
 * Draws coupon cards with Jetpack Compose. CouponItemView reads a Coupon through a State and picks
 * its trailing control from the coupon's status and flags. CouponNotReceivedItemView takes a plain
 * Coupon and shows its requestState in the button. Both place a 115 by 80 dp image loaded by Coil
 * with crossfade, then a weighted column with the name and the localized type name, in a Row at
 * least 110 dp tall. The use_now button goes through the private useCoupon extension, which passes
 * the coupon's id and code to the detail page.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.CouponStatus
import com.transsion.tecnospot.model.I18nUtil
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.ReceivedCouponId
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.clipWithShape
import com.transsion.tecnospot.ui.formatTime
import com.transsion.tecnospot.ui.noRippleClickable
import com.transsion.tecnospot.ui.others.cornerShape
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController

/**
 * Takes a State rather than a Coupon, so every read of item.value happens inside composition and
 * the card recomposes when that State changes. The remember blocks keyed on item rebuild only when
 * a different State object is passed in.
 */
@Composable
fun CouponItemView(item: State<Coupon>) {
    val shape = RoundedCornerShape(6.dp)
    // Modifier hook shared by the image box and the text column
    val decorate = remember(item) { { modifier: Modifier -> modifier } }
    // Clipping first keeps the image and text inside the 6 dp corners, and the border and
    // background use the same shape. heightIn lets the card grow past 110 dp when the text column
    // needs more room.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 110.dp)
            .clip(shape)
            .border(0.8.dp, OsColorScheme.autoDarkModeGray(Color(0x12000000)), shape)
            .background(LocalOsColorScheme.current.layerHigh, shape)
            .padding(horizontal = 10.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = decorate(Modifier.width(115.dp).height(80.dp)),
            contentAlignment = Alignment.Center
        ) {
            // Crop with fillMaxWidth fills the 115 by 80 box and cuts off the overflow, unlike the
            // Fit used in CouponNotReceivedItemView.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.value.img)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.Crop
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        Column(modifier = decorate(Modifier.weight(1f))) {
            Text(
                text = item.value.name,
                style = TextStyle(
                    color = LocalOsColorScheme.current.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = I18nUtil.stringForCouponTypeName(item.value.type),
                style = TextStyle(
                    color = LocalOsColorScheme.current.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.height(4.dp))
            // A NotReceived coupon shows no validity lines. A Received status supplies the
            // startTime and expiredTime used for the two lines below.
            when (val status = item.value.status) {
                is CouponStatus.NotReceived -> {}
                is CouponStatus.Received -> {
                    // The time is divided by 1000 before formatting, so 1,700,000,000,000 becomes
                    // 1,700,000,000, and the result fills the from_date format string.
                    Text(
                        text = String.format(
                            stringResource(R.string.from_date),
                            formatTime(status.startTime / 1000, true)
                        ),
                        style = TextStyle(
                            color = OsColorScheme.autoDarkModeGray(Color(0xFF999999)),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    // expiredTime is converted with toLong first, then divided by 1000 the same
                    // way for until_date.
                    Text(
                        text = String.format(
                            stringResource(R.string.until_date),
                            formatTime(status.expiredTime.toLong() / 1000, true)
                        ),
                        style = TextStyle(
                            color = OsColorScheme.autoDarkModeGray(Color(0xFF999999)),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Medium
                        )
                    )
                }
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
        val controller: NavigatorController = LocalNavigatorController.current
        // Local composable lambda, so the get_now and use_now buttons share one pill style.
        // noRippleClickable comes before padding, so the whole padded pill responds to taps.
        val actionButton: @Composable (String, () -> Unit) -> Unit = { text, onClick ->
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(Color(0xFF008BFF))
                    .noRippleClickable(onClick = onClick)
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(text = text, style = TextStyle(color = Color.White, fontSize = 12.sp))
            }
        }
        // Branch order decides the trailing slot. NotReceived wins over every flag, then
        // isPending, isReceived and canReceive are tried in turn. For example, a coupon with both
        // isPending and isReceived true gets the use_now button, not the image. When no branch
        // matches, the slot stays empty.
        if (item.value.status is CouponStatus.NotReceived) {
            actionButton(stringResource(R.string.get_now), remember { {} })
        } else if (item.value.isPending) {
            // remember keyed on controller and item keeps one click lambda across recompositions.
            // The lambda reads item.value only when tapped, so it uses the coupon that is current
            // at tap time.
            actionButton(
                stringResource(R.string.use_now),
                remember(controller, item) { { controller.useCoupon(item.value) } }
            )
        } else if (item.value.isReceived) {
            // A fixed 55 dp asset image, with no click handler, marks the isReceived case.
            AsyncImageEx(
                "file:///android_asset/vector/coupon/drawable-xxxhdpi_\u7f16\u7ec4 4\u5907\u4efd 2.png",
                null,
                Modifier.width(55.dp).height(55.dp),
                contentScale = ContentScale.Fit
            )
        } else if (item.value.canReceive) {
            // Same size and scaling as the isReceived image, but with a different asset file.
            AsyncImageEx(
                "file:///android_asset/vector/coupon/drawable-xxxhdpi_\u7f16\u7ec4 4\u5907\u4efd 3.png",
                null,
                Modifier.width(55.dp).height(55.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Coupon card whose parts are optional. The card is clickable only when onClick is given, bordered
 * only when selected, and shows a trailing button only when onButtonClick is given.
 */
@Composable
fun CouponNotReceivedItemView(
    item: Coupon,
    selected: Boolean = false,
    onClick: (() -> Unit)? = null,
    onButtonClick: (() -> Unit)? = null
) {
    val receiveState: LoadableValue<ReceivedCouponId> = item.requestState
    var modifier = Modifier.fillMaxWidth().heightIn(min = 110.dp)
    val shape: AbsoluteDalvaVioShape = cornerShape()
    // The border is added before the background and clip, so it follows the cornerShape outline.
    // Unselected cards have no border.
    if (selected) {
        modifier = modifier.border(0.8.dp, OsColorScheme.autoDarkModeGray(Color(0xFFEDEDED)), shape)
    }
    val shaped = modifier.background(LocalOsColorScheme.current.layerHigh, shape).clipWithShape(shape)
    // Without onClick, no click handler is attached. remember keyed on the callback keeps the
    // wrapper lambda stable while the same onClick keeps being passed.
    val clickable = onClick?.let {
        shaped.noRippleClickable(onClick = remember(it) { { it() } })
    } ?: shaped
    // Padding comes after the click modifier, so taps on the padding also count as card clicks.
    Row(
        modifier = clickable.padding(horizontal = 10.dp, vertical = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Fit shows the whole image within 115 by 80 dp, possibly leaving empty space, unlike the
        // Crop used in CouponItemView.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.img)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.width(115.dp).height(80.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(10.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = item.name,
                style = TextStyle(
                    color = LocalOsColorScheme.current.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = I18nUtil.stringForCouponTypeName(item.type),
                style = TextStyle(
                    color = LocalOsColorScheme.current.textSecondary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            )
        }
        if (onButtonClick != null) {
            Spacer(modifier = Modifier.width(10.dp))
            // The fixed 65 dp width keeps the row from resizing when the label and spinner swap.
            // The clip and background both use CircleShape.
            Box(
                modifier = Modifier
                    .width(65.dp)
                    .heightIn(min = 22.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF008BFF), CircleShape)
                    .noRippleClickable(onClick = remember(onButtonClick) { { onButtonClick() } })
                    .padding(4.dp),
                contentAlignment = Alignment.Center
            ) {
                val buttonLabel: @Composable (String) -> Unit = { text ->
                    Text(text = text, style = TextStyle(color = Color.White, fontSize = 12.sp))
                }
                // An Ok state with any payload shows view_button_text, Loading swaps the label for
                // a spinner, and any other state falls back to get_now. The click handler stays
                // attached in all three cases.
                if (receiveState.getState() is LoadingState.Ok<*>) {
                    buttonLabel(stringResource(R.string.view_button_text))
                } else if (receiveState.getState() is LoadingState.Loading) {
                    // The 16 dp box bounds the indicator, so the pill keeps about the same height
                    // as it has with a text label.
                    Box(modifier = Modifier.size(16.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = Color.White, strokeWidth = 2.dp)
                    }
                } else {
                    buttonLabel(stringResource(R.string.get_now))
                }
            }
        }
    }
}

/** Opens the coupon's detail page, the page that coupon-detail links open. */
private fun NavigatorController.useCoupon(coupon: Coupon) = SpecialUtil.openComposePage(
    null, this, "com.transsion.tecnospot.ui.coupon.CouponDetailPageKt.CouponDetailPageRaw", listOf(coupon.id, coupon.code)
)
