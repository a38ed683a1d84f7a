/*
 * Shows a user's product reservations as a list of cards in Jetpack Compose.
 * ProductReservationListPage creates one model and gives it to its children through the
 * productReservationListPageState composition local. Its start callbacks launch
 * model.loadReservations in a coroutine. The content container draws each loaded entry with
 * ProductReservationItemView, which shows the date, the product image, the name and the store
 * address, plus a button that pushes the detail page through the navigator controller. Load-more
 * asks the model for another page and, once that call returns, sets the refresh state to Stop.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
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
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.lt.compose_views.refresh_layout.RefreshContentStateEnum
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CachedLoadableValue
import com.transsion.tecnospot.model.ProductReservation
import com.transsion.tecnospot.model.product_mall.ProductReservationListPageModel
import com.transsion.tecnospot.model.product_mall.productReservationListPageState
import com.transsion.tecnospot.ui.formatTime
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.drawDiagonalLabel
import java.util.ArrayList
import kotlinx.coroutines.launch

@Composable
fun ProductReservationItemView(item:ProductReservation){
    // The navigator is read here during composition, because CompositionLocal values can only be
    // read in composable code; the click lambda below captures it.
    val controller = LocalNavigatorController.current
    val c = LocalOsColorScheme.current
    val state = productReservationListPageState.current
    // IntrinsicSize.Max caps the card at its content's measured height, mostly the 85 dp image.
    // This gives the text column's fillMaxHeight a bounded height to fill, so its spacedBy
    // centering has room to work.
    Column(
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(1f)
            .height(IntrinsicSize.Max)
            .background(c.layerHigh, RectangleShape)
            .padding(12.dp)
    ) {
        // The date is converted to a Long and divided by 1000 before formatting. For example,
        // 1,700,000,000,123 becomes 1,700,000,000, and the remainder is dropped by integer
        // division.
        Text(
            text =formatTime(item.date.toLong() / 1000, true),
            style = TextStyle(
                color = c.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 0.09.sp,
            )
        )
        Spacer(Modifier.height(10.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only status "201" gets a visible label. Any other value gets empty text and
            // transparent colours, so drawDiagonalLabel stays in the modifier chain in every case
            // but draws nothing that can be seen.
            val (labelText,labelBg,textColor) = if (item.status == "201") {
                Triple(
                    stringResource(R.string.used),
                    Color(0xFFD62D24),
                    Color.White
                )
            } else {
                Triple("", Color.Transparent, Color.Transparent)
            }
            // Coil loads productImg asynchronously into a fixed 85 dp square and fades it in once
            // it arrives. The diagonal label is drawn over the image's top-start corner.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.productImg)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                modifier = Modifier
                    .size(85.dp)
                    .drawDiagonalLabel(
                        text = labelText,
                        color = labelBg,
                        textStyle = TextStyle(
                            color = textColor,
                            fontSize = 9.sp,
                            fontWeight = FontWeight.Normal,
                        ),
                        bandWidth = 14.dp,
                        bandOffset = 35.dp,
                        alignment = Alignment.TopStart,
                    )
            )
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives this column all the row width left over after the image, the
            // spacers and the button.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(1f),
                verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically)
            ) {
                Text(
                    text = item.productName,
                    style = TextStyle(
                        color = c.textSecondary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.09.sp,
                    )
                )
                // The quantity is fixed text and does not come from the item.
                Text(
                    text = "x1",
                    style = TextStyle(
                        color = c.textTertiary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.11.sp,
                    )
                )
                // Long store addresses are cut to three lines, ending with an ellipsis.
                Text(
                    text = item.store.address,
                    style = TextStyle(
                        color = c.textSecondary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    ),
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis
                )
            }
            Spacer(Modifier.width(5.dp))
            // The button sits at the bottom of the row, while the text column is centred. Its
            // minimum size of 74 by 24 dp keeps the tap target steady when the label text is
            // short.
            Box(
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .widthIn(min = 74.dp)
                    .heightIn(min = 24.dp)
                    .background(
                        Color(0xFF008BFF),
                        RoundedCornerShape(2.dp)
                    )
                    .clickable{
                        // Tapping the button opens the reservation's detail page.
                        controller.push { ProductReservationDetailPage(item) }
                    }
                    .padding(4.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.view_button_text),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.5.sp,
                    )
                )
            }
        }
    }
}
/**
 * 预约订单列表
 */
@Composable
fun ProductReservationListPage(){
    // remember keeps the same model across recompositions. Its reservationState starts as a cached
    // empty list before the first load.
    val model = remember {
        ProductReservationListPageModel().apply {  reservationState = CachedLoadableValue(ArrayList<ProductReservation>() ) }
    }
    val scope = rememberCoroutineScope()
    // Every composable inside this block, including each item view, reads this model through
    // productReservationListPageState.current.
    CompositionLocalProvider(
        productReservationListPageState provides model
    ){
        // The page-level onLoadMore does nothing. Paging is handled by the content container's own
        // onLoadMore below.
        ActivityPageLambda(
            title =  stringResource(R.string.product_mall_title),
            isColFull = false,
            contanier = null,
            onStart = {
                scope.launch {
                    // Coroutines started from rememberCoroutineScope are cancelled when this page
                    // leaves composition, so a load still running at that point stops with it.
                    model.loadReservations()
                }
            },
            onLoadMore = { refreshState-> },
        ){ refreshState ->
            val reservationList = model.reservationState.okValue
                // If okValue is null, orEmpty turns it into an empty list, so the container shows
                // the empty-state text instead of failing.
                ActivityPageContentContainer(
                    // A copy: the model fills one list in place, and the same list would read as
                    // unchanged.
                    list = reservationList.orEmpty().toList(),
                    emptyText = stringResource(R.string.product_init_empty_label),
                    onStart = {
                        scope.launch {
                            // The container's start callback runs the same default load as the
                            // page's start callback.
                            model.loadReservations()
                        }
                    },
                    onLoadMore = {
                        scope.launch {
                            // Load-more asks for the next page, while start and refresh use the
                            // default argument.
                            model.loadReservations(true)
                            // Stop is set in the same coroutine, only after loadReservations
                            // returns. The load-more indicator therefore stays visible until the
                            // page has loaded, and if the call throws, this line is never reached.
                            refreshState.setRefreshState(RefreshContentStateEnum.Stop)
                        }
                    },
                ){item->
                    ProductReservationItemView(item)
                }
        }
    }
}
