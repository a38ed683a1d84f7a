/*
 * Holds one redemption order and, by variant, draws a page or dialog for it. The variants are: a
 * store list for the order's product id (0), a store list for the order's product store (1), an
 * order detail page (2 and 3, or 4), a coupon detail (5), the detail bottom bar (7), or a QR code
 * dialog (any other value). All variants except 7 draw only when the check on (changed and 3)
 * allows it, and otherwise call X. Variants 0 and 1 keep their model and load effect across
 * passes, reading them with R and storing them with o0, with i_2.a as the empty marker.
 */
package com.transsion.tecnospot.ui.point_mall

import android.app.Activity
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.i_2
import androidx.compose.runtime.j_2
import androidx.compose.runtime.p_2
import androidx.compose.ui.platform.a0_2
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.model.RedemptionOrder
import com.transsion.tecnospot.model.RedemptionOrderType
import com.transsion.tecnospot.model.StoreListSource
import com.transsion.tecnospot.model.product_mall.StoreListPageModel
import com.transsion.tecnospot.ui.coupon.CouponDetailPageRaw
import com.transsion.tecnospot.ui.product_mall.StoreListPage2
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import com.transsion.tecnospot.ui.product_mall.StoreListPage
import com.transsion.tecnospot.ui.widget.WidgetCallback
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.b0_2

/**
 * Composable contents shown for a redemption order, chosen by [variant].
 */
class RedemptionOrderDetailLambda : (j_2, Int) -> Unit {
    @JvmField
    val variant: Int

    @JvmField
    val order: RedemptionOrder

    // This constructor always builds the recomposition lambda (variant 7)
    constructor(order: RedemptionOrder, i: Int) {
        variant = 7
        this.order = order
    }

    /**
     * Here i becomes the variant; the Byte parameter only sets this signature apart from the
     * two-argument constructor.
     */
    constructor(order: RedemptionOrder, i: Int, marker: Byte) {
        variant = i
        this.order = order
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: j_2, changed: Int) {
        when (variant) {
            0 -> {
                val composerImpl = composer as g0_2
                // The check is false only when the low two bits of changed are exactly 10. For
                // example, changed = 2 goes to X, while changed = 0 or 3 draws.
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    composerImpl.d0(1211378418)
                    val activity = composerImpl.j(a0_2.b) as FragmentActivity
                    // The coroutine scope is built only when the stored value is i_2.a, so the
                    // same scope is kept across passes and shared with the model below.
                    var rememberedScope = composerImpl.R()
                    val empty = i_2.a
                    if (rememberedScope === empty) {
                        rememberedScope = p_2.l(EmptyCoroutineContext, composer)
                        composerImpl.o0(rememberedScope)
                    }
                    val coroutineScope = rememberedScope as b0_2
                    val activityChanged = composerImpl.f(activity)
                    var rememberedModel = composerImpl.R()
                    // The model is rebuilt when f flags the activity as changed or when nothing is
                    // stored yet. It lists stores for the order's product id converted to a
                    // string.
                    if (activityChanged || rememberedModel === empty) {
                        rememberedModel = StoreListPage2Model(
                            activity,
                            coroutineScope,
                            StoreListSource.RedemptionItem(order.productId.toString()),
                        )
                        composerImpl.o0(rememberedModel)
                    }
                    val model = rememberedModel as StoreListPage2Model
                    val modelChanged = composerImpl.h(model)
                    var rememberedEffect = composerImpl.R()
                    // The lambda is replaced whenever h flags the model as changed, so loadAll
                    // always runs on the current model. It is handed to p_2.f with the key Unit.
                    if (modelChanged || rememberedEffect === empty) {
                        val loadEffect: suspend b0_2.() -> Unit = {
                            model.loadAll()
                        }
                        rememberedEffect = loadEffect
                        composerImpl.o0(rememberedEffect)
                    }
                    p_2.f(composer, Unit, rememberedEffect as suspend b0_2.() -> Unit)
                    composerImpl.p(false)
                    StoreListPage2(model, false, composer, 56, 0)
                } else {
                    composerImpl.X()
                }
            }

            1 -> {
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    val activity = composerImpl.j(a0_2.b) as Activity
                    composerImpl.d0(-2132415692)
                    var rememberedModel = composerImpl.R()
                    val empty = i_2.a
                    if (rememberedModel === empty) {
                        // Unlike variant 0, this model is built only when nothing is stored, so a
                        // new Activity does not rebuild it. Its store supplier casts order.type to
                        // ProductStore and throws ClassCastException if called for any other order
                        // type.
                        rememberedModel = StoreListPageModel(activity) {
                            (order.type as RedemptionOrderType.ProductStore).store
                        }
                        composerImpl.o0(rememberedModel)
                    }
                    val model = rememberedModel as StoreListPageModel
                    val modelChanged = composerImpl.h(model)
                    var rememberedEffect = composerImpl.R()
                    if (modelChanged || rememberedEffect === empty) {
                        val resumeEffect: suspend b0_2.() -> Unit = {
                            model.onPagerResume()
                        }
                        rememberedEffect = resumeEffect
                        composerImpl.o0(rememberedEffect)
                    }
                    p_2.f(composer, Unit, rememberedEffect as suspend b0_2.() -> Unit)
                    composerImpl.p(false)
                    StoreListPage(model, false, composer, 8, 2)
                } else {
                    composerImpl.X()
                }
            }

            // Variants 2 and 3 show the same page, while variant 4 uses RedemptionOrderDetailPage;
            // both are given order.orderId.
            2, 3 -> {
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    RedemptionOrderDetailPage2(order.orderId, composer, 0)
                } else {
                    composerImpl.X()
                }
            }

            4 -> {
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    RedemptionOrderDetailPage(order.orderId, composer, 0)
                } else {
                    composerImpl.X()
                }
            }

            5 -> {
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    // This works only for IndependentMallCoupon orders; for any other type the
                    // cast throws. Its couponId field carries both the coupon id and the received
                    // id passed to the page.
                    val receivedCoupon = (order.type as RedemptionOrderType.IndependentMallCoupon).couponId
                    CouponDetailPageRaw(receivedCoupon.couponId, receivedCoupon.receivedId, composer, 0)
                } else {
                    composerImpl.X()
                }
            }

            7 -> {
                // This branch neither casts the composer nor checks changed; it passes p_2.K(1) to
                // the bottom bar in place of the incoming changed value.
                RedemptionDetailBottomBar(order, composer, p_2.K(1))
            }

            else -> {
                val composerImpl = composer as g0_2
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    var rememberedAction = composerImpl.R()
                    // WidgetCallback(25) is created only when the stored value is i_2.a and then
                    // reused as the dismiss action. The value 48 is the changed argument given to
                    // the dialog.
                    if (rememberedAction === i_2.a) {
                        rememberedAction = WidgetCallback(25)
                        composerImpl.o0(rememberedAction)
                    }
                    val onDismiss = rememberedAction as () -> Unit
                    QrCodeDialog(order, onDismiss, composer, 48)
                } else {
                    composerImpl.X()
                }
            }
        }
    }
}
