/*
 * Shows a claim-coupon dialog: a dimmed full-screen column that centres a card holding a close
 * glyph, name and phone fields, a store picker and a claim button. ClaimCouponContent wraps
 * ClaimCouponBody in ThemeV2. The body remembers the field states, focus requesters, validators
 * and a StoreListPage2Model across recompositions. After the first composition, an effect loads
 * the stores and focuses the name field. The button hands all of this state, plus coupon, package
 * and enabled, to claimCoupon.
 */
package com.transsion.tecnospot.ui.coupon

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.CouponPackage
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.Store
import com.transsion.tecnospot.model.StoreListSource
import com.transsion.tecnospot.ui.ImePaddingModeEffect
import com.transsion.tecnospot.ui.TranIconFont
import com.transsion.tecnospot.ui.others.OsBaseTextField
import com.transsion.tecnospot.ui.others.OsClickableBox
import com.transsion.tecnospot.ui.others.OsTextFieldValidator
import com.transsion.tecnospot.ui.others.osDialogShape
import com.transsion.tecnospot.ui.product_mall.BasicStoreSubView
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.ThemeV2
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.Screen
import kotlinx.coroutines.CoroutineScope

/**
 * Renders nothing itself; it passes every argument unchanged to ClaimCouponBody inside ThemeV2.
 */
@Composable
internal fun ClaimCouponContent(
    screen: Screen,
    navigator: NavigatorController,
    coupon: Coupon?,
    couponPackage: CouponPackage?,
    context: Context,
    scope: CoroutineScope,
    enabled: Boolean
) = ThemeV2 {
    ClaimCouponBody(
        screen = screen,
        navigator = navigator,
        coupon = coupon,
        couponPackage = couponPackage,
        context = context,
        scope = scope,
        enabled = enabled,
    )
}

