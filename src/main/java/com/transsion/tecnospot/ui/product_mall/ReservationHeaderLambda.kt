/*
 * Draws one section of a product reservation detail, chosen by `kind`: the store card, the product
 * summary, the contact rows, or the QR code block. The composable parameter is ignored, and every
 * section reads only the reservation held in the field. The QR section switches to a used-code
 * look when the order status matches, replacing the code content, adding a covering layer and
 * showing a message below.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ProductReservation
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.ui.formatDateTime
import com.transsion.tecnospot.ui.member.ModifierFactoryLambda
import com.transsion.tecnospot.ui.widget.rememberQrBitmapPainter

/**
 * Kinds above 2 all fall into the QR branch.
 */
class ReservationHeaderLambda(
    val reservation: ProductReservation,
    val kind: Int,
) : @Composable (Any) -> Unit {

    @Composable
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                // The store is rebuilt with an empty image list before display.
                val storeWithImages = Store.withImages(reservation.store, emptyList())
                // Passing a null `onClick` means the store card here has no click action.
                StoreItemViewV2(
                    store = storeWithImages,
                    onClick = null,
                    modifier = Modifier.padding(0.dp, 0.dp)
                )
            }
            1 -> {
                // An empty description is passed, so only title, image and price come from the
                // reservation.
                ProductChildView(
                    title = reservation.productTitle,
                    imageUrl = reservation.productTitleUrl,
                    description = "",
                    price = reservation.productPrice
                )
            }
            2 -> {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(18.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Each label is a string resource with ": " appended and sits in a column
                    // spaced 18dp apart.
                    ReservationInfoRow(stringResource(R.string.name) + ": ", reservation.contactName)
                    ReservationInfoRow(stringResource(R.string.phone) + ": ", reservation.contactPhone)
                    // A null arrival time shows an empty value instead of a formatted date.
                    ReservationInfoRow(
                        stringResource(R.string.reservation_arrival_time) + ": ",
                        reservation.arrivalTime?.let { formatDateTime(it) } ?: ""
                    )
                }
            }
            else -> {
                // status "201": the reservation's QR code has already been used
                val isExpired = reservation.orderStatus == "201"
                // The children of a `Box` are drawn in order, so the 180dp frame is drawn first,
                // then the 140dp QR box over it, then the optional overlay on top.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    // The 180dp box gets its look only from the composed modifier factory.
                    Box(Modifier.size(180.dp).composed(factory = ModifierFactoryLambda(10)))
                    Box(
                        modifier = Modifier.size(140.dp)
                            .background(androidx.compose.ui.graphics.v_2.e, RectangleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(
                            painter = rememberQrBitmapPainter(if (isExpired) "Expired" else reservation.qrCode),
                            contentDescription = null,
                            modifier = Modifier.fillMaxSize(),
                            contentScale = ContentScale.FillBounds
                        )
                    }
                    // This 180dp layer is the last child, so it covers both the frame and the QR
                    // image.
                    if (isExpired) {
                        Box(
                            Modifier.size(180.dp).background(
                                androidx.compose.ui.graphics.v_2.b(androidx.compose.ui.graphics.v_2.f, 0.7f),
                                RectangleShape
                            )
                        )
                    }
                }
                // The message is placed after the `Box`, below the code, and appears only in the
                // used state, 25dp under it.
                if (isExpired) {
                    Spacer(Modifier.height(25.dp))
                    Text(
                        text = stringResource(R.string.the_qr_code_has_been_used),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = Color(0xFFD01D1D),
                            fontSize = 20.sp,
                            fontWeight = androidx.compose.ui.text.font.x_2.i,
                            letterSpacing = 0.14.sp
                        )
                    )
                }
            }
        }
    }
}
