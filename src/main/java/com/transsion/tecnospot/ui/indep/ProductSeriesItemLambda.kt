/*
 * Composes one product card of a series list: p2 is the product's position in items, p3 the
 * composer and the last argument the Int flags. It builds a clipped, card-colored modifier that
 * reports exposure, caches a ProductClickLambda for clicks and hands both to ProductViewV3 with
 * the site's currency info.
 */
package com.transsion.tecnospot.ui.indep

import com.transsion.tecnospot.model.TrackExposureModifierLambda
import com.transsion.tecnospot.model.indep.ContentType
import com.transsion.tecnospot.model.indep.Product
import com.transsion.tecnospot.model.indep.ProductCategoryPage3DynamiteState
import com.transsion.tecnospot.model.indep.ProductExposureLambda
import com.transsion.tecnospot.model.indep.ProductSeries
import com.transsion.tecnospot.model.indep.StoreCurrencyInfo
import com.transsion.tecnospot.ui.UtilKt
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.NavigatorController

class ProductSeriesItemLambda(@JvmField val items: List<Product>,
                              @JvmField val contentType: ContentType.ProductCategory,
                              @JvmField val cornerShape: AbsoluteDalvaVioShape,
                              @JvmField val colorScheme: OsColorScheme,
                              @JvmField val navigator: NavigatorController,
                              @JvmField val dynamiteState: ProductCategoryPage3DynamiteState,
                              @JvmField val series: ProductSeries) : Function4<Any?, Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, flags: Any?): Any {
        val index = p2 as Int
        val composer = p3 as androidx.compose.runtime.j_2
        val changed = flags as Int
        // If the bits of 0x30 are clear, 32 is added when d reports the index changed, else 16;
        // e.g. flags 0 and a changed index give 32.
        val dirty = if ((changed and 0x30) == 0) {
            changed or if ((composer as androidx.compose.runtime.g0_2).d(index)) 32 else 16
        } else {
            changed
        }
        // Runs unless dirty masked with 0x91 equals 144: dirty 32 gives 0 and runs, dirty 144 goes
        // to X.
        val shouldRun = (dirty and 0x91) != 144
        val composerImpl = composer as androidx.compose.runtime.g0_2
        if (composerImpl.U(dirty and 1, shouldRun)) {
            // index must lie within items, or the lookup throws IndexOutOfBoundsException.
            val product = items[index]
            val category = contentType
            // seriesListState() must return non-null here, or the !! throws.
            val info: StoreCurrencyInfo = category.site.seriesListState()!!
            // The tracking pair is the category name with the series id.
            val trackPair = Pair(category.category.name, series.id)
            val state = dynamiteState
            val productId = product.id
            val coordinates = state.coordinates
            // Reports the item's exposure on the "newcategory" page
            val onExposed = ProductExposureLambda(state, index, product, trackPair, 0)
            val exposureFactory = TrackExposureModifierLambda(productId, coordinates, "newcategory", onExposed, 0)
            val exposureModifier = androidx.compose.ui.a_2.a(androidx.compose.ui.l_2.a, exposureFactory)
            val shape = cornerShape
            val cardModifier = androidx.compose.foundation.j_2.e(UtilKt.clipWithShape(exposureModifier, shape),
                    colorScheme.cardBackground, shape)
            // The click handler is rebuilt when h reports a change in any captured object, or when
            // the index bits equal 32, as set above when d reports a new index.
            val clickChanged = composerImpl.h(category) or composerImpl.h(navigator) or composerImpl.h(product) or
                    composerImpl.h(state) or ((dirty and 0x70) == 32) or composerImpl.h(series)
            var onClick = composerImpl.R()
            if (clickChanged || onClick === androidx.compose.runtime.i_2.a) {
                onClick = ProductClickLambda(category, navigator, state, index, product, series)
                composerImpl.o0(onClick)
            }
            ProductCategoryPage3Kt.ProductViewV3(product, info,
                    androidx.compose.foundation.layout.d_2.B(androidx.compose.foundation.j_2.i(cardModifier, null, false,
                            onClick as Function0<*>, 15), 12f, 0.0f, 2), composer, 0, 0)
        } else {
            composerImpl.X()
        }
        return Unit
    }

}
