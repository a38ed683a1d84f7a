/*
 * Shows a full-screen confirmation dialog that summarises a product booking (edition, name, phone,
 * booking time, store) and sends it when the user confirms. BookProductConfirmDialog wraps
 * BookProductConfirmDialogBody in ScriptMappingFoldable. The body lays out the card and creates
 * one LoadableValue that it shares with ConfirmButton. ConfirmButton logs in, checks the inputs,
 * submits through RemoteApi and moves the shared value through Loading, Ok or Err. Back, Cancel
 * and the confirm button all read that value when they are triggered. While a submission runs they
 * do nothing, and after a success they call the caller's callback.
 */
package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.background
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import com.transsion.tecnospot.ui.ScriptMapping
import com.transsion.tecnospot.ui.formatTime
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.AsyncImageEx
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.ProductDetail2
import com.transsion.tecnospot.model.ProductEdition
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.product_mall.BookInfoState
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

/**
 * Entry point; the arguments are passed on in order, so onDismiss reaches the body as onConfirm
 * and is called only after a successful submission.
 */
@Composable
fun BookProductConfirmDialog(
    productDetail2: ProductDetail2,
    productDetail: ProductEdition,
    bookInfoState: BookInfoState,
    onDismiss: (NavigatorController) -> Unit
) {
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)){
        BookProductConfirmDialogBody(productDetail2, productDetail, bookInfoState, onDismiss)
    }
}

/**
 * The dialog's body (its compiler output, BookProductConfirmDialogBody.java, stays out): the body
 * is drawn in AskTheme, over a dimmed scrim.
 */
