/*
 * Renders the confirm row of a points-redemption dialog: one half cancels by calling
 * onDismiss(false), the other is a button whose label and tap action follow the state of a shared
 * LoadableValue holding the order. Tapping while the state is initial or failed launches a suspend
 * submission that logs in, submits the order, retries once after a fresh login if the session
 * expired, then deducts the points from the cached user info and persists the login state. Once an
 * order is loaded, the same button calls onDismiss(true) and pushes the order detail page. The
 * dialog creates the order state once and passes it to the button, so both read the same state.
 */
package com.transsion.tecnospot.ui.point_mall

import android.widget.Toast
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.I18nUtil
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.widget.LocalNavigator
import com.transsion.tecnospot.ui.widget.NavigatorController
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

@Composable
fun RowScope.RedeemConfirmButton(
    detail: RedemptionItemDetail,
    orderState: LoadableValue<RedemptionOrder>,
    onDismiss: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val navigator: NavigatorController = LocalNavigator.current
    // Remembered with orderState, the row scope, detail and context as keys, so it is rebuilt only
    // when one of them changes; it returns a Result so the tap handler can record success without
    // catching anything itself.
    val submitRedemptionOrder = remember<suspend () -> Result<Unit>>(orderState, this, detail, context) {
        {
            // Loading is set before login starts, so repeated taps during login or the request
            // fall into the Loading branch of the tap handler and are ignored.
            orderState.setLoading()
            runCatching {
                // A null login result counts as the user backing out and becomes
                // CanceledLoginException, which the failure branch below reports without a toast.
                TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()
                // Taken right after the first login succeeds and handed to the retry login as
                // validDate.
                val loginMark = TimeSource.Monotonic.markNow()
                try {
                    orderState.setValue(
                        RemoteApi.getInstance().submitRedemptionOrder(detail.id, null)
                    )
                } catch (e: NotLoginException) {
                    // The session expired during the request: log in again and retry once
                    TecnoIdLoginModel.getInstance().login(false, validDate = loginMark) ?: throw e
                    // A second NotLoginException from this retry is not caught here and ends up in
                    // onFailure like any other error.
                    orderState.setValue(
                        RemoteApi.getInstance().submitRedemptionOrder(detail.id, null)
                    )
                }
                val model = TecnoIdLoginModel.getInstance()
                // The deduction runs only after an order was stored, and a null info is passed
                // back unchanged; for example a balance of 500 and an item costing 200 leaves 300.
                model.updateLoginInfo { info ->
                    if (info != null) {
                        info.userInfo.tPoints -= detail.points
                    }
                    info
                }
                // Saves the login state again so it includes the deducted balance.
                model.persistLoginState()
                Toast.makeText(
                    context,
                    context.getString(R.string.tip_successful_redemption),
                    Toast.LENGTH_SHORT
                ).show()
            }.onFailure { e ->
                e.printStackTrace()
                // The error state switches the label to retry and lets a later tap submit again.
                orderState.setError(e)
                // A canceled login gets no message; other errors go through I18nUtil, and if that
                // yields null no toast is shown either.
                val message = if (e is CanceledLoginException) {
                    null
                } else {
                    I18nUtil.getErrorMessage(context, e)
                }
                if (message != null) {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
    val accentColor = Color(0xFF0166FF)
    Box(
        Modifier
            .weight(1f, true)
            .fillMaxHeight(1f)
            .pointerInput(Unit) {
                // Loading ignores taps, initial and error states submit, and any other state is
                // handled as a finished order.
                detectTapGestures(onTap = {
                    when (orderState.getState()) {
                        is LoadingState.Loading -> Unit
                        LoadingState.Initial, is LoadingState.Err -> coroutineScope.launch {
                            val result = submitRedemptionOrder()
                            // Sent only after the submission finishes, with the Result's success
                            // flag, so both successful and failed attempts are tracked.
                            trackClick("pointsdetail", "exchange_click") {
                                putString("id", detail.id.toString())
                                putString("success", result.isSuccess.toString())
                            }
                        }
                        else -> {
                            onDismiss(true)
                            // If no order value is present, the dialog is only dismissed and no
                            // page is pushed.
                            orderState.valueOrNull?.let { navigator.push { RedemptionOrderDetailPage(it.orderId) } }
                        }
                    }
                })
            },
        contentAlignment = Alignment.Center
    ) {
        // The label mirrors the tap branches: confirm for initial, a spinner while loading, retry
        // after an error, and view for a finished order.
        when (orderState.getState()) {
            LoadingState.Initial -> Text(
                stringResource(R.string.confirm),
                style = TextStyle(
                    color = accentColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.11.sp
                )
            )
            is LoadingState.Loading -> Box(
                Modifier.size(16.dp),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(color = accentColor, strokeWidth = 2.dp)
            }
            is LoadingState.Err -> Text(
                stringResource(R.string.retry),
                style = TextStyle(
                    color = accentColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.11.sp
                )
            )
            else -> Text(
                stringResource(R.string.view_button_text),
                style = TextStyle(
                    color = accentColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.11.sp
                )
            )
        }
    }
}

@Composable
fun RedeemConfirmDialog(
    redemptionItem: RedemptionItemDetail,
    onDismiss: (Boolean) -> Unit,
) {
    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        // Remembered inside the dialog, so the order state lives as long as this dialog and starts
        // out in its initial state.
        val loadableOrderState = remember { LoadableValue<RedemptionOrder>() }
        // Cancel always passes false; only the confirm button passes true, and only once the order
        // is done.
        val cancel = { onDismiss(false) }
        Row(Modifier.fillMaxWidth()) {
            Box(
                Modifier
                    .weight(1f, true)
                    .fillMaxHeight(1f)
                    .pointerInput(Unit) {
                        detectTapGestures(onTap = { cancel() })
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(stringResource(android.R.string.cancel))
            }
            RedeemConfirmButton(redemptionItem, loadableOrderState, onDismiss)
        }
    }
}
