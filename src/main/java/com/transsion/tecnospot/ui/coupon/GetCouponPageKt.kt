/*
 * Builds the coupon detail screen in Compose: GetCouponPage and GetCouponPageRaw set up width
 * mapping, theme and a scaffold around one GetCouponPageModel. GetCouponPageContent then loads the
 * coupon into that model and shows its loading state through ReloadableContent. Once loaded,
 * CouponPageBodyContent draws the coupon card, the participating stores and the instructions, with
 * a bottom button. StoreDetailView(couponId) keeps its own StoreListPage2Model, which it loads
 * once and shares with the pushed store list. All navigation goes through
 * LocalNavigatorController, and needBackPressHandle flows from the entry point down to both the
 * back handler and the button choice.
 */
@file:JvmName("GetCouponPageKt")

package com.transsion.tecnospot.ui.coupon

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.launch

import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.StoreListSource
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.point_mall.StoreDetailView
import com.transsion.tecnospot.ui.product_mall.ElevatedButton
import com.transsion.tecnospot.ui.product_mall.ScaffoldTemplate
import com.transsion.tecnospot.ui.product_mall.StoreListPage2
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TimedSlideTransition

/**
 * Entry point with back handling turned off. Since canClaim needs needBackPressHandle, a coupon
 * opened here always shows view_button_text and opens CouponsPage2, never the claim dialog.
 */
@Composable
fun GetCouponPage(
    couponId: String,
) {
    GetCouponPageRaw(couponId = couponId, needBackPressHandle = false)
}

/**
 * Defaults needBackPressHandle to true, so callers get the system back handler and the claim
 * button unless they pass false.
 */
@Composable
fun GetCouponPageRaw(
    couponId: String,
    needBackPressHandle: Boolean = true,
) {
    ScriptMappingFoldable(mappingType = ScriptMappingType.ByWidth(360f)) {
        // One model for the page: the back action hands its coupon to the screen below.
        val model = remember { GetCouponPageModel() }
        val navigator = LocalNavigatorController.current
        AskTheme {
            // The toolbar action pops with whatever model.couponValue.getValueOrNull() gives, so
            // an unloaded coupon still lets the user leave.
            ScaffoldTemplate(
                title = stringResource(R.string.benefit_details),
                onAction = { navigator.popSync(model.couponValue.getValueOrNull()) },
            ) { padding ->
                GetCouponPageContent(Modifier.padding(padding), couponId, model, needBackPressHandle)
            }
        }
    }
}

@Composable
fun GetCouponPageContent(
    modifier: Modifier,
    couponId: String,
    model: GetCouponPageModel,
    needBackPressHandle: Boolean = true,
) {
    val navigationController = LocalNavigatorController.current
    val scope = rememberCoroutineScope()

    // Keyed on couponId, so the detail loads when this enters composition or the coupon changes.
    LaunchedEffect(key1 = couponId) {
        model.loadDetail(couponId)
    }

    // Remembered per controller and model so BackHandler gets the same lambda across
    // recompositions. Unlike the toolbar action, this pop carries no result.
    val navigationAction = remember(navigationController, model) {
        { navigationController.pop() }
    }

    // When disabled, system back is left to whatever handler sits below this screen.
    BackHandler(enabled = needBackPressHandle, onBack = navigationAction)


    // The loading, error or content view is chosen from the model's current coupon state. The
    // reload runs in the composition scope, so it is cancelled if the page leaves composition.
    ReloadableContent(
        modifier = modifier.fillMaxSize(),
        state = model.couponValue.state.value,
        onReload = {
            // Reload the coupon detail
            scope.launch { model.loadDetail(couponId) }
        }
    ) {

        // The loaded value is cast to Coupon, so content of any other type throws here.
        CouponPageBodyContent(
            coupon = it as Coupon,
            couponId = couponId,
            controller = navigationController,
            needBackPressHandle = needBackPressHandle
        )
    }
}

/**
 * Needs a FragmentActivity as the local context, since the Activity is cast again when the model
 * is built. The model is remembered without keys, so a later couponId still uses the store source
 * built from the first one.
 */