@Composable
private fun ClaimCouponBody(
    screen: Screen,
    navigator: NavigatorController,
    coupon: Coupon?,
    couponPackage: CouponPackage?,
    context: Context,
    scope: CoroutineScope,
    enabled: Boolean
) {
    val scheme = LocalOsColorScheme.current
    ImePaddingModeEffect(true)
    // Dimmed scrim behind the dialog card, darker in dark theme.
    val scrim = Color.Black.copy(alpha = if (isSystemInDarkTheme()) 0.65f else 0.2f)
    // Modifier order matters. The scrim covers the whole screen first. Then 40dp margins and the
    // system-bar and IME insets shrink the area, and wrapContentHeight centres what remains. The
    // surface is drawn only after that, so the card spans the width left after margins but is only
    // as tall as its content.
    Column(
        modifier = Modifier
            .background(scrim, RectangleShape)
            .fillMaxSize()
            .padding(40.dp, 40.dp)
            .systemBarsPadding()
            .imePadding()
            .wrapContentHeight(Alignment.CenterVertically)
            .fillMaxWidth()
            .background(scheme.surface, osDialogShape())
    ) {
        // Close glyph in the icon font at the end edge. The 12dp padding lies outside the circular
        // clip and the 4dp padding inside it, so the click ripple is a circle 4dp larger than the
        // glyph. A click dismisses the screen.
        Text(
            "\ue90e",
            modifier = Modifier
                .align(Alignment.End)
                .padding(12.dp)
                .clip(CircleShape)
                .clickable { screen.dismiss() }
                .padding(4.dp),
            style = TextStyle(
                color = LocalOsColorScheme.current.onSurfaceVariant,
                fontSize = 18.sp,
                fontFamily = TranIconFont.fontFamily
            )
        )
        // weight(1f, false) caps the form at the height left below the close glyph without forcing
        // it to fill that height.
        Column(
            modifier = Modifier
                .weight(1f, false)
                .padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            val nameState = rememberTextFieldState()
            val phoneState = rememberTextFieldState()
            val nameFocus = remember { FocusRequester() }
            val phoneFocus = remember { FocusRequester() }
            // Each validator lambda returns null for non-blank input and a non-null value for
            // blank input.
            val nameValidator = remember { OsTextFieldValidator { if (it.isBlank()) "" else null } }
            val phoneTip = stringResource(R.string.tip_phone_input_format)
            // The phone tip is read with stringResource before remember, because remember's lambda
            // is not composable and cannot call it.
            val phoneValidator = remember { OsTextFieldValidator { if (it.isBlank()) phoneTip else null } }
            val storeValidator = remember { OsTextFieldValidator { if (it.isBlank()) "" else null } }
            ClaimCouponTextField(
                Modifier.fillMaxWidth(),
                nameState,
                stringResource(R.string.please_enter_your_name),
                nameFocus,
                ImeAction.Next,
                nameValidator
            )
            ClaimCouponTextField(
                Modifier.fillMaxWidth(),
                phoneState,
                stringResource(R.string.please_enter_your_phone),
                phoneFocus,
                ImeAction.Done,
                phoneValidator
            )
            // Remembered without keys, so the model is built once with the first context and
            // scope. The cast throws ClassCastException unless context is a FragmentActivity. The
            // source is StoreListSource.Coupon(coupon.id) only when coupon is non-null. autoLoad =
            // false leaves loading to the effect below.
            val model = remember {
                StoreListPage2Model(
                    context as FragmentActivity,
                    scope,
                    coupon?.let { StoreListSource.Coupon(it.id) },
                    autoLoad = false
                )
            }
            // Keyed on Unit, so it runs once when the body enters composition. The name field gets
            // focus only after model.load() returns.
            LaunchedEffect(Unit) {
                model.load()
                nameFocus.requestFocus()
            }
            // Shared by the store card and the placeholder field, so both open the same selection
            // through the model, which also receives storeValidator.
            val onSelectStore: () -> Unit = { model.selectStore(navigator, storeValidator) }
            val store: Store? = model.selectedStore
            // The branch follows selectedStore. A chosen store appears as a tappable card; without
            // one, an empty picker field appears instead.
            if (store != null) {
                Column(
                    modifier = Modifier.storeSelectField(
                        padding = PaddingValues(10.dp),
                        onClick = { onSelectStore() }
                    )
                ) {
                    BasicStoreSubView(
                        store,
                        Modifier,
                        false,
                        claimCouponTextStyle().copy(color = scheme.onSurface, fontWeight = FontWeight(500)),
                        { onSelectStore() }
                    )
                }
            } else {
                // The field gets its own fresh text state that no other shown code reads. It shows
                // the select-a-store string, a trailing arrow, and storeValidator on both its
                // modifier and itself.
                OsBaseTextField(
                    Modifier,
                    Modifier.storeSelectField(validator = storeValidator, onClick = { onSelectStore() }),
                    rememberTextFieldState(),
                    false,
                    TextFieldLineLimits.SingleLine,
                    stringResource(R.string.please_select_a_store),
                    validator = storeValidator,
                    textStyle = claimCouponTextStyle(),
                    trailingIcon = { StoreSelectArrow() }
                )
            }
            // The coupon's own state wins; otherwise the package's state is shown.
            val state: LoadingState = coupon?.loadingState?.value ?: couponPackage!!.loadingState.value
            // The clip is applied before the primary background, so the 40dp-high button is drawn
            // with round ends. Its content follows the chosen LoadingState. A click passes that
            // same state to claimCoupon.
            OsClickableBox(
                Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .clip(CircleShape)
                    .background(scheme.primary, RectangleShape),
                content = { ClaimButtonContent(state) },
                onClick = {
                    claimCoupon(
                        state,
                        navigator,
                        screen,
                        nameState,
                        phoneState,
                        model,
                        nameValidator,
                        context,
                        phoneValidator,
                        storeValidator,
                        scope,
                        coupon,
                        couponPackage,
                        enabled
                    )
                }
            )
        }
    }
}
