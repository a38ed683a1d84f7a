/*
 * Builds the coupon screen's small pieces: the sort and type menus, the link to the invalid
 * coupons page, a received coupon's QR code card and an image-with-text card. Each menu reads its
 * current choice from CouponsPageModel state for the button label and changes that state from its
 * items, so a choice recomposes both the label and the highlighted item. Sort items go through
 * CouponSortAction. A type item sets selectedCouponType and then calls filterCoupons. The two
 * cards take plain values and keep only the painter from rememberQrBitmapPainter.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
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
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.CouponStatus
import com.transsion.tecnospot.model.CouponsPageModel
import com.transsion.tecnospot.model.I18nUtil
import com.transsion.tecnospot.model.SortType
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.MenuButton
import com.transsion.tecnospot.ui.widget.MenuContent
import com.transsion.tecnospot.ui.widget.MenuScope
import com.transsion.tecnospot.ui.widget.MenuState
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.rememberQrBitmapPainter

/**
 * This is an extension on MenuScope, so it can only be called where such a scope is the receiver.
 * The button shows the chosen order and the content lists both orders, centred horizontally.
 */
@Composable
internal fun MenuScope.Sort(viewModel: CouponsPageModel, menuState: MenuState) {
    MenuButton {
        CouponsMenuButtonContent(viewModel)
    }
    MenuContent(alignment = Alignment.CenterHorizontally) {
        CouponsMenuItems(viewModel, menuState)
    }
}

/** The sort menu's button: the order now chosen. */
@Composable
private fun CouponsMenuButtonContent(viewModel: CouponsPageModel) {
    // Only the two date orders have labels, and any other SortType makes composition throw
    // NoWhenBranchMatchedException. A new sort type therefore needs a branch here and an item in
    // CouponsMenuItems.
    val label = when (viewModel.sortType.value) {
        is SortType.DateTimeDesc -> stringResource(R.string.latest)
        is SortType.DateTimeAsc -> stringResource(R.string.oldest)
        else -> throw NoWhenBranchMatchedException()
    }
    CouponsMenuLabel(label)
}

/** The sort menu's items; each sorts the list anew and closes the menu. */
@Composable
private fun CouponsMenuItems(viewModel: CouponsPageModel, menuState: MenuState) {
    // The full-width layerHigh background sits behind both items, so the open menu reads as one
    // panel.
    Box(Modifier.fillMaxWidth().background(LocalOsColorScheme.current.layerHigh, RectangleShape)) {
        Column {
            // Each action is remembered per viewModel and menuState, so recomposition keeps the
            // same handler. The third argument 0 goes with the latest item and 1 with the oldest;
            // swapping them would swap what the two labels do.
            val latest = remember(viewModel, menuState) { CouponSortAction(viewModel, menuState, 0) }
            CouponsMenuItem(stringResource(R.string.latest), latest)
            val oldest = remember(viewModel, menuState) { CouponSortAction(viewModel, menuState, 1) }
            CouponsMenuItem(stringResource(R.string.oldest), oldest)
        }
    }
}

/** The type menu's button: the type now chosen, or all. */
@Composable
internal fun CouponTypeButtonContent(model: CouponsPageModel) {
    // Reading the state value here subscribes the label to it, so choosing a type in
    // CouponTypeMenuItems relabels the button. A null type is shown as all.
    val couponType = model.selectedCouponType.value
    CouponsMenuLabel(if (couponType == null) stringResource(R.string.all) else I18nUtil.stringForCouponTypeName(couponType))
}

/** The type menu's items, one for each type and one for all; a choice filters the list. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun CouponTypeMenuItems(model: CouponsPageModel) {
    FlowRow(
        Modifier.fillMaxWidth().background(LocalOsColorScheme.current.layerHigh, RectangleShape).padding(9.dp),
        horizontalArrangement = Arrangement.spacedBy(9.dp),
        verticalArrangement = Arrangement.spacedBy(9.dp),
    ) {
        // A null entry in couponTypes is drawn as the all chip. It counts as selected when
        // selectedCouponType is null, because two nulls compare equal.
        for (type in model.couponTypes) {
            val selected = model.selectedCouponType.value == type
            // The handler is remembered per model and type. It sets the selection before calling
            // filterCoupons so the filter runs with the new type. Clicking the chip already chosen
            // filters again.
            val onClick = remember(model, type) {
                {
                    model.selectedCouponType.value = type
                    model.filterCoupons()
                }
            }
            // The clip comes before background and clickable, so the fill and the touch ripple
            // both follow the 4dp corners. The padding comes last, so it lies inside the tappable
            // area.
            Text(
                if (type == null) stringResource(R.string.all) else I18nUtil.stringForCouponTypeName(type),
                Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(if (selected) LocalOsColorScheme.current.brandPrimary else LocalOsColorScheme.current.fillWeakest)
                    .clickable(onClick = onClick)
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = if (selected) Color.White else LocalOsColorScheme.current.textPrimary,
                fontSize = 13.sp,
            )
        }
    }
}

@Composable
private fun CouponsMenuLabel(label: String) {
    Text(label, color = LocalOsColorScheme.current.textPrimary, fontSize = 14.sp)
}

/**
 * Each item is one full-width row. Because clickable comes before padding, the whole padded row
 * responds to taps, not only the text.
 */
