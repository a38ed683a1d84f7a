/*
 * Handles the redeem form's submit. For store-pickup items it checks the name, then the phone,
 * then the selected store, sets the error of the first one missing and stops; if all are present
 * it packs them into a triple. Other items go on with a null triple. It then pushes a warning
 * dialog: confirming runs ExchangeClickAction, and cancelling logs a click and pops the dialog.
 */
package com.transsion.tecnospot.ui.point_mall

import android.content.Context
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.others.OsTextAlertDialog
import com.transsion.tecnospot.ui.others.OsTextFieldValidator
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import com.transsion.tecnospot.ui.widget.LocalScreen
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import com.transsion.tecnospot.ui.widget.TimedSlideTransition
import kotlinx.coroutines.CoroutineScope

class RedeemSubmitAction(
    val item: RedemptionItemDetail,
    val nameState: TextFieldState,
    val phoneState: TextFieldState,
    val storeModel: StoreListPage2Model,
    val nameValidator: OsTextFieldValidator,
    val context: Context,
    val phoneValidator: OsTextFieldValidator,
    val storeValidator: OsTextFieldValidator,
    val countryCodeState: TextFieldState,
    val navigator: NavigatorController,
    val screen: Screen,
    val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        val redemptionItemDetail = item
        // This stays null unless the item is store pickup; its shape is (name, (country code,
        // phone), store id).
        var triple: Triple<String, Pair<String, String>, String>? = null
        // Store pickup needs a name, a phone number and a selected store before confirming
        if (redemptionItemDetail.itemType.storePickup) {
            val name = nameState.text.toString()
            val phone = phoneState.text.toString()
            val storeId = storeModel.currentSelectedStore?.id
            // Only the name is trimmed, so a name made only of spaces counts as empty; the phone
            // is checked as typed.
            if (name.trim().isEmpty()) {
                nameValidator.error = context.getString(R.string.please_enter_your_name)
                return
            }
            if (phone.isEmpty()) {
                phoneValidator.error = context.getString(R.string.please_enter_your_phone)
                return
            }
            // Only the store error is also shown as a message, on top of the validator error.
            if (storeId == null) {
                storeValidator.error = context.getString(R.string.please_select_a_store)
                SpecialUtil.showMessage(context, storeValidator.error, null)
                return
            }
            // An error already set on any of the three validators still blocks the submit, even
            // when all three values are present.
            if (nameValidator.error != null || phoneValidator.error != null || storeValidator.error != null) {
                return
            }
            triple = Triple(name, Pair(countryCodeState.text.toString(), phone), storeId)
        }
        // This val copy gives the pushed lambda and the remember keys a value that cannot be
        // reassigned.
        val triple2 = triple
        navigator.push(TimedSlideTransition) {
            // This is the dialog's own screen; confirming and cancelling both pop it.
            val localScreen = LocalScreen.current!!
            val warning = stringResource(R.string.tip_place_order_warning)
            // The confirm action is rebuilt when any of its seven inputs changes.
            val onConfirm = remember(localScreen, scope, navigator, redemptionItemDetail, triple2, context, screen) {
                ExchangeClickAction(localScreen, scope, navigator, redemptionItemDetail, triple2, context, screen)
            }
            val onDismiss = remember(redemptionItemDetail, localScreen) {
                {
                    // Cancelling still logs exchange_click, with the item id as a string.
                    trackClick("pointsdetail", "exchange_click") { putString("id", redemptionItemDetail.id.toString()) }
                    localScreen.pop(null)
                }
            }
            OsTextAlertDialog(null, warning, onPositiveClick = onConfirm, onNegativeClick = onDismiss)
        }
    }
}
