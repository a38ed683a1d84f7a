/*
 * Shows the detail page of a coupon the member has received, after making sure the member is
 * logged in. CouponDetailPage hands only the id and code to CouponDetailPageRaw, which keeps a
 * LoadableValue, fetches the coupon through RemoteApi and logs in again once if the server reports
 * no login. Once a value is present, CouponDetailPageContent draws the fields, the QR code and one
 * action button. Until then, a blank page is drawn that reloads when tapped. The button either
 * opens the independent site's eligible-products web page or pushes a store list, depending on
 * whether the coupon comes from an independent site.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.fragment.app.FragmentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.CanceledLoginException
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.CouponStatus
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.NotLoginException
import com.transsion.tecnospot.model.RemoteApi
import com.transsion.tecnospot.model.SpecialModel
import com.transsion.tecnospot.model.StoreListSource
import com.transsion.tecnospot.model.indep.IndependentSiteModel
import com.transsion.tecnospot.model.user.TecnoIdLoginModel
import com.transsion.tecnospot.ui.ScriptMappingFoldable
import com.transsion.tecnospot.ui.ScriptMappingType
import com.transsion.tecnospot.ui.point_mall.VerificationInfoView
import com.transsion.tecnospot.ui.theme.LocalOsColorScheme
import com.transsion.tecnospot.ui.product_mall.StoreListPage2
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.TspotWebView
import java.text.DateFormat
import java.util.Date
import kotlin.time.TimeSource
import kotlinx.coroutines.launch

@Composable
fun CouponDetailPage(item: Coupon) {
    // Only the id and code are passed on, so the page always fetches the coupon again instead of
    // showing the fields of the given item.
    CouponDetailPageRaw(item.id, item.code)
}

/**
 * Expects a coupon whose status is Received, because the start time, expiry, QR code and
 * introduction are read from that status. A NotReceived status throws during composition.
 */
@Composable
fun CouponDetailPageContent(coupon: Coupon){

    //这种状态大概率是出现错误了，直接不给看
    val c = when(val status = coupon.status){
        is CouponStatus.NotReceived -> throw Exception("is CouponStatus.NotReceived")
        is CouponStatus.Received -> status
    }
    // The whole page scrolls, and the navigation bar inset is added as padding so the last section
    // is not drawn under the system bar.
    Column(modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(WindowInsets.navigationBars.asPaddingValues()),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(LocalOsColorScheme.current.layerHigh, RectangleShape)
            .padding(horizontal = 12.dp, vertical = 20.dp)
        ) {
            CouponDetailWrapper(
                stringResource(R.string.name),
                coupon.name
            )
            Spacer(Modifier.height(30.dp))
            // A coupon without a code shows "-" here, while the eligible-products link needs a
            // code and opens nothing without one.
            CouponDetailWrapper(
                stringResource(R.string.coupon_code), coupon.code ?: "-"
            )
            Spacer(Modifier.height(30.dp))
            // The quantity is fixed at x1 and is not read from the coupon.
            CouponDetailWrapper(
                "Qty",
                "x1"
            )
            // A composable lambda, so remember can cache each formatted date by its timestamp.
            // Date takes epoch milliseconds, so a time of 0 shows as the first day of 1970 in the
            // device's default date format.
            val formatTime: @Composable (Long) -> String = { time ->
                remember(time) { DateFormat.getDateInstance().format(Date(time)) }
            }
            Spacer(Modifier.height(30.dp))
            // The start time is passed as is, while the expiry is converted with toLong before
            // formatting.
            CouponDetailWrapper(
                stringResource(R.string.valid_period),
                "${formatTime(c.startTime)} ~ ${formatTime(c.expiredTime.toLong())}"
            )
        }
        VerificationInfoView()
        // The QR code section appears only when the status carries a code, and the code is shown
        // as plain text.
        c.qrCode?.let { qrCode ->
            CouponDetailSection(
                stringResource(R.string.qr_code)
            ) {
                Text(text = qrCode)
            }
        }

        val controller = LocalNavigatorController.current
        // Picks which action button is shown. Only the store-list branch shows the introduction.
        val isSub = coupon.fromIndependentSite

        if (isSub){
            // The independent-site model may be null, in which case tapping the button does
            // nothing.
            val model = SpecialModel.getInstance().independentSiteModel
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 44.dp)
                    .background(Color(0xFF008BFF), RectangleShape)
                    .clickable { model?.openEligibleProducts(controller, coupon) },
                contentAlignment = Alignment.Center
            ){
                Text(
                    text = stringResource(R.string.coupon_eligible_products),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.11.sp
                    )
                )
            }

        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 44.dp)
                    .background(Color(0xFF008BFF), RectangleShape)
                    .clickable { controller.openStoreList(coupon) },
                contentAlignment = Alignment.Center
            ){
                Text(
                    text = stringResource(R.string.find_a_store2),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        letterSpacing = 0.11.sp
                    )
                )
            }
            // The introduction is destructured into a title and a description, drawn one after the
            // other.
            c.introduction?.let { (title, description) ->
                CouponDetailSection(
                    stringResource(R.string.introduction)
                ) {
                    Text(text = title)
                    Text(text = description)
                }
            }
        }

        // The instructions section is shown for both kinds of coupon whenever describe is not
        // null.
        coupon.describe?.let {
            CouponDetailSection(
                stringResource(R.string.instructions)
            ) {
                Text(text = it)
            }
        }
        Spacer(Modifier.height(20.dp))
    }
}

