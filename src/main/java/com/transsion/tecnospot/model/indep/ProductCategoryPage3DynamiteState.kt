package com.transsion.tecnospot.model.indep

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.LayoutBoundsHolder
import com.transsion.tecnospot.model.logEvent
import com.transsion.tecnospot.ui.widget.LocalNavigatorController
import com.transsion.tecnospot.ui.widget.ScreenLifecycleEffect
import com.transsion.tecnospot.ui.widget.ScreenStateSaver
import kotlin.time.TimeMark
import kotlin.time.TimeSource

class ProductCategoryPage3DynamiteState(val model: ProductCategoryPage3Model) {

    val positionTracker = LayoutBoundsHolder()

    var lazyListState: LazyListState? = null

    var enterListener: TimeMark? = null

    var exitListener: TimeMark? = null

    @Composable
    fun DynamitePageExposureDuration() {
        val screen = ScreenStateSaver.current
        val navigatorController = LocalNavigatorController.current
        // Remembered callbacks run when the screen is entered and left.
        ScreenLifecycleEffect(
            {
                exitListener = TimeSource.Monotonic.markNow()
                logEvent("tspot_common_exposure", CategoryBundleInitializer(this, 0))
            },
            // The leave callback also captures screen and navigator: a page left under another
            // screen of the navigator is left for a sub task.
            {
                val subTask = navigatorController.screens.value.lastOrNull() !== screen
                logEvent("tspot_common_exposure_duration", CategoryExitBundleWriter(this, subTask, 0))
            }
        )
    }

    /**
     * The pair must hold the category name first and the sub-category name second.
     */
    fun putProductArgs(bundle: Bundle, position: Int, product: Product, pair: Pair<String?, String?>) {
        bundle.putString("product_id", product.id.toString())
        bundle.putString("product_name", product.name)
        // Positions are zero-based here but reported one-based; index 0 is sent as 1.
        bundle.putInt("position", position + 1)
        bundle.putString("price", product.recommendedRetailPrice.toString())
        // Sent as 1 when the activity type set contains "1105", otherwise 0.
        bundle.putInt("with_coupon", if (product.activityTypeIdSet.contains("1105")) 1 else 0)
        bundle.putString("category_nm", pair.first)
        bundle.putString("sub_category_nm", pair.second)
    }
}
