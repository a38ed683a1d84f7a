/*
 * Shows the user's coupons on a screen with a filter row and a list. CouponsPage creates one
 * CouponsPageModel, starts loadCoupons once, and hands the model to the themed page content. The
 * content reads the model's filtered-coupons state through ReloadableContent, then lists only
 * pending coupons under FilterView. FilterView holds two dropdown menus, each with its own state,
 * and both work on the same model.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.CouponsPageModel
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.product_mall.ScaffoldTemplate
import com.transsion.tecnospot.ui.theme.AskTheme
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.Menu
import com.transsion.tecnospot.ui.widget.MenuButton
import com.transsion.tecnospot.ui.widget.MenuContent
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.rememberMenuState

@Composable
fun CouponListView(data: List<Coupon>) {
    // The Box fills the page, so the empty indicator can be centred in the whole area rather than
    // in a collapsed list.
    Box(modifier = Modifier.fillMaxSize()) {
        // An empty list shows the indicator instead of the list. This also happens when every
        // loaded coupon is filtered out as not pending.
        if (data.isEmpty()) {
            EmptyIndicator(
                modifier = Modifier.align(
                    Alignment.Center
                ),
            )
        } else {
            val navigationInsets = WindowInsets.navigationBars.asPaddingValues()
            // The last item clears the navigation bar with 10dp to spare; with a 24dp bar, bottom
            // padding comes to 34dp.
            val bottomPadding = navigationInsets.calculateBottomPadding() + 10.dp
            LazyColumn(
                contentPadding = PaddingValues(
                    start = 12.dp,
                    top = 10.dp,
                    end = 12.dp,
                    bottom = bottomPadding
                ),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Each coupon is held in a state of its own, which its item view reads; a new order
                // puts another coupon at the index.
                items(data.size) { index ->
                    val coupon = remember(data[index]) { mutableStateOf(data[index]) }
                    CouponItemView(coupon)
                }
            }
        }
    }

}

@Composable
fun CouponsPage() {
    // The model is kept across recompositions, so loaded coupons and filter choices are not reset
    // when the page redraws.
    val model = remember {
        CouponsPageModel()
    }
    val navController = LocalNavigatorController.current

    // The Unit key makes loading run once when the page enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        model.loadCoupons()
    }

    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        CouponsPageContent(
            model = model,
            controller = navController
        )
    }
}

@Composable
private fun CouponsPageContent(model: CouponsPageModel, controller: NavigatorController) {
    AskTheme {
        // The top bar gets both the model and the navigator, so the invalid-coupons button can
        // work from the same data the list shows.
        ScaffoldTemplate(title = stringResource(R.string.my_coupons), topBar = { InvalidCouponsButton(model, controller) }) {
            // Passing the state's current value means the content redraws whenever the model
            // publishes a new filtered-coupons state.
            ReloadableContent(Modifier.fillMaxSize(), model.filteredCoupons.state.value) { state ->
                @Suppress("UNCHECKED_CAST")
                val coupons = (state as UpdatableState<List<Coupon>>).observableState.value
                Column(Modifier.fillMaxSize()) {
                    HorizontalDivider(thickness = 0.5.dp, color = LocalOsColorScheme.current.fillWeaker)
                    // The filter row sits above the list and changes the model, which then feeds a
                    // new state back through ReloadableContent.
                    FilterView(model)
                    // Coupons that can no longer be used are dropped before listing, so the list can
                    // be shorter than the data.
                    CouponListView(coupons.filter { it.isPending })
                }
            }
        }
    }
}

@Composable
fun FilterView(model: CouponsPageModel) {
    val coroutineScope = rememberCoroutineScope()
    val osColor = LocalOsColorScheme.current
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(44.dp)
            .background(
                osColor.layerHigh, RectangleShape
            )
    ) {
        // Each menu keeps its own open state, so opening the status menu does not affect the
        // currency menu.
        val stateCouponStatus = rememberMenuState()
        val stateCouponCurrency = rememberMenuState()
        Menu(
            state = stateCouponStatus,
            modifier = Modifier.weight(1f),
        ) {
            MenuButton {
                CouponTypeButtonContent(model)
            }
            MenuContent {
                CouponTypeMenuItems(model)
            }
        }
        // The 7dp vertical padding leaves the divider 30dp tall inside the 44dp row.
        VerticalDivider(
            modifier = Modifier.padding(vertical = 7.dp),
            thickness = 0.7.dp,
            color = osColor.fillWeaker
        )
        Menu(
            state = stateCouponCurrency,
            modifier = Modifier.weight(1f),
        ) {
            // Unlike the status menu, whose button and items are built here, this menu's contents
            // come from Sort, which receives the model and this menu's state.
            Sort(model, stateCouponCurrency)
        }

    }
}