@Composable
fun CouponDetailPageRaw(id: String, code: String?) {
    // Kept without keys, so the same holder survives a change of id or code. The next load marks
    // it as loading and then replaces its value.
    val couponDetail = remember { LoadableValue<Coupon>()}

    // Rebuilt when the id or code changes, so the suspend lambda always fetches the current
    // coupon. Both the first load and tap reloads call this lambda.
    val loadDetail = remember(id, code) {
        suspend {
            // Marks the holder as loading before the login and the request run.
            couponDetail.setLoading()
            runCatching {
                // A null result from login means the member declined to log in. The thrown
                // CanceledLoginException ends in onFailure like any other error.
                TecnoIdLoginModel.getInstance().login(true) ?: throw CanceledLoginException()
                // Time of the first request, handed to the re-login below
                val requestStart = TimeSource.Monotonic.markNow()
                try {
                    couponDetail.setValue(RemoteApi.getInstance().fetchReceivedCouponDetail(id, code))
                } catch (e: NotLoginException){
                    // On NotLoginException, the member is logged in again and the fetch is tried
                    // once more. If this login also returns null, the original exception is
                    // rethrown. A second NotLoginException from the retry is not caught here and
                    // reaches onFailure.
                    TecnoIdLoginModel.getInstance().login(false, validDate = requestStart) ?: throw e
                    couponDetail.setValue(RemoteApi.getInstance().fetchReceivedCouponDetail(id, code))
                }
            }.onFailure {
                // Every failure is printed and stored as the error, and no value is set, so the
                // page stays blank.
                it.printStackTrace()
                couponDetail.setError(it)
            }
        }
    }

    // Keyed on the id and code, so the detail loads when the page enters composition or the coupon
    // changes. Other later loads come only from tapping the blank page.
    LaunchedEffect(id, code){
        loadDetail()
    }

    // A scope bound to this composition, so a reload started by a tap is cancelled when the page
    // leaves.
    val scope = rememberCoroutineScope()

    ScriptMappingFoldable(ScriptMappingType.ByWidth(360f)) {
        val coupon = couponDetail.getValueOrNull()
        // Without a value, a blank box is drawn instead of the content.
        if (coupon != null) {
            CouponDetailPageContent(coupon)
        } else {
            // Tapping the empty page loads the detail again
            Box(modifier = Modifier
                .fillMaxSize()
                .clickable { scope.launch { loadDetail() } })
        }
    }
}

/**
 * Opens the web page of the independent site that lists the products the member's [coupon] is good
 * for, by its write-off code; a coupon without a code opens nothing.
 */
fun IndependentSiteModel.openEligibleProducts(controller: NavigatorController, coupon: Coupon) {
    // Nothing opens when the site has no mall API URL.
    val siteUrl = siteItem.independentSiteMallApiUrl ?: return
    val code = coupon.code ?: return
    // For a site URL S and code ABC, this pushes
    // S/h5/member/member/couponEligible?writeoff_code=ABC.
    controller.push { TspotWebView("$siteUrl/h5/member/member/couponEligible?writeoff_code=$code") }
}

/** Opens the stores where [coupon] can be used, loaded once the page is shown. */
private fun NavigatorController.openStoreList(coupon: Coupon) = push {
    // The pushed page needs a FragmentActivity as its context, otherwise this cast throws.
    val activity = LocalContext.current as FragmentActivity
    val scope = rememberCoroutineScope()
    // The store model is kept per activity and uses the pushed page's scope, so its loading stops
    // when that page is removed.
    val model = remember(activity) { StoreListPage2Model(activity, scope, StoreListSource.Coupon(coupon.id)) }
    // Keyed on Unit, so the stores are requested only once, when the page first enters
    // composition.
    LaunchedEffect(Unit) { model.loadStores(reloadOrLoadNext = true) }
    StoreListPage2(model, false)
}

@Composable
private fun CouponDetailWrapper(text: String, desc: String){
    Text(text = text)
    Text(text = desc)
}

@Composable
private fun CouponDetailSection(title: String, content: @Composable () -> Unit){
    Column(modifier = Modifier.fillMaxWidth()) {
        Text(text = title)
        content()
    }
}
