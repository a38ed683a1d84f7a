/*
 * Shows one product reservation in full: the store, the product, the booker's details, a scannable
 * QR code and usage instructions. ProductReservationDetailPage builds a
 * ProductReservationDetailPageModel from the hosting Activity. When first composed, it asks that
 * model for a cached location and then a current one. It wraps the content in
 * ScriptMappingFoldable, AskTheme and a titled ScaffoldTemplate.
 * ProductReservationDetailPageContent stacks five titled sections in one centered column, each
 * filled by one of the smaller composables below it.
 */
package com.transsion.tecnospot.ui.product_mall

import android.app.Activity
import android.location.Location
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ProductReservation
import com.transsion.tecnospot.model.product_mall.ProductReservationDetailPageModel
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.formatTime
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.widget.rememberQrBitmapPainter

@Composable
fun ProductReservationDetailPage(reservationDetail: ProductReservation) {
    val context = LocalContext.current
    val model = remember {
        // The cast needs the composition's context to be an Activity; any other context throws
        // ClassCastException here on first composition.
        ProductReservationDetailPageModel(context as Activity)
    }
    val scope = rememberCoroutineScope()

    ScriptMappingFoldable(ScriptMappingType.ByWidth(360F)) {
        // Keyed on Unit, so the location requests run once each time the page enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) {
            // cached location first, then the current one
            model.obtainCachedLocation()
            // Called only after obtainCachedLocation returns, because both calls run in sequence
            // inside this one coroutine.
            model.obtainCurLocation()
        }

        // The page's frame (ReservationDetailLambda): the theme and a scaffold titled with the
        // reservation details.
        AskTheme {
            // The scaffold's padding is applied before verticalScroll, so the scrolling area stays
            // inside the padding that ScaffoldTemplate supplies.
            ScaffoldTemplate(title = stringResource(R.string.reservation_details)) { padding ->
                ProductReservationDetailPageContent(
                    modifier = Modifier.padding(padding).verticalScroll(rememberScrollState()),
                    detail = reservationDetail,
                    location = null
                )
            }
        }
    }
}

@Composable
fun ProductReservationDetailPageContent(
    modifier: Modifier = Modifier,
    detail: ProductReservation,
    location: Location?
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // titled section of the detail page
        val section: @Composable (String, @Composable () -> Unit) -> Unit = { title, content ->
            Text(title)
            content()
        }

        // Each section call places its title Text and then its content straight into this Column.
        // Titles and content therefore share its centered alignment and appear top to bottom in
        // the order of these calls.
        section(stringResource(R.string.store)) {
            // The store view receives the same location value this composable was given.
            StoreItemViewV2(detail.store, location)
        }

        section(stringResource(R.string.mall_product_title)) {
            // A reservation without a picture shows the product without one.
            ProductChildView(detail.productName, detail.productImg ?: "", "", detail.productPrice)
        }

        section(stringResource(R.string.information)) {
            // fillMaxWidth makes the info block span the whole column, so its rows start at the
            // left edge instead of being centered like the sections around them.
            ReservationInfo(
                modifier = Modifier.fillMaxWidth(),
                reservation = detail,
            )
        }

        section(stringResource(R.string.qr_code)) {
            // A plain Modifier lets the QR block take only the size of its content, so the parent
            // column centers it.
            ReservationQRCode(
                modifier = Modifier,
                reservation = detail
            )
        }

        section(stringResource(R.string.tip_reservation_inst_title)) {
            // Full width, so the instruction text wraps at the column's width and starts at the
            // left edge.
            ReservationInst(modifier = Modifier.fillMaxWidth())
        }
    }
}

/** Who booked, how to reach them and when they come (no time: the row is left out). */
@Composable
fun ReservationInfo(modifier: Modifier, reservation: ProductReservation) {
    Column(modifier = modifier) {
        // Each row is built by string concatenation: the label from resources, then ": ", then the
        // raw value.
        Text(stringResource(R.string.xn_name) + ": " + reservation.userName)
        Text(stringResource(R.string.login_by_phone) + ": " + reservation.userPhone)
        // formatTime receives the stored value divided by 1000, so a stored 5000 reaches it as 5.
        // When reservationTime is null, let skips the whole row.
        reservation.reservationTime?.let { Text(stringResource(R.string.reservation_time) + ": " + formatTime(it / 1000, true)) }
    }
}

/** The reservation's code as a QR image, with the code under it. */
@Composable
fun ReservationQRCode(modifier: Modifier, reservation: ProductReservation) {
    Column(modifier = modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The painter is asked for a 160dp bitmap and the Image is also sized 160dp, so the code
        // is drawn at the size it was rendered. A null contentDescription means screen readers
        // skip the image, while the text under it still carries the code.
        Image(rememberQrBitmapPainter(reservation.qrCode, 160.dp), null, Modifier.size(160.dp))
        Spacer(Modifier.height(8.dp))
        Text(reservation.qrCode)
    }
}

/** How the reservation is used at the store. */
@Composable
fun ReservationInst(modifier: Modifier) {
    // The modifier passed in decides the width; the detail page passes fillMaxWidth.
    Text(stringResource(R.string.tip_reservation_inst), modifier = modifier)
}
