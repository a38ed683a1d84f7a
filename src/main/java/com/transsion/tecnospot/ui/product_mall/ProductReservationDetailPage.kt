package com.transsion.tecnospot.ui.product_mall

import android.app.Activity
import android.location.Location
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.facebook.appevents.cloudbridge.d_2
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.ProductReservation
import com.transsion.tecnospot.model.product_mall.ProductReservationDetailPageModel
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType

/**
 * The context is cast to Activity, so this page must be composed under an Activity context or the
 * cast throws ClassCastException.
 */
@Composable
fun ProductReservationDetailPage(reservationDetail: ProductReservation) {
    val context = LocalContext.current
    val model = remember {
        ProductReservationDetailPageModel(context as Activity)
    }
    val scope = rememberCoroutineScope()

    ScriptMappingFoldable(ScriptMappingType.ByWidth(360F)) {
        // Runs once per entry into composition, not on each recomposition.
        LaunchedEffect(Unit) {
            // cached location first, then the current one
            model.obtainCachedLocation()
            model.obtainCurLocation()
        }

        ProductReservationDetailPageContent(
            detail = reservationDetail,
            location = null
        )
    }
}

/**
 * Lays the reservation out as titled sections in this order: store, product, information, QR code,
 * instructions.
 */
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

        section(d_2.L(R.string.store)) {
            CubeReservationStoreCard(Modifier, detail.gsInstContext)
        }

        section(d_2.L(R.string.mall_product_title)) {
            // With no poolSgBasicIndex, the product view receives null instead of a PoolSgBasic.
            if (detail.poolSgBasicIndex != null)
                CategoryProductView(Modifier, PoolSgBasic.fromBasicIndex(detail.poolSgBasicIndex))
            else
                CategoryProductView(Modifier, null)
        }

        section(d_2.L(R.string.information)) {
            ReservationInfo(
                modifier = Modifier.fillMaxWidth(),
                reservation = detail,
            )
        }

        section(d_2.L(R.string.qr_code)) {
            ReservationQRCode(
                modifier = Modifier,
                reservation = detail
            )
        }

        section(d_2.L(R.string.tip_reservation_inst_title)) {
            ReservationInst(modifier = Modifier.fillMaxWidth())
        }
    }
}