@Composable
private fun CouponsMenuItem(label: String, onClick: () -> Unit) {
    Text(
        label,
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        color = LocalOsColorScheme.current.textPrimary,
        fontSize = 14.sp,
    )
}

@Composable
fun InvalidCouponsButton(viewModel: CouponsPageModel, navigator: NavigatorController) {
    // When invalidCoupons is null, nothing is drawn, not even the outer padding.
    val coupons = viewModel.invalidCoupons.value
    if (coupons != null) {
        // The handler is keyed on navigator and the list, so a new invalid list builds a new
        // handler. The page is opened by its fully qualified name with the list as its single
        // argument and null as the first argument.
        val onClick = remember(navigator, coupons) {
            {
                SpecialUtil.openComposePage(
                    null, navigator, "com.transsion.tecnospot.ui.coupon.InvalidCouponPageKt.InvalidCouponPage", listOf(coupons)
                )
            }
        }
        // RoundedCornerShape(2) takes a percentage of the shorter side, so a 20dp-high box gets
        // 0.4dp corners. The outer 12dp padding lies outside the tap area and the inner 4dp inside
        // it.
        Box(
            Modifier
                .padding(horizontal = 12.dp)
                .clip(RoundedCornerShape(2))
                .heightIn(min = 20.dp)
                .clickable(onClick = onClick)
                .padding(4.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                stringResource(R.string.invalid_coupons_button_text),
                style = TextStyle(color = LocalOsColorScheme.current.brandPrimary, fontSize = 12.sp)
            )
        }
    }
}

@Composable
fun QRCodeCard(coupon: Coupon, state: CouponStatus.Received) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // isCanUse is true when the coupon is received or can be received. It selects the veiled
        // code and the used message; otherwise the code from state is shown with the scan hint.
        val isCanUse = coupon.isReceived || coupon.canReceive
        Box(
            Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            contentAlignment = Alignment.Center
        ) {
            // The painter encodes the fixed text Expired when isCanUse holds. Otherwise it encodes
            // state.qrCode, with null turned into an empty string.
            val bitmapPainter = rememberQrBitmapPainter(if (isCanUse) "Expired" else state.qrCode.orEmpty())
            // One size serves both the image and the veil, so the veil lies exactly over the code.
            val qrSize = 140.dp

            // FillBounds stretches the bitmap to the 140dp square, whatever its own pixel size.
            Image(
                painter = bitmapPainter,
                contentDescription = null,
                modifier = Modifier.size(qrSize),
                contentScale = ContentScale.FillBounds
            )

            // Box draws later children on top, so the 70% white layer covers the image below it.
            if (isCanUse) {
                // Veil over a QR code that can no longer be scanned
                Box(
                    Modifier
                        .size(qrSize)
                        .background(Color.White.copy(alpha = 0.7f), RectangleShape)
                )
            }
        }

        if (isCanUse) {
            Spacer(Modifier.height(25.dp))
            Text(
                stringResource(R.string.the_qr_code_has_been_used),
                Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color(0xFFD01D1D),
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.14.sp
                )
            )
        } else {
            Spacer(Modifier.height(25.dp))
            Text(
                stringResource(R.string.please_scan_the_qr_code2),
                Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}

@Composable
fun ImageCard(url: String, desc: String) {
    Row(Modifier.fillMaxWidth()) {
        // The request uses the composable's context and enables crossfade, so a loaded image fades
        // in rather than appearing at once.
        val request = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(true)
            .build()
        // The light gray fill shows in the 90dp square wherever the image does not cover it, such
        // as before loading ends or after a failure.
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier
                .size(90.dp)
                .background(Color.LightGray.copy(alpha = 0.4f), RectangleShape)
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text whatever width the row has left after the 90dp image and the
        // 12dp gap, and long text wraps within it.
        Text(
            desc,
            Modifier.weight(1f),
            color = Color(0xDE222222),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.11.sp,
            lineHeight = 25.sp
        )
    }
}
