/*
 * Fills a lazy list scope from seriesList: for each series it adds a SeriesHeaderLambda header
 * item and then one ProductSeriesItemLambda item per product, all sharing the same content type,
 * shape, colors, navigator and dynamite state.
 */
package com.transsion.tecnospot.ui.indep

import com.transsion.tecnospot.model.indep.ContentType
import com.transsion.tecnospot.model.indep.ProductCategoryPage3DynamiteState
import com.transsion.tecnospot.model.indep.ProductSeries
import com.transsion.tecnospot.ui.theme.OsColorScheme
import com.transsion.tecnospot.ui.widget.AbsoluteDalvaVioShape
import com.transsion.tecnospot.ui.widget.NavigatorController

class ProductSeriesLazyListLambda(@JvmField val seriesList: List<ProductSeries>,
                                  @JvmField val contentType: ContentType.ProductCategory,
                                  @JvmField val cornerShape: AbsoluteDalvaVioShape,
                                  @JvmField val colorScheme: OsColorScheme,
                                  @JvmField val navigator: NavigatorController,
                                  @JvmField val dynamiteState: ProductCategoryPage3DynamiteState) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        val scope = p1 as androidx.compose.foundation.lazy.l_2
        // One header item per series, followed by its products keyed by (item index, series index)
        for ((idx, productSeries) in seriesList.withIndex()) {
            val header = SeriesHeaderLambda(productSeries, 2)
            androidx.compose.foundation.lazy.l_2.t(scope,
                    androidx.compose.runtime.internal.a_2(-1356700890, header, true), 1)
            val products = productSeries.products
            // A series with no products passes size 0, so only its header is added.
            val size = products.size
            // Mode 0 keys product 3 of series 1 as (3, 1), so equal product positions in different
            // series get distinct keys.
            val key = DynamiteClickLambda(idx, 0)
            val item = ProductSeriesItemLambda(
                    items = products,
                    contentType = contentType,
                    cornerShape = cornerShape,
                    colorScheme = colorScheme,
                    navigator = navigator,
                    dynamiteState = dynamiteState,
                    series = productSeries
                )
            androidx.compose.foundation.lazy.l_2.s(scope, size, key, null,
                    androidx.compose.runtime.internal.a_2(-7880305, item, true), 4)
        }
    }
}