@Composable
fun StoreDetailView(couponId: String) {
    val activity = LocalContext.current as Activity
    val navigationController = LocalNavigatorController.current
    val scope = rememberCoroutineScope()
    val model = remember {
        StoreListPage2Model(
            context = activity as FragmentActivity,
            scope = scope,
            source = StoreListSource.Coupon(id = couponId),
            autoSelectFirst = true
        )
    }
    // Keyed on Unit, so stores load once each time this view enters composition, not on
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        model.loadStores()
    }

    val colorScheme = LocalOsColorScheme.current
    // Tapping anywhere in the column pushes StoreListPage2 with this same model instance, so the
    // list page starts from the stores already loaded here.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorScheme.layerHigh)
            // Opens all the stores that take the coupon.
            .clickable { navigationController.push { StoreListPage2(model, false) } }
            .padding(start = 12.dp)
    ) {
        Text(
            text = stringResource(R.string.participating_store),
            style = TextStyle(
                color = LocalOsColorScheme.current.textPrimary,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        )
        Spacer(modifier = Modifier.height(20.dp))
        // Calls the StoreDetailView overload that takes the model, chosen by parameter type, not
        // this couponId version.
        StoreDetailView(model)
    }
}

/**
 * The coupon not yet received: its card, the stores that take it, its instructions, and the button
 * that claims it (or, once claimed, shows the member's coupons).
 */
@Composable
fun CouponPageBodyContent(
    coupon: Coupon,
    couponId: String,
    controller: NavigatorController,
    needBackPressHandle: Boolean,
) {
    // The outer Box lets the button overlay the bottom centre while the column beneath scrolls on
    // its own.
    Box(Modifier.fillMaxSize()) {
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(WindowInsets.navigationBars.asPaddingValues())
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = 144.dp)
                    .padding(start = 12.dp, top = 8.dp, end = 12.dp)
            ) {
                // The card area keeps at least 144.dp of height even if the card is shorter.
                CouponNotReceivedItemView(coupon, true)
            }
            Spacer(Modifier.height(10.dp))
            Column(
                Modifier
                    .padding(horizontal = 12.dp)
                    .fillMaxWidth()
            ) {
                // Stores come first, above the instructions, and load independently of the coupon
                // detail.
                StoreDetailView(couponId)
                // No instructions means no section at all; each line gets a spacer after it.
                coupon.describe?.let { instructions ->
                    Spacer(Modifier.height(10.dp))
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .heightIn(min = 100.dp)
                            .background(LocalOsColorScheme.current.bgPrimary)
                            .padding(15.dp)
                    ) {
                        Spacer(Modifier.height(5.dp))
                        Text(
                            stringResource(R.string.instructions),
                            style = TextStyle(
                                color = LocalOsColorScheme.current.textPrimary,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold
                            )
                        )
                        Spacer(Modifier.height(20.dp))
                        // Blank lines are kept: "a\n\nb" splits into three entries, giving an
                        // empty Text and its 15.dp spacer between a and b.
                        for (line in instructions.split('\n')) {
                            Text(line)
                            Spacer(Modifier.height(15.dp))
                        }
                    }
                }
            }
            // Keeps the last content clear of the button at the bottom.
            Spacer(Modifier.height(80.dp))
        }
        // Until the coupon is claimed the button opens the claim dialog; after, the member's coupons.
        val canClaim = needBackPressHandle && coupon.requestState.getState() !is LoadingState.Ok
        // With back handling on and a request state other than Ok, the button reads get_now and
        // opens ClaimCouponDialog. Once the state is Ok, or when opened through GetCouponPage, it
        // reads view_button_text and opens CouponsPage2.
        ElevatedButton(
            Modifier.align(Alignment.BottomCenter),
            text = stringResource(if (canClaim) R.string.get_now else R.string.view_button_text),
            onClick = {
                if (canClaim) {
                    // The dialog is pushed with TimedSlideTransition, while CouponsPage2 uses the
                    // controller's default push.
                    controller.push(TimedSlideTransition) { ClaimCouponDialog(coupon) }
                } else {
                    controller.push { CouponsPage2() }
                }
            },
        )
    }
}
