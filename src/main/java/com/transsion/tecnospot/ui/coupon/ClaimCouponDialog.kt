/*
 * A Compose dialog for claiming either a single coupon, with the name, phone and selected store
 * the user enters, or a coupon package, which sends no form data. A remembered StoreListPage2Model
 * loads the stores when the dialog opens and supplies the chosen store id at click time. The claim
 * runs in a coroutine behind a loading dialog; its failure is turned into a message by error code,
 * and one code also pops the screen. CouponTextField wraps OsBaseTextField and tracks its own
 * focus in local state.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.CouponPackage
import com.transsion.tecnospot.model.ExceptionWithErrCode
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.StoreListSource
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.others.CustomFont
import com.transsion.tecnospot.ui.others.DialogUtil
import com.transsion.tecnospot.ui.others.OsBaseTextField
import com.transsion.tecnospot.ui.others.OsTextFieldValidator
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.LocalScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ClaimCouponDialog(coupon: Coupon? = null, couponPackage: CouponPackage? = null) {
    // With neither argument, the exception is thrown from an effect coroutine, so it surfaces
    // after composition; the return skips drawing any UI.
    if (coupon == null && couponPackage == null) {
        LaunchedEffect(Unit) { throw RuntimeException("!!ClaimCouponDialog: parameter required") }
        return
    }

    // true when a single coupon is claimed, false when a coupon package is claimed
    val isCouponOrPackage = coupon != null

    val context = LocalContext.current
    // Claim coroutines launched from this scope are cancelled when the dialog leaves composition.
    val scope = rememberCoroutineScope()
    val screen = LocalScreen.current
    val navigator = LocalNavigatorController.current

    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        val nameFocusRequester = remember { FocusRequester() }
        // Requires the hosting context to be a FragmentActivity, otherwise the cast throws;
        // remember keeps one model for the dialog's lifetime, with a Coupon source for a single
        // coupon and null for a package.
        val storeListPageModel = remember {
            StoreListPage2Model(context as FragmentActivity, scope, coupon?.let { StoreListSource.Coupon(it.id) })
        }
        val nameState = rememberTextFieldState()
        val phoneState = rememberTextFieldState()
        val nameValidator = remember { OsTextFieldValidator { _, _ -> null } }
        val phoneValidator = remember { OsTextFieldValidator { _, _ -> null } }

        // Request focus on the name input shortly after the dialog opens and load the store list
        LaunchedEffect(Unit) {
            // A child launch lets the 200 ms focus delay run alongside loadStores instead of
            // waiting for it to finish.
            launch {
                delay(200)
                nameFocusRequester.requestFocus()
            }
            storeListPageModel.loadStores()
        }

        Column(modifier = Modifier.fillMaxWidth()) {
            CouponTextField(
                Modifier.fillMaxWidth(),
                nameState,
                "Name",
                nameFocusRequester,
                KeyboardType.Text,
                nameValidator
            )
            CouponTextField(
                Modifier.fillMaxWidth(),
                phoneState,
                "Phone",
                null,
                KeyboardType.Phone,
                phoneValidator
            )
            BasicText(
                text = "Claim",
                modifier = Modifier.clickable {
                    // Field text and store are read at click time, so later edits don't affect a
                    // claim already in flight.
                    val name = nameState.text.toString()
                    val phone = phoneState.text.toString()
                    // With no store selected, an empty id is sent.
                    val finalStoreId = storeListPageModel.selectedStore.value?.id.orEmpty()
                    scope.launch {
                        DialogUtil.showLoadingDialogAutoDismiss(navigator, context.getString(R.string.loading)) {
                            if (coupon != null) {
                                // getOrThrow rethrows a failed request's exception so it ends up
                                // in the onFailure branch below.
                                coupon.request(name, phone, finalStoreId).getOrThrow()
                            } else {
                                // The package claim takes no name, phone or store, so those fields
                                // are ignored in this mode.
                                couponPackage!!.request().getOrThrow()
                            }
                        }.onSuccess {
                            SpecialUtil.showMessage(context)
                        }.onFailure { e ->
                            // map error codes to friendly message
                            var closeScreen = false
                            // Example: a single coupon failing with code 5010 gives the
                            // already-claimed text and sets closeScreen; 5012 gives the stock tip;
                            // a package failing with 7008 or 7013 gives the already-claimed text
                            // but keeps the dialog open; any other code or exception type gives
                            // null.
                            val specialMsg = when {
                                e is ExceptionWithErrCode && isCouponOrPackage -> when (e.code) {
                                    5010 -> {
                                        closeScreen = true
                                        context.getString(R.string.coupon_already_claimed)
                                    }
                                    5012 -> context.getString(R.string.tip_insufficient_stock)
                                    else -> null
                                }
                                e is ExceptionWithErrCode && !isCouponOrPackage -> when (e.code) {
                                    in listOf(7008, 7013) -> { context.getString(R.string.coupon_already_claimed) }
                                    else -> null
                                }
                                else -> null
                            }

                            // The exception is passed along with the message, which may be null.
                            SpecialUtil.showMessage(context, message = specialMsg, throwable = e)
                            if (closeScreen) {
                                // Only the single-coupon 5010 case reaches here; if no screen is
                                // provided, nothing is popped.
                                screen?.pop(null)
                            }
                        }
                    }
                }
            )
        }
    }
}

@Composable
fun CouponTextField(
    modifier: Modifier,
    state: TextFieldState,
    placeholder: String,
    focusRequester: FocusRequester?,
    keyboardType: KeyboardType,
    validator: OsTextFieldValidator
) {
    // Holds the field's current focus state, written by onFocusChanged below and read lazily by
    // the hasFocus lambda.
    val focusValidationError = remember { mutableStateOf(false) }
    val extraModifier: (Modifier) -> Modifier = { it }

    // Only the name field passes a requester; the phone field passes null and gets a plain
    // Modifier.
    val focusModifier = if (focusRequester != null) {
        Modifier.focusRequester(focusRequester)
    } else {
        Modifier
    }

    // The focus modifiers go in the first argument and the caller's modifier, extended with focus
    // validation, in the second.
    OsBaseTextField(
        extraModifier(focusModifier.onFocusChanged { focusValidationError.value = it.isFocused }),
        modifier.withFocusValidation(
            validator = validator,
            hasFocus = { focusValidationError.value }
        ),
        state,
        lineLimits = TextFieldLineLimits.SingleLine,
        text = placeholder,
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType
        ),
        validator = validator,
        textStyle = textFieldStyle(),
    )

}

@Composable
fun placeholderColor(): Color {
    val color = Color(0xFF000000).copy(alpha = 0.12f)
    // The color is rebuilt on each call and adjusted through OsColorScheme's extension.
    return with(OsColorScheme) { color.autoDarkModeColor2() }
}

@Composable
fun textFieldStyle(): TextStyle {
    // The text color follows whatever scheme LocalOsColorScheme provides at this point in the
    // tree.
    return CustomFont.defaultStyle.copy(color = LocalOsColorScheme.current.textPrimary, fontWeight = FontWeight(415))
}

fun Modifier.withFocusValidation(
    validator: OsTextFieldValidator? = null,
    hasFocus: () -> Boolean = { false },
    contentPadding: PaddingValues? = null,
    onFocus: (() -> Unit)? = null,
): Modifier = composed {
    Modifier.onFocusChanged {
        // onFocus runs each time the element gains focus, not when it loses it, and does nothing
        // when null.
        if (it.isFocused) {
            onFocus?.invoke()
        }
    }
}