@Composable
fun BookProductConfirmDialogBody(
    detail: ProductDetail2,
    edition: ProductEdition,
    state: BookInfoState,
    onConfirm: (NavigatorController) -> Unit
) {
    AskTheme {
        val controller = LocalNavigatorController.current
        val colors = LocalOsColorScheme.current
        // The holder is created once and kept. Later passes reuse the same LoadableValue, which
        // the dismiss lambda and ConfirmButton both hold.
        val loading = remember { LoadableValue<Int>() }
        // Nothing happens while the order is being sent; after a success the caller's onConfirm
        // runs, otherwise only this dialog closes.
        val dismiss: () -> Unit = remember(controller, onConfirm) {
            {
                // The lambda is remembered only by controller and onConfirm, so it reads the
                // shared holder's state each time it runs, not the state from the pass that
                // created it.
                when (loading.getState()) {
                    is LoadingState.Ok -> onConfirm(controller)
                    is LoadingState.Loading -> Unit
                    else -> controller.popSync()
                }
            }
        }
        // The back action only calls dismiss. It ends in the same dismiss lambda that the Cancel
        // handler captures.
        BackHandler(onBack = dismiss)

        // Dimmed full-screen scrim holding the dialog card.
        Box(
            modifier = Modifier.fillMaxSize().background(Color(2785017856L), RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // A bare Modifier used as the base for every child below, so no child inherits
            // another's size or padding.
            val modifier = Modifier
            val cornerRadius = 6.dp
            // The 30dp outer padding is applied before clip and background, so it stays outside
            // the card: on a 360dp-wide screen the card is 300dp wide. Clipping before scroll and
            // background keeps the scrolled content and the fill inside the 6dp rounded corners.
            Column(
                modifier = modifier
                    .padding(30.dp)
                    .fillMaxWidth(1.0F)
                    .clip(RoundedCornerShape(cornerRadius))
                    .verticalScroll(rememberScrollState(), true)
                    .background(colors.layerHigh, RectangleShape)
                    .padding(horizontal = 16.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val titleWeight = FontWeight.Medium
                Text(
                    text = stringResource(R.string.order_information),
                    style = TextStyle(color = colors.textPrimary, fontSize = 18.sp, fontWeight = titleWeight, letterSpacing = 0.16.sp)
                )
                Spacer(modifier.height(26.dp))

                // Product row: icon followed by the edition content.
                // The same 14 sizes every icon in the dialog and also sets the spacer height
                // after the product row.
                val iconSize = 14.dp
                Row(modifier, verticalAlignment = Alignment.CenterVertically) {
                    AsyncImageEx("file:///android_asset/vector/book_confirm_dialog/编组 7.svg", null, modifier.size(iconSize))
                    // The edition goes into the product content here, and its id is read for the
                    // confirm button.
                    ScriptMapping(ScriptMappingType.ByWidth(320.0F)) {
                        // A null image is replaced by an empty string before it is passed on.
                        ProductChildView(edition.name, edition.image ?: "", edition.nameMin, edition.effectivePrice)
                    }
                }
                Spacer(modifier.height(iconSize))

                // Booking information rows: name, phone, date.
                val infoRow: @Composable (String, String) -> Unit = { img, text ->
                    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
                        AsyncImageEx(img, null, modifier.size(iconSize))
                        Spacer(modifier.width(12.dp))
                        Text(text = text, style = TextStyle(color = colors.textTertiary, fontSize = 12.sp, fontWeight = FontWeight.Medium, letterSpacing = 0.11.sp))
                    }
                    Spacer(modifier.height(iconSize))
                }
                // Name and phone are shown as typed, so an empty input gives a row with only its
                // icon.
                infoRow("file:///android_asset/vector/book_confirm_dialog/编组 6.svg", state.nameInput.value)
                infoRow("file:///android_asset/vector/book_confirm_dialog/编组 3.svg", state.phoneInput.value)
                // If there is no booking time, the date row still renders, with empty text. The
                // picked time is in milliseconds, formatTime takes seconds.
                val bookTime = state.getSelectedId()
                // Integer division drops the sub-second part, for example 90500 ms becomes 90 s
                // before formatting.
                infoRow("file:///android_asset/vector/book_confirm_dialog/date.svg", bookTime?.let { formatTime(it / 1000, true) } ?: "")

                // With no store, the whole store row is left out.
                val store = state.store.value
                if (store != null) {
                    // Name and address are stacked in a column beside the icon; unlike the info
                    // rows, no spacer follows this row, and the 40dp gap below comes next.
                    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
                        AsyncImageEx("file:///android_asset/vector/book_confirm_dialog/w_shangdian.svg", null, modifier.size(iconSize))
                        Spacer(modifier.width(12.dp))
                        Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(text = store.name, style = TextStyle(color = colors.textPrimary, fontSize = 12.sp, fontWeight = titleWeight, letterSpacing = 0.11.sp))
                            Spacer(modifier.height(8.dp))
                            Text(text = store.address, style = TextStyle(color = colors.textSecondary, fontSize = 10.sp, fontWeight = FontWeight.Normal))
                        }
                    }
                }

                // Button row: cancel and confirm.
                Spacer(modifier.height(40.dp))
                // Both buttons use the same 6dp radius as the card.
                val buttonShape = RoundedCornerShape(cornerRadius)
                Row(modifier.fillMaxWidth(1.0F), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                    val cancelColor = Color(4278225919L)
                    // The cancel box has the same 120×36dp size as the confirm button. Its tap
                    // goes through dismiss, so it is ignored during a submission and calls
                    // onConfirm after a success.
                    Box(
                        modifier = modifier
                            .width(120.dp)
                            .height(36.dp)
                            .background(colors.layerHigh, buttonShape)
                            .border(1.dp, cancelColor, buttonShape)
                            // The cancel handler captures dismiss, edition and detail.
                            .pointerInput(Unit) { detectTapGestures { dismiss() } },
                        contentAlignment = Alignment.Center
                    ) {
                        Text("Cancel", style = TextStyle(color = cancelColor, fontSize = 14.sp))
                    }
                    Spacer(modifier.width(10.dp))
                    // The shared loading holder is passed in here, so the confirm button's state
                    // changes are what dismiss sees on back or cancel.
                    ConfirmButton(edition.code, state, loading, buttonShape, onConfirm)
                }
            }
        }
    }
}

/**
 * Submits the reservation for the given edition code and shows its progress. orderState is owned
 * by the caller; this button writes Loading, then either value 1 or the error, and the caller
 * reads the same holder.
 */
