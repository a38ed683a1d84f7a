package com.transsion.tecnospot.ui.coupon

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.launch

import backhandler.BackHandler
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.StoreListSource
import com.transsion.tecnospot.model.WebViewOrCouponContent
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.ReloadableContent
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.point_mall.StoreDetailView
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.widget.LocalNavigationSystem

@Composable
fun GetCouponPage(
    couponId: String,
) {
    // Unlike GetCouponPageRaw's default, this entry point passes false for needBackPressHandle.
    GetCouponPageRaw(couponId = couponId, needBackPressHandle = false)
}

@Composable
fun GetCouponPageRaw(
    couponId: String,
    needBackPressHandle: Boolean = true,
) {
    ScriptMappingFoldable(mappingType = ScriptMappingType.ByWidth(360f)) { type ->
        WebViewOrCouponContent(
            type = type,
            couponId = couponId,
            needBackPressHandle = needBackPressHandle
        )
    }
}

@Composable
fun GetCouponPageContent(
    modifier: Modifier,
    couponId: String,
    model: GetCouponPageModel,
    needBackPressHandle: Boolean = true,
) {
    val navigationController = LocalNavigationSystem.current
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so the detail loads once when this enters composition; a new couponId on
    // recomposition does not trigger a reload.
    LaunchedEffect(key1 = Unit) {
        model.loadDetail(couponId)
    }

    // Keyed on controller and model so BackHandler receives the same lambda across recompositions.
    val navigationAction = remember(navigationController, model) {
        { navigationController.pop() }
    }

    BackHandler(onBack = navigationAction)


    // The retry runs in the composable's scope, so a pending reload is cancelled when the page
    // leaves composition.
    ReloadableContent(
        modifier = modifier.fillMaxSize(),
        state = model.couponValue.loadingState(),
        navigationAction = {
            // Reload the coupon detail
            scope.launch { model.loadDetail(couponId) }
        }
    ) {

        CouponPageBodyContent(
            couponId = couponId,
            controller = navigationController,
            needBackPressHandle = needBackPressHandle
        )
    }
}

@Composable
fun StoreDetailView(couponId: String) {
    // Precondition: the context must be a FragmentActivity, or the cast below throws
    // ClassCastException.
    val activity = LocalContext.current as Activity
    val navigationController = LocalNavigationSystem.current
    val scope = rememberCoroutineScope()
    // Built once with the first couponId and scope; later couponId values are ignored until this
    // leaves composition.
    val model = remember {
        StoreListPage2Model(
            activity = activity as FragmentActivity,
            scope = scope,
            source = StoreListSource.Coupon(couponId = couponId),
            autoSelectFirst = true
        )
    }
    LaunchedEffect(key1 = Unit) {
        model.loadStores()
    }

    val colorScheme = LocalOsColorScheme.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorScheme.background)
            .clickable {
                // The page is marked dismissed on the model before popping.
                model.markCurrentPageDismissed(true)
                navigationController.pop()
            }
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
        // Resolves to the overload taking the model, not this String one.
        StoreDetailView(model)
    }
}
