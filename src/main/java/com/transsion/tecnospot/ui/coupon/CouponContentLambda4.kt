/*
 * Renders one of several coupon screens for a fixed coupon, chosen by kind, as a composable lambda
 * that takes the composer and its change flags. Every branch first asks the composer whether it
 * must run, and skips its group otherwise. Kind 0 builds, remembers and starts a store list for
 * the coupon. Kind 1 shows the get-coupon page, kinds 3 and 4 the detail page, and kind 2 and any
 * other value the claim dialog.
 */
package com.transsion.tecnospot.ui.coupon

import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.createCompositionCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import com.transsion.tecnospot.model.Coupon
import com.transsion.tecnospot.model.LoadingState
import com.transsion.tecnospot.model.StoreListSource
import com.transsion.tecnospot.ui.product_mall.StoreListPage2
import com.transsion.tecnospot.ui.product_mall.StoreListPage2Model
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope

/** Composable content bound to a [coupon]; [kind] selects which page or dialog is shown. */
class CouponContentLambda4(
    val coupon: Coupon,
    val kind: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // The first argument is false only when the low two bits of changed equal 2; in
                // that case the composer may skip the body, and the else branch jumps past this
                // group.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    composer.startReplaceGroup(-1167509717)
                    // The local context must be a FragmentActivity; any other context fails this
                    // cast.
                    val activity = composer.consume(LocalContext) as FragmentActivity
                    var rememberedScope = composer.rememberedValue()
                    if (rememberedScope === Composer.Empty) {
                        // The scope is made once for this slot and reused on every recomposition,
                        // so work launched in it is tied to this composition.
                        rememberedScope = createCompositionCoroutineScope(EmptyCoroutineContext, composer)
                        composer.updateRememberedValue(rememberedScope)
                    }
                    val scope = rememberedScope as CoroutineScope
                    val activityChanged = composer.changed(activity)
                    var rememberedModel = composer.rememberedValue()
                    // A new model, listing stores for this coupon's id, is built on first
                    // composition or whenever the activity instance differs from the last one.
                    if (activityChanged || rememberedModel === Composer.Empty) {
                        rememberedModel = StoreListPage2Model(activity, scope, StoreListSource.Coupon(coupon.id))
                        composer.updateRememberedValue(rememberedModel)
                    }
                    val model = rememberedModel as StoreListPage2Model
                    val modelChanged = composer.changedInstance(model)
                    var rememberedEffect = composer.rememberedValue()
                    // The effect lambda is rebuilt whenever a different model instance is
                    // remembered.
                    if (modelChanged || rememberedEffect === Composer.Empty) {
                        rememberedEffect = `CouponDetailPageKt$CouponDetailPageContent$1$5$1$1$model$1$1$1`(model, null)
                        composer.updateRememberedValue(rememberedEffect)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val effect = rememberedEffect as suspend CoroutineScope.() -> Unit
                    // Keyed on Unit, the effect starts once when this branch enters composition; a
                    // rebuilt effect lambda does not restart it.
                    LaunchedEffect(Unit, effect, composer)
                    // Closes the group opened at the start of this branch before StoreListPage2 is
                    // emitted, so the two calls must stay paired.
                    composer.endReplaceGroup()
                    StoreListPage2(model, false, composer, 48, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The second argument is true for any request state that is not
                    // LoadingState.Ok.
                    GetCouponPageRaw(coupon.id, coupon.requestState.value !is LoadingState.Ok, composer, 0, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ClaimCouponDialog(coupon, null, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Kinds 3 and 4 both show the detail page for this coupon.
                    CouponDetailPage(coupon, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            4 -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    CouponDetailPage(coupon, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any kind outside 0 to 4 shows the claim dialog, the same as kind 2.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    ClaimCouponDialog(coupon, null, composer, 0, 2)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
