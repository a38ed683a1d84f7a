/*
 * Holds four composable bodies behind one three-argument function, chosen by variant; each casts
 * receiver, captured and p1-p3 to its own types and returns Unit. Variant 0 shows an
 * EmptyIndicator for an empty item list, or else a grid wrapped in AutoLoadMore. Variants 1 and 2
 * pass a string from a resource and a click callback to the same ComposableSingletons lambda. The
 * remaining variant lays out a redemption order's detail page. Each callback is created and passed
 * to o0 when h or f checks on its inputs are true or when the value from R() equals i_2.a.
 */
package com.transsion.tecnospot.ui.point_mall

import android.content.Context
import androidx.compose.foundation.layout.k2_2
import androidx.compose.foundation.layout.n2_2
import androidx.compose.foundation.layout.y2_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.l2_2
import com.transsion.tecnospot.R
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.RedemptionWay
import com.transsion.tecnospot.model.UpdatableState
import com.transsion.tecnospot.model.point_mall.PointMallHomePageModel
import com.transsion.tecnospot.ui.widget.NavigatorController
import com.transsion.tecnospot.ui.widget.EmptyIndicator
import com.transsion.tecnospot.ui.widget.endless_list.GetLazyWidgetState
import com.transsion.tecnospot.ui.widget.endless_list.AutoLoadMore
import com.transsion.tecnospot.ui.widget.endless_list.rememberAutoLoadMoreState
import com.transsion.tecnospot.ui.widget.endless_list.rememberGetLazyWidgetState
import java.util.WeakHashMap

@Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
class PointMallComposeLambda2(
    @JvmField val variant: Int,
    @JvmField val receiver: Any?,
    @JvmField val captured: Any?
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any variant other than 0, 1 or 2 falls to the else branch, which expects p1 to be a
        // RedemptionOrder and captured to be a Context.
        when (variant) {
            0 -> {
                val scope = receiver as kotlinx.coroutines.b0_2
                val model = captured as PointMallHomePageModel
                val state = p1 as UpdatableState<*>
                val composer = p2 as j_2
                val composerImpl = composer as g0_2

                // The items state is read through l2_2.value and cast to List. Each outcome opens
                // d0 with its own key and ends with p(false); the grid is built after that pair
                // rather than inside it.
                if (((state.items as l2_2).value as List<*>).isEmpty()) {
                    composerImpl.d0(724884123)
                    EmptyIndicator(null, null, false, composer, 0, 7)
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(724946588)
                    composerImpl.p(false)
                    // The same gridState goes to rememberGetLazyWidgetState and to
                    // PointMallGridContent, so the load-more state and the grid content refer to
                    // one grid state object.
                    val gridState = androidx.compose.foundation.lazy.grid.w_2.a(composer)
                    val lazyWidgetState: GetLazyWidgetState = rememberGetLazyWidgetState(gridState, composer, 0)
                    val changed = composerImpl.h(scope) or composerImpl.h(model)
                    var it = com.transsion.tecnospot.R()
                    // A new PointMallLaunchEffect(scope, model, 2) is created and handed to o0
                    // when either h check is true or the value from R() equals i_2.a. Otherwise
                    // the value from R() is used as the load callback.
                    if (changed || it == androidx.compose.runtime.i_2.a) {
                        it = PointMallLaunchEffect(scope, model, 2)
                        composerImpl.o0(it)
                    }
                    val autoState = rememberAutoLoadMoreState(lazyWidgetState, it as (Any?) -> Unit, 5, composer, 0b110000000, 0)
                    AutoLoadMore(
                        null,
                        autoState,
                        null,
                        e2.b.d(1592141792, true, PointMallGridContent(gridState, 2, state, model), composer),
                        composer,
                        0b110000000000,
                        5
                    )
                }
                return Unit
            }
            1 -> {
                // Variant 1 takes a NavigatorController, a String and a k2_2 value q. It passes
                // the R.string.view_button_text text and a click callback,
                // PointMallActions(controller, 5, q, onRefresh), to the shared lambda.
                val controller = receiver as NavigatorController
                val onRefresh = captured as String
                val q = p1 as k2_2
                val composer = p2 as j_2
                val composerImpl = composer as g0_2

                var flags = p3 as Int
                // Bits 1-2 of p3 are filled from f(q) only when the caller left them zero: 4 for
                // true, 2 otherwise. For example, p3 0 with f(q) false gives flags 2; 2 and
                // 0b10011 is 2, not 0b10010, so U gets true as its second argument.
                if ((flags and 0b110) == 0) {
                    flags = flags or if (composerImpl.f(q)) 4 else 2
                }
                if (composerImpl.U(flags and 1, (flags and 0b10011) != 0b10010)) {
                    val it = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.view_button_text)
                    // (flags and 0b1110) == 4 holds when q's bits carry 4, so a true f(q) result
                    // forces a new onClick even when the checks on controller and onRefresh are
                    // false.
                    val changed2 = composerImpl.h(controller) or ((flags and 0b1110) == 4) or composerImpl.f(onRefresh)
                    var onClick = com.transsion.tecnospot.R()
                    if (changed2 || onClick == androidx.compose.runtime.i_2.a) {
                        onClick = PointMallActions(controller, 5, q, onRefresh)
                        composerImpl.o0(onClick)
                    }
                    `ComposableSingletons$RedemptionOrderDetailPage2Kt`.a.invoke(it, androidx.compose.ui.l_2.a, onClick as () -> Unit, composer, 3120)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            2 -> {
                val controller = receiver as NavigatorController
                val order = captured as RedemptionOrder
                val q = p1 as k2_2
                val composer = p2 as j_2
                val changed = p3 as Int
                val composerImpl = composer as g0_2

                // Unlike variant 1, p3 is used as is, with mask 0b10001 compared against 0b10000.
                // The text comes from R.string.show, and the click is
                // RedemptionPageLauncher(controller, order, 2).
                if (composerImpl.U(changed and 1, (changed and 0b10001) != 0b10000)) {
                    val it = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.show)
                    val changed2 = composerImpl.h(controller) or composerImpl.h(order)
                    var onClick = com.transsion.tecnospot.R()
                    if (changed2 || onClick == androidx.compose.runtime.i_2.a) {
                        onClick = RedemptionPageLauncher(controller, order, 2)
                        composerImpl.o0(onClick)
                    }
                    `ComposableSingletons$RedemptionOrderDetailPage2Kt`.a.invoke(it, androidx.compose.ui.l_2.a, onClick as () -> Unit, composer, 3120)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else -> {
                // The detail page nests a column and a button area inside an outer box. The column
                // holds the order summary and verification info, plus an explanation and a code
                // view depending on the order. The integer in heightState is handed to the button
                // area's callback and read back by the column.
                val controller = receiver as NavigatorController
                val context = captured as Context
                val order = p1 as RedemptionOrder
                val composer = p2 as j_2
                val changed = p3 as Int
                val buttonFlags = 25008

                val value = order.orderCompleted
                val coupon = order.description
                val isCoupon = order.way
                val composerImpl = composer as g0_2
                val applier = composerImpl.a

                // Height of the bottom button area, measured after layout
                var heightValue = com.transsion.tecnospot.R()
                // This holder is created from p_2.z(0) only when R() returns i_2.a. No h check is
                // involved, so a change of order or controller does not replace it.
                if (heightValue == androidx.compose.runtime.i_2.a) {
                    heightValue = androidx.compose.runtime.p_2.z(0)
                    composerImpl.o0(heightValue)
                }
                val heightState = heightValue as androidx.compose.runtime.z0_2

                val fillMaxSize = n2_2.c
                val boxMeasurePolicy = androidx.compose.foundation.layout.r.d(androidx.compose.ui.b.a, false)
                val boxKeyHash = composerImpl.T.hashCode()
                val boxLocalMap = composerImpl.l()
                val boxModifier = androidx.compose.ui.a_2.c(composer, fillMaxSize)
                val constructor = androidx.compose.ui.node.f_2.b
                // Each of the three layouts here repeats this sequence: h0, then k(constructor)
                // when S is true or r0() otherwise, then p_2.H with the measure policy, local map,
                // key hash and modifier keys, and p_2.D with applyKeyHash.
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.r0()
                }
                val setMeasurePolicy = androidx.compose.ui.node.f_2.f
                androidx.compose.runtime.p_2.H(composer, boxMeasurePolicy, setMeasurePolicy)
                val setLocalMap = androidx.compose.ui.node.f_2.e
                androidx.compose.runtime.p_2.H(composer, boxLocalMap, setLocalMap)
                val setKeyHash = androidx.compose.ui.node.f_2.g
                androidx.compose.runtime.p_2.H(composer, boxKeyHash, setKeyHash)
                val applyKeyHash = androidx.compose.ui.node.f_2.h
                androidx.compose.runtime.p_2.D(composer, applyKeyHash)
                val setModifier = androidx.compose.ui.node.f_2.d
                androidx.compose.runtime.p_2.H(composer, boxModifier, setModifier)

                val scrollState = androidx.compose.foundation.j_2.p(composer)
                val modifier = androidx.compose.ui.l_2.a
                val scrollModifier = androidx.compose.foundation.j_2.q(modifier, scrollState, true)
                val insetsHolders: WeakHashMap<*, *> = y2_2.v
                val bottomInset = androidx.compose.foundation.layout.d_2.i(
                    androidx.compose.foundation.layout.c_2.e(composer).e,
                    composer
                ).a()
                // The fourth float is Z of the integer in heightState plus bottomInset. On the
                // first pass heightState holds 0, so only Z(0) + bottomInset applies; afterwards
                // the value follows whatever PointMallSizeCallback stores there.
                val contentModifier = androidx.compose.foundation.layout.d_2.D(
                    scrollModifier, 0f, 0f, 0f,
                    (composerImpl.j(androidx.compose.ui.platform.y0_2.h) as h3.c_2)
                        .Z((heightState.value as Number).toInt()) + bottomInset,
                    7
                )
                val verticalArrangement = androidx.compose.foundation.layout.k.c
                val horizontalAlignment = androidx.compose.ui.b.n
                val columnMeasurePolicy = androidx.compose.foundation.layout.z_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                val columnKeyHash = composerImpl.T.hashCode()
                val columnLocalMap = composerImpl.l()
                val columnModifier = androidx.compose.ui.a_2.c(composer, contentModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.r0()
                }
                androidx.compose.runtime.p_2.H(composer, columnMeasurePolicy, setMeasurePolicy)
                androidx.compose.runtime.p_2.H(composer, columnLocalMap, setLocalMap)
                // updateKeyHash receives the column key hash together with setKeyHash and
                // applyKeyHash, the pair the box passes to p_2.H and p_2.D in two separate calls.
                com.transsion.hubsdk.aosp.trandreamanimation.ComposeNodeUpdater.updateKeyHash(columnKeyHash, composer, setKeyHash, composer, applyKeyHash)
                androidx.compose.runtime.p_2.H(composer, columnModifier, setModifier)

                // The same 10f separates each section of the column and is also added to the
                // bottom inset of the button area.
                val spacing = 10f
                androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifier, spacing))
                OrderSummaryView(order, composer, changed and 0xe)
                androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifier, spacing))
                VerificationInfoView(composer, 0)
                // An empty description yields an empty d0/p(false) group with a different key, so
                // neither the spacer nor RedemptionExplanation is emitted.
                if (coupon.length > 0) {
                    composerImpl.d0(-640103411)
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifier, spacing))
                    RedemptionExplanation(coupon, composer, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(-639941963)
                    composerImpl.p(false)
                }

                // RedemptionCodeView appears only for RedirectToThirdPartyWithCode. VerifyInStore
                // and every other way leave only empty groups here, and VerifyInStore gets two
                // buttons below instead.
                val verifyInStore = isCoupon is RedemptionWay.VerifyInStore
                if (!verifyInStore) {
                    composerImpl.d0(-639844654)
                    val localContext = composerImpl.j(androidx.compose.ui.platform.a0_2.b) as Context
                    if (isCoupon is RedemptionWay.RedirectToThirdPartyWithCode) {
                        composerImpl.d0(-639681253)
                        androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifier, spacing))
                        RedemptionCodeView(isCoupon.code, composer, 0)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-639502507)
                        composerImpl.p(false)
                    }
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(-639472747)
                    composerImpl.p(false)
                }
                composerImpl.p(true)

                val bottomCenter = androidx.compose.ui.b.h
                // The button area's bottom value is the same bottom inset the column uses, plus
                // spacing. PointMallSizeCallback(heightState, 4), created only when R() returns
                // i_2.a, is passed with it to x_2.q.
                val buttonAreaModifier = androidx.compose.foundation.layout.d_2.D(
                    androidx.compose.foundation.layout.w_2.a.a(modifier, bottomCenter), 0f, 0f, 0f,
                    androidx.compose.foundation.layout.d_2.i(
                        androidx.compose.foundation.layout.c_2.e(composer).e,
                        composer
                    ).a() + spacing,
                    7
                )
                var onSized = com.transsion.tecnospot.R()
                if (onSized == androidx.compose.runtime.i_2.a) {
                    onSized = PointMallSizeCallback(heightState, 4)
                    composerImpl.o0(onSized)
                }
                val measuredModifier = androidx.compose.ui.layout.x_2.q(buttonAreaModifier, onSized as (Any?) -> Unit)
                val buttonMeasurePolicy = androidx.compose.foundation.layout.z_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                val buttonKeyHash = composerImpl.T.hashCode()
                val buttonLocalMap = composerImpl.l()
                val buttonModifier = androidx.compose.ui.a_2.c(composer, measuredModifier)
                composerImpl.h0()
                if (composerImpl.S) {
                    composerImpl.k(constructor)
                } else {
                    composerImpl.r0()
                }
                androidx.compose.runtime.p_2.H(composer, buttonMeasurePolicy, setMeasurePolicy)
                androidx.compose.runtime.p_2.H(composer, buttonLocalMap, setLocalMap)
                com.transsion.hubsdk.aosp.trandreamanimation.ComposeNodeUpdater.updateKeyHash(buttonKeyHash, composer, setKeyHash, composer, applyKeyHash)
                androidx.compose.runtime.p_2.H(composer, buttonModifier, setModifier)

                val actionButton = `ComposableSingletons$RedemptionOrderDetailPageKt`.a
                // VerifyInStore orders get a find-store button (RedemptionPageLauncher variant 3)
                // and a QR code button (variant 4), separated by spacing. Both use buttonFlags and
                // a true second argument, and their callbacks are rebuilt when the h checks on
                // controller or order are true.
                if (verifyInStore) {
                    composerImpl.d0(-845265805)
                    val findStore = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.find_a_store2)
                    val changedStore = composerImpl.h(controller) or composerImpl.h(order)
                    var onFindStore = com.transsion.tecnospot.R()
                    if (changedStore || onFindStore == androidx.compose.runtime.i_2.a) {
                        onFindStore = RedemptionPageLauncher(controller, order, 3)
                        composerImpl.o0(onFindStore)
                    }
                    actionButton.invoke(findStore, true, false, onFindStore as () -> Unit, composer, buttonFlags)
                    androidx.compose.foundation.layout.d_2.g(composer, n2_2.e(modifier, spacing))
                    val showQrCode = com.facebook.appevents.cloudbridge.d_2.L(composer, R.string.display_coupons_qr_code)
                    val changedQrCode = composerImpl.h(controller) or composerImpl.h(order)
                    var onShowQrCode = com.transsion.tecnospot.R()
                    if (changedQrCode || onShowQrCode == androidx.compose.runtime.i_2.a) {
                        onShowQrCode = RedemptionPageLauncher(controller, order, 4)
                        composerImpl.o0(onShowQrCode)
                    }
                    actionButton.invoke(showQrCode, true, true, onShowQrCode as () -> Unit, composer, buttonFlags)
                    composerImpl.p(false)
                } else {
                    composerImpl.d0(-843425211)
                    // orderCompleted is checked first, then isRechargingOrder. For example, an
                    // uncompleted recharging order gets proceed_to_recharge, and an uncompleted
                    // non-recharging order gets proceed_to_redeem.
                    val text = com.facebook.appevents.cloudbridge.d_2.L(
                        composer,
                        if (value) R.string.the_item_has_been_redeemed
                        else if (order.isRechargingOrder) R.string.proceed_to_recharge else R.string.proceed_to_redeem
                    )
                    // PointMallClickAction(4, order, context) uses the Context from captured, and
                    // it is rebuilt when the h check on order or on that context is true.
                    val changedRedeem = composerImpl.h(order) or composerImpl.h(context)
                    var onRedeem = com.transsion.tecnospot.R()
                    if (changedRedeem || onRedeem == androidx.compose.runtime.i_2.a) {
                        onRedeem = PointMallClickAction(4, order, context)
                        composerImpl.o0(onRedeem)
                    }
                    // The second argument is !orderCompleted, so a completed order passes false
                    // while the store buttons always pass true. The flags here are 24960 rather
                    // than buttonFlags.
                    actionButton.invoke(text, !value, false, onRedeem as () -> Unit, composer, 24960)
                    composerImpl.p(false)
                }
                // These two p(true) calls follow the button area and the outer box, in that order.
                composerImpl.p(true)
                composerImpl.p(true)
                return Unit
            }
        }
    }
}