@Composable
fun RowScope.ConfirmButton(
    productEditionCode: String,
    bookInfoState: BookInfoState,
    orderState: LoadableValue<Int>,
    shape: Shape,
    onDismiss: (NavigatorController) -> Unit
) {
    val scope = rememberCoroutineScope()
    val nav = LocalNavigatorController.current

    // Stable wrapper that calls onDismiss with the current navigator; it runs after a successful
    // submit and on taps once the state is Ok.
    val pop: () -> Unit = remember(nav, onDismiss) { { onDismiss(nav) } }

    // Returns the outcome as a Result so the tap handler can track success, while every failure is
    // also stored in orderState.
    val onClick: suspend () -> Result<Unit> = remember(productEditionCode, this, orderState, bookInfoState, pop) {
        suspend {
            // Set before any suspension so taps that arrive during the login or the request see
            // Loading and are ignored.
            orderState.setLoading()
            runCatching {
                val loginModel = TecnoIdLoginModel.getInstance()
                // A null login result is treated as a cancelled login and ends in the Err state.
                loginModel.login(true) ?: throw CanceledLoginException()
                // Taken right after the first login so that the retry can pass it as validDate.
                val loginMark = TimeSource.Monotonic.markNow()
                try {
                    val name = bookInfoState.nameInput.value
                    val phone = bookInfoState.phoneInput.value
                    val store = bookInfoState.store.value
                    // The booking time is not checked here; getSelectedId() is sent even when it
                    // is null.
                    if(name.isEmpty() || phone.isEmpty() || store == null){
                        throw Exception("Reservation information required")
                    }
                    RemoteApi.getInstance().submitProductReservation(
                        productEditionCode,
                        name,
                        phone,
                        store.id,
                        bookInfoState.getSelectedId()
                    )
                    // The value 1 only marks success; the state becomes Ok before pop runs.
                    orderState.setValue(1)
                    pop()
                } catch (ex: NotLoginException) {
                    // The session was rejected by the server: log in again and retry once
                    TecnoIdLoginModel.getInstance().login(false, validDate = loginMark) ?: throw ex
                    // The inputs are read and checked again before the single retry, and the
                    // submit steps are the same as above. An exception thrown here is not caught
                    // again and falls through to onFailure.
                    val name = bookInfoState.nameInput.value
                    val phone = bookInfoState.phoneInput.value
                    val store = bookInfoState.store.value
                    if(name.isEmpty() || phone.isEmpty() || store == null){
                        throw Exception("Reservation information required")
                    }
                    RemoteApi.getInstance().submitProductReservation(
                        productEditionCode,
                        name,
                        phone,
                        store.id,
                        bookInfoState.getSelectedId()
                    )
                    orderState.setValue(1)
                    pop()
                }
            }.onFailure { ex ->
                ex.printStackTrace()
                // Any failure, including a cancelled login, missing inputs or a request error,
                // ends in Err, which relabels the button as retry and lets dismiss close only the
                // dialog.
                orderState.setError(ex)
            }
        }
    }

    // Read during composition to pick the label or spinner; the tap handler reads the state again
    // at tap time.
    val loadState = orderState.getState()


    Box(
        modifier = Modifier
            .width(120.dp)
            .height(36.dp)
            .background(Color(0xFF008BFF), shape)
            .pointerInput(Unit){
                detectTapGestures{
                    // Because pointerInput(Unit) is never restarted, the handler reads the state
                    // when the tap happens instead of using loadState from the pass that installed
                    // it.
                    when (orderState.getState()) {
                        is LoadingState.Loading -> Unit
                        is LoadingState.Ok -> pop()
                        else -> scope.launch {
                            val result = onClick()
                            trackClick("productsdetail", "submit_click") {
                                mapOf("code" to productEditionCode, "success" to result.isSuccess)
                            }
                        }
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {

        // The spinner sits in a 16dp box so it fits inside the 36dp-high button.
        if(loadState is LoadingState.Loading){
            Box(modifier = Modifier.size(16.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color.White, strokeWidth = 2.dp)
            }
        }else{
            // Initial shows confirm, Err shows retry and Ok shows the view label. Any other
            // LoadingState subtype throws during composition.
            val text = when(loadState){
                is LoadingState.Ok -> stringResource(R.string.view_button_text)
                is LoadingState.Err -> stringResource(R.string.retry)
                is LoadingState.Initial -> stringResource(R.string.confirm)
                else -> throw Exception("unexpected unreachable code")
            }
            Text(
                text = text,
                style = TextStyle(color = Color.White, fontSize = 14.sp),
            )
        }


    }
}
