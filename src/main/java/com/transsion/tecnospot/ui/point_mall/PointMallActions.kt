/*
 * Dispatches one of several point-mall click actions, chosen by kind. Each action reads its inputs
 * from the three untyped slots first, second and third and casts them to the types that kind
 * expects, so a slot order that doesn't match the casts throws ClassCastException when invoked.
 * Kinds 0 and 1 hand a home-page block, together with the coroutine scope, to d0.w. Kinds 2, 3 and
 * 5 push new content onto a NavigatorController, and kind 4 pops a page once a loading value has
 * settled. Every other kind opens a redemption order, either as an in-app page or through external
 * deep links and market links.
 */
package com.transsion.tecnospot.ui.point_mall

import android.content.Context
import androidx.compose.foundation.layout.k2_2
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.model.AndroidUtil
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.model.LoadableValue
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.RedemptionOrderType
import com.transsion.tecnospot.model.RedemptionWay
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel
import com.transsion.tecnospot.ui.others.OsTextFieldValidator
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.endless_list.PullToRefreshState
import kotlinx.coroutines.CoroutineScope

/**
 * The meaning of first, second and third depends entirely on kind; the same slot can hold a scope,
 * a navigator or an order.
 */
class PointMallActions(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : () -> Unit {

    /**
     * Builds the range-filter action (kind 1). The scope goes into first and the range into third,
     * matching the casts in branch 1.
     */
    constructor(
        pointMallHomePageModel: PointMallHomePageModel,
        range: Pair<*, *>,
        coroutineScope: CoroutineScope
    ) : this(coroutineScope, 1, pointMallHomePageModel, range)

    override fun invoke() {
        when (kind) {
            0 -> {
                val coroutineScope = first as CoroutineScope
                val pointMallHomePageModel = second as PointMallHomePageModel
                val pullToRefreshState = third as PullToRefreshState
                // Kind 0 passes both the model and the PullToRefreshState into the refresh block;
                // nothing else runs synchronously here.
                kotlinx.coroutines.d0.w(
                    coroutineScope, null, null,
                    `PointMallHomePage3Kt$PointMallHomePage3$1$1$1$1$refreshView$1$1$1$1`(
                        pointMallHomePageModel, pullToRefreshState, null
                    ),
                    3
                )
            }

            1 -> {
                val pointMallHomePageModel = second as PointMallHomePageModel
                val pair = third as Pair<*, *>
                val coroutineScope = first as CoroutineScope
                // A range click that arrives while redemptionItems is still loading is dropped: it
                // is not tracked, selectedRange is left unchanged and no block is started.
                if (pointMallHomePageModel.redemptionItems.state is LoadingState.Loading) {
                    println("!!ignore redemptionItems loading")
                } else {
                    // The steps run in a fixed order: the click is tracked first, then
                    // selectedRange takes the new pair, and only after that is the FilterView
                    // block handed to d0.w.
                    trackClick("pointsmall", "range_click", PointMallCallback(2, pair, pointMallHomePageModel))
                    (pointMallHomePageModel.selectedRange as l2_2).value = pair
                    kotlinx.coroutines.d0.w(
                        coroutineScope, null, null,
                        `PointMallHomePageKt$FilterView$3$1$1$2`(pointMallHomePageModel, null),
                        3
                    )
                }
            }

            2 -> {
                val navController = first as NavigatorController
                val storeListPage2Model = second as StoreListPage2Model
                val validator = third as OsTextFieldValidator
                // Kind 2 wraps the store list model and validator in the callback and the model
                // alone in the content; the content goes into a_2 with its key, and both go to
                // push with 55.
                val callback = PointMallCallback(0, storeListPage2Model, validator)
                val content = StoreListContent(storeListPage2Model, 0)
                NavigatorController.push(
                    navController, null, callback,
                    androidx.compose.runtime.internal.a_2(864409777, content, true), 55
                )
            }

            3 -> {
                val navController = first as NavigatorController
                val mutableState = second as androidx.compose.runtime.z0_2
                val textFieldState = third as TextFieldState
                // Kind 3 gives the country code sheet the shared mutable state, the navigator and
                // the text field state, so the sheet content can write back into them.
                val content = CountryCodeSheetContent(mutableState, navController, textFieldState)
                NavigatorController.push(
                    navController, null, null,
                    androidx.compose.runtime.internal.a_2(-2027896424, content, true), 63
                )
            }

            4 -> {
                val loadable = first as LoadableValue
                val navController = second as NavigatorController
                val onResult = third as (Boolean) -> Any?
                when (val state = loadable.state) {
                    is LoadingState.Ok -> {
                        NavigatorController.pop(navController, null, null, 7)
                        onResult(false)
                    }

                    is LoadingState.Err, LoadingState.Initial.INSTANCE -> {
                        NavigatorController.pop(navController, null, null, 7)
                        onResult(true)
                    }

                    is LoadingState.Loading -> Unit
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            5 -> {
                val navController = first as NavigatorController
                val layoutValue = second as k2_2
                val title = third as String
                // Kind 5 pushes a titled page built from the layout value and the title string.
                val content = TitledPageContent(layoutValue, title)
                NavigatorController.push(
                    navController, null, null,
                    androidx.compose.runtime.internal.a_2(-2063100514, content, true), 63
                )
            }

            else -> {
                // Any kind other than 0 to 5 handles a redemption order. The checks run in order:
                // coupon page, in-store verification page, then external links. Each of the first
                // two pushes a page and returns before any link handling.
                val redemptionOrder = first as RedemptionOrder
                val navController = second as NavigatorController
                val context = third as Context
                if (redemptionOrder.type is RedemptionOrderType.IndependentMallCoupon) {
                    // Independent mall coupons get RedemptionOrderPageContent with 5, while
                    // in-store verification below uses 0; the order's way is not checked for
                    // coupons.
                    val content = RedemptionOrderPageContent(redemptionOrder, 5, 0.toByte())
                    NavigatorController.push(
                        navController, null, null,
                        androidx.compose.runtime.internal.a_2(1932894818, content, true), 63
                    )
                    return
                }
                val way = redemptionOrder.way
                if (way is RedemptionWay.VerifyInStore) {
                    val content = RedemptionOrderPageContent(redemptionOrder, 0, 0.toByte())
                    NavigatorController.push(
                        navController, null, null,
                        androidx.compose.runtime.internal.a_2(256008857, content, true), 63
                    )
                    return
                }
                // Only this way copies its code to the clipboard under the label "code";
                // processing then continues on to the link handling below.
                if (way is RedemptionWay.RedirectToThirdPartyWithCode) {
                    AndroidUtil.Companion.copyToClipboard(context, "code", way.code)
                }
                var marketLink: String? = redemptionOrder.marketLink
                val isRechargingOrder = redemptionOrder.isRechargingOrder

                // Package name taken from a "market://details?id=" link, if the link has one
                var packageName: String? = null
                if (marketLink != null && marketLink.startsWith("market://details?id=", false)) {
                    val stripped = marketLink.removePrefix("market://details?id=")
                    if (stripped != marketLink) {
                        packageName = stripped
                    }
                }
                // If the target app is not installed, the market link itself is opened and nothing
                // else runs. When no package name could be parsed, this check is skipped and the
                // deep link is tried.
                if (packageName != null && !AndroidUtil.Companion.isPackageInstalled(context, packageName)) {
                    SpecialUtil.Companion.openExternalLink(context, marketLink, null)
                    return
                }

                var deepLink: String? = redemptionOrder.deepLink
                // Without a stored deep link, only recharging orders get one, built from recharge
                // type, target and order id. Other orders, or a build that returns null, stop here
                // and open nothing.
                if (deepLink == null) {
                    deepLink = if (isRechargingOrder) {
                        SpecialUtil.Companion.buildRechargeLink(
                            context,
                            redemptionOrder.rechargeType,
                            redemptionOrder.rechargeTarget,
                            redemptionOrder.id
                        )
                    } else {
                        null
                    }
                    if (deepLink == null) {
                        return
                    }
                }
                // The result of openExternalLink decides the fallback. Only when opening the deep
                // link fails is a market link tried: first the order's own, otherwise the fixed
                // one for recharging orders. The result of that last attempt is ignored.
                if (!SpecialUtil.Companion.openExternalLink(context, deepLink, null)) {
                    if (marketLink == null) {
                        marketLink = if (isRechargingOrder) {
                            "market://details?id=com.example.appmarket"
                        } else {
                            null
                        }
                        if (marketLink == null) {
                            return
                        }
                    }
                    SpecialUtil.Companion.openExternalLink(context, marketLink, null)
                }
            }
        }
    }
}
