/*
 * Handles a tap on a configured module of the mine screen: it records click events, works out
 * where the module should lead and passes that link to SpecialUtil with a login requirement. A
 * non-empty moduleUrl from the configuration is used as it is. Otherwise a fixed label table
 * supplies a built-in page, and a label missing from that table leads nowhere.
 */
package com.transsion.tecnospot.ui.member

import android.content.Context
import com.transsion.tecnospot.model.HomeConfigureBean
import com.transsion.tecnospot.model.SpecialUtil
import com.transsion.tecnospot.model.trackClick
import com.transsion.tecnospot.ui.widget.NavigatorController
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class MineActionHandler(
    private val context: Context,
    private val controller: NavigatorController
) : (HomeConfigureBean, Int) -> Unit {
    override fun invoke(item: HomeConfigureBean, index: Int) {
        // The element click is tracked first on every tap, even when the module later resolves to
        // no target.
        trackClick("mine", "mine_elemnt_click") { MemberBundleAction(item, 1)(this) }
        val label = item.moduleName
        val jumpUrl = item.moduleUrl
        // Both spellings record the coupon event, but only "Coupon" has a built-in page in the
        // table below.
        if (label == "Coupon" || label == "Coupons") {
            trackClick("mine", "coupon_all_click", RedemptionOrderClickListener(type = 0))
        }
        // An explicit module url wins; otherwise fall back to the built-in page for the label
        val target = if (!jumpUrl.isNullOrEmpty()) jumpUrl else when (label) {
            "Orders" -> "appnav://pages.example/?id=com.transsion.tecnospot.ui.point_mall.RecordsAndOrdersPage2Kt.RecordsAndOrdersPage2&args=[1]"
            "Activity" -> "appnav://pages.example/?isComposePage=false&id=com.transsion.tecnospot.mvvm.ui.activity.ActivityActivity&args=[]"
            "T-Store" -> "appnav://pages.example/?id=com.transsion.tecnospot.ui.point_mall.PointMallHomePageKt.PointMallHomePage&args=[]"
            "Reservations" -> "appnav://pages.example/?id=com.transsion.tecnospot.ui.product_mall.ProductReservationListPageKt.ProductReservationListPage&args=[]"
            "Service" -> "appnav://pages.example/?id=com.transsion.tecnospot.ui.widget.WebPageKt.TspotWebView&args=${URLEncoder.encode("[\"$jumpUrl\", false]", StandardCharsets.UTF_8.toString())}"

            "Sign" -> "appnav://pages.example/?isComposePage=false&id=com.transsion.tecnospot.mvvm.ui.task.TaskActivity&args=[]"

            "Badge" -> "appnav://pages.example/?isComposePage=false&id=com.transsion.tecnospot.mvvm.ui.badge.BadgeActivity&args=[]"

            "Warranty" -> "appnav://pages.example/?isComposePage=false&id=com.transsion.tecnospot.mvvm.ui.warranty.WarrantyCheckActivity&args=[]"

            "Personal Profile" -> "appnav://pages.example/?id=com.transsion.tecnospot.ui.others.UserProfileSettingsPageKt.UserProfileSettingsPage&args=[]"

            "t points" -> "appnav://pages.example/?isComposePage=false&id=com.transsion.tecnospot.store.TPointsActivity&args=[]"
            "Coupon" -> "appnav://pages.example/?id=com.transsion.tecnospot.ui.coupon.CouponsPage2Kt.CouponsPage2&args=[]"
            else -> null
        }
        // The built-in labels always require login, even when the configuration supplies its own
        // url. Any other label, such as "Coupons", keeps the item's own loginRequired flag.
        val loginRequired = when (label) {
            "Orders", "Activity", "T-Store", "Reservations", "Service", "Sign", "Badge",
            "Warranty", "Personal Profile", "t points", "Coupon" -> true
            else -> item.loginRequired
        }
        // A null target comes from a label outside the table with no moduleUrl. Such a tap does
        // nothing beyond the tracking above.
        if (target != null) {
            SpecialUtil.handleLink(context, target, loginRequired, controller)
        }
    }
}
