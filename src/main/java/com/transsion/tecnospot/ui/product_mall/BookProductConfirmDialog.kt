package com.transsion.tecnospot.ui.product_mall

import androidx.compose.foundation.background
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

    val pop: () -> Unit = remember(nav, onDismiss) { { onDismiss(nav) } }

    // The keys rebuild this lambda when the code, state holders or dismiss callback change.
    val onClick: suspend () -> Result<Unit> = remember(productEditionCode, this, orderState, bookInfoState, pop) {
        suspend {
            orderState.setLoading()
            runCatching {
                val loginModel = TecnoIdLoginModel.getInstance()
                // A null result from logIn is treated as the user cancelling the login, which ends
                // in the error state.
                loginModel.logIn(true) ?: throw CanceledLoginException()
                // Marks when this login finished so the retry can pass that point to logIn.
                val loginMark = TimeSource.Monotonic.markNow()
                try {
                    val name = bookInfoState.nameInput.value
                    val phone = bookInfoState.phoneInput.value
                    val store = bookInfoState.selectedId.value
                    // Checked after login, so missing fields still cost a login and end as an
                    // error showing the retry label.
                    if(name.isEmpty() || phone.isEmpty() || store == null){
                        throw Exception("Reservation information required")
                    }
                    RemoteApi.getInstance().submitProductReservation(
                        productEditionCode,
                        name,
                        phone,
                        store.storeId,
                        bookInfoState.selectedTime()
                    )
                    // The value 1 moves the state to Ok, which switches the label and makes
                    // further taps only dismiss.
                    orderState.setValue(1)
                    pop()
                } catch (ex: NotLoginException) {
                    // The session was rejected by the server: log in again and retry once
                    TecnoIdLoginModel.getInstance().logIn(false, timeMark = loginMark) ?: throw ex
                    // Inputs are read again because they may have changed while the login ran.
                    val name = bookInfoState.nameInput.value
                    val phone = bookInfoState.phoneInput.value
                    val store = bookInfoState.selectedId.value
                    if(name.isEmpty() || phone.isEmpty() || store == null){
                        throw Exception("Reservation information required")
                    }
                    RemoteApi.getInstance().submitProductReservation(
                        productEditionCode,
                        name,
                        phone,
                        store.storeId,
                        bookInfoState.selectedTime()
                    )
                    orderState.setValue(1)
                    pop()
                }
            }.onFailure { ex ->
                ex.printStackTrace()
                // Any failure, including a cancelled login, leaves the button in its error state,
                // and the next tap runs onClick again.
                orderState.setError(ex)
            }
        }
    }

    val loadState = orderState.getState()


    Box(
        modifier = Modifier
            .width(120.dp)
            .height(36.dp)
            .background(Color(0xFF008BFF), shape)
            .pointerInput(Unit){
                detectTapGestures{
                    // Reads the live state instead of loadState, because pointerInput(Unit) keeps
                    // this handler from the first composition and a captured loadState would stay
                    // stale.
                    when (orderState.getState()) {
                        is LoadingState.Loading -> Unit
                        is LoadingState.Ok -> pop()
                        else -> scope.launch {
                            val result = onClick()
                            // Sent only after onClick returns, so the success flag reflects the
                            // whole attempt.
                            trackClick("productsdetail", "submit_click") {
                                mapOf("code" to productEditionCode, "success" to result.isSuccess)
                            }
                        }
                    }
                }
            },
        contentAlignment = Alignment.Center
    ) {

        if(loadState is LoadingState.Loading){
            Box(modifier = Modifier.size(16.dp), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color.White, strokeWidth = 2.dp)
            }
        }else{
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
