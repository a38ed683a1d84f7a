/*
 * Builds the redeem-confirmation screen: a scrollable item summary, plus a store picker and
 * contact form when the item type's storePickup is set, above a fixed bar with the point total and
 * an order button. One StoreListPage2Model loads stores on entry and is shared by the picker, the
 * pushed store list page and the submit action. Field states and validators are created before the
 * storePickup check, so the submit action always receives them.
 */
package com.transsion.tecnospot.ui.point_mall

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.RedemptionItemDetail
import com.transsion.tecnospot.model.StoreListSource
import com.transsion.tecnospot.ui.ImePaddingModeEffect
import com.transsion.tecnospot.ui.others.CountryCodeData
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.OsClickableBox
import com.transsion.tecnospot.ui.others.OsTextFieldValidator
import com.transsion.tecnospot.ui.product_mall.StoreListPage2
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import kotlinx.coroutines.CoroutineScope

/**
 * The context must be a FragmentActivity, because it is cast to one when the model is built; scope
 * and screen are only handed on to the model and the submit action.
 */
@Composable
fun ConfirmRedeemPageContent(
    navigator: NavigatorController,
    context: Context,
    scope: CoroutineScope,
    detail: RedemptionItemDetail,
    screen: Screen,
    modifier: Modifier = Modifier,
) {
    val scheme = LocalOsColorScheme.current
    // ConsumerInfoInputView gets these states in the order first, second, third, but
    // RedeemSubmitAction takes first, third, and second later on, so reordering either call
    // changes which field each side reads.
    val firstFieldState = rememberTextFieldState()
    val secondFieldState = rememberTextFieldState()
    val thirdFieldState = rememberTextFieldState()
    // Typing in the name clears the error that the confirm button set on it.
    val fieldValidator = remember { OsTextFieldValidator { _, _ -> null } }
    // Read here because remember's block cannot call composable functions such as stringResource;
    // the validator below captures this string once.
    val phoneTip = stringResource(R.string.tip_phone_input_format)
    val phoneValidator = remember {
        // Reports no error only when every character is a digit, so "0812" passes and "+62 812"
        // gets the tip; an empty text also passes, since all() is true when there are no
        // characters.
        OsTextFieldValidator { _, text -> if ((text as CharSequence).all(Char::isDigit)) null else phoneTip }
    }
    // Its check never reports an error; its error field is only cleared by the store list's onPop
    // below, once a store has been chosen.
    val selectionValidator = remember { OsTextFieldValidator { _, _ -> null } }
    // Country code picked in the contact form; null means none has been picked yet.
    val selectionState: MutableState<CountryCodeData?> = remember { mutableStateOf(null) }
    // Remembered with no keys, so the model keeps the first detail's id for as long as this
    // composable stays in the composition, even if a different detail is passed later.
    val model = remember {
        StoreListPage2Model(context as FragmentActivity, scope, StoreListSource.RedemptionItem(detail.id.toString()), autoSelectFirst = false)
    }
    // Rebuilt whenever a different model comes, so the effect never holds an outdated
    // one.
    LaunchedEffect(model) { model.loadStores() }
    // Opens the store list; a store chosen there clears the store's error.
    val storeAction = remember(navigator, model) {
        {
            // onPop runs when the store list page is popped, so the selected store is read after
            // the user has left that page.
            navigator.push(onPop = { if (model.currentSelectedStore != null) selectionValidator.error = null }) {
                StoreListPage2(model)
            }
        }
    }
    ImePaddingModeEffect()
    // The inner column takes weight 1, so the bottom bar keeps its own height and the content
    // scrolls in the rest.
    Column(Modifier.fillMaxSize()) {
        // Scrollable content area taking the remaining height above the price bar
        Column(
            modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .padding(top = 8.dp)
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            ItemSummary(detail)
            // The store picker and contact form appear only for exchange types that need a store.
            // Field states and validators exist either way and all reach the confirm action.
            if (detail.itemType.storePickup) {
                val storeListState = remember { derivedStateOf { model.currentSelectedStore } }
                val selectAction = remember(model) { { model.currentLocation.getValueOrNull() } }
                // Rebuilt when a different storeAction comes, so opening the store list
                // always uses the latest navigation action.
                StoreSection(storeListState, selectAction, remember(storeAction) { { storeAction() } })
                ConsumerInfoInputView(firstFieldState, secondFieldState, thirdFieldState, selectionState,
                    fieldValidator, phoneValidator)
            }
        }
        // background comes before navigationBarsPadding, so the bar's color also fills the
        // navigation bar inset while the text and button sit above it.
        Row(
            Modifier
                .background(scheme.layerHigh, RectangleShape)
                .navigationBarsPadding()
                .fillMaxWidth()
                .heightIn(min = 70.dp)
                .padding(horizontal = 12.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(stringResource(R.string.total_price), style = CustomFont.style16.copy(color = scheme.textPrimary))
            Spacer(Modifier.width(8.dp))
            PointsText(detail.points)
            Spacer(Modifier.weight(1f))
            // The confirm action is rebuilt if any captured input changes. selectionValidator is
            // captured but not checked, because it is made once and never replaced.
            val confirmAction = remember(detail, firstFieldState, thirdFieldState, model, fieldValidator, context,
                phoneValidator, secondFieldState, navigator, screen, scope) {
                RedeemSubmitAction(detail, firstFieldState, thirdFieldState, model, fieldValidator, context,
                    phoneValidator, selectionValidator, secondFieldState, navigator, screen, scope)
            }
            // clip comes before background, so the rectangle fill is cut to the rounded shape;
            // RoundedCornerShape(50) means 50 percent, which gives a 20dp radius on the 40dp
            // height, so both ends are fully round.
            OsClickableBox(
                Modifier.height(40.dp).clip(RoundedCornerShape(50)).background(scheme.brandPrimary, RectangleShape),
                contentPadding = PaddingValues(20.dp, 10.dp, 20.dp, 10.dp),
                content = { Text(stringResource(R.string.place_order), style = CustomFont.style16.copy(color = Color.White)) },
                onClick = confirmAction,
            )
        }
    }
}
